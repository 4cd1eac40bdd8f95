/*
 * Adapts one LatestNewsActivity to three callback interfaces: news-item clicks, pull-to-refresh
 * and load-more. Each callback hands its argument unchanged to a matching static hook on the
 * activity. A single instance can therefore be registered for the adapter and for both
 * refresh-layout listeners.
 */
package com.quavetro.platform.ui.view.game;

import com.quavetro.platform.ui.adapter.LatestNewsAdapter;
import com.quavetro.platform.ui.model.CommunityNews;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class LatestNewsListener implements LatestNewsAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    public final LatestNewsActivity activity;

    public LatestNewsListener(LatestNewsActivity latestNewsActivity) {
        this.activity = latestNewsActivity;
    }

    /**
     * The RefreshLayout is passed through so that the activity can end the refresh animation on
     * the same layout.
     */
    @Override
    public void onRefresh(RefreshLayout refreshEvent) {
        LatestNewsActivity.invokeOnRefresh(this.activity, refreshEvent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshEvent) {
        LatestNewsActivity.invokeOnLoadMore(this.activity, refreshEvent);
    }

    /**
     * Uses the activity field directly, unlike the two refresh callbacks, which use this.activity.
     * Both refer to the same object.
     */
    @Override
    public void onItemClick(CommunityNews communityNews) {
        LatestNewsActivity.invokeOnNewsClick(activity, communityNews);
    }
}
