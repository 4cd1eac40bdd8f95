/*
 * Holds one custom input definition of thirteen fields and parcels them flat: two longs (code and
 * endKey) and eleven ints such as coordinates and timing values. writeToParcel and the Parcel
 * constructor walk the fields in the same declared order, using writeLong and readLong for the two
 * long fields and int calls for the rest. Each call's type must match, because a long takes eight
 * bytes in the parcel and an int takes four, so a mismatch shifts every later read. toString lists
 * all fields in that same order.
 */
package com.quavetro.platform.event;

import android.os.Parcel;
import android.os.Parcelable;

public class DefineEvent implements Parcelable {

    /**
     * Stored as a long, so values above Integer.MAX_VALUE fit; the parcel calls for this field and
     * for endKey must stay the long variants.
     */
    private long code;
    private int type;
    private int touch;
    private long endKey;
    private int x;
    private int y;
    private int flag;
    private int interval;
    private int during;
    private int attribute;
    private int rang;
    private int sensitivity;
    private int opposite;

    public int getAttribute() {
        return attribute;
    }

    public long getCode() {
        return code;
    }

    public int getDuring() {
        return during;
    }

    public long getEndKey() {
        return endKey;
    }

    public int getFlag() {
        return flag;
    }

    public int getInterval() {
        return interval;
    }

    public int getOpposite() {
        return opposite;
    }

    public int getRang() {
        return rang;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getTouch() {
        return touch;
    }

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public void setEndKey(long endKey) {
        this.endKey = endKey;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOpposite(int opposite) {
        this.opposite = opposite;
    }

    public void setRang(int rang) {
        this.rang = rang;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTouch(int touch) {
        this.touch = touch;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Prints every field, including zero defaults, in the order they are parcelled.
     */
    @Override
    public String toString() {
        return "DefineEvent{" +
                "code=" + code +
                ", type=" + type +
                ", touch=" + touch +
                ", endKey=" + endKey +
                ", x=" + x +
                ", y=" + y +
                ", flag=" + flag +
                ", interval=" + interval +
                ", during=" + during +
                ", attribute=" + attribute +
                ", rang=" + rang +
                ", sensitivity=" + sensitivity +
                ", opposite=" + opposite +
                '}';
    }

    public static final Creator<DefineEvent> CREATOR = new Creator<DefineEvent>() {
        @Override
        public DefineEvent createFromParcel(Parcel in) {
            return new DefineEvent(in);
        }

        @Override
        public DefineEvent[] newArray(int size) {
            return new DefineEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is code, type, touch, endKey, x, y, flag, interval, during, attribute, rang,
        // sensitivity, opposite. A new field must go at the same position in both this method and
        // the Parcel constructor.
        dest.writeLong(code);
        dest.writeInt(type);
        dest.writeInt(touch);
        dest.writeLong(endKey);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(flag);
        dest.writeInt(interval);
        dest.writeInt(during);
        dest.writeInt(attribute);
        dest.writeInt(rang);
        dest.writeInt(sensitivity);
        dest.writeInt(opposite);
    }

    /**
     * All fields start at zero; unlike ActionEvent, this class has no nonzero defaults.
     */
    public DefineEvent() {
    }

    public DefineEvent(Parcel in) {
        // These reads mirror writeToParcel one for one, including readLong for code and endKey.
        code = in.readLong();
        type = in.readInt();
        touch = in.readInt();
        endKey = in.readLong();
        x = in.readInt();
        y = in.readInt();
        flag = in.readInt();
        interval = in.readInt();
        during = in.readInt();
        attribute = in.readInt();
        rang = in.readInt();
        sensitivity = in.readInt();
        opposite = in.readInt();
    }
}
