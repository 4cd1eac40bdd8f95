package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HardwareKey implements Parcelable {
    private int id;
    private int type;
    private int layout;
    private List<Adaptable> content;
    private int version;

    public HardwareKey(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        layout = in.readInt();
        // Elements are rebuilt with Adaptable.CREATOR because writeTypedList leaves out class
        // names. A null list comes back as null, and an empty list comes back as an empty
        // ArrayList.
        content = in.createTypedArrayList(Adaptable.CREATOR);
        version = in.readInt();
    }

    public static final Creator<HardwareKey> CREATOR = new Creator<HardwareKey>() {
        @Override
        public HardwareKey createFromParcel(Parcel in) {
            return new HardwareKey(in);
        }

        @Override
        public HardwareKey[] newArray(int size) {
            return new HardwareKey[size];
        }
    };

    /**
     * Returns the live list, so changes made by a caller show up in later writeToParcel output.
     */
    public List<Adaptable> getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getLayout() {
        return layout;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setContent(List<Adaptable> content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(layout);
        dest.writeTypedList(content);
        dest.writeInt(version);
    }
}
