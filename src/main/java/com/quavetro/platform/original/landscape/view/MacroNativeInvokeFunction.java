/*
 * Adapts seven OMacroNativeFragment handlers to Function1 and uses the constructor index to pick
 * one. The argument is cast to the type each handler expects: a String for index 0, an Integer for
 * 1 through 4, and a MacroConfig for the rest.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.ui.model.MacroConfig;

import kotlin.jvm.functions.Function1;

public final class MacroNativeInvokeFunction implements Function1 {
    public final int index;
    public final OMacroNativeFragment fragment;

    public MacroNativeInvokeFunction(OMacroNativeFragment oMacroNativeFragment, int i) {
        this.index = i;
        this.fragment = oMacroNativeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OMacroNativeFragment.onShareCodeChanged(this.fragment, (String) obj);
            case 1:
                // The Integer is passed boxed and not unboxed, so a null value reaches the handler
                // instead of throwing here.
                return OMacroNativeFragment.onOperationResult(this.fragment, (Integer) obj);
            case 2:
                return OMacroNativeFragment.onStoragePermissionResult(this.fragment, (Integer) obj);
            case 3:
                return OMacroNativeFragment.onShareCountChecked(this.fragment, (Integer) obj);
            case 4:
                return OMacroNativeFragment.onAddConfigCount(this.fragment, (Integer) obj);
            case 5:
                return OMacroNativeFragment.onMacroConfigUpdate(this.fragment, (MacroConfig) obj);
            // Any index from 6 up, or below 0, lands here at the config-loaded handler.
            default:
                return OMacroNativeFragment.onConfigLoaded(this.fragment, (MacroConfig) obj);
        }
    }
}
