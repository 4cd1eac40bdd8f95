package com.quavetro.platform.ui.view.game;

import com.quavetro.platform.ui.adapter.LatestNewsAdapter;
import com.quavetro.platform.ui.model.CommunityNews;

/**
 * Forwards refresh, load-more and item clicks to LatestNewsActivity.
 */
public final class LatestNewsListener implements LatestNewsAdapter.OnItemClickListener, s9.e_2, s9.d_2 {
    public final LatestNewsActivity activity;

    public LatestNewsListener(LatestNewsActivity latestNewsActivity) {
        this.activity = latestNewsActivity;
    }

    /**
     * Hands the same event to the activity's refresh handler.
     */
    @Override
    public void a(q9.d_2 refreshEvent) {
        LatestNewsActivity.invokeOnRefresh(this.activity, refreshEvent);
    }

    /**
     * Hands the same event to the load-more handler.
     */
    @Override
    public void b(q9.d_2 refreshEvent) {
        LatestNewsActivity.invokeOnLoadMore(this.activity, refreshEvent);
    }

    @Override
    public void onItemClick(CommunityNews communityNews) {
        LatestNewsActivity.invokeOnNewsClick(activity, communityNews);
    }
}
