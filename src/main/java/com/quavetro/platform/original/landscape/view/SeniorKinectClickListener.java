/*
 * Forwards view clicks to static handlers of OSeniorKinectLandFragment, and the kind fixed at
 * construction chooses the handler.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorKinectClickListener implements View.OnClickListener {

    public final int kind;
    public final OSeniorKinectLandFragment fragment;

    public SeniorKinectClickListener(OSeniorKinectLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg) {
        // Kind 0 calls onApplyClicked and any other value calls onSaveClicked, with the clicked
        // view passed through.
        switch (kind) {
            case 0:
                OSeniorKinectLandFragment.onApplyClicked(fragment, arg);
                return;
            default:
                OSeniorKinectLandFragment.onSaveClicked(fragment, arg);
                return;
        }
    }
}
