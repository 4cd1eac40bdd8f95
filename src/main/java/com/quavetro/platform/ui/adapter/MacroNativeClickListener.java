/*
 * Sends the action buttons of an ItemMNativeAdapter row to its static handlers. Each instance
 * carries the row's MacroConfig and a kind that names the action: 0 upload, 1 edit, 2 share, and
 * any other value delete.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.ui.model.MacroConfig;

public final class MacroNativeClickListener implements View.OnClickListener {
    public final int kind;

    public final ItemMNativeAdapter adapter;

    public final MacroConfig config;

    public MacroNativeClickListener(ItemMNativeAdapter itemMNativeAdapter, MacroConfig macroConfig, int kind) {
        this.kind = kind;
        this.adapter = itemMNativeAdapter;
        this.config = macroConfig;
    }

    @Override
    public final void onClick(View view) {
        // kind is the only thing that tells the actions apart, since every handler gets the same
        // adapter, config and view.
        switch (this.kind) {
            case 0:
                ItemMNativeAdapter.onUploadClick(this.adapter, this.config, view);
                return;
            case 1:
                ItemMNativeAdapter.onEditClick(this.adapter, this.config, view);
                return;
            case 2:
                ItemMNativeAdapter.onShareClick(this.adapter, this.config, view);
                return;
            // Any unlisted kind, including a mistyped one, runs the delete handler.
            default:
                ItemMNativeAdapter.onDeleteClick(this.adapter, this.config, view);
                return;
        }
    }
}
