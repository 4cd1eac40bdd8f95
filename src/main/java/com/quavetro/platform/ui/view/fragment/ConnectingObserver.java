/*
 * Relays LiveData updates to one of ConnectingFragment's three static handlers, picked by the type
 * set at construction, after casting the raw value to the handler's parameter type.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.EquipmentDetail;

import java.util.List;

public final class ConnectingObserver implements Observer<Object> {
    public final int type;
    public final ConnectingFragment fragment;

    public ConnectingObserver(ConnectingFragment connectingFragment, int type) {
        this.type = type;
        this.fragment = connectingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ConnectingFragment.onConnectStateChanged(this.fragment, (Boolean) obj);
                return;
            case 1:
                // This is a raw List cast, so element types are not checked here. A wrong element
                // type only shows up where the handler reads the items.
                ConnectingFragment.onDeviceListChanged(this.fragment, (List) obj);
                return;
            // Types other than 0 and 1 expect an EquipmentDetail.
            default:
                ConnectingFragment.onEquipmentDetailChanged(this.fragment, (EquipmentDetail) obj);
                return;
        }
    }
}
