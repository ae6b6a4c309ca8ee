// Stand-in for the app's backend (a test-side replacement server): accounts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Account check, SMS codes, SMS login, registration (plain and with a phone, with the registration
 * gift), third-party login (register-or-login, and with a phone when the switch asks for one),
 * binding a phone, and resetting a forgotten password. Password login and the not-logged-in info
 * are in {@link StartRoutes}. Seed section "login": {register_bind_phone, register_gift{status,
 * content, point}}; users in "users" (a user's third-party ids are in "thirds": {thirds_type: openid}).
 */
public final class LoginRoutes implements Area {

    /** reset key (answered by user/forget_password) -> account */
    private final Map<String, String> resetKeys = new HashMap<>();

    @Override
    public void register(Router r, State s) {
        // 检查登录账号
        r.post("user/check_login_account", q -> {
            if (s.user(q.param("account")) == null) {
                return Reply.fail(1002, "账号不存在");
            }
            return Reply.ok(null);
        });

        // 发送验证码 (手机验证码登录): only to a phone that has an account
        r.post("user/send_msg", q -> {
            String phone = q.param("phone");
            if (phone.isEmpty() || s.find("users", "phone", phone) == null) {
                return Reply.fail(1009, "该手机号未注册");
            }
            s.sendSms(phone, q.param("type"));
            return Reply.ok("发送成功", null);
        });

        // 获取短信验证码; type 9 (registration) only to a phone without an account
        r.post("User/currency_sms", q -> {
            String phone = q.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail(1010, "手机号格式不正确");
            }
            if ("9".equals(q.param("type")) && s.find("users", "phone", phone) != null) {
                return Reply.fail(1005, "该手机号已注册");
            }
            s.sendSms(phone, q.param("type"));
            return Reply.ok("发送成功", null);
        });

        // 手机验证码登录: the raw login map
        r.post("user/phone_login", q -> {
            checkCode(s, q);
            JsonObject user = s.find("users", "phone", q.param("phone"));
            if (user == null) {
                return Reply.fail(1009, "该手机号未注册");
            }
            return Reply.ok("登录成功", s.loginData(user, s.issueToken(user)));
        });

        // 检查账号是否已被注册了: CheckAccountBean{is_open} (是否要绑定手机注册)
        r.post("user/CheckUserAccountByJt", q -> {
            checkNewAccount(s, q.param("account"));
            JsonObject o = new JsonObject();
            o.addProperty("is_open", Json.str(s.object("login"), "register_bind_phone"));
            return Reply.ok(o);
        });

        // 注册 (账号密码): SettingPasswordBean
        r.post("user/user_register", q -> {
            checkNewAccount(s, q.param("account"));
            checkPassword(q.param("password"));
            JsonObject user = newUser(s, q.param("account"), q.param("password"), "", q.param("account"), "");
            return Reply.ok("注册成功", registered(s, user));
        });

        // 注册绑定 (手机号 + 验证码): SettingPasswordBean
        r.post("user/NewUserRegister", q -> {
            checkNewAccount(s, q.param("account"));
            checkPassword(q.param("password"));
            if (s.find("users", "phone", q.param("phone")) != null) {
                return Reply.fail(1005, "该手机号已注册");
            }
            checkCode(s, q);
            JsonObject user = newUser(s, q.param("account"), q.param("password"), q.param("phone"), q.param("account"), "");
            return Reply.ok("注册成功", registered(s, user));
        });

        // 第三方登录: LoginThirdBean; the msg "登录成功" / "注册成功" drives the app
        r.get("user/thirds_login_add_switch", q -> {
            JsonObject user = thirdUser(s, q.param("thirds_type"), q.param("openid"));
            JsonObject data = new JsonObject();
            String bindPhone = Json.str(s.object("login"), "register_bind_phone");
            data.addProperty("is_open", "1".equals(bindPhone) ? 1 : 0);
            if (user != null) {
                data.add("login", s.loginData(user, s.issueToken(user)));
                return Reply.ok("登录成功", data);
            }
            if ("1".equals(bindPhone)) {
                return Reply.ok("请绑定手机号", data);
            }
            user = newUser(s, "", "", "", q.param("nickname"), q.param("icon"));
            bindThird(user, q.param("thirds_type"), q.param("openid"));
            data.add("register", registered(s, user));
            return Reply.ok("注册成功", data);
        });

        // 第三方登录绑定手机: the phone's account gets the third-party id, or a new one is made
        r.get("user/thirds_login_open_switch", q -> {
            checkCode(s, q);
            JsonObject data = new JsonObject();
            data.addProperty("is_open", 1);
            JsonObject user = s.find("users", "phone", q.param("phone"));
            if (user != null) {
                bindThird(user, q.param("thirds_type"), q.param("openid"));
                data.add("login", s.loginData(user, s.issueToken(user)));
                return Reply.ok("登录成功", data);
            }
            user = newUser(s, "", "", q.param("phone"), q.param("nickname"), q.param("icon"));
            bindThird(user, q.param("thirds_type"), q.param("openid"));
            data.add("register", registered(s, user));
            return Reply.ok("注册成功", data);
        });

        // 绑定手机 (登录用户)
        r.post("user/bind_phone", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject other = s.find("users", "phone", q.param("phone"));
            if (other != null && other != user) {
                return Reply.fail(1006, "该手机号已被绑定");
            }
            checkCode(s, q);
            user.addProperty("phone", q.param("phone"));
            return Reply.ok("绑定成功", null);
        });

        // 校验手机号(忘记密码): the phone must be the account's; then the code is sent
        r.post("user/forget_pwd_check", q -> {
            JsonObject user = phoneOfAccount(s, q);
            s.sendSms(Json.str(user, "phone"), "forget");
            return Reply.ok("发送成功", null);
        });

        // 校验验证码(忘记密码): answers the key that user/reset_password takes
        r.post("user/forget_password", q -> {
            JsonObject user = phoneOfAccount(s, q);
            checkCode(s, q);
            String key = UUID.randomUUID().toString().replace("-", "");
            resetKeys.put(key, Json.str(user, "account"));
            return Reply.ok("验证成功", key);
        });

        // 用新密码替代被遗忘的密码
        r.post("user/reset_password", q -> {
            String account = resetKeys.get(q.param("key"));
            if (account == null || !account.equals(q.param("account"))) {
                return Reply.fail(1011, "验证已失效，请重新获取验证码");
            }
            checkPassword(q.param("password"));
            resetKeys.remove(q.param("key"));
            s.user(account).addProperty("password", q.param("password"));
            return Reply.ok("修改成功", null);
        });
    }

    private static void checkCode(State s, Request q) {
        if (!s.checkSms(q.param("phone"), q.param("vcode"))) {
            throw new Reply.Fail(1003, "验证码错误");
        }
    }

    private static void checkNewAccount(State s, String account) {
        if (account.isEmpty()) {
            throw new Reply.Fail(1004, "请输入账号");
        }
        if (s.user(account) != null) {
            throw new Reply.Fail(1005, "账号已存在");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new Reply.Fail(1008, "密码不能少于6位");
        }
    }

    private static JsonObject phoneOfAccount(State s, Request q) {
        JsonObject user = s.user(q.param("account"));
        if (user == null || q.param("phone").isEmpty() || !Json.str(user, "phone").equals(q.param("phone"))) {
            throw new Reply.Fail(1007, "手机号与账号不匹配");
        }
        return user;
    }

    private static JsonObject thirdUser(State s, String type, String openid) {
        for (com.google.gson.JsonElement e : s.list("users")) {
            JsonObject thirds = e.getAsJsonObject().getAsJsonObject("thirds");
            if (thirds != null && !openid.isEmpty() && openid.equals(Json.str(thirds, type))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void bindThird(JsonObject user, String type, String openid) {
        if (!user.has("thirds")) {
            user.add("thirds", new JsonObject());
        }
        user.getAsJsonObject("thirds").addProperty(type, openid);
    }

    /** A new user with the registration gift's points; a third-party user gets an account "u" + id. */
    private static JsonObject newUser(State s, String account, String password, String phone, String nickname, String headImg) {
        int id = s.nextId("users");
        JsonObject gift = s.object("login").getAsJsonObject("register_gift");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("account", account.isEmpty() ? "u" + id : account);
        user.addProperty("password", password);
        user.addProperty("phone", phone);
        user.addProperty("nickname", nickname.isEmpty() ? "u" + id : nickname);
        user.addProperty("head_img", headImg);
        user.addProperty("points", Json.num(gift, "status", 0) == 1 ? Json.num(gift, "point", 0) : 0);
        user.addProperty("balance", "0.00");
        user.addProperty("h_coin", 0);
        user.add("sign_days", new JsonArray());
        user.addProperty("real_name", "");
        user.addProperty("id_card", "");
        s.list("users").add(user);
        return user;
    }

    /** What a registration answers: the login data and the registration gift. */
    private static JsonObject registered(State s, JsonObject user) {
        JsonObject o = s.loginData(user, s.issueToken(user));
        o.add("lottery", s.object("login").get("register_gift").deepCopy());
        return o;
    }
}
