/*
 * Routes list item clicks from ItemCloudAdapter and refresh events from a SmartRefreshLayout to
 * static handlers on CloudFragment, so one object can serve as both listeners for the same
 * fragment.
 */
package com.quavetro.platform.ui.view.game.fragment;

import com.quavetro.platform.ui.adapter.ItemCloudAdapter;
import com.quavetro.platform.ui.model.CloudPlatformData;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * CloudFragment 的列表项点击监听 + 刷新监听适配器
 */
public final class CloudFragmentItemListener implements ItemCloudAdapter.OnItemClickListener, OnRefreshListener {

    public final CloudFragment fragment;

    public CloudFragmentItemListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CloudFragment.onRefresh(fragment, refreshLayout);
    }

    @Override
    public void onItemClick(CloudPlatformData item) {
        // The clicked CloudPlatformData is passed to the fragment's handler unchanged.
        CloudFragment.onCloudPlatformClick(fragment, item);
    }
}
