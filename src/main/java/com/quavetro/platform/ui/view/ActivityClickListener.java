/*
 * Routes a view click to a static handler on one of four activity classes, chosen by the integer
 * type fixed at construction. The stored BaseActivity is cast to that class, so each type must be
 * paired with the matching activity.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

import com.quavetro.platform.ui.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                KeyTestActivity.onBackClick((KeyTestActivity) this.activity, view);
                return;
            case 1:
                MatterActivity.onActionClick((MatterActivity) this.activity, view);
                return;
            case 2:
                MatterListActivity.onActionClick((MatterListActivity) this.activity, view);
                return;
            // Every type other than 0, 1 or 2, negatives included, falls through to the
            // RobotWebActivity handler.
            default:
                RobotWebActivity.onActionClick((RobotWebActivity) this.activity, view);
                return;
        }
    }
}
