// Stand-in for the app's backend (a test-side replacement server): the community circle.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The circle: post list, likes, boards, writing a post (with uploaded pictures and game cards), a
 * post's detail and comments, replies, comment likes, deleting and reporting, a comment's thread.
 * Seed section "boards": {id, name, icon, game_id (0 = none)}; board 1 is the general board that the
 * app offers as "no board". Seed section "posts": {id, board_id, account, title, abstract, content
 * (text, {@code <img src="..."/>}, {@code <div>{game json}</div>}), status (label), read_num, images[],
 * game_ids[], create_time (epoch seconds), likes[] and reports[] (accounts), comments[]}; a comment is
 * {id, account, content, create_time, likes[], reports[], deleted, replies[]}, a reply the same plus
 * pid (the comment or reply answered) and reply_to (its account). Comment ids are unique over all
 * posts. Uploaded pictures are kept in memory and served under /upload/.
 */
public final class CircleRoutes implements Area {
    private static final Pattern GAME_ID = Pattern.compile("<div>\\{.*?\"id\":\"(\\d+)\".*?</div>");

    private final Map<String, byte[]> uploads = new HashMap<>();

    @Override
    public void register(Router r, State s) {
        // 圈子帖子列表: List<CircleListBean>, newest first; page "p"
        r.get("community/circle_list", q -> {
            JsonObject viewer = s.userByToken(q.param("token"));
            List<JsonObject> posts = objects(s.list("posts"));
            posts.sort((a, b) -> Long.compare(time(b), time(a)));
            JsonArray list = new JsonArray();
            for (JsonObject p : posts) {
                list.add(card(s, p, viewer));
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 帖子点赞: {token,post_id}; once per user
        r.get("comment/like_post", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject p = post(s, q.param("post_id"));
            return like(p, user);
        });

        // 版块: List<InvitationCatalogBean>, every board but the general one; page "p" of "r"
        r.get("community/get_post_default_plate", q -> Reply.ok(Paging.page(q, boards(s, ""))));
        r.get("community/get_post_bank_lists_by_name", q -> Reply.ok(Paging.page(q, boards(s, q.param("name").trim()))));

        // 可插入的游戏: List<InvitationGameBean>, most downloaded first / by name
        r.get("community/get_post_check_game_default", q -> Reply.ok(games(s, null)));
        r.get("community/get_post_game_lists_by_name", q -> Reply.ok(games(s, q.param("name").trim())));

        // 上传帖子图片: part "token", parts "file[]" -> List<ImageBean{img_id,img_url}>
        r.post("files/upload_post_img", q -> {
            s.requireUser(q);
            if (q.files.isEmpty()) {
                return Reply.fail(1003, "请选择图片");
            }
            JsonArray list = new JsonArray();
            for (Request.Upload f : q.files) {
                String id = String.valueOf(uploads.size() + 1);
                uploads.put("post_" + id + ".png", f.bytes);
                JsonObject o = new JsonObject();
                o.addProperty("img_id", id);
                o.addProperty("img_url", s.base() + "/upload/post_" + id + ".png");
                list.add(o);
            }
            return Reply.ok("上传成功", list);
        });
        r.prefix("GET", "/upload/", q -> {
            byte[] bytes = uploads.get(q.rest());
            return bytes == null ? Reply.status(404, "no such picture: " + q.path) : Reply.bytes("image/png", bytes);
        });

        // 发帖: {token,plate_id,title,content,img_list,post_abstrac} -> PostSuccessBean{id}
        r.post("community/send_post", q -> {
            JsonObject user = s.requireUser(q);
            if (q.param("title").trim().isEmpty()) {
                return Reply.fail(1003, "请输入标题");
            }
            if (s.find("boards", "id", q.param("plate_id")) == null) {
                return Reply.fail(1003, "版块不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", s.nextId("posts"));
            p.addProperty("board_id", Integer.parseInt(q.param("plate_id")));
            p.addProperty("account", Json.str(user, "account"));
            p.addProperty("title", q.param("title"));
            p.addProperty("abstract", q.param("post_abstrac"));
            p.addProperty("content", q.param("content"));
            p.addProperty("status", "");
            p.addProperty("read_num", 0);
            JsonArray images = new JsonArray();
            for (String img : q.param("img_list").split(",")) {
                if (!img.trim().isEmpty()) {
                    images.add(img.trim());
                }
            }
            p.add("images", images);
            JsonArray gameIds = new JsonArray();
            Matcher m = GAME_ID.matcher(q.param("content"));
            while (m.find()) {
                gameIds.add(Integer.parseInt(m.group(1)));
            }
            p.add("game_ids", gameIds);
            p.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            p.add("likes", new JsonArray());
            p.add("reports", new JsonArray());
            p.add("comments", new JsonArray());
            s.list("posts").add(p);
            JsonObject data = new JsonObject();
            data.addProperty("id", Json.str(p, "id"));
            return Reply.ok("发布成功", data);
        });

        // 帖子详情: {token,id} -> InvitationDetailBean; each view counts one read
        r.get("community/post_details", q -> {
            JsonObject p = post(s, q.param("id"));
            if (p == null) {
                return Reply.fail(1004, "帖子不存在或已删除");
            }
            JsonObject viewer = s.userByToken(q.param("token"));
            p.addProperty("read_num", Json.num(p, "read_num", 0) + 1);
            JsonObject author = s.user(Json.str(p, "account"));
            JsonObject o = Json.pick(p, "title", "content", "status");
            o.addProperty("id", Json.str(p, "id"));
            o.addProperty("account", Json.str(p, "account"));
            o.addProperty("nickname", Json.str(author, "nickname"));
            o.addProperty("head_img", Json.str(author, "head_img"));
            o.addProperty("create_time", format(time(p)));
            o.add("img_list", images(p));
            o.addProperty("rep_del", own(viewer, p) ? 0 : 1);
            JsonObject board = s.find("boards", "id", Json.str(p, "board_id"));
            JsonObject g = s.find("games", "id", Json.str(board, "game_id"));
            o.addProperty("game_id", g == null ? "" : Json.str(g, "id"));
            if (g != null) {
                o.addProperty("icon", Json.str(g, "icon"));
                o.addProperty("relation_game_name", Json.str(g, "game_name"));
                o.addProperty("game_type_name", Json.str(g, "game_type_name"));
                o.addProperty("game_score", Json.str(g, "game_score"));
                o.addProperty("dow_num", Json.str(g, "dow_num"));
            }
            return Reply.ok(o);
        });

        // 帖子评论: {token,post_id,p} -> InvitationCommentBean{AllpostNum,list[]}, newest first
        r.get("comment/get_post_comment_by_jt", q -> {
            JsonObject p = post(s, q.param("post_id"));
            if (p == null) {
                return Reply.fail(1004, "帖子不存在或已删除");
            }
            JsonObject viewer = s.userByToken(q.param("token"));
            List<JsonObject> comments = objects(p.getAsJsonArray("comments"));
            comments.sort((a, b) -> Long.compare(time(b), time(a)));
            int count = 0;
            JsonArray list = new JsonArray();
            for (JsonObject c : comments) {
                count += deleted(c) ? 0 : 1;
                JsonObject o = comment(s, c, viewer);
                o.addProperty("comment_pid", "0");
                o.addProperty("level", 1);
                o.addProperty("status", 1);
                o.addProperty("rep_del", own(viewer, c) ? 0 : 1);
                o.addProperty("comment_num", String.valueOf(replies(c).size()));
                JsonArray children = new JsonArray();
                for (JsonObject reply : replies(c)) {
                    count += deleted(reply) ? 0 : 1;
                    JsonObject child = comment(s, reply, viewer);
                    child.remove("is_like");
                    child.addProperty("comment_pid", Json.str(reply, "pid"));
                    child.addProperty("level", 2);
                    child.addProperty("status", 1);
                    child.addProperty("rep_del", own(viewer, reply) ? 0 : 1);
                    child.addProperty("lastname", Json.str(s.user(Json.str(reply, "reply_to")), "nickname"));
                    children.add(child);
                }
                o.add("children", children);
                list.add(o);
            }
            JsonObject num = new JsonObject();
            num.addProperty("like_num", String.valueOf(likes(p).size()));
            num.addProperty("comment_num", String.valueOf(count));
            num.addProperty("like_status", viewer != null && NoticeRoutes.holds(likes(p), Json.str(viewer, "account")) ? 1 : 2);
            JsonObject data = new JsonObject();
            data.add("AllpostNum", num);
            data.add("list", Paging.page(q, list));
            return Reply.ok(data);
        });

        // 评论或回复: {token,post_id,comment_pid ("0" = on the post),comment}
        r.get("comment/add_post_comment_by_jt", q -> {
            JsonObject user = s.requireUser(q);
            if (q.param("comment").trim().isEmpty()) {
                return Reply.fail(1003, "请输入评论内容");
            }
            JsonObject p = post(s, q.param("post_id"));
            if (p == null) {
                return Reply.fail(1004, "帖子不存在或已删除");
            }
            String pid = q.param("comment_pid").isEmpty() ? "0" : q.param("comment_pid");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextCommentId(s));
            c.addProperty("account", Json.str(user, "account"));
            c.addProperty("content", q.param("comment"));
            c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            c.add("likes", new JsonArray());
            if (pid.equals("0")) {
                c.add("replies", new JsonArray());
                p.getAsJsonArray("comments").add(c);
            } else {
                JsonObject[] found = findComment(s, pid);
                if (found == null || found[0] != p) {
                    return Reply.fail(1004, "评论不存在或已删除");
                }
                c.addProperty("pid", pid);
                c.addProperty("reply_to", Json.str(found[2], "account"));
                found[1].getAsJsonArray("replies").add(c);
            }
            return Reply.ok("评论成功", null);
        });

        // 评论点赞: {token,comment_id}; once per user
        r.get("comment/like_post_comment", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject[] found = findComment(s, q.param("comment_id"));
            return like(found == null ? null : found[2], user);
        });

        // 删除帖子: {token,id}; only the author
        r.get("community/delete_post", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject p = post(s, q.param("id"));
            if (p == null) {
                return Reply.fail(1004, "帖子不存在或已删除");
            }
            if (!own(user, p)) {
                return Reply.fail(1006, "只能删除自己的帖子");
            }
            s.list("posts").remove(p);
            return Reply.ok("删除成功", null);
        });

        // 举报: {token,id,type (1 post, 2 comment)}; once per user
        r.get("community/report_post", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject[] found = q.param("type").equals("2") ? findComment(s, q.param("id")) : null;
            JsonObject target = q.param("type").equals("2") ? (found == null ? null : found[2]) : post(s, q.param("id"));
            if (target == null) {
                return Reply.fail(1004, "内容不存在或已删除");
            }
            if (!target.has("reports")) {
                target.add("reports", new JsonArray());
            }
            if (NoticeRoutes.holds(target.getAsJsonArray("reports"), Json.str(user, "account"))) {
                return Reply.fail(1005, "您已举报过");
            }
            target.getAsJsonArray("reports").add(Json.str(user, "account"));
            return Reply.ok("举报成功", null);
        });

        // 删除评论: {token,post_id,comment_id}; only the author; the comment shows as deleted
        r.get("comment/del_post_comment", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject[] found = findComment(s, q.param("comment_id"));
            if (found == null || deleted(found[2])) {
                return Reply.fail(1004, "评论不存在或已删除");
            }
            if (!own(user, found[2])) {
                return Reply.fail(1006, "只能删除自己的评论");
            }
            found[2].addProperty("deleted", true);
            return Reply.ok("删除成功", null);
        });

        // 评论详情: {token,id,page} -> CommentDetailBean, its replies 10 a page, oldest first
        r.get("comment/get_comment_detail", q -> {
            JsonObject[] found = findComment(s, q.param("id"));
            if (found == null) {
                return Reply.fail(1004, "评论不存在");
            }
            JsonObject viewer = s.userByToken(q.param("token"));
            JsonObject c = found[1];
            JsonObject o = comment(s, c, viewer);
            o.addProperty("post_id", Json.str(found[0], "id"));
            o.addProperty("comment_pid", "0");
            o.addProperty("rep_del", own(viewer, c) ? 0 : 1);
            List<JsonObject> replies = replies(c);
            o.addProperty("comment_num", String.valueOf(replies.size()));
            o.addProperty("page_num", Math.max(1, (replies.size() + Paging.PAGE_SIZE - 1) / Paging.PAGE_SIZE));
            JsonArray all = new JsonArray();
            for (JsonObject reply : replies) {
                JsonObject child = comment(s, reply, viewer);
                child.addProperty("comment_pid", Json.str(reply, "pid"));
                child.addProperty("lastname", Json.str(s.user(Json.str(reply, "reply_to")), "nickname"));
                child.addProperty("level", "2");
                child.addProperty("comment_num", "0");
                child.addProperty("status", "1");
                child.addProperty("rep_del", own(viewer, reply) ? "0" : "1");
                all.add(child);
            }
            int page = Math.max(1, q.intParam("page", 1));
            JsonArray sec = new JsonArray();
            for (int i = (page - 1) * Paging.PAGE_SIZE; i < all.size() && i < page * Paging.PAGE_SIZE; i++) {
                sec.add(all.get(i));
            }
            o.add("sec_comment", sec);
            return Reply.ok(o);
        });
    }

    /** Adds the user to the target's likes; a missing target or a second like is refused. */
    private static Reply like(JsonObject target, JsonObject user) {
        if (target == null || deleted(target)) {
            return Reply.fail(1004, "内容不存在或已删除");
        }
        if (NoticeRoutes.holds(likes(target), Json.str(user, "account"))) {
            return Reply.fail(1005, "您已点赞");
        }
        likes(target).add(Json.str(user, "account"));
        return Reply.ok("点赞成功", null);
    }

    /** A post as the circle list shows it (CircleListBean). */
    private static JsonObject card(State s, JsonObject p, JsonObject viewer) {
        JsonObject author = s.user(Json.str(p, "account"));
        JsonObject o = Json.pick(p, "title", "status");
        o.addProperty("id", Json.str(p, "id"));
        o.addProperty("account", Json.str(p, "account"));
        o.addProperty("head_img", Json.str(author, "head_img"));
        o.addProperty("nickname", Json.str(author, "nickname"));
        o.addProperty("post_abstrac", Json.str(p, "abstract"));
        o.addProperty("read_num", Json.str(p, "read_num"));
        o.addProperty("img_num", String.valueOf(images(p).size()));
        o.addProperty("tab", Json.str(s.find("boards", "id", Json.str(p, "board_id")), "name"));
        o.addProperty("like_num", String.valueOf(likes(p).size()));
        o.addProperty("is_like", viewer != null && NoticeRoutes.holds(likes(p), Json.str(viewer, "account")) ? 1 : 0);
        o.add("img_list", images(p));
        return o;
    }

    /** The fields a comment and a reply share. */
    private static JsonObject comment(State s, JsonObject c, JsonObject viewer) {
        JsonObject author = s.user(Json.str(c, "account"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(c, "id"));
        o.addProperty("account", Json.str(c, "account"));
        o.addProperty("nickname", Json.str(author, "nickname"));
        o.addProperty("head_img", Json.str(author, "head_img"));
        o.addProperty("comment", deleted(c) ? "" : Json.str(c, "content"));
        o.addProperty("create_time", format(time(c)));
        o.addProperty("is_delete", deleted(c) ? "1" : "0");
        o.addProperty("like_num", String.valueOf(likes(c).size()));
        o.addProperty("is_like", viewer != null && NoticeRoutes.holds(likes(c), Json.str(viewer, "account")) ? 1 : 0);
        return o;
    }

    /** Boards but the general one (id 1), as InvitationCatalogBean; those whose name holds the keyword when one is given. */
    private static JsonArray boards(State s, String keyword) {
        JsonArray list = new JsonArray();
        for (JsonObject b : objects(s.list("boards"))) {
            if (Json.str(b, "id").equals("1") || (!keyword.isEmpty() && !Json.str(b, "name").contains(keyword))) {
                continue;
            }
            JsonObject o = Json.pick(b, "icon");
            o.addProperty("id", Json.str(b, "id"));
            o.addProperty("relation_game_name", Json.str(b, "name"));
            o.addProperty("game_type_name", Json.str(s.find("games", "id", Json.str(b, "game_id")), "game_type_name"));
            list.add(o);
        }
        return list;
    }

    /** Games as InvitationGameBean, most downloaded first; with a keyword only the names holding it. */
    private static JsonArray games(State s, String keyword) {
        List<JsonObject> games = objects(s.list("games"));
        games.sort((a, b) -> Integer.compare(Json.num(b, "dow_num", 0), Json.num(a, "dow_num", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject g : games) {
            if (keyword != null && (keyword.isEmpty() || !Json.str(g, "game_name").contains(keyword))) {
                continue;
            }
            JsonObject o = Json.pick(g, "icon", "features", "game_score", "game_type_name");
            o.addProperty("id", Json.str(g, "id"));
            o.addProperty("relation_game_name", Json.str(g, "game_name"));
            o.addProperty("dow_num", Json.str(g, "dow_num"));
            list.add(o);
        }
        return list;
    }

    private static JsonObject post(State s, String id) {
        return id.isEmpty() ? null : s.find("posts", "id", id);
    }

    /** {post, top-level comment, the comment or reply} of a comment id, or null. */
    private static JsonObject[] findComment(State s, String id) {
        for (JsonObject p : objects(s.list("posts"))) {
            for (JsonObject c : objects(p.getAsJsonArray("comments"))) {
                if (Json.str(c, "id").equals(id)) {
                    return new JsonObject[]{p, c, c};
                }
                for (JsonObject reply : replies(c)) {
                    if (Json.str(reply, "id").equals(id)) {
                        return new JsonObject[]{p, c, reply};
                    }
                }
            }
        }
        return null;
    }

    private static int nextCommentId(State s) {
        int max = 0;
        for (JsonObject p : objects(s.list("posts"))) {
            for (JsonObject c : objects(p.getAsJsonArray("comments"))) {
                max = Math.max(max, Json.num(c, "id", 0));
                for (JsonObject reply : replies(c)) {
                    max = Math.max(max, Json.num(reply, "id", 0));
                }
            }
        }
        return max + 1;
    }

    /** A comment's replies, oldest first. */
    private static List<JsonObject> replies(JsonObject c) {
        List<JsonObject> list = objects(c.getAsJsonArray("replies"));
        list.sort((a, b) -> Long.compare(time(a), time(b)));
        return list;
    }

    private static JsonArray likes(JsonObject o) {
        if (!o.has("likes") || !o.get("likes").isJsonArray()) {
            o.add("likes", new JsonArray());
        }
        return o.getAsJsonArray("likes");
    }

    private static JsonArray images(JsonObject p) {
        return p.has("images") ? p.getAsJsonArray("images").deepCopy() : new JsonArray();
    }

    private static boolean deleted(JsonObject c) {
        return c.has("deleted") && c.get("deleted").getAsBoolean();
    }

    private static boolean own(JsonObject user, JsonObject o) {
        return user != null && Json.str(user, "account").equals(Json.str(o, "account"));
    }

    private static long time(JsonObject o) {
        try {
            return Long.parseLong(Json.str(o, "create_time"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(epochSeconds * 1000));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
                list.add(it.next().getAsJsonObject());
            }
        }
        return list;
    }
}
