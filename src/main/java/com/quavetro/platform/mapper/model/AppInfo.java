/*
 * Parcelable holder that pairs an Android ApplicationInfo with a checked flag, so an app entry and
 * its selection state travel through a Parcel together. The flag is written as one byte and the
 * ApplicationInfo as a nested parcelable, and the Parcel constructor reads them back in that same
 * order.
 */
package com.quavetro.platform.mapper.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quavetro.platform.ui.base.BaseBean;

public class AppInfo extends BaseBean implements Parcelable {

    private ApplicationInfo info;
    private boolean isCheck;

    public ApplicationInfo getInfo() {
        return info;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInfo(ApplicationInfo info) {
        this.info = info;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false; on read any nonzero byte
        // counts as true.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeParcelable(this.info, flags);
    }

    public AppInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, flag first, then ApplicationInfo; swapping
     * them would misread the stream. The ApplicationInfo class loader is passed so the nested
     * parcelable can be rebuilt.
     */
    public AppInfo(Parcel in) {
        this.isCheck = in.readByte() != 0;
        this.info = in.readParcelable(ApplicationInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
