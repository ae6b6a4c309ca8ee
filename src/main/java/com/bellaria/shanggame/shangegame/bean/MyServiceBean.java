/*
 * Pairs a time string with a list of server entries, each holding game, server and notice fields.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class MyServiceBean {

    public String time;
    public List<Bean> list;

    public class Bean{
        public String icon;
        public String server_name;
        public String start_time;
        public String game_id;
        public String game_name;
        public String id;
        public int notice_status;
    }
}
