/*
 * Holds the title, description, link and icon used to share content.
 */
package com.bellaria.shanggame.shangegame.bean;

public class ShareBean {

    public String title;
    public String desc;
    public String url;
    public String icon;
}
