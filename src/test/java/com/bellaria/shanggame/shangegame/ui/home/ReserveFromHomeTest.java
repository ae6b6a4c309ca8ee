/*
 * Drives the reserve button in the home tab's new-games row through MainActivity and checks the
 * result in the server's user state. The first test reserves and then cancels as a user with a
 * phone, reading the reserved_games list. The second test makes a user without a phone go through
 * a dialog to BindPhoneActivity, then clears the login and expects LoginActivity. applyButton
 * looks the button up again on every call, so each check reads the view the list currently holds.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The reserve button of the home "new games" carousel: bind-phone check, then the server keeps
 * the reservation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ReserveFromHomeTest {

    /**
     * Takes the first view with id type_11_apply anywhere in the home list. The server's
     * reserved_games check shows that it belongs to the game with id 2.
     */
    private static View applyButton(NewCatalogFragment home) {
        return HomeScreens.views(home.homeRecycler, R.id.type_11_apply, new ArrayList<>()).get(0);
    }

    @Test
    public void reservingANewGameIsKeptByTheServer() {
        HomeScreens.login("tester");
        MainActivity activity = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(activity, 1, "新游预约");
        assertEquals("预约", HomeScreens.text(applyButton(home)));
        applyButton(home).performClick();
        AppTests.waitFor(() -> "取消预约".equals(HomeScreens.text(applyButton(home))));
        // The array is read once, after the reservation. The later size check reads the same array
        // object, so it relies on the cancel changing that array in place.
        JsonArray reserved = AppTests.server().state().user("tester").getAsJsonArray("reserved_games");
        assertEquals("2", reserved.get(0).getAsString());
        // a second tap cancels it again
        applyButton(home).performClick();
        AppTests.waitFor(() -> "预约".equals(HomeScreens.text(applyButton(home))));
        assertEquals(0, reserved.size());
    }

    @Test
    public void reservingNeedsABoundPhoneAndALogin() {
        HomeScreens.login("nophone");
        MainActivity activity = HomeScreens.startMain();
        NewCatalogFragment home = HomeScreens.catalog(activity, 1, "新游预约");
        applyButton(home).performClick();
        // A lambda can only capture effectively final locals, so a one-element array lets it store
        // the dialog it finds. Only a dialog whose view already exists counts, because its
        // positive button is clicked next.
        NormalFragmentDialog[] dialog = new NormalFragmentDialog[1];
        AppTests.waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof NormalFragmentDialog && f.getView() != null) {
                    dialog[0] = (NormalFragmentDialog) f;
                }
            }
            return dialog[0] != null;
        });
        dialog[0].getView().findViewById(R.id.normal_dialog_positive).performClick();
        HomeScreens.started(activity, BindPhoneActivity.class);
        // The key is absent, not merely empty, which shows the tap without a bound phone left the
        // server's user unchanged.
        assertEquals(null, AppTests.server().state().user("nophone").get("reserved_games"));

        // logged out, the server answers 1032 and the login screen opens
        UserUtils.clearUser();
        applyButton(home).performClick();
        // started throws AssertionError until LoginActivity has been started. The catch turns that
        // into false, which keeps waitFor polling.
        AppTests.waitFor(() -> {
            try {
                HomeScreens.started(activity, LoginActivity.class);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        assertTrue(HomeScreens.text(applyButton(home)).equals("预约"));
    }
}
