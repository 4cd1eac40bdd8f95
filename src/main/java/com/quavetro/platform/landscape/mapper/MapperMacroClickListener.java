/*
 * Click listener that carries a macro configuration, the native mapper fragment and a macro
 * dialog, and forwards each click with them to one of eight fragment actions picked by the
 * selector. The three constructors set the same fields and differ only in parameter order. The
 * three-argument one also fixes the selector.
 */
package com.quavetro.platform.landscape.mapper;

import android.view.View;

import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.view.MacroDialog;

public final class MapperMacroClickListener implements View.OnClickListener {
    // Selects which fragment action this listener forwards to.
    public final int selector;
    public final MapperConfig config;
    public final MapperNativeFragment fragment;
    public final MacroDialog dialog;

    /**
     * Fixes selector 2, so every click from this instance goes to onDeleteClick.
     */
    public MapperMacroClickListener(MapperConfig config, MapperNativeFragment fragment, MacroDialog dialog) {
        this.selector = 2;
        this.config = config;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public MapperMacroClickListener(MacroDialog dialog, MapperNativeFragment fragment, MapperConfig config, int selector) {
        this.selector = selector;
        this.dialog = dialog;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 to 2 and 6 pass config before fragment, while 3 to 5 and the default pass
        // them in each target's own order; any value outside 0 to 6 reaches
        // requestOverlayPermission.
        switch (this.selector) {
            case 0:
                MapperNativeFragment.onDefaultClick(this.config, this.fragment, this.dialog, view);
                return;
            case 1:
                MapperNativeFragment.onEditClick(this.config, this.fragment, this.dialog, view);
                return;
            case 2:
                MapperNativeFragment.onDeleteClick(this.config, this.fragment, this.dialog, view);
                return;
            case 3:
                MapperNativeFragment.onBindAppClick(this.fragment, this.config, this.dialog, view);
                return;
            case 4:
                MapperNativeFragment.onDeleteConfirm(this.fragment, this.config, this.dialog, view);
                return;
            case 5:
                MapperNativeFragment.confirmUnbind(this.fragment, this.config, this.dialog, view);
                return;
            case 6:
                MapperNativeFragment.requestFloatPermission(this.config, this.fragment, this.dialog, view);
                return;
            default:
                MapperNativeFragment.requestOverlayPermission(this.config, this.fragment, this.dialog, view);
                return;
        }
    }

    /**
     * Java allows this overload beside the four-argument one above only because the types appear
     * in a different order; both store the same fields.
     */
    public MapperMacroClickListener(MacroDialog dialog, MapperConfig config, MapperNativeFragment fragment, int selector) {
        this.selector = selector;
        this.dialog = dialog;
        this.config = config;
        this.fragment = fragment;
    }
}
