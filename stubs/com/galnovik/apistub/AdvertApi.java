// Part of the API server stand-in (see ApiServer): the calls for adverts, hot articles and insert-and-share.
// Each user keeps up to 4 adverts; a new or edited one waits in review (status 2) until the admin's review, which
// judges it by the seed's rules on its title (status 1 refused, 3 passed). One passed advert per user is the
// default (is_default 2, the others 1). Hot articles come from the seed (advert.json "hot"); News/Add stores
// an article and advert pairing and answers a page of this server's own that shows both.
package com.galnovik.apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AdvertApi {

	public static final int MAX_ADVERTS = 4;
	public static final int IN_REVIEW = 2, PASSED = 3;

	/** One advert as Ad/Ad lists it (field names as AdvertListInfo.AdvertInfo reads them). */
	public static class Ad {
		public int id;
		public String title;
		public String detail;
		public String url;
		public String pic;
		public int status = IN_REVIEW;
		public int is_default = 1;
		transient int uid;
		transient long submitted;
	}

	/** One hot article as the list sends it (field names as ArticleListInfo.ArticleInfo reads them). */
	public static class Article {
		public int id;
		public String title;
		public String content;
		public String pic;
		public String url;
		public int add_time;
	}

	/** An article shared with an advert inserted (News/Add). */
	public static class Pairing {
		public int id;
		public int uid;
		public int nid;
		public int aid;
		public String url;
	}

	private final ApiServer server;
	/** All adverts, oldest first. */
	public final List<Ad> ads = new ArrayList<Ad>();
	public final Map<Integer, Pairing> pairings = new ConcurrentHashMap<Integer, Pairing>();

	AdvertApi(ApiServer server) {
		this.server = server;
		server.route("Ad/Ad", r -> {
			if (server.user(r) == null) {
				return ApiServer.fail("请先登录");
			}
			List<Ad> mine = adsOf(r.getInt("uid", 0));
			return mine.isEmpty() ? ApiServer.fail("您还没有添加广告") : ApiServer.ok("ad", mine);
		});
		server.route("Ad/SetDefault", r -> {
			Ad ad = own(r, r.getInt("aid", 0));
			if (ad == null || ad.status != PASSED) {
				return ApiServer.fail("只有审核通过的广告才能设为默认");
			}
			synchronized (ads) {
				for (Ad other : adsOf(ad.uid)) {
					other.is_default = other == ad ? 2 : 1;
				}
			}
			return ApiServer.ok();
		});
		server.route("Ad/Del", r -> {
			Ad ad = own(r, r.getInt("aid", 0));
			if (ad == null) {
				return ApiServer.fail("广告不存在");
			}
			synchronized (ads) {
				ads.remove(ad);
				settle(ad.uid);
			}
			return ApiServer.ok();
		});
		// multipart from CreateAdvertActivity: uid, title, url, detail, the picture as file "pic" or the kept one as
		// "src", and "id" when an advert is edited
		server.route("Ad/Add", r -> {
			ApiServer.User user = server.user(r);
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			String pic = r.files.containsKey("pic") ? server.store(r, r.files.get("pic"), r.fileNames.get("pic")) : r.get("src");
			if (!r.get("id").isEmpty()) {
				Ad ad = own(r, r.getInt("id", 0));
				if (ad == null) {
					return ApiServer.fail("广告不存在");
				}
				synchronized (ads) {
					fill(ad, r.get("title"), r.get("detail"), r.get("url"), pic);
					settle(ad.uid);
				}
				return ApiServer.ok();
			}
			synchronized (ads) {
				if (adsOf(user.id).size() >= MAX_ADVERTS) {
					return ApiServer.fail("您增加的数量超出限制,请清理数量后重新添加。");
				}
				add(user.id, r.get("title"), r.get("detail"), r.get("url"), pic);
			}
			return ApiServer.ok();
		});
		// the hot articles that ArticleInsertAdvertActivity lists, 10 a page
		server.route("News/Hot", r -> ApiServer.ok("list", ApiServer.page(articles(r.host), r)));
		server.route("News/View", r -> {
			Article a = article(r.host, r.getInt("id", 0));
			return a == null ? null : html(a, null);
		});
		server.route("News/Pic", r -> {
			int id = r.getInt("id", 0);
			BufferedImage image = new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(Color.getHSBColor((id % 12) / 12f, 0.35f, 0.9f));
			g.fillRect(0, 0, 200, 160);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return new ApiServer.Page("image/png", out.toByteArray());
		});
		// uid, nid (the article) and aid (the advert, absent when the user has no passed advert)
		server.route("News/Add", r -> {
			ApiServer.User user = server.user(r);
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			Article a = article(r.host, r.getInt("nid", 0));
			if (a == null) {
				return ApiServer.fail("文章不存在");
			}
			Ad ad = null;
			if (!r.get("aid").isEmpty()) {
				ad = own(r, r.getInt("aid", 0));
				if (ad == null || ad.status != PASSED) {
					return ApiServer.fail("该广告未通过审核");
				}
			}
			Pairing p = new Pairing();
			p.id = server.nextId();
			p.uid = user.id;
			p.nid = a.id;
			p.aid = ad == null ? 0 : ad.id;
			p.url = "http://" + r.host + ApiServer.API + "News/Page?id=" + p.id + "&nid=" + p.nid + "&aid=" + p.aid;
			pairings.put(p.id, p);
			return ApiServer.ok("url", p.url);
		});
		// the shared page: the article with the advert below it
		server.route("News/Page", r -> {
			Pairing p = pairings.get(r.getInt("id", 0));
			if (p == null) {
				return null;
			}
			Ad ad = null;
			synchronized (ads) {
				for (Ad each : ads) {
					if (each.id == p.aid) {
						ad = each;
					}
				}
			}
			return html(article(r.host, p.nid), ad);
		});
	}

	/** A new advert of the user, in review. */
	public Ad add(int uid, String title, String detail, String url, String pic) {
		Ad ad = new Ad();
		ad.id = server.nextId();
		ad.uid = uid;
		fill(ad, title, detail, url, pic);
		synchronized (ads) {
			ads.add(ad);
		}
		return ad;
	}

	/** The admin's review: every advert waiting in review is judged now. */
	public void review() {
		synchronized (ads) {
			for (Ad ad : ads) {
				ad.submitted = 0;
			}
			for (Ad ad : new ArrayList<Ad>(ads)) {
				settle(ad.uid);
			}
		}
	}

	public List<Ad> adsOf(int uid) {
		synchronized (ads) {
			settle(uid);
			List<Ad> mine = new ArrayList<Ad>();
			for (Ad ad : ads) {
				if (ad.uid == uid) {
					mine.add(ad);
				}
			}
			return mine;
		}
	}

	private void fill(Ad ad, String title, String detail, String url, String pic) {
		ad.title = title;
		ad.detail = detail;
		ad.url = url;
		ad.pic = pic == null ? "" : pic;
		ad.status = IN_REVIEW;
		ad.is_default = 1;
		ad.submitted = System.currentTimeMillis();
	}

	private Ad own(ApiServer.Request r, int aid) {
		synchronized (ads) {
			for (Ad ad : ads) {
				if (ad.id == aid && ad.uid == r.getInt("uid", 0)) {
					return ad;
				}
			}
		}
		return null;
	}

	/**
	 * Judges the user's adverts whose review time (seed "review_seconds") is up, by the first seed rule whose word
	 * the title holds (else the seed's "passed" status), then keeps one default among the passed ones.
	 */
	private void settle(int uid) {
		JsonObject seed = server.seed("advert");
		long wait = seed.has("review_seconds") ? seed.get("review_seconds").getAsLong() * 1000 : 0;
		Ad firstPassed = null;
		boolean hasDefault = false;
		for (Ad ad : ads) {
			if (ad.uid != uid) {
				continue;
			}
			if (ad.status == IN_REVIEW && System.currentTimeMillis() - ad.submitted >= wait) {
				ad.status = seed.has("passed") ? seed.get("passed").getAsInt() : PASSED;
				if (seed.has("rules")) {
					for (JsonElement rule : seed.getAsJsonArray("rules")) {
						if (ad.title.contains(rule.getAsJsonObject().get("word").getAsString())) {
							ad.status = rule.getAsJsonObject().get("status").getAsInt();
							break;
						}
					}
				}
			}
			if (ad.status != PASSED) {
				ad.is_default = 1;
			} else if (ad.is_default == 2) {
				hasDefault = true;
			} else if (firstPassed == null) {
				firstPassed = ad;
			}
		}
		if (!hasDefault && firstPassed != null) {
			firstPassed.is_default = 2;
		}
	}

	/** The seed's hot articles, newest first, with their page and picture on this server. */
	public List<Article> articles(String host) {
		List<Article> list = new ArrayList<Article>();
		if (!server.seed("advert").has("hot")) {
			return list;
		}
		for (JsonElement e : server.seed("advert").getAsJsonArray("hot")) {
			JsonObject o = e.getAsJsonObject();
			Article a = new Article();
			a.id = o.get("id").getAsInt();
			a.title = o.get("title").getAsString();
			a.content = o.get("content").getAsString();
			a.add_time = o.get("add_time").getAsInt();
			a.url = "http://" + host + ApiServer.API + "News/View?id=" + a.id;
			a.pic = "http://" + host + ApiServer.API + "News/Pic?id=" + a.id;
			list.add(a);
		}
		list.sort((x, y) -> Integer.compare(y.add_time, x.add_time));
		return list;
	}

	private Article article(String host, int id) {
		for (Article a : articles(host)) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	private static ApiServer.Page html(Article a, Ad ad) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(a.title))
				.append("</title></head><body><h1>").append(esc(a.title)).append("</h1><p>").append(esc(a.content))
				.append("</p>");
		if (ad != null) {
			b.append("<a class=\"advert\" href=\"").append(esc(ad.url)).append("\"><img src=\"").append(esc(ad.pic))
					.append("\"><b>").append(esc(ad.title)).append("</b><span>").append(esc(ad.detail))
					.append("</span></a>");
		}
		return new ApiServer.Page("text/html; charset=utf-8",
				b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
