/*
 * Drives a WeChat payment end to end: a click on the WeChat option in PayActivity places an order
 * and starts an activity, and that intent is then replayed into WXPayEntryActivity. The test
 * checks the stored order, the success toast, the finish, the update broadcast and the user's VIP
 * state.
 */
package com.galnovik.kangmeistyle.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnovik.apistub.ApiServer;
import com.galnovik.apistub.PayApi;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.mine.PayActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WXPayEntryActivityTest extends AppTestSupport {

	/**
	 * Runs after each test and resets the WXAPIFactory settings to not installed with error code
	 * -2, so later tests do not inherit the paying setup made here.
	 */
	@After
	public void notInstalled() {
		WXAPIFactory.setWXAppInstalled(false);
		WXAPIFactory.setPayErrCode(-2);
	}

	@Test
	public void aWeChatPaySuccessAnswerBroadcastsTheUpdateAndClosesButGrantsNoVip() {
		ApiServer.User user = login("13300000001");
		// Both settings must be in place before the click below.
		WXAPIFactory.setWXAppInstalled(true);
		WXAPIFactory.setPayErrCode(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("whichService", false)
				.putExtra("money", 698f);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		pay.findViewById(R.id.ll_pay_wechat).performClick();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// Only one payment is made in this test, so the first stored order is the one the click
		// placed.
		PayApi.Order order = server.pay.orders.values().iterator().next();
		assertEquals("wpay", order.type);
		assertEquals("698.0", order.cash);
		Intent answer = shadowOf(pay).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());

		// Building the entry activity from the captured intent plays the part of WeChat returning
		// to the app.
		WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
		waitFor(result::isFinishing);
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.update", update.getAction());
		assertEquals("update", update.getStringExtra("update"));
		// A success answer on the client side does not by itself give the user VIP.
		assertFalse(ApiServer.isVip(user));
	}
}
