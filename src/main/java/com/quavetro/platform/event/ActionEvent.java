/*
 * Holds one input action as four ints (key code, event code, duration and interval) and moves it
 * between Android components as a Parcelable. Parcel reads are positional, so writeToParcel and
 * the Parcel constructor must keep the same field order. MacroEvent embeds lists of these and
 * rebuilds them through CREATOR.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavetro.platform.ui.base.BaseBean;

public class ActionEvent extends BaseBean implements Parcelable {

    private int keyCode;
    /**
     * The defaults of -1, 20 and 0 apply only to the no-arg constructor; the Parcel constructor
     * overwrites all four fields from the stream.
     */
    private int eventCode = -1;
    private int duration = 20;
    private int interval = 0;

    public int getDuration() {
        return duration;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getInterval() {
        return interval;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public static final Creator<ActionEvent> CREATOR = new Creator<ActionEvent>() {
        @Override
        public ActionEvent createFromParcel(Parcel in) {
            return new ActionEvent(in);
        }

        @Override
        public ActionEvent[] newArray(int size) {
            return new ActionEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order is the parcel layout (keyCode, eventCode, duration, interval), and the Parcel
        // constructor mirrors it read for read.
        dest.writeInt(keyCode);
        dest.writeInt(eventCode);
        dest.writeInt(duration);
        dest.writeInt(interval);
    }

    public ActionEvent() {
    }

    public ActionEvent(Parcel in) {
        keyCode = in.readInt();
        eventCode = in.readInt();
        duration = in.readInt();
        interval = in.readInt();
    }
}
