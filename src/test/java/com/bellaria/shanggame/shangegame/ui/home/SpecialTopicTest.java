/*
 * Opens SpecialDetailActivity in two ways. From the "more" link of the home's special-topic row,
 * the list must show the two games of the server's topic. Opened directly with a special_id of 99,
 * which the server does not hold, the title stays empty, and with no user set the share button
 * starts LoginActivity.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.home.special.SpecialDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * "More" on the home's special-topic header opens the topic the server holds; sharing it needs
 * a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SpecialTopicTest {

    @Test
    public void topicShowsTheServersGames() {
        MainActivity main = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(main, 1, "精选专题");
        HomeScreens.row(home.homeRecycler, "精选专题").findViewById(R.id.rank_recommend_more).performClick();
        // The intent is the one MainActivity recorded, so it carries the extras the home row set.
        // The test only builds the activity from it.
        Intent intent = HomeScreens.started(main, SpecialDetailActivity.class);
        Activity screen = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        View list = screen.findViewById(R.id.special_list);
        // The title and the names are compared only after two rows show, so they are not read
        // while the topic is still loading.
        AppTests.waitFor(() -> HomeScreens.texts(list, R.id.special_game_name).size() == 2);
        assertEquals("国风精品合集", HomeScreens.text(screen.findViewById(R.id.tvTitle)));
        assertEquals(Arrays.asList("剑侠传说", "萌宠消消乐"), HomeScreens.texts(list, R.id.special_game_name));
    }

    @Test
    public void unknownTopicShowsNothingAndSharingNeedsALogin() {
        UserUtils.clearUser();
        // Called for its effect alone: the activity below loads from the server, and nothing from
        // its state is read.
        AppTests.server();
        Intent intent = new Intent().putExtra("special_id", "99");
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SpecialDetailActivity.class);
        Activity screen = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        // A missing topic brings no change on screen to wait for. waitFor therefore polls the
        // clock until 1.5 seconds have passed, giving the load time to end before the title is
        // checked.
        long end = System.currentTimeMillis() + 1500;
        AppTests.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("", HomeScreens.text(screen.findViewById(R.id.tvTitle)));
        screen.findViewById(R.id.share_wx).performClick();
        assertTrue(HomeScreens.started(screen, LoginActivity.class) != null);
    }
}
