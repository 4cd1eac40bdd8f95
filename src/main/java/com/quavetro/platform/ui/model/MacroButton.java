package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talneno.platform.kr.model.BurstSupportEvent;
import com.talneno.platform.kr.model.HandleTime;
import com.talneno.platform.kr.model.MacroLightEvent;
import com.talneno.platform.kr.model.MacroLightEvent2;

import java.util.List;

/**
 * Bundles a button's macro settings: a list of ButtonSupport entries, an array of supported macro
 * keys, a MacroMapperEvent, a MacroLightEvent2, a HandleTime and a BurstSupportEvent.
 * writeToParcel and the Parcel constructor exchange the list, the key array, the mapper event, the
 * light event and the handle time, in that order. Each nested object is written with
 * writeParcelable, so its class name travels with it. Outside parcelling, the setters replace
 * references directly without copying.
 */
public class MacroButton implements Parcelable {

    private List<ButtonSupport> supportMacroList;

    private int[] supportMacroKeys;

    private MacroMapperEvent macroMapperEvent;

    private MacroLightEvent2 macroLightEvent;

    private HandleTime handleTime;

    private BurstSupportEvent supportBurstEvent;

    public MacroButton() {
    }

    public HandleTime getHandleTime() {
        return handleTime;
    }

    public MacroLightEvent2 getMacroLightEvent() {
        return macroLightEvent;
    }

    public MacroMapperEvent getMacroMapperEvent() {
        return macroMapperEvent;
    }

    public BurstSupportEvent getSupportBurstEvent() {
        return supportBurstEvent;
    }

    public int[] getSupportMacroKeys() {
        return supportMacroKeys;
    }

    public List<ButtonSupport> getSupportMacroList() {
        return supportMacroList;
    }

    public void setHandleTime(HandleTime handleTime) {
        this.handleTime = handleTime;
    }

    public void setMacroLightEvent(MacroLightEvent2 macroLightEvent) {
        this.macroLightEvent = macroLightEvent;
    }

    public void setMacroMapperEvent(MacroMapperEvent macroMapperEvent) {
        this.macroMapperEvent = macroMapperEvent;
    }

    public void setSupportBurstEvent(BurstSupportEvent supportBurstEvent) {
        this.supportBurstEvent = supportBurstEvent;
    }

    public void setSupportMacroKeys(int[] supportMacroKeys) {
        this.supportMacroKeys = supportMacroKeys;
    }

    public void setSupportMacroList(List<ButtonSupport> supportMacroList) {
        this.supportMacroList = supportMacroList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each ButtonSupport without its class name, so the reader must
        // supply ButtonSupport.CREATOR, as the Parcel constructor does.
        dest.writeTypedList(this.supportMacroList);
        dest.writeIntArray(this.supportMacroKeys);
        // writeParcelable stores the object's class name before its data so that readParcelable
        // can find the matching Creator. A null field is written as a null name and read back as
        // null.
        dest.writeParcelable(this.macroMapperEvent, flags);
        dest.writeParcelable(this.macroLightEvent, flags);
        dest.writeParcelable(this.handleTime, flags);
    }

    /**
     * Reads follow the write order exactly: list, key array, mapper event, light event, handle
     * time. Each readParcelable is given a class loader to resolve the recorded class name.
     */
    public MacroButton(Parcel in) {
        this.supportMacroList = in.createTypedArrayList(ButtonSupport.CREATOR);
        this.supportMacroKeys = in.createIntArray();
        this.macroMapperEvent = in.readParcelable(MacroMapperEvent.class.getClassLoader());
        this.macroLightEvent = in.readParcelable(MacroLightEvent.class.getClassLoader());
        this.handleTime = in.readParcelable(HandleTime.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR to unparcel MacroButton objects; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<MacroButton> CREATOR = new Creator<MacroButton>() {
        @Override
        public MacroButton createFromParcel(Parcel source) {
            return new MacroButton(source);
        }

        @Override
        public MacroButton[] newArray(int size) {
            return new MacroButton[size];
        }
    };
}
