/*
 * Forwards a click on the search page to either the back hook or the clear-all hook of
 * SearchActivity. Which one is called depends on the caseIndex fixed at construction.
 */
package com.quavetro.platform.ui.view.game;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (caseIndex) {
            case 0:
                SearchActivity.invokeBackClick(activity, view);
                break;
            // Any caseIndex other than 0 clears everything, so an unexpected index never reaches
            // the back hook.
            default:
                SearchActivity.invokeClearAll(activity, view);
                break;
        }
    }
}
