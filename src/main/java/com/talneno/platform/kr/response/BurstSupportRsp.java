/*
 * Wraps one BurstSupportEvent describing burst support, set and read through an accessor pair.
 */
package com.talneno.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talneno.platform.kr.model.BurstSupportEvent;

/**
 * description: 连发支持响应数据
 */
public class BurstSupportRsp extends BaseRsp implements Parcelable {


    private BurstSupportEvent supportEvent;

    public BurstSupportRsp() {
    }

    public BurstSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(BurstSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }

    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing. A copy rebuilt
     * through CREATOR therefore has a null supportEvent.
     */
    public BurstSupportRsp(Parcel in) {
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparceling goes through this class's Parcel constructor and yields a
     * BurstSupportRsp, not a BaseRsp.
     */
    public static final Creator<BurstSupportRsp> CREATOR = new Creator<BurstSupportRsp>() {
        @Override
        public BurstSupportRsp createFromParcel(Parcel in) {
            return new BurstSupportRsp(in);
        }

        @Override
        public BurstSupportRsp[] newArray(int size) {
            return new BurstSupportRsp[size];
        }
    };
}
