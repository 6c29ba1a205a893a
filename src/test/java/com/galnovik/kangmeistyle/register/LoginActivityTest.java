/*
 * Checks the login screen in two areas. First, the server's refusals for a wrong password and an
 * unknown mobile. Second, the screen's local behaviour: the saved phone number, the two clear
 * buttons, and the links to registration and password reset.
 */
package com.galnovik.kangmeistyle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.utils.ConstantInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

	@Test
	public void aWrongPasswordOrUnknownMobileShowsTheRefusalAndClearsThePassword() {
		server.addUser("13800000009", "123456");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = login.findViewById(R.id.et_login_name);
		EditText psw = login.findViewById(R.id.et_login_psw);
		name.setText("13800000009");
		psw.setText("654321");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a wrong-password refusal, the password field is emptied.
		assertEquals("", psw.getText().toString());

		name.setText("13800000008");
		psw.setText("123456");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login neither finishes the screen nor starts another activity.
		assertFalse(login.isFinishing());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertFalse(server.log.toString().contains("psw="));
	}

	@Test
	public void theSavedPhoneIsFilledInAndTheClearButtonsAndLinksWork() {
		// commit writes synchronously, so the saved number is in place before setup runs onCreate
		// and reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(ConstantInfo.SP_NAME, Context.MODE_PRIVATE).edit()
				.putString("usertel", "13800000009").commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = login.findViewById(R.id.et_login_name);
		EditText psw = login.findViewById(R.id.et_login_psw);
		assertEquals("13800000009", name.getText().toString());

		psw.setText("123456");
		// The password clear control shows only while the field has text. Clicking it empties the
		// field and hides the control again.
		View pswClear = login.findViewById(R.id.tv_login_psw_fock);
		assertEquals(View.VISIBLE, pswClear.getVisibility());
		pswClear.performClick();
		assertEquals("", psw.getText().toString());
		assertEquals(View.GONE, pswClear.getVisibility());

		psw.setText("123456");
		// The name clear control empties both the name and the password.
		login.findViewById(R.id.tv_login_name_fock).performClick();
		assertEquals("", name.getText().toString());
		assertEquals("", psw.getText().toString());

		login.findViewById(R.id.tv_login_regist).performClick();
		// getNextStartedActivity takes the intent off the queue, so each link's check sees only
		// the intent its own click started.
		assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.tv_login_forget_psw).performClick();
		assertEquals(ForgetPasswordActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
