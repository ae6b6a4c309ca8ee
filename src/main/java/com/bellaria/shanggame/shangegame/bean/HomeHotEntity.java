package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

/**
 * Hot game; game_score can be null, as the sample shows.
 */
public class HomeHotEntity {


    /**
     * id : 1
     * game_name : 王者荣耀
     * discount : 首充6元
     * features : 快节奏moba竞技，电竞明星qig
     * describe : 1.xf
     * relation_game_name
     * game_score : null
     * tags : [{"name":"可选充","color":"f5690d"},{"name":"下载送","color":"efdd4b"}]
     */

    public String id;
    public String game_name;
    public String icon;
    public String hot_img;
    public String discount;
    public String features;
    //关联榜单游戏信息名称
    public String relation_game_name;
    public String game_score;
    //游戏标签结合
    public List<GameTag> tags;


    /**
     * color is hex without a leading #, such as f5690d, so prefix one before parsing.
     */
    public class GameTag {
        public String name;
        public String color;
    }
}
