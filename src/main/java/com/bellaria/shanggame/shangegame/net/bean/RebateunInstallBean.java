/*
 * Holds one rebate game that is not installed. It has only getters and is not Serializable, so to
 * pass it between screens its values are copied into RebateInstallBean, which has the same nine
 * fields.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Game with a rebate that is not installed on the device.
 */
public class RebateunInstallBean {

    private String id;
    private String icon;
    private String relation_game_name;
    private String features;
    private String game_type_name;
    private String game_score;
    private String game_size;
    private String dow_num;
    /**
     * This is the same text field as RebateInstallBean.discount and is not parsed here either.
     */
    private String discount;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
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
}
