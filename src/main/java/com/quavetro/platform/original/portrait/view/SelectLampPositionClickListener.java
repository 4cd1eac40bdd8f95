/*
 * Routes clicks on the lamp position screen to OSelectLampPositionFragment: kind 0 runs the rotate
 * handler, 1 the confirm handler and anything else the settings handler. The fragment reference is
 * fixed at construction and passed, with the clicked view, to a static method on that class.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SelectLampPositionClickListener implements View.OnClickListener {
    public final int kind;
    public final OSelectLampPositionFragment fragment;

    public SelectLampPositionClickListener(OSelectLampPositionFragment oSelectLampPositionFragment, int kind) {
        this.kind = kind;
        this.fragment = oSelectLampPositionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OSelectLampPositionFragment.handleRotateClick(this.fragment, view);
                return;
            case 1:
                OSelectLampPositionFragment.handleConfirmClick(this.fragment, view);
                return;
            // Default branch, so kind 2 and any value outside 0 and 1 both reach the settings
            // handler.
            default:
                OSelectLampPositionFragment.handleSettingsClick(this.fragment, view);
                return;
        }
    }
}
