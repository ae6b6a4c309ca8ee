/*
 * Describes a recommended game, with every field, including the download count and score, kept as
 * a string.
 */
package com.bellaria.shanggame.shangegame.bean;

public class RecommendGameBean {

    public String id;
    public String game_name;
    public String features;
    public String icon;
    public String dow_num;
    public String game_score;
    public String game_type_name;

}
