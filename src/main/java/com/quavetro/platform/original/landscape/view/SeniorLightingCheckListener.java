/*
 * Forwards radio group check changes to a static handler of OSeniorLightingLandFragment, chosen by
 * the kind fixed at construction.
 */
package com.quavetro.platform.original.landscape.view;

import android.widget.RadioGroup;

public final class SeniorLightingCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int kind;
    public final OSeniorLightingLandFragment fragment;

    public SeniorLightingCheckListener(OSeniorLightingLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup arg1, int arg2) {
        // Kind 0 calls onBigModeChecked and any other value calls onSweetModeChecked, and each
        // receives the group and the checked id as given.
        switch (kind) {
            case 0:
                OSeniorLightingLandFragment.onBigModeChecked(fragment, arg1, arg2);
                return;
            default:
                OSeniorLightingLandFragment.onSweetModeChecked(fragment, arg1, arg2);
                return;
        }
    }
}
