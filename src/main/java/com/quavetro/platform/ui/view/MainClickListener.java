/*
 * Dispatches clicks on MainActivity controls to one of seven static handlers, by type: 0 setting,
 * 1 device, 2 help, 3 add, 4 user, 5 share.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.onSettingClick(this.activity, view);
                return;
            case 1:
                MainActivity.onDeviceClick(this.activity, view);
                return;
            case 2:
                MainActivity.onHelpClick(this.activity, view);
                return;
            case 3:
                MainActivity.onAddClick(this.activity, view);
                return;
            case 4:
                MainActivity.onUserClick(this.activity, view);
                return;
            case 5:
                MainActivity.onShareClick(this.activity, view);
                return;
            // Type 6, and any value outside 0 to 5, reaches the message handler.
            default:
                MainActivity.onMessageClick(this.activity, view);
                return;
        }
    }
}
