/*
 * Holds five integer battery readings and moves them through Android parcels. Each field is
 * written and read as an int in one fixed order, shown then charging then charging-shown then raw
 * then low. All five have plain getters and setters with no range checks.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ElectricEvent implements Parcelable {
    public static final Parcelable.Creator<ElectricEvent> CREATOR = new Parcelable.Creator<ElectricEvent>() {
        @Override // android.os.Parcelable.Creator
        public ElectricEvent createFromParcel(Parcel parcel) {
            return new ElectricEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ElectricEvent[] newArray(int size) {
            return new ElectricEvent[size];
        }
    };
    /**
     * Stored as an int rather than a boolean, so any value the sender sets is carried through as
     * it is.
     */
    private int charging;
    private int chargingShowElectricity;
    private int electricity;
    private int lowElectricity;
    private int showElectricity;

    /**
     * All fields default to 0 when this constructor is used.
     */
    public ElectricEvent() {}

    public int getCharging() {
        return this.charging;
    }

    public int getChargingShowElectricity() {
        return this.chargingShowElectricity;
    }

    public int getElectricity() {
        return this.electricity;
    }

    public int getLowElectricity() {
        return this.lowElectricity;
    }

    public int getShowElectricity() {
        return this.showElectricity;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setChargingShowElectricity(int chargingShowElectricity) {
        this.chargingShowElectricity = chargingShowElectricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setLowElectricity(int lowElectricity) {
        this.lowElectricity = lowElectricity;
    }

    public void setShowElectricity(int showElectricity) {
        this.showElectricity = showElectricity;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The write order here is the contract with the Parcel constructor. Inserting a new field
        // in the middle on only one side shifts every later value.
        parcel.writeInt(this.showElectricity);
        parcel.writeInt(this.charging);
        parcel.writeInt(this.chargingShowElectricity);
        parcel.writeInt(this.electricity);
        parcel.writeInt(this.lowElectricity);
    }

    public ElectricEvent(Parcel parcel) {
        // Mirrors writeToParcel field by field. For example, the third int read becomes
        // chargingShowElectricity because it was the third one written.
        this.showElectricity = parcel.readInt();
        this.charging = parcel.readInt();
        this.chargingShowElectricity = parcel.readInt();
        this.electricity = parcel.readInt();
        this.lowElectricity = parcel.readInt();
    }
}
