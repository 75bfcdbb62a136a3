package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the game's update server (outside server), on loopback at the port that the
 * shipped settings' check_update_url names: GET /check_update answers the newest version that the
 * run handed it, {"version_code": N, "url": "download address"}.
 */
public class UpdateServer {
	public static final int PORT = 18086;

	private static HttpServer server;
	private static volatile int newestVersionCode;

	/** Starts the server once; from now on it answers this version. */
	public static synchronized void start(int versionCode) throws IOException {
		newestVersionCode = versionCode;
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			server.createContext("/check_update", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					int version = newestVersionCode;
					byte[] bytes = ("{\"version_code\":" + version + ",\"url\":\"http://127.0.0.1:" + PORT
							+ "/crazyplane-" + version + ".apk\"}").getBytes("UTF-8");
					exchange.sendResponseHeaders(200, bytes.length);
					OutputStream out = exchange.getResponseBody();
					out.write(bytes);
					out.close();
				}
			});
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
