/*
 * Describes a game reminder item, with its read state, time and content all kept as strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class TixingBean {

    public String read_id;
    public String game_id;
    public String type;
    public String str_time;
    public String icon;
    public String content;
    public String is_read;
}
