/*
 * Holds share content as four Strings: icon, title, description text and url.
 */
package com.bellaria.shanggame.shangegame.bean;

public class GameShareBean {

    /**
     * icon :
     * title :
     * dec :
     * url :
     */

    public String icon;
    public String title;
    public String dec;
    public String url;
}
