/*
 * Holds an id and three openid strings, one per binding field.
 */
package com.bellaria.shanggame.shangegame.bean;

public class BindListBean {

    /**
     * id : 2
     * qq_openid :
     */

    public String id;
    public String openid;
    public String wb_openid;
    public String qq_openid;
}
