/*
 * Describes one macro: a key code, an image int, a key value and an ordered list of ActionEvent
 * steps. It is parcelled as three ints followed by the typed list. ConfigEvent nests lists of
 * these, so a parcel write recurses from ConfigEvent through MacroEvent down to each ActionEvent.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavetro.platform.ui.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MacroEvent extends BaseBean implements Parcelable {

    private int keyCode;
    private int imageInt;
    private int keyValue;
    /**
     * Starts empty for the no-arg constructor. getKeyEvents returns this same list, so edits made
     * through it change the macro directly.
     */
    private List<ActionEvent> keyEvents = new ArrayList<>();

    public int getImageInt() {
        return imageInt;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public List<ActionEvent> getKeyEvents() {
        return keyEvents;
    }

    public int getKeyValue() {
        return keyValue;
    }

    public void setImageInt(int imageInt) {
        this.imageInt = imageInt;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyEvents(List<ActionEvent> keyEvents) {
        this.keyEvents = keyEvents;
    }

    public void setKeyValue(int keyValue) {
        this.keyValue = keyValue;
    }

    public static final Creator<MacroEvent> CREATOR = new Creator<MacroEvent>() {
        @Override
        public MacroEvent createFromParcel(Parcel in) {
            return new MacroEvent(in);
        }

        @Override
        public MacroEvent[] newArray(int size) {
            return new MacroEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keyCode);
        dest.writeInt(imageInt);
        dest.writeInt(keyValue);
        dest.writeTypedList(keyEvents);
    }

    public MacroEvent() {
    }

    public MacroEvent(Parcel in) {
        keyCode = in.readInt();
        imageInt = in.readInt();
        keyValue = in.readInt();
        // Rebuilds each step through ActionEvent.CREATOR; reading the list last matches
        // writeTypedList being the last write.
        keyEvents = in.createTypedArrayList(ActionEvent.CREATOR);
    }
}
