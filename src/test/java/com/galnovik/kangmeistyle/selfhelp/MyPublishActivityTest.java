/*
 * Tests the user's published-articles list. It checks the review-state icons and the reload after
 * a failed load-more. It opens the passed article in the share viewer and shares it, and deletes
 * articles by long press, including a delete whose list reload fails.
 */
package com.galnovik.kangmeistyle.selfhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.EditorApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.view.XListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyPublishActivityTest extends AppTestSupport {

	@Test
	public void showsTheStatusOpensAPassedArticleToShareAndDeletesOnLongPress() throws Exception {
		ApiServer.User user = login("13700000004");
		buyVip(user);
		// Nine blank articles for this user, added straight into the server's store, precede the
		// two saved below.
		for (int i = 0; i < 9; i++) {
			EditorApi.Article older = new EditorApi.Article();
			older.id = server.nextId();
			older.uid = user.id;
			server.editor.articles.put(older.id, older);
		}
		int first = CompileToolActivityTest.pageSave(user, "http://mp.example/a", "<p>第一篇</p>").get("id").getAsInt();
		int second = CompileToolActivityTest.pageSave(user, "http://mp.example/b", "<p>第二篇</p><img src=\"http://img.example/2.jpg\">").get("id").getAsInt();
		// Only the second article passes review; the first stays under review.
		server.editor.review(second, true);
		MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
		XListView list = mine.findViewById(R.id.lv_my_publish);
		waitFor(() -> texts(mine).contains("第一篇"));
		reloadAfterAFailedLoadMore(mine, mine::onLoadMore);
		assertEquals(10, rows(list));
		// Row 0 is the passed second article and row 1 the first article, still under review, so
		// the newest shows first.
		assertEquals(R.drawable.audit_end, shadowOf(list.getChildAt(0).findViewById(R.id.iv_publish_item_state).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.audit_ing, shadowOf(list.getChildAt(1).findViewById(R.id.iv_publish_item_state).getBackground()).getCreatedFromResId());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(mine).getNextStartedActivity();
		// A passed article opens with is_share true, so the viewer's right button shares instead
		// of editing.
		assertTrue(open.getBooleanExtra("is_share", false));
		ActivityController<CompileToolShareActivity> viewer = Robolectric.buildActivity(CompileToolShareActivity.class, open).setup();
		CompileToolShareActivity view = viewer.get();
		view.findViewById(R.id.tv_compile_tool_right).performClick();
		// SHARED records each share, so its last entry belongs to this click.
		UMSocialService.Share share = UMSocialService.SHARED.get(UMSocialService.SHARED.size() - 1);
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
		assertEquals(server.editor.articles.get(second).url, share.targetUrl);
		assertEquals("第二篇", share.title);
		// The share carries the article's URL, its text as title and its first img src as image.
		assertEquals("http://img.example/2.jpg", share.image.url);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		viewer.pause();
		WebView page = view.findViewById(R.id.web_compile_tool_share);
		assertTrue(shadowOf(page).wasOnPauseCalled());
		assertEquals(0, shadowOf(page).getReloadInvocations());

		// Long press on row 1, the first article, then its popup's delete item.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.express_popu_long_del).performClick();
		waitFor(() -> !texts(mine).contains("第一篇"));
		assertFalse(server.editor.articles.containsKey(first));
		assertTrue(texts(mine).contains("第二篇"));

		// the list fails to load again after a deletion: the "deleting" dialog closes
		server.route("Editor/article", r -> null);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.express_popu_long_del).performClick();
		waitFor(() -> mine.findViewById(R.id.loadfail_view).getVisibility() == View.VISIBLE);
		assertFalse(mine.loadingDialogOhter.isShowing());
	}
}
