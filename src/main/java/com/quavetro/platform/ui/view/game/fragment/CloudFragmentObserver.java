/*
 * One LiveData observer class serves two streams for CloudFragment; the mode fixed at construction
 * decides which static handler gets each emitted value and what type it is cast to.
 */
package com.quavetro.platform.ui.view.game.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.CloudPlatformDetail;

import java.util.List;

/**
 * CloudFragment 的 LiveData 观察者
 */
public final class CloudFragmentObserver implements Observer {

    public final int mode;
    public final CloudFragment fragment;

    public CloudFragmentObserver(CloudFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            // Mode 0 expects a List; any other mode casts to CloudPlatformDetail, so attaching an
            // observer to a stream of the other type throws ClassCastException.
            case 0 -> CloudFragment.applyCloudList(fragment, (List) value);
            default -> CloudFragment.openDetailUrl(fragment, (CloudPlatformDetail) value);
        }
    }
}
