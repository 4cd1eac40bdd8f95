/*
 * Maps one source key to a mapped key under a mapping type, all three held as ints, and parcels
 * them in original, mapping, type order.
 */
package com.talneno.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * MACRO
 * */
public class MacroMapping implements Parcelable {

    /**
     * original : 0
     * mapping : 0
     * type : 0
     */
    //枚举值 : MacroFunctionKeyType
    private int original;
    //枚举值: MacroStreamKey
    private int mapping;
    //枚举值:MacroKeyMappingType
    private int type;

    public MacroMapping(){}

    public int getMapping() {
        return mapping;
    }

    public int getOriginal() {
        return original;
    }

    public int getType() {
        return type;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Values are written without tags, so the reader tells them apart only by position.
        dest.writeInt(this.original);
        dest.writeInt(this.mapping);
        dest.writeInt(this.type);
    }

    /**
     * Out-of-order reads would not fail; they would silently swap values, so original 5 and
     * mapping 9 read the other way round would become 9 and 5.
     */
    public MacroMapping(Parcel in) {
        this.original = in.readInt();
        this.mapping = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Lets Parcel create MacroMapping objects and arrays of them.
     */
    public static final Creator<MacroMapping> CREATOR = new Creator<MacroMapping>() {
        @Override
        public MacroMapping createFromParcel(Parcel source) {
            return new MacroMapping(source);
        }

        @Override
        public MacroMapping[] newArray(int size) {
            return new MacroMapping[size];
        }
    };
}
