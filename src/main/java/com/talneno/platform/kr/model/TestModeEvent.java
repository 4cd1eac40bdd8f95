/*
 * Holds one snapshot of controller input and moves it between Android components as a Parcelable:
 * a combined key value, both stick axes, both trigger values and a separate list of keys.
 * writeToParcel writes one long and six ints, and the Parcel constructor reads them back in the
 * same order. Changing the order on one side alone shifts every later value. The keys list is not
 * part of the parcel.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TestModeEvent implements Parcelable {
    /** 键值组合 **/
    private long keyValue;

    /** X轴值 **/
    private int leftRockerXValue;

    /** Y轴值 **/
    private int leftRockerYValue;

    /** X轴值 **/
    private int rightRockerXValue;

    /** Y轴值 **/
    private int rightRockerYValue;

    /** 左扳机 **/
    private int leftKeyLTwoValue;

    /** 右扳机 **/
    private int rightKeyRTwoValue;

    /**
     * Initialized here, so a new event and one rebuilt from a parcel both start with an empty list
     * rather than null. setKeys can still replace it with any list, including null.
     */
    private List<Long> keys = new ArrayList<>();

    public TestModeEvent() {}

    public long getKeyValue() {
        return keyValue;
    }

    public List<Long> getKeys() {
        return keys;
    }

    public int getLeftKeyLTwoValue() {
        return leftKeyLTwoValue;
    }

    public int getLeftRockerXValue() {
        return leftRockerXValue;
    }

    public int getLeftRockerYValue() {
        return leftRockerYValue;
    }

    public int getRightKeyRTwoValue() {
        return rightKeyRTwoValue;
    }

    public int getRightRockerXValue() {
        return rightRockerXValue;
    }

    public int getRightRockerYValue() {
        return rightRockerYValue;
    }

    public void setKeyValue(long keyValue) {
        this.keyValue = keyValue;
    }

    public void setKeys(List<Long> keys) {
        this.keys = keys;
    }

    public void setLeftKeyLTwoValue(int leftKeyLTwoValue) {
        this.leftKeyLTwoValue = leftKeyLTwoValue;
    }

    public void setLeftRockerXValue(int leftRockerXValue) {
        this.leftRockerXValue = leftRockerXValue;
    }

    public void setLeftRockerYValue(int leftRockerYValue) {
        this.leftRockerYValue = leftRockerYValue;
    }

    public void setRightKeyRTwoValue(int rightKeyRTwoValue) {
        this.rightKeyRTwoValue = rightKeyRTwoValue;
    }

    public void setRightRockerXValue(int rightRockerXValue) {
        this.rightRockerXValue = rightRockerXValue;
    }

    public void setRightRockerYValue(int rightRockerYValue) {
        this.rightRockerYValue = rightRockerYValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // keyValue goes first and as a long, so readers must call readLong before the six readInt
        // calls or every later field is misread.
        dest.writeLong(keyValue);
        dest.writeInt(leftRockerXValue);
        dest.writeInt(leftRockerYValue);
        dest.writeInt(rightRockerXValue);
        dest.writeInt(rightRockerYValue);
        dest.writeInt(leftKeyLTwoValue);
        dest.writeInt(rightKeyRTwoValue);
    }

    public static final Creator<TestModeEvent> CREATOR = new Creator<TestModeEvent>() {
        @Override
        public TestModeEvent createFromParcel(Parcel in) {
            return new TestModeEvent(in);
        }

        @Override
        public TestModeEvent[] newArray(int size) {
            return new TestModeEvent[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Because keys is never
     * written, an event copied through a parcel ends up with the empty list from the field
     * initializer, even if the source event had keys.
     */
    public TestModeEvent(Parcel in) {
        keyValue = in.readLong();
        leftRockerXValue = in.readInt();
        leftRockerYValue = in.readInt();
        rightRockerXValue = in.readInt();
        rightRockerYValue = in.readInt();
        leftKeyLTwoValue = in.readInt();
        rightKeyRTwoValue = in.readInt();
    }
}
