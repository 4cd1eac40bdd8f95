package com.quavetro.rtc.model;

/**
 * One entry of the "data" array of a subtitle message (magic "subv"), filled by Gson.
 */
public class SubtitleMsgData {

    private String userId;

    private String text;

    // 整句是否已识别完成
    private boolean definite;

    // 整段回答是否结束
    public boolean paragraph;

    private int roundId;

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public boolean isDefinite() {
        return definite;
    }

    public int getRoundId() {
        return roundId;
    }

    @Override
    public String toString() {
        return "SubtitleMsgData{" +
                "userId='" + userId + '\'' +
                ", text='" + text + '\'' +
                ", definite=" + definite +
                ", paragraph=" + paragraph +
                ", roundId=" + roundId +
                '}';
    }
}
