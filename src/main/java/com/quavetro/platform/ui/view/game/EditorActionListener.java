/*
 * Handles IME editor actions for the search screens by forwarding each one to a static hook chosen
 * by caseIndex. The hook's boolean result is returned unchanged, and that result tells TextView
 * whether the action was consumed.
 */
package com.quavetro.platform.ui.view.game;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quavetro.platform.ui.base.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int caseIndex;

    public final BaseActivity activity;

    public EditorActionListener(BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Each case casts activity to the concrete type its hook needs. Cases 0 and 1 need a
        // SearchResultActivity, and every other value needs a SearchActivity. Pairing an index
        // with the wrong activity throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return SearchResultActivity.onSearchActionLoad((SearchResultActivity) activity, view, actionId, event);
            case 1:
                return SearchResultActivity.onSearchActionRefresh((SearchResultActivity) activity, view, actionId, event);
            default:
                return SearchActivity.invokeEditorAction((SearchActivity) activity, view, actionId, event);
        }
    }
}
