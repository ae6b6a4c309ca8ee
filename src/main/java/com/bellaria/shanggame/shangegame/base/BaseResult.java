/*
 * Generic envelope that Gson fills from every response; it has getters only, and data takes the
 * type each API method declares for T.
 */
package com.bellaria.shanggame.shangegame.base;

/**
 * 接口返回的统一格式 {"code":200,"msg":"...","data":...}
 * code 200 为成功, 1032 为登录失效.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
