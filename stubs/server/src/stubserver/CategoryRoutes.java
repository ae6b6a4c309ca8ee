// Stand-in for the app's backend (a test-side replacement server): the game categories of the Discover tab.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The category menu (every "game_type_id" / "game_type_name" of the seed's "games"), the
 * recommended list (best score first) and one category's games, sorted by "default" (downloads),
 * "score" or "add_time" (newest), with the category's advert: its best-scored game's cover.
 */
public final class CategoryRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 分类列表: List<CategoryItemBean{id,type_name}>
        r.post("Game/get_type_list", q -> {
            Map<Integer, String> types = new TreeMap<>();
            for (JsonObject g : games(s)) {
                types.put(Json.num(g, "game_type_id", 0), Json.str(g, "game_type_name"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, String> t : types.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(t.getKey()));
                o.addProperty("type_name", t.getValue());
                list.add(o);
            }
            return Reply.ok(list);
        });

        // 推荐: List<CategoryRecommendBean>, best score first; page "p" of "r"
        r.post("Game/get_recommend", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : sorted(games(s), "game_score")) {
                JsonObject o = Json.pick(g, "icon", "game_name", "game_score", "features", "down_url", "pack_name");
                o.addProperty("id", Json.str(g, "id"));
                o.addProperty("recommend_img", Json.str(g, "cover"));
                o.addProperty("game_size", Json.str(g, "size"));
                o.addProperty("xia_status", Json.str(g, "down_url").isEmpty() ? 0 : 1);
                list.add(o);
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 分类游戏: CategoryGameBean{adv,list[]} of "type_id", sorted by "sort"; page "p" of "r"
        r.get("Game/get_game_lists_by_type", q -> {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : games(s)) {
                if (Json.str(g, "game_type_id").equals(q.param("type_id"))) {
                    games.add(g);
                }
            }
            if (games.isEmpty()) {
                return Reply.fail(1003, "分类不存在");
            }
            JsonObject best = sorted(games, "game_score").get(0);
            JsonObject adv = new JsonObject();
            adv.addProperty("id", Json.str(best, "id"));
            adv.addProperty("type", "game");
            adv.addProperty("type_name", Json.str(best, "game_type_name"));
            adv.addProperty("img", Json.str(best, "cover"));
            adv.addProperty("url", "");
            String sort = q.param("sort");
            String key = sort.equals("score") ? "game_score" : sort.equals("add_time") ? "create_time" : "dow_num";
            JsonArray list = new JsonArray();
            for (JsonObject g : sorted(games, key)) {
                JsonObject o = Json.pick(g, "icon", "game_score");
                o.addProperty("id", Json.str(g, "id"));
                o.addProperty("relation_game_name", Json.str(g, "game_name"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("adv", adv);
            data.add("list", Paging.page(q, list));
            return Reply.ok(data);
        });
    }

    private static List<JsonObject> games(State s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("games")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A copy of the list, the largest value of the numeric field first. */
    private static List<JsonObject> sorted(List<JsonObject> games, String key) {
        List<JsonObject> list = new ArrayList<>(games);
        list.sort(Comparator.comparingDouble((JsonObject g) -> Double.parseDouble(Json.str(g, key))).reversed());
        return list;
    }
}
