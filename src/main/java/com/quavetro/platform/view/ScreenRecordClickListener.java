/*
 * Routes a view click to one of two static handlers on ScreenRecordKeyDialog, chosen by the mode
 * fixed at construction.
 */
package com.quavetro.platform.view;

import android.view.View;

public final class ScreenRecordClickListener implements View.OnClickListener {
    public final int mode;
    public final ScreenRecordKeyDialog dialog;

    public ScreenRecordClickListener(ScreenRecordKeyDialog screenRecordKeyDialog, int i) {
        this.mode = i;
        dialog = screenRecordKeyDialog;

    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onResetClick; every other value, not only 1, goes to onUseClick2.
        switch (this.mode) {
            case 0:
                ScreenRecordKeyDialog.onResetClick(dialog, view);
                return;
            default:
                ScreenRecordKeyDialog.onUseClick2(dialog, view);
                return;
        }
    }
}
