/*
 * Holds one notice: id, title, content, time values and a read flag, all as Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class GonggaoBean {

    /**
     * id : 16
     * title : 测试1
     * content : 测试1
     * push_time : 1599638054
     * is_read : 0
     */

    public String id;
    public String title;
    public String content;
    public String push_time;
    /**
     * The read flag is kept as text, as in the sample value 0.
     */
    public String is_read;
    public String friendly_time;
    public String create_time;
}
