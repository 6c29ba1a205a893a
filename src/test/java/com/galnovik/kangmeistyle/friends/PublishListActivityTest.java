/*
 * Exercises the program list, which has a history tab and a my-programs tab. Each test seeds the
 * stub program store for one user and opens the list with open(). write() then plays the write
 * screen itself and hands RESULT_OK back with receiveResult, as the real round trip would. The
 * tests cover pages of ten, long-press delete behind a confirm dialog, tab loads while offline or
 * while the server is stopped, and replies that arrive for another tab or after the screen has
 * closed.
 */
package com.galnovik.kangmeistyle.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.ProgramApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class PublishListActivityTest extends AppTestSupport {

	/**
	 * Logged in before every test; its id keys the programs seeded into the stub.
	 */
	private ApiServer.User user;

	@Before
	public void logIn() {
		user = login("13800000010");
	}

	/** The list screen once its history tab has loaded. */
	private PublishListActivity open() {
		PublishListActivity a = Robolectric.buildActivity(PublishListActivity.class).setup().get();
		// History is the tab loaded on start, and the hidden loading view marks that its first
		// reply is in.
		waitFor(() -> a.loadingHelp.getRootView().getVisibility() != View.VISIBLE);
		return a;
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.lv_publish);
	}

	private static int rows(Activity a) {
		return rows(list(a));
	}

	/** The text the row shows in the view id. */
	private static String row(Activity a, int i, int id) {
		View v = list(a).getAdapter().getView(i, null, list(a));
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the row's program text.
	 */
	private static String row(Activity a, int i) {
		return row(a, i, R.id.tv_publish_item_info);
	}

	/** Saves the write screen that the list started, and hands its RESULT_OK back to the list. */
	private void write(PublishListActivity a, String content, String remark) {
		// getNextStartedActivityForResult removes the start from the queue, so each call to
		// write() consumes exactly one start.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		WriteProgramActivity w = Robolectric.buildActivity(WriteProgramActivity.class, started.intent).setup().get();
		((EditText) w.findViewById(R.id.et_write_program_info)).setText(content);
		((EditText) w.findViewById(R.id.et_write_program_remark)).setText(remark);
		w.findViewById(R.id.rl_write_progrem_save).performClick();
		waitFor(w::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void aProgramWrittenFromTheEmptyViewShowsInMyPrograms() {
		PublishListActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_publish_nothig).getVisibility());
		// The empty view's add control starts the write screen.
		a.findViewById(R.id.ll_add_publish).performClick();
		write(a, "晨跑三公里", "每周一三五");

		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> rows(a) == 1);
		assertEquals("晨跑三公里", row(a, 0));
		assertFalse(row(a, 0, R.id.tv_publish_item_time).isEmpty());
		// A program written from the empty history view is stored under MINE, not under HISTORY.
		assertEquals("每周一三五", server.program.of(user.id, ProgramApi.MINE).get(0).mark);
		assertTrue(server.program.of(user.id, ProgramApi.HISTORY).isEmpty());
	}

	@Test
	public void aProgramOpenedFromTheListIsEdited() {
		server.program.add(user.id, ProgramApi.MINE, "旧内容", "旧备注", "");
		PublishListActivity a = open();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> rows(a) == 1);

		list(a).performItemClick(null, 0, 0);
		// peek leaves the start queued, so write() can take it next.
		ShadowActivity.IntentForResult started = shadowOf(a).peekNextStartedActivityForResult();
		// An item opened from my programs carries is_history set to false.
		assertFalse(started.intent.getBooleanExtra("is_history", true));
		WriteProgramActivity w = Robolectric.buildActivity(WriteProgramActivity.class, started.intent).setup().get();
		assertEquals("旧备注", ((EditText) w.findViewById(R.id.et_write_program_remark)).getText().toString());
		write(a, "新内容", "旧备注");
		waitFor(() -> row(a, 0).equals("新内容"));
		// The edit replaced the stored program instead of adding another.
		assertEquals(1, server.program.programs.size());
	}

	/** Long-presses the row, asks to delete it and confirms. */
	private static void delete(PublishListActivity a, int position) {
		// The list itself is passed as the pressed view, with 0 as the id.
		list(a).getOnItemLongClickListener().onItemLongClick(list(a), list(a), position, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.express_popu_long_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
	}

	@Test
	public void aLongPressDeletesAfterConfirmation() {
		server.program.add(user.id, ProgramApi.HISTORY, "第一", "", "");
		server.program.add(user.id, ProgramApi.HISTORY, "第二", "", "");
		PublishListActivity a = open();
		assertEquals(2, rows(a));

		list(a).getOnItemLongClickListener().onItemLongClick(list(a), list(a), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.express_popu_long_del).performClick();
		// The popup's delete only asks; nothing is removed until the dialog is confirmed.
		assertEquals(2, server.program.programs.size());
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
		waitFor(() -> rows(a) == 1);
		// History lists newest first, so position 0 held 第二 and 第一 is the one left.
		assertEquals("第一", row(a, 0));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.program.programs.size());

		delete(a, 0);
		waitFor(server.program.programs::isEmpty);
		waitFor(() -> rows(a) == 0);
		// Deleting the last program brings back the empty view.
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_publish_nothig).getVisibility());
	}

	@Test
	public void historyLoadsTenAPageThenMore() {
		for (int i = 1; i <= 12; i++) {
			server.program.add(user.id, ProgramApi.HISTORY, "方案" + i, "", "");
		}
		PublishListActivity a = open();
		// Twelve programs make a page of ten running from 方案12 down, then a second page of two
		// ending at 方案1.
		assertEquals(10, rows(a));
		assertEquals("方案12", row(a, 0));
		a.onLoadMore();
		waitFor(() -> rows(a) == 12);
		assertEquals("方案1", row(a, 11));
		a.onLoadMore();
		assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());

		// After a delete the history reloads from page one: eleven programs remain, ten show, and
		// the first is 方案11.
		delete(a, 0);
		waitFor(() -> server.program.programs.size() == 11);
		waitFor(() -> rows(a) == 10);
		assertEquals("方案11", row(a, 0));
	}

	private static View footer(Activity a, int id) {
		return list(a).findViewById(id);
	}

	@Test
	public void tabsTappedWhileOfflineLoadOnceBackOnline() {
		server.program.add(user.id, ProgramApi.HISTORY, "历史", "", "");
		server.program.add(user.id, ProgramApi.MINE, "我的", "", "");
		PublishListActivity a = open();
		ShadowConnectivityManager net = shadowOf(a.getSystemService(ConnectivityManager.class));
		NetworkInfo online = a.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// With no active network, tapping the tab only shows the toast.
		net.setActiveNetworkInfo(null);
		a.findViewById(R.id.tv_publish_program).performClick();
		assertEquals("当前没有网络,请检查网络连接", ShadowToast.getTextOfLatestToast());
		net.setActiveNetworkInfo(online);
		// Back online, switching away and back loads my programs.
		a.findViewById(R.id.tv_publish_history).performClick();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> rows(a) == 1 && row(a, 0).equals("我的"));

		// a program written on this tab leaves the history to reload on its next tap, also after an offline one
		server.program.add(user.id, ProgramApi.HISTORY, "新历史", "", "");
		// This control also starts the write screen for a result.
		a.findViewById(R.id.tv_publish_take_pohot).performClick();
		write(a, "又一个", "");
		waitFor(() -> row(a, 0).equals("又一个"));
		// The history tap made while offline must not count as a load, so the later online tap
		// still fetches 新历史.
		net.setActiveNetworkInfo(null);
		a.findViewById(R.id.tv_publish_history).performClick();
		net.setActiveNetworkInfo(online);
		a.findViewById(R.id.tv_publish_program).performClick();
		a.findViewById(R.id.tv_publish_history).performClick();
		waitFor(() -> row(a, 0).equals("新历史"));
	}

	@Test
	public void programsThatFailToLoadLoadAgain() throws Exception {
		server.program.add(user.id, ProgramApi.HISTORY, "历史", "", "");
		for (int i = 1; i <= 11; i++) {
			server.program.add(user.id, ProgramApi.MINE, "方案" + i, "", "");
		}
		PublishListActivity a = open();
		// With the stub server stopped, the my-programs load fails with the toast and shows no
		// rows.
		server.stop();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(a));
		server.start();
		// Leaving the tab and coming back retries the failed load.
		a.findViewById(R.id.tv_publish_history).performClick();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> rows(a) == 10);

		// A failed load-more ends with the footer spinner hidden, and the next footer tap fetches
		// the eleventh program.
		server.stop();
		footer(a, R.id.xlistview_footer_content).performClick();
		waitFor(() -> footer(a, R.id.xlistview_footer_progressbar).getVisibility() == View.GONE);
		server.start();
		footer(a, R.id.xlistview_footer_content).performClick();
		waitFor(() -> rows(a) == 11);
		assertEquals("方案1", row(a, 10));
	}

	@Test
	public void aHistoryPageArrivingUnderMyProgramsStaysInTheHistory() {
		for (int i = 1; i <= 11; i++) {
			server.program.add(user.id, ProgramApi.HISTORY, "历史" + i, "", "");
		}
		server.program.add(user.id, ProgramApi.MINE, "我的", "", "");
		PublishListActivity a = open();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> row(a, 0).equals("我的"));
		a.findViewById(R.id.tv_publish_history).performClick();
		// The history load-more is started, and the tab is switched right after.
		footer(a, R.id.xlistview_footer_content).performClick();
		a.findViewById(R.id.tv_publish_program).performClick();
		waitFor(() -> footer(a, R.id.xlistview_footer_progressbar).getVisibility() == View.GONE);
		// The history page must not be added to my programs, which keep their single row, while
		// history later shows all eleven.
		assertEquals(1, rows(a));
		assertEquals("我的", row(a, 0));
		a.findViewById(R.id.tv_publish_history).performClick();
		assertEquals(11, rows(a));
	}

	/** Starts a load on a new list screen and closes the screen before the reply comes. */
	private void closeBeforeTheReply(Consumer<PublishListActivity> load) {
		ActivityController<PublishListActivity> c = Robolectric.buildActivity(PublishListActivity.class).setup();
		PublishListActivity a = c.get();
		// Waiting out the start-up load leaves the action under test as the only one pending.
		waitFor(() -> a.loadingHelp.getRootView().getVisibility() != View.VISIBLE);
		load.accept(a);
		// The screen is destroyed before the reply, and waiting on the loading dialog lets the
		// reply land afterwards.
		c.pause().stop().destroy();
		waitFor(() -> !a.loadingDialogOhter.isShowing());
	}

	@Test
	public void repliesAfterTheListClosedAreDropped() {
		server.program.add(user.id, ProgramApi.HISTORY, "历史", "", "");
		server.program.add(user.id, ProgramApi.MINE, "我的", "", "");
		// First a tab load and then a write result are each answered after the screen is gone; the
		// test passes as long as neither reply throws.
		closeBeforeTheReply(a -> a.findViewById(R.id.tv_publish_program).performClick());
		closeBeforeTheReply(a -> {
			a.findViewById(R.id.tv_publish_take_pohot).performClick();
			shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		});
	}
}
