// Stand-in for the app's backend (a test-side replacement server): account security and profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Third-party bindings (a user's "thirds": {thirds_type: openid}; 4 QQ, 3 WeChat, 6 Weibo), SMS
 * codes for a logged-in user, checking the old phone, changing the password by code, real-name
 * verification ("real_name", "id_card"), the edit-profile info and update ("autograph"), and the
 * user's server reminders (my reservations, from "server_notices"). Binding the phone itself is
 * user/bind_phone in {@link LoginRoutes}. All need a login (1032).
 */
public final class AccountRoutes implements Area {

    private static final String[][] THIRDS = {{"4", "qq_openid"}, {"3", "openid"}, {"6", "wb_openid"}};

    @Override
    public void register(Router r, State s) {
        // 第三方绑定列表: BindListBean{id,qq_openid,openid,wb_openid}, "已绑定" when bound
        r.get("user/show_bind_thirds", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(user, "id"));
            for (String[] t : THIRDS) {
                o.addProperty(t[1], thirds(user).has(t[0]) ? "已绑定" : "未绑定");
            }
            return Reply.ok(o);
        });

        // 绑定第三方账号: an openid bound to another user is refused
        r.get("user/bind_thirds_login", q -> {
            JsonObject user = s.requireUser(q);
            String type = type(q);
            String openid = q.param("openid");
            if (openid.isEmpty()) {
                return Reply.fail(1003, "授权失败");
            }
            for (JsonElement e : s.list("users")) {
                JsonObject other = e.getAsJsonObject();
                if (other != user && openid.equals(Json.str(thirds(other), type))) {
                    return Reply.fail(1012, "该账号已绑定其他用户");
                }
            }
            if (thirds(user).has(type)) {
                return Reply.fail(1013, "已绑定，请先解绑");
            }
            thirds(user).addProperty(type, openid);
            return Reply.ok("绑定成功", null);
        });

        // 解绑第三方账号: 808 (a tip dialog) when no phone is bound, the account would lose its way back in
        r.get("user/unbind_thirds_login", q -> {
            JsonObject user = s.requireUser(q);
            String type = type(q);
            if (!thirds(user).has(type)) {
                return Reply.fail(1014, "未绑定");
            }
            if (Json.str(user, "phone").isEmpty()) {
                return Reply.fail(808, "请先绑定手机号再解绑");
            }
            thirds(user).remove(type);
            return Reply.ok("解绑成功", null);
        });

        // 验证码 for a logged-in user: to the phone given (binding), else to the user's own phone
        r.post("user/currency_sms_by_token", q -> {
            JsonObject user = s.requireUser(q);
            String phone = q.param("phone");
            if (phone.isEmpty()) {
                phone = Json.str(user, "phone");
                if (phone.isEmpty()) {
                    return Reply.fail(1015, "请先绑定手机号");
                }
            } else if (!phone.matches("1\\d{10}")) {
                return Reply.fail(1010, "手机号格式不正确");
            } else {
                JsonObject other = s.find("users", "phone", phone);
                if (other != null && other != user) {
                    return Reply.fail(1006, "该手机号已被绑定");
                }
            }
            s.sendSms(phone, "token");
            return Reply.ok("发送成功", null);
        });

        // 校验原手机号 (修改手机号的第一步)
        r.post("user/verifyPhone", q -> {
            JsonObject user = s.requireUser(q);
            if (Json.str(user, "phone").isEmpty() || !Json.str(user, "phone").equals(q.param("phone"))) {
                return Reply.fail(1007, "原手机号不正确");
            }
            return Reply.ok("验证成功", null);
        });

        // 修改密码: the code last sent to the user's phone, the password twice
        r.post("/app.php/user/change_pwd_by_vcode", q -> {
            JsonObject user = s.requireUser(q);
            String password = q.param("password");
            if (!s.checkSms(Json.str(user, "phone"), q.param("vcode"))) {
                return Reply.fail(1003, "验证码错误");
            }
            if (!password.equals(q.param("repassword"))) {
                return Reply.fail(1016, "两次输入的密码不一致");
            }
            if (password.length() < 6) {
                return Reply.fail(1008, "密码不能少于6位");
            }
            user.addProperty("password", password);
            return Reply.ok("修改成功", null);
        });

        // 实名认证
        r.post("/app.php/user/idcard_change", q -> {
            JsonObject user = s.requireUser(q);
            String idcard = q.param("idcard");
            if (q.param("real_name").isEmpty()) {
                return Reply.fail(1017, "请输入姓名");
            }
            if (!idcard.matches("\\d{15}|\\d{17}[\\dXx]")) {
                return Reply.fail(1018, "身份证号格式不正确");
            }
            user.addProperty("real_name", q.param("real_name"));
            user.addProperty("id_card", idcard);
            return Reply.ok("认证成功", null);
        });

        // 编辑资料: the profile as UserInfoBean reads it
        r.post("/app.php/user/get_user_info", q -> Reply.ok(profile(s.requireUser(q))));

        r.post("/app.php/user/update_user", q -> {
            JsonObject user = s.requireUser(q);
            if (q.param("nickname").isEmpty()) {
                return Reply.fail(1019, "昵称不能为空");
            }
            user.addProperty("nickname", q.param("nickname"));
            user.addProperty("autograph", q.param("autograph"));
            return Reply.ok("修改成功", profile(user));
        });

        // 我的预约: the servers the user set a reminder for, List<NewServiceTipBean>
        r.post("server/my_server_notice", q -> {
            JsonArray ids = s.requireUser(q).getAsJsonArray("server_notices");
            JsonArray list = new JsonArray();
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject sv = s.find("servers", "id", id.getAsString());
                    if (sv == null) {
                        continue;
                    }
                    JsonObject game = s.find("games", "id", Json.str(sv, "game_id"));
                    JsonObject item = Json.pick(sv, "id", "game_id", "server_name");
                    item.addProperty("game_name", Json.str(game, "game_name"));
                    item.addProperty("icon", Json.str(game, "icon"));
                    item.addProperty("start_time", ServerRoutes.format(Json.str(sv, "start_time"), "MM-dd HH:mm"));
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });
    }

    private static String type(Request q) {
        String type = q.param("thirds_type");
        for (String[] t : THIRDS) {
            if (t[0].equals(type)) {
                return type;
            }
        }
        throw new Reply.Fail(1003, "参数错误");
    }

    private static JsonObject thirds(JsonObject user) {
        if (!user.has("thirds") || !user.get("thirds").isJsonObject()) {
            user.add("thirds", new JsonObject());
        }
        return user.getAsJsonObject("thirds");
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject o = Json.pick(user, "nickname", "head_img", "autograph", "phone", "real_name");
        o.addProperty("idcard", Json.str(user, "id_card"));
        o.addProperty("balance", Json.str(user, "balance"));
        o.addProperty("point", String.valueOf(Json.num(user, "points", 0)));
        return o;
    }
}
