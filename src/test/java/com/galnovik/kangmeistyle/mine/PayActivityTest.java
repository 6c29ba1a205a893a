/*
 * Tests the pay screen opened for the plan with "whichService" true at 365. The amount is shown
 * formatted from the float extra. Alipay with the result status set by default ends in an unpaid
 * result: one order is created, a failure dialog shows, the screen stays open and the user is not
 * made a member. Choosing WeChat without it installed only shows a toast and creates no order.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayActivityTest extends AppTestSupport {

	private static PayActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("whichService", true)
				.putExtra("money", 365f);
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	@Test
	public void anUnpaidAlipayResultShowsTheFailureTip() {
		ApiServer.User user = login("13400000001");
		PayActivity pay = open();
		assertEquals("365.0元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
		pay.findViewById(R.id.ll_pay_ali).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("用户中途取消", ((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString());
		assertFalse(pay.isFinishing());
		// The order is created on the server before Alipay answers, so even an unpaid attempt
		// leaves exactly one order.
		assertEquals(1, server.pay.orders.size());
		assertFalse(ApiServer.isVip(user));
	}

	@Test
	public void weChatNotInstalledShowsItsToast() {
		login("13400000002");
		PayActivity pay = open();
		pay.findViewById(R.id.ll_pay_wechat).performClick();
		assertEquals("微信尚未安装，请先安装微信！", ShadowToast.getTextOfLatestToast());
		// The install check runs before any order is requested, so the order map stays empty.
		assertTrue(server.pay.orders.isEmpty());
	}
}
