/*
 * Forwards a dialog's dismissal to a calibration-dismiss handler, together with the code captured
 * at construction. Kind 0 uses CalibrateAndTestFragment's handler and every other kind uses
 * OCalibrateAndTestFragment's.
 */
package com.quavetro.platform.landscape.macro;

import android.content.DialogInterface;

import com.quavetro.platform.original.landscape.view.OCalibrateAndTestFragment;
import com.quavetro.platform.ui.base.BaseFragment;

/** One-line relay: dismiss listener delegating to a captured fragment method. */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Stored as BaseFragment, and the branch for the stored kind casts it to its concrete class,
     * so the two must agree.
     */
    public final BaseFragment fragment;
    /**
     * Passed unchanged to the handler on every dismiss.
     */
    public final int code;

    public DismissDispatcher(BaseFragment fragment, int code, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onDismiss(DialogInterface equipmentRsg) {
        switch (kind) {
            case 0: CalibrateAndTestFragment.onCalibrationDialogDismiss((CalibrateAndTestFragment) this.fragment, this.code, equipmentRsg); break;
            default: OCalibrateAndTestFragment.onCalibrationDialogDismiss((OCalibrateAndTestFragment) this.fragment, this.code, equipmentRsg); break;
        }
    }
}
