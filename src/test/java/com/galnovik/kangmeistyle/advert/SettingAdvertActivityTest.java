/*
 * Tests of the advert list. Each row's icon and default label follow its review state, and the
 * default can be moved. A long press deletes after confirmation, failed requests close the loading
 * dialog, and a fifth advert is refused. The static helpers are shared with the other advert
 * tests.
 */
package com.galnovik.kangmeistyle.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingAdvertActivityTest extends AppTestSupport {

	static View row(Activity activity, int position) {
		ListView lv = activity.findViewById(R.id.lv_setting_advert);
		// Asking for a row with no view to reuse reads the adapter's current data on each call,
		// without waiting for a layout pass.
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static SettingAdvertActivity open(int count) {
		SettingAdvertActivity activity = Robolectric.buildActivity(SettingAdvertActivity.class).setup().get();
		ListView lv = activity.findViewById(R.id.lv_setting_advert);
		// The wait ends when exactly count rows are listed; any other number times out after 10 s.
		waitFor(() -> lv.getAdapter().getCount() == count);
		return activity;
	}

	@Test
	public void listsAdvertsWithReviewIconsAndSetsTheDefault() {
		ApiServer.User user = login("13800000011");
		server.advert.add(user.id, "违规广告", "简介", "http://a.example", "");
		server.advert.add(user.id, "春季新品", "新品八折", "http://b.example", "");
		server.advert.add(user.id, "夏季新品", "满百包邮", "http://c.example", "");
		server.advert.review();
		server.advert.add(user.id, "秋季新品", "简介", "http://d.example", "");
		SettingAdvertActivity activity = open(4);

		// After review() the rejected 违规广告 shows audit_error and the next two show audit_end;
		// 秋季新品, added afterwards, still shows audit_ing.
		int[] icons = { R.drawable.audit_error, R.drawable.audit_end, R.drawable.audit_end, R.drawable.audit_ing };
		for (int i = 0; i < 4; i++) {
			ImageView state = row(activity, i).findViewById(R.id.iv_setting_advert_state);
			assertEquals(icons[i], shadowOf(state.getBackground()).getCreatedFromResId());
		}
		// A rejected row hides its default label; the first passed advert is the default, and the
		// other one offers 设置默认.
		assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.tv_setting_advert_deault).getVisibility());
		assertEquals("默认广告", text(row(activity, 1), R.id.tv_setting_advert_deault));
		assertEquals("设置默认", text(row(activity, 2), R.id.tv_setting_advert_deault));
		// The hint line comes from the home seed's messages.ad_edit_notice.
		waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_setting_advert_hint)
				.equals(server.seed("home").getAsJsonObject("messages").get("ad_edit_notice").getAsString()));

		// Setting row 2 as the default moves the 默认广告 label off row 1.
		row(activity, 2).findViewById(R.id.tv_setting_advert_deault).performClick();
		waitFor(() -> text(row(activity, 2), R.id.tv_setting_advert_deault).equals("默认广告"));
		assertEquals("设置默认", text(row(activity, 1), R.id.tv_setting_advert_deault));

		activity.findViewById(R.id.tv_settiong_advert_back).performClick();
		// Leaving with adverts in the list returns RESULT_OK; with none it returns
		// RESULT_CANCELED, as the delete test shows.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/** A user's two passed adverts, 春季新品 then 夏季新品, on a new screen. */
	private SettingAdvertActivity openWithTwoPassedAdverts(String mobile) {
		ApiServer.User user = login(mobile);
		server.advert.add(user.id, "春季新品", "新品八折", "http://b.example", "");
		server.advert.add(user.id, "夏季新品", "满百包邮", "http://c.example", "");
		server.advert.review();
		return open(2);
	}

	private static void deleteFirst(Activity activity) {
		ListView lv = activity.findViewById(R.id.lv_setting_advert);
		// The listener is called directly, with row 0's view and position 0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(activity, 0), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.express_popu_long_del)
				.performClick();
		// The dialog's right button confirms the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
	}

	@Test
	public void longPressDeletesAfterConfirmationUpToTheLast() {
		SettingAdvertActivity activity = openWithTwoPassedAdverts("13800000012");
		ListView lv = activity.findViewById(R.id.lv_setting_advert);

		deleteFirst(activity);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("夏季新品", text(row(activity, 0), R.id.tv_setting_advert_title));
		// Deleting the default leaves the remaining advert as the default.
		assertEquals("默认广告", text(row(activity, 0), R.id.tv_setting_advert_deault));

		deleteFirst(activity);
		waitFor(() -> lv.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_advert_nothig).getVisibility());
		activity.findViewById(R.id.tv_settiong_advert_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void aFailedSetDefaultOrRefreshClosesItsDialog() {
		SettingAdvertActivity activity = openWithTwoPassedAdverts("13800000014");
		// With the server stopped, both setting the default and the refresh after a new advert
		// show loadingDialogOhter, then close it when the request fails.
		server.stop();

		row(activity, 1).findViewById(R.id.tv_setting_advert_deault).performClick();
		assertTrue(activity.loadingDialogOhter.isShowing());
		waitFor(() -> !activity.loadingDialogOhter.isShowing());
		// A failed default change does not bring up the error view either.
		assertEquals(View.GONE, activity.loadingHelp.getRootView().getVisibility());

		activity.findViewById(R.id.tv_setting_advert_new).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(activity.loadingDialogOhter.isShowing());
		waitFor(() -> !activity.loadingDialogOhter.isShowing());
	}

	@Test
	public void refusesAFifthAdvert() {
		ApiServer.User user = login("13800000013");
		// Four adverts are the limit: a fifth is refused with a toast, and no screen is started.
		for (int i = 0; i < 4; i++) {
			server.advert.add(user.id, "广告" + i, "简介", "http://a.example", "");
		}
		SettingAdvertActivity activity = open(4);
		activity.findViewById(R.id.tv_setting_advert_new).performClick();
		assertEquals("您增加的数量超出限制,请清理数量后重新添加。", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
