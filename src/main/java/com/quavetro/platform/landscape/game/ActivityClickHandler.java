/*
 * Routes a view click to one of two static handlers, chosen by the constructor that built the
 * object. A GameMainActivity constructor sets type 0, and its clicks go to the force-update
 * confirm handler. A ManagerActivity constructor sets type 1, and its clicks go to the
 * classic-cancel handler. Each call passes the stored flag and the clicked view.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;

import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.view.ManagerActivity;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int type;
    public final BaseActivity activity;
    public final boolean enabled;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GameMainActivity.onForceUpdateConfirm(this.enabled, (GameMainActivity)this.activity, view);
                return;
            }
        }
        // Any type other than 0 lands here, so the cast works only because the second constructor
        // pairs type 1 with a ManagerActivity.
        ManagerActivity.onClassicCancel((ManagerActivity)this.activity, this.enabled, view);
    }

    public ActivityClickHandler(GameMainActivity activity, boolean enabled) {
        this.type = 0;
        this.enabled = enabled;
        this.activity = activity;
    }

    public ActivityClickHandler(ManagerActivity activity, boolean enabled) {
        this.type = 1;
        this.activity = activity;
        this.enabled = enabled;
    }
}
