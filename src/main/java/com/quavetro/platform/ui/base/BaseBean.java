package com.quavetro.platform.ui.base;

/**
 * Common base of the beans and events that carry a type. For the Room entity Equipment the field is
 * the `type` column; Parcelable subclasses do not write it to their Parcel.
 */
public class BaseBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
