package com.bellaria.shanggame.shangegame.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * type drives the adapter layout: 1 game, 2 new game, 3 gift, 4 guide.
 */
public class MyRendBean implements MultiItemEntity {

    /**
     * 1.游戏  2.新游  3.礼包  4.攻略
     */
    public int type;
    /**
     * id : 7
     * title : 我的回复
     * post_name : 评论
     * post_title : 123
     * str_time : 06-29
     * discount :
     * icon :
     * game_name :
     * features :
     */

    public String id;
    public String title;
    public String post_name;
    public String post_title;
    public String str_time;
    public String discount;
    public String icon;
    public String game_name;
    public String features;
    public String game_id;
    public String del_id;
    public String reply_comment;
    /**
     * String flag: "0" hides the comment and "1" shows it.
     */
    public String is_show;//0不显示评论  1显示评论
    public String[] img_list;
    public String head_img;
    public String comment;//回复内容
    public String type_desc;//未审核 已删除 审核中

    /**
     * Returns the numeric type that selects the layout.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
