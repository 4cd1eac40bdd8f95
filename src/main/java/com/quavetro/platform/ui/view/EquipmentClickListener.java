/*
 * Sends clicks on EquipmentActivity controls to a static handler on that activity: type 0 goes
 * back, 1 adds, and every other value edits.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

public final class EquipmentClickListener implements View.OnClickListener {
    public final int type;
    public final EquipmentActivity activity;

    public EquipmentClickListener(EquipmentActivity equipmentActivity, int i) {
        this.type = i;
        this.activity = equipmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EquipmentActivity.onBackClick(this.activity, view);
                return;
            case 1:
                EquipmentActivity.onAddClick(this.activity, view);
                return;
            // Unknown types land here, so a wrong constant opens editing rather than failing.
            default:
                EquipmentActivity.onEditClick(this.activity, view);
                return;
        }
    }
}
