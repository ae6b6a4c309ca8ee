/*
 * Carries one public, writable position index set by the constructor.
 */
package com.bellaria.shanggame.shangegame.event;

public class InitShowEvent {
    public int position;

    public InitShowEvent(int position) {
        this.position = position;
    }
}
