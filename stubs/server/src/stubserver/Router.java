// Stand-in for the app's backend (a test-side replacement server): the route registry.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes by method and exact path. Register a path as ApiService writes it: relative
 * ("user/user_login", served at "/user/user_login") or absolute ("/app.php/user/get_user_info");
 * "/app.php/?s=index/get_rank" matches "/app.php/" with the query parameter s=index/get_rank.
 * A path registered twice for the same method is an error. Requests run one at a time.
 */
public final class Router implements HttpHandler {
    private final Map<String, Route> exact = new HashMap<>();
    private final List<String> prefixKeys = new ArrayList<>();
    private final Map<String, Route> prefixes = new HashMap<>();

    public void get(String path, Route route) {
        add("GET", path, route);
    }

    public void post(String path, Route route) {
        add("POST", path, route);
    }

    /** Every path under the prefix (e.g. "/img/"); the route reads the remainder from {@link Request#rest()}. */
    public void prefix(String method, String prefix, Route route) {
        String key = method + " " + absolute(prefix);
        if (prefixes.put(key, route) != null) {
            throw new IllegalStateException("registered twice: " + key);
        }
        prefixKeys.add(key);
    }

    private void add(String method, String path, Route route) {
        String key = method + " " + absolute(path);
        if (exact.put(key, route) != null) {
            throw new IllegalStateException("registered twice: " + key);
        }
    }

    private static String absolute(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String line;
        try {
            Request q = new Request(ex);
            line = q.toString();
            synchronized (this) {
                reply = dispatch(q);
            }
        } catch (Exception e) {
            line = ex.getRequestMethod() + " " + ex.getRequestURI();
            e.printStackTrace(System.out);
            reply = Reply.status(500, String.valueOf(e));
        }
        System.out.println("[stub-server] " + line + " -> " + reply.summary);
        send(ex, reply);
    }

    private Reply dispatch(Request q) throws Exception {
        Route route = exact.get(q.method + " " + q.path);
        if (route == null && q.params.containsKey("s")) {
            route = exact.get(q.method + " " + q.path + "?s=" + q.param("s"));
        }
        if (route == null) {
            for (String key : prefixKeys) {
                String prefix = key.substring(key.indexOf(' ') + 1);
                if (key.startsWith(q.method + " ") && q.path.startsWith(prefix)) {
                    route = prefixes.get(key);
                    q.rest = q.path.substring(prefix.length());
                    break;
                }
            }
        }
        if (route == null) {
            return Reply.status(404, "no such endpoint: " + q.method + " " + q.path);
        }
        try {
            return route.answer(q);
        } catch (Reply.Fail f) {
            return Reply.fail(f.code, f.getMessage());
        }
    }

    /** Writes the reply; a Range request for bytes ("bytes=N-") gets the rest from N. */
    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.body;
        int status = reply.status;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.startsWith("bytes=") && !reply.contentType.startsWith("application/json")) {
            String from = range.substring("bytes=".length(), range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            try {
                int start = Integer.parseInt(from.trim());
                if (start > 0 && start < body.length) {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
                    body = Arrays.copyOfRange(body, start, body.length);
                    status = 206;
                }
            } catch (NumberFormatException ignored) {
                // not a simple range: the whole body
            }
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
