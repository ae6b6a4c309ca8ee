/*
 * Gson-filled card of one recommended game: icon and large image, name, score, size, features and
 * the download data, all read through getters.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Recommended game of the category page; xia_status 1 shows the download button.
 */
public class CategoryRecommendBean {

    private String id;
    private String icon;
    private String recommend_img;
    private String game_name;
    /**
     * game_score and game_size are text as sent.
     */
    private String game_score;
    private String game_size;
    private String features;
    /**
     * down_url and pack_name go with the download button that xia_status controls.
     */
    private String down_url;
    private String pack_name;
    /**
     * An int: a missing key reads as 0, which hides the download button.
     */
    private int xia_status;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getRecommend_img() {
        return recommend_img;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_score() {
        return game_score;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getFeatures() {
        return features;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getPack_name() {
        return pack_name;
    }

    public int getXia_status() {
        return xia_status;
    }
}
