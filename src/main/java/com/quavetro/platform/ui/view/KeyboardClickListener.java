/*
 * Routes KeyboardActivity clicks by type: 0 to the back handler, every other value to the confirm
 * handler.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

public final class KeyboardClickListener implements View.OnClickListener {
    public final int type;
    public final KeyboardActivity activity;

    public KeyboardClickListener(KeyboardActivity keyboardActivity, int i) {
        this.type = i;
        this.activity = keyboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                KeyboardActivity.onBackClick(this.activity, view);
                return;
            // Any non-zero type confirms, not only 1.
            default:
                KeyboardActivity.onConfirmClick(this.activity, view);
                return;
        }
    }
}
