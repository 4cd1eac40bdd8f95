/*
 * Delivers OSeniorMacroActivity's LiveData updates to five handlers chosen by kind: a String
 * config name, an Integer push result, a MacroButton, a List of position info and an Integer
 * failure code. The value is cast to the type the chosen handler needs, so each instance must
 * observe the LiveData that matches its kind.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.MacroButton;

import java.util.List;

public final class SeniorMacroActivityObserver implements Observer {
    public final int kind;
    public final OSeniorMacroActivity activity;

    public SeniorMacroActivityObserver(OSeniorMacroActivity oSeniorMacroActivity, int kind) {
        this.kind = kind;
        this.activity = oSeniorMacroActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                OSeniorMacroActivity.onConfigNameChanged(this.activity, (String) obj);
                return;
            case 1:
                OSeniorMacroActivity.onPushResultChanged(this.activity, (Integer) obj);
                return;
            case 2:
                OSeniorMacroActivity.onInitButtons(this.activity, (MacroButton) obj);
                return;
            case 3:
                OSeniorMacroActivity.onPositionInfoChanged(this.activity, (List) obj);
                return;
            // Kind 4 and any other unmatched value end here with an Integer cast; an incoming
            // String, MacroButton or List would throw ClassCastException.
            default:
                OSeniorMacroActivity.onInitFailed(this.activity, (Integer) obj);
                return;
        }
    }
}
