/*
 * Stand-in for the game's dcp server (dcp.vendor.example), which can't be had here. It listens on
 * 127.0.0.1 port 80, answers ChargeUtils' three requests and keeps every body it received by path.
 * By hand (as root): mvn compile exec:java -Dexec.mainClass=example.vendor.dcp.DcpServer
 */
package example.vendor.dcp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.upgrade.util.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcpServer {
	public static final String PROPS = "/dcp/userInfoLog/receiverProps";
	public static final String LOGIN = "/dcp/userInfoLog/receiver";
	public static final String VERSION = URI.create(Config.URL_VERSION_DETECT).getPath();

	public final Map<String, List<String>> received = new ConcurrentHashMap<>();
	private HttpServer server;

	public DcpServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer;
			if (path.equals(PROPS)) {
				JSONArray props = JSON.parseObject(body).getJSONArray("props");
				answer = props != null && !props.isEmpty() ? "{\"result\":\"ok\"}" : "{\"result\":\"empty\"}";
			} else if (path.equals(LOGIN)) {
				answer = "";
			} else if (path.equals(VERSION)) {
				answer = "{\"isupdate\":false}";
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(body);
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new DcpServer().start();
		System.out.println("dcp stand-in listening on 127.0.0.1:80");
	}
}
