/*
 * Observes two streams for OSeniorMacroLandFragment. Index 0 expects a List of macro events, and
 * any other index expects a Boolean for recording having stopped.
 */
package com.quavetro.platform.original.landscape.view;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SeniorMacroLandObserver implements Observer {
    public final int index;
    public final OSeniorMacroLandFragment fragment;

    public SeniorMacroLandObserver(OSeniorMacroLandFragment oSeniorMacroLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorMacroLandFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                OSeniorMacroLandFragment.onMacroEventsChanged(this.fragment, (List) obj);
                return;
            default:
                // The Boolean stays boxed, so a null emission reaches the handler instead of
                // throwing here.
                OSeniorMacroLandFragment.onRecordingStopped(this.fragment, (Boolean) obj);
                return;
        }
    }
}
