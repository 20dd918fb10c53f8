/*
 * Runs three handlers on one HttpServer bound to localhost and started in the constructor, so it
 * answers once built until stop is called. The version check ranks the caller's version against
 * oldest and newest through compare. The other handlers read their input with param and reply
 * through send, which builds JSON strings with quote.
 */
package campusserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the campus server that the app's SettingLogic talks to, which can't be had here: a
 * small HTTP server on localhost, written from the app's callers, that answers the version check,
 * serves the update file and logs out. Every answer is computed from the request and from what the
 * server was started with.
 *
 * Alone: java stubs/server/campusserver/CampusServer.java PORT NEWEST OLDEST UPDATE_FILE [NOTES]
 */
public class CampusServer {

    // the port that HttpHelper.HEAD_URL points at by default
    public static final int DEFAULT_PORT = 8086;

    private final HttpServer server;

    /**
     * @param port    0 for a free one
     * @param newest  the newest version
     * @param oldest  the oldest version that is still supported
     * @param notes   the update's notes, or null for none
     * @param update  the update file's bytes
     */
    public CampusServer(int port, String newest, String oldest, String notes, byte[] update) throws IOException {
        // A backlog of 0 lets the system choose its default; when port 0 is passed, the real port
        // is read back through getPort.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/checkVersion", exchange -> {
            String version = param(exchange.getRequestURI().getRawQuery(), "version");
            // Below oldest gives "2", from oldest up to but not including newest gives "1", and
            // newest or above gives "0"; with oldest 1.2 and newest 1.5, version 1.3 is not below
            // 1.2 but is below 1.5, so "1".
            String status = compare(version, oldest) < 0 ? "2" : compare(version, newest) < 0 ? "1" : "0";
            String msg = status.equals("0") ? "Version " + version + " is up to date"
                    : "Version " + newest + " is available";
            // The apkURL is a relative path that matches the /apk/update.apk context below, and
            // null notes come out as a JSON null for dataMsg.
            send(exchange, "{\"status\":" + quote(status) + ",\"msg\":" + quote(msg) + ",\"dataMsg\":"
                    + quote(notes) + ",\"apkURL\":\"apk/update.apk\"}");
        });
        server.createContext("/apk/update.apk", exchange -> {
            // The length is known up front, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, update.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(update);
            }
        });
        server.createContext("/logout", exchange -> {
            // The token is read from the form-encoded request body, not the query; only an empty
            // or absent token gives success false.
            String token = param(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "token");
            send(exchange, token.isEmpty() ? "{\"success\":false,\"msg\":\"No token was sent\"}"
                    : "{\"success\":true,\"msg\":" + quote("Logged out " + token) + "}");
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    // compares dotted version numbers part by part: 1.10 is above 1.9, 1.0 equals 1
    static int compare(String a, String b) {
        // The dot is escaped because split takes a regex; the first differing part decides, so 2.0
        // against 1.9.9 returns positive at index 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // a query or form parameter, "" when it is missing
    private static String param(String query, String name) {
        // A null query yields no pairs. The first matching pair wins, and matching on name plus
        // "=" keeps "tokens=x" from matching "token".
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder json = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the UTF-8 byte count, not the char count, since non-ASCII characters take
        // more than one byte.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        // The arguments come in the order port, newest, oldest, update file path, notes, so notes
        // and update are swapped relative to the constructor.
        CampusServer server = new CampusServer(Integer.parseInt(args[0]), args[1], args[2],
                args.length > 4 ? args[4] : null, Files.readAllBytes(Paths.get(args[3])));
        System.out.println("Campus server stand-in on http://localhost:" + server.getPort() + "/");
    }
}
