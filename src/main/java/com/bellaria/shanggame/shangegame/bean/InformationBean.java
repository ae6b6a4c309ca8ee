/*
 * Gson-filled news article with getters only; the multi-type list adapter picks each row's layout
 * from getItemType, so itemType must come from the JSON, and a missing value reads as 0.
 */
package com.bellaria.shanggame.shangegame.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * News article of a list; itemType 0 uses the large-cover layout and 1 the small one.
 */
public class InformationBean implements MultiItemEntity {

    private int itemType;
    private String title;
    private String description;
    private String cover;
    /**
     * create_time stays as the server's text.
     */
    private String create_time;
    private String url;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUrl() {
        return url;
    }
}
