/*
 * Bundles a key code, cycle settings, a position, a type and a list of MacroEvent entries, and
 * parcels the whole tree, since each MacroEvent in turn writes its own ActionEvent list. The write
 * order is keyCode, cycle, cycleTime, list, position, type, and it must match the Parcel
 * constructor exactly. The list sits in the middle, so any shift would misalign every later int.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConfigEvent implements Parcelable {

    /**
     * Starts at -1 only for the no-arg constructor; the other ints start at zero and the list
     * starts empty.
     */
    private int keyCode = -1;
    private int cycle;
    private int cycleTime;
    private List<MacroEvent> eventList = new ArrayList<>();
    private int position;
    private int type;

    public int getCycle() {
        return cycle;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds to it changes this event.
     */
    public List<MacroEvent> getEventList() {
        return eventList;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public void setEventList(List<MacroEvent> eventList) {
        this.eventList = eventList;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static final Creator<ConfigEvent> CREATOR = new Creator<ConfigEvent>() {
        @Override
        public ConfigEvent createFromParcel(Parcel in) {
            return new ConfigEvent(in);
        }

        @Override
        public ConfigEvent[] newArray(int size) {
            return new ConfigEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(keyCode);
        dest.writeInt(cycle);
        dest.writeInt(cycleTime);
        dest.writeTypedList(eventList);
        dest.writeInt(position);
        dest.writeInt(type);
    }

    public ConfigEvent() {
    }

    public ConfigEvent(Parcel in) {
        keyCode = in.readInt();
        cycle = in.readInt();
        cycleTime = in.readInt();
        // createTypedArrayList rebuilds each entry through MacroEvent.CREATOR. A null list written
        // by writeTypedList comes back as null, replacing the empty default.
        eventList = in.createTypedArrayList(MacroEvent.CREATOR);
        position = in.readInt();
        type = in.readInt();
    }
}
