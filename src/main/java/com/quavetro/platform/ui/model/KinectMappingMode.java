/*
 * Pairs a key code and a flag with a name and a selection state. The fields are public, so callers
 * can read and write them without going through the accessors.
 */
package com.quavetro.platform.ui.model;

public class KinectMappingMode {
    public int flag;
    public int keyCode;
    public boolean select;
    public String name;

    /**
     * Takes keyCode before flag, the opposite of the field declaration order; select starts false.
     */
    public KinectMappingMode(int keyCode, int flag, String name) {
        this.keyCode = keyCode;
        this.flag = flag;
        this.name = name;
    }

    public KinectMappingMode() {
    }

    public int getFlag() {
        return flag;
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

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
