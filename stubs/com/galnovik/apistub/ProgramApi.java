// Part of the API server stand-in (see ApiServer): the calls for programs (Project/...). Each user's programs have
// content, remark (mark), pictures and times. A program written from a brand's post (saved with its brand_id, and the
// post's pictures in pic) is in the history (Project/History); one written from scratch is in my programs
// (Project/Project). Lists are newest first, 10 a page; an empty page answers status 0 "暂无数据".
package com.galnovik.apistub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProgramApi {

	/** pub_type of a program written from a brand's post */
	public static final int HISTORY = 1;
	/** pub_type of a program written from scratch */
	public static final int MINE = 2;

	/** One program, with the field names jsondata.PublishInfo.PublishItemInfo reads. */
	public static class Program {
		public int id;
		public int uid;
		public String content;
		public String mark;
		/** Pictures, comma-separated URLs; thumb_pic the same list for the rows. */
		public String pic;
		public String thumb_pic;
		/** When written, and when last saved. */
		public String add_time;
		public String pub_time;
		public int pub_type;
	}

	public final Map<Integer, Program> programs = new ConcurrentHashMap<>();
	private final ApiServer server;

	ProgramApi(ApiServer server) {
		this.server = server;
		server.route("Project/History", r -> list(r, HISTORY));
		server.route("Project/Project", r -> list(r, MINE));
		server.route("Project/del", this::del);
		server.route("Project/Save", this::save);
	}

	/** Writes a new program for the user. */
	public Program add(int uid, int type, String content, String mark, String pic) {
		Program p = new Program();
		p.id = server.nextId();
		p.uid = uid;
		p.pub_type = type;
		p.content = content;
		p.mark = mark;
		p.pic = pic;
		p.thumb_pic = pic;
		p.add_time = now();
		p.pub_time = p.add_time;
		programs.put(p.id, p);
		return p;
	}

	/** The user's programs of the type, newest first. */
	public List<Program> of(int uid, int type) {
		List<Program> out = new ArrayList<>();
		for (Program p : programs.values()) {
			if (p.uid == uid && p.pub_type == type) {
				out.add(p);
			}
		}
		out.sort((a, b) -> b.id - a.id);
		return out;
	}

	private Object list(ApiServer.Request r, int type) {
		ApiServer.User user = server.user(r);
		if (user == null) {
			return ApiServer.fail("用户不存在");
		}
		List<Program> page = ApiServer.page(of(user.id, type), r);
		return page.isEmpty() ? ApiServer.fail("暂无数据") : ApiServer.ok("list", page);
	}

	private Object del(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		Program p = programs.get(r.getInt("id", 0));
		if (user == null || p == null || p.uid != user.id) {
			return ApiServer.fail("方案不存在");
		}
		programs.remove(p.id);
		return ApiServer.ok();
	}

	/** A new program (no id; brand_id when written from a brand's post), or an update of the user's program id. */
	private Object save(ApiServer.Request r) {
		ApiServer.User user = server.user(r);
		if (user == null) {
			return ApiServer.fail("用户不存在");
		}
		if (r.get("content").trim().isEmpty()) {
			return ApiServer.fail("请输入方案内容");
		}
		int id = r.getInt("id", 0);
		if (id == 0) {
			Program p = add(user.id, r.getInt("brand_id", 0) > 0 ? HISTORY : MINE, r.get("content"), r.get("mark"),
					r.get("pic"));
			return ApiServer.ok("id", p.id);
		}
		Program p = programs.get(id);
		if (p == null || p.uid != user.id) {
			return ApiServer.fail("方案不存在");
		}
		p.content = r.get("content");
		p.mark = r.get("mark");
		p.pub_time = now();
		return ApiServer.ok("id", p.id);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
