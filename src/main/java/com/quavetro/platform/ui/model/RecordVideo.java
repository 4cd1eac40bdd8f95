/*
 * Represents one selectable recording option with its checked state: a title with an optional
 * hint, or a frame rate and size. Three constructors fill different subsets of fields and leave
 * the rest at Java defaults, a null hint and zero fps and size. The Parcel constructor restores
 * all six fields in the order writeToParcel writes them: id, title, hint, fps, size, check.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecordVideo implements Parcelable {

    private int id;

    private String title;

    private String hint;

    private int fps;

    private int size;

    private boolean check;

    /**
     * Sets only id, title and check, so hint stays null and fps and size stay 0.
     */
    public RecordVideo(int id, String title, boolean check) {
        this.title = title;
        this.check = check;
        this.id = id;
    }

    public int getFps() {
        return fps;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getHint() {
        return hint;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }


    /**
     * For entries that carry a hint; fps and size stay 0.
     */
    public RecordVideo(int id, String title, String hint, boolean check) {
        this.title = title;
        this.id = id;
        this.hint = hint;
        this.check = check;
    }

    /**
     * For entries that carry a frame rate and size. hint stays null, and writeString and
     * readString carry that null through a parcel unchanged.
     */
    public RecordVideo(int id, String title, int fps, int size, boolean check) {
        this.id = id;
        this.title = title;
        this.fps = fps;
        this.size = size;
        this.check = check;
    }

    public RecordVideo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        hint = in.readString();
        fps = in.readInt();
        size = in.readInt();
        check = in.readByte() != 0;
    }

    public static final Creator<RecordVideo> CREATOR = new Creator<RecordVideo>() {
        @Override
        public RecordVideo createFromParcel(Parcel in) {
            return new RecordVideo(in);
        }

        @Override
        public RecordVideo[] newArray(int size) {
            return new RecordVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeInt(fps);
        dest.writeInt(size);
        // check goes last as a byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
