package com.quavetro.rtc.model;

/**
 * The user's assistant quota, as returned by robotUseInfo.
 */
public class VipUseInfo {

    // 剩余可用次数
    private int useCount;

    // 会员剩余天数
    private int useEndTimeDay;

    private boolean isSuperVip;

    public int getUseCount() {
        return useCount;
    }

    public int getUseEndTimeDay() {
        return useEndTimeDay;
    }

    public boolean isSuperVip() {
        return isSuperVip;
    }
}
