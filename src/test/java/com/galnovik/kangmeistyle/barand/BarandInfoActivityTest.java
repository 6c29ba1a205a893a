/*
 * Exercises the brand detail screen against the stub API server inherited from AppTestSupport.
 * Each test logs a user in and opens the screen for a seeded brand, passing only its brand_id
 * extra. It then checks paging of the brand's posts, unfollowing and copying the WeChat id. The
 * stub's brand and post objects are changed directly and read back to see what the screen sent.
 */
package com.galnovik.kangmeistyle.barand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.BrandApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.friends.WriteProgramActivity;
import com.galnovik.kangmeistyle.jsondata.BrandContentInfo;
import com.galnovik.kangmeistyle.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BarandInfoActivityTest extends AppTestSupport {

	@Test
	public void loadMoreAddsPageTwoAndATapOnItOpensThatPost() throws Exception {
		login("13800000004");
		BarandInfoActivity activity = open(server.brand.byName("美肌坊"));
		XListView list = activity.findViewById(R.id.lv_brand_info);
		// The first page of ten rows has to be in before any load-more is tried.
		waitFor(() -> rows(list) == 10);
		// a load-more that fails, then 重新加载: the retry starts again from page 1
		reloadAfterAFailedLoadMore(activity, activity::onLoadMore);
		assertEquals(10, rows(list));

		BrandApi.Brand brand = server.brand.byName("美肌坊");
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(list) == 12);
		// newest first: page 2 holds the two oldest posts
		BrandApi.Post post = brand.posts.get(1);
		assertEquals(post.content, BrandIssueListActivityTest.text(list.getAdapter().getView(10, null, list),
				R.id.tv_brand_info_item_info));

		// Tapping a post row starts the write screen with that post as the serializable brand_info
		// extra, and the stub's view count for the post then has to reach 14.
		list.performItemClick(null, 10, 0);
		Intent write = shadowOf(activity).getNextStartedActivity();
		assertEquals(WriteProgramActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(post.id, ((BrandContentInfo.BrandDetailInfo) write.getSerializableExtra("brand_info")).getId());
		waitFor(() -> post.viewCount == 14);
	}

	@Test
	public void unfollowAsksFirstAndBackReportsTheChange() {
		ApiServer.User user = login("13800000005");
		BrandApi.Brand tea = server.brand.byName("茶语");
		tea.followers.add(user.id);
		BarandInfoActivity activity = open(tea);
		TextView attend = activity.findViewById(R.id.tv_brand_info_attention);
		// Adding the user to the followers before opening makes the screen start in its followed
		// state.
		waitFor(() -> "已关注".contentEquals(attend.getText()));
		assertEquals("46人关注", BrandIssueListActivityTest.text(activity.getWindow().getDecorView(),
				R.id.tv_brand_info_attention_num));
		attend.performClick();
		// The unfollow goes through only after the confirm dialog's right button is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
		waitFor(() -> "关注".contentEquals(attend.getText()));
		assertFalse(tea.followers.contains(user.id));
		// Back after a follow change finishes with RESULT_OK, which the feed test relies on to
		// reload.
		activity.findViewById(R.id.tv_brand_info_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void copyPutsTheWechatIdOnTheClipboard() {
		login("13800000006");
		BarandInfoActivity activity = open(server.brand.byName("茶语"));
		TextView wechat = activity.findViewById(R.id.tv_brand_info_wechat);
		waitFor(() -> "chayu2024".contentEquals(wechat.getText()));
		activity.findViewById(R.id.tv_brand_info_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("chayu2024", clipboard.getText().toString());
		assertEquals("已成功复制微信号", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Starts the screen with the brand's id alone; the name, follow state and posts checked later
	 * all come from the stub.
	 */
	private static BarandInfoActivity open(BrandApi.Brand brand) {
		return Robolectric.buildActivity(BarandInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BarandInfoActivity.class).putExtra("brand_id", brand.id)).setup().get();
	}
}
