/*
 * Forwards clicks on two count controls to OMacroNativeFragment. Index 0 calls the single-config
 * handler and any other index the multi-config handler, and both get the held fragment and the
 * clicked view.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class MacroNativeClickPairListener implements View.OnClickListener {
    public final int index;
    public final OMacroNativeFragment fragment;

    public MacroNativeClickPairListener(OMacroNativeFragment oMacroNativeFragment, int i) {
        this.index = i;
        this.fragment = oMacroNativeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OMacroNativeFragment.onSingleConfigCountClick(this.fragment, view);
                return;
            // This is the default branch, so indices such as 1 or -1 both reach the multi-config
            // handler.
            default:
                OMacroNativeFragment.onMultiConfigCountClick(this.fragment, view);
                return;
        }
    }
}
