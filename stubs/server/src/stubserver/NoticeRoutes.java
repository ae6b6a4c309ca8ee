// Stand-in for the app's backend (a test-side replacement server): bind-phone check and reservations / server reminders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * user/check_band_phone and Server/set_notice, which the home carousel, the game detail page and
 * the new-server tab share. A reservation of a new game (type=1, server_id = game id) is kept in
 * the user's "reserved_games", a reminder for a server (no type, server_id = server id) in the
 * user's "server_notices"; status 1 sets it, 0 drops it. Both need a login (1032) and a bound
 * phone (4025).
 */
public final class NoticeRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 是否绑定手机: CheckIsBindPhoneBean{is_band_phone}
        r.post("user/check_band_phone", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject o = new JsonObject();
            o.addProperty("is_band_phone", Json.str(user, "phone").isEmpty() ? 0 : 1);
            return Reply.ok(o);
        });

        // 预约新游 / 开服提醒
        r.post("Server/set_notice", q -> {
            JsonObject user = s.requireUser(q);
            if (Json.str(user, "phone").isEmpty()) {
                return Reply.fail(4025, "请先绑定手机号");
            }
            boolean game = q.param("type").equals("1");
            String id = q.param("server_id");
            if (s.find(game ? "games" : "servers", "id", id) == null) {
                return Reply.fail(1003, game ? "游戏不存在" : "区服不存在");
            }
            String key = game ? "reserved_games" : "server_notices";
            JsonArray ids = user.getAsJsonArray(key);
            if (ids == null) {
                ids = new JsonArray();
                user.add(key, ids);
            }
            boolean on = q.param("status").equals("1");
            JsonElement held = null;
            for (JsonElement e : ids) {
                if (e.getAsString().equals(id)) {
                    held = e;
                }
            }
            if (on && held == null) {
                ids.add(new JsonPrimitive(id));
            } else if (!on && held != null) {
                ids.remove(held);
            }
            return Reply.ok(on ? "预约成功" : "已取消预约", null);
        });
    }

    /** Whether the array (may be null) holds the id. */
    static boolean holds(JsonArray ids, String id) {
        if (ids != null) {
            for (JsonElement e : ids) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
