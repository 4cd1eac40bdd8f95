/*
 * Routes one Function1 callback to one of two static handlers on OKeyTestLandActivity, chosen by
 * the index given at construction, and passes the held activity along with the argument.
 */
package com.quavetro.platform.original.landscape.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class KeyTestLandCallback implements Function1 {
    public final int index;
    public final OKeyTestLandActivity activity;

    public KeyTestLandCallback(OKeyTestLandActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.index) {
            case 0:
                return OKeyTestLandActivity.finishActivity(this.activity, (Long) argument);
            // Any index other than 0 treats the argument as a List, so a Long passed here throws
            // ClassCastException.
            default:
                return OKeyTestLandActivity.refreshTestList(this.activity, (List) argument);
        }
    }
}
