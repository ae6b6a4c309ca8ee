/*
 * Drives GameDetailActivity and the screens it opens through Robolectric against the test server's
 * JSON state. Tests log in with login(), then open a game with detail(), which waits until the
 * server's game name is shown. They act on views and follow started activities with next(), which
 * both checks and launches the target. Assertions read the server-side user and game objects
 * directly, using holds() for id lists, so each job is checked on screen and in the stored data.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.detail.gameactive.GameActiveActivity;
import com.bellaria.shanggame.shangegame.ui.h5game.H5GameWebActivity;
import com.bellaria.shanggame.shangegame.ui.h5game.H5GameWebPayActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs through the game detail page against the stand-in server: the page
 * and its info tab, collecting, playing an H5 game, reserving a game and a server reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailJobsTest {

    static State state() {
        return AppTests.server().state();
    }

    static JsonObject login(String account) {
        // Returns the server's own user object; later assertions read changes from it, so they
        // rely on the server updating this object in place.
        JsonObject user = state().user(account);
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount(account);
        return user;
    }

    /** The detail page of the game, shown once the server's detail has arrived. */
    static GameDetailActivity detail(String gameId) {
        JsonObject game = state().find("games", "id", gameId);
        Intent intent = new Intent().putExtra("gameId", gameId);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // Waiting on the name text means the detail request has answered before the test goes on.
        AppTests.waitFor(() -> text(activity, R.id.tvGameName).equals(Json.str(game, "game_name")));
        return activity;
    }

    /** Whether the user's id list (may be absent) holds the id. */
    static boolean holds(com.google.gson.JsonArray ids, String id) {
        // Matches the quoted id inside the array's JSON text: in ["12","2"] the id 2 matches,
        // while in ["12"] it does not, because no quote precedes the 2; ids stored as JSON numbers
        // are never matched.
        return ids != null && ids.toString().contains("\"" + id + "\"");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity next(Activity from, Class<?> expected) {
        // Consumes the next started intent, so a second call looks at the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds and sets up the target with the very intent the app sent, so its extras reach the
        // new activity.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void detailPageShowsTheGameAndItsInfoTab() {
        JsonObject user = login("tester");
        GameDetailActivity activity = detail("4");
        View root = activity.findViewById(R.id.game_detail_rootview);
        assertTrue(AppTests.shows(root, "首充双倍返还"));
        assertTrue(AppTests.shows(activity.findViewById(R.id.rv), "双线1服"));
        assertEquals("国风精品合集", text(activity, R.id.belong_to_name));
        // the info tab (DetailFragment1): Game/get_game_detail
        AppTests.waitFor(() -> AppTests.shows(root, "一款国风仙侠角色扮演手游。"));
        assertTrue(AppTests.shows(root, "剑侠传说登录送坐骑"));
        assertTrue(AppTests.shows(root, "萌宠消消乐"));
        // opening the detail put the game first in the user's browse list
        assertEquals("4", state().object("browse").getAsJsonArray(Json.str(user, "id")).get(0).getAsString());

        // "more" activities: the game's own activities only (category 3)
        activity.findViewById(R.id.title_active_more).performClick();
        Activity active = next(activity, GameActiveActivity.class);
        // The activities list loads asynchronously, so its content is waited for; the absence
        // check after it only runs once the list has content.
        AppTests.waitFor(() -> AppTests.shows(active.findViewById(R.id.recycler), "剑侠传说登录送坐骑"));
        assertFalse(AppTests.shows(active.findViewById(R.id.recycler), "剑侠传说停服维护公告"));
    }

    // with the header dragged away, the tab strip stops under the title bar and takes a tap
    @Test
    public void collapsedHeaderKeepsTheTabsTappableUnderTheTitleBar() {
        GameDetailActivity activity = detail("4");
        ((AppBarLayout) activity.findViewById(R.id.app_bar_topic)).setExpanded(false, false);
        View tab = ((SlidingTabLayout) activity.findViewById(R.id.tabLayout)).getTabsContainer().getChildAt(1);
        View bar = activity.findViewById(R.id.toolbar);
        int[] tabAt = new int[2];
        int[] barAt = new int[2];
        AppTests.waitFor(() -> {
            tab.getLocationInWindow(tabAt);
            bar.getLocationInWindow(barAt);
            return tabAt[1] >= barAt[1] + bar.getHeight();
        });
        View window = activity.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the tab's centre go through the decor view, so ordinary hit testing
            // decides which view receives the tap, unlike a direct performClick.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tabAt[0] + tab.getWidth() / 2f, tabAt[1] + tab.getHeight() / 2f, 0));
        }
        AppTests.waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 1);
    }

    @Test
    public void collectAndUncollect() {
        JsonObject user = login("tester");
        GameDetailActivity activity = detail("2");
        assertEquals("0", text(activity, R.id.tvSave));
        activity.findViewById(R.id.llBottomSave).performClick();
        // The counter and the selected icon change only after the server call, hence the wait;
        // collect_games on the same user object records the change.
        AppTests.waitFor(() -> text(activity, R.id.tvSave).equals("1"));
        assertTrue(activity.findViewById(R.id.ivShouchang).isSelected());
        assertTrue(holds(user.getAsJsonArray("collect_games"), "2"));
        activity.findViewById(R.id.llBottomSave).performClick();
        AppTests.waitFor(() -> text(activity, R.id.tvSave).equals("0"));
        assertFalse(holds(user.getAsJsonArray("collect_games"), "2"));

        // without a login the button opens the login screen
        UserUtils.logout();
        activity.findViewById(R.id.llBottomSave).performClick();
        next(activity, LoginActivity.class);
    }

    @Test
    public void reserveAGameAndAServerReminder() {
        JsonObject user = login("tester");
        // game 3 has no open server yet: it can be reserved
        GameDetailActivity activity = detail("3");
        View order = activity.findViewById(R.id.btnOrder);
        assertEquals(View.VISIBLE, order.getVisibility());
        order.performClick();
        // Success is both the id in reserved_games and the button leaving its selected state.
        AppTests.waitFor(() -> holds(user.getAsJsonArray("reserved_games"), "3") && !order.isSelected());
        activity.onBackPressed();
        // Leaving the page must return status 1 in its result intent; -1 would mean the extra is
        // missing.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("status", -1));

        // the reminder of a server in the new-server dialog (type 3)
        GameDetailActivity game1 = detail("4");
        game1.findViewById(R.id.iv_service_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView servers = dialog.findViewById(R.id.rvDialogServer);
        // The dialog lists two servers; the second row's notice button must add server id 2 to the
        // user's reminders.
        AppTests.waitFor(() -> servers.getChildCount() == 2);
        TextView notice = servers.getChildAt(1).findViewById(R.id.tvNotice);
        notice.performClick();
        AppTests.waitFor(() -> holds(user.getAsJsonArray("server_notices"), "2"));
        // The row is fetched again rather than reusing notice, since the list may rebind its rows
        // after the update.
        AppTests.waitFor(() -> ((TextView) servers.getChildAt(1).findViewById(R.id.tvNotice)).getText()
                .toString().equals(game1.getString(R.string.detail_server_noticed)));
    }

    @Test
    public void reserveWithoutABoundPhoneAsksToBindOne() {
        login("nophone");
        GameDetailActivity activity = detail("3");
        activity.findViewById(R.id.btnOrder).performClick();
        // The account without a bound phone gets a NormalFragmentDialog instead of a reservation,
        // which the server data below confirms.
        AppTests.waitFor(() -> dialogOf(activity) != null);
        assertFalse(holds(state().user("nophone").getAsJsonArray("reserved_games"), "3"));
        // Confirming the dialog leads to the phone binding screen.
        dialogOf(activity).getView().findViewById(R.id.normal_dialog_positive).performClick();
        next(activity, BindPhoneActivity.class);
    }

    private static NormalFragmentDialog dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment counts only once its view exists, so one still being created is
            // skipped.
            if (f instanceof NormalFragmentDialog && f.getView() != null) {
                return (NormalFragmentDialog) f;
            }
        }
        return null;
    }

    @Test
    public void playAnH5Game() throws Exception {
        login("tester");
        GameDetailActivity activity = detail("3");
        TextView play = activity.findViewById(R.id.tvOpenH5Game);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        H5GameWebActivity game = (H5GameWebActivity) next(activity, H5GameWebActivity.class);
        android.webkit.WebView webView = findWebView(game.findViewById(R.id.fl_user_contract));
        ShadowWebView web = shadowOf(webView);
        String url = Json.str(state().object("game_details").getAsJsonObject("3"), "h5_game_url");
        // The game page loads the configured H5 URL with the current token appended as a query
        // parameter.
        assertEquals(url + "&token=" + UserUtils.getToken(), web.getLastLoadedUrl());
        // the game's own pages open in the game; another host's page opens outside, away from the bridge
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, url + "&level=2"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/page.html"));
        assertEquals("http://other.example/page.html", shadowOf(game).getNextStartedActivity().getDataString());
        // the page's bridge "android": the player and game, and WeChat pay in its own page
        Object bridge = web.getJavascriptInterface("android");
        // Methods are looked up by reflection on the registered object's runtime class; getInfo's
        // JSON string must name game 3 and the tester account.
        JsonObject info = new JsonParser().parse((String) bridge.getClass().getMethod("getInfo").invoke(bridge)).getAsJsonObject();
        assertEquals("3", Json.str(info, "game_id"));
        assertEquals("tester", Json.str(info, "user_id"));
        Method toWxPay = bridge.getClass().getMethod("toWxPay", String.class);
        // toWxPay with a pay page URL must start H5GameWebPayActivity.
        toWxPay.invoke(bridge, state().base() + "/page/pay");
        next(game, H5GameWebPayActivity.class);

        // without a login the play button opens the login screen
        UserUtils.logout();
        play.performClick();
        next(activity, LoginActivity.class);
    }

    static android.webkit.WebView findWebView(View view) {
        // Depth-first search that returns the first WebView found, or null when the subtree holds
        // none.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
