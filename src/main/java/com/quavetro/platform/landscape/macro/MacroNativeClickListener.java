/*
 * Sends a view click to one of two MacroNativeFragment handlers, with the type code choosing
 * which.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class MacroNativeClickListener implements View.OnClickListener {
    public final int type;
    public final MacroNativeFragment fragment;

    public MacroNativeClickListener(MacroNativeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the first handler; every other value, including negatives, goes to the
        // second.
        switch (this.type) {
            case 0:
                MacroNativeFragment.onFirstViewClick(this.fragment, view);
                return;
            default:
                MacroNativeFragment.onSecondViewClick(this.fragment, view);
                return;
        }
    }
}
