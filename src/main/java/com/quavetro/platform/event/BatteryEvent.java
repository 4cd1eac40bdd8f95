/*
 * Carries a battery level and a charging flag as a Parcelable. They are written as an int followed
 * by a single byte, and the Parcel constructor reads them back in that same order.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BatteryEvent implements Parcelable {
    private int batteryLevel;
    private boolean charging;

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public BatteryEvent(Parcel in) {
        batteryLevel = in.readInt();
        // Any nonzero byte reads as charging; writeToParcel only emits 1 or 0, so the flag
        // survives a round trip unchanged.
        charging = in.readByte() != 0;
    }

    public static final Creator<BatteryEvent> CREATOR = new Creator<BatteryEvent>() {
        @Override
        public BatteryEvent createFromParcel(Parcel in) {
            return new BatteryEvent(in);
        }

        @Override
        public BatteryEvent[] newArray(int size) {
            return new BatteryEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(batteryLevel);
        dest.writeByte((byte) (charging ? 1 : 0));
    }

    public BatteryEvent() {
    }
}
