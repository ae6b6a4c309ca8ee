/*
 * Pairs a total count with a result list that starts empty, not null.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftSearchBean {
    public String total_num;
    public List<GameGiftBean> list = new ArrayList<>();
}
