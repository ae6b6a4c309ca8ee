package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

/**
 * Sign-in week: today is "1" when the user has signed in today, "0" when not yet.
 */
public class SignListBean {

    /**
     * This is a string, so compare it with "1" or "0" using equals, not as a number.
     */
    private String today;
    private String desc;
    private List<ListBean> list;

    public String getToday() {
        return today;
    }

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Reward of one day; status 1 once that day is signed.
     */
    public static class ListBean {

        private String day;
        private String point;
        private String h_coin;
        /**
         * An int, unlike today; it has a setter, so the screen can change a day's state after the
         * JSON has been read.
         */
        private int status;

        public String getDay() {
            return day;
        }

        public String getPoint() {
            return point;
        }

        public String getH_coin() {
            return h_coin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
