/*
 * Routes clicks from MacroDialog buttons for one mapper configuration to eight static handlers on
 * OMapperNativeFragment. Every handler takes config, fragment, dialog and view in that order,
 * whatever order the constructor used. The three constructors let callers supply the three objects
 * in different orders. The third one has no index parameter and fixes the index at 2.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.view.MacroDialog;

public final class MapperNativeClickListener implements View.OnClickListener {
    public final int index;
    public final MapperConfig config;
    public final OMapperNativeFragment fragment;
    public final MacroDialog dialog;

    /**
     * Takes dialog, config, fragment and then index, and stores each in its matching field.
     */
    public MapperNativeClickListener(MacroDialog macroDialog, MapperConfig mapperConfig, OMapperNativeFragment oMapperNativeFragment, int i) {
        this.index = i;
        this.dialog = macroDialog;
        this.config = mapperConfig;
        this.fragment = oMapperNativeFragment;
    }

    /**
     * Same as the first constructor except that fragment and config swap places in the parameter
     * list; both set all four fields, so equal arguments give identical behaviour.
     */
    public MapperNativeClickListener(MacroDialog macroDialog, OMapperNativeFragment oMapperNativeFragment, MapperConfig mapperConfig, int i) {
        this.index = i;
        this.dialog = macroDialog;
        this.fragment = oMapperNativeFragment;
        this.config = mapperConfig;
    }

    /**
     * Instances built this way always call onUnBindConfirmClick, because the index is hard-set to
     * 2.
     */
    public MapperNativeClickListener(MapperConfig mapperConfig, OMapperNativeFragment oMapperNativeFragment, MacroDialog macroDialog) {
        this.index = 2;
        this.config = mapperConfig;
        this.fragment = oMapperNativeFragment;
        this.dialog = macroDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OMapperNativeFragment.onDeleteMacroClick(this.config, this.fragment, this.dialog, view);
                return;
            case 1:
                OMapperNativeFragment.onOpenGamePermissionClick(this.config, this.fragment, this.dialog, view);
                return;
            case 2:
                OMapperNativeFragment.onUnBindConfirmClick(this.config, this.fragment, this.dialog, view);
                return;
            case 3:
                OMapperNativeFragment.onOpenMacroPermissionClick(this.config, this.fragment, this.dialog, view);
                return;
            case 4:
                OMapperNativeFragment.onMapperDefaultClick(this.config, this.fragment, this.dialog, view);
                return;
            case 5:
                OMapperNativeFragment.onShareMacroClick(this.config, this.fragment, this.dialog, view);
                return;
            case 6:
                OMapperNativeFragment.onEditMacroClick(this.config, this.fragment, this.dialog, view);
                return;
            // Index 7 and any value not listed above reach the delete-confirm handler.
            default:
                OMapperNativeFragment.onDelConfirmClick(this.config, this.fragment, this.dialog, view);
                return;
        }
    }
}
