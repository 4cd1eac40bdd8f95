/*
 * Gives several adapters one shared click listener type. The constructor fixes the adapter, a row
 * position and an integer kind. On each click, kind chooses which adapter's static handler gets
 * that adapter, the position and the clicked view.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.ui.base.BaseAdapter;

public final class CloudItemClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick: 0 cloud, 1 cloud platform, 2 event, 3 host, 4 M recommend, 5
     * macro event more, 6 S recommend, anything else time.
     */
    public final int kind;
    public final BaseAdapter adapter;
    public final int position;

    public CloudItemClickListener(BaseAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts adapter to its own class, so kind and the adapter's class have to be
        // chosen together, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ItemCloudAdapter.handleItemClick((ItemCloudAdapter) adapter, position, view);
                break;
            case 1:
                ItemCloudPlatformAdapter.handleItemClick((ItemCloudPlatformAdapter) adapter, position, view);
                break;
            case 2:
                ItemEventAdapter.handleEventClick((ItemEventAdapter) adapter, position, view);
                break;
            case 3:
                ItemHostAdapter.dispatchItemClick((ItemHostAdapter) adapter, position, view);
                break;
            case 4:
                ItemMRecommendAdapter.onDownloadClick((ItemMRecommendAdapter) adapter, position, view);
                break;
            case 5:
                ItemMacroEventMoreAdapter.onEventClick((ItemMacroEventMoreAdapter) adapter, position, view);
                break;
            case 6:
                ItemSRecommendAdapter.onDownloadClick((ItemSRecommendAdapter) adapter, position, view);
                break;
            // Covers every kind not listed above, including negative or out-of-range values, so
            // those clicks go to the time adapter's handler.
            default:
                ItemTimeAdapter.onTimeItemClicked((ItemTimeAdapter) adapter, position, view);
                break;
        }
    }
}
