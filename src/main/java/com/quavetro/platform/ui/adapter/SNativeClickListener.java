/*
 * Sends clicks on an ItemSNativeAdapter row to one of its two static handlers with the row's
 * MapperConfig and bind-time position. kind 0 picks the expand handler, and any other value the
 * item-check handler.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.mapper.model.MapperConfig;

public final class SNativeClickListener implements View.OnClickListener {
    public final int kind;

    public final ItemSNativeAdapter adapter;

    public final MapperConfig config;

    /**
     * The position when the listener was made; it is not refreshed if the list changes.
     */
    public final int position;

    public SNativeClickListener(ItemSNativeAdapter itemSNativeAdapter, MapperConfig mapperConfig, int position, int kind) {
        this.kind = kind;
        this.adapter = itemSNativeAdapter;
        this.config = mapperConfig;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemSNativeAdapter.onExpandClick(this.adapter, this.config, this.position, view);
                return;
            // Every kind other than 0 runs the item-check handler.
            default:
                ItemSNativeAdapter.onItemClickCheck(this.adapter, this.config, this.position, view);
                return;
        }
    }
}
