// Part of the API server stand-in (see ApiServer): the calls for accounts. Users are kept by mobile; an SMS code is 4
// digits per mobile and type (reg, psw), written to the server's log instead of being sent, and valid for one use.
package com.galnovik.apistub;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

	private final ApiServer server;
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	AccountApi(ApiServer server) {
		this.server = server;
		server.route("User/Verify", this::verify);
		server.route("User/Register", this::register);
		server.route("User/Login", this::login);
		server.route("User/Get_psw", this::getPsw);
		server.route("User/Update_psw", this::updatePsw);
	}

	/** The last code the log shows as sent to the mobile for the type, or null. */
	public String sentCode(String mobile, String type) {
		String prefix = "SMS " + mobile + " " + type + " ";
		String code = null;
		synchronized (server.log) {
			for (String line : server.log) {
				if (line.startsWith(prefix)) {
					code = line.substring(prefix.length());
				}
			}
		}
		return code;
	}

	private Object verify(ApiServer.Request r) {
		String mobile = r.get("mobile");
		String type = r.get("type");
		if (mobile.length() != 11) {
			return ApiServer.fail("手机号格式不正确");
		}
		if ("reg".equals(type) && server.userByMobile(mobile) != null) {
			return ApiServer.fail("该手机号已注册");
		}
		if ("psw".equals(type) && server.userByMobile(mobile) == null) {
			return ApiServer.fail("该手机号未注册");
		}
		if (!"reg".equals(type) && !"psw".equals(type)) {
			return ApiServer.fail("验证码类型不正确");
		}
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(mobile + "/" + type, code);
		server.log.add("SMS " + mobile + " " + type + " " + code);
		return ApiServer.ok();
	}

	/** Uses up the code when it is the one sent to the mobile for the type. */
	private boolean takeCode(String mobile, String type, String code) {
		return !code.isEmpty() && codes.remove(mobile + "/" + type, code);
	}

	private synchronized Object register(ApiServer.Request r) {
		String mobile = r.get("mobile");
		if (server.userByMobile(mobile) != null) {
			return ApiServer.fail("该手机号已注册");
		}
		if (!takeCode(mobile, "reg", r.get("verify"))) {
			return ApiServer.fail("验证码错误");
		}
		server.addUser(mobile, r.get("psw"));
		return ApiServer.ok();
	}

	private Object login(ApiServer.Request r) {
		ApiServer.User user = server.userByMobile(r.get("mobile"));
		if (user == null) {
			return ApiServer.fail("该手机号未注册");
		}
		if (!user.psw.equals(r.get("psw"))) {
			return ApiServer.fail("密码错误");
		}
		Map<String, Object> info = new java.util.LinkedHashMap<>();
		info.put("id", user.id);
		info.put("username", user.username);
		return ApiServer.ok("userInfo", info);
	}

	private Object getPsw(ApiServer.Request r) {
		ApiServer.User user = server.userByMobile(r.get("mobile"));
		if (user == null) {
			return ApiServer.fail("该手机号未注册");
		}
		if (!takeCode(user.mobile, "psw", r.get("verify"))) {
			return ApiServer.fail("验证码错误");
		}
		user.psw = r.get("psw");
		return ApiServer.ok();
	}

	private Object updatePsw(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		if (user == null) {
			return ApiServer.fail("用户不存在");
		}
		if (!user.psw.equals(r.get("psw"))) {
			return ApiServer.fail("旧密码错误");
		}
		user.psw = r.get("new_psw");
		return ApiServer.ok();
	}
}
