/*
 * Pairs a received count with a gift list that starts empty, not null.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftListBean {

    public String recive_num;
    public List<GameGiftBean> list = new ArrayList<>();

}
