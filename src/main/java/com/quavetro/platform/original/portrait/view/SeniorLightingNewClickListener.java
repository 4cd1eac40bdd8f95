/*
 * Dispatches clicks on OSeniorLightingNewFragment to four handlers picked by kind. Kinds 0 and 1
 * cover the color dialog's dismiss and confirm buttons, 2 the lamp position selector, and any
 * other value the small mode selector. The fragment is fixed per instance and passed with the
 * clicked view.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorLightingNewClickListener implements View.OnClickListener {
    public final int kind;
    public final OSeniorLightingNewFragment fragment;

    public SeniorLightingNewClickListener(OSeniorLightingNewFragment oSeniorLightingNewFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorLightingNewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OSeniorLightingNewFragment.dismissSweetDialog(this.fragment, view);
                return;
            case 1:
                OSeniorLightingNewFragment.confirmSweetDialogColor(this.fragment, view);
                return;
            case 2:
                OSeniorLightingNewFragment.onSelectLampPositionClick(this.fragment, view);
                return;
            // Covers kind 3 and every value not listed above, so an unassigned kind opens the
            // small mode selector.
            default:
                OSeniorLightingNewFragment.onSelectSmallModeClick(this.fragment, view);
                return;
        }
    }
}
