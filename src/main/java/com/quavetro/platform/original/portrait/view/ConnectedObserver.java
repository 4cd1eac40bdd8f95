/*
 * Relays LiveData changes to one of six static methods on OConnectedFragment, chosen by classId,
 * after casting the untyped value to what that method accepts.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.MacroConfig;
import com.talneno.platform.kr.model.ElectricEvent;

public final class ConnectedObserver implements Observer {
    public final int classId;
    public final OConnectedFragment fragment;

    public ConnectedObserver(OConnectedFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 0 expects a MacroConfig and 1 an ElectricEvent. Ids 2, 3, 4 and every other id expect an
        // Integer, routed to o, m, q or p. A value of the wrong type for the id fails the cast.
        switch (this.classId) {
            case 0:
                OConnectedFragment.i(this.fragment, (MacroConfig) obj);
                return;
            case 1:
                OConnectedFragment.w(this.fragment, (ElectricEvent) obj);
                return;
            case 2:
                OConnectedFragment.o(this.fragment, (Integer) obj);
                return;
            case 3:
                OConnectedFragment.m(this.fragment, (Integer) obj);
                return;
            case 4:
                OConnectedFragment.q(this.fragment, (Integer) obj);
                return;
            default:
                OConnectedFragment.p(this.fragment, (Integer) obj);
                return;
        }
    }
}
