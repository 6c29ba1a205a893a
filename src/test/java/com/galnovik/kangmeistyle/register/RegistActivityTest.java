/*
 * Tests registration end to end against the test server. It covers requesting an SMS code, the
 * code button's countdown, server refusals, and the local field checks and their order. It
 * finishes with a login that lands on HomeActivity with the profile saved in shared preferences.
 * The fill, requestCode and toast helpers work on the same field ids and the fixed TEL number.
 */
package com.galnovik.kangmeistyle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.home.HomeActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RegistActivityTest extends AppTestSupport {

	/**
	 * The one valid 11-digit mobile these tests register. The field-check cases use its 10-digit
	 * prefix to trip the format check.
	 */
	private static final String TEL = "13912345678";

	/**
	 * Writes every field, empty strings included, so no value from an earlier case lingers.
	 */
	private static void fill(RegistActivity a, String tel, String cap, String psw, String again, String invite) {
		((EditText) a.findViewById(R.id.et_regist_tel)).setText(tel);
		((EditText) a.findViewById(R.id.et_regist_cap)).setText(cap);
		((EditText) a.findViewById(R.id.et_regist_psw)).setText(psw);
		((EditText) a.findViewById(R.id.et_regist_psw_again)).setText(again);
		((EditText) a.findViewById(R.id.et_regist_invite)).setText(invite);
	}

	/** Asks the stand-in for a code by the screen's button and answers the one its log shows. */
	private String requestCode(RegistActivity a) {
		((EditText) a.findViewById(R.id.et_regist_tel)).setText(TEL);
		a.findViewById(R.id.tv_regist_cap).performClick();
		// "reg" is the purpose the server files registration codes under, separate from the "psw"
		// purpose used for password reset.
		waitFor(() -> server.account.sentCode(TEL, "reg") != null);
		return server.account.sentCode(TEL, "reg");
	}

	/**
	 * Polls instead of asserting because server refusals arrive with the asynchronous reply.
	 */
	private static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The seconds the code button's countdown shows. */
	static int seconds(TextView button) {
		// Strips every non-digit, so a label of "(87)重新获取" yields 87. A label with no digits would
		// make parseInt throw.
		return Integer.parseInt(button.getText().toString().replaceAll("\\D", ""));
	}

	@Test
	public void registerWithTheSmsCodeThenLogInAndLandOnHome() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		String code = requestCode(regist);
		TextView capButton = regist.findViewById(R.id.tv_regist_cap);
		waitFor(() -> !capButton.isEnabled());
		// Right after a successful request, the countdown label must read a number in the eighties
		// in parentheses.
		assertTrue(capButton.getText().toString().matches("\\(8\\d\\)重新获取"));

		// The invite code AB12345 passes the invite format check that 123456 fails in the
		// field-check test.
		fill(regist, TEL, code, "abc123", "abc123", "AB12345");
		regist.findViewById(R.id.tv_regist).performClick();
		waitFor(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText(TEL);
		((EditText) login.findViewById(R.id.et_login_psw)).setText("abc123");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.SP_NAME,
				Context.MODE_PRIVATE);
		// The userID saved at login must match the id the server gave the new account. An account
		// without a name is saved with the 未设置 placeholder name.
		assertEquals(server.userByMobile(TEL).id, sp.getInt("userID", 0));
		assertTrue(sp.getBoolean("isLogin", false));
		assertEquals("未设置", sp.getString("userName", ""));
		assertEquals(TEL, sp.getString("usertel", ""));
		assertFalse(server.log.toString().contains("psw=") || server.log.toString().contains("verify="));
	}

	@Test
	public void twoQuickCodeTapsRunOneCountdownWhichStopsWhenTheScreenCloses() {
		ActivityController<RegistActivity> controller = Robolectric.buildActivity(RegistActivity.class).setup();
		TextView capButton = controller.get().findViewById(R.id.tv_regist_cap);
		((EditText) controller.get().findViewById(R.id.et_regist_tel)).setText(TEL);
		capButton.performClick();
		capButton.performClick();
		// Both taps produce a toast, yet the test later checks that only one countdown runs.
		waitFor(() -> ShadowToast.shownToastCount() == 2 && !capButton.isEnabled());
		int shown = seconds(capButton);
		runFor(2500);
		// In 2.5 seconds a single countdown drops two or three seconds, so a shown 88 must still
		// read at least 85. A second countdown on the same label would drop it faster.
		assertTrue(seconds(capButton) >= shown - 3);

		controller.pause().stop().destroy();
		String left = capButton.getText().toString();
		runFor(1500);
		assertEquals(left, capButton.getText().toString());
	}

	@Test
	public void aWrongCodeAndATakenMobileAreRefused() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		String code = requestCode(regist);
		// Picks a code certain to differ from the real one: 1111, or 2222 if the real code is
		// 1111.
		String wrong = code.equals("1111") ? "2222" : "1111";
		fill(regist, TEL, wrong, "abc123", "abc123", "");
		regist.findViewById(R.id.tv_regist).performClick();
		toast("验证码错误");

		server.addUser("13900000000", "123456");
		fill(regist, "13900000000", code, "abc123", "abc123", "");
		regist.findViewById(R.id.tv_regist).performClick();
		toast("该手机号已注册");
		assertFalse(regist.isFinishing());
		// Neither refusal may create the TEL account.
		assertEquals(null, server.userByMobile(TEL));
	}

	@Test
	public void fieldChecksComeInTheirOrderBeforeAnyRequest() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// Each row holds tel, code, password, repeat and invite, then the expected toast. Each row
		// fixes the previous row's failing field, so the row order is the order the screen runs
		// its checks. The 33-character password trips the 32-character limit.
		String[][] cases = {
				{ "", "", "", "", "", "请输入手机号" },
				{ "1391234567", "", "", "", "", "请输入正确的手机号" },
				{ TEL, "", "", "", "", "请输入验证码" },
				{ TEL, "123", "", "", "", "请输入正确格式的验证码" },
				{ TEL, "1234", "", "", "", "请输入密码" },
				{ TEL, "1234", "abc12", "", "", "密码长度不可小于6位,请重新输入" },
				{ TEL, "1234", "abcdefghijabcdefghijabcdefghijabc", "", "", "密码长度不可大于32为,请重新输入" },
				{ TEL, "1234", "abc123", "", "", "请再次输入密码" },
				{ TEL, "1234", "abc123", "abc124", "", "两次输入的密码不相同,请重新输入" },
				{ TEL, "1234", "abc123", "abc123", "123456", "请输入正确格式的邀请码" } };
		for (String[] c : cases) {
			fill(regist, c[0], c[1], c[2], c[3], c[4]);
			regist.findViewById(R.id.tv_regist).performClick();
			assertEquals(c[5], ShadowToast.getTextOfLatestToast());
		}
		// An empty request log and user set show every case was refused locally, before any
		// request.
		assertTrue(server.log.isEmpty() && server.users.isEmpty());
	}
}
