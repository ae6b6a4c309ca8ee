// Stand-in for the app's backend (a test-side replacement server): the Me tab and its plain entries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The Me tab's account summary (user/get_user_info), "about us" (Base/about_us GET; seed "about"
 * and the version of "app"), feedback (Base/app_feedback, kept in "feedback") and the games a
 * user looked at lately (seed "browse": per user id the game ids, latest first).
 */
public final class MeRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 用户信息: UserInfoBean{status(0 = signed in today),play_game_num,balance,point} and the profile
        r.post("user/get_user_info", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray played = user.getAsJsonArray("played_games");
            JsonObject o = new JsonObject();
            o.addProperty("status", s.signedToday(user) ? 0 : 1);
            o.addProperty("play_game_num", played == null ? "0" : String.valueOf(played.size()));
            o.addProperty("balance", Json.str(user, "balance"));
            o.addProperty("point", String.valueOf(Json.num(user, "points", 0)));
            o.addProperty("account", Json.str(user, "account"));
            o.addProperty("nickname", Json.str(user, "nickname"));
            o.addProperty("head_img", Json.str(user, "head_img"));
            return Reply.ok(o);
        });

        // 关于我们: AboutUsBean{app_name,version,version_name,app_introduce,qq,...}
        r.get("Base/about_us", q -> {
            JsonObject o = s.object("about").deepCopy();
            JsonObject version = s.object("app").getAsJsonObject("version");
            o.addProperty("version", Json.str(version, "version"));
            o.addProperty("version_name", Json.str(version, "version_name"));
            o.addProperty("app_download", Json.str(version, "app_download"));
            return Reply.ok(o);
        });

        // 意见反馈: {token,content}; an empty text is refused
        r.post("Base/app_feedback", q -> {
            JsonObject user = s.requireUser(q);
            if (q.param("content").trim().isEmpty()) {
                return Reply.fail(1003, "请填写反馈内容");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Json.num(user, "id", 0));
            o.addProperty("content", q.param("content"));
            o.addProperty("time", System.currentTimeMillis() / 1000);
            s.list("feedback").add(o);
            return Reply.ok("提交成功", null);
        });

        // 最近浏览: List<BrowseBean{id,game_name,icon,game_type_name,...}>, page "p"
        r.post("User/lately_browse", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray ids = s.object("browse").getAsJsonArray(Json.str(user, "id"));
            JsonArray list = new JsonArray();
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject g = s.find("games", "id", id.getAsString());
                    if (g != null) {
                        list.add(Json.pick(g, "id", "game_name", "icon", "game_type_name", "features", "discount",
                                "pack_name", "down_url", "game_score", "dow_num"));
                    }
                }
            }
            return Reply.ok(Paging.page(q, list));
        });
    }
}
