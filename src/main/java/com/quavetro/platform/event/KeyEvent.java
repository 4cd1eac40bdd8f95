/*
 * Pairs two long key codes, escKeyCode and keyCode, in a plain bean with no Parcelable support.
 */
package com.quavetro.platform.event;

import com.quavetro.platform.ui.base.BaseBean;

public class KeyEvent extends BaseBean {

    private long escKeyCode;
    private long keyCode;

    /**
     * This is the only constructor, so both codes must be supplied at creation.
     */
    public KeyEvent(long escKeyCode, long keyCode) {
        this.escKeyCode = escKeyCode;
        this.keyCode = keyCode;
    }

    public long getEscKeyCode() {
        return escKeyCode;
    }

    public long getKeyCode() {
        return keyCode;
    }

    public void setEscKeyCode(long escKeyCode) {
        this.escKeyCode = escKeyCode;
    }

    public void setKeyCode(long keyCode) {
        this.keyCode = keyCode;
    }
}
