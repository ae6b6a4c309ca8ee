/*
 * Carries one hot-search string, set in the constructor and held in a public field.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 首页热门搜索
 */
public class HomeHotSearchEvent {
    public String hotSearch;

    public HomeHotSearchEvent(String hotSearch) {
        this.hotSearch = hotSearch;
    }
}
