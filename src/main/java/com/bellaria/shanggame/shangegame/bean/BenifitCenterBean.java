/*
 * Holds coin counts, a help post id and a list of prizes, each prize being a name and image pair.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class BenifitCenterBean {

    /**
     * h_coin : 0
     * help_post_id : 16602
     * user_h_coin : 0
     * prize_list : []
     */

    public int h_coin;
    public int help_post_id;
    public int user_h_coin;
    /**
     * Null unless assigned; the sample shows it may arrive as an empty list.
     */
    public List<PrizeBean> prize_list;

    public class PrizeBean {

        public String name;
        public String img;
    }
}
