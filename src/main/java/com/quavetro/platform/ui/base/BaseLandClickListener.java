/*
 * Click listener for BaseLandActivity's frame that maps an integer action to one of five activity
 * hooks. One instance is created per clickable view.
 */
package com.quavetro.platform.ui.base;

import android.view.View;

public final class BaseLandClickListener implements View.OnClickListener {
    public final int action;
    public final BaseLandActivity activity;

    public BaseLandClickListener(BaseLandActivity baseLandActivity, int action) {
        this.action = action;
        this.activity = baseLandActivity;
    }

    // Routes the click to the activity hook selected by action.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.clickBtnBack();
                return;
            case 1:
                this.activity.onBleConnect();
                return;
            case 2:
                this.activity.onChange();
                return;
            case 3:
                this.activity.onRecord();
                return;
            // Action 4, used for macroLayout, lands here, as does any value outside 0 to 3.
            default:
                this.activity.toConfig();
                return;
        }
    }
}
