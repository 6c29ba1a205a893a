/*
 * Exercises the trace screen. Saving a number that is already stored overwrites it, remarks are
 * capped at ten characters, and the trace button hands the trimmed number to the web screen, whose
 * WebView loads the tracking page for it.
 */
package com.galnovik.kangmeistyle.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ExpressTraceActivityTest extends AppTestSupport {

	/**
	 * The same user as in the list tests, so records are read back under the same phone number.
	 */
	static final String TEL = ExpressNumListActivityTest.TEL;

	@Test
	public void savingAnExistingNumberUpdatesItsRow() {
		login(TEL);
		ExpressTraceActivity trace = Robolectric.buildActivity(ExpressTraceActivity.class).setup().get();
		ExpressNumListActivityTest.save(trace, "YT1", "旧");
		ExpressNumListActivityTest.save(trace, "YT1", "新");
		// Reads the screen's own expressSQL. One row carrying the second remark shows the save
		// replaced the record rather than adding one.
		ArrayList<ExpressInfo> rows = trace.expressSQL.queryAll(TEL);
		assertEquals(1, rows.size());
		assertEquals("新", rows.get(0).getRemark());
	}

	@Test
	public void remarkOfMoreThanTenCharactersIsRefused() {
		login(TEL);
		ExpressTraceActivity trace = Robolectric.buildActivity(ExpressTraceActivity.class).setup().get();
		// Eleven characters fail with the toast and store nothing, while exactly ten characters
		// save.
		ExpressNumListActivityTest.save(trace, "YT1", "一二三四五六七八九十一");
		assertEquals("备注信息不可超过10个字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, trace.expressSQL.queryAll(TEL).size());
		ExpressNumListActivityTest.save(trace, "YT1", "一二三四五六七八九十");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void traceOpensTheTrackingPageOfTheNumber() {
		login(TEL);
		ExpressTraceActivity trace = Robolectric.buildActivity(ExpressTraceActivity.class).setup().get();
		((EditText) trace.findViewById(R.id.et_express_trace_num)).setText(" YT42 ");
		trace.findViewById(R.id.tv_express_trace).performClick();
		Intent intent = shadowOf(trace).getNextStartedActivity();
		assertEquals("YT42", intent.getStringExtra("express_num"));

		ExpressAboutWebActivity web = Robolectric.buildActivity(ExpressAboutWebActivity.class, intent).setup().get();
		WebView webView = web.findViewById(R.id.web_express_about_web);
		// The number is appended as the express_num query parameter of the test base address.
		assertEquals("http://test.example/kmws/index.php/Express/index?express_num=YT42",
				shadowOf(webView).getLastLoadedUrl());
		web.findViewById(R.id.tv_express_about_web_back).performClick();
		assertTrue(web.isFinishing());
	}
}
