/*
 * Carries one position index, set in the constructor and read back only through a getter.
 */
package com.bellaria.shanggame.shangegame.event;

public class BackTopEvent {
    private int position;

    public BackTopEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
