/*
 * Focus listener that passes each focus change, with the view, the focus flag and the dialog
 * binding captured at construction, to one of five tip handlers on MapperNativeFragment. The
 * selector set at construction picks the handler, and the handler runs both when the view gains
 * focus and when it loses it, with hasFocus telling the two apart.
 */
package com.quavetro.platform.landscape.mapper;

import android.view.View;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;

public final class MapperFocusHandler implements View.OnFocusChangeListener {
    // Selects which tip the fragment shows on focus change.
    public final int selector;
    public final MapperNativeFragment fragment;
    public final DialogMacroFunLayoutBinding binding;

    public MapperFocusHandler(MapperNativeFragment fragment, DialogMacroFunLayoutBinding binding, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Values 0 to 3 map to the upload, open-macro, delete and edit tips; any other value, not
        // only 4, shows the open-game tip.
        switch (this.selector) {
            case 0:
                MapperNativeFragment.showUploadTip(this.fragment, this.binding, view, hasFocus);
                return;
            case 1:
                MapperNativeFragment.showOpenMacroTip(this.fragment, this.binding, view, hasFocus);
                return;
            case 2:
                MapperNativeFragment.showDelTip(this.fragment, this.binding, view, hasFocus);
                return;
            case 3:
                MapperNativeFragment.showEditTip(this.fragment, this.binding, view, hasFocus);
                return;
            default:
                MapperNativeFragment.showOpenGameTip(this.fragment, this.binding, view, hasFocus);
                return;
        }
    }
}
