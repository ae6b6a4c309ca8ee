// Stand-in for the app's backend (a test-side replacement server): upcoming servers and new games.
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
 * server/new_server, read three ways by the app. status=2: the servers of seed section "servers"
 * that open after now, soonest first, "r" of them from the offset "n", grouped by opening day
 * (List of {time, list[{id,game_id,server_name,icon,game_name,start_time,notice_status}]}).
 * status=1: the new games of "home"."new_games", page "p" (List of
 * {id,time,game_name,icon,img,notice_status}). "keyword" filters both by game (and server) name.
 * notice_status is 1 when the token's user holds the id in "server_notices" / "reserved_games"
 * (set through {@link NoticeRoutes}); no login is needed. Server/get_lists: the servers already open.
 */
public final class ServerRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        r.get("server/new_server", q -> {
            JsonObject user = s.userByToken(q.param("token"));
            String keyword = q.param("keyword").trim().toLowerCase(Locale.ROOT);
            if (q.param("status").equals("2")) {
                return Reply.ok(upcoming(s, user, keyword, q));
            }
            if (q.param("status").equals("1")) {
                return Reply.ok(Paging.page(q, newGames(s, user, keyword)));
            }
            return Reply.fail(1003, "参数错误");
        });

        // 已开服: Server/get_lists status=1, the servers already open, latest first, with their game's fields; page "p" of "r"
        r.get("Server/get_lists", q -> {
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> servers = new ArrayList<>();
            for (JsonElement e : s.list("servers")) {
                if (Long.parseLong(Json.str(e.getAsJsonObject(), "start_time")) <= now) {
                    servers.add(e.getAsJsonObject());
                }
            }
            servers.sort(Comparator.comparingLong((JsonObject sv) -> Long.parseLong(Json.str(sv, "start_time"))).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject sv : servers) {
                JsonObject item = Json.pick(s.find("games", "id", Json.str(sv, "game_id")), "discount", "icon", "down_url", "game_name", "pack_name");
                item.addProperty("game_id", Json.str(sv, "game_id"));
                item.addProperty("server_name", Json.str(sv, "server_name"));
                item.addProperty("start_time", format(Json.str(sv, "start_time"), "MM-dd HH:mm"));
                items.add(item);
            }
            return Reply.ok(Paging.page(q, items));
        });
    }

    private static JsonArray upcoming(State s, JsonObject user, String keyword, Request q) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray notices = user == null ? null : user.getAsJsonArray("server_notices");
        List<JsonObject> servers = new ArrayList<>();
        for (JsonElement e : s.list("servers")) {
            JsonObject sv = e.getAsJsonObject();
            JsonObject game = s.find("games", "id", Json.str(sv, "game_id"));
            if (Long.parseLong(Json.str(sv, "start_time")) > now
                    && (matches(Json.str(game, "game_name"), keyword) || matches(Json.str(sv, "server_name"), keyword))) {
                servers.add(sv);
            }
        }
        servers.sort(Comparator.comparingLong(sv -> Long.parseLong(Json.str(sv, "start_time"))));
        JsonArray items = new JsonArray();
        for (JsonObject sv : servers) {
            JsonObject game = s.find("games", "id", Json.str(sv, "game_id"));
            JsonObject item = Json.pick(sv, "id", "game_id", "server_name");
            item.addProperty("icon", Json.str(game, "icon"));
            item.addProperty("game_name", Json.str(game, "game_name"));
            item.addProperty("start_time", format(Json.str(sv, "start_time"), "HH:mm"));
            item.addProperty("notice_status", NoticeRoutes.holds(notices, Json.str(sv, "id")) ? 1 : 0);
            item.addProperty("day", format(Json.str(sv, "start_time"), "yyyy-MM-dd"));
            items.add(item);
        }
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : Paging.offset(q, items)) {
            JsonObject item = e.getAsJsonObject();
            String day = item.remove("day").getAsString();
            if (group == null || !Json.str(group, "time").equals(day)) {
                group = new JsonObject();
                group.addProperty("time", day);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").add(item);
        }
        return groups;
    }

    private static JsonArray newGames(State s, JsonObject user, String keyword) {
        JsonArray reserved = user == null ? null : user.getAsJsonArray("reserved_games");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.object("home").getAsJsonArray("new_games")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject game = s.find("games", "id", Json.str(n, "game_id"));
            if (game == null || !matches(Json.str(game, "game_name"), keyword)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Json.str(game, "id"));
            item.addProperty("time", format(Json.str(n, "time"), "MM-dd HH:mm"));
            item.addProperty("game_name", Json.str(game, "game_name"));
            item.addProperty("icon", Json.str(game, "icon"));
            item.addProperty("img", Json.str(n, "img"));
            item.addProperty("notice_status", NoticeRoutes.holds(reserved, Json.str(game, "id")) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    private static boolean matches(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Epoch seconds as local time in the pattern. */
    static String format(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
