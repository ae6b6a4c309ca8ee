/*
 * Holds a shop tip with an is_show flag and content, shaped like RechargeTipsBean.
 */
package com.bellaria.shanggame.shangegame.bean;

public class ShopTipsBean {
    public int is_show;
    public String content;
}
