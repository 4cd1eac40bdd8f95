/*
 * Fans LiveData updates out to GameFragment's seven static handlers for status, banners, hosts,
 * games, host detail, cloud list and cloud platform detail. The type given at construction chooses
 * the handler, and the raw value is cast to Integer, List, HostDetail or CloudPlatformDetail to
 * fit it.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.CloudPlatformDetail;
import com.quavetro.platform.ui.model.HostDetail;

import java.util.List;

public final class GameObserver implements Observer<Object> {
    public final int type;
    public final GameFragment fragment;

    public GameObserver(GameFragment gameFragment, int type) {
        this.type = type;
        this.fragment = gameFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                GameFragment.onStatusChanged(this.fragment, (Integer) obj);
                return;
            case 1:
                // Types 1, 2, 3 and 5 pass raw Lists, so element types are only checked where the
                // handler uses them.
                GameFragment.onBannerListChanged(this.fragment, (List) obj);
                return;
            case 2:
                GameFragment.onHostListChanged(this.fragment, (List) obj);
                return;
            case 3:
                GameFragment.onGameListChanged(this.fragment, (List) obj);
                return;
            case 4:
                GameFragment.onHostDetailChanged(this.fragment, (HostDetail) obj);
                return;
            case 5:
                GameFragment.onCloudListChanged(this.fragment, (List) obj);
                return;
            // Type 6, or any other unmatched type, expects a CloudPlatformDetail.
            default:
                GameFragment.onCloudPlatformDetailChanged(this.fragment, (CloudPlatformDetail) obj);
                return;
        }
    }
}
