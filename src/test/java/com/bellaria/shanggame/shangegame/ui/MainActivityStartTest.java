package com.bellaria.shanggame.shangegame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1/J3: the app starts as Android starts it (MyApp, then the launcher activity) with its five tabs. */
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
}
