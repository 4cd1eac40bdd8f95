/*
 * Holds four counters (nice, reply, post and collection counts) and parcels them as four ints in
 * that order. Instances are built only from a Parcel; the setters then adjust single counts
 * without bounds checks.
 */
package com.quavetro.platform.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HtmlStatistics implements Parcelable {

    private int niceCount;
    private int replyCount;

    private int postCount;
    private int collectionCount;

    /**
     * Reads must match writeToParcel's order exactly. All four values are ints, so a mismatch
     * would not throw but would mislabel counts: reading postCount before replyCount would show
     * the reply total as the post total.
     */
    public HtmlStatistics(Parcel in) {
        this.niceCount = in.readInt();
        this.replyCount = in.readInt();
        this.postCount = in.readInt();
        this.collectionCount = in.readInt();
    }

    /**
     * Android uses this CREATOR to unparcel HtmlStatistics objects; it forwards to the Parcel
     * constructor.
     */
    public static final Creator<HtmlStatistics> CREATOR = new Creator<HtmlStatistics>() {
        @Override
        public HtmlStatistics createFromParcel(Parcel in) {
            return new HtmlStatistics(in);
        }

        @Override
        public HtmlStatistics[] newArray(int size) {
            return new HtmlStatistics[size];
        }
    };

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getNiceCount() {
        return niceCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setNiceCount(int niceCount) {
        this.niceCount = niceCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(niceCount);
        dest.writeInt(replyCount);
        dest.writeInt(postCount);
        dest.writeInt(collectionCount);
    }
}
