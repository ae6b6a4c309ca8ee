/*
 * Carries an int type and a refresh flag, both fixed at construction and read only through
 * getters.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 首页下拉刷新的事件
 */
public class HomeRefreshEvent {
    private int type;
    private boolean is_refresh_end;

    public HomeRefreshEvent(int type, boolean is_refresh_end) {
        this.type = type;
        this.is_refresh_end = is_refresh_end;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns is_refresh_end despite the shorter method name.
     */
    public boolean getRefresh() {
        return is_refresh_end;
    }
}
