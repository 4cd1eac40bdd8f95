/*
 * Routes a View click to one of two static hooks on ClassicActivity, using the caseIndex fixed at
 * construction. This lets one class serve as the listener for both the back button and the search
 * button.
 */
package com.quavetro.platform.ui.view.game;

import android.view.View;

public final class ClassicClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final ClassicActivity activity;

    public ClassicClickListener(ClassicActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (caseIndex) {
            case 0:
                ClassicActivity.invokeOnBackClick(activity, view);
                break;
            // Every caseIndex other than 0, including negative or out-of-range values, falls
            // through to the search hook.
            default:
                ClassicActivity.invokeOnSearchClick(activity, view);
                break;
        }
    }
}
