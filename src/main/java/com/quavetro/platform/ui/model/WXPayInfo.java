/*
 * Carries the seven string fields of a payment request (app id, partner id, prepay id, package
 * value, nonce string, timestamp and signature) and flattens them to and from a Parcel. The only
 * constructor reads a Parcel, so in the shown code instances come from CREATOR, and setters change
 * fields afterward. writeToParcel and the Parcel constructor keep the same order. Because every
 * field is a string, a misordered pair would not fail; it would swap values without any error.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WXPayInfo implements Parcelable {

    private String appId;

    private String partnerId;

    private String prepayId;

    private String packageValue;

    private String nonceStr;

    /**
     * The timestamp is a string rather than a number, so it passes through the parcel exactly as
     * given, including null.
     */
    private String timeStamp;

    /**
     * Written and read last. Nothing here computes the signature or checks it against the other
     * fields.
     */
    private String signature;

    public WXPayInfo(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        signature = in.readString();
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public static final Creator<WXPayInfo> CREATOR = new Creator<WXPayInfo>() {
        @Override
        public WXPayInfo createFromParcel(Parcel in) {
            return new WXPayInfo(in);
        }

        @Override
        public WXPayInfo[] newArray(int size) {
            return new WXPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(signature);
    }
}
