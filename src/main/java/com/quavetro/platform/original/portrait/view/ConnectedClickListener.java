/*
 * Routes a click to one of six static methods on OConnectedFragment according to the classId given
 * at construction, passing along the fragment and the clicked view, so one class serves several
 * buttons.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class ConnectedClickListener implements View.OnClickListener {
    public final int classId;
    public final OConnectedFragment fragment;

    public ConnectedClickListener(OConnectedFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 4 map to s, r, v, g and u in that order; anything else, such as 5 or -1, lands
        // on l.
        switch (this.classId) {
            case 0:
                OConnectedFragment.s(this.fragment, view);
                return;
            case 1:
                OConnectedFragment.r(this.fragment, view);
                return;
            case 2:
                OConnectedFragment.v(this.fragment, view);
                return;
            case 3:
                OConnectedFragment.g(this.fragment, view);
                return;
            case 4:
                OConnectedFragment.u(this.fragment, view);
                return;
            default:
                OConnectedFragment.l(this.fragment, view);
                return;
        }
    }
}
