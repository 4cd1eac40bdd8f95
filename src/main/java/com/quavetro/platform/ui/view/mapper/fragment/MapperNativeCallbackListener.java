/*
 * Serves one MapperNativeFragment as both the swipe-to-refresh listener and the activity-result
 * callback, so a pull calls fragment.refresh() and a returned ActivityResult is handed to
 * onMacroResult.
 */
package com.quavetro.platform.ui.view.mapper.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MapperNativeCallbackListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final MapperNativeFragment fragment;
    public MapperNativeCallbackListener(MapperNativeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MapperNativeFragment.onMacroResult(fragment, result);
    }
}
