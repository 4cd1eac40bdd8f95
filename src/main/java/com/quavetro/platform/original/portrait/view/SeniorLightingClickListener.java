/*
 * Handles the two buttons of a dialog on the senior lighting screen: kind 0 calls the dismiss
 * handler on OSeniorLightingFragment, and any other kind calls the handler that applies the choice
 * and dismisses.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorLightingClickListener implements View.OnClickListener {
    public final int kind;
    public final OSeniorLightingFragment fragment;

    public SeniorLightingClickListener(OSeniorLightingFragment oSeniorLightingFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorLightingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OSeniorLightingFragment.dismissDialog(this.fragment, view);
                return;
            // Used for kind 1 and any other non-zero value.
            default:
                OSeniorLightingFragment.applyAndDismissDialog(this.fragment, view);
                return;
        }
    }
}
