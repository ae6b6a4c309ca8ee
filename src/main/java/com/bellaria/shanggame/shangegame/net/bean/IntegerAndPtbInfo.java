package com.bellaria.shanggame.shangegame.net.bean;

/**
 * The user's current points.
 */
public class IntegerAndPtbInfo {

    /**
     * The point total, as text; parse it before any arithmetic.
     */
    private String point;

    public String getPoint() {
        return point;
    }
}
