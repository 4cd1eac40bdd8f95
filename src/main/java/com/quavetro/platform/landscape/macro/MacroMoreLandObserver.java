/*
 * Observes LiveData values for a SeniorMacroMoreLandFragment and passes each one to one of three
 * handlers, chosen by the type code.
 */
package com.quavetro.platform.landscape.macro;

import androidx.lifecycle.Observer;

import com.quavetro.platform.event.ConfigEvent;

public final class MacroMoreLandObserver implements Observer {
    public final SeniorMacroMoreLandFragment fragment;
    public final int type;

    public MacroMoreLandObserver(SeniorMacroMoreLandFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Codes 0 and 1 expect ConfigEvent values and any other code expects Integer values. An
        // observer must therefore be registered on a source of the matching type, or the cast
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                SeniorMacroMoreLandFragment.onFirstConfigEvent(this.fragment, (ConfigEvent) obj);
                return;
            case 1:
                SeniorMacroMoreLandFragment.onSecondConfigEvent(this.fragment, (ConfigEvent) obj);
                return;
            default:
                SeniorMacroMoreLandFragment.onNumberChanged(this.fragment, (Integer) obj);
                return;
        }
    }
}
