/*
 * Holds one comment with its author, counts and like state, plus a list of second-level replies
 * whose fields mostly mirror the parent's.
 */
package com.bellaria.shanggame.shangegame.bean;

import java.util.List;

public class CommentDetailBean {

    /**
     * id : 9
     * create_time : 2020-04-02
     * post_id : 32
     * is_delete : 0
     * comment_pid : 0
     * comment_num : 0
     * like_num : 1.10
     * is_like : 1
     */

    public String id;
    public String nickname;
    public String account;
    public String head_img;
    public String comment;
    public String create_time;
    public String post_id;
    public String is_delete;
    public String comment_pid;
    public String comment_num;
    /**
     * Kept as text because the sample value 1.10 has a fractional part, unlike the integer
     * is_like.
     */
    public String like_num;
    public int is_like;
    public int page_num;
    public int rep_del;
    public List<SecondComment> sec_comment;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * CommentDetailBean, and direct construction needs outer.new SecondComment().
     */
    public class SecondComment {

        public String id;
        public String nickname;
        public String account;
        public String head_img;
        public String comment;
        public String create_time;
        public String is_delete;
        public String comment_pid;
        public String lastname;
        public String level;
        public String comment_num;
        public String rep_del;
        public String status;
        public String like_num;
        public int is_like;
    }
}
