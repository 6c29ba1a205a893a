// Part of the API server stand-in (see ApiServer): the calls for the article editor. It serves the editor page itself
// (editor/edit: a small HTML page whose subques_my() posts the article to editor/save, then goes to the success URL
// http://www.baidu.com/?id=ID&title=T, or to http://www.qq.com on failure), keeps each user's articles, and serves
// each article's page (editor/view). Editing is for VIP members only (ApiServer.isVip).
package com.galnovik.apistub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorApi {

	public static class Article {
		public int id;
		public int uid;
		public String title = "";
		/** The HTML the editor page posted. */
		public String content = "";
		/** The link the article was made from. */
		public String origin = "";
		/** Where the article's own page is served. */
		public String url = "";
		/** Seconds. */
		public int addTime;
		/** 1 refused, 2 in review, 3 passed. */
		public int status = 2;
	}

	private static final String REFUSAL = "您还不是会员，开通会员后才能使用自助编辑器";
	private static final Pattern IMG = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

	public final Map<Integer, Article> articles = new ConcurrentHashMap<>();
	private final ApiServer server;

	EditorApi(ApiServer server) {
		this.server = server;
		server.route("Editor/index", r -> {
			boolean vip = ApiServer.isVip(server.user(r));
			String notice = server.seed("editor").has("notice") ? server.seed("editor").get("notice").getAsString() : "";
			return ApiServer.reply(1, vip ? "" : REFUSAL, "can", vip ? 1 : 0, "is_vip", vip ? 1 : 0, "notice", notice);
		});
		server.route("Editor/check_edit", r -> ApiServer.isVip(server.user(r)) ? ApiServer.ok() : ApiServer.fail(REFUSAL));
		server.route("editor/edit", this::editPage);
		server.route("editor/save", this::save);
		server.route("editor/upload", r -> ApiServer.isVip(server.user(r)) && r.files.containsKey("file")
				? ApiServer.ok("url", server.store(r, r.files.get("file"), r.fileNames.get("file"))) : ApiServer.fail("上传失败"));
		server.route("editor/view", this::viewPage);
		server.route("Editor/update", r -> {
			Article a = own(r);
			if (a == null) {
				return ApiServer.fail("文章不存在");
			}
			a.title = r.get("title");
			return ApiServer.ok();
		});
		server.route("Editor/del", r -> {
			Article a = own(r);
			if (a == null) {
				return ApiServer.fail("文章不存在");
			}
			articles.remove(a.id);
			return ApiServer.ok();
		});
		server.route("Editor/article", this::list);
	}

	/** The reviewer's decision on an article: passed (status 3) or refused (status 1). */
	public void review(int id, boolean passed) {
		articles.get(id).status = passed ? 3 : 1;
	}

	private Article own(ApiServer.Request r) {
		Article a = articles.get(r.getInt("id", 0));
		return a != null && server.user(r) != null && a.uid == server.user(r).id ? a : null;
	}

	/** The user's articles, newest first, 10 a page; an empty page is answered as a failure. */
	private Object list(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		List<Article> mine = new ArrayList<>();
		for (Article a : articles.values()) {
			if (user != null && a.uid == user.id) {
				mine.add(a);
			}
		}
		mine.sort((x, y) -> y.id - x.id);
		List<Map<String, Object>> list = new ArrayList<>();
		for (Article a : ApiServer.page(mine, r)) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", a.id);
			m.put("title", a.title);
			m.put("content", summary(a.content));
			m.put("pic", picture(a.content));
			m.put("url", a.url);
			m.put("origin", a.origin);
			m.put("add_time", a.addTime);
			m.put("status", a.status);
			list.add(m);
		}
		return list.isEmpty() ? ApiServer.fail("暂无文章") : ApiServer.ok("list", list);
	}

	/** What the editor page posts: a new article from the link, or new content for one of the user's own. */
	private Object save(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		if (!ApiServer.isVip(user)) {
			return ApiServer.fail(REFUSAL);
		}
		if (r.get("content").trim().isEmpty()) {
			return ApiServer.fail("请输入文章内容");
		}
		Article a = own(r);
		if (a == null) {
			a = new Article();
			a.id = server.nextId();
			a.uid = user.id;
			a.origin = r.get("url");
			a.addTime = (int) (System.currentTimeMillis() / 1000);
			a.url = "http://" + r.host + ApiServer.API + "editor/view?id=" + a.id;
			articles.put(a.id, a);
		}
		a.content = r.get("content");
		a.status = 2;
		return ApiServer.ok("id", a.id, "title", a.title);
	}

	private Object editPage(ApiServer.Request r) {
		Article a = own(r);
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>编辑文章</title>"
				+ "<style>body{margin:0;font-size:16px}#head{padding:8px;background:#f2f2f2;word-break:break-all}"
				+ "#content{min-height:300px;padding:10px;outline:none}#content img{max-width:100%}</style></head><body>"
				+ "<div id=\"head\"><a href=\"http://123.com\">修改链接</a> " + esc(r.get("url")) + "</div>"
				+ "<div id=\"content\" contenteditable=\"true\">" + (a == null ? "<p>请在这里编辑文章内容</p>" : a.content) + "</div>"
				+ "<p><input type=\"file\" id=\"pic\" accept=\"image/*\" onchange=\"upload(this)\"></p>"
				+ "<input type=\"hidden\" id=\"uid\" value=\"" + esc(r.get("uid")) + "\">"
				+ "<input type=\"hidden\" id=\"id\" value=\"" + (a == null ? "" : a.id) + "\">"
				+ "<input type=\"hidden\" id=\"url\" value=\"" + esc(a == null ? r.get("url") : a.origin) + "\">"
				+ "<script>\n"
				+ "function v(n){return encodeURIComponent(document.getElementById(n).value);}\n"
				+ "function upload(input){if(!input.files.length)return;var f=new FormData();"
				+ "f.append('uid',document.getElementById('uid').value);f.append('file',input.files[0]);"
				+ "var x=new XMLHttpRequest();x.open('POST','upload',true);x.onload=function(){var r=JSON.parse(x.responseText);"
				+ "if(r.status==1){var i=document.createElement('img');i.src=r.url;document.getElementById('content').appendChild(i);}};"
				+ "x.send(f);}\n"
				+ "function subques_my(){var x=new XMLHttpRequest();x.open('POST','save',true);"
				+ "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
				+ "x.onreadystatechange=function(){if(x.readyState!=4)return;var r=null;try{r=JSON.parse(x.responseText);}catch(e){}"
				+ "location.href=r&&r.status==1?'http://www.baidu.com/?id='+r.id+'&title='+encodeURIComponent(r.title):'http://www.qq.com';};"
				+ "x.send('uid='+v('uid')+'&id='+v('id')+'&url='+v('url')+'&content='"
				+ "+encodeURIComponent(document.getElementById('content').innerHTML));}\n"
				+ "</script></body></html>";
		return new ApiServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private Object viewPage(ApiServer.Request r) {
		Article a = articles.get(r.getInt("id", 0));
		if (a == null) {
			return null;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(a.title) + "</title>"
				+ "<style>img{max-width:100%}</style></head><body><h2>" + esc(a.title) + "</h2>" + a.content + "</body></html>";
		return new ApiServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** The text of the article without its tags, at most 60 characters. */
	private static String summary(String html) {
		String text = html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
		return text.length() > 60 ? text.substring(0, 60) : text;
	}

	/** The article's first picture, or "". */
	private static String picture(String html) {
		Matcher m = IMG.matcher(html);
		return m.find() ? m.group(1) : "";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
