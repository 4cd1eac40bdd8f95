/*
 * Routes a view click to one of three static methods on OConfigNativeFragment, chosen by the
 * classId fixed at construction, so one listener class can serve several buttons of that fragment.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class ConfigNativeClickListener implements View.OnClickListener {
    public final int classId;
    public final OConfigNativeFragment fragment;

    public ConfigNativeClickListener(OConfigNativeFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to s, 1 goes to h, and any other value, negative ones included, goes to p.
        switch (this.classId) {
            case 0:
                OConfigNativeFragment.s(this.fragment, view);
                return;
            case 1:
                OConfigNativeFragment.h(this.fragment, view);
                return;
            default:
                OConfigNativeFragment.p(this.fragment, view);
                return;
        }
    }
}
