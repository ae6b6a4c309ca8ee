/*
 * Declares a final class with one private int, version, set to 1.
 */
package com.bellaria.shanggame.shangegame.ui.config;

public final class DefaultConfig {
    private int    version       = 1;
}
