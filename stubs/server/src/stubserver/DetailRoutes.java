// Stand-in for the app's backend (a test-side replacement server): the game detail page, collecting, download recommendations, H5 game pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The game detail page: game/get_game_v2 (header and side blocks), Game/get_game_detail (the info
 * tab), Gift/get_receive_gift_num (the gift tab's count), Game/collect_game, the download
 * recommendations (/app.php/game/dow_recommend) and the H5 game pages (/page/h5_game_ID.html).
 * Built from the sections "games", "servers", "gifts", "comments", "articles" (category 3 =
 * activities, 2 = notices of a game) and "home"."projects", plus seed section "game_details"
 * (per game id: welfare / rebate texts with their titles, is_h5 and h5_game_url). A user's
 * collected games are the ids in the user's "collect_games"; reservations and server reminders
 * are read from "reserved_games" / "server_notices" (see {@link NoticeRoutes}). Opening a detail
 * with a valid token puts the game first in the user's "browse" list (User/lately_browse).
 */
public final class DetailRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 游戏详情: GameDetailBean{header, other{benefit_dec, rebate_dec, new_server, aside}}
        r.post("game/get_game_v2", q -> {
            JsonObject game = s.find("games", "id", q.param("game_id"));
            if (game == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            String id = Json.str(game, "id");
            JsonObject user = s.userByToken(q.param("token"));
            if (user != null) {
                browse(s, user, id);
            }
            JsonObject extra = s.object("game_details").getAsJsonObject(id);

            JsonObject header = Json.pick(game, "game_name", "icon", "features");
            header.addProperty("score", Json.str(game, "game_score"));
            header.addProperty("score_num", String.valueOf(comments(s, id, true)));
            header.addProperty("dow_num", Json.str(game, "dow_num"));
            header.addProperty("collect_num", String.valueOf(collectors(s, id)));
            header.addProperty("discount", discount(game));
            header.addProperty("project_name", project(s, id));
            JsonObject adv = new JsonObject();
            adv.addProperty("type", "image");
            adv.addProperty("url", "");
            JsonArray banner = new JsonArray();
            banner.add(Json.str(game, "cover"));
            adv.add("banner", banner);
            header.add("adv", adv);

            JsonObject other = new JsonObject();
            other.add("benefit_dec", text(extra, "welfare"));
            other.add("rebate_dec", text(extra, "rebate"));
            other.add("new_server", newServers(s, user, id));
            JsonObject aside = new JsonObject();
            aside.addProperty("game_id", id);
            aside.addProperty("is_reserve", NoticeRoutes.holds(user == null ? null : user.getAsJsonArray("reserved_games"), id) ? 1 : 0);
            aside.addProperty("is_open_server", opened(s, id) ? 1 : 0);
            aside.addProperty("is_collect", NoticeRoutes.holds(user == null ? null : user.getAsJsonArray("collect_games"), id) ? 1 : 0);
            aside.addProperty("is_h5", Json.num(extra, "is_h5", 0));
            aside.addProperty("h5_game_url", Json.str(extra, "h5_game_url"));
            aside.addProperty("game_size", Json.str(game, "size"));
            aside.addProperty("gift_cnt", String.valueOf(gifts(s, id)));
            aside.addProperty("comment_cnt", String.valueOf(comments(s, id, false)));
            aside.addProperty("xia_status", Json.str(game, "down_url").isEmpty() ? 0 : 1);
            aside.addProperty("dow_url", Json.str(game, "down_url"));
            aside.addProperty("pack_name", Json.str(game, "pack_name"));
            aside.add("share_info", new JsonObject());
            other.add("aside", aside);

            JsonObject o = new JsonObject();
            o.add("header", header);
            o.add("other", other);
            return Reply.ok(o);
        });

        // 游戏详情(详情标签): GameDetailItemBean
        r.get("Game/get_game_detail", q -> {
            JsonObject game = s.find("games", "id", q.param("game_id"));
            if (game == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            String id = Json.str(game, "id");
            JsonObject o = new JsonObject();
            o.add("screenshot", game.has("pictures") ? game.get("pictures").deepCopy() : new JsonArray());
            o.addProperty("introduction", Json.str(game, "introduction"));
            JsonArray types = new JsonArray();
            types.add(Json.str(game, "game_type_name"));
            o.add("game_type_name", types);
            o.add("tags", game.has("tags") ? game.get("tags").deepCopy() : new JsonArray());
            o.add("activity_articles", articles(s, id, "3"));
            o.add("notice_articles", articles(s, id, "2"));
            JsonArray recommend = new JsonArray();
            for (JsonObject g : byDownloads(s)) {
                if (!Json.str(g, "id").equals(id) && recommend.size() < 4) {
                    recommend.add(relation(g));
                }
            }
            o.add("recommend_games", recommend);
            return Reply.ok(o);
        });

        // 礼包数量 (礼包标签的副标题): data = the number of the game's gifts, as text
        r.post("Gift/get_receive_gift_num", q -> {
            if (s.find("games", "id", q.param("game_id")) == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            return Reply.ok(String.valueOf(gifts(s, q.param("game_id"))));
        });

        // 收藏 / 取消收藏: {token,game_id,status (1 collect, 0 cancel)} -> CollectCNTBean{collect_cnt}
        r.post("Game/collect_game", q -> {
            JsonObject user = s.requireUser(q);
            String id = q.param("game_id");
            if (s.find("games", "id", id) == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            JsonArray ids = user.getAsJsonArray("collect_games");
            if (ids == null) {
                ids = new JsonArray();
                user.add("collect_games", ids);
            }
            boolean held = NoticeRoutes.holds(ids, id);
            boolean on = q.param("status").isEmpty() ? !held : q.param("status").equals("1");
            if (on && !held) {
                ids.add(new JsonPrimitive(id));
            } else if (!on && held) {
                for (JsonElement e : ids) {
                    if (e.getAsString().equals(id)) {
                        ids.remove(e);
                        break;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("collect_cnt", String.valueOf(collectors(s, id)));
            return Reply.ok(on ? "收藏成功" : "已取消收藏", o);
        });

        // 下载推荐游戏: List<DownloadRelationGameBean{id,icon,relation_game_name,dow_num}>, most downloaded first
        r.get("/app.php/game/dow_recommend", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : byDownloads(s)) {
                if (list.size() < 8) {
                    list.add(relation(g));
                }
            }
            return Reply.ok(list);
        });

        // H5 游戏页
        r.prefix("GET", "/page/h5_game_", q -> {
            String id = q.rest().replace(".html", "");
            JsonObject game = s.find("games", "id", id);
            if (game == null || Json.num(s.object("game_details").getAsJsonObject(id), "is_h5", 0) != 1) {
                return Reply.status(404, "no such game: " + id);
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + Json.str(game, "game_name") + "</title></head><body><h3>"
                    + Json.str(game, "game_name") + "</h3><p id=\"info\"></p><script>"
                    + "if (window.android) { document.getElementById('info').textContent = window.android.getInfo(); }"
                    + "</script></body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The game first in the user's "browse" list (at most 20). */
    private static void browse(State s, JsonObject user, String gameId) {
        String key = Json.str(user, "id");
        JsonArray old = s.object("browse").getAsJsonArray(key);
        JsonArray ids = new JsonArray();
        ids.add(Integer.parseInt(gameId));
        if (old != null) {
            for (JsonElement e : old) {
                if (!e.getAsString().equals(gameId) && ids.size() < 20) {
                    ids.add(e);
                }
            }
        }
        s.object("browse").add(key, ids);
    }

    /** {title, content} of the detail's welfare or rebate block; empty texts hide the block. */
    private static JsonObject text(JsonObject extra, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("title", Json.str(extra, key + "_title"));
        o.addProperty("content", Json.str(extra, key));
        return o;
    }

    /** The game's servers, soonest first, with the user's reminders. */
    private static JsonObject newServers(State s, JsonObject user, String gameId) {
        JsonArray notices = user == null ? null : user.getAsJsonArray("server_notices");
        List<JsonObject> servers = new ArrayList<>();
        for (JsonElement e : s.list("servers")) {
            if (Json.str(e.getAsJsonObject(), "game_id").equals(gameId)) {
                servers.add(e.getAsJsonObject());
            }
        }
        servers.sort(Comparator.comparingLong(sv -> Long.parseLong(Json.str(sv, "start_time"))));
        JsonArray list = new JsonArray();
        for (JsonObject sv : servers) {
            JsonObject o = new JsonObject();
            o.addProperty("server_id", Json.str(sv, "id"));
            o.addProperty("server_name", Json.str(sv, "server_name"));
            o.addProperty("start_time", ServerRoutes.format(Json.str(sv, "start_time"), "MM-dd HH:mm"));
            o.addProperty("notice_status", NoticeRoutes.holds(notices, Json.str(sv, "id")) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "开服信息");
        o.add("list", list);
        return o;
    }

    /** Whether a server of the game has opened already. */
    private static boolean opened(State s, String gameId) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : s.list("servers")) {
            JsonObject sv = e.getAsJsonObject();
            if (Json.str(sv, "game_id").equals(gameId) && Long.parseLong(Json.str(sv, "start_time")) <= now) {
                return true;
            }
        }
        return false;
    }

    /** How many users collect the game. */
    private static int collectors(State s, String gameId) {
        int n = 0;
        for (JsonElement e : s.list("users")) {
            if (NoticeRoutes.holds(e.getAsJsonObject().getAsJsonArray("collect_games"), gameId)) {
                n++;
            }
        }
        return n;
    }

    private static int gifts(State s, String gameId) {
        int n = 0;
        for (JsonElement e : s.list("gifts")) {
            if (Json.str(e.getAsJsonObject(), "game_id").equals(gameId)) {
                n++;
            }
        }
        return n;
    }

    /** The game's comments with a score (onlyScored) or all its comments and replies. */
    private static int comments(State s, String gameId, boolean onlyScored) {
        int n = 0;
        for (JsonObject c : CommentRoutes.comments(s, gameId)) {
            if (!onlyScored || Json.str(c, "pid").equals("0")) {
                n++;
            }
        }
        return n;
    }

    /** "10.0" when the game has no discount (the page hides it then), else the discount, e.g. "8.5". */
    private static String discount(JsonObject game) {
        double d;
        try {
            d = Double.parseDouble(Json.str(game, "discount"));
        } catch (NumberFormatException e) {
            d = 10;
        }
        return String.format(Locale.ROOT, "%.1f", d);
    }

    /** The title of the first special topic holding the game, or "". */
    private static String project(State s, String gameId) {
        JsonArray projects = s.object("home").getAsJsonArray("projects");
        if (projects != null) {
            for (JsonElement e : projects) {
                if (NoticeRoutes.holds(e.getAsJsonObject().getAsJsonArray("game_ids"), gameId)) {
                    return Json.str(e.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /** The game's articles of the category, newest first. */
    private static JsonArray articles(State s, String gameId, String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "game_id").equals(gameId) && Json.str(a, "category").equals(category)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(Json.str(a, "create_time"))).reversed());
        JsonArray arr = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = Json.pick(a, "title", "cover");
            o.addProperty("create_time", ServerRoutes.format(Json.str(a, "create_time"), "yyyy-MM-dd"));
            o.addProperty("url", s.base() + "/page/article_" + Json.str(a, "id") + ".html");
            arr.add(o);
        }
        return arr;
    }

    private static List<JsonObject> byDownloads(State s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("games")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingInt((JsonObject g) -> Json.num(g, "dow_num", 0)).reversed());
        return list;
    }

    private static JsonObject relation(JsonObject g) {
        JsonObject o = Json.pick(g, "id", "icon");
        o.addProperty("relation_game_name", Json.str(g, "game_name"));
        o.addProperty("dow_num", Json.str(g, "dow_num"));
        return o;
    }
}
