/*
 * Sends clicks in an ItemMacroTimeMoreAdapter row to one of its two static handlers with the
 * bind-time position. kind 0 picks the keep-time handler, and any other value the interval-time
 * handler.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

public final class MacroTimeMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemMacroTimeMoreAdapter adapter;
    public final int position;

    public MacroTimeMoreClickListener(ItemMacroTimeMoreAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemMacroTimeMoreAdapter.onKeepTimeClick(this.adapter, this.position, view);
                return;
            // Every kind except 0 opens the interval-time path.
            default:
                ItemMacroTimeMoreAdapter.onIntervalTimeClick(this.adapter, this.position, view);
                return;
        }
    }
}
