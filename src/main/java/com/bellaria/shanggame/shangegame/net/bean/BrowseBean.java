/*
 * Holds one game entry's fields, with a getter and setter per field that read or assign it
 * directly. Sixteen fields are Strings and start as null. game_score is a double and xia_status an
 * int; they start at 0.0 and 0, so an unset number cannot be told apart from a real zero.
 */
package com.bellaria.shanggame.shangegame.net.bean;

public class BrowseBean {

    private String id;
    private String game_name;
    private String game_address_size;
    private String icon;
    /**
     * dow_num is kept as a String, so numeric sorting or arithmetic on it needs parsing first.
     */
    private String dow_num;
    private String marking;
    private String game_size;
    /**
     * game_score is the only floating-point field; 4.5 is stored exactly, but a decimal such as
     * 4.1 is stored as the nearest double.
     */
    private double game_score;
    private String dow_status;
    private String relation_game_name;
    private String game_type_name;
    private String features;
    /**
     * discount and ratio are Strings too; they keep whatever text the setter was given, with no
     * validation.
     */
    private String discount;
    private String ratio;
    private String pack_name;
    /**
     * sort is a String, so comparing entries by it orders them lexically: "10" sorts before "9".
     */
    private String sort;
    private String down_url;
    private int xia_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_address_size() {
        return game_address_size;
    }

    public void setGame_address_size(String game_address_size) {
        this.game_address_size = game_address_size;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDow_num() {
        return dow_num;
    }

    public void setDow_num(String dow_num) {
        this.dow_num = dow_num;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    /**
     * Returns 0.0 when no score was set.
     */
    public double getGame_score() {
        return game_score;
    }

    public void setGame_score(double game_score) {
        this.game_score = game_score;
    }

    public String getDow_status() {
        return dow_status;
    }

    public void setDow_status(String dow_status) {
        this.dow_status = dow_status;
    }

    public String getRelation_game_name() {
        return relation_game_name;
    }

    public void setRelation_game_name(String relation_game_name) {
        this.relation_game_name = relation_game_name;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    /**
     * Returns 0 both for an unset value and for an explicit 0.
     */
    public int getXia_status() {
        return xia_status;
    }

    /**
     * Accepts any int; no range check is made.
     */
    public void setXia_status(int xia_status) {
        this.xia_status = xia_status;
    }
}
