/*
 * Lets one InputFilter class serve several screens. The mode chosen at construction picks which
 * activity's static filter method handles each edit, and the stored BaseActivity is cast to that
 * screen's type before the call. The result is handed straight back to the text framework, so the
 * target method decides whether the edit is kept (null) or replaced by the returned text.
 */
package com.quavetro.platform.ui.view.user;

import android.text.InputFilter;
import android.text.Spanned;

import com.quavetro.platform.ui.base.BaseActivity;

public final class ActivityInputFilter implements InputFilter {
    public final int          mode;
    public final BaseActivity activity;

    /**
     * The activity must be of the class that matches mode, because filter casts it without a
     * check; mode 1 with a CompleteActivity, for example, throws ClassCastException on the first
     * keystroke.
     */
    public ActivityInputFilter(BaseActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source,
                                     int start,
                                     int end,
                                     Spanned dest,
                                     int dstart,
                                     int dend) {
        // Modes 0 to 5 each map to a fixed screen; any other value reaches UnBindActivity.
        switch (mode) {
            case 0: {
                return CompleteActivity.filterPasswordInput((CompleteActivity) activity, source, start, end, dest, dstart, dend);
            }
            case 1: {

                return LoginActivity.filterPassword((LoginActivity) activity, source, start, end, dest, dstart, dend);
            }
            case 2: {
                return ModifyAccountActivity.filterInput((ModifyAccountActivity) activity, source, start, end, dest, dstart, dend);
            }
            case 3: {
                return ModifyClearActivity.filterInput((ModifyClearActivity) activity, source, start, end, dest, dstart, dend);
            }
            case 4: {
                return ModifyPasswdActivity.filterPasswordInput((ModifyPasswdActivity) activity, source, start, end, dest, dstart, dend);
            }
            case 5: {
                return PasswordActivity.filterPasswordInput((PasswordActivity) activity, source, start, end, dest, dstart, dend);
            }
            default: {
                return UnBindActivity.filterPasswordInput((UnBindActivity) activity, source, start, end, dest, dstart, dend);
            }
        }
    }
}
