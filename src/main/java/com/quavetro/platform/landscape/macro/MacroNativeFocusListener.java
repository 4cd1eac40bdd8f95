/*
 * Forwards focus changes of input views to one of five MacroNativeFragment handlers, chosen by the
 * type code. The fragment and the dialog binding captured at construction are passed along with
 * the view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;

public final class MacroNativeFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final DialogMacroFunLayoutBinding binding;
    public final MacroNativeFragment fragment;

    public MacroNativeFocusListener(MacroNativeFragment fragment, DialogMacroFunLayoutBinding binding, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // 0 to 3 select the first four handlers, and any other value goes to the fifth. No cast is
        // needed since the fragment field already has the concrete type.
        switch (this.type) {
            case 0:
                MacroNativeFragment.onFirstInputFocusChange(this.fragment, this.binding, view, hasFocus);
                return;
            case 1:
                MacroNativeFragment.onSecondInputFocusChange(this.fragment, this.binding, view, hasFocus);
                return;
            case 2:
                MacroNativeFragment.onThirdInputFocusChange(this.fragment, this.binding, view, hasFocus);
                return;
            case 3:
                MacroNativeFragment.onFourthInputFocusChange(this.fragment, this.binding, view, hasFocus);
                return;
            default:
                MacroNativeFragment.onFifthInputFocusChange(this.fragment, this.binding, view, hasFocus);
                return;
        }
    }
}
