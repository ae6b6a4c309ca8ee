package com.bellaria.shanggame.shangegame;

/**
 * Build settings, as Android's generated BuildConfig holds them (filled in by the pom).
 */
public final class BuildConfig {
    /** The app's server address (pom property server.url; the stand-in server of stubs/server by default). */
    public static final String SERVER_URL = "${server.url}";
}
