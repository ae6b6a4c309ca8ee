// Stand-in for the app's backend (a test-side replacement server): the news list, news search and article pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The articles of seed section "articles" in one "category", newest first: Article/get_article_lists
 * (List of InformationBean{itemType,cover,title,description,create_time,url}; the newest one is the
 * big item, itemType 0, the others itemType 1), article/search (InformationSearchList{list[]}, the
 * articles whose title, digest or content hold "keyword") and the page each "url" opens
 * (/page/article_ID.html, the article's title and content).
 */
public final class NewsRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        r.post("Article/get_article_lists", q -> {
            JsonArray all = new JsonArray();
            for (JsonObject a : articles(s, q.param("category"), "")) {
                // a game's activities / notices (GameActiveActivity) send its game_id
                if (!q.param("game_id").isEmpty() && !Json.str(a, "game_id").equals(q.param("game_id"))) {
                    continue;
                }
                JsonObject o = card(s, a);
                o.addProperty("itemType", all.size() == 0 ? 0 : 1);
                all.add(o);
            }
            return Reply.ok(Paging.page(q, all));
        });

        r.get("article/search", q -> {
            String keyword = q.param("keyword").trim();
            if (keyword.isEmpty()) {
                return Reply.fail(1003, "请输入关键词");
            }
            JsonArray all = new JsonArray();
            for (JsonObject a : articles(s, q.param("category"), keyword)) {
                JsonObject o = card(s, a);
                o.addProperty("content", Json.str(a, "content"));
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", Paging.page(q, all));
            return Reply.ok(data);
        });

        r.prefix("GET", "/page/article_", q -> {
            String id = q.rest().replace(".html", "");
            JsonObject a = s.find("articles", "id", id);
            if (a == null) {
                return Reply.status(404, "no such article: " + id);
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + Json.str(a, "title") + "</title></head><body><h3>"
                    + Json.str(a, "title") + "</h3>" + Json.str(a, "content") + "</body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The articles of the category (all when empty) holding the keyword, newest first. */
    private static List<JsonObject> articles(State s, String category, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            String text = (Json.str(a, "title") + " " + Json.str(a, "digest") + " " + Json.str(a, "content")).toLowerCase(Locale.ROOT);
            if ((category.isEmpty() || Json.str(a, "category").equals(category)) && text.contains(k)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(Json.str(a, "create_time"))).reversed());
        return list;
    }

    private static JsonObject card(State s, JsonObject a) {
        JsonObject o = Json.pick(a, "title", "cover");
        o.addProperty("description", Json.str(a, "digest"));
        o.addProperty("create_time", ServerRoutes.format(Json.str(a, "create_time"), "yyyy-MM-dd"));
        o.addProperty("url", s.base() + "/page/article_" + Json.str(a, "id") + ".html");
        return o;
    }
}
