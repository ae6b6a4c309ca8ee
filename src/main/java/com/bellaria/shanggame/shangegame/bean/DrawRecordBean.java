/*
 * Holds one draw record: creation time, prize level, order number and prize name, all as Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class DrawRecordBean {

    /**
     * create_time : 2020-05-26 16:27:40
     * lottery_level : 8
     * lottery_name : T恤或棒球帽
     */

    public String create_time;
    public String lottery_level;
    public String order_no;
    public String lottery_name;
}
