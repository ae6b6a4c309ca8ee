// Stand-in for the app's backend (a test-side replacement server): rebate applications.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Rebates: the games that give one are the games with has_rebate 1; "installed" are those the user
 * has played (the user's "played_games"), the rest come paged as "not installed". The rules of a
 * game are the "rebate" text of its "game_details". Seed section "rebate_applications": {id,
 * account, game_id, game_area, game_role_name, game_role_id, pay_money, pay_time, remark, status
 * ("1" in review, "2" passed, "3" refused), reject_reason, create_time (epoch seconds)}. An
 * application needs every field but the remark, a positive amount and a pay date (yyyy-M-d); a
 * refused one may be sent again (rebate_apply_id), which puts it back in review.
 */
public final class RebateRoutes implements Area {

    private static final Pattern PAY_DATE = Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}");

    @Override
    public void register(Router r, State s) {
        // 已安装(玩过)的返利游戏: List<RebateInstallBean>
        r.post("rebate/install_list", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (JsonObject g : rebateGames(s)) {
                if (NoticeRoutes.holds(user.getAsJsonArray("played_games"), Json.str(g, "id"))) {
                    list.add(MyRoutes.gameCard(g));
                }
            }
            return Reply.ok(list);
        });

        // 未安装的返利游戏: List<RebateunInstallBean>, page "p" of "r"
        r.post("rebate/uninstall_list", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (JsonObject g : rebateGames(s)) {
                if (!NoticeRoutes.holds(user.getAsJsonArray("played_games"), Json.str(g, "id"))) {
                    list.add(MyRoutes.gameCard(g));
                }
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 返利申请记录: List<RebateHistoryBean>, newest first, page "p" of "r"
        r.post("rebate/record", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            JsonArray all = s.list("rebate_applications");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (Json.str(a, "account").equals(Json.str(user, "account"))) {
                    JsonObject g = s.find("games", "id", Json.str(a, "game_id"));
                    JsonObject o = Json.pick(a, "id", "game_id", "status", "game_area", "game_role_name");
                    o.addProperty("icon", Json.str(g, "icon"));
                    o.addProperty("game_name", Json.str(g, "game_name"));
                    o.addProperty("discount", MyRoutes.discount(g));
                    o.addProperty("create_time", ServerRoutes.format(Json.str(a, "create_time"), "yyyy-MM-dd HH:mm"));
                    list.add(o);
                }
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 返利申请详情: {token,id} -> RebateDetailHistoryBean; players_id is the account
        r.post("rebate/detail", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject a = own(s, user, q.param("id"));
            JsonObject o = Json.pick(a, "id", "game_id", "reject_reason", "game_role_name", "game_role_id",
                    "game_area", "pay_money", "pay_time", "remark");
            o.addProperty("game_name", Json.str(s.find("games", "id", Json.str(a, "game_id")), "game_name"));
            o.addProperty("players_id", Json.str(a, "account"));
            return Reply.ok(o);
        });

        // 提交返利申请: a new one, or a refused one sent again (rebate_apply_id)
        r.post("rebate/apply", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject g = s.find("games", "id", q.param("game_id"));
            if (g == null || Json.num(g, "has_rebate", 0) != 1) {
                return Reply.fail(1003, "该游戏暂不支持返利");
            }
            for (String key : new String[]{"game_area", "game_role_name", "game_role_id", "pay_money", "pay_time"}) {
                if (q.param(key).trim().isEmpty()) {
                    return Reply.fail(1003, "请填写完整的申请信息");
                }
            }
            double money;
            try {
                money = Double.parseDouble(q.param("pay_money").trim());
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) {
                return Reply.fail(1003, "充值金额不正确");
            }
            if (!PAY_DATE.matcher(q.param("pay_time").trim()).matches()) {
                return Reply.fail(1003, "请选择充值时间");
            }
            JsonObject a;
            if (q.param("rebate_apply_id").isEmpty()) {
                a = new JsonObject();
                a.addProperty("id", s.nextId("rebate_applications"));
                a.addProperty("account", Json.str(user, "account"));
                s.list("rebate_applications").add(a);
            } else {
                a = own(s, user, q.param("rebate_apply_id"));
                if (!Json.str(a, "status").equals("3")) {
                    return Reply.fail(1003, "该申请不能重新提交");
                }
            }
            a.addProperty("game_id", Json.str(g, "id"));
            for (String key : new String[]{"game_area", "game_role_name", "game_role_id", "pay_money", "pay_time", "remark"}) {
                a.addProperty(key, q.param(key).trim());
            }
            a.addProperty("status", "1");
            a.addProperty("reject_reason", "");
            a.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            return Reply.ok("提交成功", null);
        });

        // 返利规则: {game_id} -> RebateRuleBean{rebate_dec}
        r.get("rebate/desc", q -> {
            JsonObject g = s.find("games", "id", q.param("game_id"));
            JsonElement details = s.object("game_details").get(q.param("game_id"));
            String rule = details != null && details.isJsonObject() ? Json.str(details.getAsJsonObject(), "rebate") : "";
            if (g == null || Json.num(g, "has_rebate", 0) != 1 || rule.isEmpty()) {
                return Reply.fail(1003, "该游戏暂无返利规则");
            }
            JsonObject o = new JsonObject();
            o.addProperty("rebate_dec", rule);
            return Reply.ok(o);
        });
    }

    private static List<JsonObject> rebateGames(State s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("games")) {
            if (Json.num(e.getAsJsonObject(), "has_rebate", 0) == 1) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user's own application of this id; another's or an unknown one is refused. */
    private static JsonObject own(State s, JsonObject user, String id) {
        JsonObject a = s.find("rebate_applications", "id", id);
        if (a == null || !Json.str(a, "account").equals(Json.str(user, "account"))) {
            throw new Reply.Fail(1003, "申请记录不存在");
        }
        return a;
    }
}
