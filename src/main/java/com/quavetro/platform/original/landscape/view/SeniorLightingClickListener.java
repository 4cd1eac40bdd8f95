/*
 * Forwards view clicks to one of four static handlers of OSeniorLightingLandFragment, selected by
 * the kind fixed at construction.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorLightingClickListener implements View.OnClickListener {

    public final int kind;
    public final OSeniorLightingLandFragment fragment;

    public SeniorLightingClickListener(OSeniorLightingLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg) {
        // Kinds 0, 1 and 2 map to onApplyClick, onSaveClick and onSweetCloseClick, and every other
        // value, not only 3, falls through to applySweetColor.
        switch (kind) {
            case 0:
                OSeniorLightingLandFragment.onApplyClick(fragment, arg);
                return;
            case 1:
                OSeniorLightingLandFragment.onSaveClick(fragment, arg);
                return;
            case 2:
                OSeniorLightingLandFragment.onSweetCloseClick(fragment, arg);
                return;
            default:
                OSeniorLightingLandFragment.applySweetColor(fragment, arg);
                return;
        }
    }
}
