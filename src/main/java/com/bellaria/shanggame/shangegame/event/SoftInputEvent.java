/*
 * Carries one public boolean, isOpen, set by the constructor.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 是否关闭软键盘
 */

public class SoftInputEvent {
    public boolean isOpen;
    public SoftInputEvent(boolean isOpen){
        this.isOpen=isOpen;
    }
}
