/*
 * Records whether handle, mouse, keyboard and media input are supported, along with an int array
 * of values, and parcels them. writeToParcel writes the four flags as bytes in that order and then
 * the array. The Parcel constructor, called by CREATOR, reads them back in the same order, so the
 * two lists of steps must change together.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MapperSupportEvent implements Parcelable {

    private boolean supportHandle;
    private boolean supportMouse;
    private boolean supportKeyboard;
    private boolean supportMedia;
    private int[] values;

    public MapperSupportEvent() {
    }

    public int[] getValues() {
        return values;
    }

    public boolean isSupportHandle() {
        return supportHandle;
    }

    public boolean isSupportKeyboard() {
        return supportKeyboard;
    }

    public boolean isSupportMedia() {
        return supportMedia;
    }

    public boolean isSupportMouse() {
        return supportMouse;
    }

    public void setSupportHandle(boolean supportHandle) {
        this.supportHandle = supportHandle;
    }

    public void setSupportKeyboard(boolean supportKeyboard) {
        this.supportKeyboard = supportKeyboard;
    }

    public void setSupportMedia(boolean supportMedia) {
        this.supportMedia = supportMedia;
    }

    public void setSupportMouse(boolean supportMouse) {
        this.supportMouse = supportMouse;
    }

    /**
     * Stores the caller's array reference, not a copy.
     */
    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each flag goes out as a byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.supportHandle ? 1 : 0));
        dest.writeByte((byte) (this.supportMouse ? 1 : 0));
        dest.writeByte((byte) (this.supportKeyboard ? 1 : 0));
        dest.writeByte((byte) (this.supportMedia ? 1 : 0));
        // writeIntArray writes the length before the elements and writes a null array as -1, so
        // the reader can tell a null array from an empty one.
        dest.writeIntArray(this.values);
    }

    /**
     * Reads in writeToParcel's order: handle, mouse, keyboard, media, then the values array.
     */
    public MapperSupportEvent(Parcel in) {
        this.supportHandle = in.readByte() != 0;
        this.supportMouse = in.readByte() != 0;
        this.supportKeyboard = in.readByte() != 0;
        this.supportMedia = in.readByte() != 0;
        // createIntArray allocates a new array of the written length, so the rebuilt object does
        // not share the sender's array. It returns null when a null array was written.
        this.values = in.createIntArray();
    }

    /**
     * CREATOR passes the Parcel to the Parcel constructor, and newArray gives a typed array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<MapperSupportEvent> CREATOR = new Parcelable.Creator<MapperSupportEvent>() {
        @Override
        public MapperSupportEvent createFromParcel(Parcel source) {
            return new MapperSupportEvent(source);
        }

        @Override
        public MapperSupportEvent[] newArray(int size) {
            return new MapperSupportEvent[size];
        }
    };
}
