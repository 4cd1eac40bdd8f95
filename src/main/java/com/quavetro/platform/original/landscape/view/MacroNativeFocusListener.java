/*
 * Relays focus changes on controls of the macro function dialog to OMacroNativeFragment and passes
 * along that dialog's view binding. The index picks one of five handlers, and the view and focus
 * flag go through unchanged.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;

public final class MacroNativeFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final OMacroNativeFragment fragment;
    public final DialogMacroFunLayoutBinding binding;

    public MacroNativeFocusListener(OMacroNativeFragment oMacroNativeFragment, DialogMacroFunLayoutBinding dialogMacroFunLayoutBinding, int i) {
        this.index = i;
        this.fragment = oMacroNativeFragment;
        this.binding = dialogMacroFunLayoutBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.index) {
            case 0:
                OMacroNativeFragment.onOpenMacroFocusChange(this.fragment, this.binding, view, z);
                return;
            case 1:
                OMacroNativeFragment.onDelFocusChange(this.fragment, this.binding, view, z);
                return;
            case 2:
                OMacroNativeFragment.onUploadFocusChange(this.fragment, this.binding, view, z);
                return;
            case 3:
                OMacroNativeFragment.onShareFocusChange(this.fragment, this.binding, view, z);
                return;
            // Index 4 and every unlisted value, including negatives, reach the edit handler.
            default:
                OMacroNativeFragment.onEditFocusChange(this.fragment, this.binding, view, z);
                return;
        }
    }
}
