/*
 * Serves canned HTTP answers on a free loopback port for Robolectric tests, and lets a test wait
 * until background work has reached the main thread. The constructor starts the server at once.
 * Each incoming request is parsed into a Request and appended to requests before its answer is
 * looked up, and answer registers a status and body for an exact path. A test points the app at
 * url(), uses waitFor to let background threads and the main looper finish, and closes the server
 * with try-with-resources.
 */
package vue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on 127.0.0.1 for tests: each path answers with a status and a body, and every request
 * is recorded. Also waits for background work while running Robolectric's main looper.
 */
public class LocalServer implements AutoCloseable {

    /**
     * One request as the server saw it.
     */
    public static class Request {
        public String method;
        public String path;
        public String query;
        public Map<String, List<String>> headers;
        public String body;

        /**
         * The url-encoded form fields of the body.
         */
        public Map<String, String> form() {
            // Splits on & and then on the first = only, so a value may itself contain =. Pairs
            // with no = are dropped, and a repeated key keeps its last value. For "a=1&b=x%3Dy&c"
            // the result is {a=1, b=x=y}, and an empty body gives an empty map.
            Map<String, String> fields = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            return fields;
        }

        public String header(String name) {
            // Compares names ignoring case and returns only the first value of the first matching
            // header, or null when no header matches.
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final Map<String, Object[]> answers = new HashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The single context at / catches every path. No executor is set, so the handler runs on
        // the server's own thread, and requests is a copy-on-write list that the test thread can
        // read while it grows.
        server.createContext("/", exchange -> {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.query = exchange.getRequestURI().getRawQuery();
            request.headers = exchange.getRequestHeaders();
            request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(request);
            // The lookup uses the path without its query. An unregistered path gets 404 with no
            // body.
            Object[] answer = answers.getOrDefault(request.path, new Object[]{404, new byte[0]});
            byte[] body = (byte[]) answer[1];
            // For sendResponseHeaders, -1 means no body and 0 would mean chunked, so an empty
            // answer is sent as -1.
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public LocalServer answer(String path, int status, String body) {
        return answer(path, status, body.getBytes(StandardCharsets.UTF_8));
    }

    public LocalServer answer(String path, int status, byte[] body) {
        // A later answer for the same path replaces the earlier one.
        answers.put(path, new Object[]{status, body});
        return this;
    }

    /**
     * http://127.0.0.1:port
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in real time, not on the looper's fake clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Each round advances the main looper's clock by 10 ms and then sleeps 10 ms of real
            // time. This lets both posted main-thread tasks and the app's background threads make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever was queued by the time the condition turned true, so the follow-up
        // main-thread work is done before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
