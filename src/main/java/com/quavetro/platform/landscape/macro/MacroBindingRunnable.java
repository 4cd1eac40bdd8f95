/*
 * Runs one of four static dialog tasks on a stored dialog binding, the one chosen by the type
 * code. Only the binding is passed, so none of the target handlers receives a fragment instance.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;

public final class MacroBindingRunnable implements Runnable {
    /**
     * 0, 1 and 2 pick fixed handlers, and any other value, including negatives, runs the default
     * one. No cast happens here, so every code accepts the same binding type and no
     * ClassCastException can arise in this class.
     */
    public final int type;
    public final DialogMacroFunLayoutBinding binding;

    public MacroBindingRunnable(DialogMacroFunLayoutBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MacroNativeFragment.runDialogTask(this.binding);
                return;
            case 1:
                MapperNativeFragment.runDialogTask(this.binding);
                return;
            case 2:
                OMacroNativeFragment.runDialogTask(this.binding);
                return;
            default:
                OMapperNativeFragment.runDialogTask(this.binding);
                return;
        }
    }
}
