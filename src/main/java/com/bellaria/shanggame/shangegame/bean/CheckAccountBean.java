package com.bellaria.shanggame.shangegame.bean;

/**
 * is_open is kept as a string; the comment lists 0, 1 and 2.
 */
public class CheckAccountBean {

    /**
     * 0 检测中  1启用 2 关闭
     */
    public String is_open;
}
