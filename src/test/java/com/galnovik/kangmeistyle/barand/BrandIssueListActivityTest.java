/*
 * Exercises the followed-brands feed, which stays empty until the user follows a brand, and its
 * apply button. The first test crosses screens by hand: it takes the intent the feed started, runs
 * the brand detail screen itself, then hands RESULT_OK back to the feed with receiveResult so the
 * feed reloads. text() is shared with the other brand tests to read a TextView's string by id.
 */
package com.galnovik.kangmeistyle.barand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.BrandApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.mine.VipCenterActivity;
import com.galnovik.kangmeistyle.view.MyDialog;
import com.galnovik.kangmeistyle.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrandIssueListActivityTest extends AppTestSupport {

	@Test
	public void aBrandFollowedFromMoreBrandsFillsTheFeed() {
		login("13800000001");
		BrandIssueListActivity feed = Robolectric.buildActivity(BrandIssueListActivity.class).setup().get();
		// A new user follows nothing, so the feed settles on its empty view.
		waitFor(() -> feed.findViewById(R.id.tv_brand_issue_nothig).getVisibility() == View.VISIBLE);
		feed.findViewById(R.id.ll_brand_issue_add_brand).performClick();
		Intent more = shadowOf(feed).getNextStartedActivity();
		assertEquals(BrandListActivity.class.getName(), more.getComponent().getClassName());

		BrandApi.Brand tea = server.brand.byName("茶语");
		// thumbPic holds comma-separated picture URLs, so these two URLs give the top row's grid
		// two items later on.
		tea.posts.get(2).thumbPic = "http://x/a.png,http://x/b.png";
		BarandInfoActivity info = Robolectric.buildActivity(BarandInfoActivity.class,
				new Intent(feed, BarandInfoActivity.class).putExtra("brand_id", tea.id)).setup().get();
		TextView attend = info.findViewById(R.id.tv_brand_info_attention);
		// Waiting for the loading view to hide ensures the follow label has been set from the
		// server before it is checked.
		waitFor(() -> info.loadingHelp.getRootView().getVisibility() != View.VISIBLE);
		assertEquals("关注", attend.getText().toString());
		attend.performClick();
		waitFor(() -> "已关注".contentEquals(attend.getText()));
		info.findViewById(R.id.tv_brand_info_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

		// 更多品牌 passes the change on; the feed reloads
		shadowOf(feed).receiveResult(more, Activity.RESULT_OK, null);
		XListView list = feed.findViewById(R.id.lv_brand_issue);
		// The feed now lists the three posts of the one followed brand, newest first.
		waitFor(() -> rows(list) == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("茶语", text(row, R.id.tv_brand_list_item_name));
		assertEquals("46人关注", text(row, R.id.tv_brand_list_item_attention_num));
		assertEquals("新品玫瑰花茶上线", text(row, R.id.tv_brand_list_item_info));
		assertEquals(View.GONE, feed.findViewById(R.id.tv_brand_issue_nothig).getVisibility());
		assertEquals("申请品牌", text(feed.getWindow().getDecorView(), R.id.tv_brand_issue_apply));

		list.performItemClick(row, 0, 0);
		assertEquals(tea.id, shadowOf(feed).getNextStartedActivity().getIntExtra("brand_id", 0));
		// the row recycled for a post without pictures shows none of the last post's
		GridView grid = row.findViewById(R.id.gv_brand_list_item);
		assertEquals(2, grid.getAdapter().getCount());
		// Rebinding the same row for position 1 must clear the grid adapter set by the previous
		// binding, or the old pictures would still show.
		list.getAdapter().getView(1, row, list);
		assertNull(grid.getAdapter());
	}

	@Test
	public void applyingAsksForMembershipFirst() {
		ApiServer.User user = login("13800000002");
		BrandIssueListActivity feed = Robolectric.buildActivity(BrandIssueListActivity.class).setup().get();
		waitFor(() -> feed.findViewById(R.id.tv_brand_issue_nothig).getVisibility() == View.VISIBLE);
		feed.findViewById(R.id.tv_brand_issue_apply).performClick();
		// Without membership the button shows a MyDialog instead of starting the apply screen, and
		// the dialog's left button leads to the membership screen.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
		assertNull(shadowOf(feed).getNextStartedActivity());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_dialog_left).performClick();
		assertEquals(VipCenterActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

		// After buyVip the same tap starts the apply screen, with have_brand set to 1.
		buyVip(user);
		feed.findViewById(R.id.tv_brand_issue_apply).performClick();
		waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
		Intent apply = shadowOf(feed).getNextStartedActivity();
		assertEquals(ApplyBrandActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals(1, apply.getIntExtra("have_brand", 0));
	}

	@Test
	public void anOwnersFeedOfThirteenPostsKeepsMyBrandPastTheEnd() throws Exception {
		ApiServer.User owner = login("13900000009");
		BrandApi.Brand mine = server.brand.byName("简衣");
		mine.followers.add(owner.id);
		// Twelve new posts plus the brand's existing one make thirteen, so the feed fills one page
		// of ten and one load-more of three.
		for (int i = 0; i < 12; i++) {
			BrandApi.Post post = new BrandApi.Post();
			post.id = server.nextId();
			post.brand = mine;
			mine.posts.add(post);
		}
		BrandIssueListActivity feed = Robolectric.buildActivity(BrandIssueListActivity.class).setup().get();
		XListView list = feed.findViewById(R.id.lv_brand_issue);
		waitFor(() -> rows(list) == 10);
		reloadAfterAFailedLoadMore(feed, feed::onLoadMore);
		assertEquals(10, rows(list));
		// After the retried first page, the next onLoadMore fetches page two, and the row count
		// goes from 10 to 13.
		feed.onLoadMore();
		waitFor(() -> rows(list) == 13);
		assertEquals("我的品牌", text(feed.getWindow().getDecorView(), R.id.tv_brand_issue_apply));
		// A further load-more finds nothing and only toasts, and the apply button keeps the label
		// it showed for this user.
		feed.onLoadMore();
		waitFor(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("我的品牌", text(feed.getWindow().getDecorView(), R.id.tv_brand_issue_apply));
	}

	/**
	 * Shared by the brand tests. It throws ClassCastException if the view with that id is not a
	 * TextView, and NullPointerException if no view has that id.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
