/*
 * Holds a payment's method type, order number and a JSON parameter block, and lets the first two
 * cross component boundaries as a Parcel. writeToParcel and the Parcel constructor must keep the
 * same order, payWayType then orderNo, because Parcel reads are positional.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

public class PaymentInfo implements Parcelable {

    private String payWayType;

    private String orderNo;

    /**
     * Kept only in memory. Neither writeToParcel nor the Parcel constructor touches this field, so
     * a copy rebuilt through CREATOR holds null here.
     */
    private JsonElement payParameter;

    public PaymentInfo(Parcel in) {
        payWayType = in.readString();
        orderNo = in.readString();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public JsonElement getPayParameter() {
        return payParameter;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayParameter(JsonElement payParameter) {
        this.payParameter = payParameter;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payWayType);
        dest.writeString(orderNo);
    }
}
