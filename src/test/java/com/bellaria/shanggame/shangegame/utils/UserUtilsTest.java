/*
 * Checks UserUtils against SharedPreferences under Robolectric. Switch values written straight to
 * the login prefs file must be read back by both accessors of each pair. Each of the three
 * clearing methods must drop token and account while keeping the login type and the switches.
 */
package com.bellaria.shanggame.shangegame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    /** Writes the two switches the way SettingActivity's listeners do. */
    private static void writeSwitches(boolean fourG, boolean deleteApk) {
        // apply() updates the in-memory SharedPreferences object at once, so the accessors see the
        // new values without waiting for the disk write.
        MyApp.getInstance().getSharedPreferences(AppConstants.prefLoginKey, Context.MODE_PRIVATE).edit()
                .putBoolean(AppConstants.prefFourGKey, fourG)
                .putBoolean(AppConstants.deleteWhenInstallKey, deleteApk)
                .apply();
    }

    @Test
    public void settingsSwitchesAreReadBackByAllFourAccessors() {
        // The values are then swapped, so each accessor is seen returning both true and false.
        writeSwitches(true, false);
        assertTrue(UserUtils.isFourGEnabled());
        assertTrue(UserUtils.isMobileNetworkAllowed());
        assertFalse(UserUtils.isDeleteWhenInstall());
        assertFalse(UserUtils.isAutoDeleteApk());

        writeSwitches(false, true);
        assertFalse(UserUtils.isFourGEnabled());
        assertFalse(UserUtils.isMobileNetworkAllowed());
        assertTrue(UserUtils.isDeleteWhenInstall());
        assertTrue(UserUtils.isAutoDeleteApk());
    }

    @Test
    public void clearingTheUserForgetsTheTokenButKeepsLoginTypeAndSwitches() {
        writeSwitches(true, true);
        // Each clearing method runs in turn, and the setup is repeated inside the loop so each one
        // starts from a logged-in user.
        for (Runnable clear : new Runnable[]{UserUtils::clearUser, UserUtils::clearLoginInfo, UserUtils::logout}) {
            UserUtils.setToken("tok");
            UserUtils.setAccount("player1");
            UserUtils.setLoginType("4");
            assertTrue(UserUtils.isLogin());
            assertTrue(UserUtils.isLoggedIn());
            // The alias is expected to equal the account just set.
            assertEquals("player1", UserUtils.getAlias());

            clear.run();

            // After clearing, token and account read back as empty strings, not null.
            assertEquals("", UserUtils.getToken());
            assertEquals("", UserUtils.getAccount());
            assertFalse(UserUtils.isLogin());
            assertFalse(UserUtils.isLoggedIn());
            // LoginActivity shows the last-used platform after clearUser
            assertEquals("4", UserUtils.getLoginType());
            // Both switches still hold the true written before the loop.
            assertTrue(UserUtils.isMobileNetworkAllowed());
            assertTrue(UserUtils.isAutoDeleteApk());
        }
    }
}
