/*
 * Groups the servers that open on one date: time is the group header and list holds that date's
 * entries. Each entry keeps notice_status changeable, so toggling a reminder can update its row
 * without reloading the list.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.util.List;

/**
 * Servers that open on one day (time), grouped under that date.
 */
public class WillOpenServiceBean {

    private String time;
    private List<ListBean> list;

    public String getTime() {
        return time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * notice_status is 1 when the user has asked to be reminded of the opening.
     */
    public static class ListBean {

        private String id;
        private String game_id;
        private String game_name;
        private String icon;
        private String server_name;
        private String start_time;
        /**
         * Because it is an int, an absent value reads as 0, not 1.
         */
        private int notice_status;

        public String getId() {
            return id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getNotice_status() {
            return notice_status;
        }

        /**
         * The only setter in this file; every other field is fixed once the object is filled.
         */
        public void setNotice_status(int notice_status) {
            this.notice_status = notice_status;
        }
    }
}
