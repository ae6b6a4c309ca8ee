package com.bellaria.shanggame.shangegame.bean;

/**
 * Game row for posts.
 */
public class InvitationGameBean {

    /**
     * id : 1
     * dow_num : 13238
     * features : 酷炫美图，吃鸡必备
     * game_score : 8.2
     * game_type_name : 主机游戏
     */

    public String id;
    public String dow_num;
    public String features;
    public String icon;
    public String game_score;
    public String game_type_name;
    //关联榜单游戏信息名称
    public String relation_game_name;
}
