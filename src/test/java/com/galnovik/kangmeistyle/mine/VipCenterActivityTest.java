/*
 * Tests the VIP center. The plans and user arrive after an asynchronous fetch; for a non-member,
 * plan A's date is a year from today, and choosing plan B passes whichService false and 698 to
 * PayActivity. In the paid test, the order the app sends is checked for type, amount and objId.
 * The test's own payment notice then makes the user a member, PayActivity finishes and the center
 * reloads. PayTask's result status is shared across tests, so it is reset after each one.
 */
package com.galnovik.kangmeistyle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.PayApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;

public class VipCenterActivityTest extends AppTestSupport {

	@After
	public void unpaid() {
		PayTask.setResultStatus("6001");
	}

	private static String text(VipCenterActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Formats milliseconds as the date text the screen shows, in the JVM's default time zone, so
	 * the expected and shown dates are computed alike.
	 */
	private static String day(long ms) {
		return new SimpleDateFormat("yyyy年MM月dd日").format(ms);
	}

	@Test
	public void showsThePlansAndOpensPayWithTheChosenPlansAmount() {
		login("13500000001");
		VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
		waitFor(() -> text(vip, R.id.tv_vip_center_tel).equals("13500000001"));
		assertEquals("会员A", text(vip, R.id.tv_vip_center_a_name));
		assertEquals("365.0元/年", text(vip, R.id.tv_vip_center_a_cash));
		assertEquals("会员B", text(vip, R.id.tv_vip_center_b_name));
		assertEquals("698.0元/年", text(vip, R.id.tv_vip_center_b_cash));
		// For a user who is not yet a member, plan A's end date is 365 days of ApiServer.DAY from
		// now.
		assertEquals(day(System.currentTimeMillis() + 365 * ApiServer.DAY), text(vip, R.id.tv_vip_center_a_time));

		vip.findViewById(R.id.ll_service_two).performClick();
		vip.findViewById(R.id.tv_vip_center_submit).performClick();
		Intent pay = shadowOf(vip).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The default passed is true, so only an explicit false passes; choosing plan B must send
		// false.
		assertFalse(pay.getBooleanExtra("whichService", true));
		// Delta 0 means the float must be exactly 698.
		assertEquals(698f, pay.getFloatExtra("money", 0), 0);
	}

	@Test
	public void aPaidAlipayResultAndThePaymentNoticeMakeTheUserVipAndTheCenterReloads() throws Exception {
		ApiServer.User user = login("13500000002");
		VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
		// The test waits for the data to load before submitting, so plan A, the one selected
		// without a click, is filled in when pay opens.
		waitFor(() -> text(vip, R.id.tv_vip_center_a_time).length() > 0);
		vip.findViewById(R.id.tv_vip_center_submit).performClick();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();

		PayTask.setResultStatus("9000");
		pay.findViewById(R.id.ll_pay_ali).performClick();
		// The order reaches the stand-in; the payment notice is this test's own call, sent before the app reads the reply.
		long end = System.currentTimeMillis() + 10000;
		while (server.pay.orders.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		PayApi.Order order = server.pay.orders.values().iterator().next();
		assertEquals("alipay", order.type);
		assertEquals("365.0", order.cash);
		assertEquals("1", order.objId);
		// An order alone does not grant membership; only the notice on the next line does.
		assertFalse(ApiServer.isVip(user));
		assertTrue(server.pay.notifyPaid(order.id));

		waitFor(pay::isFinishing);
		assertTrue(ApiServer.isVip(user));
		// Once the user is a member, plan A shows the current vipEnd plus 365 days, not today plus
		// a year, so this shows the center reloaded the user after payment.
		waitFor(() -> text(vip, R.id.tv_vip_center_a_time).equals(day(user.vipEnd + 365 * ApiServer.DAY)));
	}
}
