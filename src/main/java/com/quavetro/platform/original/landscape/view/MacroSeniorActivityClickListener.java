/*
 * Handles the buttons of a MacroDialog shown from OMacroSeniorActivity and passes the dialog and
 * activity to the handler chosen by index. Index 0 cancels and finishes, 1 saves locally and
 * pushes, and any other value saves locally only.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

import com.quavetro.platform.view.MacroDialog;

public final class MacroSeniorActivityClickListener implements View.OnClickListener {
    public final int index;
    public final MacroDialog dialog;
    public final OMacroSeniorActivity activity;

    public MacroSeniorActivityClickListener(MacroDialog macroDialog, OMacroSeniorActivity oMacroSeniorActivity, int i) {
        this.index = i;
        this.dialog = macroDialog;
        this.activity = oMacroSeniorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OMacroSeniorActivity.onCancelAndFinishClicked(this.dialog, this.activity, view);
                return;
            case 1:
                OMacroSeniorActivity.onSaveLocalAndPushClicked(this.dialog, this.activity, view);
                return;
            // This is the default branch, so an unexpected index performs a local-only save rather
            // than failing.
            default:
                OMacroSeniorActivity.onSaveLocalOnlyClicked(this.dialog, this.activity, view);
                return;
        }
    }
}
