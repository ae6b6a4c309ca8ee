/*
 * Drives the game search screen under Robolectric: hot searches loading, suggestions while typing,
 * results by keyword, the no-result tip, and the search history stored in the greenDAO SearchInfo
 * table. Each test starts with an empty table, so history() sees only its own keywords. open()
 * builds the screen directly and waits for the hot list. search() types a keyword, clicks search
 * and idles the main looper, so back-to-back searches each register.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.SearchInfo;
import com.bellaria.shanggame.shangegame.db.DBHelper;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.search.GameSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home search box opens the game search: hot searches, suggestions while typing, results
 * by name, and the history kept in greenDAO.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GameSearchTest {

    /**
     * Without this cleanup, keywords saved by one test would shift the other test's history counts
     * and positions.
     */
    @Before
    public void noHistory() {
        DBHelper.getInstance().getDaoSession().getSearchInfoDao().deleteAll();
    }

    /**
     * Returns names in loadAll order, which the tests expect to be newest first.
     */
    private static List<String> history() {
        List<String> names = new ArrayList<>();
        for (SearchInfo info : DBHelper.getInstance().getDaoSession().getSearchInfoDao().loadAll()) {
            names.add(info.getName());
        }
        return names;
    }

    /**
     * As startMain does, this calls AppTests.server() before building the activity. It also waits
     * for a known hot game, because an empty search depends on the hot list having loaded.
     */
    private static Activity open() {
        AppTests.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameSearchActivity.class);
        Activity screen = Robolectric.buildActivity(GameSearchActivity.class, intent).setup().get();
        AppTests.waitFor(() -> AppTests.shows(screen.findViewById(R.id.home_hot_list), "萌宠消消乐"));
        return screen;
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_game_search)).setText(keyword);
        screen.findViewById(R.id.game_search_tv).performClick();
        // ButterKnife takes the next click only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchBoxSuggestsFindsAndRemembers() {
        // This path opens search from the home screen's search box rather than through open().
        MainActivity main = HomeScreens.startMain();
        main.findViewById(R.id.tv_main_search).performClick();
        Activity screen = Robolectric.buildActivity(GameSearchActivity.class,
                HomeScreens.started(main, GameSearchActivity.class)).setup().get();
        AppTests.waitFor(() -> AppTests.shows(screen.findViewById(R.id.home_hot_list), "萌宠消消乐"));
        ((EditText) screen.findViewById(R.id.et_game_search)).setText("星");
        // The suggestion list must show the matching game after a single typed character, before
        // any click.
        AppTests.waitFor(() -> AppTests.shows(screen.findViewById(R.id.keyword_list), "星际指挥官"));
        screen.findViewById(R.id.game_search_tv).performClick();
        View results = screen.findViewById(R.id.game_search_result_list);
        AppTests.waitFor(() -> HomeScreens.texts(results, R.id.search_game_name).equals(Arrays.asList("星际指挥官")));
        // History stores the typed keyword, not the name of the game that was found.
        assertEquals(Arrays.asList("星"), history());
        ((android.view.ViewGroup) results).getChildAt(0).performClick();
        // Tapping the only result opens detail with gameId "2".
        assertEquals("2", HomeScreens.started(screen, GameDetailActivity.class).getStringExtra("gameId"));
    }

    @Test
    public void emptySearchTakesTheFirstHotGameAndHistoryKeepsTen() {
        Activity screen = open();
        // An empty keyword yields exactly one result, the first hot game.
        search(screen, "");
        View results = screen.findViewById(R.id.game_search_result_list);
        AppTests.waitFor(() -> HomeScreens.texts(results, R.id.search_game_name).equals(Arrays.asList("萌宠消消乐")));
        // nothing found: the tip shows
        search(screen, "无此游戏");
        AppTests.waitFor(() -> screen.findViewById(R.id.tips_no_search).getVisibility() == View.VISIBLE);
        // At least eleven keywords have now been searched: the no-result keyword plus the ten
        // here.
        for (int i = 1; i <= 10; i++) {
            search(screen, "词" + i);
        }
        // Only ten are kept, newest first. Index 0 is "词10" and index 9 is "词1", so every older
        // entry, including the no-result keyword, was dropped.
        List<String> kept = history();
        assertEquals(10, kept.size());
        assertEquals("词10", kept.get(0));
        assertEquals("词1", kept.get(9));
    }
}
