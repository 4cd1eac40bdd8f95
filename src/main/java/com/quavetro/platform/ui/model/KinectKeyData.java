package com.quavetro.platform.ui.model;

/**
 * A key that motion (Kinect) control can be bound to. Not Parcelable. Like KinectMappingMode,
 * the fields are public and also have getters and setters, so both paths change the same state.
 * enable starts true; select starts false.
 */
public class KinectKeyData {
    public int keyCode;
    public String name;
    public boolean select;
    public boolean enable = true;

    public KinectKeyData(int keyCode, String name) {
        this.keyCode = keyCode;
        this.name = name;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
