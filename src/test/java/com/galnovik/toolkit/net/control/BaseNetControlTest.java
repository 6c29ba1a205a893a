/*
 * Checks that BaseNetControl sends a GET request with mobile and psw, parses the JSON reply into
 * the class it is given, and calls back on the main looper. The helper call() records which looper
 * the callback ran on, and what it received, in two shared references. The result is the parsed
 * object on success or the error number on failure, and the tests then inspect it.
 */
package com.galnovik.toolkit.net.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.galnovik.apistub.ApiServer;
import com.galnovik.kangmeistyle.AppTestSupport;
import com.galnovik.kangmeistyle.jsondata.PersonInfo;

import org.junit.Test;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class BaseNetControlTest extends AppTestSupport {

	/**
	 * These are atomic references because the callback may set them on another thread than the one
	 * the test reads them on. Each stays null until a callback arrives.
	 */
	private final AtomicReference<Object> answer = new AtomicReference<Object>();
	private final AtomicReference<Looper> looper = new AtomicReference<Looper>();

	private void call(String action, String mobile, String psw) {
		BaseNetControl<PersonInfo> control = new BaseNetControl<PersonInfo>();
		control.setAction(action);
		ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
		params.put("mobile", mobile);
		params.put("psw", psw);
		control.putParams(params);
		control.doGetRequest(new OnNetCallback<PersonInfo>() {
			@Override
			public void onSuccess(PersonInfo data, ConcurrentHashMap<String, String> urlParams) {
				looper.set(Looper.myLooper());
				answer.set(data);
			}

			@Override
			public void onFailed(Throwable t, int errorNo, String strMsg, ConcurrentHashMap<String, String> urlParams) {
				looper.set(Looper.myLooper());
				answer.set(errorNo);
			}
		}, PersonInfo.class);
		// Waits until either callback has set a value; on failure the error number sets it too.
		waitFor(() -> answer.get() != null);
		assertSame(Looper.getMainLooper(), looper.get());
	}

	@Test
	public void aReplyIsParsedIntoTheGivenClassOnTheMainThread() {
		ApiServer.User user = server.addUser("13200000001", "123456");
		call("User/Login", "13200000001", "123456");
		PersonInfo info = (PersonInfo) answer.get();
		assertEquals(1, info.status);
		assertEquals(user.id, info.getUserInfo().getId());
	}

	@Test
	public void aServerRefusalArrivesAsSuccessWithStatusZeroAndItsInfo() {
		// No user was added, so login is refused with status 0. The control still delivers that
		// answer through onSuccess.
		call("User/Login", "13200000002", "123456");
		PersonInfo info = (PersonInfo) answer.get();
		assertEquals(0, info.status);
		assertEquals("该手机号未注册", info.info);
	}
}
