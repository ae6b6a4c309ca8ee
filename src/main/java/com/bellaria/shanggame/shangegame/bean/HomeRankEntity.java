package com.bellaria.shanggame.shangegame.bean;

/**
 * Rank row; numeric values stay strings.
 */
public class HomeRankEntity {

    /**
     * id : 1
     * game_name : 王者荣耀
     * dow_num : 17112.0
     * features : 快节奏moba竞技，电竞明星qi
     * discount : 首充6元
     * game_type_name : 休闲
     * comment_cnt : 1000
     * relation_game_name
     * game_score : 10.0
     */

    public String id;
    public String icon;
    public String rank_img;
    public String game_name;
    public String dow_num;
    public String features;
    public String discount;
    public String game_type_name;
    public String comment_cnt;
    //关联榜单游戏信息名称
    public String relation_game_name;
    public String game_score;
    public String game_size;
}
