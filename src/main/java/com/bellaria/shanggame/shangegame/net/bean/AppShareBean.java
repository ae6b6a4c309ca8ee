package com.bellaria.shanggame.shangegame.net.bean;

/**
 * 对应share接口的信息
 */

public class AppShareBean {
    /**
     * The fields are public and set directly, with no getters or setters; any of them may be null.
     */
    public String url; //分享链接
    public String logo;//logo地址
    public String title;//标题
    public String desc;//内容描述
}
