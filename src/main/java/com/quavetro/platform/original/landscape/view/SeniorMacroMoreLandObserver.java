/*
 * Observes changes for OSeniorMacroMoreLandFragment. Indices 0 and 1 take a ConfigEvent, for
 * config loading and for keep-event config changes, and any other index takes an Integer recording
 * state.
 */
package com.quavetro.platform.original.landscape.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.event.ConfigEvent;

public final class SeniorMacroMoreLandObserver implements Observer {
    public final int index;
    public final OSeniorMacroMoreLandFragment fragment;

    public SeniorMacroMoreLandObserver(OSeniorMacroMoreLandFragment oSeniorMacroMoreLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorMacroMoreLandFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                OSeniorMacroMoreLandFragment.onConfigLoaded(this.fragment, (ConfigEvent) obj);
                return;
            case 1:
                OSeniorMacroMoreLandFragment.onKeepEventConfigChanged(this.fragment, (ConfigEvent) obj);
                return;
            default:
                // The value is cast to Integer without unboxing, so null passes through to the
                // handler.
                OSeniorMacroMoreLandFragment.onRecordingStateChanged(this.fragment, (Integer) obj);
                return;
        }
    }
}
