/*
 * Gson-filled row of the collected or played game lists, read through getters only; every field,
 * counts and score included, is a string.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Game in the user's collected or played list. discount "10.0" means no discount.
 */
public class CollectGameBean {

    private String id;
    private String icon;
    private String game_name;
    private String relation_game_name;
    private String features;
    private String game_type_name;
    private String game_score;
    private String game_size;
    /**
     * dow_num stays text, so it can't be summed or compared without parsing.
     */
    private String dow_num;
    /**
     * Compare discount as a number, not as text: "10" and "10.0" are different strings.
     */
    private String discount;
    /**
     * down_url and pack_name form the download data; the detail bean names the first one dow_url.
     */
    private String down_url;
    private String pack_name;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public String getFeatures() {
        return features;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public String getGame_score() {
        return game_score;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getDow_num() {
        return dow_num;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getPack_name() {
        return pack_name;
    }
}
