package com.bellaria.shanggame.shangegame.ui.login;

/**
 * The "type" a phone binding is started with after a third-party registration.
 */
public final class Constants {

    public static final int HomeCatalogView = 2;

    private Constants() {
    }
}
