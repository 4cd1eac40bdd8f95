/*
 * Gives OMacroSeniorActivity five Function1 callbacks in one class. The index picks both the
 * handler and the cast applied to the argument: a String title, a MacroButton, a List of
 * positions, or an unboxed int for the last two.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.ui.model.MacroButton;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MacroSeniorActivityFunction implements Function1 {
    public final int index;
    public final OMacroSeniorActivity activity;

    public MacroSeniorActivityFunction(OMacroSeniorActivity oMacroSeniorActivity, int i) {
        this.index = i;
        this.activity = oMacroSeniorActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OMacroSeniorActivity.onTitleConfirmed(this.activity, (String) obj);
            case 1:
                return OMacroSeniorActivity.onMacroButtonChanged(this.activity, (MacroButton) obj);
            case 2:
                return OMacroSeniorActivity.onPositionListChanged(this.activity, (List) obj);
            case 3:
                // intValue unboxes, so a null Integer throws NullPointerException here before the
                // handler runs.
                return OMacroSeniorActivity.onCloseLoadingResult(this.activity, ((Integer) obj).intValue());
            // Index 4 and every unlisted value reach the save-result handler.
            default:
                return OMacroSeniorActivity.onSaveResult(this.activity, ((Integer) obj).intValue());
        }
    }
}
