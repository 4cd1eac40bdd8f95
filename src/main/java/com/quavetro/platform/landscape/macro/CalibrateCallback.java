/*
 * Adapts a Kotlin one-argument function into calls on a CalibrateAndTestFragment. The id fixed at
 * construction picks one of four static CalibrateAndTestFragment methods, which receives the
 * fragment and the argument. Whatever that method returns becomes the function's result, so one
 * class can serve as callback for several different observed values.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.model.EquipmentDetail;
import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.kr.response.SupportAlignRsp;

import kotlin.jvm.functions.Function1;

public final class CalibrateCallback implements Function1 {
    public final int id;
    public final CalibrateAndTestFragment fragment;

    public CalibrateCallback(CalibrateAndTestFragment calibrateAndTestFragment, int id) {
        this.id = id;
        this.fragment = calibrateAndTestFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        CalibrateAndTestFragment calibrateAndTestFragment = this.fragment;
        // Ids 0, 1 and 2 pick a specific handler, and any other id falls through to
        // onEquipmentDetailChanged$lambda$0. The argument is cast to the type that handler
        // expects, so passing the wrong type throws ClassCastException.
        switch (id) {
            case 0:
                return CalibrateAndTestFragment.updateSupportVisibility$lambda$2(calibrateAndTestFragment, (SupportAlignRsp) obj);
            case 1:
                return CalibrateAndTestFragment.onAlignStateChanged$lambda$5(calibrateAndTestFragment, (Integer) obj);
            case 2:
                return CalibrateAndTestFragment.onAlignEventResult$lambda$6(calibrateAndTestFragment, (DeviceAlignEvent) obj);
            default:
                return CalibrateAndTestFragment.onEquipmentDetailChanged$lambda$0(calibrateAndTestFragment, (EquipmentDetail) obj);
        }
    }
}
