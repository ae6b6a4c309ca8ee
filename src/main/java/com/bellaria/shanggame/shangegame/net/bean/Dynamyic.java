/*
 * Gson-filled entry of a user's activity feed, getters only; all values are strings.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Entry of a user's dynamics: the action (type_desc) with its comment and the game it was about.
 */
public class Dynamyic {

    private String head_img;
    private String type_desc;
    /**
     * str_time is plain text; nothing here parses it into a date.
     */
    private String str_time;
    private String comment;
    private String game_id;
    private String game_name;
    private String features;
    private String icon;
    /**
     * discount is kept as text, like the other beans' discount fields.
     */
    private String discount;

    public String getHead_img() {
        return head_img;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getStr_time() {
        return str_time;
    }

    public String getComment() {
        return comment;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getFeatures() {
        return features;
    }

    public String getIcon() {
        return icon;
    }

    public String getDiscount() {
        return discount;
    }
}
