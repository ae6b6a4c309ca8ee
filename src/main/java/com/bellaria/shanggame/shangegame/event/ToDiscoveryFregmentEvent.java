/*
 * Carries one public page index, set by the constructor.
 */
package com.bellaria.shanggame.shangegame.event;

public class ToDiscoveryFregmentEvent {
    public int page;
    public ToDiscoveryFregmentEvent(int page){
        this.page=page;
    }
}
