/*
 * Robolectric tests that drive the Me screens of the app against the server AppTests runs,
 * checking screen text, toasts and started intents against that server's State. Each test first
 * calls login to store a seed user's issued token, account and nickname in UserUtils. It then
 * builds an activity or the Me tab, waits with AppTests.waitFor or waitRunning for loads to land,
 * clicks views and compares the result with values read from the same user JsonObject. That object
 * is read again after actions, so the point, balance and h_coin checks see what the server
 * changed. State is shared through AppTests.server(), so list edits and the server stop in one
 * test act on that shared object.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DrawRecordBean;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.benifitcenter.BenifitCenterActivity;
import com.bellaria.shanggame.shangegame.ui.me.hbi.GetHBiFragment;
import com.bellaria.shanggame.shangegame.ui.me.hbi.HBiDetailAdapter;
import com.bellaria.shanggame.shangegame.ui.me.hbi.HBiDetailFragment;
import com.bellaria.shanggame.shangegame.ui.me.hbi.HbiDetailPresenter;
import com.bellaria.shanggame.shangegame.ui.me.hbi.MyHBiActivity;
import com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord.DrawRecordActivity;
import com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord.DrawRecordAdapter;
import com.bellaria.shanggame.shangegame.ui.widget.SignFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs against the stand-in server: the Me tab, daily sign-in, my points, the points
 * shop, the welfare centre with its luck draw and records, and H coins. Each test logs a seed
 * user in (a server token in UserUtils) and reads what the server computed from its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Looked up on every call instead of kept in a field, so each helper reads the State the
     * AppTests server holds at that moment.
     */
    private static State state() {
        return AppTests.server().state();
    }

    /** Logs the seed user in the way a login leaves it: token, account and nickname stored. */
    private static JsonObject login(String account) {
        // The tests read this JsonObject again after signing, exchanging and drawing, and compare
        // its points, balance and h_coin with the screens.
        JsonObject user = state().user(account);
        // The token comes from the server's own issueToken for this user, so the screens' requests
        // carry one that the server issued for this account.
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount(account);
        UserUtils.setNickname(Json.str(user, "nickname"));
        return user;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Like AppTests.waitFor, but lets the main looper's clock run (delayed posts, the wheel). */
    private static void waitRunning(BooleanSupplier condition) {
        // The deadline is wall-clock time, 15 seconds from the call; a condition still false after
        // it fails the test with the message "timed out waiting".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Each pass moves the main looper's clock 100 ms forward, so delayed posts due in that
            // window run. The 10 ms sleep then gives other threads time between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The text of the latest toast: a plain one, or the text views of a toast with its own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // && binds tighter than ||, so this reads "no toast at all, or a toast with non-empty
        // text". In both cases the shadow's text is returned, which is null when no toast was
        // shown.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty()) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Reached only for a toast whose text is null or empty: the texts found in its custom view
        // by AppTests.texts are joined with no separator. A toast with neither text nor view gives
        // "".
        return toast.getView() == null ? "" : String.join("", AppTests.texts(toast.getView(), new ArrayList<>()));
    }

    /** MainActivity with its bottom tab 4 (Me) selected; the Me fragment is the one tagged "4". */
    private static MeFragment openMeTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(4);
        // Runs the fragment transaction the tab switch posted; without it findFragmentByTag could
        // still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    /** The class name of the screen the activity started last (null when none). */
    private static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue. Two calls in a row
        // therefore return successive starts, and each click's check sees only its own intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static SignFragmentDialog signDialog(Fragment host) {
        // Null until the host has added the sign dialog to its child fragment manager, so callers
        // wait for it before reading its view.
        return (SignFragmentDialog) host.getChildFragmentManager().findFragmentByTag("");
    }

    @Test
    public void meTabShowsTheSummaryTheServerKeeps() {
        // The tester seed is used here; the expected points, balance and sign label are all taken
        // from its server object, not fixed in the test.
        JsonObject user = login("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = openMeTab(main);
        View root = me.getView();
        // Waiting for the points label shows that the user info load has finished, so the plain
        // assertions after it read loaded values.
        AppTests.waitFor(() -> text(root, R.id.tvMyInteger).equals(String.valueOf(Json.num(user, "points", 0))));
        assertEquals(Json.str(user, "balance"), text(root, R.id.tvBelance));
        assertEquals("0", text(root, R.id.tvMyGameCount));
        assertEquals("测试玩家", text(root, R.id.tvName));
        // The expected label depends on whether the server already has a sign-in for today, so the
        // test holds whether or not another test signed this user first.
        assertEquals(state().signedToday(user) ? "今日已签到" : "签到领积分", text(root, R.id.tvSign));
        // the invite entry carries the rebate ratio of user/get_nologin_info
        GridView grid = root.findViewById(R.id.myGrid);
        // getView(2, null, grid) builds the third cell anew on each poll, so its badge reflects
        // the rebate ratio once that second load arrives.
        AppTests.waitFor(() -> text(grid.getAdapter().getView(2, null, grid), R.id.tvRed).equals("10%"));
        // Positions 6 and 3 are clicked with a null view; each nextStarted call consumes one
        // intent, so the second assertion sees only the click on position 3.
        grid.performItemClick(null, 6, 6);
        assertEquals(SettingActivity.class.getName(), nextStarted(main));
        grid.performItemClick(null, 3, 3);
        assertEquals(BenifitCenterActivity.class.getName(), nextStarted(main));
    }

    // without a login the tab shows no account and signing in leads to the login screen
    @Test
    public void meTabWithoutLoginAsksForLogin() {
        // Clears the stored login so the tab is built for a user with no token.
        UserUtils.clearUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = openMeTab(main);
        assertEquals("未登录", text(me.getView(), R.id.tvName));
        // Drops any intents queued while MainActivity started, so the next two checks see only the
        // screens the clicks open.
        shadowOf(main).clearNextStartedActivities();
        me.getView().findViewById(R.id.tvSign).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        me.getView().findViewById(R.id.llInteger).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }

    // the sign dialog from Me; signing twice on one day is refused by the server
    @Test
    public void signInFromMeWorksOnceADay() {
        JsonObject user = login("nophone");
        // The points before signing; a successful sign-in is expected to add exactly 10 on the
        // server.
        int points = Json.num(user, "points", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = openMeTab(main);
        me.getView().findViewById(R.id.tvSign).performClick();
        AppTests.waitFor(() -> signDialog(me) != null && signDialog(me).getView() != null);
        View dialog = signDialog(me).getView();
        assertEquals("签到", text(dialog, R.id.tvSubmit));
        // The dialog's list is expected to hold 7 rows.
        assertEquals(7, ((RecyclerView) dialog.findViewById(R.id.rv)).getAdapter().getItemCount());
        dialog.findViewById(R.id.tvSubmit).performClick();
        AppTests.waitFor(() -> text(me.getView(), R.id.tvSign).equals("今日已签到"));
        assertTrue(state().signedToday(user));
        assertEquals(points + 10, Json.num(user, "points", 0));
        // waitRunning is used here because the points label updates only when the main looper
        // clock runs, which AppTests.waitFor does not do.
        waitRunning(() -> text(me.getView(), R.id.tvMyInteger).equals(String.valueOf(points + 10)));

        ((UserInfoPresenter) me.mPresenter).toSign();
        AppTests.waitFor(() -> "今天已签到".equals(toast()));
        // The refused second sign-in leaves the server's points at the value after the first one.
        assertEquals(points + 10, Json.num(user, "points", 0));
    }

    @Test
    public void myPointsShowsPointsRulesAndHistory() {
        JsonObject user = login("tester");
        MyIntegerActivity activity = Robolectric.buildActivity(MyIntegerActivity.class).setup().get();
        // The label is compared with the server's points for this user, read on each poll.
        AppTests.waitFor(() -> String.valueOf(Json.num(user, "points", 0)).equals(activity.integerText.getText().toString()));
        // only the rules with status "1" are listed (the seed hides recharge_spend)
        AppTests.waitFor(() -> activity.headerRecycler.getAdapter().getItemCount() == 3);
        // the history, newest first, ends with the seed's first record
        RecyclerView rv = activity.findViewById(R.id.rv);
        MyIntegerActivity.IntegerAdapter adapter = (MyIntegerActivity.IntegerAdapter) rv.getAdapter();
        AppTests.waitFor(() -> !adapter.getData().isEmpty());
        // The list is newest first, so the last row is the oldest record; with the seed that is a
        // +500 row.
        assertEquals("注册赠送", adapter.getData().get(adapter.getData().size() - 1).getTitle());
        assertEquals("+500", adapter.getData().get(adapter.getData().size() - 1).getPoint());
    }

    // coming back to my points loads the history again: an emptied one shows the empty view in
    // place of the old rows, and a load that fails is reported
    @Test
    public void myPointsReloadShowsAnEmptyHistoryAndReportsAFailure() {
        login("tester");
        ActivityController<MyIntegerActivity> controller = Robolectric.buildActivity(MyIntegerActivity.class).setup();
        RecyclerView rv = controller.get().findViewById(R.id.rv);
        MyIntegerActivity.IntegerAdapter adapter = (MyIntegerActivity.IntegerAdapter) rv.getAdapter();
        AppTests.waitFor(() -> !adapter.getData().isEmpty());
        // Removes every record from the server's live list in place, one index 0 at a time, so the
        // next load returns an empty history.
        while (state().list("point_records").size() > 0) {
            state().list("point_records").remove(0);
        }
        // Pausing and resuming makes the screen load its history again; the adapter then empties.
        controller.pause().resume();
        AppTests.waitFor(() -> adapter.getData().isEmpty());
        // below the header row
        assertTrue(AppTests.shows(AppTests.row(rv, 1), "如你所见 这里空空如也"));

        // With the server stopped, the reload on the next resume fails and the failure toast is
        // expected.
        AppTests.server().stop();
        controller.pause().resume();
        AppTests.waitFor(() -> "无网络连接".equals(toast()));
    }

    // an exchange deducts the points; goods dearer than the points are refused
    @Test
    public void pointsShopExchangesAndRefusesWhenShort() {
        JsonObject user = login("tester");
        IntegerShopActivity activity = Robolectric.buildActivity(IntegerShopActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The shop is expected to list 3 goods.
        AppTests.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        AppTests.waitFor(() -> text(activity, R.id.tips_shop).equals("兑换的平台币实时到账，可在余额中查看"));
        int points = Json.num(user, "points", 0);
        String balance = Json.str(user, "balance");
        // waitRunning lets layout run until the third row has a view holder, since
        // findViewHolderForAdapterPosition returns null for rows not laid out yet.
        waitRunning(() -> rv.findViewHolderForAdapterPosition(2) != null);

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the transaction that adds the exchange dialog so the fragment manager can find it.
        shadowOf(Looper.getMainLooper()).idle();
        BottomFragmentDialog dialog = (BottomFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("1平台币", text(dialog.getView(), R.id.tvGoodName));
        dialog.getView().findViewById(R.id.tvSubmit).performClick();
        AppTests.waitFor(() -> "兑换成功".equals(toast()));
        // The first good costs 100 points and adds 1 to the balance.
        assertEquals(points - 100, Json.num(user, "points", 0));
        // The balance is a two-decimal string; for example "12.50" becomes "13.50" after adding 1
        // and formatting with %.2f.
        assertEquals(String.format("%.2f", Double.parseDouble(balance) + 1), Json.str(user, "balance"));

        // The third good costs more than the points left, so the server refuses it and the points
        // stay at the value after the first exchange.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (BottomFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        dialog.getView().findViewById(R.id.tvSubmit).performClick();
        AppTests.waitFor(() -> "积分不足".equals(toast()));
        assertEquals(points - 100, Json.num(user, "points", 0));
    }

    /** Builds the screen again as the system does (the process restored): its dialog is gone. */
    private static void closesWhenBuiltAgain(ActivityController<? extends FragmentActivity> screen) {
        // recreate destroys the activity and builds a new one from its saved state; idle then runs
        // any restored fragment transactions before the check.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    // a dialog open when the system builds its screen again (the process restored) has lost what it
    // showed: it closes, the exchange of the points shop, the sign-in of my points and the share
    @Test
    public void dialogsBuiltAgainWithTheirScreenClose() {
        login("tester");
        ActivityController<IntegerShopActivity> shop = Robolectric.buildActivity(IntegerShopActivity.class).setup();
        RecyclerView rv = shop.get().findViewById(R.id.rv);
        AppTests.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        waitRunning(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        closesWhenBuiltAgain(shop);

        ActivityController<MyIntegerActivity> points = Robolectric.buildActivity(MyIntegerActivity.class).setup();
        ((IntegerPresenter) points.get().mPresenter).loadSign();
        AppTests.waitFor(() -> points.get().getSupportFragmentManager().findFragmentByTag("") != null);
        closesWhenBuiltAgain(points);

        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class).setup();
        // tvSend1 opens the share dialog that is then checked across the rebuild.
        share.get().tvSend1.performClick();
        AppTests.waitFor(() -> share.get().getSupportFragmentManager().findFragmentByTag("") != null);
        closesWhenBuiltAgain(share);
    }

    // the wheel runs, stops on the prize the server drew, and the draw is in the records
    @Test
    public void luckDrawStopsOnTheDrawnPrizeAndIsRecorded() {
        JsonObject user = login("tester");
        BenifitCenterActivity activity = Robolectric.buildActivity(BenifitCenterActivity.class).setup().get();
        View panel = activity.findViewById(R.id.luck_view);
        // The cost label shows the panel has loaded the welfare data; the first cell's prize name
        // is checked next.
        AppTests.waitFor(() -> text(panel, R.id.panel_cost).equals("-10H币"));
        assertEquals("10积分", text(panel.findViewById(R.id.panel_item1), R.id.panel_item_name));
        // rows is the server's live list, so its size grows when the server records the draw.
        JsonArray rows = state().list("lottery_records");
        int drawn = rows.size();
        int hCoin = Json.num(user, "h_coin", 0);

        panel.findViewById(R.id.panel_draw).performClick();
        // waitRunning also lets the wheel run on the main looper's clock; the new record sits at
        // index drawn.
        waitRunning(() -> rows.size() == drawn + 1);
        String name = Json.str(rows.get(drawn).getAsJsonObject(), "lottery_name");
        JsonArray prizes = state().object("welfare").getAsJsonArray("prizes");
        // The drawn prize's position in the welfare prizes is found by name; that index is also
        // the panel cell expected to show the mark.
        int index = 0;
        while (!Json.str(prizes.get(index).getAsJsonObject(), "name").equals(name)) {
            index++;
        }
        JsonObject prize = prizes.get(index).getAsJsonObject();
        // A prize with an empty gives shows just its name; any other prize shows the name with a
        // prefix.
        String msg = Json.str(prize, "gives").isEmpty() ? name : "恭喜您获得" + name;
        waitRunning(() -> msg.equals(toast()));
        int[] cells = {R.id.panel_item1, R.id.panel_item2, R.id.panel_item3, R.id.panel_item4,
                R.id.panel_item5, R.id.panel_item6, R.id.panel_item7, R.id.panel_item8};
        for (int i = 0; i < cells.length; i++) {
            View mark = panel.findViewById(cells[i]).findViewById(R.id.panel_item_mark);
            // Only the cell at index shows its mark; every other cell's mark is not VISIBLE.
            assertEquals(i == index, mark.getVisibility() == View.VISIBLE);
        }
        int won = Json.str(prize, "gives").equals("h_coin") ? Json.num(prize, "amount", 0) : 0;
        // A draw costs 10 H coins, and an h_coin prize adds its amount back: with 50 coins and a
        // 5-coin prize, 50 - 10 + 5 = 45.
        assertEquals(hCoin - 10 + won, Json.num(user, "h_coin", 0));

        activity.findViewById(R.id.ll_lc_record).performClick();
        // The records screen is built from the intent the welfare centre sent, so any extras it
        // set reach that screen.
        DrawRecordActivity records = Robolectric.buildActivity(DrawRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_record);
        AppTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        DrawRecordAdapter adapter = (DrawRecordAdapter) list.getAdapter();
        // The newest record comes first and is the one just drawn.
        assertEquals(name, ((DrawRecordBean) adapter.getData().get(0)).lottery_name);
    }

    // without enough H coins the wheel does not start and nothing is drawn
    @Test
    public void luckDrawWithoutEnoughHCoinsIsRefused() {
        // player2 is expected to have fewer H coins than one draw costs.
        JsonObject user = login("player2");
        BenifitCenterActivity activity = Robolectric.buildActivity(BenifitCenterActivity.class).setup().get();
        View panel = activity.findViewById(R.id.luck_view);
        AppTests.waitFor(() -> text(panel, R.id.panel_cost).equals("-10H币"));
        int drawn = state().list("lottery_records").size();
        int hCoin = Json.num(user, "h_coin", 0);
        panel.findViewById(R.id.panel_draw).performClick();
        // The toast is checked right after the click with no wait.
        assertEquals("您的H币不足", toast());
        waitRunning(() -> true);
        // No record is added, the first cell's mark stays GONE and the H coins are unchanged.
        assertEquals(drawn, state().list("lottery_records").size());
        assertEquals(View.GONE, panel.findViewById(R.id.panel_item1).findViewById(R.id.panel_item_mark).getVisibility());
        assertEquals(hCoin, Json.num(user, "h_coin", 0));
    }

    // the ways to earn, the history, and a sign-in that updates the H coins shown
    @Test
    public void hCoinPageShowsWaysHistoryAndSignsIn() {
        JsonObject user = login("tester");
        int hCoin = Json.num(user, "h_coin", 0);
        // The screen is given the current H coins as a string extra under h_bi.
        Intent intent = new Intent().putExtra("h_bi", String.valueOf(hCoin));
        MyHBiActivity activity = Robolectric.buildActivity(MyHBiActivity.class, intent).setup().get();
        AppTests.waitFor(() -> text(activity, R.id.sign_name).equals("每日签到"));
        assertEquals("（每天1次）", text(activity, R.id.fatie_per_time));
        assertEquals("点赞", text(activity, R.id.zan_name));

        activity.findViewById(R.id.go_sign).performClick();
        // The sign entry is the GetHBiFragment, so its child fragment manager holds the sign
        // dialog.
        Fragment earn = fragment(activity, GetHBiFragment.class);
        AppTests.waitFor(() -> signDialog(earn) != null && signDialog(earn).getView() != null);
        signDialog(earn).getView().findViewById(R.id.tvSubmit).performClick();
        // the page shows the H coins the user has after signing in
        waitRunning(() -> text(activity, R.id.my_h_bi).equals(String.valueOf(hCoin + 1)));
        // One sign-in here adds 1 H coin on the server.
        assertEquals(hCoin + 1, Json.num(user, "h_coin", 0));

        HBiDetailFragment detail = fragment(activity, HBiDetailFragment.class);
        ((HbiDetailPresenter) detail.mPresenter).refresh();
        HBiDetailAdapter history = (HBiDetailAdapter) ((RecyclerView) activity.findViewById(R.id.h_detail_recycler)).getAdapter();
        // The newest entry comes first and is today's sign-in, worth +1.
        AppTests.waitFor(() -> !history.getData().isEmpty() && history.getData().get(0).title.equals("每日签到"));
        assertEquals("+1", history.getData().get(0).h_coin);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragment manager, not child managers, and returns the
        // first fragment of the requested type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
