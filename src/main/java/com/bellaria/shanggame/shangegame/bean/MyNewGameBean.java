/*
 * Holds a new game entry; notice_status is an int that defaults to 0.
 */
package com.bellaria.shanggame.shangegame.bean;

public class MyNewGameBean {
    public String game_id;
    public String icon;
    public String game_name;
    public String img;
    public String time;
    public int notice_status;
}
