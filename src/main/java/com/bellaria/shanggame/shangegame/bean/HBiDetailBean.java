/*
 * Holds one coin entry: amount, title and date, all as Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class HBiDetailBean {

    /**
     * h_coin : 1000
     * title : 知图记编辑推荐
     * friend_date : 2019-11-15
     */

    public String h_coin;
    public String title;
    public String friend_date;
}
