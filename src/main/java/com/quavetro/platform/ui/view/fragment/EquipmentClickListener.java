/*
 * Maps clicks in EquipmentFragment, including the login dialog's close area, onto the fragment's
 * public static dispatch methods, which then call its private click handlers.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class EquipmentClickListener implements View.OnClickListener {
    /**
     * 0 is add device, 1 is help and 2 is connection; any other value closes the login dialog.
     * EquipmentFragment builds instances with 0 to 3.
     */
    public final int type;
    public final EquipmentFragment fragment;

    public EquipmentClickListener(EquipmentFragment equipmentFragment, int type) {
        this.type = type;
        this.fragment = equipmentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EquipmentFragment.dispatchAddDeviceClick(this.fragment, view);
                return;
            case 1:
                EquipmentFragment.dispatchHelpClick(this.fragment, view);
                return;
            case 2:
                EquipmentFragment.dispatchConnectionClick(this.fragment, view);
                return;
            default:
                EquipmentFragment.dispatchCloseLoginClick(this.fragment, view);
                return;
        }
    }
}
