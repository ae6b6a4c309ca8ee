/*
 * Holds a game's id, start time, name, icon and cover image as Strings, plus an int notice_status
 * that defaults to 0.
 */
package com.bellaria.shanggame.shangegame.bean;

public class NewGameBean {

    /**
     * 	游戏id
     */
    public String id;
    /**
     * 	开测时间
     */
    public String time;
    /**
     * 游戏名称
     */
    public String game_name;
    /**
     * 游戏图标
     */
    public String icon;
    /**
     * 封面
     */
    public String img;
    /**
     * 0未预约1已预约
     */
    public int notice_status;

}
