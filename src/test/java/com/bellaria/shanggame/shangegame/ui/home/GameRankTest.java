/*
 * Checks under Robolectric that the "more" button on the home feed's download-rank row starts the
 * ranking screen with rank 1. It then checks that each ranking tab lists the same three games in
 * its own order, and that tapping a row starts the game detail screen. The helper tab waits until
 * the fragment for one tab has bound its list, and the test reads names and discounts from that
 * list through HomeScreens.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.rank.GameRankActivity;
import com.bellaria.shanggame.shangegame.ui.home.rank.GameRankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * "More" on the home's download-rank header opens the ranking; its tabs list the games as the
 * server ranks them, and a row opens the game's detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GameRankTest {

    /**
     * Each poll rescans every fragment and keeps the last GameRankFragment whose "game_key"
     * argument matches and whose view exists. A one-slot array holds the result because the lambda
     * can only capture effectively final locals.
     */
    private static RecyclerView tab(GameRankActivity screen, int gameKey) {
        RecyclerView[] list = new RecyclerView[1];
        AppTests.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof GameRankFragment && f.getArguments().getInt("game_key") == gameKey && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.game_rank_list);
                }
            }
            // The list counts as ready only when all three name views are bound, so a half-filled
            // list is never compared.
            return list[0] != null && HomeScreens.texts(list[0], R.id.game_rank_name).size() == 3;
        });
        return list[0];
    }

    @Test
    public void rankingListsTheGamesAsTheServerRanksThem() {
        MainActivity main = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(main, 1, "下载排行");
        HomeScreens.row(home.homeRecycler, "下载排行").findViewById(R.id.rank_recommend_more).performClick();
        Intent intent = HomeScreens.started(main, GameRankActivity.class);
        // With a default of 0, a missing extra fails this check instead of passing it.
        assertEquals(1, intent.getIntExtra("game_rank", 0));
        // Robolectric only records a started intent, so the ranking screen is built from that
        // intent by hand.
        GameRankActivity screen = Robolectric.buildActivity(GameRankActivity.class, intent).setup().get();
        RecyclerView downloads = tab(screen, 1);
        assertEquals(Arrays.asList("萌宠消消乐", "剑侠传说", "星际指挥官"), HomeScreens.texts(downloads, R.id.game_rank_name));
        // Tab 2 holds the same three games in another order, which shows that each tab follows its
        // own ranking.
        assertEquals(Arrays.asList("剑侠传说", "萌宠消消乐", "星际指挥官"), HomeScreens.texts(tab(screen, 2), R.id.game_rank_name));
        // the discount shows only where the game has one
        assertEquals("8.5折", HomeScreens.texts(downloads, R.id.game_rank_discount).get(2));
        // The first download row must open the detail screen with gameId "3".
        downloads.getChildAt(0).performClick();
        assertEquals("3", HomeScreens.started(screen, GameDetailActivity.class).getStringExtra("gameId"));
    }
}
