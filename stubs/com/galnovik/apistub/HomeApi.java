// Part of the API server stand-in (see ApiServer): the calls for home, mine, my center, feedback and notices.
package com.galnovik.apistub;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

	/** A VIP membership that ends within this many days gets the renewal notice. */
	public static final int NOTICE_DAYS = 3;

	private final ApiServer server;
	/** The feedback texts sent by User/suggest, oldest first ("uid: text"). */
	public final List<String> suggestions = Collections.synchronizedList(new ArrayList<String>());

	HomeApi(ApiServer server) {
		this.server = server;
		// The hint texts that screens show, by key (k), from the seed's "messages".
		server.route("User/msg", r -> {
			com.google.gson.JsonObject messages = server.seed("home").getAsJsonObject("messages");
			return messages != null && messages.has(r.get("k")) ? ApiServer.ok("info", messages.get(r.get("k")).getAsString())
					: ApiServer.fail("");
		});
		// The home banners, from the seed's "banners" (pic, url: the code of the screen a tap opens).
		server.route("Ad/Index_ad", r -> {
			JsonArray banners = server.seed("home").getAsJsonArray("banners");
			return banners == null || banners.size() == 0 ? ApiServer.fail("暂无广告") : ApiServer.ok("ad", banners);
		});
		server.route("User/notice", this::notice);
		server.route("User/Center", this::center);
		server.route("User/suggest", r -> {
			ApiServer.User u = server.user(r);
			if (u == null) {
				return ApiServer.fail("用户不存在");
			}
			if (r.get("content").trim().isEmpty()) {
				return ApiServer.fail("请输入您的意见");
			}
			suggestions.add(u.id + ": " + r.get("content"));
			return ApiServer.ok();
		});
		server.route("User/Update", this::update);
	}

	/** Status 1 with the renewal text only when the user's VIP membership ends within NOTICE_DAYS. */
	private Object notice(ApiServer.Request r) {
		ApiServer.User u = server.user(r);
		long left = u == null ? 0 : u.vipEnd - System.currentTimeMillis();
		if (left <= 0 || left > NOTICE_DAYS * ApiServer.DAY) {
			return ApiServer.fail("");
		}
		return ApiServer.reply(1, "您的会员将于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipEnd))
				+ "到期,请及时续费");
	}

	private Object center(ApiServer.Request r) {
		ApiServer.User u = server.user(r);
		if (u == null) {
			return ApiServer.fail("用户不存在");
		}
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("head_img", u.headImg);
		user.put("username", u.username);
		user.put("mobile", u.mobile);
		return ApiServer.ok("is_vip", ApiServer.isVip(u) ? 1 : 0, "user", user);
	}

	/** Multipart: uid, username (optional) and the avatar file "pic" (optional), kept and served back. */
	private Object update(ApiServer.Request r) {
		ApiServer.User u = server.user(r);
		if (u == null) {
			return ApiServer.fail("用户不存在");
		}
		if (!r.get("username").isEmpty()) {
			u.username = r.get("username");
		}
		if (r.files.containsKey("pic")) {
			u.headImg = server.store(r, r.files.get("pic"), r.fileNames.get("pic"));
		}
		return ApiServer.ok("head_img", u.headImg);
	}
}
