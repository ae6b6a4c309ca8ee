package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Points record; point is signed text such as "+20" or "-100".
 */
public class IntegerBean {

    private String title;
    private String friend_date;
    /**
     * The sign is part of the text, so it can be shown as it is.
     */
    private String point;

    public String getTitle() {
        return title;
    }

    public String getFriend_date() {
        return friend_date;
    }

    public String getPoint() {
        return point;
    }
}
