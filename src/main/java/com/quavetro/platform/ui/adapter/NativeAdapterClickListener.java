/*
 * Routes clicks on a native-item row to one of six static handlers on ItemSNativeAdapter: upload,
 * start, edit, bind, unbind and delete. Each listener instance is tied to one adapter, one
 * MapperConfig and one action, so the handler knows which row's config was clicked.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.mapper.model.MapperConfig;

public final class NativeAdapterClickListener implements View.OnClickListener {
    public final int action;
    public final MapperConfig config;
    public final ItemSNativeAdapter adapter;

    /**
     * The int comes last but is stored as action. Action codes 0 to 4 select upload, start, edit,
     * bind and unbind.
     */
    public NativeAdapterClickListener(ItemSNativeAdapter itemSNativeAdapter, MapperConfig mapperConfig, int i) {
        this.action = i;
        this.adapter = itemSNativeAdapter;
        this.config = mapperConfig;
    }

    // Dispatches the click to the adapter handler selected by action.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ItemSNativeAdapter.onUploadClick(this.adapter, this.config, view);
                return;
            case 1:
                ItemSNativeAdapter.onStartClick(this.adapter, this.config, view);
                return;
            case 2:
                ItemSNativeAdapter.onEditClick(this.adapter, this.config, view);
                return;
            case 3:
                ItemSNativeAdapter.onBindClick(this.adapter, this.config, view);
                return;
            case 4:
                ItemSNativeAdapter.onUnBindClick(this.adapter, this.config, view);
                return;
            // Action 5 lands here, and so does any value outside 0 to 4, including negatives. Any
            // such value triggers delete.
            default:
                ItemSNativeAdapter.onDeleteClick(this.adapter, this.config, view);
                return;
        }
    }
}
