/*
 * Shared View.OnClickListener for SeniorMacroActivity: the integer mode fixed at construction
 * picks which of eleven static click handlers on the activity runs, each receiving the activity
 * and the clicked view.
 */
package com.quavetro.platform.ui.view.macro;

import android.view.View;

/**
 * SeniorMacroActivity 的 View.OnClickListener 适配器
 */
public final class SeniorMacroClickListener implements View.OnClickListener {

    /**
     * Chooses the handler; values 0 through 9 map to specific handlers, and any other value,
     * including negatives, falls through to the exit handler.
     */
    public final int mode;
    public final SeniorMacroActivity activity;

    public SeniorMacroClickListener(SeniorMacroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Because the mode is final, one listener instance always triggers the same handler;
        // buttons with different actions need separate instances, each with its own mode.
        switch (mode) {
            case 0 -> SeniorMacroActivity.onExitConfirmClick(activity, v);
            case 1 -> SeniorMacroActivity.onSaveClick(activity, v);
            case 2 -> SeniorMacroActivity.onRecordingToggleClick(activity, v);
            case 3 -> SeniorMacroActivity.onBackClick(activity, v);
            case 4 -> SeniorMacroActivity.onConfirmClick(activity, v);
            case 5 -> SeniorMacroActivity.onDialogDismissClick(activity, v);
            case 6 -> SeniorMacroActivity.onCancelDialogClick(activity, v);
            case 7 -> SeniorMacroActivity.onSaveLocalClick(activity, v);
            case 8 -> SeniorMacroActivity.onDismissRecordingDialogClick(activity, v);
            case 9 -> SeniorMacroActivity.onSaveLocalCopyClick(activity, v);
            default -> SeniorMacroActivity.onExitClick(activity, v);
        }
    }
}
