/*
 * Holds a result value, the fragment and an equipment detail so that whoever later calls run can
 * hand them to the gyroscope or trigger result handler. All fields are final, so run sees exactly
 * the values captured at construction.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.ui.model.EquipmentDetail;

public final class CalibrateRunnable implements Runnable {
    public CalibrateRunnable(int value, OCalibrateAndTestFragment oCalibrateAndTestFragment, EquipmentDetail equipmentDetail, int id) {
        this.id = id;
        this.value = value;
        this.fragment = oCalibrateAndTestFragment;
        this.detail = equipmentDetail;
    }

    public final int id;
    public final int value;
    public final OCalibrateAndTestFragment fragment;
    public final EquipmentDetail detail;

    @Override // java.lang.Runnable
    public final void run() {
        // Only id 0 goes to the gyroscope handler, and every other id is handled as a trigger
        // result.
        switch (this.id) {
            case 0:
                OCalibrateAndTestFragment$gyroscopeCalibration$listener$1.handleGyroscopeResult(this.value, this.fragment, this.detail);
                return;
            default:
                OCalibrateAndTestFragment$triggerCalibration$listener$1.handleTriggerResult(this.value, this.fragment, this.detail);
                return;
        }
    }
}
