/*
 * Holds phone-binding result fields as public Strings and implements Serializable, so Java
 * serialization can write it whole.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import java.io.Serializable;

/**
 * 手机号绑定信息返回
 */

public class BindPhoneBean implements Serializable {

    public String token;//没点绑定就是token，绑定成功就是绑定成功后返回的token，就也是以后唯一能用到的token
    public String phone;//绑定的手机号
    public String account;//账号
    public String nickName;//昵称
}
