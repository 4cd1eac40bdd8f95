/*
 * Serves as the click listener for several dialog buttons tied to one macro. Each instance
 * captures a dialog, a fragment and a MacroConfig, and its index decides which of six static
 * handlers on OMacroNativeFragment gets the click.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.view.MacroDialog;

public final class MacroNativeClickListener implements View.OnClickListener {
    public final int index;
    public final MacroDialog dialog;
    public final OMacroNativeFragment fragment;
    /**
     * The config is the macro every handler acts on; nothing here checks it for null, so a null
     * value reaches the handler as is.
     */
    public final MacroConfig config;

    public MacroNativeClickListener(MacroDialog macroDialog, OMacroNativeFragment oMacroNativeFragment, MacroConfig macroConfig, int i) {
        this.index = i;
        this.dialog = macroDialog;
        this.fragment = oMacroNativeFragment;
        this.config = macroConfig;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 to 4 pick the delete, delete-confirm, open, upload and share handlers; every
        // other value, negatives included, falls through to the edit handler.
        switch (this.index) {
            case 0:
                OMacroNativeFragment.onDelMacroClick(this.dialog, this.fragment, this.config, view);
                return;
            case 1:
                OMacroNativeFragment.onDeleteConfirmClick(this.dialog, this.fragment, this.config, view);
                return;
            case 2:
                OMacroNativeFragment.onOpenMacroClick(this.dialog, this.fragment, this.config, view);
                return;
            case 3:
                OMacroNativeFragment.onUploadMacroClick(this.dialog, this.fragment, this.config, view);
                return;
            case 4:
                OMacroNativeFragment.onShareMacroClick(this.dialog, this.fragment, this.config, view);
                return;
            default:
                OMacroNativeFragment.onEditMacroClick(this.dialog, this.fragment, this.config, view);
                return;
        }
    }
}
