/*
 * Sends clicks on an ItemMNativeAdapter row to one of its two static handlers, passing the row's
 * MacroConfig and position captured at bind time. kind 0 picks the expand handler, and any other
 * value the row handler.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.ui.model.MacroConfig;

public final class MacroConfigClickListener implements View.OnClickListener {
    public final int kind;

    public final ItemMNativeAdapter adapter;

    public final MacroConfig config;

    /**
     * Fixed at construction, so it stays the bind-time position even if rows later move.
     */
    public final int position;

    public MacroConfigClickListener(ItemMNativeAdapter itemMNativeAdapter, MacroConfig macroConfig, int position, int kind) {
        this.kind = kind;
        this.adapter = itemMNativeAdapter;
        this.config = macroConfig;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemMNativeAdapter.onExpandClick(this.adapter, this.config, this.position, view);
                return;
            // Every kind except 0 is treated as a row click.
            default:
                ItemMNativeAdapter.onRowClick(this.adapter, this.config, this.position, view);
                return;
        }
    }
}
