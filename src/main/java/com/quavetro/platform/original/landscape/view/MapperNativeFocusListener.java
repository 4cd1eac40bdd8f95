/*
 * Relays focus changes on controls of the macro function dialog to OMapperNativeFragment. It hands
 * over that dialog's view binding, the view and whether focus was gained, and the index chosen at
 * construction picks one of five handlers.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;

public final class MapperNativeFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final OMapperNativeFragment fragment;
    public final DialogMacroFunLayoutBinding binding;

    /**
     * MacroNativeFocusListener uses the same DialogMacroFunLayoutBinding type, so both fragments
     * drive handlers for the same dialog layout.
     */
    public MapperNativeFocusListener(OMapperNativeFragment oMapperNativeFragment, DialogMacroFunLayoutBinding dialogMacroFunLayoutBinding, int i) {
        this.index = i;
        this.fragment = oMapperNativeFragment;
        this.binding = dialogMacroFunLayoutBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.index) {
            case 0:
                OMapperNativeFragment.onOpenGameFocusChange(this.fragment, this.binding, view, z);
                return;
            case 1:
                OMapperNativeFragment.onDelMacroFocusChange(this.fragment, this.binding, view, z);
                return;
            case 2:
                OMapperNativeFragment.onOpenMacroFocusChange(this.fragment, this.binding, view, z);
                return;
            case 3:
                OMapperNativeFragment.onUploadMacroFocusChange(this.fragment, this.binding, view, z);
                return;
            // Index 4 and all unlisted values go to the edit handler; unlike the macro focus
            // listener, there is no share case.
            default:
                OMapperNativeFragment.onEditMacroFocusChange(this.fragment, this.binding, view, z);
                return;
        }
    }
}
