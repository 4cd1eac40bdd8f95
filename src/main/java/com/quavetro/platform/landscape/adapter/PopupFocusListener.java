/*
 * Keeps only a view holder and forwards each focus change, with the view and flag, to a static
 * adapter callback. Kind 0 goes to PopupGamePlatformAdapter, 1 to PopupGeneralAdapter, and any
 * other value to SmallModeAdapter.
 */
package com.quavetro.platform.landscape.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focus listener for popup list items; {@code kind} selects the adapter callback.
 */
public final class PopupFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public PopupFocusListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                PopupGamePlatformAdapter.dispatchGameFocusChange(holder, v, hasFocus);
                break;
            case 1:
                PopupGeneralAdapter.dispatchGeneralFocusChange(holder, v, hasFocus);
                break;
            // kind is never validated, so any value besides 0 and 1 lands here.
            default:
                SmallModeAdapter.handleFocusChange(holder, v, hasFocus);
                break;
        }
    }
}
