package com.talneno.platform.manager;

import io.reactivex.functions.Function;

import com.polidea.rxandroidble2.RxBleDeviceServices;

/** Function mapping a lookup to the {@link BLERxManagerNot} service search selected by its kind. */
public final class BleNotResponseFunction implements Function {

    /**
     * Kind 0 searches for the message service, any other kind for the OTA service. The input must
     * be an RxBleDeviceServices.
     */
    public final int kind;
    public final BLERxManagerNot manager;

    public BleNotResponseFunction(BLERxManagerNot manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object apply(Object conn) {
        switch (kind) {
            case 0:
                return BLERxManagerNot.findService(manager, (RxBleDeviceServices) conn);
            default:
                return BLERxManagerNot.findOtaService(manager, (RxBleDeviceServices) conn);
        }
    }
}
