/*
 * Stand-in for the ad and follow services the app calls; not part of the app.
 * Run on its own: java stubs/StandInServer.java PORT, then start the app with
 * -Dapp.server=http://127.0.0.1:PORT. It prints each request's path and query as sent
 * (still url-encoded) and answers {}.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::answer);
        server.start();
        System.out.println("stand-in listening on http://127.0.0.1:" + port);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String query = uri.getRawQuery();
        System.out.println(uri.getRawPath() + (query == null ? "" : "?" + query));
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
