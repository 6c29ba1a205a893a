package com.galnovik.kangmeistyle.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordActivityTest extends AppTestSupport {

	@Test
	public void resetThePasswordWithTheSmsCodeThenLogInWithTheNewOne() {
		server.addUser("13700000001", "123456");
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		((EditText) forget.findViewById(R.id.et_forget_psw_tel)).setText("13700000001");
		forget.findViewById(R.id.tv_forget_psw_cap).performClick();
		waitFor(() -> server.account.sentCode("13700000001", "psw") != null);
		((EditText) forget.findViewById(R.id.et_forget_psw_cap)).setText(server.account.sentCode("13700000001", "psw"));
		((EditText) forget.findViewById(R.id.et_forget_psw_psw)).setText("new789");
		((EditText) forget.findViewById(R.id.et_forget_psw_psw_again)).setText("new789");
		forget.findViewById(R.id.tv_forget_psw).performClick();
		waitFor(forget::isFinishing);
		assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText("13700000001");
		((EditText) login.findViewById(R.id.et_login_psw)).setText("new789");
		login.findViewById(R.id.tv_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
