/*
 * Routes every button click on OSeniorMacroActivity through one listener type, with kind choosing
 * among eleven handlers for exit, back, record, key action, save and cancel actions. The activity
 * is fixed at construction and passed with the clicked view to a static method of that class.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorMacroActivityClickListener implements View.OnClickListener {
    /**
     * Only 0 to 9 are matched by name; 10 and every other value reach the save-local cancel
     * handler.
     */
    public final int kind;
    public final OSeniorMacroActivity activity;

    public SeniorMacroActivityClickListener(OSeniorMacroActivity oSeniorMacroActivity, int kind) {
        this.kind = kind;
        this.activity = oSeniorMacroActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case makes one call and returns, so the chosen handler alone decides what the click
        // changes. Kinds 7, 9 and the default are three distinct cancel handlers, so swapping
        // their numbers runs a different method.
        switch (this.kind) {
            case 0:
                OSeniorMacroActivity.onExitConfirmClick(this.activity, view);
                return;
            case 1:
                OSeniorMacroActivity.onBackPressedClick(this.activity, view);
                return;
            case 2:
                OSeniorMacroActivity.onRecordClick(this.activity, view);
                return;
            case 3:
                OSeniorMacroActivity.onKeyActionClick(this.activity, view);
                return;
            case 4:
                OSeniorMacroActivity.onExitClick(this.activity, view);
                return;
            case 5:
                OSeniorMacroActivity.onSaveIconClick(this.activity, view);
                return;
            case 6:
                OSeniorMacroActivity.onDismissClick(this.activity, view);
                return;
            case 7:
                OSeniorMacroActivity.onConfirmCancelClick(this.activity, view);
                return;
            case 8:
                OSeniorMacroActivity.onSaveLocalConfirmClick(this.activity, view);
                return;
            case 9:
                OSeniorMacroActivity.onCancelSaveClick(this.activity, view);
                return;
            default:
                OSeniorMacroActivity.onSaveLocalCancelClick(this.activity, view);
                return;
        }
    }
}
