/*
 * Holds one rocker configuration as a Parcelable: a name, a sensitivity, a death value, min and
 * max bounds for the left and right sides, and four exchange flags, one per axis. The parcel
 * layout puts death last even though the field is declared first, and both methods follow that
 * same order. No setter checks any range, so nothing stops a min from exceeding its max.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MacroRockerLinear implements Parcelable {
    /**
     * death and sensitivity start at 0 with the no-argument constructor, unlike the bounds below.
     */
    private int death;
    /**
     * With the no-argument constructor both sides start at min 10 and max 80. The parcel
     * constructor overwrites these values with whatever was written.
     */
    private int leftMin = 10;
    private int leftMax = 80;
    private int rightMin = 10;
    private int rightMax = 80;
    private boolean exchangeLx;//左摇杆的x轴变换
    private boolean exchangeLy;//左摇杆的y轴变换
    private boolean exchangeRx;//右摇杆的x轴变换
    private boolean exchangeRy;//右摇杆的y轴变换
    private String name;//摇杆配置的名字
    private int sensitivity;//摇杆配置的灵敏度

    public MacroRockerLinear() {
    }

    /**
     * The read order is four bounds, four flag bytes, name, sensitivity, and then death. If death
     * were read first, it would take the written leftMin, which is 10 for a default object, and
     * every later field would slip one position.
     */
    public MacroRockerLinear(Parcel in) {
        leftMin = in.readInt();
        leftMax = in.readInt();
        rightMin = in.readInt();
        rightMax = in.readInt();
        // Each flag is one byte, and any nonzero value reads as true.
        exchangeLx = in.readByte() != 0;
        exchangeLy = in.readByte() != 0;
        exchangeRx = in.readByte() != 0;
        exchangeRy = in.readByte() != 0;
        name = in.readString();
        sensitivity = in.readInt();
        death = in.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The bounds are written as left min, left max, right min, right max, matching the four
        // reads that open the parcel constructor.
        dest.writeInt(leftMin);
        dest.writeInt(leftMax);
        dest.writeInt(rightMin);
        dest.writeInt(rightMax);
        dest.writeByte((byte) (exchangeLx ? 1 : 0));
        dest.writeByte((byte) (exchangeLy ? 1 : 0));
        dest.writeByte((byte) (exchangeRx ? 1 : 0));
        dest.writeByte((byte) (exchangeRy ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(sensitivity);
        // death is written last to match the parcel constructor, so moving it here means moving
        // its read there too.
        dest.writeInt(death);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroRockerLinear> CREATOR = new Creator<MacroRockerLinear>() {
        @Override
        public MacroRockerLinear createFromParcel(Parcel in) {
            return new MacroRockerLinear(in);
        }

        @Override
        public MacroRockerLinear[] newArray(int size) {
            return new MacroRockerLinear[size];
        }
    };

    public int getDeath() {
        return death;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public int getLeftMin() {
        return leftMin;
    }

    public String getName() {
        return name;
    }

    public int getRightMax() {
        return rightMax;
    }

    public int getRightMin() {
        return rightMin;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public void setDeath(int death) {
        this.death = death;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }

    /**
     * The value is stored as given, with no check that keeps leftMax above leftMin or inside any
     * range.
     */
    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
