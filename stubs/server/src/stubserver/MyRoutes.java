// Stand-in for the app's backend (a test-side replacement server): my gifts, games, comments and the personal page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * What a user has: the gift codes taken ("gifts" "taken"), the games played (the user's
 * "played_games") and collected ("collect_games"), the game comments written ("comments"), and the
 * personal page of any account: its header (nickname, head_img, "autograph"), its dynamics, its
 * posts ("posts") and its game comments. Dynamics are made from the state: 1 a game commented, 2 a
 * game collected, 4 a post written, 5 a post commented, 6 a post liked; deleting one hides it from
 * the owner's list (the user's "hidden_dynamics", "type:del_id").
 */
public final class MyRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 我的礼包: List<MyGifBean>, the codes taken, newest first; page "p" of "r"
        r.post("Gift/get_my_gift_list", q -> {
            JsonObject user = s.requireUser(q);
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : s.list("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                for (JsonElement t : gift.getAsJsonArray("taken")) {
                    JsonObject taken = t.getAsJsonObject();
                    if (!Json.str(taken, "account").equals(Json.str(user, "account"))) {
                        continue;
                    }
                    String end = Json.str(gift, "end_time");
                    JsonObject o = new JsonObject();
                    o.addProperty("giftbag_id", Json.str(gift, "id"));
                    o.addProperty("icon", Json.str(s.find("games", "id", Json.str(gift, "game_id")), "icon"));
                    o.addProperty("giftbag_name", Json.str(gift, "giftbag_name"));
                    o.addProperty("desc", Json.str(gift, "desribe"));
                    o.addProperty("novice", Json.str(taken, "code"));
                    o.addProperty("start_time", ServerRoutes.format(Json.str(gift, "start_time"), "yyyy-MM-dd"));
                    o.addProperty("end_time", end.equals("0") ? "0" : ServerRoutes.format(end, "yyyy-MM-dd"));
                    o.addProperty("status", end.equals("0") || Long.parseLong(end) > now ? "1" : "0");
                    o.addProperty("_t", Json.str(taken, "time"));
                    list.add(o);
                }
            }
            return Reply.ok(Paging.page(q, newestFirst(list)));
        });

        // 玩过的游戏 / 收藏的游戏: List<CollectGameBean>, page "p"
        r.post("Game/my_once_game", q -> Reply.ok(Paging.page(q, games(s, s.requireUser(q), "played_games"))));
        r.post("Game/my_collect_game", q -> Reply.ok(Paging.page(q, games(s, s.requireUser(q), "collect_games"))));

        // 我的评论: List<MyCommentBean> (type "1": on a game), newest first, page "p"
        r.post("Comment/user_comment", q -> {
            JsonObject user = s.requireUser(q);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments(s, Json.str(user, "account"))) {
                JsonObject g = s.find("games", "id", Json.str(c, "game_id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", Json.str(c, "id"));
                o.addProperty("type", "1");
                o.addProperty("game_id", Json.str(c, "game_id"));
                o.addProperty("url", "");
                o.addProperty("head_img", Json.str(user, "head_img"));
                o.addProperty("create_time", ServerRoutes.format(Json.str(c, "create_time"), "yyyy-MM-dd HH:mm"));
                o.addProperty("grade", Json.str(c, "score"));
                o.addProperty("comment", Json.str(c, "comment"));
                o.addProperty("cover", Json.str(g, "icon"));
                o.addProperty("title", Json.str(g, "game_name"));
                o.addProperty("desc", Json.str(g, "features"));
                o.addProperty("_t", Json.str(c, "create_time"));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, newestFirst(list)));
        });

        // 删除评论: {token,id}; only one's own comment, its replies go with it
        r.post("Comment/del_my_comment", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject c = s.find("comments", "id", q.param("id"));
            if (c == null || !Json.str(c, "account").equals(Json.str(user, "account"))) {
                return Reply.fail(1003, "评论不存在");
            }
            for (Iterator<JsonElement> it = s.list("comments").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (o == c || Json.str(o, "pid").equals(q.param("id"))) {
                    it.remove();
                }
            }
            return Reply.ok("删除成功", null);
        });

        // 个人中心头部信息: {token,account} -> PersonalHeader{head_img,nickname,autograph,bg}
        r.post("User/my_page_msg", q -> {
            JsonObject user = q.param("account").isEmpty() ? s.requireUser(q) : s.user(q.param("account"));
            if (user == null) {
                return Reply.fail(1003, "用户不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("head_img", Json.str(user, "head_img"));
            o.addProperty("nickname", Json.str(user, "nickname"));
            o.addProperty("autograph", Json.str(user, "autograph"));
            o.addProperty("bg", s.base() + "/img/personal_bg_" + Json.str(user, "id") + ".png");
            return Reply.ok(o);
        });

        // 动态: {account,type (1 own, 2 another's),p} -> List<MyRendBean>, newest first
        r.get("user/my_dynamic_by_jt", q -> Reply.ok(Paging.page(q, dynamics(s, page(s, q)))));

        // 帖子: {account,type,p} -> List<CircleListBean>, newest first
        r.get("user/my_post", q -> {
            JsonObject owner = page(s, q);
            JsonObject viewer = s.userByToken(q.param("token"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.list("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "account").equals(Json.str(owner, "account"))) {
                    JsonObject o = postCard(s, p, viewer);
                    o.addProperty("_t", Json.str(p, "create_time"));
                    list.add(o);
                }
            }
            return Reply.ok(Paging.page(q, newestFirst(list)));
        });

        // 评论: {account,p} -> List<Dynamyic>, the account's game comments, newest first
        r.get("user/my_comment_by_jt", q -> {
            JsonObject owner = page(s, q);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments(s, Json.str(owner, "account"))) {
                JsonObject g = s.find("games", "id", Json.str(c, "game_id"));
                JsonObject o = new JsonObject();
                o.addProperty("head_img", Json.str(owner, "head_img"));
                o.addProperty("type_desc", "评论了游戏");
                o.addProperty("str_time", ServerRoutes.format(Json.str(c, "create_time"), "yyyy-MM-dd HH:mm"));
                o.addProperty("comment", Json.str(c, "comment"));
                o.addProperty("game_id", Json.str(g, "id"));
                o.addProperty("game_name", Json.str(g, "game_name"));
                o.addProperty("features", Json.str(g, "features"));
                o.addProperty("icon", Json.str(g, "icon"));
                o.addProperty("discount", discount(g));
                o.addProperty("_t", Json.str(c, "create_time"));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, newestFirst(list)));
        });

        // 删除动态: {token,account,type,del_id}; only from one's own page
        r.get("user/del_my_dynamic_by_jt", q -> {
            JsonObject user = s.requireUser(q);
            if (!Json.str(user, "account").equals(q.param("account"))) {
                return Reply.fail(1003, "只能删除自己的动态");
            }
            String key = q.param("type") + ":" + q.param("del_id");
            boolean found = false;
            for (JsonElement e : dynamics(s, user)) {
                JsonObject d = e.getAsJsonObject();
                found |= (Json.str(d, "type") + ":" + Json.str(d, "del_id")).equals(key);
            }
            if (!found) {
                return Reply.fail(1003, "动态不存在");
            }
            JsonArray hidden = user.getAsJsonArray("hidden_dynamics");
            if (hidden == null) {
                hidden = new JsonArray();
                user.add("hidden_dynamics", hidden);
            }
            hidden.add(key);
            return Reply.ok("删除成功", null);
        });
    }

    /** A game as the game lists show it (RebateInstallBean, CollectGameBean). */
    static JsonObject gameCard(JsonObject g) {
        JsonObject o = Json.pick(g, "id", "icon", "game_name", "features", "game_type_name", "game_score", "dow_num",
                "down_url", "pack_name");
        o.addProperty("relation_game_name", Json.str(g, "game_name"));
        o.addProperty("game_size", Json.str(g, "size"));
        o.addProperty("discount", discount(g));
        return o;
    }

    /** The discount with one decimal, as the lists compare it ("10.0" = none). */
    static String discount(JsonObject g) {
        String d = Json.str(g, "discount");
        return String.format(Locale.ROOT, "%.1f", d.isEmpty() ? 10.0 : Double.parseDouble(d));
    }

    private static JsonArray games(State s, JsonObject user, String field) {
        JsonArray list = new JsonArray();
        JsonArray ids = user.getAsJsonArray(field);
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject g = s.find("games", "id", id.getAsString());
                if (g != null) {
                    list.add(gameCard(g));
                }
            }
        }
        return list;
    }

    /** The account's game comments. */
    private static List<JsonObject> comments(State s, String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("comments")) {
            if (Json.str(e.getAsJsonObject(), "account").equals(account)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user whose page is asked ("account"); an unknown one is refused. */
    private static JsonObject page(State s, Request q) {
        JsonObject owner = s.user(q.param("account"));
        if (owner == null) {
            throw new Reply.Fail(1003, "用户不存在");
        }
        return owner;
    }

    /** The owner's dynamics, newest first, without the hidden ones. */
    private static JsonArray dynamics(State s, JsonObject owner) {
        String account = Json.str(owner, "account");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments(s, account)) {
            if (!Json.str(c, "pid").equals("0")) {
                continue;
            }
            JsonObject o = gameDynamic(s, owner, 1, "评论了游戏", s.find("games", "id", Json.str(c, "game_id")));
            o.addProperty("comment", Json.str(c, "comment"));
            o.addProperty("del_id", Json.str(c, "id"));
            o.addProperty("str_time", ServerRoutes.format(Json.str(c, "create_time"), "yyyy-MM-dd HH:mm"));
            o.addProperty("_t", Json.str(c, "create_time"));
            list.add(o);
        }
        JsonArray collected = owner.getAsJsonArray("collect_games");
        if (collected != null) {
            for (JsonElement id : collected) {
                JsonObject g = s.find("games", "id", id.getAsString());
                if (g != null) {
                    JsonObject o = gameDynamic(s, owner, 2, "收藏了游戏", g);
                    o.addProperty("del_id", Json.str(g, "id"));
                    o.addProperty("_t", "0");
                    list.add(o);
                }
            }
        }
        for (JsonElement e : s.list("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.str(p, "account").equals(account)) {
                JsonObject o = postDynamic(s, owner, 4, "发布了帖子", p);
                o.add("img_list", p.has("images") ? p.get("images").deepCopy() : new JsonArray());
                o.addProperty("del_id", Json.str(p, "id"));
                o.addProperty("_t", Json.str(p, "create_time"));
                list.add(o);
            }
            JsonArray postComments = p.getAsJsonArray("comments");
            if (postComments != null) {
                for (JsonElement ce : postComments) {
                    JsonObject c = ce.getAsJsonObject();
                    if (Json.str(c, "account").equals(account)) {
                        JsonObject o = postDynamic(s, owner, 5, "评论了帖子", p);
                        o.addProperty("comment", Json.str(c, "content"));
                        o.addProperty("del_id", Json.str(p, "id") + "-" + Json.str(c, "id"));
                        o.addProperty("str_time", ServerRoutes.format(Json.str(c, "create_time"), "yyyy-MM-dd HH:mm"));
                        o.addProperty("_t", Json.str(c, "create_time"));
                        list.add(o);
                    }
                }
            }
            if (NoticeRoutes.holds(p.getAsJsonArray("likes"), account)) {
                JsonObject o = postDynamic(s, owner, 6, "赞了帖子", p);
                o.addProperty("del_id", Json.str(p, "id"));
                o.addProperty("str_time", "");
                o.addProperty("_t", "0");
                list.add(o);
            }
        }
        JsonArray hidden = owner.getAsJsonArray("hidden_dynamics");
        list.removeIf(o -> NoticeRoutes.holds(hidden, Json.str(o, "type") + ":" + Json.str(o, "del_id")));
        return newestFirst(list);
    }

    private static JsonObject gameDynamic(State s, JsonObject owner, int type, String desc, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", Json.str(g, "id"));
        o.addProperty("game_id", Json.str(g, "id"));
        o.addProperty("head_img", Json.str(owner, "head_img"));
        o.addProperty("type_desc", desc);
        o.addProperty("str_time", "");
        o.addProperty("comment", "");
        o.addProperty("icon", Json.str(g, "icon"));
        o.addProperty("game_name", Json.str(g, "game_name"));
        o.addProperty("features", Json.str(g, "features"));
        o.addProperty("is_show", "0");
        return o;
    }

    private static JsonObject postDynamic(State s, JsonObject owner, int type, String desc, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", Json.str(p, "id"));
        o.addProperty("head_img", Json.str(owner, "head_img"));
        o.addProperty("type_desc", desc);
        o.addProperty("str_time", ServerRoutes.format(Json.str(p, "create_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("title", Json.str(p, "title"));
        o.addProperty("post_name", Json.str(s.user(Json.str(p, "account")), "nickname") + "：");
        o.addProperty("post_title", Json.str(p, "title"));
        o.addProperty("is_show", "0");
        return o;
    }

    /** A post as the circle lists show it (CircleListBean). */
    private static JsonObject postCard(State s, JsonObject p, JsonObject viewer) {
        JsonObject author = s.user(Json.str(p, "account"));
        JsonArray images = p.has("images") ? p.getAsJsonArray("images") : new JsonArray();
        JsonArray likes = p.getAsJsonArray("likes");
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(p, "id"));
        o.addProperty("account", Json.str(p, "account"));
        o.addProperty("head_img", Json.str(author, "head_img"));
        o.addProperty("nickname", Json.str(author, "nickname"));
        o.addProperty("title", Json.str(p, "title"));
        o.addProperty("post_abstrac", Json.str(p, "abstract"));
        o.addProperty("status", Json.str(p, "status"));
        o.addProperty("read_num", Json.str(p, "read_num"));
        o.addProperty("img_num", String.valueOf(images.size()));
        o.addProperty("tab", Json.str(s.find("boards", "id", Json.str(p, "board_id")), "name"));
        o.addProperty("like_num", String.valueOf(likes == null ? 0 : likes.size()));
        o.addProperty("is_like", viewer != null && NoticeRoutes.holds(likes, Json.str(viewer, "account")) ? 1 : 0);
        o.add("img_list", images.deepCopy());
        return o;
    }

    /** Sorted by "_t" (epoch seconds), newest first; "_t" is left out of the answer. */
    private static JsonArray newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "_t")), Long.parseLong(Json.str(a, "_t"))));
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            o.remove("_t");
            array.add(o);
        }
        return array;
    }
}
