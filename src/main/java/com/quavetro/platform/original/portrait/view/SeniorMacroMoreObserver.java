/*
 * Passes LiveData updates to OSeniorMacroMoreFragment. Kinds 0 and 2 both expect a ConfigEvent but
 * go to different handlers, and kind 1 expects an Integer marking the end of recording. Each value
 * is cast to its handler's type first.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.event.ConfigEvent;

public final class SeniorMacroMoreObserver implements Observer {
    public final int kind;
    public final OSeniorMacroMoreFragment fragment;

    public SeniorMacroMoreObserver(OSeniorMacroMoreFragment oSeniorMacroMoreFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorMacroMoreFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                OSeniorMacroMoreFragment.onConfigEventChanged(this.fragment, (ConfigEvent) obj);
                return;
            case 1:
                OSeniorMacroMoreFragment.onRecordingEnd(this.fragment, (Integer) obj);
                return;
            // Kind 2 and any other value use the config-loaded handler; an Integer arriving here
            // would fail the ConfigEvent cast.
            default:
                OSeniorMacroMoreFragment.onConfigLoaded(this.fragment, (ConfigEvent) obj);
                return;
        }
    }
}
