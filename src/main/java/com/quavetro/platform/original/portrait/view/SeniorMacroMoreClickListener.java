/*
 * Handles clicks on OSeniorMacroMoreFragment for the tip, the cycle time setting and the cancel
 * buttons of the direction, keep-time and cycle-time dialogs. Kind picks the handler, and the
 * fragment plus the clicked view are passed through. The direction and keep-time confirm handlers
 * are reached through MultiTargetClickListener kinds 2 and 3 instead.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorMacroMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final OSeniorMacroMoreFragment fragment;

    public SeniorMacroMoreClickListener(OSeniorMacroMoreFragment oSeniorMacroMoreFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorMacroMoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OSeniorMacroMoreFragment.onTipClick(this.fragment, view);
                return;
            case 1:
                OSeniorMacroMoreFragment.onCycleTimeClick(this.fragment, view);
                return;
            case 2:
                OSeniorMacroMoreFragment.onDirectionCancel(this.fragment, view);
                return;
            case 3:
                OSeniorMacroMoreFragment.onKeepTimeCancel(this.fragment, view);
                return;
            // Kind 4 and any unmatched value cancel the cycle-time dialog.
            default:
                OSeniorMacroMoreFragment.onCycleTimeCancel(this.fragment, view);
                return;
        }
    }
}
