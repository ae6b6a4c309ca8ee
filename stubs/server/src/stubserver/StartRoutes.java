// Stand-in for the app's backend (a test-side replacement server): the app start.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Splash pictures, account login, token check, app share info, version check and the
 * not-logged-in info (customer-service QQ, rebate ratio). Seed sections: "splash", "app", "users".
 */
public final class StartRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 启动页图片: List<SplashBannerBean{id,data,url,bind_id,bind_type,update_time}>
        r.get("user/open_picture", q -> Reply.ok(s.list("splash").deepCopy()));

        // 用户登录: account + password; answers the raw login map
        r.post("user/user_login", q -> {
            JsonObject user = s.user(q.param("account"));
            if (user == null) {
                return Reply.fail(1002, "账号不存在");
            }
            if (!Json.str(user, "password").equals(q.param("password"))) {
                return Reply.fail(1001, "密码错误");
            }
            return Reply.ok("登录成功", s.loginData(user, s.issueToken(user)));
        });

        // token 校验: the same map as a login, for the token sent
        r.post("User/check_auth", q -> {
            JsonObject user = s.requireUser(q);
            return Reply.ok(s.loginData(user, q.param("token")));
        });

        // 分享信息: AppShareBean{url,logo,title,desc}
        r.get("Share/app_share", q -> Reply.ok(s.object("app").get("share").deepCopy()));

        // 版本信息: AboutUsAndVersionCode{version,version_name,app_download,app_update_content}
        r.post("Base/about_us", q -> Reply.ok(s.object("app").get("version").deepCopy()));

        // 未登录时的信息: NoLoginInfo{kf_qq,rebate_ratio}
        r.get("user/get_nologin_info", q -> Reply.ok(s.object("app").get("service").deepCopy()));
    }
}
