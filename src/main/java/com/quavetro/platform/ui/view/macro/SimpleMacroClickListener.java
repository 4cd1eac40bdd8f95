/*
 * Single click listener class for SimpleMacroActivity whose construction-time mode selects one of
 * ten static handlers, covering opening the cancel, save, exit and generate dialogs and the
 * various dialog dismiss actions.
 */
package com.quavetro.platform.ui.view.macro;

import android.view.View;

/**
 * SimpleMacroActivity 的 View.OnClickListener 适配器
 */
public final class SimpleMacroClickListener implements View.OnClickListener {

    public final int mode;
    public final SimpleMacroActivity activity;

    public SimpleMacroClickListener(SimpleMacroActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Values 0 to 8 select explicit handlers; any other value, not only 9, reaches the
        // dismiss-and-generate-save handler, so an unexpected mode ends in a save.
        switch (mode) {
            case 0 -> SimpleMacroActivity.showCancelDialog(activity, v);
            case 1 -> SimpleMacroActivity.showSaveDialog(activity, v);
            case 2 -> SimpleMacroActivity.showExitDialog(activity, v);
            case 3 -> SimpleMacroActivity.showGenerateDialog(activity, v);
            case 4 -> SimpleMacroActivity.dismissDialogAndFinish(activity, v);
            case 5 -> SimpleMacroActivity.dismissDialogOnly(activity, v);
            case 6 -> SimpleMacroActivity.dismissDialogOnlyAlt(activity, v);
            case 7 -> SimpleMacroActivity.dismissAndGenerateCancel(activity, v);
            case 8 -> SimpleMacroActivity.dismissDialogCancel(activity, v);
            default -> SimpleMacroActivity.dismissAndGenerateSave(activity, v);
        }
    }
}
