/*
 * Dispatches clicks to ConnectingFragment's back, retry or cancel handler, chosen by the type
 * fixed at construction, and passes along the clicked view.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class ConnectingClickListener implements View.OnClickListener {
    public final int type;
    public final ConnectingFragment fragment;

    public ConnectingClickListener(ConnectingFragment connectingFragment, int type) {
        this.type = type;
        this.fragment = connectingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConnectingFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                ConnectingFragment.onRetryClick(this.fragment, view);
                return;
            // Every type other than 0 and 1 lands here, so an unexpected selector triggers cancel
            // instead of doing nothing.
            default:
                ConnectingFragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
