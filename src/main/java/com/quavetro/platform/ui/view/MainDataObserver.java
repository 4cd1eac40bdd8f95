/*
 * Forwards LiveData changes to MainActivity: type 0 passes an Integer to the status handler, and
 * any other type passes an AppInfo to the app info handler.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.AppInfo;

public final class MainDataObserver implements Observer {
    public final int type;
    public final MainActivity activity;

    public MainDataObserver(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MainActivity.onStatusChanged(this.activity, (Integer) obj);
                return;
            default:
                MainActivity.onAppInfoChanged(this.activity, (AppInfo) obj);
                return;
        }
    }
}
