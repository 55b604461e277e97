/*
 * Stand-in for the servers that the app talks to and that can't be had here: the practice's SOAP
 * menu server, the video feed, the image hosts, the geocoding web service and the Twitter API (a
 * sign-in service). One in-process HTTP server on 127.0.0.1:80 answers them all; stubs/hosts points
 * their host names at it. It works from the data files in stubs/data.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HttpServer, started once per JVM, sends each request by path prefix to a handler that reads
 * the body or query, answers from data files or fixed text, and replies through send with exact
 * length. Menu requests pick menu-<memberId>.xml, else a 500 SOAP fault; geocoding matches
 * gazetteer name|lat|lng lines case-insensitively, else ZERO_RESULTS. Sign-in issues random
 * tokens, then checks user:password against twitter-accounts.txt and shows a seven-digit PIN.
 * Image and status requests consult the failNext counters: failNext(p, 2) fails two matching
 * requests, as merge yields 1, 0, then -1. Each posted status is kept, its count becoming the
 * tweet id.
 */
public final class StubServer {

	private static final Path DATA = Paths.get("stubs", "data");
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static HttpServer server = null;
	private static final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
	private static final Map<String, Integer> failures = new ConcurrentHashMap<String, Integer>();

	private StubServer() {
	}

	/** Starts the server once per JVM. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/inforequests.asmx", StubServer::menu);
		server.createContext("/feeds/api/videos/", StubServer::videoFeed);
		server.createContext("/images/", StubServer::image);
		server.createContext("/vi/", StubServer::image);
		server.createContext("/maps/api/geocode/json", StubServer::geocode);
		server.createContext("/oauth/", StubServer::oauth);
		server.createContext("/1/statuses/update.json", StubServer::updateStatus);
		server.start();
	}

	/** The next n requests whose path starts with this prefix get 503, as from an overloaded server. */
	public static void failNext(String prefix, int n) {
		failures.put(prefix, n);
	}

	private static boolean failing(HttpExchange exchange) throws IOException {
		for (Map.Entry<String, Integer> failure : failures.entrySet()) {
			if (exchange.getRequestURI().getPath().startsWith(failure.getKey()) && failures.merge(failure.getKey(), -1, Integer::sum) >= 0) {
				send(exchange, 503, "text/html", "<html><body>Over capacity</body></html>");
				return true;
			}
		}
		return false;
	}

	/** The tweets posted so far, in order. */
	public static List<String> statuses() {
		return statuses;
	}

	private static void menu(HttpExchange exchange) throws IOException {
		String body = read(exchange.getRequestBody());
		Matcher member = Pattern.compile("<memberId>(\\d+)</memberId>").matcher(body);
		Path file = member.find() ? DATA.resolve("menu-" + member.group(1) + ".xml") : null;
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>";
		if (file == null || !Files.exists(file)) {
			send(exchange, 500, "text/xml; charset=utf-8", envelope + "<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>Unknown member</faultstring></soap:Fault></soap:Body></soap:Envelope>");
			return;
		}
		String menu = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		send(exchange, 200, "text/xml; charset=utf-8", envelope + "<getMenuStructureV2Response xmlns=\"http://services.menuapp.example/\">"
				+ "<getMenuStructureV2Result>" + menu + "</getMenuStructureV2Result></getMenuStructureV2Response></soap:Body></soap:Envelope>");
	}

	private static void videoFeed(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/feeds/api/videos/".length());
		send(exchange, 200, "application/rss+xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><item><title>" + id + "</title>"
				+ "<media:group><media:thumbnail url=\"http://gdata.jalretra.com/vi/" + id + "/default.png\" width=\"120\" height=\"90\"/>"
				+ "<media:thumbnail url=\"http://gdata.jalretra.com/vi/" + id + "/1.png\" width=\"120\" height=\"90\"/>"
				+ "</media:group></item></channel></rss>");
	}

	/** Every image is the placeholder; as octet-stream, URL.getContent() gives the app a stream. */
	private static void image(HttpExchange exchange) throws IOException {
		if (failing(exchange)) {
			return;
		}
		send(exchange, 200, "application/octet-stream", Files.readAllBytes(DATA.resolve("placeholder.png")));
	}

	private static void geocode(HttpExchange exchange) throws IOException {
		String address = query(exchange.getRequestURI().getRawQuery()).getOrDefault("address", "").trim();
		for (String line : Files.readAllLines(DATA.resolve("gazetteer.txt"), StandardCharsets.UTF_8)) {
			String[] entry = line.split("\\|");
			if (entry.length == 3 && entry[0].trim().equalsIgnoreCase(address)) {
				send(exchange, 200, "application/json", "{\"results\":[{\"formatted_address\":\"" + entry[0].trim()
						+ "\",\"geometry\":{\"location\":{\"lat\":" + entry[1].trim() + ",\"lng\":" + entry[2].trim()
						+ "}}}],\"status\":\"OK\"}");
				return;
			}
		}
		send(exchange, 200, "application/json", "{\"results\":[],\"status\":\"ZERO_RESULTS\"}");
	}

	private static void oauth(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/oauth/request_token") || path.equals("/oauth/access_token")) {
			String token = "oauth_token=" + UUID.randomUUID() + "&oauth_token_secret=" + UUID.randomUUID();
			if (path.equals("/oauth/access_token")) {
				token += "&user_id=1&screen_name=eyedoc";
			} else {
				token += "&oauth_callback_confirmed=true";
			}
			send(exchange, 200, "text/plain", token);
		} else if (path.equals("/oauth/authorize") && exchange.getRequestMethod().equals("GET")) {
			String oauthToken = query(exchange.getRequestURI().getRawQuery()).get("oauth_token");
			exchange.getResponseHeaders().add("Set-Cookie", "_twitter_sess=" + UUID.randomUUID() + "; path=/");
			send(exchange, 200, "text/html; charset=utf-8", "<html><body><form action=\"http://api.twitter.com/oauth/authorize\" id=\"oauth_form\" method=\"post\">"
					+ "<input name=\"authenticity_token\" type=\"hidden\" value=\"" + UUID.randomUUID() + "\" />"
					+ "<input id=\"oauth_token\" name=\"oauth_token\" type=\"hidden\" value=\"" + oauthToken + "\" />"
					+ "<input name=\"session[username_or_email]\" /><input name=\"session[password]\" type=\"password\" /></form></body></html>");
		} else if (path.equals("/oauth/authorize")) {
			Map<String, String> form = query(read(exchange.getRequestBody()));
			String account = form.get("session[username_or_email]") + ":" + form.get("session[password]");
			if (Files.readAllLines(DATA.resolve("twitter-accounts.txt"), StandardCharsets.UTF_8).contains(account)) {
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><div id=\"oauth_pin\">Your PIN: <code>"
						+ (1000000 + Math.abs(account.hashCode() % 9000000)) + "</code></div></body></html>");
			} else {
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><div class=\"error notice\" role=\"alert\">"
						+ "Invalid user name or password. <a href=\"/account/resend_password\">Forgot?</a></div></body></html>");
			}
		} else {
			send(exchange, 404, "text/plain", "not found");
		}
	}

	private static void updateStatus(HttpExchange exchange) throws IOException {
		if (failing(exchange)) {
			return;
		}
		String status = query(read(exchange.getRequestBody())).get("status");
		statuses.add(status);
		System.out.println("stub twitter status: " + status);
		String created = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new java.util.Date());
		send(exchange, 200, "application/json", "{\"id\":" + statuses.size() + ",\"text\":\"" + json(status)
				+ "\",\"source\":\"web\",\"created_at\":\"" + created + "\",\"truncated\":false,\"favorited\":false,"
				+ "\"user\":{\"id\":1,\"name\":\"EyeDoc\",\"screen_name\":\"eyedoc\",\"created_at\":\"" + created + "\"}}");
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<String, String>();
		if (raw == null) {
			return values;
		}
		for (String pair : raw.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static String json(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	private static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
