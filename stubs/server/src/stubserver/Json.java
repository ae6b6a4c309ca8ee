// Stand-in for the app's backend (a test-side replacement server): small readers for the state's JSON.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Null-safe reads of seed fields. */
public final class Json {
    private Json() {
    }

    /** The field as text ("" when absent or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field as a whole number (the default when absent or not a number). */
    public static int num(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A new object with only the named fields of o (absent ones left out). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }
}
