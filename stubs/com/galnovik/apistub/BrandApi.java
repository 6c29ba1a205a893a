// Part of the API server stand-in (see ApiServer): the calls for brands. It keeps the brands (from the seed
// stubs/seed/brand.json and from the users' applications), their posts with view counts, who follows which brand, and
// each user's own brand: brand_status 1 none, 2 applied (waiting for review), 3 approved (the seed's brands, whose
// "owner" is a mobile number, are approved as an admin would approve them).
package com.galnovik.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BrandApi {

	public static final int NONE = 1, APPLIED = 2, APPROVED = 3;

	public static class Brand {
		public int id;
		/** The owner: a user id (applications) or a mobile number (seed); none for 0 / null. */
		public int uid;
		public String owner;
		public int status;
		public String name = "", logo = "", account = "", introduce = "";
		public int agentCount;
		/** Followers counted before the stand-in started (seed), added to the follows it sees. */
		public int baseFollowers;
		/** When the brand was approved, in seconds. */
		public int examinTime;
		public final List<Post> posts = new CopyOnWriteArrayList<Post>();
		public final Set<Integer> followers = ConcurrentHashMap.newKeySet();

		public int attendCount() {
			return baseFollowers + followers.size();
		}
	}

	public static class Post {
		public int id;
		public Brand brand;
		public String content = "", thumbPic = "";
		public int pubTime;
		public int viewCount;
	}

	public final List<Brand> brands = new CopyOnWriteArrayList<Brand>();
	private final ApiServer server;

	BrandApi(ApiServer server) {
		this.server = server;
		load(server.seed("brand"));
		server.route("Brand/My", this::my);
		server.route("Brand/More", this::more);
		server.route("Brand/Detail", this::detail);
		server.route("Brand/Attend", r -> follow(r, true));
		server.route("Brand/UnAttend", r -> follow(r, false));
		server.route("brand/view", this::view);
		server.route("brand/brand", this::myBrand);
		server.route("Brand/Apply", this::apply);
	}

	private void load(JsonObject seed) {
		if (!seed.has("brands")) {
			return;
		}
		for (JsonElement e : seed.getAsJsonArray("brands")) {
			JsonObject o = e.getAsJsonObject();
			Brand b = new Brand();
			b.id = server.nextId();
			b.status = APPROVED;
			b.owner = o.has("owner") ? o.get("owner").getAsString() : null;
			b.name = o.get("name").getAsString();
			b.logo = o.get("logo").getAsString();
			b.account = o.get("account").getAsString();
			b.introduce = o.get("introduce").getAsString();
			b.agentCount = o.get("agent_count").getAsInt();
			b.baseFollowers = o.get("attend_count").getAsInt();
			b.examinTime = o.get("examin_time").getAsInt();
			if (o.has("posts")) {
				for (JsonElement pe : o.getAsJsonArray("posts")) {
					JsonObject po = pe.getAsJsonObject();
					Post p = new Post();
					p.id = server.nextId();
					p.brand = b;
					p.content = po.get("content").getAsString();
					p.pubTime = po.get("pub_time").getAsInt();
					p.viewCount = po.get("view_count").getAsInt();
					p.thumbPic = po.get("thumb_pic").getAsString();
					b.posts.add(p);
				}
			}
			brands.add(b);
		}
	}

	public Brand byName(String name) {
		for (Brand b : brands) {
			if (b.name.equals(name)) {
				return b;
			}
		}
		return null;
	}

	private Brand byId(int id) {
		for (Brand b : brands) {
			if (b.id == id) {
				return b;
			}
		}
		return null;
	}

	/** The user's own brand: one they applied for, or a seed brand they own by their mobile number. */
	public Brand brandOf(ApiServer.User u) {
		for (Brand b : brands) {
			if (u != null && (b.uid == u.id || b.owner != null && b.owner.equals(u.mobile))) {
				return b;
			}
		}
		return null;
	}

	private int brandStatus(ApiServer.User u) {
		Brand b = brandOf(u);
		return b == null ? NONE : b.status;
	}

	/** The posts of the approved brands the user follows, newest first. */
	private Object my(ApiServer.Request r) {
		ApiServer.User u = server.user(r);
		if (u == null) {
			return ApiServer.fail("用户不存在");
		}
		List<Post> posts = new ArrayList<Post>();
		for (Brand b : brands) {
			if (b.status == APPROVED && b.followers.contains(u.id)) {
				posts.addAll(b.posts);
			}
		}
		posts.sort(newestFirst());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Post p : ApiServer.page(posts, r)) {
			list.add(map("id", p.brand.id, "thumb_logo", p.brand.logo, "name", p.brand.name, "attend_count",
					p.brand.attendCount(), "content", p.content, "pub_time", p.pubTime, "thumb_pic", p.thumbPic));
		}
		if (list.isEmpty()) {
			return ApiServer.reply(0, r.getInt("page_index", 1) > 1 ? "无更多数据" : "还没有关注的品牌动态", "brand_status",
					brandStatus(u));
		}
		return ApiServer.ok("list", list, "brand_status", brandStatus(u));
	}

	/** The approved brands, in one of the orders "examin_time|attend_count asc|desc", filtered by name and introduction. */
	private Object more(ApiServer.Request r) {
		String[] order = r.get("order").trim().split("\\s+");
		if (order.length != 2 || !order[0].matches("examin_time|attend_count") || !order[1].matches("asc|desc")) {
			return ApiServer.fail("排序方式错误");
		}
		String search = r.get("search").trim().toLowerCase(Locale.ROOT);
		List<Brand> found = new ArrayList<Brand>();
		for (Brand b : brands) {
			if (b.status == APPROVED && (b.name.toLowerCase(Locale.ROOT).contains(search)
					|| b.introduce.toLowerCase(Locale.ROOT).contains(search))) {
				found.add(b);
			}
		}
		Comparator<Brand> by = order[0].equals("examin_time") ? Comparator.comparingInt((Brand b) -> b.examinTime)
				: Comparator.comparingInt(Brand::attendCount);
		by = by.thenComparingInt(b -> b.id);
		found.sort(order[1].equals("asc") ? by : by.reversed());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Brand b : ApiServer.page(found, r)) {
			list.add(map("id", b.id, "thumb_logo", b.logo, "name", b.name, "introduce", b.introduce, "attend_count",
					b.attendCount(), "examin_time", b.examinTime));
		}
		if (list.isEmpty()) {
			return ApiServer.fail(r.getInt("page_index", 1) > 1 ? "无更多数据" : search.isEmpty() ? "暂无品牌" : "没有找到相关品牌");
		}
		return ApiServer.ok("brand", list);
	}

	/** An approved brand (or the user's own) and a page of its posts, newest first. */
	private Object detail(ApiServer.Request r) {
		Brand b = byId(r.getInt("id", 0));
		ApiServer.User u = server.user(r);
		if (b == null || b.status != APPROVED && b != brandOf(u)) {
			return ApiServer.fail("品牌不存在");
		}
		Map<String, Object> brand = map("logo", b.logo, "name", b.name, "attend_count", b.attendCount(), "account",
				b.account, "introduce", b.introduce, "attend", u != null && b.followers.contains(u.id));
		List<Post> posts = new ArrayList<Post>(b.posts);
		posts.sort(newestFirst());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Post p : ApiServer.page(posts, r)) {
			list.add(map("id", p.id, "content", p.content, "pub_time", p.pubTime, "view_count", p.viewCount, "thumb_pic",
					p.thumbPic));
		}
		return ApiServer.ok("brand", brand, "list", list);
	}

	private Object follow(ApiServer.Request r, boolean attend) {
		ApiServer.User u = server.user(r);
		Brand b = byId(r.getInt("bid", 0));
		if (u == null) {
			return ApiServer.fail("用户不存在");
		}
		if (b == null || b.status != APPROVED) {
			return ApiServer.fail("品牌不存在");
		}
		if (attend ? !b.followers.add(u.id) : !b.followers.remove(u.id)) {
			return ApiServer.fail(attend ? "您已关注该品牌" : "您还没有关注该品牌");
		}
		return ApiServer.ok();
	}

	private Object view(ApiServer.Request r) {
		int id = r.getInt("id", 0);
		for (Brand b : brands) {
			for (Post p : b.posts) {
				if (p.id == id) {
					synchronized (p) {
						p.viewCount++;
					}
					return ApiServer.ok("view_count", p.viewCount);
				}
			}
		}
		return ApiServer.fail("内容不存在");
	}

	private Object myBrand(ApiServer.Request r) {
		Brand b = brandOf(server.user(r));
		if (b == null) {
			return ApiServer.fail("您还没有申请品牌");
		}
		return ApiServer.ok("brand", map("logo", b.logo, "account", b.account, "name", b.name, "introduce", b.introduce,
				"agent_count", b.agentCount));
	}

	/**
	 * A VIP member's application (multipart): a new brand or a change to their own, which then waits for review
	 * again. The logo is the uploaded file "logo" (stored and served back) or the URL "src" of the one kept before.
	 */
	private synchronized Object apply(ApiServer.Request r) {
		ApiServer.User u = server.user(r);
		if (u == null) {
			return ApiServer.fail("用户不存在");
		}
		if (!ApiServer.isVip(u)) {
			return ApiServer.fail("您还不是会员,开通会员后才能申请品牌");
		}
		int agents = r.getInt("agent_count", -1);
		if (r.get("account").trim().isEmpty() || r.get("name").trim().isEmpty() || r.get("introduce").trim().isEmpty()) {
			return ApiServer.fail("请填写完整的品牌信息");
		}
		if (agents < 0) {
			return ApiServer.fail("代理商数量格式不正确");
		}
		String logo;
		if (r.files.containsKey("logo") && r.files.get("logo").length > 0) {
			logo = server.store(r, r.files.get("logo"), r.fileNames.get("logo"));
		} else if (!r.get("src").isEmpty()) {
			logo = r.get("src");
		} else {
			return ApiServer.fail("请上传品牌logo");
		}
		Brand b = brandOf(u);
		if (b == null) {
			b = new Brand();
			b.id = server.nextId();
			brands.add(b);
		}
		b.uid = u.id;
		b.status = APPLIED;
		b.logo = logo;
		b.account = r.get("account").trim();
		b.name = r.get("name").trim();
		b.introduce = r.get("introduce").trim();
		b.agentCount = agents;
		return ApiServer.ok();
	}

	private static Comparator<Post> newestFirst() {
		return Comparator.comparingInt((Post p) -> p.pubTime).thenComparingInt(p -> p.id).reversed();
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}
}
