/*
 * Adapts two callback interfaces, a HostPageAdapter item click and a SwipeRefreshLayout pull, onto
 * GameFragment's static handlers, so one object can be registered for both.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavetro.platform.ui.adapter.HostPageAdapter;
import com.quavetro.platform.ui.model.HostData;

public final class GameCallbackListener implements HostPageAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final GameFragment fragment;

    public GameCallbackListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout calls this when the user pulls the list down.
        GameFragment.onRefreshPulled(this.fragment);
    }

    @Override
    public void onItemHostClick(HostData hostData) {
        GameFragment.onHostItemClick(this.fragment, hostData);
    }
}
