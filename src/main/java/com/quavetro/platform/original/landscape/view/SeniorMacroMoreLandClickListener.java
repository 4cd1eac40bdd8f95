/*
 * One click listener class serves seven buttons on OSeniorMacroMoreLandFragment. These include
 * save, save-and-push, tip, cycle time and three dialog cancel buttons, and the index fixed at
 * construction picks the handler.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorMacroMoreLandClickListener implements View.OnClickListener {
    public final int index;
    public final OSeniorMacroMoreLandFragment fragment;

    public SeniorMacroMoreLandClickListener(OSeniorMacroMoreLandFragment oSeniorMacroMoreLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorMacroMoreLandFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases are not grouped by dialog: the cancel handlers for the direction, cycle and keep
        // dialogs sit at 1, 2 and the default.
        switch (this.index) {
            case 0:
                OSeniorMacroMoreLandFragment.onSaveAndPushClicked(this.fragment, view);
                return;
            case 1:
                OSeniorMacroMoreLandFragment.onDirectionCancelClicked(this.fragment, view);
                return;
            case 2:
                OSeniorMacroMoreLandFragment.onCycleDialogCancelClicked(this.fragment, view);
                return;
            case 3:
                OSeniorMacroMoreLandFragment.onSaveClicked(this.fragment, view);
                return;
            case 4:
                OSeniorMacroMoreLandFragment.onTipClicked(this.fragment, view);
                return;
            case 5:
                OSeniorMacroMoreLandFragment.onCycleTimeClicked(this.fragment, view);
                return;
            // Index 6 and any other unlisted value go to the keep-dialog cancel handler.
            default:
                OSeniorMacroMoreLandFragment.onKeepDialogCancelClicked(this.fragment, view);
                return;
        }
    }
}
