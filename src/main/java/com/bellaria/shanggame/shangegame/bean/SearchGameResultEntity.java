/*
 * Describes one game in the search results, with every value kept as a string, numeric-looking
 * ones such as sort and ratio included, so callers must parse them before comparing numerically.
 */
package com.bellaria.shanggame.shangegame.bean;

public class SearchGameResultEntity {

    public String id;
    public String game_name;
    public String pack_name;
    public String features;
    public String icon;
    public String down_url;
    public String dow_num;
    public String game_type_name;
    public String game_score;
    public String discount;
    public String game_address_size;
    /**
     * This is a String here, whereas the game classes in NewHomeBean hold xia_status as an int.
     */
    public String xia_status;
    public String sort;
    public String dow_status;
    public String ratio;
    public String game_size;
    public String marking;
    public String relation_game_name;
}
