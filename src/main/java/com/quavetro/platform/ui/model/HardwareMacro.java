package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HardwareMacro implements Parcelable {
    private int id;
    private int type;
    private int isSupport;
    /**
     * Kept as its own value. This class does not compare it with the length of any array or of the
     * subActionKey list.
     */
    private int subActionCount;
    private int[] record;
    private int[] actionWay;
    private int aMacroTime;
    private int[] loopGapTime;
    private int[] subActionGapTime;
    private int[] subActionRunTime;
    private List<Adaptable> subActionKey;
    private List<Adaptable> triggerKey;
    private int version;

    /**
     * Four plain ints come first, then arrays and lists, each of which begins with its own length.
     * Reading one extra or one fewer int anywhere misaligns everything after it.
     */
    public HardwareMacro(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        isSupport = in.readInt();
        subActionCount = in.readInt();
        record = in.createIntArray();
        actionWay = in.createIntArray();
        aMacroTime = in.readInt();
        loopGapTime = in.createIntArray();
        subActionGapTime = in.createIntArray();
        subActionRunTime = in.createIntArray();
        // The two typed lists each carry their own length prefix. subActionKey must be read before
        // triggerKey, as they were written, and the two lists may differ in size.
        subActionKey = in.createTypedArrayList(Adaptable.CREATOR);
        triggerKey = in.createTypedArrayList(Adaptable.CREATOR);
        version = in.readInt();
    }

    /**
     * The framework looks up CREATOR by name. createFromParcel only delegates to the Parcel
     * constructor.
     */
    public static final Creator<HardwareMacro> CREATOR = new Creator<HardwareMacro>() {
        @Override
        public HardwareMacro createFromParcel(Parcel in) {
            return new HardwareMacro(in);
        }

        @Override
        public HardwareMacro[] newArray(int size) {
            return new HardwareMacro[size];
        }
    };

    public int[] getActionWay() {
        return actionWay;
    }

    public int getId() {
        return id;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public int[] getLoopGapTime() {
        return loopGapTime;
    }

    /**
     * Returns the live array. Edits made through it change what writeToParcel sends.
     */
    public int[] getRecord() {
        return record;
    }

    public int getSubActionCount() {
        return subActionCount;
    }

    public int[] getSubActionGapTime() {
        return subActionGapTime;
    }

    public List<Adaptable> getSubActionKey() {
        return subActionKey;
    }

    public int[] getSubActionRunTime() {
        return subActionRunTime;
    }

    public List<Adaptable> getTriggerKey() {
        return triggerKey;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public int getaMacroTime() {
        return aMacroTime;
    }

    public void setActionWay(int[] actionWay) {
        this.actionWay = actionWay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public void setLoopGapTime(int[] loopGapTime) {
        this.loopGapTime = loopGapTime;
    }

    public void setRecord(int[] record) {
        this.record = record;
    }

    public void setSubActionCount(int subActionCount) {
        this.subActionCount = subActionCount;
    }

    public void setSubActionGapTime(int[] subActionGapTime) {
        this.subActionGapTime = subActionGapTime;
    }

    public void setSubActionKey(List<Adaptable> subActionKey) {
        this.subActionKey = subActionKey;
    }

    public void setSubActionRunTime(int[] subActionRunTime) {
        this.subActionRunTime = subActionRunTime;
    }

    public void setTriggerKey(List<Adaptable> triggerKey) {
        this.triggerKey = triggerKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setaMacroTime(int aMacroTime) {
        this.aMacroTime = aMacroTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(isSupport);
        dest.writeInt(subActionCount);
        dest.writeIntArray(record);
        dest.writeIntArray(actionWay);
        dest.writeInt(aMacroTime);
        dest.writeIntArray(loopGapTime);
        dest.writeIntArray(subActionGapTime);
        dest.writeIntArray(subActionRunTime);
        dest.writeTypedList(subActionKey);
        dest.writeTypedList(triggerKey);
        dest.writeInt(version);
    }
}
