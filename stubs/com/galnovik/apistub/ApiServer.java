// Stand-in for the app's own API server (ConstantInfo.URL_HOME, http://test.api.example/kmws/api.php/...), which can't
// be had: a small HTTP server on 127.0.0.1 that the JVM's http proxy settings point the app at. It keeps its own
// in-memory state (users, uploads; each area's class below keeps the rest) and loads its seed data from stubs/seed/.
package com.galnovik.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

	public static final String API = "/kmws/api.php/";
	public static final String UPLOADS = "/kmws/uploads/";
	public static final long DAY = 24L * 3600 * 1000;

	/** One call of the app: answers the JSON object (a Map or bean) or a Page. */
	public interface Route {
		Object handle(Request r) throws Exception;
	}

	/** A raw reply, such as an HTML page or an uploaded file. */
	public static class Page {
		public final String type;
		public final byte[] body;

		public Page(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}

	public static class Request {
		public final String path;
		public final String host;
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();
		public final Map<String, String> fileNames = new HashMap<>();

		Request(String path, String host) {
			this.path = path;
			this.host = host;
		}

		public String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int getInt(String name, int def) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static class User {
		public int id;
		public String mobile;
		public String psw;
		public String username = "";
		public String headImg = "";
		/** End of VIP membership, ms; 0 for none. */
		public long vipEnd;
	}

	public final Map<Integer, User> users = new ConcurrentHashMap<>();
	/** What the server wrote to its log: each request's method and URI, and the SMS codes it sent. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	private final Map<String, Route> routes = new ConcurrentHashMap<>();
	private final File seedDir;
	private final int port;
	private final Gson gson = new Gson();
	private HttpServer http;
	private int nextId = 1;

	public final AccountApi account;
	public final HomeApi home;
	public final PayApi pay;
	public final EditorApi editor;
	public final AdvertApi advert;
	public final BrandApi brand;
	public final ProgramApi program;

	public ApiServer(int port) {
		this(port, new File("stubs/seed"));
	}

	public ApiServer(int port, File seedDir) {
		this.port = port;
		this.seedDir = seedDir;
		account = new AccountApi(this);
		home = new HomeApi(this);
		pay = new PayApi(this);
		editor = new EditorApi(this);
		advert = new AdvertApi(this);
		brand = new BrandApi(this);
		program = new ProgramApi(this);
	}

	/** Starts serving on 127.0.0.1. */
	public ApiServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	/** Registers a call; the path is matched case-insensitively after /kmws/api.php/. */
	public void route(String path, Route route) {
		routes.put(path.toLowerCase(Locale.ROOT), route);
	}

	public synchronized int nextId() {
		return nextId++;
	}

	public User user(Request r) {
		return users.get(r.getInt("uid", 0));
	}

	public User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	public User addUser(String mobile, String psw) {
		User u = new User();
		u.id = nextId();
		u.mobile = mobile;
		u.psw = psw;
		users.put(u.id, u);
		return u;
	}

	public static boolean isVip(User u) {
		return u != null && u.vipEnd > System.currentTimeMillis();
	}

	/** Reads stubs/seed/NAME.json; an empty object when there is none. */
	public JsonObject seed(String name) {
		File f = new File(seedDir, name + ".json");
		try {
			return f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
					.getAsJsonObject() : new JsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Keeps an uploaded file and answers the URL it is served back by. */
	public String store(Request r, byte[] data, String fileName) {
		String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
		String key = nextId() + ext;
		uploads.put(key, data);
		return "http://" + r.host + UPLOADS + key;
	}

	public byte[] upload(String url) {
		return uploads.get(url.substring(url.lastIndexOf('/') + 1));
	}

	public static Map<String, Object> ok(Object... keyValues) {
		return reply(1, "", keyValues);
	}

	public static Map<String, Object> fail(String info) {
		return reply(0, info);
	}

	public static Map<String, Object> reply(int status, String info, Object... keyValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("status", status);
		m.put("info", info);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	/** Page page_index (from 1) of a list, 10 to a page. */
	public static <T> List<T> page(List<T> all, Request r) {
		int from = (Math.max(1, r.getInt("page_index", 1)) - 1) * 10;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + 10)));
	}

	private void serve(HttpExchange ex) throws IOException {
		log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
		String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
		String host = ex.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = ex.getRequestURI().getHost();
		}
		Request r = new Request(path, host);
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			parse(ex, r);
			Object reply;
			if (path.startsWith(UPLOADS) && uploads.containsKey(path.substring(UPLOADS.length()))) {
				reply = new Page("application/octet-stream", uploads.get(path.substring(UPLOADS.length())));
			} else {
				Route route = path.startsWith(API) ? routes.get(path.substring(API.length()).toLowerCase(Locale.ROOT)) : null;
				reply = route == null ? null : route.handle(r);
			}
			if (reply == null) {
				code = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
			} else if (reply instanceof Page) {
				type = ((Page) reply).type;
				out = ((Page) reply).body;
			} else {
				out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parse(HttpExchange ex, Request r) throws IOException {
		parseForm(ex.getRequestURI().getRawQuery(), r.params);
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.UTF_8), r.params);
		}
	}

	private static void parseForm(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Request r) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				r.files.put(name, content);
				r.fileNames.put(name, fileName);
			} else if (name != null) {
				r.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static String attribute(String headers, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
