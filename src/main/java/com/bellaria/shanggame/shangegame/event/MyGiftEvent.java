/*
 * Carries the gift count as a String, not a number.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 修改礼包数量
 */

public class MyGiftEvent {
    public String gift_num;
    public MyGiftEvent(String gift_num){
        this.gift_num=gift_num;
    }
}
