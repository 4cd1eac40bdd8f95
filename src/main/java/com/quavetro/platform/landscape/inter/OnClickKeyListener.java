/*
 * Declares a one-method callback, clickButton, that hands its implementer an int argument.
 */
package com.quavetro.platform.landscape.inter;

public interface OnClickKeyListener {
    public void clickButton(int i);
}
