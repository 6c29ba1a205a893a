/*
 * Sends the WeChat refresh broadcast through the application. It checks that the manifest receiver
 * registers exactly one app id with WXAPIFactory.
 */
package com.galnovik.kangmeistyle.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

	@Test
	public void weChatsRefreshBroadcastReachesTheManifestReceiver() {
		// CREATED is static, so it is emptied first to count only this broadcast's registration.
		WXAPIFactory.CREATED.clear();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// The broadcast is delivered on the main looper, so the looper is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("YOUR_WECHAT_APP_ID"), WXAPIFactory.CREATED);
	}
}
