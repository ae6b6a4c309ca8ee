/*
 * Groups small event classes as static nested types, so each can be created without an outer Event
 * instance. Each carries at most one public field, set by its constructor and readable or writable
 * directly. The classes with empty bodies carry only their type.
 */
package com.bellaria.shanggame.shangegame.event;

/**
 * 项目中的通用事件
 */

public class Event {
    //首页是否加载完毕
    public static class HomeLoadEnd {
    }

    //有新消息
    public static class MsgRedPiont {
        public MsgRedPiont(boolean visable) {
            this.visable = visable;
        }

        public boolean visable;

    }

    //登出
    public static class LoginOut {
        public LoginOut(String account) {
            this.account = account;
        }

        public String account;

    }

    //游戏详情评论刷新
    public static class GameDetailCommentRefresh {
        public GameDetailCommentRefresh(boolean all) {
            this.all = all;
        }

        public boolean all;

    }

    //登入
    public static class LoginIn {
        /**
         * Stays 1 when the no-argument constructor is used; the int constructor replaces it with
         * any value, including 0 or negatives.
         */
        public int sign = 1;

        public LoginIn() {
        }

        public LoginIn(int sign) {
            this.sign = sign;
        }
    }

    //我的里面的 签到成功刷新列表
    public static class RefreshSignList {

    }

    //返回到“我的”
    public static class BackToMeFragment {
    }

    //切换页面
    public static class PageEvent {
        public PageEvent(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int pageIndex;//页卡下标
    }


}
