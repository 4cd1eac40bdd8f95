package com.quavetro.platform.http.base;

/**
 * The envelope of every API result, filled by Gson from {code, msg, data}. Code 0 means success;
 * HttpExUtil reads the other codes (-1 system error, -4 login expired) and shows msg otherwise.
 */
public class DataBean<T> {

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
