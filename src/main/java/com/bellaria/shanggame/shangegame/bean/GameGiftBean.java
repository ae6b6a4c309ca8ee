/*
 * Holds one gift bag listing; counts and status are ints, while ids, text and the time range are
 * Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class GameGiftBean {

    /**
     * id : 1
     * novice_num : 0
     * game_id : 46
     * desribe :
     * giftbag_id : 1
     * giftbag_name : 测试
     * start_time : 2019-01-01 10:00:00
     * end_time : 2019-01-01 10:00:00
     * status : 0
     */

    public String id;
    public int novice_num;
    public String game_id;
    public String desribe;
    public String icon;
    public String giftbag_id;
    public String giftbag_name;
    public String start_time;
    public String end_time;
    /**
     * Parsed as an int, so status reads 0 when never set.
     */
    public int status;
}
