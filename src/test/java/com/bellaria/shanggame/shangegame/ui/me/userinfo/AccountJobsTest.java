/*
 * Robolectric tests for the account screens, run against the server AppTests provides and checked
 * against the fields that server writes onto each user. Every test first calls login to add a
 * fresh user to the server's users list and store its token and account in UserUtils. It then
 * opens a screen directly or through openFromProfile, which follows the intent the profile row
 * sends. It fills inputs with type, clicks with click, and checks toasts, dialogs, finishing and
 * the user JsonObject. click idles the main looper after each click so work posted by the click
 * runs; replies from the server are awaited with AppTests.waitFor.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.me.MeFragment;
import com.bellaria.shanggame.shangegame.ui.me.SettingActivity;
import com.bellaria.shanggame.shangegame.ui.me.myappointment.OpenServiceTipActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone.BindPhoneCodeActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird.BindThirdActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.identify.UserIdentifyActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw.ModifyPwActivity;
import com.bellaria.shanggame.shangegame.ui.newservice.ServiceOpenTipDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonArray;
import com.suke.widget.SwitchButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs against the stand-in server: third-party bindings, phone / password / real
 * name, settings, my reservations and the edit-profile screen. Each test logs in a user of its own
 * (added to the server's state), so the seed users stay as other tests expect them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static State state() {
        return AppTests.server().state();
    }

    /** A new server user with the phone ("" for none), logged in the way a login leaves it. */
    private static JsonObject login(String phone) {
        JsonObject user = new JsonObject();
        // Taking the next id from the server keeps each new user distinct: id 7 gives account
        // "acct7" and a nickname built from the same number.
        int id = state().nextId("users");
        user.addProperty("id", id);
        user.addProperty("account", "acct" + id);
        user.addProperty("password", "123456");
        user.addProperty("phone", phone);
        user.addProperty("nickname", "玩家" + id);
        // Real name and ID card start empty, so the identity screen opens in its unverified state.
        user.addProperty("real_name", "");
        user.addProperty("id_card", "");
        // Adding the object to the server's users list lets the server find this user by the token
        // issued next.
        state().list("users").add(user);
        UserUtils.setToken(state().issueToken(user));
        // Only the token and account are stored; the nickname is left to the profile screen's
        // load.
        UserUtils.setAccount("acct" + id);
        return user;
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // && binds tighter than ||: with no toast, or one with non-empty text, the shadow's text
        // is returned, which is null when no toast was shown.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty()) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A toast with empty text is read from its custom view's texts, joined with no separator,
        // or as "" when it has no view.
        return toast.getView() == null ? "" : String.join("", AppTests.texts(toast.getView(), new ArrayList<>()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so dialogs, fragment transactions and intents posted by the click
        // exist before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; the code screen later finishes with no click after typing, so that
     * screen reacts to the text change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The profile screen, and the screen its row opens (started from the intent it sent). */
    private static <T extends Activity> T openFromProfile(int row, Class<T> screen) {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waits for the loaded nickname so the row is clicked after the profile has come from the
        // server.
        AppTests.waitFor(() -> !text(info, R.id.etNickname).isEmpty());
        click(info, row);
        // The started intent is consumed here and its component checked, then the target screen is
        // built from that same intent so its extras reach it.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // bind QQ through the sign-in stand-in, then unbind it
    @Test
    public void bindAndUnbindQq() {
        JsonObject user = login("13900000042");
        BindThirdActivity bind = openFromProfile(R.id.rlBindThird, BindThirdActivity.class);
        AppTests.waitFor(() -> text(bind, R.id.statue_bind_qq).equals("未绑定"));
        // The first click binds QQ, and the row then shows the bound state and the unbind label.
        click(bind, R.id.bind_qq);
        AppTests.waitFor(() -> text(bind, R.id.statue_bind_qq).equals("已绑定"));
        assertEquals("解绑", text(bind, R.id.bind_qq));
        // The binding is kept under key "4" of the user's thirds object.
        assertEquals("standin-QQ", Json.str(user.getAsJsonObject("thirds"), "4"));
        click(bind, R.id.bind_qq);
        AppTests.waitFor(() -> text(bind, R.id.statue_bind_qq).equals("未绑定"));
        // Unbinding removes the key from thirds.
        assertFalse(user.getAsJsonObject("thirds").has("4"));
    }

    // without a phone the server refuses the unbind with 808, shown as the tip dialog
    @Test
    public void unbindWithoutPhoneShowsTheTip() {
        JsonObject user = login("");
        // A third-party binding under key "3" is put on the user directly, so the screen opens
        // with that row offering unbind.
        JsonObject thirds = new JsonObject();
        thirds.addProperty("3", "wx-openid");
        user.add("thirds", thirds);
        BindThirdActivity bind = Robolectric.buildActivity(BindThirdActivity.class).setup().get();
        AppTests.waitFor(() -> text(bind, R.id.bind_wx).equals("解绑"));
        click(bind, R.id.bind_wx);
        AppTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServiceOpenTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused unbind leaves the binding on the server.
        assertTrue(thirds.has("3"));
    }

    // bind a phone: the code is sent, entered on the code screen; a wrong code is refused
    @Test
    public void bindPhoneWithSmsCode() {
        JsonObject user = login("");
        UserBindPhoneActivity bind = openFromProfile(R.id.rlPhone, UserBindPhoneActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.title_bind_phone));
        type(bind, R.id.phone_input, "13900000043");
        click(bind, R.id.get_code);
        // Sending the code starts the code-entry screen; the wait lasts until that start is
        // queued.
        AppTests.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(BindPhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        // The first code sent to this number, used later to tell a resent code apart.
        String first = state().lastSms("13900000043");
        BindPhoneCodeActivity codeScreen = Robolectric.buildActivity(BindPhoneCodeActivity.class, next).setup().get();
        // once the countdown is over, its label sends a new code; a refused one is reported
        JsonObject other = state().user("tester");
        String otherPhone = Json.str(other, "phone");
        // The tester seed is given the same phone for a moment so that the server refuses the next
        // send.
        other.addProperty("phone", "13900000043");
        // Moving the clock 61 seconds ends the countdown, after which the label sends a new code
        // on click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(codeScreen, R.id.tv_time);
        AppTests.waitFor(() -> "该手机号已被绑定".equals(toast()));
        // The tester's phone is put back before the second resend, which then succeeds.
        other.addProperty("phone", otherPhone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(codeScreen, R.id.tv_time);
        AppTests.waitFor(() -> !first.equals(state().lastSms("13900000043")));
        String code = state().lastSms("13900000043");
        // A code that differs from the real one: "111111" if the real code is "000000", otherwise
        // "000000".
        type(codeScreen, R.id.input_bind_phone_code, "000000".equals(code) ? "111111" : "000000");
        AppTests.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(codeScreen.isFinishing());
        type(codeScreen, R.id.input_bind_phone_code, code);
        AppTests.waitFor(codeScreen::isFinishing);
        // The screen finishes with result code 4096 and the server now holds the new phone.
        assertEquals(4096, shadowOf(codeScreen).getResultCode());
        assertEquals("13900000043", Json.str(user, "phone"));
    }

    // change the phone: the old number is checked first
    @Test
    public void changePhoneChecksTheOldNumber() {
        login("13900000044");
        UserBindPhoneActivity change = openFromProfile(R.id.rlPhone, UserBindPhoneActivity.class);
        assertEquals("修改手机号", text(change, R.id.title_bind_phone));
        // A number other than the bound one is refused with the expected toast.
        type(change, R.id.phone_input, "13900000000");
        click(change, R.id.complete);
        AppTests.waitFor(() -> "原手机号不正确".equals(toast()));
        type(change, R.id.phone_input, "13900000044");
        click(change, R.id.complete);
        // With the old number confirmed, the screen switches to binding a new phone and shows the
        // get_code button.
        AppTests.waitFor(() -> text(change, R.id.title_bind_phone).equals("绑定手机号"));
        assertEquals(View.VISIBLE, change.findViewById(R.id.get_code).getVisibility());
    }

    // change the password with the code sent to the bound phone
    @Test
    public void modifyPasswordBySmsCode() {
        JsonObject user = login("13900000045");
        ModifyPwActivity pw = openFromProfile(R.id.rlPassword, ModifyPwActivity.class);
        click(pw, R.id.get_code);
        AppTests.waitFor(() -> state().lastSms("13900000045") != null);
        // The get_code button is expected to go disabled after the code is sent.
        AppTests.waitFor(() -> !pw.findViewById(R.id.get_code).isEnabled());
        type(pw, R.id.code_input, state().lastSms("13900000045"));
        type(pw, R.id.input_new_pw, "abc12345");
        // The repeat differs by one character from the new password.
        type(pw, R.id.input_re_pw, "abc1234");
        click(pw, R.id.commit_modify_pw);
        // The toast is read straight after the click with no wait.
        assertEquals("两次输入的密码不一致", toast());
        type(pw, R.id.input_re_pw, "abc12345");
        click(pw, R.id.commit_modify_pw);
        AppTests.waitFor(pw::isFinishing);
        // The server stores the new password on the user object.
        assertEquals("abc12345", Json.str(user, "password"));
    }

    // real-name verification; a malformed ID number is refused
    @Test
    public void realNameVerification() {
        JsonObject user = login("13900000046");
        UserIdentifyActivity identify = openFromProfile(R.id.rlIdentify, UserIdentifyActivity.class);
        assertEquals(View.VISIBLE, identify.findViewById(R.id.no_identify).getVisibility());
        type(identify, R.id.input_real_name, "张三");
        // An ID number ending in A is refused; the same number ending in X is then accepted.
        type(identify, R.id.input_real_id, "11010119900307123A");
        click(identify, R.id.commit_identify);
        AppTests.waitFor(() -> "身份证号格式不正确".equals(toast()));
        type(identify, R.id.input_real_id, "11010119900307123X");
        click(identify, R.id.commit_identify);
        AppTests.waitFor(identify::isFinishing);
        assertEquals("张三", Json.str(user, "real_name"));
        assertEquals("11010119900307123X", Json.str(user, "id_card"));
    }

    // the switches are read back where downloads look; update check; log out
    @Test
    public void settingsSwitchesUpdateAndLogout() {
        login("13900000047");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchButton) settings.findViewById(R.id.fgBtn)).toggle(false);
        ((SwitchButton) settings.findViewById(R.id.delBtn)).toggle(false);
        assertTrue(UserUtils.isMobileNetworkAllowed());
        // After toggling both switches, UserUtils reports mobile network downloads allowed and APK
        // auto-delete on.
        assertTrue(UserUtils.isAutoDeleteApk());
        // the seed's version is the app's own: no update; a raised one is offered
        click(settings, R.id.rlUpdate);
        AppTests.waitFor(() -> "当前已是最新版".equals(toast()));
        JsonObject version = state().object("app").getAsJsonObject("version");
        // Raising the server's version number by one makes the next check offer an update.
        version.addProperty("version", Json.num(version, "version", 0) + 1);
        click(settings, R.id.rlUpdate);
        String content = Json.str(version, "app_update_content");
        AppTests.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog is expected to show the first six characters of the update text from the
        // server.
        assertTrue(AppTests.shows(update.getWindow().getDecorView(), content.substring(0, 6)));
        update.dismiss();
        click(settings, R.id.tvExit);
        assertTrue(settings.isFinishing());
        // Exiting finishes the screen and leaves no stored token, null or empty.
        assertTrue(UserUtils.getToken() == null || UserUtils.getToken().isEmpty());
    }

    // my reservations from the Me grid, and the profile edited on the server
    @Test
    public void reservationsAndProfile() {
        JsonObject user = login("13900000051");
        // The id of the first server in the server's list is added to the user's server_notices,
        // so the reservations list has one entry to show.
        JsonObject server = state().list("servers").get(0).getAsJsonObject();
        JsonArray notices = new JsonArray();
        notices.add(Json.num(server, "id", 0));
        user.add("server_notices", notices);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        ((GridView) me.getView().findViewById(R.id.myGrid)).performItemClick(null, 5, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenServiceTipActivity.class.getName(), next.getComponent().getClassName());
        OpenServiceTipActivity tips = Robolectric.buildActivity(OpenServiceTipActivity.class, next).setup().get();
        View list = tips.findViewById(R.id.rv);
        AppTests.waitFor(() -> AppTests.shows(list, Json.str(server, "server_name")));
        // The game name is looked up in the games list by the server's game_id and is expected on
        // the same list.
        String game = Json.str(state().find("games", "id", Json.str(server, "game_id")), "game_name");
        assertTrue(AppTests.shows(list, game));

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("编辑资料", text(info, R.id.tvTitle));
        AppTests.waitFor(() -> text(info, R.id.etNickname).equals(Json.str(user, "nickname")));
        assertEquals("13900000051", text(info, R.id.tvPhone));
        type(info, R.id.etNickname, "新昵称");
        type(info, R.id.etAutograph, "一句签名");
        // Saving sends the edited nickname and signature; the server writes both onto the user.
        click(info, R.id.tvSave);
        AppTests.waitFor(() -> "新昵称".equals(Json.str(user, "nickname")));
        assertEquals("一句签名", Json.str(user, "autograph"));
    }
}
