package com.bellaria.shanggame.shangegame.bean;

/**
 * Circle post list item; counts stay strings exactly as the server sends them.
 */
public class CircleListBean {
    /**
     * id : 3
     * title : 测试
     * post_abstrac : 测试
     * status : 0
     * read_num : 0
     * img_num : 1
     * tab : 新游
     * like_num : 0
     */

    public String id;
    public String account;
    public String head_img;
    public String nickname;
    public String title;
    public String post_abstrac;
    public String status;
    public String read_num;
    public String img_num;
    public String tab;
    /**
     * Defaults to "0" so a post whose JSON lacks like_num still shows a count.
     */
    public String like_num = "0";
    /**
     * Primitive int, so a missing is_like reads as 0.
     */
    public int is_like;
    public String[] img_list;
}
