package com.quavetro.platform.ui.view.game.fragment;

import s9.d_2;
import s9.e_2;

/**
 * ClassicFragment 的刷新/加载更多监听适配器
 */
public final class ClassicFragmentCallback implements e_2, d_2 {

    /**
     * Held as a strong reference, so the fragment stays reachable for as long as the refresh
     * layout keeps this callback.
     */
    public final ClassicFragment fragment;

    public ClassicFragmentCallback(ClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(q9.d_2 refreshLayout) {
        ClassicFragment.onRefresh(fragment, refreshLayout);
    }

    @Override
    public void b(q9.d_2 refreshLayout) {
        ClassicFragment.onLoadMore(fragment, refreshLayout);
    }
}
