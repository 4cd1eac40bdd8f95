package com.talneno.platform.manager;

import io.reactivex.functions.Function;

import com.polidea.rxandroidble2.RxBleDeviceServices;

/** Function mapping a lookup to the {@link BLERxManager} source selected by its kind. */
public final class BleManagerResponseFunction implements Function {

    /**
     * Kind 0 yields the OTA service source, any other kind the message service source. The input
     * must be an RxBleDeviceServices.
     */
    public final int kind;
    public final BLERxManager manager;

    public BleManagerResponseFunction(BLERxManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object apply(Object lookup) {
        switch (kind) {
            case 0:
                return BLERxManager.otaServiceSource(manager, (RxBleDeviceServices) lookup);
            default:
                return BLERxManager.msgServiceSource(manager, (RxBleDeviceServices) lookup);
        }
    }
}
