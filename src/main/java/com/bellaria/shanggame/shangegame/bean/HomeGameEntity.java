package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

/**
 * Game row; most numeric values such as dow_num, game_score and marking are strings holding
 * decimals.
 */
public class HomeGameEntity {

    /**
     * id : 34
     * sort : 0
     * game_name : 时空猎人
     * discount : 折扣S 送神兵自选称号 玩法不氪金
     * dow_num : 455.1
     * game_type_name : RTS即时战略
     * features : 金庸武侠角色扮演，多玩法自由组队！
     * game_score : 7.7
     * relation_game_name : 帝王三国
     * size : 绑定游戏设备同步后返回
     * game_size : 0
     * marking : 235465.0
     * xia_status : 2
     * game_address_size : 绑定游戏设备同步后返回
     * dow_status : 1
     * comment_cnt : 2593
     * tags : [{"name":"可选充","color":"f5690d"},{"name":"下载送","color":"efdd4b"},{"name":"返利","color":"c138d3"}]
     */

    public int id;
    public String sort;
    public String game_name;
    public String icon;
    public String recommend_img;
    public String hot_img;
    public String discount;
    public String dow_num;
    public String game_type_name;
    public String features;
    public String game_score;
    public String down_url;
    public String pack_name;
    //关联榜单游戏信息名称
    public String relation_game_name;
    public String size;
    public String game_size;
    public String marking;
    /**
     * Primitive; reads as 0 when absent.
     */
    public int xia_status;
    public String game_address_size;
    public String dow_status;
    public String comment_cnt;
    //游戏标签结合
    public List<HomeHotEntity.GameTag> tags;
}
