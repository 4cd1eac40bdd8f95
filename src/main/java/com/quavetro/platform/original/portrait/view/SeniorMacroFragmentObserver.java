/*
 * Feeds two LiveData streams into OSeniorMacroFragment: kind 0 passes a List of macro events, and
 * any other kind a Boolean recording flag. The value is cast before the static handler runs.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SeniorMacroFragmentObserver implements Observer {
    public final int kind;
    public final OSeniorMacroFragment fragment;

    public SeniorMacroFragmentObserver(OSeniorMacroFragment oSeniorMacroFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorMacroFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                OSeniorMacroFragment.onMacroEventsChanged(this.fragment, (List) obj);
                return;
            // A null Boolean passes the cast and reaches the handler as null; a List here would
            // throw ClassCastException.
            default:
                OSeniorMacroFragment.onRecordingChanged(this.fragment, (Boolean) obj);
                return;
        }
    }
}
