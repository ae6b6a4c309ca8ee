/*
 * Holds one comment written by the current user. Callers branch on type to choose between game_id
 * and url, and read grade and comment for the body of the comment.
 */
package com.bellaria.shanggame.shangegame.net.bean;

/**
 * Comment of the current user; type "1" is on a game (game_id), any other type on an article
 * (url).
 */
public class MyCommentBean {

    private String id;
    /**
     * Kept as a String, so it has to be compared with "1" as text; an Integer 1 passed to equals
     * would not match.
     */
    private String type;
    private String game_id;
    private String url;
    private String head_img;
    private String create_time;
    /**
     * grade is text; turning it into a number or a star rating is left to the caller.
     */
    private String grade;
    private String comment;
    private String cover;
    private String title;
    private String desc;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getUrl() {
        return url;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getComment() {
        return comment;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
