/*
 * Observes LiveData for a SeniorMacroLandFragment. A type code of 0 sends a List to the macro list
 * handler, and any other code sends a Boolean to the flag handler.
 */
package com.quavetro.platform.landscape.macro;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SeniorMacroLandObserver implements Observer {
    public final SeniorMacroLandFragment fragment;
    public final int type;

    public SeniorMacroLandObserver(SeniorMacroLandFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast matches the code, so registering an instance on a source of the other value
        // type throws ClassCastException.
        switch (this.type) {
            case 0:
                SeniorMacroLandFragment.onMacroListChanged(this.fragment, (List) obj);
                return;
            default:
                SeniorMacroLandFragment.onFlagChanged(this.fragment, (Boolean) obj);
                return;
        }
    }
}
