/*
 * Forwards LiveData changes to ConnectedFragment's static handlers, so one Observer class stands
 * in for six typed observers. The type given at construction picks the handler, and the untyped
 * value is cast to that handler's parameter type before the call.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.MacroConfig;
import com.talneno.platform.kr.model.ElectricEvent;

public final class ConnectedObserver implements Observer<Object> {
    public final int type;
    public final ConnectedFragment fragment;

    public ConnectedObserver(ConnectedFragment connectedFragment, int type) {
        this.type = type;
        this.fragment = connectedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts happen only here, so a LiveData whose value type doesn't fit the chosen type
        // throws ClassCastException on its first change. A null value passes the cast and reaches
        // the handler. Types 0, 3, 4 and default all expect Integer.
        switch (this.type) {
            case 0:
                ConnectedFragment.onModeChanged(this.fragment, (Integer) obj);
                return;
            case 1:
                ConnectedFragment.onMacroConfigChanged(this.fragment, (MacroConfig) obj);
                return;
            case 2:
                ConnectedFragment.onElectricEvent(this.fragment, (ElectricEvent) obj);
                return;
            case 3:
                ConnectedFragment.onStateChanged(this.fragment, (Integer) obj);
                return;
            case 4:
                ConnectedFragment.onLevelChanged(this.fragment, (Integer) obj);
                return;
            default:
                ConnectedFragment.onValueChanged(this.fragment, (Integer) obj);
                return;
        }
    }
}
