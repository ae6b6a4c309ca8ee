package com.bellaria.shanggame.shangegame.net.bean;

import java.util.List;

/**
 * Invite record of the current user.
 */
public class MyInviteHistoryBean {

    /** friends invited, platform coins earned by inviting */
    public String invite_num;
    /**
     * invite_num and reward are text, not numbers.
     */
    public String reward;
    /** one page of invited friends */
    public List<ListBean> list;

    public static class ListBean {
        public String account;
        public String create_time;
        public String reward;
    }
}
