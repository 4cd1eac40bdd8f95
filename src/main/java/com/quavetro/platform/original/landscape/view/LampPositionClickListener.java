/*
 * Forwards view clicks to static handlers of OSelectLampPositionLandFragment, and the kind given
 * at construction chooses the handler.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class LampPositionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 sends every click to onRotateClick, and any other value sends it to
     * onNextClick.
     */
    public final int kind;
    public final OSelectLampPositionLandFragment fragment;

    public LampPositionClickListener(OSelectLampPositionLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg) {
        switch (kind) {
            case 0:
                OSelectLampPositionLandFragment.onRotateClick(fragment, arg);
                return;
            default:
                OSelectLampPositionLandFragment.onNextClick(fragment, arg);
                return;
        }
    }
}
