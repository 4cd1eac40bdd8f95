package com.quavetro.rtc.model;

/**
 * The envelope of an assistant API result, filled by Gson; data carries the payload.
 */
public class DataBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
