/*
 * Base for report responses decoded from raw bytes. Subclasses here override setData, call super
 * first, then build their event from fixed byte offsets. This class holds no data and writes
 * nothing to a Parcel.
 */
package com.talneno.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * description: 上报数据基类，子类通过 setData 解析原始字节
 */
public class EscalationRsp implements Parcelable {

    public EscalationRsp() {
    }

    public EscalationRsp(Parcel in) {
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EscalationRsp> CREATOR = new Creator<EscalationRsp>() {
        @Override
        public EscalationRsp createFromParcel(Parcel in) {
            return new EscalationRsp(in);
        }

        @Override
        public EscalationRsp[] newArray(int size) {
            return new EscalationRsp[size];
        }
    };

    /**
     * Does nothing here. It is the hook that subclasses override to decode a report, and the
     * overrides call it before reading their own bytes.
     */
    public void setData(byte[] data) {

    }
}
