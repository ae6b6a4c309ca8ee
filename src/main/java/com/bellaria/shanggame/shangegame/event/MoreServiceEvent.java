/*
 * Carries one public int type, set by the constructor.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 跳转更多服务
 */

public class MoreServiceEvent {
    public int type;
    public MoreServiceEvent(int type){
        this.type=type;
    }
}
