/*
 * Serves an OConfigNativeFragment both as a swipe-to-refresh listener and as an activity-result
 * callback. A refresh calls the fragment's refresh method whatever classId holds. A result is cast
 * to ActivityResult and routed by classId to one of three static methods.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ConfigNativeRefreshResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int classId;
    public final OConfigNativeFragment fragment;

    public ConfigNativeRefreshResultListener(OConfigNativeFragment fragment, int i) {
        this.classId = i;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.classId;
        OConfigNativeFragment oConfigNativeFragment = this.fragment;
        // 0 goes to i, 1 goes to t, and any other id goes to m. A value that is not an
        // ActivityResult throws ClassCastException at the cast.
        switch (i) {
            case 0:
                OConfigNativeFragment.i(oConfigNativeFragment, (ActivityResult) obj);
                return;
            case 1:
                OConfigNativeFragment.t(oConfigNativeFragment, (ActivityResult) obj);
                return;
            default:
                OConfigNativeFragment.m(oConfigNativeFragment, (ActivityResult) obj);
                return;
        }
    }
}
