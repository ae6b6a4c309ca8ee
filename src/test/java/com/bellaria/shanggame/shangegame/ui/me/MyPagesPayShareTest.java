/*
 * Drives the "me" screens under Robolectric against the server that AppTests.server() returns,
 * each test logging in a seed account and then acting on a screen. The test builds an activity,
 * clicks views and polls the main looper with AppTests.waitFor until the expected text, toast or
 * started activity appears. Assertions then read the server's State lists, such as
 * rebate_applications, comments and orders, to check what the screens sent. Several tests add rows
 * to that State before opening a screen, so the list holds known data. Navigation is followed
 * through next(), which takes the intent a click started and builds the target from it.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.MyRendBean;
import com.bellaria.shanggame.shangegame.net.bean.MyCommentBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.ui.PayWebActivity;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftCenterActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalFragment;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs against the stand-in server: rebates, my gifts, my games, my comments, the
 * personal page, recharge with the balance, and inviting friends. Each test logs a seed user in
 * (a server token in UserUtils) and reads what the server computed from its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesPayShareTest {

    /**
     * Every helper and assertion reads server data through this, so checks see the same State that
     * the screens' requests change.
     */
    private static State state() {
        return AppTests.server().state();
    }

    /**
     * Sets the logged-in state the screens read from UserUtils: a token the State issued for the
     * seed user, plus its account and nickname. The user JsonObject is returned so a test can
     * compare screen values with it, as the balance test does with its balance field.
     */
    private static JsonObject login(String account) {
        JsonObject user = state().user(account);
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount(account);
        UserUtils.setNickname(Json.str(user, "nickname"));
        return user;
    }

    /** Runs the main looper until the screen, laid out as a frame lays it out, shows the text. */
    private static void waitShows(Activity activity, String text) {
        // Measuring and laying out again on every poll lets views changed by a response, such as
        // new RecyclerView rows, get bound and placed before AppTests.shows searches the tree.
        View root = activity.getWindow().getDecorView();
        AppTests.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return AppTests.shows(root, text);
        });
    }

    /** The latest toast shows the text (utilcode's toasts carry it in their own view). */
    private static boolean toasted(String text) {
        // Checks two places: the text ShadowToast recorded for a plain toast, or a search of a
        // custom toast view. Since && binds before ||, a toast with no view just fails the second
        // branch.
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && AppTests.shows(toast.getView(), text));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent can be taken only once. The class check fails with both names before anything is
        // built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built with the very intent the screen sent, so its extras reach it as they
        // would in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The id must name a TextView in the activity's layout, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the games to apply for, a refused application, then a new one
    @Test
    public void rebateAppliesForAGameOfTheList() {
        login("tester");
        ForRebateActivity activity = Robolectric.buildActivity(ForRebateActivity.class).setup().get();
        // tester has played no rebate game: no "played" block, both rebate games can be applied for
        waitShows(activity, "萌宠消消乐");
        // Tab 0 is the list of games to apply for; tab 1 is the history, which the next test
        // reads.
        ForRebateFragment rebate = (ForRebateFragment) activity.fragments.get(0);
        AppTests.waitFor(() -> rebate.rv.findViewById(R.id.llPlayedGame).getVisibility() == View.GONE);
        // Row 1 is the game whose name is checked on the detail screen and whose game_id, 4, is
        // checked in the saved application.
        AppTests.row(rebate.rv, 1).findViewById(R.id.btn).performClick();
        ForRebateDetailActivity detail = next(activity, ForRebateDetailActivity.class);
        assertEquals("剑侠传说", detail.tvGameName.getText().toString());
        detail.edtService.setText("双线2服");
        detail.edRole.setText("剑影");
        detail.edtRoleId.setText("100888");
        detail.edtMoney.setText("200");
        // no pay date picked: refused
        detail.tvSubmit.performClick();
        AppTests.waitFor(() -> toasted("请填写完整的申请信息"));
        // After the refusal the form stays open, so the same activity is completed and sent again.
        assertFalse(detail.isFinishing());
        detail.tvDate.setText("2024-6-1");
        detail.tvSubmit.performClick();
        AppTests.waitFor(detail::isFinishing);
        assertTrue(toasted("提交成功"));
        JsonArray all = state().list("rebate_applications");
        // The new application is taken as the last element, which relies on the server appending
        // it to the list.
        JsonObject made = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("4", Json.str(made, "game_id"));
        assertEquals("200", Json.str(made, "pay_money"));
        // Status 1 is also what a resubmitted application gets in the next test.
        assertEquals("1", Json.str(made, "status"));
    }

    // history, the rules of the application's game, sending a refused one again
    @Test
    public void rebateHistoryShowsRulesAndSendsARefusalAgain() {
        login("tester");
        ForRebateActivity activity = Robolectric.buildActivity(ForRebateActivity.class).setup().get();
        ForRebateFragment history = (ForRebateFragment) activity.fragments.get(1);
        waitShows(activity, "已拒绝");
        assertTrue(AppTests.shows(history.getView(), "已通过"));
        // The adapter's data is read once here. Rows are then found by application id, so the test
        // does not depend on the order of the history.
        List<?> rows = ((BaseQuickAdapter<?, ?>) history.rv.getAdapter()).getData();

        // the passed application (game 3): its rules are the rules of game 3, not of the application id
        AppTests.row(history.rv, indexOf(rows, "2")).performClick();
        ForRebateDetailActivity passed = next(activity, ForRebateDetailActivity.class);
        passed.findViewById(R.id.go_rule).performClick();
        // Both the dialog and its content view are awaited, since the text is read through
        // findViewById on that dialog.
        AppTests.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent) != null);
        assertEquals("累计充值满50元返5%",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString());

        // the refused one shows the reason and is sent again from a filled-in form
        AppTests.row(history.rv, indexOf(rows, "1")).performClick();
        ForRebateDetailActivity refused = next(activity, ForRebateDetailActivity.class);
        waitShows(refused, "被拒绝原因:充值记录与角色不符");
        // Resubmitting starts a new detail screen from the refused one, already filled with the
        // refused application's values. That is why the role field has a value before anything is
        // typed.
        refused.tvReSumit.performClick();
        ForRebateDetailActivity again = next(refused, ForRebateDetailActivity.class);
        assertEquals("剑心", again.edRole.getText().toString());
        // Only the amount is changed before sending.
        again.edtMoney.setText("120");
        again.tvSubmit.performClick();
        AppTests.waitFor(again::isFinishing);
        // The server updates application 1 in place rather than adding a row: its status becomes
        // 1, as for a fresh submission, and pay_money becomes the new 120.
        JsonObject application = state().find("rebate_applications", "id", "1");
        assertEquals("1", Json.str(application, "status"));
        assertEquals("120", Json.str(application, "pay_money"));
    }

    /**
     * A linear search by RebateHistoryBean id. It throws an AssertionError instead of returning
     * -1, so a missing seed application fails with its id named.
     */
    private static int indexOf(List<?> rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (((RebateHistoryBean) rows.get(i)).getId().equals(id)) {
                return i;
            }
        }
        throw new AssertionError("no application " + id);
    }

    // the codes taken are listed and copied; none leads to the gift centre
    @Test
    public void myGiftsListsTheCodesTaken() {
        login("nophone");
        // Writes a taken code for nophone straight into the taken array of gift 3 in the server
        // State. The list then holds a known code without going through the claim flow.
        JsonObject gift = state().find("gifts", "id", "3");
        JsonObject taken = new JsonObject();
        taken.addProperty("account", "nophone");
        taken.addProperty("code", "XJ-OPEN-TEST");
        // The time is in seconds: milliseconds divided by 1000.
        taken.addProperty("time", System.currentTimeMillis() / 1000);
        gift.getAsJsonArray("taken").add(taken);
        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        waitShows(activity, "XJ-OPEN-TEST");
        assertTrue(AppTests.shows(activity.getWindow().getDecorView(), "星际指挥官开服礼包"));
        // The copy button of row 0 must put the code on the system clipboard, which Robolectric's
        // ClipboardManager keeps.
        AppTests.row(activity.findViewById(R.id.rv), 0).findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XJ-OPEN-TEST", clipboard.getText().toString());

        // With player2 logged in, the list shows its empty view. The button of that empty view
        // must start GiftCenterActivity.
        login("player2");
        MyGiftActivity empty = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        waitShows(empty, "去领取");
        empty.findViewById(R.id.tvGet).performClick();
        assertEquals(GiftCenterActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    // the games played and the (empty) collection
    @Test
    public void myGamesShowsPlayedAndCollected() {
        login("player2");
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        waitShows(activity, "萌宠消消乐");
        // The played tab, fragment 0, lists both games.
        assertTrue(AppTests.shows(activity.fragments.get(0).getView(), "剑侠传说"));
        // Fragment 1 is the collection; it is checked for its empty text once that text appears.
        Fragment collected = activity.fragments.get(1);
        waitShows(activity, "您并没有收藏游戏");
        assertTrue(AppTests.shows(collected.getView(), "您并没有收藏游戏"));
    }

    // one's comments, and deleting one
    @Test
    public void myCommentsListsAndDeletes() {
        login("nophone");
        // Twelve copies of comment 3, with ids 100 to 111, give nophone 13 comments in all. That
        // is more than one page, so part of the list must come in through load-more.
        for (int i = 0; i < 12; i++) {
            JsonObject copy = state().find("comments", "id", "3").deepCopy();
            // The id is stored as a number, while the screen reads ids back as strings, for
            // example "3".
            copy.addProperty("id", 100 + i);
            state().list("comments").add(copy);
        }
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        waitShows(activity, "新手引导有点长。");
        RecyclerView rv = activity.findViewById(R.id.rv);
        List<?> comments = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals("3", ((MyCommentBean) comments.get(0)).getId());
        // the second page comes in through load-more; a delete keeps the rows of both pages
        rv.scrollToPosition(10);
        AppTests.row(rv, 12);
        // Scrolling back binds row 0 again so its delete button can be clicked.
        rv.scrollToPosition(0);
        AppTests.row(rv, 0).findViewById(R.id.ivDel).performClick();
        AppTests.waitFor(() -> toasted("删除成功"));
        assertEquals(null, state().find("comments", "id", "3"));
        // 13 rows minus the deleted one leaves 12, so rows of both pages are still there after the
        // delete.
        assertEquals(12, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        for (Object c : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            assertFalse(((MyCommentBean) c).getId().equals("3"));
        }
    }

    // one's own page (dynamics with delete, posts, comments) and another user's
    @Test
    public void personalPageShowsAndDeletesDynamics() {
        login("tester");
        // Opened with no "account" extra, the page shows the logged-in user's own data.
        PersonalActivity own = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitShows(own, "测试玩家");
        waitShows(own, "发布了帖子");
        waitShows(own, "新手求带，哪个门派好玩？");
        waitShows(own, "同感，门派很多。");
        // The edit button is visible only on one's own page; on player2's page below it is
        // INVISIBLE.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_edit).getVisibility());
        PersonalFragment host = tab(own, 1);
        BaseQuickAdapter<?, ?> dynamics = (BaseQuickAdapter<?, ?>) ((RecyclerView) host.getView()).getAdapter();
        // The first dynamic and the count are kept, to prove later that exactly that item left the
        // list.
        MyRendBean first = (MyRendBean) dynamics.getData().get(0);
        int count = dynamics.getData().size();
        AppTests.row((RecyclerView) host.getView(), 0).findViewById(R.id.item_del).performClick();
        // The confirm dialog is a fragment in the tab fragment's child manager under the empty
        // tag, so it is looked up there and not in the activity.
        AppTests.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("") != null);
        host.getChildFragmentManager().findFragmentByTag("").getView().findViewById(R.id.normal_dialog_positive).performClick();
        AppTests.waitFor(() -> toasted("删除成功"));
        // the list is asked again and the deleted one is gone from it
        AppTests.waitFor(() -> dynamics.getData().size() == count - 1);
        for (Object o : dynamics.getData()) {
            // An item is identified here by the pair type and del_id, not by del_id alone.
            assertFalse(((MyRendBean) o).type == first.type && ((MyRendBean) o).del_id.equals(first.del_id));
        }

        // The "account" extra opens another user's page instead of one's own.
        Intent other = new Intent(own, PersonalActivity.class).putExtra("account", "player2");
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, other).setup().get();
        waitShows(page, "二号玩家");
        waitShows(page, "赞了帖子");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_edit).getVisibility());
    }

    /** The page's tab of this type (1 dynamics, 2 posts, 3 comments). */
    private static PersonalFragment tab(PersonalActivity activity, int type) {
        // Every PersonalFragment found must have arguments, or getInt is called on null. No match
        // throws with the type named.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment && f.getArguments().getInt("type") == type) {
                return (PersonalFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    // Alipay finds no Alipay app and the order stays unpaid; WeChat opens the web pay page
    @Test
    public void rechargeMakesAnUnpaidOrder() {
        login("tester");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitShows(activity, "1元=1平台币，充值后可在余额中查看");
        // orders is the State's live array, so its size grows as the server adds orders, and later
        // waits poll it.
        JsonArray orders = state().list("orders");
        int before = orders.size();
        // the Alipay SDK answers a request within 3 s of the clock's start as a repeated one, offline
        assertTrue(SystemClock.elapsedRealtime() < 3000);
        // The Alipay row is selected, then the order is submitted.
        activity.zfbRl.performClick();
        activity.tvSubmit.performClick();
        AppTests.waitFor(() -> toasted("支付失败"));
        // One order is created even though payment fails. Its amount is the preselected 100.00 and
        // its status stays 0.
        assertEquals(before + 1, orders.size());
        JsonObject alipay = orders.get(before).getAsJsonObject();
        assertEquals("100.00", Json.str(alipay, "amount"));
        assertEquals("0", Json.str(alipay, "status"));

        activity.wxRl.performClick();
        activity.tvSubmit.performClick();
        // The WeChat order is awaited by the array size, before its order_no is read.
        AppTests.waitFor(() -> orders.size() == before + 2);
        String orderNo = Json.str(orders.get(before + 1).getAsJsonObject(), "order_no");
        // peekNextStartedActivity leaves the intent queued, so next() can still take it.
        AppTests.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PayWebActivity web = next(activity, PayWebActivity.class);
        // The web page's url is the server base plus /pay/h5 with the new order's order_no.
        assertEquals(state().base() + "/pay/h5?order_no=" + orderNo, web.getIntent().getStringExtra("url"));
        assertEquals("0", Json.str(orders.get(before + 1).getAsJsonObject(), "status"));
    }

    // the balance, the bound coins and the balance detail
    @Test
    public void balanceShowsTheServersBalanceAndDetail() {
        JsonObject user = login("tester");
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitShows(activity, "剑侠传说消费");
        // The screen's balance must equal the balance field of the same user object in the State,
        // read as text.
        AppTests.waitFor(() -> Json.str(user, "balance").equals(text(activity, R.id.tvBalance)));
        waitShows(activity, "5.00");
        activity.findViewById(R.id.tvRecharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // the reward ratio, sharing the invite link, the invite records; without login, to login
    @Test
    public void shareInvitesAndListsTheInvited() {
        login("tester");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The reward ratio comes from the server, so the page is polled until it appears.
        waitShows(activity, "10%");
        activity.tvSend1.performClick();
        // The share dialog is a fragment in the activity's manager under the empty tag.
        AppTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        ShareDialog dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        // The invite link carries the logged-in account as its code.
        assertEquals(state().base() + "/page/invite.html?code=tester", dialog.shareBean.url);
        dialog.getView().findViewById(R.id.llWC).performClick();
        // Tapping the WeChat option dismisses the dialog, so the tagged fragment disappears.
        AppTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") == null);

        activity.tvSend2.performClick();
        MyInviteActivity code = next(activity, MyInviteActivity.class);
        waitShows(code, "tester");
        assertEquals("我的邀请码", text(code, R.id.tvTitle));
        // The invite records screen is built directly, not from an intent. It shows one invited
        // account and a reward of 3.00 taken from the server's records.
        InvitingFriendsActivity invites = Robolectric.buildActivity(InvitingFriendsActivity.class).setup().get();
        waitShows(invites, "nophone");
        assertEquals("1", text(invites, R.id.tvInviteNum));
        assertEquals("3.00", text(invites, R.id.tvReward));

        // After logout, the same share button goes straight to LoginActivity, checked without any
        // wait.
        UserUtils.logout();
        activity.tvSend1.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyInviteActivity loggedOut = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        // MyInviteActivity opened without a login redirects only after a delay, so it is polled
        // with peek before the intent is taken.
        AppTests.waitFor(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
