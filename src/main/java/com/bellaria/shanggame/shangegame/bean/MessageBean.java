package com.bellaria.shanggame.shangegame.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID; type 0 is a booking push and 1 a new server
 * reminder.
 */
public class MessageBean implements Serializable {

    /**
     * id : 17
     * game_id : 1
     * title : 测试33
     * content : 测试
     * create_time : 1600216484
     * friendly_time : 2020-09-16
     * type:0预约推送消息 1新游开服提醒推送消息
     */

    public String id;
    public String game_id;
    public String title;
    public String content;
    public String create_time;
    public String friendly_time;
    public String type;
}
