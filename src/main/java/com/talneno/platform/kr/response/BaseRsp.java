/*
 * Parcelable root for the plain response objects. It carries no state, so writeToParcel writes
 * nothing and the Parcel constructor reads nothing.
 */
package com.talneno.platform.kr.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * description: 返回数据基类
 */
public class BaseRsp implements Parcelable {

    public BaseRsp() {
    }

    public BaseRsp(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {

    }

    /**
     * Rebuilds a BaseRsp through the Parcel constructor. DeviceInfoRsp declares its own CREATOR so
     * that its strings are restored.
     */
    public static final Creator<BaseRsp> CREATOR = new Creator<BaseRsp>() {
        @Override
        public BaseRsp createFromParcel(Parcel parcel) {
            return new BaseRsp(parcel);
        }

        @Override
        public BaseRsp[] newArray(int i) {
            return new BaseRsp[i];
        }
    };
}
