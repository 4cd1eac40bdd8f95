/*
 * Dispatches clicks to OGeneralFragment's upgrade, reset or unpair handler, chosen by the id given
 * at construction, so one listener class serves three layouts.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class GeneralClickListener implements View.OnClickListener {
    public GeneralClickListener(OGeneralFragment oGeneralFragment, int id) {
        this.id = id;
        this.fragment = oGeneralFragment;
    }

    public final int id;
    public final OGeneralFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 and 1 are explicit, and any other id ends in the unpair handler.
        switch (this.id) {
            case 0:
                OGeneralFragment.onUpgradeLayoutClick(this.fragment, view);
                return;
            case 1:
                OGeneralFragment.onResetLayoutClick(this.fragment, view);
                return;
            default:
                OGeneralFragment.onUnpairLayoutClick(this.fragment, view);
                return;
        }
    }
}
