/*
 * Holds one post's comment page: totals in AllpostNum and a list of comments, each carrying its
 * replies in children.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class InvitationCommentBean {
    public Num AllpostNum;
    public List<Comment> list;

    public class Num {
        /**
         * like_num : 0.9
         * comment_num : 3
         * like_status : 1
         */

        public String like_num;
        public String comment_num;
        public int like_status;
    }

    /**
     * Top-level comment; level, rep_del, status and is_like are ints, so they read 0 when absent,
     * while counts stay text.
     */
    public class Comment {
        /**
         * id : 2
         * create_time : 2021-01-151815:21:49
         * is_delete : 0
         * comment_pid : 0
         * level : 1
         * comment_num : 1
         * rep_del : 0
         * status : 1
         * like_num : 0
         * is_like : 0
         */

        public String id;
        public String nickname;
        public String account;
        public String head_img;
        public String comment;
        public String create_time;
        public String is_delete;
        public String comment_pid;
        public int level;
        public String comment_num;
        public int rep_del;
        public int status;
        public String like_num;
        public int is_like;
        /**
         * Replies to this comment; null when not set.
         */
        public List<Children> children;
    }

    /**
     * Reply entry; unlike Comment it has no is_like, comment_num or children, so this model nests
     * replies only one level deep.
     */
    public class Children {
        /**
         * id : 5
         * comment : 回复第一条
         * create_time : 2021-01-18
         * comment_pid : 1
         * is_delete : 0
         * level : 1
         * lastname : 回复第一条
         * rep_del : 0
         * status : 1
         * like_num : 0
         */

        public String id;
        public String nickname;
        public String account;
        public String head_img;
        public String comment;
        public String create_time;
        public String comment_pid;
        public String is_delete;
        public int level;
        /**
         * A text field separate from comment; in the sample both hold the same words.
         */
        public String lastname;
        public int rep_del;
        public int status;
        public String like_num;

    }
}
