/*
 * Forwards a dialog's dismiss event to one of four fragment handlers selected by the type code.
 * The handler receives the stored fragment and the dismissed dialog interface.
 */
package com.quavetro.platform.landscape.macro;

import android.content.DialogInterface;

import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.ui.base.BaseFragment;

public final class MacroDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Held as the common base type and cast in each branch, so its runtime class must match the
     * type code or onDismiss throws ClassCastException. Code 0 needs MacroNativeFragment, 1 needs
     * MapperNativeFragment, 2 needs OMacroNativeFragment, and any other value needs
     * OMapperNativeFragment.
     */
    public final BaseFragment fragment;
    public final int type;

    public MacroDismissListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MacroNativeFragment.onDialogDismiss((MacroNativeFragment) this.fragment, dialogInterface);
                return;
            case 1:
                MapperNativeFragment.onDialogDismiss((MapperNativeFragment) this.fragment, dialogInterface);
                return;
            case 2:
                OMacroNativeFragment.onDialogDismiss((OMacroNativeFragment) this.fragment, dialogInterface);
                return;
            default:
                OMapperNativeFragment.onDialogDismiss((OMapperNativeFragment) this.fragment, dialogInterface);
                return;
        }
    }
}
