// Stand-in for the app's backend (a test-side replacement server): the message centre.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed section "messages": {id, kind, account, title, content, create_time, read_by[]}; kind "pt"
 * (platform announcement), "post" (notification about a post or game: go_type "1" = post, go_id)
 * or "server" (reminder of a server opening: game_id); account "" = for every user. A user has
 * read a message when his account is in its read_by; is_read is "1" for read, "0" otherwise.
 * All endpoints need a login (1032).
 */
public final class MessageRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 消息中心: MessageCenterBean{pt,post,appointment:{content,is_read,str_time}}, the newest of each kind
        r.get("user/MyMsgCenterByJt", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject o = new JsonObject();
            o.add("pt", summary(s, user, "pt", "title"));
            o.add("post", summary(s, user, "post", "content"));
            o.add("appointment", summary(s, user, "server", "content"));
            return Reply.ok(o);
        });

        // 公告列表: List<GonggaoBean{id,title,content,create_time,is_read}>
        r.get("user/getPtPushMsgList", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, user, "pt")) {
                JsonObject o = Json.pick(m, "id", "title", "content");
                o.addProperty("create_time", time(m));
                o.addProperty("is_read", isRead(m, user));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 通知列表: List<TongzhiBean{read_id,title,content,create_time,is_read,go_type,go_id}>
        r.get("user/getPostResport", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, user, "post")) {
                JsonObject o = Json.pick(m, "title", "content", "go_type", "go_id");
                o.addProperty("read_id", Json.str(m, "id"));
                o.addProperty("create_time", time(m));
                o.addProperty("is_read", isRead(m, user));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 服务器提醒: List<TixingBean{read_id,game_id,icon,content,str_time,is_read}>
        r.get("user/getPushGameServer", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(s, user, "server")) {
                JsonObject o = Json.pick(m, "game_id", "content");
                o.addProperty("read_id", Json.str(m, "id"));
                o.addProperty("icon", Json.str(s.find("games", "id", Json.str(m, "game_id")), "icon"));
                o.addProperty("str_time", time(m));
                o.addProperty("is_read", isRead(m, user));
                list.add(o);
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 设为已读: one message
        r.get("user/read_check_status", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject m = visible(s, user, q.param("read_id"));
            if (m == null) {
                return Reply.fail(1003, "消息不存在");
            }
            markRead(m, user);
            return Reply.ok("已读", null);
        });

        // 全部已读: every notification
        r.get("user/read_all", q -> {
            JsonObject user = s.requireUser(q);
            for (JsonObject m : messages(s, user, "post")) {
                markRead(m, user);
            }
            return Reply.ok("已全部设为已读", null);
        });

        // 一键已读: every server reminder
        r.get("user/read_all_server_notice", q -> {
            JsonObject user = s.requireUser(q);
            for (JsonObject m : messages(s, user, "server")) {
                markRead(m, user);
            }
            return Reply.ok("已全部设为已读", null);
        });

        // 消息详情: MsgDetailBean{id,title,time,content}
        r.post("user/msg_detail", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject m = visible(s, user, q.param("msg_id"));
            if (m == null) {
                return Reply.fail(1003, "消息不存在");
            }
            JsonObject o = Json.pick(m, "id", "title", "content");
            o.addProperty("time", time(m));
            return Reply.ok(o);
        });
    }

    /** The user's messages of the kind, newest first. */
    private static List<JsonObject> messages(State s, JsonObject user, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.str(m, "kind").equals(kind) && forUser(m, user)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(Json.str(m, "create_time"))).reversed());
        return list;
    }

    private static boolean forUser(JsonObject m, JsonObject user) {
        String account = Json.str(m, "account");
        return account.isEmpty() || account.equals(Json.str(user, "account"));
    }

    private static JsonObject visible(State s, JsonObject user, String id) {
        JsonObject m = s.find("messages", "id", id);
        return m != null && forUser(m, user) ? m : null;
    }

    private static String isRead(JsonObject m, JsonObject user) {
        return NoticeRoutes.holds(m.getAsJsonArray("read_by"), Json.str(user, "account")) ? "1" : "0";
    }

    private static void markRead(JsonObject m, JsonObject user) {
        JsonArray readBy = m.getAsJsonArray("read_by");
        if (readBy == null) {
            readBy = new JsonArray();
            m.add("read_by", readBy);
        }
        if (!NoticeRoutes.holds(readBy, Json.str(user, "account"))) {
            readBy.add(new JsonPrimitive(Json.str(user, "account")));
        }
    }

    /** The newest message of the kind ("field" as content); is_read "1" when none of them is unread. */
    private static JsonObject summary(State s, JsonObject user, String kind, String field) {
        List<JsonObject> list = messages(s, user, kind);
        boolean allRead = true;
        for (JsonObject m : list) {
            allRead &= isRead(m, user).equals("1");
        }
        JsonObject o = new JsonObject();
        o.addProperty("content", list.isEmpty() ? "" : Json.str(list.get(0), field));
        o.addProperty("str_time", list.isEmpty() ? "" : time(list.get(0)));
        o.addProperty("is_read", allRead ? "1" : "0");
        return o;
    }

    private static String time(JsonObject m) {
        return ServerRoutes.format(Json.str(m, "create_time"), "yyyy-MM-dd HH:mm");
    }
}
