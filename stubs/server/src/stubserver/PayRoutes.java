// Stand-in for the app's backend (a test-side replacement server): recharge orders, the web pay page and the balance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

/**
 * Recharge: Pay/recharge {pay_amount, pay_way ("1" Alipay, "2" WeChat), code, account, token}
 * makes an unpaid order (section "orders": {order_no, user_id, amount, pay_way, status "0"
 * unpaid, create_time}) and answers without envelope, as the app reads it: ZFBPayBean / WxPayBean.
 * Seed "pay": "alipay_pay_method" / "wx_pay_method" ("2" the app's SDK, else the web pay page),
 * "notice" (RechargeTipsBean). A bad token or amount answers an HTTP error (the app gets no
 * body). Nothing here marks an order paid: payment is an outside service. The web pay page
 * ({base}/pay/h5?order_no=) shows the order as unpaid. Balance detail: section "balance_records"
 * {user_id, title, time, money}; bound coins: "bind_coins" {user_id, game_id, amount}.
 */
public final class PayRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 充值提示: RechargeTipsBean{is_show,content}
        r.get("pay/get_notice_content", q -> Reply.ok(s.object("pay").get("notice").deepCopy()));

        // 充值下单 (no envelope)
        r.post("Pay/recharge", q -> {
            JsonObject user = s.userByToken(q.param("token"));
            if (user == null) {
                return Reply.status(401, "请先登录");
            }
            double amount;
            try {
                amount = Double.parseDouble(q.param("pay_amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            String way = q.param("pay_way");
            if (amount <= 0 || !(way.equals("1") || way.equals("2"))) {
                return Reply.status(400, "充值金额不正确");
            }
            String orderNo = "PTB" + System.currentTimeMillis() + s.list("orders").size();
            JsonObject order = new JsonObject();
            order.addProperty("order_no", orderNo);
            order.addProperty("user_id", Json.num(user, "id", 0));
            order.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
            order.addProperty("pay_way", way);
            order.addProperty("status", "0");
            order.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("orders").add(order);

            JsonObject pay = s.object("pay");
            String page = s.base() + "/pay/h5?order_no=" + orderNo;
            JsonObject o = new JsonObject();
            if (way.equals("1")) {
                o.addProperty("pay_method", Json.str(pay, "alipay_pay_method"));
                String orderInfo = "app_id=" + Json.str(pay, "alipay_app_id") + "&out_trade_no=" + orderNo
                        + "&total_amount=" + Json.str(order, "amount") + "&subject=" + Json.str(pay, "subject");
                o.addProperty("orderInfo", Base64.getEncoder().encodeToString(orderInfo.getBytes(StandardCharsets.UTF_8)));
                o.addProperty("mweb_url", page);
            } else {
                o.addProperty("pay_method", Json.str(pay, "wx_pay_method"));
                o.addProperty("appid", Json.str(pay, "wx_app_id"));
                o.addProperty("partnerid", Json.str(pay, "wx_partner_id"));
                o.addProperty("prepayid", "wx" + orderNo);
                o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                o.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
                o.addProperty("mweb_url", page);
                o.addProperty("cal_url", "order_no=" + orderNo);
            }
            return Reply.json(o);
        });

        // 网页支付: the order, unpaid (GET from Alipay's page link, POST from WeChat's)
        Route payPage = q -> {
            String orderNo = q.param("order_no");
            JsonObject order = s.find("orders", "order_no", orderNo);
            if (order == null) {
                return Reply.status(404, "订单不存在");
            }
            String state = Json.str(order, "status").equals("1") ? "已支付" : "待支付";
            String html = "<html><body><h3>平台币充值</h3><p>订单号：" + orderNo + "</p><p>金额："
                    + Json.str(order, "amount") + "元</p><p>" + state + "</p></body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        };
        r.get("/pay/h5", payPage);
        r.post("/pay/h5", payPage);

        // 余额明细: List<BalanceInfoBean{title,create_time,money}>, newest first, page "p"
        r.post("Pay/balance_detail", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            for (int i = s.list("balance_records").size() - 1; i >= 0; i--) {
                JsonObject row = s.list("balance_records").get(i).getAsJsonObject();
                if (Json.num(row, "user_id", 0) == Json.num(user, "id", 0)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", Json.str(row, "title"));
                    o.addProperty("create_time", ServerRoutes.format(Json.str(row, "time"), "yyyy-MM-dd HH:mm"));
                    o.addProperty("money", Json.str(row, "money"));
                    list.add(o);
                }
            }
            return Reply.ok(Paging.page(q, list));
        });

        // 绑定平台币: List<BalanceBean{game_name,bind_balance}>, page "p"
        r.post("User/get_user_bind_coin", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray array = new JsonArray();
            for (JsonElement e : s.list("bind_coins")) {
                JsonObject row = e.getAsJsonObject();
                if (Json.num(row, "user_id", 0) == Json.num(user, "id", 0)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("game_name", Json.str(s.find("games", "id", Json.str(row, "game_id")), "game_name"));
                    o.addProperty("bind_balance", Json.str(row, "amount"));
                    array.add(o);
                }
            }
            return Reply.ok(Paging.page(q, array));
        });
    }
}
