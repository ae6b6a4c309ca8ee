/*
 * Holds one rebate game and has a setter for every field, which lets a caller copy a
 * RebateunInstallBean into this type field by field. It is Serializable so the result can travel
 * in an Intent. Its field names and types match RebateunInstallBean one for one, so a new field
 * has to be added to both classes.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.io.Serializable;

/**
 * Installed game that offers a rebate; also built from a RebateunInstallBean to open the rebate
 * form.
 */
public class RebateInstallBean implements Serializable {

    /**
     * An instance built by copying gets only the fields that were set; the rest stay null.
     */
    private String id;
    private String icon;
    private String relation_game_name;
    private String features;
    private String game_type_name;
    private String game_score;
    private String game_size;
    private String dow_num;
    /**
     * discount is text, and its format is not checked here.
     */
    private String discount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public void setRelation_game_name(String relation_game_name) {
        this.relation_game_name = relation_game_name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getGame_score() {
        return game_score;
    }

    public void setGame_score(String game_score) {
        this.game_score = game_score;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
