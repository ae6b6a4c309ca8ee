package com.bellaria.shanggame.shangegame;

/**
 * App-wide constants.
 */
public final class AppConstants {

    /** The server address (a build setting); it ends with "/". */
    public static final String serverUrl = BuildConfig.SERVER_URL;

    /** Page size of the lists (the "r" the presenters send). */
    public static final int PAGE_SIZE = 10;

    /** SharedPreferences file of the login and settings flags. */
    public static final String prefLoginKey = "pref_login";
    /** New app message flag (message dot). */
    public static final String prefAppMsgKey = "pref_app_msg";
    /** Download over 4G allowed. */
    public static final String prefFourGKey = "pref_four_g";
    /** Delete the APK after install. */
    public static final String deleteWhenInstallKey = "delete_when_install";

    /**
     * Holds constants only; the private constructor keeps anyone from creating an instance, so
     * every value is read through the class itself.
     */
    private AppConstants() {
    }
}
