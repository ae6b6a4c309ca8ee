/*
 * Carries one public boolean flag, is_update, set by the constructor.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 刷新圈子
 */

public class RefreshCircleEvent {
    public boolean is_update;
    public RefreshCircleEvent(boolean is_update){
        this.is_update=is_update;
    }
}
