package com.quavetro.rtc.inter;

/**
 * Called by AIFloatingView on every measure pass.
 */
public interface OnChangeLayoutListener {

    void onChange();
}
