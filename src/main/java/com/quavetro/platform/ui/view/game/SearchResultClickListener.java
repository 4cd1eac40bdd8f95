/*
 * Dispatches clicks on the search-result page to the back, clear or search-layout hook of
 * SearchResultActivity. The hook is chosen by the caseIndex set when the listener is created.
 */
package com.quavetro.platform.ui.view.game;

import android.view.View;

public final class SearchResultClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final SearchResultActivity activity;

    public SearchResultClickListener(SearchResultActivity searchResultActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = searchResultActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (caseIndex) {
            case 0:
                SearchResultActivity.onBackClick(activity, view);
                break;
            case 1:
                SearchResultActivity.onClearClick(activity, view);
                break;
            // Every caseIndex other than 0 and 1 opens the search-layout hook.
            default:
                SearchResultActivity.onSearchLayoutClick(activity, view);
                break;
        }
    }
}
