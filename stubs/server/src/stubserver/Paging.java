// Stand-in for the app's backend (a test-side replacement server): list paging.
package stubserver;

import com.google.gson.JsonArray;

/**
 * Lists page with "p" (1-based page, default 1) and "r" (page size, default 10);
 * server/new_server takes an offset "n" instead of "p".
 */
public final class Paging {
    public static final int PAGE_SIZE = 10;

    private Paging() {
    }

    /** The page "p" of size "r". */
    public static JsonArray page(Request q, JsonArray all) {
        int size = Math.max(1, q.intParam("r", PAGE_SIZE));
        int page = Math.max(1, q.intParam("p", 1));
        return slice(all, (page - 1) * size, size);
    }

    /** "r" items from the offset "n". */
    public static JsonArray offset(Request q, JsonArray all) {
        return slice(all, Math.max(0, q.intParam("n", 0)), Math.max(1, q.intParam("r", PAGE_SIZE)));
    }

    private static JsonArray slice(JsonArray all, int from, int size) {
        JsonArray r = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            r.add(all.get(i).deepCopy());
        }
        return r;
    }
}
