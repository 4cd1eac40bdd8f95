/*
 * Connects a refresh layout's pull-to-refresh and load-more events to SearchResultActivity. Unlike
 * the other listeners here, it calls the activity's own onRefresh and onLoadMore instance methods
 * rather than static hooks.
 */
package com.quavetro.platform.ui.view.game;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class SearchResultListener implements OnRefreshListener, OnLoadMoreListener {
    public final SearchResultActivity activity;

    public SearchResultListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    /**
     * Relies on SearchResultActivity exposing onRefresh and onLoadMore with a RefreshLayout
     * parameter that this package can reach.
     */
    @Override
    public void onRefresh(RefreshLayout refreshEvent) {
        this.activity.onRefresh(refreshEvent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshEvent) {
        this.activity.onLoadMore(refreshEvent);
    }
}
