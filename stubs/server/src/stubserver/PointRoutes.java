// Stand-in for the app's backend (a test-side replacement server): sign-in, points and the points shop.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/**
 * The daily sign-in (a week of rewards, seed "sign"; the days a user signed are the user's
 * "sign_days"; once a day), the user's points ("points" of the user) with the earn rules (seed
 * "point_guide") and the history (seed "point_records", kept oldest first, listed newest first),
 * and the points shop (seed "shop": goods that turn points into platform coins, added to the
 * user's "balance" and its detail "balance_records"; "shop_notice": the notice above the goods). All but the shop list and the
 * notice need a login (1032).
 */
public final class PointRoutes implements Area {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Router r, State s) {
        // 签到列表: SignListBean{today,desc,list[{day,point,h_coin,status}]}
        r.post("Point/sign_in_list", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject sign = s.object("sign");
            JsonArray rewards = sign.getAsJsonArray("rewards");
            boolean today = s.signedToday(user);
            int done = weekDay(user, rewards.size(), today);
            JsonArray list = new JsonArray();
            for (int i = 0; i < rewards.size(); i++) {
                JsonObject day = rewards.get(i).getAsJsonObject().deepCopy();
                day.addProperty("status", i < done ? 1 : 0);
                list.add(day);
            }
            JsonObject o = new JsonObject();
            o.addProperty("today", today ? "1" : "0");
            o.addProperty("desc", Json.str(sign, "desc"));
            o.add("list", list);
            return Reply.ok(o);
        });

        // 签到: once a day; SignBean{day (of the week), point (given), h_coin (the user's H coins now,
        // which the H-coin page shows)}
        r.post("Point/sign_in", q -> {
            JsonObject user = s.requireUser(q);
            if (s.signedToday(user)) {
                return Reply.fail(1005, "今天已签到");
            }
            JsonArray rewards = s.object("sign").getAsJsonArray("rewards");
            int day = weekDay(user, rewards.size(), false) + 1;
            JsonObject reward = rewards.get(day - 1).getAsJsonObject();
            int point = Json.num(reward, "point", 0);
            int hCoin = Json.num(reward, "h_coin", 0);
            JsonArray days = user.getAsJsonArray("sign_days");
            if (days == null) {
                days = new JsonArray();
                user.add("sign_days", days);
            }
            days.add(new JsonPrimitive(s.today()));
            addPoints(s, user, point, "每日签到");
            WelfareRoutes.addHCoin(s, user, hCoin, "每日签到");
            JsonObject o = new JsonObject();
            o.addProperty("day", day);
            o.addProperty("h_coin", Json.num(user, "h_coin", 0));
            o.addProperty("point", point);
            return Reply.ok("签到成功", o);
        });

        // 积分: IntegerAndPtbInfo{point}
        r.post("User/user_dynamic_info", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject o = new JsonObject();
            o.addProperty("point", String.valueOf(Json.num(user, "points", 0)));
            return Reply.ok(o);
        });

        // 赚积分: List<MyIntegerRemarkBean{key,status,name,desc,remark}>
        r.post("Point/point_guide", q -> {
            s.requireUser(q);
            return Reply.ok(s.list("point_guide").deepCopy());
        });

        // 积分明细: List<IntegerBean{title,friend_date,point}>, newest first, page "p"
        r.post("Point/get_user_data", q -> Reply.ok(Paging.page(q, records(s, "point_records", s.requireUser(q), "point"))));

        // 积分商城: List<IntegerShopBean{id,good_name,price}>, page "p"
        r.post("PointShop/get_lists", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("shop")) {
                list.add(Json.pick(e.getAsJsonObject(), "id", "good_name", "price"));
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 商城提示: ShopTipsBean{is_show,content}
        r.get("point_shop/get_notice_content", q -> Reply.ok(s.object("shop_notice").deepCopy()));

        // 兑换: the goods "id" for its price in points; refused when the points are short
        r.post("PointShop/buy_coin", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject goods = s.find("shop", "id", q.param("id"));
            if (goods == null) {
                return Reply.fail(1003, "商品不存在");
            }
            int price = Json.num(goods, "price", 0);
            if (Json.num(user, "points", 0) < price) {
                return Reply.fail(1004, "积分不足");
            }
            addPoints(s, user, -price, "兑换" + Json.str(goods, "good_name"));
            double balance = Double.parseDouble(Json.str(user, "balance").isEmpty() ? "0" : Json.str(user, "balance"));
            user.addProperty("balance", String.format("%.2f", balance + Json.num(goods, "coin", 0)));
            record(s, "balance_records", user, "兑换" + Json.str(goods, "good_name"), "money",
                    String.format("+%.2f", (double) Json.num(goods, "coin", 0)));
            return Reply.ok("兑换成功", null);
        });
    }

    /**
     * How many days of the current week the user has signed: the run of days signed in a row up
     * to today (or yesterday, when today is not signed yet), within a week of the given length.
     */
    static int weekDay(JsonObject user, int week, boolean signedToday) {
        Set<String> days = new HashSet<>();
        JsonArray signDays = user.getAsJsonArray("sign_days");
        if (signDays != null) {
            for (JsonElement d : signDays) {
                days.add(d.getAsString());
            }
        }
        LocalDate d = LocalDate.now();
        if (!signedToday) {
            d = d.minusDays(1);
        }
        int run = 0;
        while (days.contains(d.toString())) {
            run++;
            d = d.minusDays(1);
        }
        if (run == 0) {
            return 0;
        }
        int inWeek = run % week;
        return inWeek == 0 ? (signedToday ? week : 0) : inWeek;
    }

    /** Changes the user's points and writes the change to the history. */
    static void addPoints(State s, JsonObject user, int change, String title) {
        user.addProperty("points", Json.num(user, "points", 0) + change);
        record(s, "point_records", user, title, "point", (change >= 0 ? "+" : "") + change);
    }

    /** Appends a history row of the user: {user_id,title,time,FIELD} (rows are kept oldest first). */
    static void record(State s, String section, JsonObject user, String title, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", Json.num(user, "id", 0));
        o.addProperty("title", title);
        o.addProperty("time", System.currentTimeMillis() / 1000);
        o.addProperty(field, value);
        s.list(section).add(o);
    }

    /** The user's rows of a history section as {title,friend_date,FIELD}, newest first. */
    static JsonArray records(State s, String section, JsonObject user, String field) {
        JsonArray list = new JsonArray();
        JsonArray rows = s.list(section);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (Json.num(row, "user_id", 0) == Json.num(user, "id", 0)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Json.str(row, "title"));
                o.addProperty("friend_date", time(row));
                o.addProperty(field, Json.str(row, field));
                list.add(o);
            }
        }
        return list;
    }

    /** The row's "time" (epoch seconds) as yyyy-MM-dd HH:mm. */
    static String time(JsonObject row) {
        long t = Json.num(row, "time", 0);
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(t), ZoneId.systemDefault()).format(TIME);
    }
}
