package com.quavetro.rtc.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a status message (magic "conv"), filled by Gson.
 */
public class RtcStatusMessage {

    @SerializedName("UserID")
    private String userID;

    @SerializedName("RoundID")
    private int roundID;

    @SerializedName("Stage")
    private Stage stage;

    public String getUserID() {
        return userID;
    }

    public int getRoundID() {
        return roundID;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public String toString() {
        return "RtcStatusMessage{" +
                "userID='" + userID + '\'' +
                ", roundID=" + roundID +
                ", stage=" + stage +
                '}';
    }
}
