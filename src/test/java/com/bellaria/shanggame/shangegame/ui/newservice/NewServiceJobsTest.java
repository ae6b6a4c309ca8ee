/*
 * Exercises the new-server tab and its search screen under Robolectric against the server state
 * behind AppTests, checking both what the lists show and what the server records. Each test logs
 * in by writing a token and account into UserUtils, or clears the user. It then builds
 * MainActivity or SearchActivity and reaches a page through the bottom bar, a posted EventBus
 * event or a click. It polls with AppTests.waitFor until the asynchronous load fills the adapter.
 * The toggle tests click twice and compare the bean's notice_status with the id arrays in the
 * user's record, so the second click returns the flag to its starting value.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.event.MoreServiceEvent;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.newservice.newgame.NewGameFragment;
import com.bellaria.shanggame.shangegame.ui.newservice.newgame.NewGameSearchFragment;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;

/**
 * The jobs against the stand-in server: the upcoming servers with their reminders and the new
 * games with their reservations on the new-server tab, and the search of both.
 */
@RunWith(RobolectricTestRunner.class)
public class NewServiceJobsTest {

    /**
     * Returns the State behind AppTests.server(), which tests read for user records and change
     * directly, as when new_games is removed from the home object.
     */
    private static State state() {
        return AppTests.server().state();
    }

    /**
     * Issues a token for the account's user object and stores both token and account in UserUtils,
     * so later app requests act as that user; tests keep the returned record and read it after
     * clicks to see what the server recorded.
     */
    private static JsonObject login(String account) {
        JsonObject user = state().user(account);
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount(account);
        return user;
    }

    /**
     * Matches by text: it serializes the array and looks for the id in quotes, so ["13","3"] holds
     * "3" but ["13"] does not; a number stored without quotes never matches, and a missing key
     * gives false.
     */
    private static boolean holds(JsonObject user, String key, String id) {
        JsonArray ids = user.getAsJsonArray(key);
        return ids != null && ids.toString().contains("\"" + id + "\"");
    }

    /** The first server row of the first date group of a grouped server list. */
    private static View firstServer(RecyclerView groups) {
        // Each row of the outer list is a date group with its own inner RecyclerView under
        // R.id.rv; this returns row 0 of group 0's inner list.
        return AppTests.row((RecyclerView) AppTests.row(groups, 0).findViewById(R.id.rv), 0);
    }

    /** The list the adapter shows now (a refresh replaces it). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView rv) {
        // The cast is unchecked; the caller picks T, as in
        // NewServiceJobsTest.<WillOpenServiceBean>data(...), and a wrong T only fails when an
        // element is used as that type.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static NewServiceFragment openTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(2);
        // Idling the main looper lets the fragment transaction commit, so the lookup by tag "2"
        // finds the tab fragment; the event-driven tests look it up under the same tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (NewServiceFragment) main.getSupportFragmentManager().findFragmentByTag("2");
    }

    private static String nextStarted(Activity activity) {
        // Each call takes one intent off the shadow's queue, which is why tests clear that queue
        // before the click they check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void upcomingServersAreGroupedByDayAndTakeReminders() {
        JsonObject user = login("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenServiceFragment page = (OpenServiceFragment) openTab(main).fragments.get(0);
        // Waits for three date groups, since the list is filled asynchronously after setup.
        AppTests.waitFor(() -> data(page.recyclerView).size() == 3);
        // soonest first: 银河1区 opens in 2 hours
        View server = firstServer(page.recyclerView);
        assertEquals("银河1区", text(server, R.id.tvService));
        assertEquals("星际指挥官", text(server, R.id.tvGameName));

        // each tap flips the reminder the server keeps for the user
        WillOpenServiceBean.ListBean item = NewServiceJobsTest.<WillOpenServiceBean>data(page.recyclerView).get(0).getList().get(0);
        // Reading the starting value from the bean lets the test pass whether the reminder starts
        // on or off; notice_status 1 must match id "3" being present in server_notices.
        int before = item.getNotice_status();
        assertEquals(before == 1, holds(user, "server_notices", "3"));
        server.findViewById(R.id.btnTip).performClick();
        // 1 - before maps 0 to 1 and 1 to 0, so the wait ends only once the bean shows the flipped
        // state.
        AppTests.waitFor(() -> item.getNotice_status() == 1 - before);
        assertEquals(before == 0, holds(user, "server_notices", "3"));
        server.findViewById(R.id.btnTip).performClick();
        AppTests.waitFor(() -> item.getNotice_status() == before);
        assertEquals(before == 1, holds(user, "server_notices", "3"));
    }

    // a reminder needs a login, then a bound phone
    @Test
    public void reminderAsksForLoginThenForAPhone() {
        AppTests.server();
        // Clearing the user makes the first tap happen while logged out.
        UserUtils.clearUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenServiceFragment page = (OpenServiceFragment) openTab(main).fragments.get(0);
        AppTests.waitFor(() -> data(page.recyclerView).size() == 3);
        // Drops activities started during setup, so nextStarted sees only what this tap starts.
        shadowOf(main).clearNextStartedActivities();
        firstServer(page.recyclerView).findViewById(R.id.btnTip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));

        JsonObject user = login("nophone");
        firstServer(page.recyclerView).findViewById(R.id.btnTip).performClick();
        // Logged in as an account without a phone, the tap shows a NormalFragmentDialog in the
        // page's child fragment manager, and server_notices still lacks id "3".
        AppTests.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("") instanceof NormalFragmentDialog);
        assertFalse(holds(user, "server_notices", "3"));
    }

    // entered the way the home feed's "more" does it
    @Test
    public void newGamesListAndReservation() {
        JsonObject user = login("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MoreServiceEvent(1) selects the new-server tab and its second page, which the assertion
        // on the pager's current item checks.
        EventBus.getDefault().post(new MoreServiceEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        NewServiceFragment tab = (NewServiceFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        assertEquals(1, tab.viewPager.getCurrentItem());
        NewGameFragment page = (NewGameFragment) tab.fragments.get(1);
        RecyclerView rv = page.getView().findViewById(R.id.rv);
        AppTests.waitFor(() -> data(rv).size() == 2);
        List<NewGameBean> games = data(rv);
        // Confirms the page is registered on the default EventBus once it is shown.
        assertTrue(EventBus.getDefault().isRegistered(page));
        View first = AppTests.row(rv, 0);
        assertEquals("星际指挥官", text(first, R.id.tvGameName));
        int before = games.get(0).notice_status;
        // A reservation is recorded as game id "2" in the user's reserved_games array, matching
        // notice_status 1 on the game bean.
        assertEquals(before == 1, holds(user, "reserved_games", "2"));
        first.findViewById(R.id.tvOrder).performClick();
        AppTests.waitFor(() -> games.get(0).notice_status == 1 - before);
        assertEquals(before == 0, holds(user, "reserved_games", "2"));
        // and back, leaving the server as it was
        first.findViewById(R.id.tvOrder).performClick();
        AppTests.waitFor(() -> games.get(0).notice_status == before);
    }

    // a new-games load that the server answers with an HTTP error stops the refresh spinner
    @Test
    public void newGamesRefreshFailingOnTheServerStopsItsSpinner() {
        login("tester");
        // Removed before the activity is built, so the page's first load already fails; waitFor
        // then passes only once the spinner has stopped.
        state().object("home").remove("new_games");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new MoreServiceEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        NewServiceFragment tab = (NewServiceFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        SwipeRefreshLayout srl = tab.fragments.get(1).getView().findViewById(R.id.srl);
        AppTests.waitFor(() -> !srl.isRefreshing());
    }

    // the page beside 新服 / 新游 lists the servers already open, latest first, and opens their game
    @Test
    public void openedServersListTheOpenOnesAndOpenTheirGame() {
        AppTests.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewServiceFragment tab = openTab(main);
        tab.getView().findViewById(R.id.opened_server).performClick();
        // Idling lets the click's page switch and the third page's view creation finish before its
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = tab.fragments.get(2).getView().findViewById(R.id.rv);
        AppTests.waitFor(() -> data(rv).size() == 2);
        // Row 0 must be the most recently opened server.
        assertEquals("双线1服", text(AppTests.row(rv, 0), R.id.tvService));
        View older = AppTests.row(rv, 1);
        assertEquals("星际指挥官", text(older, R.id.tvName));
        shadowOf(main).clearNextStartedActivities();
        older.performClick();
        // The row's click starts GameDetailActivity with the row's game id as the string extra
        // "gameId".
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("gameId"));
    }

    // both tabs search the same keyword; a server found there takes a reminder. (The empty
    // keyword's toast is not checked: utilcode's ToastUtils needs androidx appcompat at sdk 23+.)
    @Test
    public void searchFindsServersAndNewGamesByKeyword() {
        JsonObject user = login("player2");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both pages search with this one keyword after the tap on tvSearch.
        activity.et_search.setText("星际");
        activity.tvSearch.performClick();
        RecyclerView servers = activity.fragments.get(0).getView().findViewById(R.id.rv);
        RecyclerView games = ((Fragment) activity.fragments.get(1)).getView().findViewById(R.id.rv);
        // Waits until each page has exactly one result.
        AppTests.waitFor(() -> data(servers).size() == 1 && data(games).size() == 1);
        assertTrue(activity.fragments.get(1) instanceof NewGameSearchFragment);
        assertEquals("星际指挥官", text(AppTests.row(games, 0), R.id.tvGameName));
        View server = firstServer(servers);
        assertEquals("银河1区", text(server, R.id.tvService));
        WillOpenServiceBean.ListBean item = NewServiceJobsTest.<WillOpenServiceBean>data(servers).get(0).getList().get(0);
        // The same flip check as on the tab, here for player2 and from the search page's server
        // list.
        int before = item.getNotice_status();
        server.findViewById(R.id.btnTip).performClick();
        AppTests.waitFor(() -> item.getNotice_status() == 1 - before);
        assertEquals(before == 0, holds(user, "server_notices", "3"));
        server.findViewById(R.id.btnTip).performClick();
        AppTests.waitFor(() -> item.getNotice_status() == before);
    }
}
