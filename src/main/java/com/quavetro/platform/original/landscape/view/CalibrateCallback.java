/*
 * Routes one Kotlin one-argument callback type to one of four static handlers on
 * OCalibrateAndTestFragment. The id given at construction picks the handler, so a single class can
 * stand in for several separate lambdas.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.ui.model.EquipmentDetail;
import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.kr.response.SupportAlignRsp;

import kotlin.jvm.functions.Function1;

public final class CalibrateCallback implements Function1 {
    public CalibrateCallback(OCalibrateAndTestFragment oCalibrateAndTestFragment, int id) {
        this.id = id;
        this.fragment = oCalibrateAndTestFragment;
    }

    public final int id;
    public final OCalibrateAndTestFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0, 1 and 2 each name a handler, and every other id falls through to the device-align
        // handler. The argument is cast to the type that handler expects, so an id paired with the
        // wrong kind of value throws ClassCastException.
        switch (this.id) {
            case 0:
                return OCalibrateAndTestFragment.onEquipmentDetail(this.fragment, (EquipmentDetail) obj);
            case 1:
                return OCalibrateAndTestFragment.onSupportAlignRsp(this.fragment, (SupportAlignRsp) obj);
            case 2:
                return OCalibrateAndTestFragment.onIntegerResult(this.fragment, (Integer) obj);
            default:
                return OCalibrateAndTestFragment.onDeviceAlignEvent(this.fragment, (DeviceAlignEvent) obj);
        }
    }
}
