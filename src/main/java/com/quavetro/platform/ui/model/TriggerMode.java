package com.quavetro.platform.ui.model;

/**
 * A trigger mode offered in the macro definition menu: its name, icon and whether it is chosen.
 */
public class TriggerMode {
    private String name;
    private int resId;
    private boolean select;

    public TriggerMode(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
