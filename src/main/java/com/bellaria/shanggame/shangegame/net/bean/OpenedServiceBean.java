/*
 * Holds one opened server, with what is needed to show and install its game: name, icon, discount,
 * server name, start time, download address and package name. Every field is read-only text.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Game server that has opened, with the game's download info.
 */
public class OpenedServiceBean {

    private String game_id;
    private String game_name;
    private String icon;
    /**
     * discount is text, so any percent or ratio form must be parsed by the caller.
     */
    private String discount;
    private String server_name;
    private String start_time;
    private String down_url;
    private String pack_name;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDiscount() {
        return discount;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getPack_name() {
        return pack_name;
    }
}
