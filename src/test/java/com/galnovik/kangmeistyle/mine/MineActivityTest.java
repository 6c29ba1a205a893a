/*
 * Tests the mine screen. The header is filled after the user is fetched, with the mobile shown
 * when there is no name, and a VIP mark for members. Opening the personal center passes the shown
 * name along. Logout and cache clearing each act only after the dialog's right button confirms.
 * Rating with no app able to take the market intent ends in a toast.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.register.LoginActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MineActivityTest extends AppTestSupport {

	@Test
	public void showsTheUserAndLogsOutAfterAsking() {
		ApiServer.User user = login("13800000021");
		buyVip(user);
		MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
		TextView name = activity.findViewById(R.id.tv_mine_name);
		// The header is filled only after the server replies, so the test waits for non-empty
		// text.
		waitFor(() -> name.getText().length() > 0);
		// no name yet: the mobile stands in
		assertEquals("13800000021", name.getText().toString());
		assertEquals("13800000021", ((TextView) activity.findViewById(R.id.tv_mine_tel)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mine_vip).getVisibility());
		// Index 2 of getCompoundDrawables is the right-hand drawable, expected to be set for a
		// member.
		assertNotNull(name.getCompoundDrawables()[2]);

		activity.findViewById(R.id.rl_mine_my).performClick();
		Intent center = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCneterActivity.class.getName(), center.getComponent().getClassName());
		assertEquals("13800000021", center.getStringExtra("user_name"));

		activity.findViewById(R.id.tv_mine_login_out).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
		// The default passed is true, so this holds only if false was written for "isLogin".
		assertFalse(activity.getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE).getBoolean("isLogin", true));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clearCacheAsksThenEmptiesTheCacheAndPhotoFolders() throws Exception {
		login("13800000022");
		MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
		File cached = new File(activity.getCacheDir(), "page.tmp");
		File photos = new File(Environment.getExternalStorageDirectory().getPath() + "/kangmei/photo/");
		photos.mkdirs();
		File photo = new File(photos, "1.jpg");
		// One file in the app cache dir and one in the photo folder are created first, so their
		// removal after the confirm can be seen.
		assertTrue(cached.createNewFile() && photo.createNewFile());

		activity.findViewById(R.id.rl_mine_clear).performClick();
		// The click only opens the confirm dialog; nothing may be deleted before the right button
		// is pressed.
		assertTrue(cached.exists());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
		waitFor(() -> "已清理缓存".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());
		assertFalse(photo.exists());
	}

	@Test
	public void rateWithoutAMarketAppSaysSo() {
		login("13800000023");
		// With checkActivities(true) Robolectric makes startActivity throw
		// ActivityNotFoundException when no activity resolves the intent, which is the path that
		// shows the market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
		activity.findViewById(R.id.rl_mine_grade).performClick();
		assertEquals("Couldn't launch the market !", ShadowToast.getTextOfLatestToast());
	}
}
