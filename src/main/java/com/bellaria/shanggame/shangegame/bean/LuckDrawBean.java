/*
 * Holds a draw result: a message and an int prize id.
 */
package com.bellaria.shanggame.shangegame.bean;

public class LuckDrawBean {

    /**
     * msg : 恭喜您获得1个积分
     * prize_id : 1
     */

    public String msg;
    public int prize_id;
}
