/*
 * Drives the change-password screen with Robolectric against the test server from AppTestSupport.
 * A wrong old password is refused and leaves the stored password unchanged. The right one then
 * changes it, logs the user out and opens the login screen.
 */
package com.galnovik.kangmeistyle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTestSupport {

	/**
	 * Fills the old, new and repeat fields and clicks submit. The new and repeat fields always get
	 * the same value, so only the old-password check can refuse.
	 */
	private static void submit(ChangePasswordActivity a, String old, String psw) {
		((EditText) a.findViewById(R.id.et_change_password_old)).setText(old);
		((EditText) a.findViewById(R.id.et_change_password_new)).setText(psw);
		((EditText) a.findViewById(R.id.et_change_password_again)).setText(psw);
		a.findViewById(R.id.tv_change_password_submit).performClick();
	}

	@Test
	public void theOldPasswordMustMatchThenTheUserIsLoggedOutToLogin() {
		ApiServer.User user = login("13600000001");
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		submit(change, "999999", "abcdef");
		// The reply arrives asynchronously, so the test polls for the wrong-old-password toast
		// instead of asserting it at once.
		waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", user.psw);

		submit(change, "123456", "abcdef");
		waitFor(change::isFinishing);
		assertEquals("abcdef", user.psw);
		assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		// The default of true means this only passes if logout stored isLogin explicitly as false;
		// a missing key would read true.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE)
				.getBoolean("isLogin", true));
		// Passwords must travel in request bodies, so no logged request URI may contain psw=.
		assertFalse(server.log.toString().contains("psw="));
	}
}
