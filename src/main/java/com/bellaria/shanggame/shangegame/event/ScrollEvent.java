/*
 * Carries a scrollable flag together with an int type; both are fixed at construction and readable
 * only through getters.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 事件：recyclerview
 * 是否滚动事件
 */

public class ScrollEvent {
    private boolean scrollable;
    private int type;

    public ScrollEvent(boolean scrollable, int type) {
        this.scrollable = scrollable;
        this.type = type;
    }

    public boolean getScrollable() {
        return scrollable;
    }

    public int getType() {
        return type;
    }
}
