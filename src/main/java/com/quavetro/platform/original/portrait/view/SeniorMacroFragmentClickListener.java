/*
 * Handles clicks on OSeniorMacroFragment for seven actions chosen by kind. These are closing the
 * keep-time, cycle-time and direction dialogs, moving to the previous or next layout, showing the
 * tip and opening the cycle time setting. The fragment is fixed per instance and passed with the
 * clicked view.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorMacroFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final OSeniorMacroFragment fragment;

    public SeniorMacroFragmentClickListener(OSeniorMacroFragment oSeniorMacroFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorMacroFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The keep-time and direction confirm handlers are reached through
        // MultiTargetClickListener kinds 0 and 1 instead, since they need a payload and position
        // that this class does not hold.
        switch (this.kind) {
            case 0:
                OSeniorMacroFragment.dismissKeepTimeDialog(this.fragment, view);
                return;
            case 1:
                OSeniorMacroFragment.onPrevLayoutClick(this.fragment, view);
                return;
            case 2:
                OSeniorMacroFragment.onNextLayoutClick(this.fragment, view);
                return;
            case 3:
                OSeniorMacroFragment.dismissCycleTimeDialog(this.fragment, view);
                return;
            case 4:
                OSeniorMacroFragment.onTipClick(this.fragment, view);
                return;
            case 5:
                OSeniorMacroFragment.onCycleTimeClick(this.fragment, view);
                return;
            // Kind 6 and any other value dismiss the direction dialog.
            default:
                OSeniorMacroFragment.dismissDirectionDialog(this.fragment, view);
                return;
        }
    }
}
