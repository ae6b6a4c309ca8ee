// Stand-in for the app's backend (a test-side replacement server): what a route answers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An answer: the envelope {"code":..,"msg":..,"data":..} that BaseResult reads, a JSON body
 * without envelope (Pay/recharge), or plain bytes (pictures, APK files).
 */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;
    /** Code and msg of an envelope, for the log. */
    final String summary;

    private Reply(int status, String contentType, byte[] body, String summary) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.summary = summary;
    }

    /** Code 200 with the data (any object Gson can write, a JsonElement, or null). */
    public static Reply ok(Object data) {
        return envelope(200, "请求成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return envelope(200, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** The envelope; msg is never null. */
    public static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg == null ? "" : msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Reply(200, "application/json; charset=utf-8", utf8(GSON.toJson(o)), code + " " + o.get("msg").getAsString());
    }

    /** A JSON body without the envelope. */
    public static Reply json(Object body) {
        String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        return new Reply(200, "application/json; charset=utf-8", utf8(text), "json");
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body, contentType + ", " + body.length + " bytes");
    }

    /** An HTTP error status (no such path or file). */
    public static Reply status(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", utf8(text), "HTTP " + status);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Thrown by a route to answer an error envelope. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
