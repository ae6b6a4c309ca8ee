// Stand-in for the app's backend (a test-side replacement server): inviting friends.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Invites: the reward ratio (the "rebate_ratio" of seed "app" "service"), the user's invite link
 * (the app's share text with {base}/page/invite.html?code=ACCOUNT), the user's invite code and
 * the friends the user has invited (section "invites": {inviter, account, create_time, reward}).
 */
public final class ShareRoutes implements Area {

    @Override
    public void register(Router r, State s) {
        // 邀请奖励比例: data = the percentage text
        r.get("Share/shareScale", q -> Reply.ok(Json.str(s.object("app").getAsJsonObject("service"), "rebate_ratio")));

        // 邀请链接: {token} -> ShareBean{url,title,logo,desc}
        r.post("Share/get_share_url", q -> {
            JsonObject user = s.requireUser(q);
            JsonObject share = s.object("app").getAsJsonObject("share");
            JsonObject o = Json.pick(share, "title", "logo", "desc");
            o.addProperty("url", s.base() + "/page/invite.html?code=" + code(user));
            return Reply.ok(o);
        });

        // 邀请好友二维码: {token} -> MyCodeBean{code}, the code of the invite link
        r.post("Share/invitation_qrcode", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", code(s.requireUser(q)));
            return Reply.ok(o);
        });

        // 邀请记录: {token,p} -> MyInviteHistoryBean{invite_num,reward,list[]{account,create_time,reward}}, newest first
        r.post("Share/get_my_invite_record", q -> {
            JsonObject user = s.requireUser(q);
            JsonArray list = new JsonArray();
            double reward = 0;
            JsonArray all = s.list("invites");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                if (Json.str(row, "inviter").equals(Json.str(user, "account"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("account", Json.str(row, "account"));
                    o.addProperty("create_time", ServerRoutes.format(Json.str(row, "create_time"), "yyyy-MM-dd"));
                    o.addProperty("reward", Json.str(row, "reward"));
                    list.add(o);
                    reward += Double.parseDouble(Json.str(row, "reward"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("invite_num", String.valueOf(list.size()));
            o.addProperty("reward", String.format(Locale.ROOT, "%.2f", reward));
            o.add("list", Paging.page(q, list));
            return Reply.ok(o);
        });
    }

    /** The user's invite code: the account. */
    private static String code(JsonObject user) {
        return Json.str(user, "account");
    }
}
