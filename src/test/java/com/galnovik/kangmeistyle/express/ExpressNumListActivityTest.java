/*
 * Exercises the saved tracking-number list. Records go into the ExpressSQL database either through
 * the trace screen or directly with insert(). The list shows the logged-in phone number's records
 * under a header row, pages them eight at a time from its footer, and offers copy and delete on
 * long press. The main looper is advanced by hand with idle(), and row() and texts() read what the
 * adapter would bind.
 */
package com.galnovik.kangmeistyle.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.sqlite.ExpressSQL;
import com.galnovik.kangmeistyle.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ExpressNumListActivityTest extends AppTestSupport {

	/**
	 * This is the logged-in phone number. ExpressTraceActivityTest and MipcaActivityCaptureTest
	 * reuse it, so their records belong to the same user.
	 */
	static final String TEL = "13800000001";

	@Test
	public void savedNumbersShowNewestFirstWithTheCountWhenComingBack() {
		login(TEL);
		ActivityController<ExpressNumListActivity> controller = Robolectric.buildActivity(ExpressNumListActivity.class).setup();
		ExpressNumListActivity list = controller.get();
		idle(1000);
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_express_nothig).getVisibility());

		list.findViewById(R.id.tv_express_add).performClick();
		// The add button opens a popup whose trace entry starts the trace screen for a result, and
		// that intent is run here by hand.
		popupView(R.id.tv_popu_add_express_trace).performClick();
		Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
		ExpressTraceActivity trace = Robolectric.buildActivity(ExpressTraceActivity.class, intent).setup().get();
		// An empty remark later shows as 备注:无.
		save(trace, "YT1001", "");
		save(trace, "YT1002", "家里");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		trace.findViewById(R.id.tv_express_trace_back).performClick();
		assertTrue(trace.isFinishing());

		// Cycling the list through stop and restart is what makes it pick up the two numbers saved
		// in the meantime.
		controller.pause().stop().restart().start().resume();
		idle(100);
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		// The header texts, in view order, are the phone number, today's date and the count.
		assertEquals(Arrays.asList(TEL, "截至:" + today, "共发出2个快递"), texts(row(list, 0)));
		// Newest first: YT1002 sits at position 1, directly under the header.
		assertEquals("YT1002", text(row(list, 1), R.id.tv_express_item_num));
		assertEquals("备注:家里", text(row(list, 1), R.id.tv_express_item_remark));
		assertEquals("YT1001", text(row(list, 2), R.id.tv_express_item_num));
		assertEquals("备注:无", text(row(list, 2), R.id.tv_express_item_remark));
		// Times show as a four-digit year, month and day, then two spaces, then hours and minutes.
		assertTrue(text(row(list, 2), R.id.tv_express_item_time).matches("\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d"));

		row(list, 1).findViewById(R.id.tv_express_item_trace).performClick();
		Intent web = shadowOf(list).getNextStartedActivity();
		assertEquals(ExpressAboutWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("YT1002", web.getStringExtra("express_num"));

		list.findViewById(R.id.tv_express_add).performClick();
		// The popup's scan entry starts the capture activity, which is checked by class name.
		popupView(R.id.tv_popu_add_express_scan).performClick();
		assertEquals("com.galnovik.kangmeistyle.express.capture.MipcaActivityCapture",
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pagesEightAtATimeThenSaysNoMore() {
		login(TEL);
		for (int i = 1; i <= 9; i++) {
			// Only the minute digit differs between the records, so N09 is the newest and N01 the
			// oldest.
			insert(TEL, "N0" + i, "2024-01-01  10:0" + i);
		}
		// A record of another phone number must count neither in the header nor among the rows.
		insert("13900000000", "OTHER", "2024-01-02  10:00");
		ExpressNumListActivity list = Robolectric.buildActivity(ExpressNumListActivity.class).setup().get();
		idle(1000);
		assertEquals("共发出9个快递", texts(row(list, 0)).get(2));
		// Nine records with a page of eight means the footer's next page adds exactly one.
		assertEquals(8, rows(list));
		assertEquals("N09", text(row(list, 1), R.id.tv_express_item_num));

		list.findViewById(R.id.xlistview_footer_content).performClick();
		idle(1000);
		assertEquals(9, rows(list));
		// Position 9 holds the ninth record because position 0 is the header.
		assertEquals("N01", text(row(list, 9), R.id.tv_express_item_num));
		assertEquals("加载完成", ShadowToast.getTextOfLatestToast());

		// With all nine shown, another footer tap only toasts and loads nothing.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals("无更多快递信息", ShadowToast.getTextOfLatestToast());
		assertEquals(9, rows(list));
	}

	@Test
	public void longPressCopiesOrDeletesTheRow() {
		login(TEL);
		insert(TEL, "YT1", "2024-01-01  10:00");
		insert(TEL, "YT2", "2024-01-02  10:00");
		ExpressNumListActivity list = Robolectric.buildActivity(ExpressNumListActivity.class).setup().get();
		idle(1000);
		XListView xlv = list.findViewById(R.id.xlv_express);

		// Position 1 is the first record under the header, which is YT2 as the newer of the two.
		xlv.getOnItemLongClickListener().onItemLongClick(xlv, xlv.getChildAt(1), 1, 1);
		popupView(R.id.express_popu_long_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("YT2", clipboard.getText().toString());
		assertEquals("复制单号成功", ShadowToast.getTextOfLatestToast());

		xlv.getOnItemLongClickListener().onItemLongClick(xlv, xlv.getChildAt(1), 1, 1);
		popupView(R.id.express_popu_long_del).performClick();
		idle(200);
		assertEquals(1, rows(list));
		assertEquals("YT1", text(row(list, 1), R.id.tv_express_item_num));
		assertEquals("共发出1个快递", texts(row(list, 0)).get(2));
		// Delete removes the database row as well as the list row.
		assertEquals(1, new ExpressSQL(list).queryAll(TEL).size());
	}

	/**
	 * Fills in the number and remark on the trace screen and taps save; ExpressTraceActivityTest
	 * uses it too.
	 */
	static void save(ExpressTraceActivity trace, String num, String remark) {
		((EditText) trace.findViewById(R.id.et_express_trace_num)).setText(num);
		((EditText) trace.findViewById(R.id.et_express_trace_remark)).setText(remark);
		trace.findViewById(R.id.tv_express_trace_save).performClick();
	}

	/**
	 * Writes straight to the database with the remark 无, without going through any screen.
	 */
	private static void insert(String tel, String num, String time) {
		ExpressInfo info = new ExpressInfo();
		info.setTel(tel);
		info.setNum(num);
		info.setRemark("无");
		info.setTime(time);
		new ExpressSQL(RuntimeEnvironment.getApplication()).insertData(info);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static View popupView(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Position 0 is the header, the saved numbers follow. */
	private static View row(ExpressNumListActivity list, int position) {
		XListView xlv = list.findViewById(R.id.xlv_express);
		return xlv.getAdapter().getView(position, null, xlv);
	}

	/**
	 * Counts record rows as the adapter count minus two positions that hold no record, one of them
	 * the header at 0. For example, nine records give a count of 11 and a result of 9.
	 */
	private static int rows(ExpressNumListActivity list) {
		ListAdapter adapter = ((XListView) list.findViewById(R.id.xlv_express)).getAdapter();
		return adapter.getCount() - 2;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Collects every TextView's text under view, depth first in child order.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
