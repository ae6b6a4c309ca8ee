/*
 * Wraps a list of games, each with an id, name, icon and download count.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class GiftGameListBean {
    public List<GiftGameBean> list;

    /**
     * Non-static inner class; construct it directly with outer.new GiftGameBean().
     */
    public class GiftGameBean {
        /**
         * 游戏id
         */
        public String game_id;
        /**
         * 游戏名称
         */
        public String game_name;
        /**
         * 游戏icon
         */
        public String icon;
        public String dow_num;
    }
}
