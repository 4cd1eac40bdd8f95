/*
 * Routes a click on a MacroDialog button to one of three static MacroSeniorActivity handlers and
 * passes the dialog, the activity and the clicked view along. Type 0 cancels and finishes, type 1
 * saves locally and pushes, and any other value only saves locally.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

import com.quavetro.platform.view.MacroDialog;

public final class MacroDialogClickListener2 implements View.OnClickListener {
    // Selects the handler that clicks are forwarded to.
    public final int type;
    public final MacroDialog dialog;
    public final MacroSeniorActivity activity;

    /**
     * Here the type comes last, after the dialog and the activity; both references are kept for as
     * long as the listener lives.
     */
    public MacroDialogClickListener2(MacroDialog macroDialog, MacroSeniorActivity macroSeniorActivity, int i) {
        this.type = i;
        this.dialog = macroDialog;
        this.activity = macroSeniorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MacroSeniorActivity.cancelAndFinish(this.dialog, this.activity, view);
                break;
            case 1:
                MacroSeniorActivity.saveLocalConfigAndPush(this.dialog, this.activity, view);
                break;
            default:
                MacroSeniorActivity.saveLocalConfigOnly(this.dialog, this.activity, view);
                break;
        }
    }
}
