package com.bellaria.shanggame.shangegame.bean;

/**
 * Post detail; img_list is null when the post has no images key.
 */
public class InvitationDetailBean {

    /**
     * id : 1
     * title : 测试
     * content : 测试
     * status : 0
     * game_id : 1
     * create_time : 2021-01-28
     * relation_game_name : 阴阳师
     * dow_num : 133万+
     * game_type_name : 卡牌策略
     * game_score : 2.2
     */

    public String id;
    public String title;
    public String content;
    public String icon;
    public String status;
    public String game_id;
    public String account;
    public String nickname;
    public String head_img;
    public String create_time;
    public String relation_game_name;
    public String dow_num;
    public String game_type_name;
    public String game_score;
    public String[] img_list;
    /**
     * Primitive; reads as 0 when absent.
     */
    public int rep_del;
}
