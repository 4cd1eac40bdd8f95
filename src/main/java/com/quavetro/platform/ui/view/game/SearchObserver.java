/*
 * Observes one of three SearchActivity LiveData streams and forwards each new value to the static
 * hook that matches the caseIndex. Case 0 takes an Integer code, and the other two take raw Lists.
 */
package com.quavetro.platform.ui.view.game;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SearchObserver implements Observer {
    public final int caseIndex;

    public final SearchActivity activity;

    public SearchObserver(SearchActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (caseIndex) {
            case 0:
                SearchActivity.invokeResultCodeChange(activity, (Integer) value);
                break;
            // Cases 1 and 2 both take List values. The caseIndex alone decides whether the list
            // goes to the result hook or the search-list hook.
            case 1:
                SearchActivity.invokeResultListUpdate(activity, (List) value);
                break;
            default:
                SearchActivity.invokeSearchListUpdate(activity, (List) value);
                break;
        }
    }
}
