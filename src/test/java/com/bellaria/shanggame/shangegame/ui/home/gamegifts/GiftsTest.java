/*
 * Tests the gift screens against the server state held in the state field, which is set with a
 * tester token before each test. openDetail opens GiftDetailActivity from a deep-link URI and
 * waits until it has loaded. The tests take a code, copy it, change the game list and share; take
 * from a pool emptied after loading; filter the gift centre by category and take gifts there and
 * in the search results; and open the search without a keyword. row and toastShows are the lookups
 * the assertions poll.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Gift detail (opened by its deep link), the gift centre and the gift search, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    /**
     * The tests read this state to check codes and change it directly to empty a pool.
     */
    private State state;

    @Before
    public void setUp() {
        state = AppTests.server().state();
        UserUtils.setToken(state.issueToken(state.user("tester")));
    }

    private static GiftDetailActivity openDetail(String giftId) {
        // The gift id travels as the gift_id query parameter of an ACTION_VIEW link, which is how
        // the activity is opened here.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.bellaria.shanggame.shangegame.gift://gift?gift_id=" + giftId));
        GiftDetailActivity activity = Robolectric.buildActivity(GiftDetailActivity.class, link).setup().get();
        // Both gifts opened here show 星际指挥官 once the page has loaded, so that text marks the page
        // as ready.
        AppTests.waitFor(() -> AppTests.shows(activity.getWindow().getDecorView(), "星际指挥官"));
        return activity;
    }

    /** Whether the latest toast (the app's toasts carry their text in their own view) shows the text. */
    private static boolean toastShows(String text) {
        // Only the latest toast is checked, so a later toast hides an earlier one. A toast without
        // its own view never matches.
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && AppTests.shows(toast.getView(), text);
    }

    /** The row of the list showing the text. */
    private static View row(RecyclerView list, String text) {
        // Only the rows currently laid out are searched. A missing text throws AssertionError
        // instead of returning null, so callers can chain findViewById directly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTests.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void detailTakeCopyChangeAndShare() {
        GiftDetailActivity activity = openDetail("2");
        View root = activity.getWindow().getDecorView();
        AppTests.waitFor(() -> AppTests.shows(root, "剑侠传说至尊礼包") && AppTests.shows(root, "剩余100%"));
        activity.findViewById(R.id.gift_detail_get).performClick();
        AppTests.waitFor(() -> AppTests.shows(root, "礼包激活码：JX-VIP-0001"));
        // After the take, gift 2's codes array in the server state is empty, so its pool held a
        // single code, which matches the 100% remaining shown before.
        assertEquals(0, state.find("gifts", "id", "2").getAsJsonArray("codes").size());

        activity.findViewById(R.id.gift_code_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JX-VIP-0001", clipboard.getText().toString());

        TextView firstGame = activity.findViewById(R.id.gift_game_one_name);
        String before = firstGame.getText().toString();
        shadowOf(Looper.getMainLooper()).idle(); // the clicks are debounced until the looper runs
        activity.findViewById(R.id.gift_detail_change).performClick();
        // The change button swaps the listed games, so the first name moving away from its old
        // value shows that the swap happened.
        AppTests.waitFor(() -> !firstGame.getText().toString().equals(before));

        activity.findViewById(R.id.gift_detail_share).performClick();
        // Sharing adds a fragment, so any fragment in the support manager counts as the share view
        // having opened.
        AppTests.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
    }

    /** The pool ran dry after the page loaded: the server's refusal is shown. */
    @Test
    public void takeFromEmptyPool() {
        GiftDetailActivity activity = openDetail("3");
        JsonArray codes = state.find("gifts", "id", "3").getAsJsonArray("codes");
        // The pool is emptied only after the page has loaded, so the page still offers the take
        // and only the server can refuse it.
        while (codes.size() > 0) {
            codes.remove(0);
        }
        activity.findViewById(R.id.gift_detail_get).performClick();
        AppTests.waitFor(() -> toastShows("礼包已领完"));
    }

    @Test
    public void centreByCategoryAndSearch() {
        GiftCenterActivity centre = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rvGifts);
        AppTests.waitFor(() -> AppTests.shows(list, "剑侠传说新手礼包") && AppTests.shows(list, "星际指挥官开服礼包"));

        centre.findViewById(R.id.tvCategory).performClick();
        // Robolectric records the latest PopupWindow on the application's shadow, which here is
        // the category list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.tab_list);
        AppTests.waitFor(() -> types.getChildCount() > 0);
        row(types, "策略").performClick();
        // Choosing 策略 filters the list, and the 剑侠传说 gift leaving it shows that the filter has
        // been applied.
        AppTests.waitFor(() -> !AppTests.shows(list, "剑侠传说新手礼包"));
        row(list, "星际指挥官开服礼包").findViewById(R.id.tvTake).performClick();
        AppTests.waitFor(() -> AppTests.shows(centre.findViewById(R.id.tvNum), "已领取1个礼包"));
        AppTests.waitFor(() -> AppTests.shows(row(list, "星际指挥官开服礼包"), "已领取"));

        centre.findViewById(R.id.ivSearch).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gift_search)).setText("剑侠");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_search).performClick();
        // The search dialog starts SearchGiftActivity, and the test builds that activity from the
        // intent it started.
        Intent search = shadowOf(centre).getNextStartedActivity();
        SearchGiftActivity result = Robolectric.buildActivity(SearchGiftActivity.class, search).setup().get();
        RecyclerView found = result.findViewById(R.id.result_list);
        AppTests.waitFor(() -> AppTests.shows(result.findViewById(R.id.search_num), "找到2个礼包") && found.getChildCount() == 2);
        row(found, "剑侠传说至尊礼包").findViewById(R.id.tvTake).performClick();
        AppTests.waitFor(() -> AppTests.shows(row(found, "剑侠传说至尊礼包"), "已领取"));
        // The count goes to 2, so a take made in the search results also reaches the centre screen
        // left open behind it.
        AppTests.waitFor(() -> AppTests.shows(centre.findViewById(R.id.tvNum), "已领取2个礼包"));
    }

    /** Opened without a keyword the search does not crash; an empty keyword is not searched. */
    @Test
    public void searchWithoutKeyword() {
        SearchGiftActivity search = Robolectric.buildActivity(SearchGiftActivity.class).setup().get();
        // With no keyword, the first request ends in the 网络错误 toast rather than a crash. The
        // search button with an empty field then shows 请输入关键字.
        AppTests.waitFor(() -> toastShows("网络错误"));
        search.findViewById(R.id.tv_search).performClick();
        AppTests.waitFor(() -> toastShows("请输入关键字"));
    }
}
