// Stand-in for the app's backend (a test-side replacement server): what a share sends (user/get_share_info).
package stubserver;

import com.google.gson.JsonObject;

/**
 * user/get_share_info {token,type,id} -> ShareBean{title,desc,url,icon}; needs a login (1032).
 * type 1 is a game ("games", id), type 2 is a special topic ("home" "projects", id), type 3 a gift ("gifts", id), type 4 the app
 * itself (seed "app" "share").
 */
public final class ShareInfoRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        r.get("user/get_share_info", q -> {
            s.requireUser(q);
            JsonObject o = new JsonObject();
            if (q.param("type").equals("1")) {
                // a game (the game detail page): its APK is what is shared
                JsonObject g = s.find("games", "id", q.param("id"));
                if (g == null) {
                    return Reply.fail(1003, "游戏不存在");
                }
                o.addProperty("title", Json.str(g, "game_name"));
                o.addProperty("desc", Json.str(g, "features"));
                o.addProperty("url", Json.str(g, "apk"));
                o.addProperty("icon", Json.str(g, "icon"));
            } else if (q.param("type").equals("2")) {
                JsonObject p = HomeRoutes.project(s, q.param("id"));
                if (p == null) {
                    return Reply.fail(1003, "专题不存在");
                }
                o.addProperty("title", Json.str(p, "title"));
                o.addProperty("desc", Json.str(p, "note"));
                o.addProperty("url", s.base() + "/page/project_" + Json.str(p, "id") + ".html");
                o.addProperty("icon", Json.str(p, "pro_image"));
            } else if (q.param("type").equals("3")) {
                JsonObject gift = s.find("gifts", "id", q.param("id"));
                if (gift == null) {
                    return Reply.fail(1003, "礼包不存在");
                }
                o.addProperty("title", Json.str(gift, "giftbag_name"));
                o.addProperty("desc", Json.str(gift, "desribe"));
                o.addProperty("url", s.base() + "/page/gift_" + Json.str(gift, "id") + ".html");
                o.addProperty("icon", Json.str(s.find("games", "id", Json.str(gift, "game_id")), "icon"));
            } else if (q.param("type").equals("4")) {
                JsonObject share = s.object("app").getAsJsonObject("share");
                o.addProperty("title", Json.str(share, "title"));
                o.addProperty("desc", Json.str(share, "desc"));
                o.addProperty("url", Json.str(share, "url"));
                o.addProperty("icon", Json.str(share, "logo"));
            } else {
                return Reply.fail(1003, "不支持的分享类型");
            }
            return Reply.ok(o);
        });
    }
}
