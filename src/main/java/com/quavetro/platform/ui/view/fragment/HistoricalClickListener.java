/*
 * Routes clicks to HistoricalFragment's back handler for type 0 and to its clear handler for every
 * other type, passing the fragment and the clicked view.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class HistoricalClickListener implements View.OnClickListener {
    public final int type;
    public final HistoricalFragment fragment;

    public HistoricalClickListener(HistoricalFragment historicalFragment, int type) {
        this.type = type;
        this.fragment = historicalFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HistoricalFragment.onBackClick(this.fragment, view);
                return;
            default:
                // This is the default branch, so any selector other than 0 clears instead of being
                // ignored.
                HistoricalFragment.onClearClick(this.fragment, view);
                return;
        }
    }
}
