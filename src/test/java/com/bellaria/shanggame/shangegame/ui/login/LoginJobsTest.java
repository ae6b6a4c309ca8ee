/*
 * Walks each login path screen by screen: account and password, SMS code, registration with phone
 * binding and the registration gift, third-party login, binding a phone while logged in, and
 * resetting a password. Each step types into a field with type, clicks, and then takes the screen
 * that was started with next, which builds it from the recorded intent. Refused input is checked
 * with toasted. Results are read from UserUtils and from the server state, which also supplies the
 * SMS code it last sent to each phone.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.RegisterGiftActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * The jobs through the login screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Server state from AppTests, used to read users and the last SMS code sent to a phone.
     */
    private State state;

    @Before
    public void setUp() {
        state = AppTests.server().state();
    }

    /** Me tab -> login -> account check -> password (a wrong one is refused) -> the Me tab shows the user. */
    @Test
    public void accountPasswordLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(4);
        // The avatar view exists only once the fragment for tab 4 has been shown, so the click
        // waits for it.
        AppTests.waitFor(() -> main.findViewById(R.id.ivAva) != null);
        main.findViewById(R.id.ivAva).performClick();
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.edt, "nobody");
        login.findViewById(R.id.btnNext).performClick();
        // An unknown account keeps the login screen open, so the same activity takes the correct
        // account next.
        AppTests.waitFor(() -> toasted("账号不存在"));
        type(login, R.id.edt, "tester");
        login.findViewById(R.id.btnNext).performClick();
        LoginNextActivity password = next(login, LoginNextActivity.class);

        type(password, R.id.edt, "wrong1");
        password.findViewById(R.id.btnNext).performClick();
        AppTests.waitFor(() -> toasted("密码错误"));
        type(password, R.id.edt, "123456");
        password.findViewById(R.id.btnNext).performClick();
        // A non-empty token marks the login as done, and both login screens must then be
        // finishing.
        AppTests.waitFor(() -> !UserUtils.getToken().isEmpty());
        assertTrue(login.isFinishing() && password.isFinishing());
        // The still-open MainActivity now shows the server's nickname for tester.
        assertEquals("测试玩家", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
    }

    /** Phone login; an unregistered phone and a wrong code are refused. */
    @Test
    public void smsCodeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvPhoneLogin).performClick();
        PhoneLoginActivity phoneLogin = next(login, PhoneLoginActivity.class);
        type(phoneLogin, R.id.edt, "13911112222");
        phoneLogin.findViewById(R.id.btnNext).performClick();
        AppTests.waitFor(() -> toasted("该手机号未注册"));
        type(phoneLogin, R.id.edt, "13800000001");
        phoneLogin.findViewById(R.id.btnNext).performClick();
        PhoneVerifyCodeActivity verify = next(phoneLogin, PhoneVerifyCodeActivity.class);

        String code = state.lastSms("13800000001");
        // Any code that differs from the one sent will do, and 111111 is used in case the sent
        // code is 000000. No button is clicked, so typing the code is what starts the check.
        type(verify, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        AppTests.waitFor(() -> toasted("验证码错误"));
        // tvTime asks for a new code. The wait ends when the server holds a different one, and
        // that new code is typed next.
        verify.findViewById(R.id.tvTime).performClick();
        AppTests.waitFor(() -> !code.equals(state.lastSms("13800000001")));
        type(verify, R.id.etCode, state.lastSms("13800000001"));
        AppTests.waitFor(() -> !UserUtils.getToken().isEmpty());
        // The phone 13800000001 belongs to tester, so the SMS login ends in that account.
        assertEquals("tester", UserUtils.getAccount());
        assertTrue(login.isFinishing() && phoneLogin.isFinishing() && verify.isFinishing());
    }

    /** Register (a taken account is refused), bind the phone, get the registration gift, log in with it. */
    @Test
    public void registerByPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvPhoneReg).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edtAccount, "tester");
        type(register, R.id.edtPassword, "secret1");
        register.findViewById(R.id.btnNext).performClick();
        // tester already exists, so only the account field is changed for the retry and the
        // password stays.
        AppTests.waitFor(() -> toasted("账号已存在"));
        type(register, R.id.edtAccount, "newbie");
        register.findViewById(R.id.btnNext).performClick();
        BindPhoneActivity bind = next(register, BindPhoneActivity.class);
        type(bind, R.id.edt, "13900000009");
        bind.findViewById(R.id.btnNext).performClick();
        PhoneVerifyCodeActivity verify = next(bind, PhoneVerifyCodeActivity.class);
        type(verify, R.id.etCode, state.lastSms("13900000009"));
        // Typing the code completes the registration and starts RegisterGiftActivity, with no
        // click needed.
        RegisterGiftActivity gift = next(verify, RegisterGiftActivity.class);

        assertTrue(AppTests.shows(gift.getWindow().getDecorView(), "新人注册礼包"));
        JsonObject user = state.user("newbie");
        assertEquals("13900000009", user.get("phone").getAsString());
        // The new user in the server state has the bound phone and 100 points.
        assertEquals(100, user.get("points").getAsInt());
        assertEquals("newbie", UserUtils.getAccount());
        gift.findViewById(R.id.btnNext).performClick();
        // Leaving the gift screen finishes every screen in the registration chain.
        assertTrue(gift.isFinishing() && verify.isFinishing() && bind.isFinishing() && register.isFinishing());

        // A fresh login with the new account and its password checks that the server accepts them.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edt, "newbie");
        again.findViewById(R.id.btnNext).performClick();
        LoginNextActivity password = next(again, LoginNextActivity.class);
        type(password, R.id.edt, "secret1");
        password.findViewById(R.id.btnNext).performClick();
        AppTests.waitFor(() -> !UserUtils.getToken().isEmpty());
    }

    /** QQ login of a new user: the server asks for a phone, the account is made with it. */
    @Test
    public void thirdPartyLoginBindsPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq).performClick();
        // A new third-party user goes straight to binding a phone, and the login screen is
        // finishing.
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertTrue(login.isFinishing());
        type(bind, R.id.edt, "13900000010");
        bind.findViewById(R.id.btnNext).performClick();
        PhoneVerifyCodeActivity verify = next(bind, PhoneVerifyCodeActivity.class);
        type(verify, R.id.etCode, state.lastSms("13900000010"));
        next(verify, RegisterGiftActivity.class);

        // The user is looked up by the bound phone because the account name is not known in
        // advance. UserUtils must then hold that account and the login type "4".
        JsonObject user = state.find("users", "phone", "13900000010");
        assertEquals("QQ", user.get("nickname").getAsString());
        assertEquals(user.get("account").getAsString(), UserUtils.getAccount());
        assertEquals("4", UserUtils.getLoginType());
    }

    /** A logged-in user without a phone (code 4025 from reserving) binds one. */
    @Test
    public void bindPhoneAfterLogin() {
        UserUtils.setToken(state.issueToken(state.user("nophone")));
        BindPhoneBean bean = new BindPhoneBean();
        bean.account = "nophone";
        bean.token = UserUtils.getToken();
        // The bean carries the account and its token, and the type extra is TYPE_LOGIN, so the
        // binding applies to the logged-in nophone account.
        Intent intent = new Intent().putExtra("bindPhone", bean).putExtra("type", LoginType.TYPE_LOGIN);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.edt, "123");
        bind.findViewById(R.id.btnNext).performClick();
        // 123 is not accepted as a phone number, so the bind screen refuses it with a toast.
        AppTests.waitFor(() -> toasted("请输入正确的手机号"));
        type(bind, R.id.edt, "13900000011");
        bind.findViewById(R.id.btnNext).performClick();
        PhoneVerifyCodeActivity verify = next(bind, PhoneVerifyCodeActivity.class);
        type(verify, R.id.etCode, state.lastSms("13900000011"));
        // On this path the verify and bind screens both close, and the server user gains the
        // phone.
        AppTests.waitFor(() -> verify.isFinishing() && bind.isFinishing());
        assertEquals("13900000011", state.user("nophone").get("phone").getAsString());
    }

    /** Forgot password: the phone must be the account's; the new password replaces the old one. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt, "player2");
        login.findViewById(R.id.btnNext).performClick();
        LoginNextActivity password = next(login, LoginNextActivity.class);
        // On the password screen, tvPhoneReg opens the forgotten-password screen.
        password.findViewById(R.id.tvPhoneReg).performClick();
        ForgetPasswordActivity forget = next(password, ForgetPasswordActivity.class);
        type(forget, R.id.edt, "13800000001");
        forget.findViewById(R.id.btnNext).performClick();
        // 13800000001 is tester's phone, not player2's, so it is refused. 13800000002 belongs to
        // player2.
        AppTests.waitFor(() -> toasted("手机号与账号不匹配"));
        type(forget, R.id.edt, "13800000002");
        forget.findViewById(R.id.btnNext).performClick();
        PhoneVerifyCodeActivity verify = next(forget, PhoneVerifyCodeActivity.class);
        type(verify, R.id.etCode, state.lastSms("13800000002"));
        // The new-password field and its button are awaited until the button is shown, since the
        // code has to be checked first.
        AppTests.waitFor(() -> verify.findViewById(R.id.btnNext).isShown());
        type(verify, R.id.edtPassword, "newpass2");
        verify.findViewById(R.id.btnNext).performClick();
        LoginNextActivity again = next(verify, LoginNextActivity.class);

        // The server state holds the password as typed, so the new one is compared directly.
        assertEquals("newpass2", state.user("player2").get("password").getAsString());
        assertTrue(login.isFinishing() && password.isFinishing() && forget.isFinishing());
        type(again, R.id.edt, "newpass2");
        again.findViewById(R.id.btnNext).performClick();
        AppTests.waitFor(() -> "player2".equals(UserUtils.getAccount()));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The activity the given one started next (waiting for it), created and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits until the activity has recorded a start and then takes it, so each call uses up
        // one started intent. The class check fails if a different screen was opened.
        AppTests.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A toast counts if its plain text equals the text, or if it has its own view and that view
     * shows the text.
     */
    private static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && AppTests.shows(toast.getView(), text));
    }
}
