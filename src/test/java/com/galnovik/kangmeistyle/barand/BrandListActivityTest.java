/*
 * Exercises the all-brands list. Tapping the follower-count and time headers sorts the list and
 * reverses it, the search box filters by name or introduction, and a search keeps the current
 * order across pages. names() reads the name of every row the list currently holds.
 */
package com.galnovik.kangmeistyle.barand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galnovik.apistub.BrandApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandListActivityTest extends AppTestSupport {

	@Test
	public void headersSortAndFlipAndSearchLooksInNamesAndIntroductions() {
		login("13800000003");
		BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
		XListView list = activity.findViewById(R.id.lv_brand_list_other);
		// These are the four seeded brands in the default order, and each further tap on the same
		// header reverses it.
		waitFor(() -> names(list).equals(Arrays.asList("简衣", "茶语", "美肌坊", "童趣屋")));
		activity.findViewById(R.id.rl_brand_list_attention).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("童趣屋", "美肌坊", "茶语", "简衣")));
		activity.findViewById(R.id.rl_brand_list_attention).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("简衣", "茶语", "美肌坊", "童趣屋")));
		activity.findViewById(R.id.rl_brand_list_time).performClick();
		// The first tap on the time header is only waited on; its order is not checked.
		waitFor(() -> !activity.loadingDialogOhter.isShowing());
		activity.findViewById(R.id.rl_brand_list_time).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("童趣屋", "美肌坊", "茶语", "简衣")));
		// back on a column, the list follows the direction its arrow keeps: ascending, for both
		activity.findViewById(R.id.rl_brand_list_attention).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("简衣", "茶语", "美肌坊", "童趣屋")));
		activity.findViewById(R.id.rl_brand_list_time).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("童趣屋", "美肌坊", "茶语", "简衣")));

		// Searching with an empty box shows the toast.
		activity.findViewById(R.id.tv_brand_list_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		EditText search = activity.findViewById(R.id.et_brand_list_search);
		search.setText("面膜");
		// The keyboard search action and the search button both run a search, and 面膜 matches only
		// 美肌坊.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> names(list).equals(Arrays.asList("美肌坊")));
		search.setText("茶");
		activity.findViewById(R.id.tv_brand_list_search).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("茶语")));

		// Position 0 of the filtered list is the one match, and tapping it passes that brand's id.
		list.performItemClick(null, 0, 0);
		assertEquals(server.brand.byName("茶语").id, shadowOf(activity).getNextStartedActivity().getIntExtra("brand_id", 0));
	}

	@Test
	public void aSearchKeepsTheOrderShownAndItsNextPageHoldsOnlyMatches() throws Exception {
		login("13800000011");
		List<String> matches = new ArrayList<String>();
		for (int i = 1; i <= 16; i++) {
			BrandApi.Brand brand = new BrandApi.Brand();
			brand.id = server.nextId();
			brand.status = BrandApi.APPROVED;
			brand.name = "品牌" + i;
			// Introductions split the sixteen new brands: 1 to 12 get 手工竹编, which the later search
			// for 竹编 matches; 13 to 15 get 陶瓷; 16 gets none. For example, 品牌14 is not a match.
			brand.introduce = i <= 12 ? "手工竹编" : i < 16 ? "陶瓷" : "";
			// Rising examinTime makes 品牌16 the newest brand and 品牌1 the oldest.
			brand.examinTime = 1720000000 + i;
			server.brand.brands.add(brand);
			if (i <= 12) {
				matches.add(brand.name);
			}
		}
		BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
		XListView list = activity.findViewById(R.id.lv_brand_list_other);
		// Twenty brands exist, so the first page stops at ten rows.
		waitFor(() -> names(list).size() == 10);
		// a row recycled for the newest brand, which has no introduction, shows none
		View row = list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(0, row, list);
		assertEquals("", BrandIssueListActivityTest.text(row, R.id.tv_brand_list_other_item_info));
		// oldest first; the retry after a failed load-more keeps that order
		activity.findViewById(R.id.rl_brand_list_time).performClick();
		waitFor(() -> !activity.loadingDialogOhter.isShowing());
		List<String> first = names(list);
		reloadAfterAFailedLoadMore(activity, activity::onLoadMore);
		assertEquals(first, names(list));
		EditText search = activity.findViewById(R.id.et_brand_list_search);
		search.setText("竹编");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// In oldest-first order, the first page of the twelve matches is 品牌1 to 品牌10. The next
		// page must add only 品牌11 and 品牌12, none of the 陶瓷 brands.
		waitFor(() -> names(list).equals(matches.subList(0, 10)));
		activity.onLoadMore();
		waitFor(() -> names(list).size() > 10);
		assertEquals(matches, names(list));
	}

	/**
	 * Binds every row into a fresh view, so recycling plays no part in the names read.
	 */
	private static List<String> names(XListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows(list); i++) {
			names.add(BrandIssueListActivityTest.text(list.getAdapter().getView(i, null, list),
					R.id.tv_brand_list_other_item_name));
		}
		return names;
	}
}
