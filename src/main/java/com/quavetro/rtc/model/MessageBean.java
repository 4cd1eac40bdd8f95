package com.quavetro.rtc.model;

/**
 * One row of the chat list. from: 1 the user's question, 2 the AI's answer, 3 the network error
 * row. An answer arrives in pieces that RtcManager appends to message, so it starts empty.
 */
public class MessageBean {

    private int from;

    private String message = "";

    private boolean status;

    private String userId;

    private int roundId;

    private boolean thinking;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public boolean isThinking() {
        return thinking;
    }

    public void setThinking(boolean thinking) {
        this.thinking = thinking;
    }
}
