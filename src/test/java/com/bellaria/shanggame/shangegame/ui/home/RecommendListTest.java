/*
 * Checks that the "more" link under a home header opens RecommendActivity titled with that header
 * and listing three games, in a different order for the home page's header and for the BT page's
 * header. The helper open clicks the link, takes the intent MainActivity recorded, builds the
 * activity from it and waits for the list to fill. The test runs it on tab 1 and then on tab 2 of
 * the same MainActivity.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.home.recommend.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * "More" on the home's recommend header lists today's picks in the server's order; "more" on
 * the BT page's hot header lists the games by downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RecommendListTest {

    private static List<String> open(MainActivity main, NewCatalogFragment page, String header) {
        HomeScreens.row(page.homeRecycler, header).findViewById(R.id.rank_recommend_more).performClick();
        Intent intent = HomeScreens.started(main, RecommendActivity.class);
        // Robolectric only records the start, so the screen is built by hand from the captured
        // intent, and its title must equal the clicked header.
        Activity screen = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        assertEquals(header, HomeScreens.text(screen.findViewById(R.id.today_recommend_title)));
        RecyclerView list = screen.findViewById(R.id.recommend_list);
        // The names are returned only once exactly three rows show, so a list still loading is
        // never compared.
        AppTests.waitFor(() -> HomeScreens.texts(list, R.id.rank_more_game_name).size() == 3);
        return HomeScreens.texts(list, R.id.rank_more_game_name);
    }

    @Test
    public void moreListsTodaysPicksAndTheHotGames() {
        MainActivity main = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(main, 1, "今日推荐");
        assertEquals(Arrays.asList("剑侠传说", "萌宠消消乐", "星际指挥官"), open(main, home, "今日推荐"));
        NewCatalogFragment bt = HomeScreens.catalog(main, 2, "热门BT");
        assertEquals(Arrays.asList("萌宠消消乐", "剑侠传说", "星际指挥官"), open(main, bt, "热门BT"));
    }
}
