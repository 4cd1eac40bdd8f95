/*
 * Does the same routing as the portrait time listener, for ItemMacroTimeMoreLandAdapter. It
 * carries the bind-time position, and kind 0 picks the keep-time handler while any other value
 * picks the interval handler.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

public final class MacroTimeMoreLandClickListener implements View.OnClickListener {
    public final int kind;

    public final ItemMacroTimeMoreLandAdapter adapter;

    /**
     * The row position captured at construction, not re-read on each click.
     */
    public final int position;

    public MacroTimeMoreLandClickListener(ItemMacroTimeMoreLandAdapter itemMacroTimeMoreLandAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = itemMacroTimeMoreLandAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemMacroTimeMoreLandAdapter.dispatchKeepTimeClick(this.adapter, this.position, view);
                return;
            // Reached by every kind other than 0.
            default:
                ItemMacroTimeMoreLandAdapter.dispatchIntervalTimeClick(this.adapter, this.position, view);
                return;
        }
    }
}
