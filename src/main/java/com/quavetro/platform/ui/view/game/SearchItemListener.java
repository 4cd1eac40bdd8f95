/*
 * Passes two SearchActivity events to its static hooks: a tapped result row, as an int, and the
 * result returned from a launched activity. One instance can serve both the adapter and the result
 * launcher.
 */
package com.quavetro.platform.ui.view.game;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.ui.adapter.ItemSearchRealAdapter;

public final class SearchItemListener implements ItemSearchRealAdapter.OnItemClickListener, ActivityResultCallback {
    public final SearchActivity activity;

    public SearchItemListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * Raw callback, so the Object is cast to ActivityResult. This holds only for a launcher whose
     * contract produces ActivityResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        SearchActivity.invokeSearchResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public void onItemClick(int i) {
        SearchActivity.invokeItemClick(this.activity, i);
    }
}
