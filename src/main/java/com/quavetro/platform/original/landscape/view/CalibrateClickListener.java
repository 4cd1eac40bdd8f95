/*
 * Forwards a view click to one of four static click handlers on OCalibrateAndTestFragment. The
 * handler is picked by the id fixed at construction, and the stored fragment is passed along.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class CalibrateClickListener implements View.OnClickListener {
    public CalibrateClickListener(OCalibrateAndTestFragment oCalibrateAndTestFragment, int id) {
        this.id = id;
        this.fragment = oCalibrateAndTestFragment;
    }

    public final int id;
    public final OCalibrateAndTestFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0, 1 and 2 map to calibrate, test and cancel. Any other id, not only 3, runs the
        // confirm handler.
        switch (this.id) {
            case 0:
                OCalibrateAndTestFragment.onCalibrateClick(this.fragment, view);
                return;
            case 1:
                OCalibrateAndTestFragment.onTestClick(this.fragment, view);
                return;
            case 2:
                OCalibrateAndTestFragment.onCancelClick(this.fragment, view);
                return;
            default:
                OCalibrateAndTestFragment.onConfirmClick(this.fragment, view);
                return;
        }
    }
}
