/*
 * Models a points draw screen: an enable flag, the user's points, the prize slots, history text,
 * remaining draw counts, the user's own history and instruction lines. Unlike the public-field
 * beans nearby, every field is private and reached through a getter and setter pair. The nested
 * types are static, so they can be built without an enclosing instance. Getters hand back the
 * stored list or array itself, so changes a caller makes show up in the bean.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class IntegrationDrawBean {


    /**
     * enable_draw : 0
     * draw_times : {"free":"0","daily":"3","share":3}
     * draw_instruction : ["1.活动开始时间：120","2.活动规则：ver.2.5.0 专属游戏周刊又开启进击天际的周目啦！；  专属游戏周刊又开启进"]
     */

    private int enable_draw;
    /**
     * The current user's nickname, portrait and int point total.
     */
    private DrawUser user;
    /**
     * Prize slots, each an int id with a label and icon; null until set.
     */
    private List<DrawBean> draw_list;
    private String[] draw_history_bar;
    /**
     * Free, daily and share counts, all ints.
     */
    private DrawInfo draw_times;
    private List<DrawHistory> draw_my_history;
    /**
     * Instruction lines in order; the sample numbers them 1. and 2.
     */
    private String[] draw_instruction;

    /**
     * A primitive int, so a disabled flag and a never-set flag both read 0.
     */
    public int getEnable_draw() {
        return enable_draw;
    }

    public void setEnable_draw(int enable_draw) {
        this.enable_draw = enable_draw;
    }

    public DrawUser getUser() {
        return user;
    }

    public void setUser(DrawUser user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, null until set; no copy is made.
     */
    public List<DrawBean> getDraw_list() {
        return draw_list;
    }

    public void setDraw_list(List<DrawBean> draw_list) {
        this.draw_list = draw_list;
    }

    /**
     * Returns the same array instance, so writing into it changes this bean.
     */
    public String[] getDraw_history_bar() {
        return draw_history_bar;
    }

    /**
     * Keeps the caller's array, not a copy.
     */
    public void setDraw_history_bar(String[] draw_history_bar) {
        this.draw_history_bar = draw_history_bar;
    }

    public DrawInfo getDraw_times() {
        return draw_times;
    }

    public void setDraw_times(DrawInfo draw_times) {
        this.draw_times = draw_times;
    }

    public List<DrawHistory> getDraw_my_history() {
        return draw_my_history;
    }

    public void setDraw_my_history(List<DrawHistory> draw_my_history) {
        this.draw_my_history = draw_my_history;
    }

    public String[] getDraw_instruction() {
        return draw_instruction;
    }

    public void setDraw_instruction(String[] draw_instruction) {
        this.draw_instruction = draw_instruction;
    }

    /**
     * Static nested classes, unlike the inner classes in the public-field beans, can be built with
     * new IntegrationDrawBean.DrawUser().
     */
    public static class DrawUser {
        /**
         * point : 700
         */

        private String nickname;
        private String portrait;
        private int point;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }

    public static class DrawBean {
        /**
         * id : 1
         * label : 100积分
         */

        private int id;
        private String label;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * The accessors come before the fields here; all three counts default to 0 when never set.
     */
    public static class DrawInfo {
        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getDaily() {
            return daily;
        }

        public void setDaily(int daily) {
            this.daily = daily;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        /**
         * free : 0
         * daily : 3
         * share : 3
         */

        private int free;
        private int daily;
        private int share;
    }

    /**
     * One past draw: int state and reward_id, with the reward text and the reward_at time as
     * Strings.
     */
    public static class DrawHistory {
        /**
         * state : 0
         * reward_at : 2021-06-21 14:56
         * reward_id : 93
         */

        private int state;
        private String reward;
        private String reward_at;
        private int reward_id;

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getReward_at() {
            return reward_at;
        }

        public void setReward_at(String reward_at) {
            this.reward_at = reward_at;
        }

        public int getReward_id() {
            return reward_id;
        }

        public void setReward_id(int reward_id) {
            this.reward_id = reward_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
