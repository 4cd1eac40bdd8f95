/*
 * Routes a click to one of four static methods on OSeniorVibrateFragment, chosen by the classId
 * fixed at construction.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SeniorVibrateClickListener implements View.OnClickListener {
    public final int classId;
    public final OSeniorVibrateFragment fragment;

    public SeniorVibrateClickListener(OSeniorVibrateFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 reaches h, 1 reaches j and 2 reaches k. Anything else, including 3, falls through to
        // g, so an unexpected id still runs g rather than being ignored.
        switch (this.classId) {
            case 0:
                OSeniorVibrateFragment.h(this.fragment, view);
                return;
            case 1:
                OSeniorVibrateFragment.j(this.fragment, view);
                return;
            case 2:
                OSeniorVibrateFragment.k(this.fragment, view);
                return;
            default:
                OSeniorVibrateFragment.g(this.fragment, view);
                return;
        }
    }
}
