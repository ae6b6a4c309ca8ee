/*
 * Holds one page of a game's comments: the average score as text and a list of entries. Each entry
 * is a MultiItemEntity, so a multi-type list adapter can pick its layout from getItemType. Entries
 * are read-only except for the like count, the dislike count and the vote status, which have
 * setters so a vote can update its row in place.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Comments of a game with the game's average score.
 */
public class GameDetailComment {

    /**
     * Kept as a String; any parsing into a number is left to the caller.
     */
    private String score;
    private List<ListBean> list;

    public String getScore() {
        return score;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * itemType 0 is a comment and 2 a reply (lastname is the name it answers). status is the
     * user's vote: 0 none, 1 liked, 2 disliked.
     */
    public static class ListBean implements MultiItemEntity {

        /**
         * Read only through getItemType and has no setter, so an entry's type is fixed once the
         * object is filled.
         */
        private int itemType;
        private String id;
        private String account;
        private String nickname;
        private String head_img;
        private String comment;
        private String score;
        private String create_time;
        /**
         * Both counts are Strings, so a vote that changes them must parse the text, adjust it and
         * write it back through the setters.
         */
        private String like_num;
        private String hate_num;
        private int status;
        /**
         * Public and without an accessor, unlike every other field in this class; only reply
         * entries use it.
         */
        public String lastname;

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getComment() {
            return comment;
        }

        public String getScore() {
            return score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getHate_num() {
            return hate_num;
        }

        public void setHate_num(String hate_num) {
            this.hate_num = hate_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
