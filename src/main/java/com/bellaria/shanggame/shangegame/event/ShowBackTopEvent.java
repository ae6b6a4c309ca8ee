/*
 * Pairs a show-or-hide flag with a position index; both fields are public and writable.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 是否显示置顶按钮
 */


public class ShowBackTopEvent {
    public boolean isShow;
    public int position;
    public ShowBackTopEvent(boolean isShow, int position) {
        this.isShow = isShow;
        this.position = position;
    }

}
