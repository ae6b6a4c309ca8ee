/*
 * Carries the h_bi value as a String, so callers parse it before any arithmetic.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 更新H币
 */

public class UpdateHBiEvent {
    public String h_bi;
    public UpdateHBiEvent(String h_bi) {
        this.h_bi = h_bi;
    }
}
