/*
 * Holds three message summaries, each with content, a read flag and time text; the three inner
 * classes have identical fields.
 */
package com.bellaria.shanggame.shangegame.bean;

public class MessageCenterBean {

    /**
     * post : {"content":"暂无内容","is_read":"0","str_time":""}
     * appointment : {"content":"暂无内容","is_read":"0","str_time":""}
     * pt : {"content":"暂无内容","is_read":"0","str_time":""}
     */

    public TZ post;
    public TX appointment;
    public GG pt;

    public class TX {
        /**
         * content : 暂无内容
         * is_read : 0
         * str_time :
         */

        public String content;
        /**
         * The read flag as text, with sample value 0.
         */
        public String is_read;
        public String str_time;
    }

    public class TZ {
        /**
         * content : 暂无内容
         * is_read : 0
         * str_time :
         */

        public String content;
        public String is_read;
        public String str_time;
    }

    public class GG {
        /**
         * content : 暂无内容
         * is_read : 0
         * str_time :
         */

        public String content;
        public String is_read;
        public String str_time;
    }
}
