/*
 * Holds one news item: id, title, description, cover and url, all as Strings.
 */
package com.bellaria.shanggame.shangegame.bean;

public class HomeNewsEntity {

    /**
     * id : 12064291
     * title : 满级星魂应有尽有，全力探索新故事！
     * description : 免费的满级号，就等你来了
     */

    public String id;
    public String title;
    public String description;
    public String cover;
    public String url;
}
