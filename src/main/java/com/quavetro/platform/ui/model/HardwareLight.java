package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HardwareLight implements Parcelable {
    private int id;
    private String project;
    private int type;
    private int isSupport;
    private int[] speed;
    private int[] luminance;
    private int color;
    private String rgbColor;
    private List<StripLight> content;
    private int version;
    private String createDate;

    /**
     * Reads in writeToParcel's order. project is the second value here because it is the second
     * one written; swapping it with type would read a string where an int was stored.
     */
    public HardwareLight(Parcel in) {
        id = in.readInt();
        project = in.readString();
        type = in.readInt();
        isSupport = in.readInt();
        speed = in.createIntArray();
        luminance = in.createIntArray();
        color = in.readInt();
        rgbColor = in.readString();
        // readArrayList returns a raw list, so this assignment is unchecked. The class loader lets
        // the Parcel resolve the class named in each serialized element. A null list written by
        // writeList comes back as null.
        content = in.readArrayList(StripLight.class.getClassLoader());
        version = in.readInt();
        createDate = in.readString();
    }

    /**
     * The framework looks up CREATOR by name. createFromParcel only delegates to the Parcel
     * constructor.
     */
    public static final Creator<HardwareLight> CREATOR = new Creator<HardwareLight>() {
        @Override
        public HardwareLight createFromParcel(Parcel in) {
            return new HardwareLight(in);
        }

        @Override
        public HardwareLight[] newArray(int size) {
            return new HardwareLight[size];
        }
    };

    public int getColor() {
        return color;
    }

    /**
     * Returns the live list. Entries added or changed through it are what writeList later
     * serializes.
     */
    public List<StripLight> getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int[] getLuminance() {
        return luminance;
    }

    public String getProject() {
        return project;
    }

    public String getRgbColor() {
        return rgbColor;
    }

    public int[] getSpeed() {
        return speed;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(List<StripLight> content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setLuminance(int[] luminance) {
        this.luminance = luminance;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setRgbColor(String rgbColor) {
        this.rgbColor = rgbColor;
    }

    public void setSpeed(int[] speed) {
        this.speed = speed;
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
        dest.writeString(project);
        dest.writeInt(type);
        dest.writeInt(isSupport);
        dest.writeIntArray(speed);
        dest.writeIntArray(luminance);
        dest.writeInt(color);
        dest.writeString(rgbColor);
        // writeList writes the size and then each element through writeValue. A StripLight element
        // is written as a Serializable, so its whole object graph, including its data list, is
        // serialized on every call.
        dest.writeList(content);
        dest.writeInt(version);
        dest.writeString(createDate);
    }

    /**
     * One strip entry with its own list of StripValue items. It does not implement Parcelable, so
     * it cannot be passed to writeTypedList; as a Serializable it goes through writeList.
     */
    public static class StripLight implements Serializable {
        private int value;
        private int shape;
        private List<StripValue> data;
        private String label;
        private boolean switchValue;

        public List<StripValue> getData() {
            return data;
        }

        public String getLabel() {
            return label;
        }

        public int getShape() {
            return shape;
        }

        public int getValue() {
            return value;
        }

        public boolean isSwitchValue() {
            return switchValue;
        }

        public void setData(List<StripValue> data) {
            this.data = data;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setSwitchValue(boolean switchValue) {
            this.switchValue = switchValue;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Must stay Serializable because StripLight.data reaches it during serialization. Without
     * that, writeList would fail at runtime on any StripLight whose data list holds items.
     */
    public static class StripValue implements Serializable {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
