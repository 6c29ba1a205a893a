/*
 * Tests the forgotten-password screen in three cases: with no network, when the screen is left
 * during the SMS-code countdown, and in a full reset followed by a login with the new password.
 * Each test builds the activity with Robolectric, fills its fields and clicks. It then waits on
 * toasts, server state or the screen finishing.
 */
package com.galnovik.kangmeistyle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordActivityTest extends AppTestSupport {

	@Test
	public void withoutNetworkTheResetSaysSoAndLeavesNoDialogOpen() {
		// With no active network, the toast is asserted directly after the click with no waitFor.
		// That requires the no-network refusal to be shown synchronously.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.et_forget_psw_tel)).setText("13700000001");
		((EditText) forget.findViewById(R.id.et_forget_psw_cap)).setText("1234");
		((EditText) forget.findViewById(R.id.et_forget_psw_psw)).setText("new789");
		((EditText) forget.findViewById(R.id.et_forget_psw_psw_again)).setText("new789");
		forget.findViewById(R.id.tv_forget_psw).performClick();
		assertEquals("当前没有网络,请检查网络连接", ShadowToast.getTextOfLatestToast());
		// The loading dialog must not be left showing when the reset is refused for lack of
		// network.
		assertFalse(forget.loadingDialogOhter.isShowing());
	}

	@Test
	public void leavingDuringTheCodeCountdownStopsIt() {
		server.addUser("13700000001", "123456");
		ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
		TextView capButton = controller.get().findViewById(R.id.tv_forget_psw_cap);
		((EditText) controller.get().findViewById(R.id.et_forget_psw_tel)).setText("13700000001");
		capButton.performClick();
		// The code button is disabled while its countdown runs, so waiting for it to be disabled
		// waits for the countdown to start.
		waitFor(() -> !capButton.isEnabled());
		// Destroying the screen must stop the countdown.
		controller.pause().stop().destroy();
		String left = capButton.getText().toString();
		// 1.5 seconds would tick a running countdown's label at least once, so an unchanged label
		// shows it was stopped.
		runFor(1500);
		assertEquals(left, capButton.getText().toString());
	}

	@Test
	public void resetThePasswordWithTheSmsCodeThenLogInWithTheNewOne() {
		server.addUser("13700000001", "123456");
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.et_forget_psw_tel)).setText("13700000001");
		forget.findViewById(R.id.tv_forget_psw_cap).performClick();
		// sentCode returns the code the server recorded for this mobile under the "psw" purpose,
		// and null until the request arrives. The test types the real code rather than guessing
		// one.
		waitFor(() -> server.account.sentCode("13700000001", "psw") != null);
		((EditText) forget.findViewById(R.id.et_forget_psw_cap)).setText(server.account.sentCode("13700000001", "psw"));
		((EditText) forget.findViewById(R.id.et_forget_psw_psw)).setText("new789");
		((EditText) forget.findViewById(R.id.et_forget_psw_psw_again)).setText("new789");
		forget.findViewById(R.id.tv_forget_psw).performClick();
		waitFor(forget::isFinishing);
		assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

		// A fresh login with the new password proves the server stored it. Landing on HomeActivity
		// means the login succeeded.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText("13700000001");
		((EditText) login.findViewById(R.id.et_login_psw)).setText("new789");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// the code and passwords went in request bodies, not in the URIs the server logs
		assertFalse(server.log.toString().contains("psw=") || server.log.toString().contains("verify="));
	}
}
