/*
 * Serves two loopback endpoints. A waiting request removes and returns every package queued for
 * its phone parameter, so a second poll gets "[]". A received request records its decoded query
 * parameters. put, receipts and both handlers synchronize on the instance.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push server (not the real one), on loopback (port 0: any free one): keeps the packages a run or test
 * puts for a phone and hands them out once on /message/rs/msgs/waiting?phone=..., as a JSON array;
 * keeps the receipts that come to /message/rs/msgs/received (their query parameters).
 */
public class PushServerStub {

    private final HttpServer server;
    private final Map<String, List<String>> waiting = new HashMap<>();
    private final List<Map<String, String>> receipts = new ArrayList<>();

    public PushServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/message/rs/msgs/waiting", ex -> {
            List<String> packages;
            synchronized (this) {
                packages = waiting.remove(String.valueOf(query(ex).get("phone")));
            }
            reply(ex, "[" + (packages == null ? "" : String.join(",", packages)) + "]");
        });
        server.createContext("/message/rs/msgs/received", ex -> {
            synchronized (this) {
                receipts.add(query(ex));
            }
            reply(ex, "{\"r\":1}");
        });
        server.start();
    }

    /** Puts a package (its JSON) for the phone. */
    public synchronized void put(String phone, String packageJson) {
        waiting.computeIfAbsent(phone, k -> new ArrayList<>()).add(packageJson);
    }

    public synchronized List<Map<String, String>> receipts() {
        return new ArrayList<>(receipts);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"),
                        URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
