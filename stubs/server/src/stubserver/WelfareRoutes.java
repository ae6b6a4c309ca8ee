// Stand-in for the app's backend (a test-side replacement server): the welfare centre, luck draw and H coins.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The welfare centre (seed "welfare": the H-coin cost of one draw, the help post and the eight
 * prizes with their weights and what they give: "point", "h_coin" or nothing), the luck draw
 * (costs the user's "h_coin", picks a prize by weight with the server's random source and writes
 * it to "lottery_records"), the ways to earn H coins (seed "h_coin_guide") and the H-coin history
 * (seed "h_coin_records", kept oldest first, listed newest first). All need a login (1032).
 */
public final class WelfareRoutes implements Area {
    private final Random random = new Random();

    @Override
    public void register(Router r, State s) {
        // 福利中心: BenifitCenterBean{h_coin,user_h_coin,help_post_id,prize_list[{name,img}]}
        r.post("welfareCenter/index", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject welfare = s.object("welfare");
            JsonArray prizes = new JsonArray();
            for (JsonElement e : welfare.getAsJsonArray("prizes")) {
                prizes.add(Json.pick(e.getAsJsonObject(), "name", "img"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("h_coin", Json.num(welfare, "cost", 0));
            o.addProperty("user_h_coin", Json.num(user, "h_coin", 0));
            o.addProperty("help_post_id", Json.num(welfare, "help_post_id", 0));
            o.add("prize_list", prizes);
            return Reply.ok(o);
        });

        // 抽奖: LuckDrawBean{prize_id (1-based index into prize_list), msg}
        r.post("welfareCenter/lottery", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject welfare = s.object("welfare");
            int cost = Json.num(welfare, "cost", 0);
            if (Json.num(user, "h_coin", 0) < cost) {
                return Reply.fail(1004, "您的H币不足");
            }
            addHCoin(s, user, -cost, "幸运抽奖");
            JsonArray prizes = welfare.getAsJsonArray("prizes");
            int index = pick(prizes);
            JsonObject prize = prizes.get(index).getAsJsonObject();
            int amount = Json.num(prize, "amount", 0);
            String msg;
            if (Json.str(prize, "gives").equals("point")) {
                PointRoutes.addPoints(s, user, amount, "幸运抽奖");
                msg = "恭喜您获得" + Json.str(prize, "name");
            } else if (Json.str(prize, "gives").equals("h_coin")) {
                addHCoin(s, user, amount, "幸运抽奖");
                msg = "恭喜您获得" + Json.str(prize, "name");
            } else {
                msg = Json.str(prize, "name");
            }
            JsonArray records = s.list("lottery_records");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", Json.num(user, "id", 0));
            row.addProperty("order_no", String.format("LD%08d", records.size() + 1));
            row.addProperty("time", System.currentTimeMillis() / 1000);
            row.addProperty("lottery_level", Json.str(prize, "level"));
            row.addProperty("lottery_name", Json.str(prize, "name"));
            records.add(row);
            JsonObject o = new JsonObject();
            o.addProperty("prize_id", index + 1);
            o.addProperty("msg", msg);
            return Reply.ok(msg, o);
        });

        // 抽奖记录: List<DrawRecordBean{order_no,create_time,lottery_level,lottery_name}>, newest first, page "p"
        r.post("welfareCenter/lottery_record", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            JsonArray rows = s.list("lottery_records");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (Json.num(row, "user_id", 0) == Json.num(user, "id", 0)) {
                    JsonObject o = Json.pick(row, "order_no", "lottery_level", "lottery_name");
                    o.addProperty("create_time", PointRoutes.time(row));
                    list.add(o);
                }
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 获取H币: List<GetHBiBean{name,desc,remark,...}>
        r.post("welfareCenter/h_coin_guide", q -> {
            s.requireUser(q);
            return Reply.ok(s.list("h_coin_guide").deepCopy());
        });

        // H币明细: List<HBiDetailBean{title,friend_date,h_coin}>, newest first, page "p"
        r.post("welfareCenter/h_coin_record", q ->
                Reply.ok(Paging.page(q, PointRoutes.records(s, "h_coin_records", s.requireUser(q), "h_coin"))));
    }

    /** A prize index drawn by the prizes' "weight". */
    private int pick(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) {
            total += Json.num(e.getAsJsonObject(), "weight", 1);
        }
        int n = random.nextInt(Math.max(total, 1));
        for (int i = 0; i < prizes.size(); i++) {
            n -= Json.num(prizes.get(i).getAsJsonObject(), "weight", 1);
            if (n < 0) {
                return i;
            }
        }
        return prizes.size() - 1;
    }

    /** Changes the user's H coins and writes the change to the history. */
    static void addHCoin(State s, JsonObject user, int change, String title) {
        user.addProperty("h_coin", Json.num(user, "h_coin", 0) + change);
        PointRoutes.record(s, "h_coin_records", user, title, "h_coin", (change >= 0 ? "+" : "") + change);
    }
}
