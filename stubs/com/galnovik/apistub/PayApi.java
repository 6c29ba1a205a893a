// Part of the API server stand-in (see ApiServer): the calls for the VIP center and payment. Membership is a purchase:
// an order is paid only by a payment notice (notifyPaid), which only a test's own call sends.
package com.galnovik.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayApi {

	public static class Order {
		public int id;
		public int uid;
		public String type;
		public String title;
		public String cash;
		public String objId;
		public boolean paid;
	}

	public final Map<Integer, Order> orders = new ConcurrentHashMap<>();
	private final ApiServer server;

	PayApi(ApiServer server) {
		this.server = server;
		server.route("pay/order", this::order);
		server.route("User/Vip_center", this::vipCenter);
		server.route("User/Check_vip", r -> ApiServer.isVip(server.user(r)) ? ApiServer.ok()
				: ApiServer.fail("您还不是会员，开通会员后才能申请"));
	}

	/** The seed's picture and plans, each with the date (s) membership would end if bought now, and the user's own data. */
	private Object vipCenter(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		long end = (Math.max(System.currentTimeMillis(), user == null ? 0 : user.vipEnd) + 365 * ApiServer.DAY) / 1000;
		JsonObject seed = server.seed("pay");
		List<Map<String, Object>> plans = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("plans")) {
			JsonObject p = e.getAsJsonObject();
			Map<String, Object> plan = new LinkedHashMap<>();
			plan.put("id", p.get("id").getAsInt());
			plan.put("title", p.get("title").getAsString());
			plan.put("detail", p.get("detail").getAsString());
			plan.put("cash", p.get("cash").getAsFloat());
			plan.put("end_time", String.valueOf(end));
			plans.add(plan);
		}
		Map<String, Object> info = new LinkedHashMap<>();
		if (user != null) {
			info.put("head_img", user.headImg);
			info.put("username", user.username);
			info.put("mobile", user.mobile);
		}
		return ApiServer.ok("vipInfo", plans, "user", user == null ? null : info, "ad_pic", seed.get("ad_pic").getAsString());
	}

	private Object order(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		if (user == null) {
			return ApiServer.fail("用户不存在");
		}
		Order o = placeOrder(user.id, r.get("type"), r.get("title"), r.get("cash"), r.get("obj_id"));
		String url = "partner=\"stand-in\"&out_trade_no=\"" + o.id + "\"&subject=\"" + o.title + "\"&total_fee=\"" + o.cash
				+ "\"";
		Map<String, Object> config = new java.util.LinkedHashMap<>();
		config.put("appId", "stand-in-app");
		config.put("partnerId", "stand-in-partner");
		config.put("prepayId", String.valueOf(o.id));
		config.put("packageValue", "Sign=WXPay");
		config.put("nonceStr", Integer.toHexString(o.hashCode()));
		config.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
		config.put("sign", Integer.toHexString(url.hashCode()));
		return ApiServer.ok("url", url, "config", config);
	}

	public Order placeOrder(int uid, String type, String title, String cash, String objId) {
		Order o = new Order();
		o.id = server.nextId();
		o.uid = uid;
		o.type = type;
		o.title = title;
		o.cash = cash;
		o.objId = objId;
		orders.put(o.id, o);
		return o;
	}

	/** The payment notice: marks the order paid and makes its user VIP until a year past the later of now and the current end. */
	public synchronized boolean notifyPaid(int orderId) {
		Order o = orders.get(orderId);
		ApiServer.User user = o == null ? null : server.users.get(o.uid);
		if (user == null || o.paid) {
			return false;
		}
		o.paid = true;
		user.vipEnd = Math.max(System.currentTimeMillis(), user.vipEnd) + 365 * ApiServer.DAY;
		return true;
	}
}
