package com.bellaria.shanggame.shangegame.bean;

/**
 * Gift detail; game_id and giftbag_id are ints here, unlike the string ids in GameGiftBean.
 */
public class GiftDetailBean {


    /**
     * game_id : 46
     * desribe :
     * game_name : 幻兽猎人
     * giftbag_id : 1
     * giftbag_name : 礼包名称1
     * novice_num : 0
     * start_time : 2019-01-01 10:00:00
     * end_time : 2019-12-31 10:00:00
     * status : 0
     * novice : 1.新手礼包，仅一次领取机会<br/>2.新手礼包仅限选中游戏装备，已有礼包无法进行领取
     * game_score : 7.0
     * game_type_name : 角色扮演
     * dow_num : 1000
     * digest : 3D动作幻兽猎人游戏
     * features : 这是属性
     * share_url : 这是分享的链接
     */

    public int game_id;
    public String desribe;
    public String icon;
    public String game_name;
    public int giftbag_id;
    public String giftbag_name;
    public int novice_num;
    public String start_time;
    public String end_time;
    public int status;
    /**
     * May hold markup such as <br/>, so it must be rendered as HTML and not shown as raw text.
     */
    public String novice;
    /**
     * Kept as text such as 7.0; parse it before any numeric comparison.
     */
    public String game_score;
    public String game_type_name;
    public String dow_num;
    public String digest;
    public String features;
    public String share_url;

}
