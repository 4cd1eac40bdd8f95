/*
 * Forwards pull-to-refresh and load-more events from a SmartRefreshLayout to static handlers on
 * ClassicFragment, passing along the fragment given at construction, so one instance can be
 * registered as both listeners on the same layout.
 */
package com.quavetro.platform.ui.view.game.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * ClassicFragment 的刷新/加载更多监听适配器
 */
public final class ClassicFragmentCallback implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Target handed as the first argument to both forwarded calls.
     */
    public final ClassicFragment fragment;

    public ClassicFragmentCallback(ClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ClassicFragment.onRefresh(fragment, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ClassicFragment.onLoadMore(fragment, refreshLayout);
    }
}
