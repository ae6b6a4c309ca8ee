/*
 * Holds a recharge tip, made of an is_show flag and the tip content.
 */
package com.bellaria.shanggame.shangegame.bean;

public class RechargeTipsBean {

    /**
     * is_show : 1
     * content : 测试代码，
     */

    public int is_show;
    public String content;
}
