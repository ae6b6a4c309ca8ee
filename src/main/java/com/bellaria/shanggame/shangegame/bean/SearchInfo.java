package com.bellaria.shanggame.shangegame.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Game-search history entry, one row of table SEARCH_INFO (see ui.home.search.SearchInfoDao).
 */
@Entity
public class SearchInfo {

    /**
     * This is the only field, so each row holds just the searched text.
     */
    public String name;

    public SearchInfo(String name) {
        this.name = name;
    }

    public SearchInfo() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
