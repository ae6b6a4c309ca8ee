/*
 * Wraps a list of search hits, each with a game id, name, icon, score, type and download count.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class HomeSearchBean {

    public List<HomeSearchData> list;


    public class HomeSearchData {
        public String game_id;
        public String game_name;
        public String icon;
        public String game_score;
        public String game_type_name;
        public String dow_num;
    }

}
