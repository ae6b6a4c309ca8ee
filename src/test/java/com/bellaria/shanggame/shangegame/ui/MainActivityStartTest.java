package com.bellaria.shanggame.shangegame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.RxBus;
import com.bellaria.shanggame.shangegame.event.EventUpdateApp;
import com.bellaria.shanggame.shangegame.event.ToDiscoveryFregmentEvent;
import com.bellaria.shanggame.shangegame.receiver.AppUpdateCompleteReceiver;
import com.bellaria.shanggame.shangegame.ui.discover.DiscoverFragment;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.me.MeFragment;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The app starts as Android starts it (MyApp, then the launcher activity) with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void startsWithFiveTabsAndSwitchesToMe() {
        AppTests.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNav);
        assertEquals(5, ((LinearLayout) bar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount());
        bar.selectTab(4);
        AppTests.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeFragment && f.isVisible()));
        // the app's version is the server's: a normal start offers no update
        assertNull(ShadowDialog.getLatestDialog());
    }

    // turned (the screen built again), the tabs show the screen's own pages, and a jump to a discover page works
    @Test
    public void aRebuiltMainScreenSwitchesItsOwnTabs() {
        AppTests.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(4);
        AppTests.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible()).map(f -> f.getClass()).collect(Collectors.toList()).equals(Arrays.asList(MeFragment.class)));
        EventBus.getDefault().post(new ToDiscoveryFregmentEvent(1));
        DiscoverFragment discover = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        AppTests.waitFor(() -> discover.isVisible() && discover.viewPager.getCurrentItem() == 1);
    }

    // a closed main screen lets go of the download receiver and of the update events: the update
    // is offered on the screen that is open, not on the closed one
    @Test
    public void aClosedMainScreenLetsGoOfUpdates() {
        AppTests.server();
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof AppUpdateCompleteReceiver));
        MainActivity open = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxBus.getInstance().post(new EventUpdateApp(AppTests.server().state().base() + "/app.apk", "new"));
        List<Context> owners = ShadowDialog.getShownDialogs().stream().map(d -> {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return c;
        }).collect(Collectors.toList());
        assertTrue(owners.contains(open));
        assertFalse(owners.contains(closed));
    }

    // a user with a saved login starts the app without network; the failed token check leaves it open
    @Test
    public void aLoggedInStartWithoutNetworkStaysOpen() {
        AppTests.server().stop();
        UserUtils.setToken("saved");
        // on a device an uncaught error ends the app
        Throwable[] uncaught = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            long end = System.currentTimeMillis() + 1000;
            AppTests.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(uncaught[0]);
    }

    // the splash picture opens its game, then (the next start) its web page, through the hop
    // into this singleTask screen; a first start shows the guide once the home's first page is in
    @Test
    public void splashPictureOpensItsTargetAndAFirstStartShowsTheGuide() {
        String base = AppTests.server().state().base();
        String[][] targets = {{GameDetailActivity.class.getName(), "gameId", "2"}, {H5Activity.class.getName(), "url", base + "/page/article_1.html"}};
        for (String[] target : targets) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            View picture = main.findViewById(R.id.ivBanner33);
            AppTests.waitFor(() -> picture.getVisibility() == View.VISIBLE);
            picture.performClick();
            assertEquals(View.GONE, main.findViewById(R.id.tvTiaoguo).getVisibility());
            controller.newIntent(shadowOf(main).getNextStartedActivity());
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(target[0], opened.getComponent().getClassName());
            assertEquals(target[2], opened.getStringExtra(target[1]));
            View guide = main.findViewById(R.id.rlGuide);
            AppTests.waitFor(() -> guide.getVisibility() == View.VISIBLE);
            assertTrue(guide.getZ() > main.findViewById(R.id.bottomNav).getZ());
            assertEquals("我知道了", ((TextView) guide.findViewById(R.id.ivIknow)).getText().toString());
            controller.pause().stop().destroy();
            UserUtils.setShowGuide(true);
            AppTests.server().state().list("splash").remove(0);
        }
    }
}
