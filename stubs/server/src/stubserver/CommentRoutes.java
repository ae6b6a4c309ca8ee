// Stand-in for the app's backend (a test-side replacement server): a game's comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A game's comments on its detail page: the list, like / dislike, and posting a comment or a reply.
 * Seed section "comments": {id, game_id, pid ("0" = a comment on the game, else the id of the
 * comment answered), account, comment, score (2..10, "0" for a reply), create_time (epoch
 * seconds), likes[] and hates[] (accounts)}. A user likes or dislikes a comment once.
 */
public final class CommentRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 评论列表: GameDetailComment{score,list[]}; each comment (newest first) is followed by its
        // replies (itemType 2, oldest first, lastname = the name answered); page "p" of "r"
        r.get("comment/get_game_comment_by_jt", q -> {
            JsonObject game = s.find("games", "id", q.param("game_id"));
            if (game == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            JsonObject user = s.userByToken(q.param("token"));
            List<JsonObject> all = comments(s, q.param("game_id"));
            all.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "create_time"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject c : all) {
                if (Json.str(c, "pid").equals("0")) {
                    list.add(item(s, c, user, 0, ""));
                    addReplies(s, all, c, user, list);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("score", Json.str(game, "game_score"));
            o.add("list", Paging.page(q, list));
            return Reply.ok(o);
        });

        // 点赞 / 点踩: {comment_id,token,status}
        r.post("comment/like_game_comment", q -> mark(s, q, "likes", "点赞成功"));
        r.post("comment/hate_game_comment", q -> mark(s, q, "hates", "点踩成功"));

        // 发表评论或回复: {game_id,comment,score,comment_pid("0" or the comment answered),token}
        r.post("comment/add_game_comment_by_jt", q -> {
            JsonObject user = s.requireUser(q);
            if (s.find("games", "id", q.param("game_id")) == null) {
                return Reply.fail(1003, "游戏不存在");
            }
            String pid = q.param("comment_pid").isEmpty() ? "0" : q.param("comment_pid");
            String score = "0";
            if (pid.equals("0")) {
                int n = q.intParam("score", 0);
                if (n < 1 || n > 10) {
                    return Reply.fail(1003, "请选择评分");
                }
                score = String.valueOf(n);
            } else {
                JsonObject parent = s.find("comments", "id", pid);
                if (parent == null || !Json.str(parent, "game_id").equals(q.param("game_id"))) {
                    return Reply.fail(1003, "评论不存在");
                }
                if (q.param("comment").trim().isEmpty()) {
                    return Reply.fail(1003, "请输入回复内容");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("comments"));
            c.addProperty("game_id", q.param("game_id"));
            c.addProperty("pid", pid);
            c.addProperty("account", Json.str(user, "account"));
            c.addProperty("comment", q.param("comment"));
            c.addProperty("score", score);
            c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            c.add("likes", new JsonArray());
            c.add("hates", new JsonArray());
            s.list("comments").add(c);
            return Reply.ok("评论成功", null);
        });
    }

    /** The comments and replies of the game. */
    static List<JsonObject> comments(State s, String gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("comments")) {
            if (Json.str(e.getAsJsonObject(), "game_id").equals(gameId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The replies below the comment, each followed by its own replies, oldest first. */
    private static void addReplies(State s, List<JsonObject> all, JsonObject parent, JsonObject user, JsonArray into) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : all) {
            if (Json.str(c, "pid").equals(Json.str(parent, "id"))) {
                replies.add(c);
            }
        }
        replies.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "create_time"))));
        String answered = Json.str(s.user(Json.str(parent, "account")), "nickname");
        for (JsonObject c : replies) {
            into.add(item(s, c, user, 2, answered));
            addReplies(s, all, c, user, into);
        }
    }

    private static JsonObject item(State s, JsonObject c, JsonObject user, int itemType, String lastname) {
        JsonObject author = s.user(Json.str(c, "account"));
        String account = Json.str(user, "account");
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(c, "id"));
        o.addProperty("itemType", itemType);
        o.addProperty("account", Json.str(c, "account"));
        o.addProperty("nickname", Json.str(author, "nickname"));
        o.addProperty("head_img", Json.str(author, "head_img"));
        o.addProperty("comment", Json.str(c, "comment"));
        o.addProperty("score", Json.str(c, "score"));
        o.addProperty("create_time", ServerRoutes.format(Json.str(c, "create_time"), "yyyy-MM-dd HH:mm"));
        o.addProperty("like_num", String.valueOf(c.getAsJsonArray("likes").size()));
        o.addProperty("hate_num", String.valueOf(c.getAsJsonArray("hates").size()));
        o.addProperty("status", user == null ? 0 : has(c, "likes", account) ? 1 : has(c, "hates", account) ? 2 : 0);
        o.addProperty("lastname", lastname);
        return o;
    }

    /** Adds the user to the comment's "likes" or "hates"; once per user and comment. */
    private static Reply mark(State s, Request q, String field, String msg) {
        JsonObject user = s.requireUser(q);
        JsonObject c = s.find("comments", "id", q.param("comment_id"));
        if (c == null) {
            return Reply.fail(1003, "评论不存在");
        }
        String account = Json.str(user, "account");
        if (has(c, "likes", account) || has(c, "hates", account)) {
            return Reply.fail(1003, has(c, "likes", account) ? "你已赞过" : "你已踩过");
        }
        c.getAsJsonArray(field).add(account);
        return Reply.ok(msg, null);
    }

    private static boolean has(JsonObject c, String field, String account) {
        for (JsonElement e : c.getAsJsonArray(field)) {
            if (e.getAsString().equals(account)) {
                return true;
            }
        }
        return false;
    }
}
