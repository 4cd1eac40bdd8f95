/*
 * Holds a user's membership usage figures and flattens them to and from a Parcel. The figures are
 * use and invite counts, a double game time, an end time string and two day counts, plus three
 * status flags: expired, super VIP and VIP. Its only constructor takes a Parcel, so in the shown
 * code instances come from CREATOR, which UserInfo reaches through readParcelable. writeToParcel
 * and the Parcel constructor both use the order useCount, inviteCount, gameTime, useEndTime,
 * useDayCount, useEndTimeDay, then the three flags.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserVipExpired implements Parcelable {

    private int useCount;

    private int inviteCount;

    /**
     * The only double field. It is written with writeDouble and must be read with readDouble,
     * taking eight bytes instead of the four used by the int fields around it.
     */
    private double gameTime;

    /**
     * The end time is kept as an unparsed string next to useEndTimeDay, and nothing here derives
     * one from the other.
     */
    private String useEndTime;

    private int useDayCount;

    private int useEndTimeDay;

    private boolean isExpired;

    private boolean isSuperVip;

    private boolean isVip;

    public double getGameTime() {
        return gameTime;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getUseDayCount() {
        return useDayCount;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public int getUseEndTimeDay() {
        return useEndTimeDay;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isSuperVip() {
        return isSuperVip;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setGameTime(double gameTime) {
        this.gameTime = gameTime;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUseDayCount(int useDayCount) {
        this.useDayCount = useDayCount;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseEndTimeDay(int useEndTimeDay) {
        this.useEndTimeDay = useEndTimeDay;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public static final Creator<UserVipExpired> CREATOR = new Creator<UserVipExpired>() {
        @Override
        public UserVipExpired createFromParcel(Parcel in) {
            return new UserVipExpired(in);
        }

        @Override
        public UserVipExpired[] newArray(int size) {
            return new UserVipExpired[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useCount);
        dest.writeInt(inviteCount);
        dest.writeDouble(gameTime);
        dest.writeString(useEndTime);
        dest.writeInt(useDayCount);
        dest.writeInt(useEndTimeDay);
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeByte((byte) (isSuperVip ? 1 : 0));
        // The three flags follow in the order expired, super VIP, VIP, each as one byte, 1 for
        // true and 0 for false.
        dest.writeByte((byte)(isVip?1:0));
    }

    public UserVipExpired(Parcel in) {
        useCount = in.readInt();
        inviteCount = in.readInt();
        gameTime = in.readDouble();
        useEndTime = in.readString();
        useDayCount = in.readInt();
        useEndTimeDay = in.readInt();
        isExpired = in.readByte() != 0;
        isSuperVip = in.readByte() != 0;
        // Any nonzero byte restores true, so bytes other than 1 also read as set.
        isVip = in.readByte() != 0;
    }
}
