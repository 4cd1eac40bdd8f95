/*
 * Forwards CompoundButton check changes, together with the new checked state, to a handler chosen
 * by kind. Kinds 0 and 1 treat the activity as a ManagerActivity and handle the general toggle and
 * simple mode. Any other value treats it as a MainActivity and handles the device tab.
 */
package com.quavetro.platform.ui.view;

import android.widget.CompoundButton;

import com.quavetro.platform.ui.base.BaseActivity;

// Toggles du manager et de l'ecran principal, repartis par kind.
public final class ManagerCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity activity;

    /**
     * Held as a BaseActivity so that both screens can share this class; the activity passed must
     * match the kind.
     */
    public ManagerCheckChangeListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: ManagerActivity.onCheckedToggle((ManagerActivity) this.activity, compoundButton, isChecked); return;
            case 1: ManagerActivity.onSimpleModeToggle((ManagerActivity) this.activity, compoundButton, isChecked); return;
            default: MainActivity.onDeviceTabChecked((MainActivity) this.activity, compoundButton, isChecked); return;
        }
    }
}
