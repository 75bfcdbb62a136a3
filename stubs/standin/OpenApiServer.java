package standin;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for the 360 open API's user-info call (outside server), on loopback: for an access
 * token that the stand-in 360 login issued, GET /user/me?access_token=... answers that account's
 * id; for any other token it answers an error.
 */
public class OpenApiServer {
	private static HttpServer server;

	/** Starts the server once; answers the address of its user-info call. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			// Listens on loopback at a port the system picks, unlike the public 360 open API, so
			// callers must use the address that start returns.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/user/me", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					String query = exchange.getRequestURI().getRawQuery();
					String token = query != null && query.startsWith("access_token=")
							? URLDecoder.decode(query.substring("access_token=".length()), "UTF-8") : null;
					String id = Matrix.accountOf(token);
					String body = id != null ? "{\"id\":\"" + id + "\",\"name\":\"player" + id + "\"}"
							: "{\"error_code\":\"4010201\",\"error\":\"invalid access token\"}";
					byte[] bytes = body.getBytes("UTF-8");
					exchange.sendResponseHeaders(200, bytes.length);
					OutputStream out = exchange.getResponseBody();
					out.write(bytes);
					out.close();
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/me";
	}
}
