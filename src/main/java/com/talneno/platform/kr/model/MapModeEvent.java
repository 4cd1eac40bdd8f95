/*
 * Maps one long key code to a list of long keys and parcels both: first the key code as a long,
 * then the list through writeList.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MapModeEvent implements Parcelable {
    private long keyCode;
    /**
     * Starts as an empty list because the Parcel constructor reads into this field. Field
     * initializers run before a constructor body, so the list already exists when readList fills
     * it.
     */
    private List<Long> keys = new ArrayList<>();

    public MapModeEvent() {
    }

    public long getKeyCode() {
        return keyCode;
    }

    public List<Long> getKeys() {
        return keys;
    }

    public void setKeyCode(long keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeys(List<Long> keys) {
        this.keys = keys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.keyCode);
        // writeList writes the size and then each element tagged with its type. readList decodes
        // them using the class loader the constructor passes.
        dest.writeList(this.keys);
    }

    /**
     * Keeps the given list itself in place of the initial empty one, so caller and object share
     * it.
     */
    public MapModeEvent(long keyCode, List<Long> keys) {
        this.keyCode = keyCode;
        this.keys = keys;
    }

    public MapModeEvent(Parcel in) {
        this.keyCode = in.readLong();
        // readList appends into the list already held, which here is the fresh empty one. The
        // rebuilt list therefore holds just the parceled keys.
        in.readList(this.keys, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapModeEvent> CREATOR = new Parcelable.Creator<MapModeEvent>() {
        @Override
        public MapModeEvent createFromParcel(Parcel source) {
            return new MapModeEvent(source);
        }

        @Override
        public MapModeEvent[] newArray(int size) {
            return new MapModeEvent[size];
        }
    };
}
