/*
 * Holds a set of temporary OSS request values as eight strings: a key id, a key secret, a security
 * token, a bucket, an endpoint, a signature, a region and a policy. They move between components
 * as a Parcelable. The only constructor reads from a Parcel, and its eight reads follow exactly
 * the order writeToParcel writes them.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * No field is validated. Any of the eight strings may be null, and a null stays null across a
 * parcel round trip.
 */
public class OSSConfig implements Parcelable {
    private String accessKeyId;//	OSS请求凭证 （临时）的AccessKeyID
    private String bucket;//	OSS请求凭证（临时）的Bucket
    private String endPoint;//	OSS请求凭证（临时）的端点
    private String accessKeySecret;//	OSS请求凭证 (临时）的AccessKeySecret
    private String securityToken;//	OSS请求凭证 (临时）的SecurityToken
    private String signature;//签名
    private String region;
    private String policy;

    /**
     * The read order must match writeToParcel: accessKeyId, bucket, endPoint, accessKeySecret,
     * securityToken, signature, region, policy. Every field is a string, so swapping two reads
     * raises no error; it silently exchanges their values, for example bucket and endPoint.
     */
    public OSSConfig(Parcel in) {
        accessKeyId = in.readString();
        bucket = in.readString();
        endPoint = in.readString();
        accessKeySecret = in.readString();
        securityToken = in.readString();
        signature = in.readString();
        region = in.readString();
        policy = in.readString();
    }

    public static final Creator<OSSConfig> CREATOR = new Creator<OSSConfig>() {
        @Override
        public OSSConfig createFromParcel(Parcel in) {
            return new OSSConfig(in);
        }

        @Override
        public OSSConfig[] newArray(int size) {
            return new OSSConfig[size];
        }
    };

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getPolicy() {
        return policy;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This write order defines the format, so a new field needs a matching read at the same
        // position in the constructor.
        dest.writeString(accessKeyId);
        dest.writeString(bucket);
        dest.writeString(endPoint);
        dest.writeString(accessKeySecret);
        dest.writeString(securityToken);
        dest.writeString(signature);
        dest.writeString(region);
        dest.writeString(policy);
    }
}
