/*
 * Opens the invite screen and checks that the web view loads a page whose URL ends in the user's
 * id. It confirms the loading cover stays until the page finishes. It then checks that the invite
 * button shares that same URL to WEIXIN_CIRCLE and reports success with a toast.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InviteFriendActivityTest extends AppTestSupport {

	@Test
	public void inviteSharesTheUsersInvitePageOnceItHasLoaded() {
		ApiServer.User user = login("13800000051");
		InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
		WebView web = activity.findViewById(R.id.webview_invite_friend);
		String page = shadowOf(web).getLastLoadedUrl();
		assertTrue(page.endsWith("uid=" + user.id));
		assertEquals(View.VISIBLE, activity.loadingHelp.getRootView().getVisibility());
		// Robolectric's WebView never loads pages itself, so the test calls the client's
		// onPageFinished to end loading; only then must the cover be hidden.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.GONE, activity.loadingHelp.getRootView().getVisibility());

		activity.findViewById(R.id.tv_invite_friend_invite).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// SHARED records every share made, so its last entry is the one this click produced.
		UMSocialService.Share share = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
		assertEquals(page, share.targetUrl);
	}

}
