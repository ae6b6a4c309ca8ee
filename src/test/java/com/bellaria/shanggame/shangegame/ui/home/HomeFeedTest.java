package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home tab's catalog pages show the feed the stand-in server builds from its games, gifts
 * and servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest {

    /**
     * Starts logged out so a user left by another test does not change the feed.
     */
    @Before
    public void loggedOut() {
        UserUtils.clearUser();
    }

    @Test
    public void homePagesShowTheServersFeedAndTheCirclesPosts() {
        MainActivity activity = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(activity, 1, "今日推荐");
        // type 9 lists the servers still to open, soonest first; type 4 the gifts
        assertTrue(AppTests.shows(home.homeRecycler, "银河1区"));
        // This server has already opened, so type 9 leaves it out.
        assertFalse(AppTests.shows(home.homeRecycler, "双线1服"));
        assertTrue(AppTests.shows(home.homeRecycler, "剑侠传说新手礼包"));
        // this page has no load-more: its first answer holds every section, 玩家圈子 with the circle's posts
        HomeScreens.catalog(activity, 1, "热门游戏");
        RecyclerView posts = HomeScreens.row(home.homeRecycler, "新手求带，哪个门派好玩？").findViewById(R.id.list);
        AppTests.row(posts, 0).performClick();
        assertEquals("1", HomeScreens.started(activity, InvitationDetailActivity.class).getStringExtra("invitation_id"));
        // the other pages load their own feeds (BT: type 14 with the game's tags)
        NewCatalogFragment bt = HomeScreens.catalog(activity, 2, "热门BT");
        AppTests.waitFor(() -> AppTests.shows(bt.homeRecycler, "仙侠"));
    }

    // the strip's indicator line moves under the page picked (福利游戏)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStripMarksThePagePicked() {
        MainActivity activity = HomeScreens.startMain();
        SlidingTabLayout strip = activity.findViewById(R.id.home_tab);
        // Child 2 of the tab container is the third tab, 福利游戏.
        View tab = strip.getTabsContainer().getChildAt(2);
        tab.performClick();
        // Real pixels are painted only in NATIVE graphics mode. The pixel checked is on the
        // strip's bottom row, under the middle of the tab, where the indicator line lies.
        Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        assertEquals(0xFF31C164, drawn.getPixel(tab.getLeft() + tab.getWidth() / 2, strip.getHeight() - 1));
    }

    @Test
    public void aPageTheServerRefusesShowsTheNoDataTip() {
        // Removing page 3 from the server state makes its request fail. The finally restores it,
        // because the state outlives this test.
        JsonObject catalogs = AppTests.server().state().object("home").getAsJsonObject("catalogs");
        JsonElement saved = catalogs.remove("3");
        try {
            MainActivity activity = HomeScreens.startMain();
            NewCatalogFragment page = HomeScreens.page(activity, 3);
            AppTests.waitFor(() -> page.tvTips.getVisibility() == View.VISIBLE);
            // A refused page leaves the adapter empty rather than showing old rows.
            assertEquals(0, page.homeRecycler.getAdapter().getItemCount());
        } finally {
            catalogs.add("3", saved);
        }
    }
}
