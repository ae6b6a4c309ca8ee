// Stand-in for the app's backend (a test-side replacement server): the home feed and its lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home feed (index/get_index_v4), today's recommended and hot games, the game ranking, special
 * topics and the game search. Seed section "home": "catalogs" lists, per home tab ("type" 1..4), the
 * feed items by type with the games they show ("game_id" / "game_ids"); "banners", "new_games",
 * "recommend", "hot_search" and "projects" feed the lists. Every item is built from the "games",
 * "gifts", "servers" and "posts" sections as they are now. A new game's notice_status is 1 when
 * it is in the user's "reserved_games" (see {@link NoticeRoutes}).
 */
public final class HomeRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 首页: List<HomeBeanV3> of the home tab "type", page "p"; tab 1 (no load-more in the app) in one answer
        r.get("index/get_index_v4", q -> {
            JsonArray spec = home(s).getAsJsonObject("catalogs").getAsJsonArray(q.param("type"));
            if (spec == null) {
                return Reply.fail(1003, "没有这个分类");
            }
            JsonObject user = s.userByToken(q.param("token"));
            JsonArray items = new JsonArray();
            for (JsonElement e : spec) {
                items.add(item(s, e.getAsJsonObject(), user));
            }
            return Reply.ok(q.param("type").equals("1") ? items : Paging.page(q, items));
        });

        // 今日推荐: List<RecommendGameBean> in the seed's "recommend" order
        r.get("game/get_today_recommend_JP", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : games(s, home(s).getAsJsonArray("recommend"))) {
                list.add(listCard(g));
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 热门游戏: List<RecommendGameBean>, most downloaded first
        r.get("index/getGameList", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : sorted(s, "dow_num")) {
                list.add(listCard(g));
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 排行榜: List<HomeRankEntity>; c_type 1 = downloads, 2 = score, 3 = newest
        r.post("/app.php/?s=index/get_rank", q -> {
            String key = q.param("c_type").equals("2") ? "game_score" : q.param("c_type").equals("3") ? "create_time" : "dow_num";
            JsonArray list = new JsonArray();
            for (JsonObject g : sorted(s, key)) {
                JsonObject o = listCard(g);
                o.addProperty("discount", Json.str(g, "discount"));
                o.addProperty("game_size", Json.str(g, "size"));
                list.add(o);
            }
            return Reply.ok(list);
        });

        // 专题: SpecialGameBean of the project "id"
        r.get("index/getProjectList", q -> {
            JsonObject p = project(s, q.param("id"));
            if (p == null) {
                return Reply.fail(1003, "专题不存在");
            }
            JsonObject o = Json.pick(p, "title", "pro_image", "note");
            JsonArray list = new JsonArray();
            for (JsonObject g : games(s, p.getAsJsonArray("game_ids"))) {
                JsonObject c = Json.pick(g, "id", "icon", "features", "list_img", "cover", "introduction", "down_url", "pack_name");
                c.addProperty("relation_game_name", Json.str(g, "game_name"));
                c.addProperty("xia_status", xia(g));
                list.add(c);
            }
            o.add("project_game_list", list);
            return Reply.ok(o);
        });

        // 实时搜索: KeywordGameBean{list[]{game_id,game_name}}, names holding the keyword
        r.get("game/real_time_search", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : matching(s, q.param("keyword"))) {
                JsonObject o = new JsonObject();
                o.addProperty("game_id", Json.num(g, "id", 0));
                o.addProperty("game_name", Json.str(g, "game_name"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });

        // 热搜: HomeSearchBean{list[]} of the seed's "hot_search"
        r.get("game/get_hot_search_v2", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : games(s, home(s).getAsJsonArray("hot_search"))) {
                JsonObject o = listCard(g);
                o.remove("id");
                o.addProperty("game_id", Json.str(g, "id"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok(data);
        });

        // 按名称搜索游戏: List<SearchGameResultEntity>, page "p"
        r.post("/app.php/Game/get_game_lists_by_name", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : matching(s, q.param("keyword"))) {
                JsonObject o = listCard(g);
                o.add("discount", g.get("discount"));
                o.addProperty("pack_name", Json.str(g, "pack_name"));
                o.addProperty("down_url", Json.str(g, "down_url"));
                o.addProperty("xia_status", String.valueOf(xia(g)));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, list));
        });
    }

    private static JsonObject home(State s) {
        return s.object("home");
    }

    /** One feed item of the spec, filled from the current state. */
    private static JsonObject item(State s, JsonObject spec, JsonObject user) {
        int type = Json.num(spec, "type", 0);
        JsonObject o = Json.pick(spec, "type", "title", "desc", "type_id", "project_id");
        JsonObject g = s.find("games", "id", Json.str(spec, "game_id"));
        List<JsonObject> list = spec.has("game_ids") ? games(s, spec.getAsJsonArray("game_ids")) : new ArrayList<>();
        JsonArray arr = new JsonArray();
        switch (type) {
            case 1:
                o.add("banner", home(s).getAsJsonArray("banners").deepCopy());
                break;
            case 4:
                for (JsonElement e : s.list("gifts")) {
                    JsonObject gift = e.getAsJsonObject();
                    JsonObject c = Json.pick(gift, "id", "giftbag_name");
                    c.addProperty("giftbag_id", Json.str(gift, "id"));
                    c.addProperty("list_img", Json.str(s.find("games", "id", Json.str(gift, "game_id")), "list_img"));
                    arr.add(c);
                }
                o.add("gift_list", arr);
                break;
            case 5:
                o.add("down_rank_list", card(g, "game_id", "icon", "game_type_name", "game_score", "dow_num", "game_name", "features", "down_url", "pack_name", "xia_status"));
                break;
            case 6:
                // 玩家圈子: the circle's posts, newest first (the app opens an item's id as a post)
                List<JsonObject> posts = objects(s.list("posts"));
                posts.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(Json.str(p, "create_time"))).reversed());
                for (JsonObject p : posts) {
                    JsonObject c = Json.pick(p, "id", "title");
                    JsonArray images = p.getAsJsonArray("images");
                    c.addProperty("cover", images == null || images.size() == 0 ? "" : images.get(0).getAsString());
                    c.addProperty("description", Json.str(p, "abstract"));
                    c.addProperty("create_time", date(Json.str(p, "create_time"), "yyyy-MM-dd"));
                    arr.add(c);
                }
                o.add("article_list", arr);
                break;
            case 7:
                JsonObject tj = card(g, "features", "game_name", "game_score", "dow_num", "icon", "xia_status", "game_id", "down_url", "pack_name");
                tj.addProperty("recommend_img", Json.str(g, "cover"));
                o.add("tj_list", tj);
                break;
            case 9:
                long now = System.currentTimeMillis() / 1000;
                List<JsonObject> servers = new ArrayList<>();
                for (JsonObject sv : objects(s.list("servers"))) {
                    if (Long.parseLong(Json.str(sv, "start_time")) > now) {
                        servers.add(sv);
                    }
                }
                servers.sort(Comparator.comparingLong(sv -> Long.parseLong(Json.str(sv, "start_time"))));
                for (JsonObject sv : servers) {
                    JsonObject c = card(s.find("games", "id", Json.str(sv, "game_id")), "game_id", "game_name", "cover", "features");
                    c.addProperty("server_name", Json.str(sv, "server_name"));
                    c.addProperty("start_time", date(Json.str(sv, "start_time"), "MM-dd HH:mm"));
                    arr.add(c);
                }
                o.add("new_server_list", arr);
                break;
            case 10:
                for (JsonObject game : list) {
                    arr.add(Json.pick(game, "id", "icon", "game_name"));
                }
                o.add("subject_list", arr);
                break;
            case 11:
                JsonArray reserved = user == null ? null : user.getAsJsonArray("reserved_games");
                for (JsonElement e : home(s).getAsJsonArray("new_games")) {
                    JsonObject n = e.getAsJsonObject();
                    JsonObject c = card(s.find("games", "id", Json.str(n, "game_id")), "game_id", "icon", "game_name");
                    c.addProperty("img", Json.str(n, "img"));
                    c.addProperty("time", date(Json.str(n, "time"), "MM-dd HH:mm"));
                    c.addProperty("notice_status", NoticeRoutes.holds(reserved, Json.str(n, "game_id")) ? 1 : 0);
                    arr.add(c);
                }
                o.add("new_game_list", arr);
                break;
            case 12:
                for (JsonObject game : list) {
                    arr.add(Json.pick(game, "id", "game_name", "icon", "cover", "dow_num", "game_score", "game_type_name", "features"));
                }
                o.add("hot_game_list", arr);
                break;
            case 13:
                for (JsonObject game : list) {
                    arr.add(card(game, "list_img", "game_id", "features", "game_name"));
                }
                o.add("bt_recommend_list", arr);
                break;
            case 14:
            case 15:
                o.add("bt_list", card(g, "game_id", "icon", "game_name", "list_img", "game_score", "features", "tags", "has_rebate"));
                break;
            case 16:
                o.add("fl_recommend_list", card(g, "discount", "features", "icon", "game_id", "game_name", "dow_num", "down_url", "pack_name", "game_score", "game_type_name", "xia_status"));
                break;
            case 17:
                o.add("fl_list", card(g, "discount", "features", "icon", "game_id", "game_name", "list_img", "down_url", "pack_name", "xia_status"));
                break;
            case 18:
                for (JsonObject game : list) {
                    arr.add(card(game, "cover", "features", "game_name", "game_id"));
                }
                o.add("h5_recommend_list", arr);
                break;
            case 19:
                JsonObject h5 = card(g, "icon", "game_type_name", "game_score", "dow_num", "game_name", "features", "game_id");
                h5.addProperty("h5_game_url", Json.str(spec, "h5_game_url"));
                o.add("h5_list", h5);
                break;
            case 20:
                for (JsonObject game : games(s, home(s).getAsJsonArray("recommend"))) {
                    arr.add(Json.pick(game, "id", "icon", "game_name"));
                }
                o.add("recommend_list", arr);
                break;
            case 21:
                for (JsonObject game : list) {
                    arr.add(card(game, "game_id", "icon", "game_name"));
                }
                o.add("fl_recommend_list_1", arr);
                break;
            default:
                break;
        }
        return o;
    }

    /** The named fields of a game; "game_id" is its id and "xia_status" 1 when it can be downloaded. */
    private static JsonObject card(JsonObject g, String... keys) {
        JsonObject o = Json.pick(g, keys);
        for (String k : keys) {
            if (k.equals("game_id")) {
                o.addProperty("game_id", Json.str(g, "id"));
            } else if (k.equals("xia_status")) {
                o.addProperty("xia_status", xia(g));
            }
        }
        return o;
    }

    /** A row of the recommend, rank and search lists. */
    private static JsonObject listCard(JsonObject g) {
        JsonObject o = Json.pick(g, "id", "icon", "game_name", "features", "game_score", "game_type_name");
        o.addProperty("dow_num", Json.str(g, "dow_num"));
        return o;
    }

    private static int xia(JsonObject g) {
        return Json.str(g, "down_url").isEmpty() ? 0 : 1;
    }

    /** The games of the ids, in their order; unknown ids are left out. */
    private static List<JsonObject> games(State s, JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject g = s.find("games", "id", id.getAsString());
                if (g != null) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    /** All games, the largest value of the numeric field first. */
    private static List<JsonObject> sorted(State s, String key) {
        List<JsonObject> list = objects(s.list("games"));
        list.sort(Comparator.comparingDouble((JsonObject g) -> Double.parseDouble(Json.str(g, key))).reversed());
        return list;
    }

    /** The games whose names hold the keyword (none for an empty keyword). */
    private static List<JsonObject> matching(State s, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        String k = keyword.trim();
        if (!k.isEmpty()) {
            for (JsonObject g : objects(s.list("games"))) {
                if (Json.str(g, "game_name").contains(k)) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    static JsonObject project(State s, String id) {
        for (JsonElement e : home(s).getAsJsonArray("projects")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Epoch seconds as text in the pattern. */
    private static String date(String epochSeconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(epochSeconds) * 1000));
    }
}
