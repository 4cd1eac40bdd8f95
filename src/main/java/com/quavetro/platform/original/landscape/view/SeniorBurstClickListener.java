/*
 * Forwards view clicks to static handlers of OSeniorBurstLandFragment, and the kind fixed at
 * construction chooses the handler.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorBurstClickListener implements View.OnClickListener {

    public final int kind;
    public final OSeniorBurstLandFragment fragment;

    public SeniorBurstClickListener(OSeniorBurstLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg) {
        // Kind 0 triggers onApplyClick and any other value triggers onSaveClick, with the clicked
        // view passed through.
        switch (kind) {
            case 0:
                OSeniorBurstLandFragment.onApplyClick(fragment, arg);
                return;
            default:
                OSeniorBurstLandFragment.onSaveClick(fragment, arg);
                return;
        }
    }
}
