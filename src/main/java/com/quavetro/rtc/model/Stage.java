package com.quavetro.rtc.model;

import com.google.gson.annotations.SerializedName;

/**
 * The AI's state in a status message: 1 listening, 2 thinking, 3 speaking, 4 interrupted,
 * 5 answer finished.
 */
public class Stage {

    @SerializedName("Code")
    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Stage{" +
                "code=" + code +
                '}';
    }
}
