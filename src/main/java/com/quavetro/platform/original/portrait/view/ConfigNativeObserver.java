/*
 * Forwards a LiveData value to one of five static methods on OConfigNativeFragment, picked by
 * classId, after casting the untyped value to the type that target takes.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.MacroConfig;

import java.util.List;

public final class ConfigNativeObserver implements Observer {
    public final int classId;
    public final OConfigNativeFragment fragment;

    public ConfigNativeObserver(OConfigNativeFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast depends on the route: 0 and 2 take an Integer, 1 a MacroConfig, 3 a raw List,
        // and any other id a String. Observing data of another type under a given id throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                OConfigNativeFragment.g(this.fragment, (Integer) obj);
                return;
            case 1:
                OConfigNativeFragment.j(this.fragment, (MacroConfig) obj);
                return;
            case 2:
                OConfigNativeFragment.k(this.fragment, (Integer) obj);
                return;
            case 3:
                OConfigNativeFragment.q(this.fragment, (List) obj);
                return;
            default:
                OConfigNativeFragment.u(this.fragment, (String) obj);
                return;
        }
    }
}
