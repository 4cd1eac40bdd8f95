/*
 * Lets a click on an InvitationActivity view start the next step with namespace and account fixed
 * at construction. Mode 0 goes to onNextWithCode, which also sends the typed invitation code, and
 * any other mode goes to onNextWithoutCode. Because the strings are captured when the listener is
 * built, they do not follow later changes on the activity.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class InvitationClickListener
        implements View.OnClickListener {
    public final int                mode;
    public final InvitationActivity activity;
    public final String             namespace;
    public final String             account;

    public InvitationClickListener(InvitationActivity activity,
                                   String namespace,
                                   String account,
                                   int mode) {

        this.mode     = mode;
        this.activity = activity;
        this.namespace = namespace;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                InvitationActivity.onNextWithCode(activity, namespace, account, view);
                break;
            }
            default: {
                InvitationActivity.onNextWithoutCode(activity, namespace, account, view);
                break;
            }
        }
    }
}
