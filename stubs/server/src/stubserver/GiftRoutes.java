// Stand-in for the app's backend (a test-side replacement server): gift codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Gift codes: a game's gifts on its detail page, the gift detail with its recommended games, the
 * gift centre (all gifts, gifts of a game type "cid"), the gift search, and taking a code. Seed
 * section "gifts": {id, game_id, giftbag_name, desribe, digest, start_time, end_time (epoch
 * seconds), codes[] (the pool), taken[] ({account, code, time})}. Taking moves the first code of
 * the pool to "taken"; a user takes a gift once; an empty pool is refused. novice_num is the part of
 * the codes left, in percent. Each endpoint keeps the app's own convention for "status": in the
 * lists 1 = may be taken, 0 = taken by this user; in gift/detail 0 = not taken, 1 = taken.
 */
public final class GiftRoutes implements Area {

    /** How far the recommended games of gift/detail are turned ("change" asks again). */
    private int turn;

    @Override
    public void register(Router r, State s) {
        // 游戏礼包: List<GameDetailGiftBean{id,giftbag_id,giftbag_name,desribe,start_time,end_time,status,novice_num,novice}>
        r.post("Gift/get_gift_lists", q -> {
            JsonObject user = s.userByToken(q.param("token"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                if (Json.str(gift, "game_id").equals(q.param("game_id"))) {
                    JsonObject o = card(s, gift, user);
                    o.addProperty("novice", code(gift, user));
                    list.add(o);
                }
            }
            return Reply.ok(list);
        });

        // 领取礼包 (游戏详情): {token,gift_id} -> data = the code
        r.post("Gift/get_novice", q -> {
            JsonObject user = s.requireUser(q);
            return Reply.ok("领取成功", take(s, q.param("gift_id"), user));
        });

        // 领取礼包 (礼包中心、搜索): {token,gift_id} -> TakeGiftBean{recive_num,novice}
        r.post("gift/get_giftbag", q -> {
            JsonObject user = s.requireUser(q);
            String code = take(s, q.param("gift_id"), user);
            JsonObject o = new JsonObject();
            o.addProperty("recive_num", String.valueOf(received(s, user)));
            o.addProperty("novice", code);
            return Reply.ok("领取成功", o);
        });

        // 礼包详情: GiftDetailBean of "giftbag_id"
        r.get("gift/detail", q -> {
            JsonObject gift = s.find("gifts", "id", q.param("giftbag_id"));
            if (gift == null) {
                return Reply.fail(1003, "礼包不存在");
            }
            JsonObject user = s.userByToken(q.param("token"));
            JsonObject game = s.find("games", "id", Json.str(gift, "game_id"));
            String code = code(gift, user);
            JsonObject o = new JsonObject();
            o.addProperty("game_id", Json.num(game, "id", 0));
            o.addProperty("icon", Json.str(game, "icon"));
            o.addProperty("game_name", Json.str(game, "game_name"));
            o.addProperty("features", Json.str(game, "features"));
            o.addProperty("game_type_name", Json.str(game, "game_type_name"));
            o.addProperty("game_score", Json.str(game, "game_score"));
            o.addProperty("dow_num", Json.str(game, "dow_num"));
            o.addProperty("giftbag_id", Json.num(gift, "id", 0));
            o.addProperty("giftbag_name", Json.str(gift, "giftbag_name"));
            o.addProperty("status", code.isEmpty() ? 0 : 1);
            o.addProperty("novice_num", left(gift));
            o.addProperty("desribe", Json.str(gift, "desribe"));
            o.addProperty("start_time", date(gift, "start_time"));
            o.addProperty("end_time", date(gift, "end_time"));
            o.addProperty("digest", Json.str(gift, "digest"));
            o.addProperty("novice", code);
            o.addProperty("share_url", s.base() + "/page/gift_" + Json.str(gift, "id") + ".html");
            return Reply.ok(o);
        });

        // 礼包推荐游戏: GiftGameListBean{list[]{game_id,game_name,icon,dow_num}}, at most four, one
        // further along on every request
        r.get("gift/recommend_game_list", q -> {
            JsonArray games = s.list("games");
            JsonArray list = new JsonArray();
            for (int i = 0; i < games.size() && i < 4; i++) {
                JsonObject g = games.get((turn + i) % games.size()).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("game_id", Json.str(g, "id"));
                o.addProperty("game_name", Json.str(g, "game_name"));
                o.addProperty("icon", Json.str(g, "icon"));
                o.addProperty("dow_num", Json.str(g, "dow_num"));
                list.add(o);
            }
            turn++;
            JsonObject o = new JsonObject();
            o.add("list", list);
            return Reply.ok(o);
        });

        // 全部礼包: List<GameGiftBean>, page "p"
        r.get("gift/gift_all_lists", q -> {
            JsonObject user = s.userByToken(q.param("token"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("gifts")) {
                list.add(card(s, e.getAsJsonObject(), user));
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 分类礼包: GiftListBean{recive_num,list} of the games of type "cid", page "p"
        r.get("gift/gift_list", q -> {
            JsonObject user = s.userByToken(q.param("token"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                JsonObject game = s.find("games", "id", Json.str(gift, "game_id"));
                if (Json.str(game, "game_type_id").equals(q.param("cid"))) {
                    list.add(card(s, gift, user));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("recive_num", String.valueOf(received(s, user)));
            o.add("list", Paging.page(q, list));
            return Reply.ok(o);
        });

        // 礼包搜索: GiftSearchBean{total_num,list} of the gifts whose name or game name holds "keyword"
        r.post("gift/search", q -> {
            String keyword = q.param("keyword").trim();
            if (keyword.isEmpty()) {
                return Reply.fail(1003, "请输入关键字");
            }
            JsonObject user = s.userByToken(q.param("token"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("gifts")) {
                JsonObject gift = e.getAsJsonObject();
                JsonObject game = s.find("games", "id", Json.str(gift, "game_id"));
                if (Json.str(gift, "giftbag_name").contains(keyword) || Json.str(game, "game_name").contains(keyword)) {
                    list.add(card(s, gift, user));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_num", String.valueOf(list.size()));
            o.add("list", Paging.page(q, list));
            return Reply.ok(o);
        });
    }

    /** A gift in a list (GameGiftBean; status 1 = may be taken, 0 = taken by this user). */
    private static JsonObject card(State s, JsonObject gift, JsonObject user) {
        JsonObject game = s.find("games", "id", Json.str(gift, "game_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(gift, "id"));
        o.addProperty("giftbag_id", Json.str(gift, "id"));
        o.addProperty("giftbag_name", Json.str(gift, "giftbag_name"));
        o.addProperty("game_id", Json.str(gift, "game_id"));
        o.addProperty("icon", Json.str(game, "icon"));
        o.addProperty("desribe", Json.str(gift, "desribe"));
        o.addProperty("novice_num", left(gift));
        o.addProperty("start_time", date(gift, "start_time"));
        o.addProperty("end_time", date(gift, "end_time"));
        o.addProperty("status", code(gift, user).isEmpty() ? 1 : 0);
        return o;
    }

    /**
     * Takes the first code of the gift's pool for the user: an unknown gift, a second take and an
     * empty pool are refused.
     */
    private static String take(State s, String giftId, JsonObject user) {
        JsonObject gift = s.find("gifts", "id", giftId);
        if (gift == null) {
            throw new Reply.Fail(1003, "礼包不存在");
        }
        if (!code(gift, user).isEmpty()) {
            throw new Reply.Fail(1003, "您已领取过该礼包");
        }
        JsonArray codes = gift.getAsJsonArray("codes");
        if (codes.size() == 0) {
            throw new Reply.Fail(1003, "礼包已领完");
        }
        String code = codes.remove(0).getAsString();
        JsonObject t = new JsonObject();
        t.addProperty("account", Json.str(user, "account"));
        t.addProperty("code", code);
        t.addProperty("time", System.currentTimeMillis() / 1000);
        gift.getAsJsonArray("taken").add(t);
        return code;
    }

    /** The code the user took from the gift, or "" (also for no user). */
    static String code(JsonObject gift, JsonObject user) {
        if (user == null) {
            return "";
        }
        for (JsonElement e : gift.getAsJsonArray("taken")) {
            if (Json.str(e.getAsJsonObject(), "account").equals(Json.str(user, "account"))) {
                return Json.str(e.getAsJsonObject(), "code");
            }
        }
        return "";
    }

    /** How many gifts the user has taken. */
    static int received(State s, JsonObject user) {
        int n = 0;
        for (JsonElement e : s.list("gifts")) {
            if (!code(e.getAsJsonObject(), user).isEmpty()) {
                n++;
            }
        }
        return n;
    }

    /** The part of the codes still in the pool, in percent. */
    private static int left(JsonObject gift) {
        int pool = gift.getAsJsonArray("codes").size();
        int all = pool + gift.getAsJsonArray("taken").size();
        return all == 0 ? 0 : pool * 100 / all;
    }

    private static String date(JsonObject gift, String key) {
        return ServerRoutes.format(Json.str(gift, key), "yyyy-MM-dd");
    }
}
