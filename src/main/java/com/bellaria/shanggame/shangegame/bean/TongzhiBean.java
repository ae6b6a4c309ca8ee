package com.bellaria.shanggame.shangegame.bean;

/**
 * Notification item. Every value, including flags and ids, arrives as a string.
 */
public class TongzhiBean {

    /**
     * type : 0
     * read_id : 3
     * title : ssss
     * content : sss
     * create_time : 201901-03
     * is_read : 0
     * go_type : 0
     * go_id : 0
     */

    public String type;
    public String read_id;
    public String title;
    public String content;
    public String create_time;
    public String is_read;
    public String go_type;
    public String go_id;
}
