/*
 * Receives Integer values from an androidx Observer source and forwards each one, with the stored
 * extra number, to a static handler on FindActivity (mode 0) or ModifyAccountActivity (any other
 * mode).
 */
package com.quavetro.platform.ui.view.user;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.base.BaseActivity;

public final class ChangeObserver implements Observer {
    public final int          mode;
    public final BaseActivity activity;
    public final int          extra;

    public ChangeObserver(BaseActivity activity, int extra, int mode) {
        this.mode     = mode;
        this.activity = activity;
        this.extra    = extra;
    }

    @Override
    public final void onChanged(Object object) {
        int     mode    = this.mode;
        // The source must emit Integer values or null, and for mode 0 the activity must be a
        // FindActivity; otherwise a cast here or below throws ClassCastException.
        Integer integer = (Integer) object;
        switch (mode) {
            case 0: {
                FindActivity.onCodeSent((FindActivity) activity, extra, integer);
                break;
            }
            default: {
                ModifyAccountActivity.onAccountResult((ModifyAccountActivity) activity, extra, integer);
                break;
            }
        }
    }
}
