/*
 * Dispatches a click from the landscape macro editor to one of nine static handlers on
 * OSeniorMacroLandFragment. The handler is selected by the id bound at construction, and the
 * stored fragment is passed in with the clicked view.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class MacroClickListener implements View.OnClickListener {
    public MacroClickListener(OSeniorMacroLandFragment oSeniorMacroLandFragment, int id) {
        this.id = id;
        this.fragment = oSeniorMacroLandFragment;
    }

    public final int id;
    public final OSeniorMacroLandFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 through 7 each name their own handler. The default branch covers 8 and also any
        // unexpected value, so an id outside the range opens the cycle-time handler rather than
        // doing nothing.
        switch (this.id) {
            case 0:
                OSeniorMacroLandFragment.onSaveAndPushClick(this.fragment, view);
                return;
            case 1:
                OSeniorMacroLandFragment.onKeepTimeCancelClick(this.fragment, view);
                return;
            case 2:
                OSeniorMacroLandFragment.onCycleTimeCancelClick(this.fragment, view);
                return;
            case 3:
                OSeniorMacroLandFragment.onPrevLayoutClick(this.fragment, view);
                return;
            case 4:
                OSeniorMacroLandFragment.onNextLayoutClick(this.fragment, view);
                return;
            case 5:
                OSeniorMacroLandFragment.onSaveClick(this.fragment, view);
                return;
            case 6:
                OSeniorMacroLandFragment.onDirectionCancelClick(this.fragment, view);
                return;
            case 7:
                OSeniorMacroLandFragment.onTipClick(this.fragment, view);
                return;
            default:
                OSeniorMacroLandFragment.onCycleTimeClick(this.fragment, view);
                return;
        }
    }
}
