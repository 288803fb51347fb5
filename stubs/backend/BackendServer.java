/*
 * A small replacement for the app's backend server, written from the app's callers (the request
 * sites and their callbacks), not from the original service. It answers the API on
 * api.*.example/vk_app_api/* from the seed catalogue backend/catalogue.json, keeps per-user state
 * while it runs (keyed on "userid", else "deviceId"), takes the usage-log upload
 * (log.analytics.example/asal.gif), and serves what the data points at: the video pages, their
 * media segments (with Range), the pictures, the update apk and the www pages.
 * It listens on 127.0.0.1 and is reached as an HTTP proxy, so requests carry the app's absolute URLs; an https
 * request comes as CONNECT, whose TLS ends here with a certificate the backend makes for the app's hosts.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {

	/** The APPID meta-data the app restores answers with (StringHelper.restoreText). */
	static final int APPID = 101;
	static final String MEDIA = "http://media.videoapp.example/seg/";
	static final int SEGMENT_BYTES = 16384;
	/** The hosts the app names, the certificate's subjectAltName entries. */
	static final String HOSTS = "api.videoapp.example,api.videoservice.example,api.video-app.example,api.video.example,api.kidsvideo.example,"
			+ "api.videoshare.example,log.analytics.example,www.videoapp.example,www.video-app.example,img.videoapp.example,media.videoapp.example";
	/** Password of the certificate's key store (PKCS12), which clients also take as their trust store. */
	public static final String PASSWORD = "backend";
	private static File keyStore;

	/** Per-user state (a logged-in user, else a device). */
	static class State {
		final Set<Integer> subs = new LinkedHashSet<Integer>();
		final Map<Long, Integer> votes = new HashMap<Long, Integer>();
		final List<JSONObject> feedback = new ArrayList<JSONObject>();
		final Set<Long> pushed = new HashSet<Long>();
		final Map<String, Integer> cursors = new HashMap<String, Integer>();
		int streak, gold;
		String lastSign, name;
	}

	private final HttpServer server;
	private final ServerSocket proxy;
	private final SSLContext tls;
	private final ExecutorService pool;
	final JSONObject cat;
	final List<JSONObject> categories = new ArrayList<JSONObject>(), channels = new ArrayList<JSONObject>(), videos = new ArrayList<JSONObject>();
	final Map<String, State> users = new HashMap<String, State>();
	final Map<String, Long> accounts = new HashMap<String, Long>();	// "uid/userSource" -> userid
	final Map<String, String> names = new HashMap<String, String>();	// nickname -> state key
	final Map<String, Integer> plays = new HashMap<String, Integer>();	// "all:id" and "<day>:id" video starts from the logs
	final Map<String, Integer> searches = new HashMap<String, Integer>();
	final Map<String, Integer> shares = new HashMap<String, Integer>();
	final List<String[]> logs = new ArrayList<String[]>();
	final Set<String> cleartext = ConcurrentHashMap.newKeySet();	// paths asked for as plain http, not through the TLS tunnel
	long nextUserid = 10001;

	private BackendServer(int port) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("catalogue.json");
		cat = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		for (Object o : cat.getJSONArray("categories")) categories.add((JSONObject) o);
		for (Object o : cat.getJSONArray("channels")) channels.add((JSONObject) o);
		for (Object o : cat.getJSONArray("videos")) videos.add((JSONObject) o);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
		try (InputStream ks = new FileInputStream(keyStore())) {
			KeyStore k = KeyStore.getInstance("PKCS12");
			k.load(ks, PASSWORD.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(k, PASSWORD.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
		} catch (Exception e) {
			throw new IOException(e);
		}
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		pool.execute(this::accept);
	}

	/** The backend's key store, made once a process (keytool, into a temp folder): a self-signed key for HOSTS. */
	public static synchronized File keyStore() {
		if (keyStore == null) {
			try {
				File ks = new File(Files.createTempDirectory("backend").toFile(), "backend.p12");
				Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
						"-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
						"-validity", "3650", "-dname", "CN=backend", "-ext", "SAN=dns:" + HOSTS.replace(",", ",dns:"))
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
				if (p.waitFor() != 0) throw new IOException("keytool failed: " + p.exitValue());
				keyStore = ks;
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return keyStore;
	}

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			proxy.close();
		} catch (IOException e) {
			// closed
		}
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("backend listening on 127.0.0.1:" + s.port());
	}

	// ---------------------------------------------------------------- HTTP

	/** The proxy port: each connection goes on to the HTTP server, a CONNECT one after the 200 and the TLS handshake. */
	private void accept() {
		while (!proxy.isClosed()) {
			try {
				Socket s = proxy.accept();
				pool.execute(() -> tunnel(s));
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void tunnel(Socket client) {
		try (Socket c = client; Socket inner = new Socket("127.0.0.1", server.getAddress().getPort())) {
			c.setTcpNoDelay(true);
			inner.setTcpNoDelay(true);
			InputStream in = c.getInputStream();
			OutputStream out = c.getOutputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b) {
				if ((b = in.read()) < 0) return;
				head.write(b);
			}
			if (head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), true);
				s.setUseClientMode(false);
				in = s.getInputStream();
				out = s.getOutputStream();
			} else {
				inner.getOutputStream().write(head.toByteArray());
			}
			InputStream from = in;
			pool.execute(() -> pipe(from, inner));
			inner.getInputStream().transferTo(out);
		} catch (IOException e) {
			// either side closed
		}
	}

	/** Copies the client's bytes to the HTTP server until either side closes, then closes the server's side. */
	static void pipe(InputStream in, Socket inner) {
		try (Socket i = inner) {
			in.transferTo(i.getOutputStream());
		} catch (IOException e) {
			// either side closed
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestURI().isAbsolute()) cleartext.add(path);
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			if (path.startsWith("/vk_app_api/")) {
				String body = answer(p);
				send(ex, 200, "text/plain;charset=utf-8", body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/asal.gif")) {
				upload(p);
				send(ex, 200, "image/gif", new byte[0]);
			} else if (path.matches("/v/\\d+\\.html") && video(Long.parseLong(path.replaceAll("\\D", ""))) != null) {
				send(ex, 200, "text/html;charset=utf-8", html(video(Long.parseLong(path.replaceAll("\\D", "")))).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/seg/")) {
				byte[] b = segment(path);
				if (b == null) send(ex, 404, "text/plain", new byte[0]);
				else ranged(ex, path.endsWith(".mp4") ? "video/mp4" : "application/x-mpegURL", b);
			} else if (path.endsWith(".apk")) {
				ranged(ex, "application/vnd.android.package-archive", filler(path.hashCode(), 65536));
			} else if (path.matches(".*\\.(png|jpg|jpeg)")) {
				send(ex, 200, "image/png", picture(path.substring(path.lastIndexOf('/') + 1)));
			} else if (cat.getJSONObject("pages").containsKey(path)) {
				send(ex, 200, "text/html;charset=utf-8", cat.getJSONObject("pages").getString(path).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 200, "text/plain", new byte[0]);
		} finally {
			ex.close();
		}
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<String, String>();
		if (s == null) return m;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0) {
			OutputStream o = ex.getResponseBody();
			o.write(b);
			o.close();
		}
	}

	/** Whole body (200) or the asked byte range (206 with Content-Range), as a resumed download asks. */
	static void ranged(HttpExchange ex, String type, byte[] b) throws IOException {
		String range = ex.getRequestHeaders().getFirst("Range");
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range == null || !range.startsWith("bytes=")) {
			send(ex, 200, type, b);
			return;
		}
		String[] r = range.substring(6).split("-", 2);
		int from = r[0].isEmpty() ? Math.max(0, b.length - Integer.parseInt(r[1].trim())) : Integer.parseInt(r[0].trim());
		int to = r[0].isEmpty() || r[1].trim().isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(r[1].trim()));
		if (from >= b.length || from > to) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
			send(ex, 416, type, new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
		byte[] part = new byte[to - from + 1];
		System.arraycopy(b, from, part, 0, part.length);
		send(ex, 206, type, part);
	}

	/** The inverse of StringHelper.restoreText for APPID 101: "0" (no shuffle) + Base64 + a dropped filler, with a filler at index APPID%9. */
	static String encode(String json) {
		String s = "0" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "x";
		int r = APPID % 9;
		return s.substring(0, r) + "y" + s.substring(r);
	}

	// ---------------------------------------------------------------- API

	/** The encoded ResultModel for one API request; null (an empty body) for an unknown method. */
	synchronized String answer(Map<String, String> p) {
		String m = p.get("method");
		Object json = api(m == null ? "" : m, p, user(p));
		if (json == null) {
			System.err.println("backend: unknown method " + m);
			return null;
		}
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("respcode", 200);
		result.put("json", json instanceof String ? json : JSON.toJSONString(json));
		return encode(JSON.toJSONString(result));
	}

	/** The ResultModel json of a method: a String is sent as is, anything else as its JSON text. */
	Object api(String m, Map<String, String> p, State u) {
		switch (m) {
		// launch (StartActivity), push (PushService)
		case "vk.app.sysTime":
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			t.put("sysTime", String.valueOf(System.currentTimeMillis()));
			t.put("channels", JSON.toJSONString(channelsOf(u.subs)));
			return t;
		case "vk.app.adConfig":
			return cat.getJSONObject("adConfig");
		case "vk.app.version":
			return cat.getJSONObject("version");
		case "vk.app.autoDownload":
			List<JSONObject> pick = u.subs.isEmpty() ? ranking(1) : sorted(v -> u.subs.contains(v.getInteger("cid")), newest());
			int n = Math.min(cat.getIntValue("autoDownload"), pick.size()), day = (int) (System.currentTimeMillis() / 86400000L);
			List<JSONObject> daily = new ArrayList<JSONObject>();
			for (int i = 0; i < n; i++) daily.add(out(pick.get((day * n + i) % pick.size())));
			return daily;
		case "vk.app.push":
			for (JSONObject v : sorted(v -> !u.pushed.contains(v.getLong("itemId")), newest())) {
				u.pushed.add(v.getLong("itemId"));
				return out(v);
			}
			return "null";
		// categories and channels
		case "vk.app.categoryList":
			return categories;
		case "vk.app.category.channelList":	// a full page fills 4 rows of 4: CategoryActivity stops paging under 4 rows
			return page(channelsWhere(c -> c.getString("categoryId").equals(p.get("categoryId"))), p, num(p, "pageSize", num(p, "size", 16)));
		case "vk.app.channel.recommender":
		case "vk.app.search.channelHots":
			List<JSONObject> hot = channelsWhere(c -> true);
			hot.sort(Comparator.comparing((JSONObject c) -> c.getInteger("subscribeAll")).reversed());
			return hot.subList(0, Math.min(num(p, "size", 4), hot.size()));
		case "vk.app.channel.info":
			return channel(num(p, "channelId", 0)) == null ? "null" : channelOut(channel(num(p, "channelId", 0)));
		case "vk.app.channel.subscribe":
			if (channel(num(p, "channelId", 0)) == null) return "fail";
			if ("1".equals(p.get("optType"))) u.subs.add(num(p, "channelId", 0));
			else u.subs.remove(num(p, "channelId", 0));
			return "ok";
		case "vk.app.advert":
			return cat.getJSONObject("adConfig").getIntValue("isShow") == 1 ? cat.getJSONObject("advert") : "null";
		// video lists
		case "vk.app.home.recommender":
			List<Object> blocks = new ArrayList<Object>();
			for (JSONObject c : page(categories, p, num(p, "pageSize", 3))) {
				Map<String, Object> b = new LinkedHashMap<String, Object>();
				b.put("category", c);
				List<JSONObject> chs = channelsWhere(x -> x.getInteger("categoryId").equals(c.getInteger("categoryId")));
				b.put("channleList", chs.subList(0, Math.min(4, chs.size())));
				List<JSONObject> vs = sorted(v -> c.getInteger("categoryId").equals(categoryOf(v)), newest());
				b.put("videoList", outs(vs.subList(0, Math.min(num(p, "videoSize", 5), vs.size()))));
				blocks.add(b);
			}
			return blocks;
		case "vk.app.recommender":
			Integer rc = num(p, "channelId", 0);
			List<JSONObject> rec = sorted(v -> rc == 0 || rc.equals(categoryOf(v)), Comparator.comparing((JSONObject v) -> count(v, "like", 1)).reversed());
			if (rec.isEmpty()) rec = sorted(v -> true, Comparator.comparing((JSONObject v) -> count(v, "like", 1)).reversed());
			int size = Math.min(num(p, "size", 6), rec.size()), from = u.cursors.getOrDefault(rc + "/" + size, 0);
			u.cursors.put(rc + "/" + size, (from + size) % rec.size());
			List<JSONObject> recs = new ArrayList<JSONObject>();
			for (int i = 0; i < size; i++) recs.add(out(rec.get((from + i) % rec.size())));
			return recs;
		case "vk.app.ranking":
			return outs(page(ranking(num(p, "type", 1)), p, num(p, "size", 10)));
		case "vk.app.channel.videoList":
			return outs(page(sorted(v -> v.getString("cid").equals(p.get("channelId")), newest()), p, num(p, "size", 10)));
		case "vk.app.category.videoList":
			Integer cc = num(p, "categoryId", 0);
			return outs(page(sorted(v -> cc == 0 || cc.equals(categoryOf(v)), newest()), p, num(p, "size", 10)));
		case "vk.app.video.flow":
			JSONObject first = video(num(p, "videoId", 0));
			Integer fc = num(p, "channelId", first == null ? 0 : first.getInteger("cid"));
			List<JSONObject> flow = sorted(v -> v != first && fc.equals(v.getInteger("cid")), newest());
			flow.addAll(sorted(v -> v != first && !fc.equals(v.getInteger("cid")), newest()));
			if (first != null) flow.add(0, first);
			return outs(page(flow, p, num(p, "size", 10)));
		// search
		case "vk.app.new.search":
			String key = p.getOrDefault("key", "").trim().toLowerCase();
			List<JSONObject> found = key.isEmpty() ? new ArrayList<JSONObject>() : sorted(v -> (v.getString("title") + v.getString("memo") + v.getString("tags")
					+ channel(v.getInteger("cid")).getString("cidName")).toLowerCase().contains(key), newest());
			if (!found.isEmpty() && num(p, "page", 1) == 1) searches.merge(p.get("key").trim(), 1, Integer::sum);
			return outs(page(found, p, num(p, "size", 10)));
		case "vk.app.search.channel":
			String ck = p.getOrDefault("key", "").trim().toLowerCase();
			return channelsWhere(c -> !ck.isEmpty() && (c.getString("cidName") + c.getString("memo")).toLowerCase().contains(ck));
		case "vk.app.searchTip":
			String tk = p.getOrDefault("key", "").trim().toLowerCase();
			Set<String> tips = new LinkedHashSet<String>();
			for (String s : words()) if (!tk.isEmpty() && s.toLowerCase().contains(tk) && tips.size() < 10) tips.add(s);
			return tips;
		case "vk.app.searchHots":
			List<String> hots = new ArrayList<String>(cat.getJSONArray("hots").toJavaList(String.class));
			for (String s : searches.keySet()) if (!hots.contains(s)) hots.add(s);
			hots.sort(Comparator.comparing((String s) -> searches.getOrDefault(s, 0)).reversed());
			return "\"" + JSON.toJSONString(hots.subList(0, Math.min(10, hots.size()))) + "\"";
		// likes and shares
		case "vk.app.user.videoLike":
			if (video(num(p, "itemId", 0)) != null) u.votes.putIfAbsent((long) num(p, "itemId", 0), num(p, "type", 1));
			// one vote per user and video; answered with the new counts, as below
		case "vk.app.videoLike":
			JSONObject lv = video(num(p, "itemId", 0));
			if (lv == null) return "null";
			Map<String, Object> likes = new LinkedHashMap<String, Object>();
			likes.put("like", count(lv, "like", 1));
			likes.put("dislike", count(lv, "dislike", 0));
			return likes;
		case "vk.app.share":
			shares.merge(p.getOrDefault("shareUrl", ""), 1, Integer::sum);
			return "ok";
		// user
		case "vk.app.user.login":
			JSONObject info = JSON.parseObject(p.get("userInfo"));
			String account = info.getString("uid") + "/" + info.getString("userSource");
			Long id = accounts.computeIfAbsent(account, a -> nextUserid++);
			State us = state("u" + id);
			us.subs.addAll(u.subs);
			if (us.name == null && info.getString("screenName") != null && !names.containsKey(info.getString("screenName"))) {
				us.name = info.getString("screenName");
				names.put(us.name, "u" + id);
			}
			JSONObject ul = new JSONObject(new LinkedHashMap<String, Object>());
			ul.put("userid", id);
			ul.put("username", us.name != null ? us.name : info.getString("screenName"));
			for (String k : new String[] {"ico", "uid", "userSource", "gender", "screenName", "createDt"}) ul.put(k, info.get(k));
			return ul;
		case "vk.app.user.updateName":
			String nn = p.getOrDefault("userName", "").trim(), owner = names.get(nn), me = key(p);
			if (nn.isEmpty()) return "0";
			if (owner != null && !owner.equals(me)) return "-2";
			names.remove(u.name);
			u.name = nn;
			names.put(nn, me);
			return "1";
		case "vk.app.user.gold":
			Map<String, Object> g = new LinkedHashMap<String, Object>();
			g.put("userStat", JSON.toJSONString(stat(p, u)));
			g.put("signGold", JSON.toJSONString(cat.getJSONObject("signGold")));
			return g;
		case "vk.app.user.signIn":
			Map<String, Object> sg = new LinkedHashMap<String, Object>();
			String today = day(0);
			if (today.equals(u.lastSign)) {
				sg.put("error", "今天已经签到过了");
				return sg;
			}
			u.streak = day(-1).equals(u.lastSign) ? u.streak % 7 + 1 : 1;
			u.lastSign = today;
			u.gold += cat.getJSONObject("signGold").getIntValue(String.valueOf(u.streak));
			sg.put("userStat", JSON.toJSONString(stat(p, u)));
			return sg;
		// feedback
		case "vk.app.feedback":
			String ask = p.getOrDefault("content", "").trim();
			if (ask.isEmpty()) return "fail";
			String reply = cat.getString("defaultAnswer");
			for (Object o : cat.getJSONArray("answers")) {
				for (Object w : ((JSONObject) o).getJSONArray("keys")) if (ask.contains((String) w)) reply = ((JSONObject) o).getString("answer");
			}
			JSONObject q = new JSONObject(new LinkedHashMap<String, Object>());
			q.put("ask", ask);
			q.put("answer", reply);
			u.feedback.add(0, q);
			return "ok";
		case "vk.app.feedbackList":
			return u.feedback;
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- data

	static String key(Map<String, String> p) {
		String id = p.get("userid");
		return id != null && !id.isEmpty() && !"null".equals(id) ? "u" + id : "d" + p.get("deviceId");
	}

	State user(Map<String, String> p) {
		return state(key(p));
	}

	State state(String key) {
		return users.computeIfAbsent(key, k -> new State());
	}

	static String day(int offset) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	static Integer num(Map<String, String> p, String k, Integer def) {
		try {
			return Integer.valueOf(p.get(k).trim());
		} catch (Exception e) {
			return def;
		}
	}

	Map<String, Object> stat(Map<String, String> p, State u) {
		Map<String, Object> s = new LinkedHashMap<String, Object>();
		if (key(p).startsWith("u")) s.put("userid", Long.valueOf(key(p).substring(1)));
		s.put("checkCount", day(0).equals(u.lastSign) || day(-1).equals(u.lastSign) ? u.streak : 0);
		s.put("gold", u.gold);
		s.put("scores", u.gold);
		s.put("isCheck", day(0).equals(u.lastSign) ? 0 : 1);	// >0: the sign-in button is enabled
		return s;
	}

	JSONObject channel(Integer cid) {
		for (JSONObject c : channels) if (c.getInteger("cid").equals(cid)) return c;
		return null;
	}

	JSONObject video(long itemId) {
		for (JSONObject v : videos) if (v.getLongValue("itemId") == itemId) return v;
		return null;
	}

	Integer categoryOf(JSONObject v) {
		return channel(v.getInteger("cid")).getInteger("categoryId");
	}

	/** A channel as the app reads it, with live subscriber and video counts. */
	JSONObject channelOut(JSONObject c) {
		JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(c));
		int all = c.getIntValue("subscribeAll");
		for (State s : users.values()) if (s.subs.contains(c.getInteger("cid"))) all++;
		o.put("subscribeAll", all);
		o.put("vidCount", sorted(v -> v.getInteger("cid").equals(c.getInteger("cid")), newest()).size());
		o.put("subscribe", (all >= 10000 ? String.format("%.1f万+", all / 10000.0) : String.valueOf(all)) + "订阅");
		return o;
	}

	List<JSONObject> channelsWhere(Predicate<JSONObject> f) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : channels) if (f.test(c)) l.add(channelOut(c));
		return l;
	}

	List<JSONObject> channelsOf(Set<Integer> cids) {
		return channelsWhere(c -> cids.contains(c.getInteger("cid")));
	}

	/** Base count from the catalogue plus this run's votes of the given type. */
	int count(JSONObject v, String field, int type) {
		int n = v.getIntValue(field);
		for (State s : users.values()) if (Integer.valueOf(type).equals(s.votes.get(v.getLong("itemId")))) n++;
		return n;
	}

	/** A video as the app reads it: the catalogue fields, live like counts and its channel. */
	JSONObject out(JSONObject v) {
		JSONObject o = new JSONObject(new LinkedHashMap<String, Object>(v));
		o.remove("cid");
		o.remove("plays");
		o.remove("todayPlays");
		o.put("like", count(v, "like", 1));
		o.put("dislike", count(v, "dislike", 0));
		o.put("channel", channelOut(channel(v.getInteger("cid"))));
		return o;
	}

	List<JSONObject> outs(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject v : l) r.add(out(v));
		return r;
	}

	List<JSONObject> sorted(Predicate<JSONObject> f, Comparator<JSONObject> order) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject v : videos) if (f.test(v)) l.add(v);
		l.sort(order);
		return l;
	}

	static Comparator<JSONObject> newest() {
		return Comparator.comparing((JSONObject v) -> v.getLong("publicDate")).reversed();
	}

	/** type 1: today's plays; else all-time plays; each the catalogue's figure plus starts seen in the uploaded logs. */
	List<JSONObject> ranking(int type) {
		String field = type == 1 ? "todayPlays" : "plays", prefix = type == 1 ? day(0) : "all";
		return sorted(v -> true, Comparator.comparing((JSONObject v) -> v.getIntValue(field) + plays.getOrDefault(prefix + ":" + v.getLong("itemId"), 0)).reversed());
	}

	static <T> List<T> page(List<T> l, Map<String, String> p, int size) {
		int from = Math.max(0, (num(p, "page", 1) - 1) * size);
		return from >= l.size() ? new ArrayList<T>() : new ArrayList<T>(l.subList(from, Math.min(l.size(), from + size)));
	}

	/** Search suggestions: video titles, channel names and hot words. */
	List<String> words() {
		List<String> w = new ArrayList<String>();
		for (JSONObject v : videos) w.add(v.getString("title"));
		for (JSONObject c : channels) w.add(c.getString("cidName"));
		w.addAll(cat.getJSONArray("hots").toJavaList(String.class));
		return w;
	}

	/** Stores an uploaded batch and counts its video starts (p18 201, item id p22) for the rankings. */
	synchronized void upload(Map<String, String> p) {
		logs.add(new String[] {p.get("base"), p.get("json")});
		try {
			for (Object o : JSON.parseArray(p.get("json"))) {
				JSONObject e = (JSONObject) o;
				if (e.getIntValue("p18") == 201 && e.get("p22") != null) {
					plays.merge("all:" + e.getLongValue("p22"), 1, Integer::sum);
					plays.merge(day(0) + ":" + e.getLongValue("p22"), 1, Integer::sum);
				}
			}
		} catch (Exception e) {
			System.err.println("backend: unreadable log batch " + e);
		}
	}

	// ---------------------------------------------------------------- media

	static int seconds(JSONObject v) {
		int s = 0;
		for (String t : v.getString("seconds").split(":")) s = s * 60 + Integer.parseInt(t);
		return s;
	}

	/** A video's segment URLs: m3u8 over an hour (as VallarexApp.getVideoSuffix picks), else mp4; one per 5 (mp4) or 15 (m3u8) minutes. */
	static List<String> segments(JSONObject v) {
		int s = seconds(v), len = s > 3600 ? 900 : 300;
		List<String> l = new ArrayList<String>();
		for (int i = 1; i == 1 || (i - 1) * len < s; i++) l.add(MEDIA + v.getLong("itemId") + "/" + i + (s > 3600 ? ".m3u8" : ".mp4"));
		return l;
	}

	/** The video's page (Video.html), naming its media segments in play order. */
	static String html(JSONObject v) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + v.getString("title") + "</title></head><body>\n<h1>"
				+ v.getString("title") + "</h1>\n<p>" + v.getString("memo") + "</p>\n<video controls poster=\"" + v.getString("hpic") + "\">\n");
		for (String u : segments(v)) b.append("<source src=\"").append(u).append(u.endsWith(".mp4") ? "\" type=\"video/mp4\">\n" : "\" type=\"application/x-mpegURL\">\n");
		return b.append("</video>\n</body></html>\n").toString();
	}

	/** /seg/<itemId>/<n>.<ext>: generated bytes for a segment some video page names, else null. */
	byte[] segment(String path) {
		if (!path.matches("/seg/\\d+/\\d+\\.(mp4|m3u8)")) return null;
		JSONObject v = video(Long.parseLong(path.split("/")[2]));
		return v != null && segments(v).contains(MEDIA + path.substring(5)) ? filler(path.hashCode(), SEGMENT_BYTES) : null;
	}

	static byte[] filler(int seed, int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) b[i] = (byte) (seed + i * 31 + (i >> 8));
		return b;
	}

	/** A PNG for a picture name: v<id>b/h/s (video thumb, wide, share), a* (advert), else square; a colour from the name with a light band. */
	static byte[] picture(String name) throws IOException {
		char k = name.charAt(0), last = name.contains(".") ? name.charAt(name.indexOf('.') - 1) : 'x';
		int w = k == 'a' ? 640 : k != 'v' ? 160 : last == 'h' ? 640 : last == 'b' ? 320 : 120;
		int h = k == 'a' ? 160 : k != 'v' ? 160 : last == 'h' ? 360 : last == 'b' ? 180 : 120;
		int rgb = name.hashCode() & 0x7f7f7f | 0x303030;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			int c = y > h / 3 && y < h * 2 / 3 ? rgb | 0x808080 : rgb;
			for (int x = 0; x < w; x++) {
				raw.write(c >> 16);
				raw.write(c >> 8);
				raw.write(c);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw.toByteArray());
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(png);
		o.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return png.toByteArray();
	}

	static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		o.writeInt(data.length);
		o.write(type.getBytes(StandardCharsets.US_ASCII));
		o.write(data);
		o.writeInt((int) crc.getValue());
	}
}
