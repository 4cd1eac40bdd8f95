/*
 * Dispatches a click on a MacroDialog button to a static GameMainActivity handler, passing the
 * dialog, the activity and the clicked view so the handler can act on both. Types 0 to 2 pick
 * Bluetooth settings, reconnect and retry. Any other value stops scanning.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;

import com.quavetro.platform.view.MacroDialog;

public final class MacroDialogActivityClickHandler implements View.OnClickListener {
    public final int type;
    public final MacroDialog dialog;
    public final GameMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GameMainActivity.openBluetoothSettings(this.dialog, this.activity, view);
                return;
            }
            case 1: {
                GameMainActivity.reconnectDevice(this.dialog, this.activity, view);
                return;
            }
            case 2: {
                GameMainActivity.onRetryClick(this.dialog, this.activity, view);
                return;
            }
        }
        // Reached for every type outside 0 to 2.
        GameMainActivity.stopScanClick(this.dialog, this.activity, view);
    }

    public MacroDialogActivityClickHandler(MacroDialog dialog, GameMainActivity activity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }
}
