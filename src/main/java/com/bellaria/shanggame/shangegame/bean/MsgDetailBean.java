/*
 * Holds one message's id, title, time and content as Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class MsgDetailBean {

    /**
     * id : 1
     * title : 内容
     * time : 2022-06-21
     */

    public String id;
    public String title;
    public String time;
    public String content;
}
