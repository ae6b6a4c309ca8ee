/*
 * Holds one server-opening reminder. Every field is private and has only a getter, so the app can
 * read the values but cannot change them once the object is filled.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Server-opening reminder the user has set.
 */
public class NewServiceTipBean {

    private String id;
    private String game_id;
    private String game_name;
    private String icon;
    private String server_name;
    /**
     * start_time is kept as text and is not parsed here.
     */
    private String start_time;

    public String getId() {
        return id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getStart_time() {
        return start_time;
    }
}
