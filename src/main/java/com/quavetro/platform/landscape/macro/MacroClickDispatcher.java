/*
 * Sends clicks to one of nine SeniorMacroLandFragment handlers, chosen by a kind fixed at
 * construction. Each handler receives the captured fragment and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class MacroClickDispatcher implements View.OnClickListener {
    /**
     * 0 back, 1 save, 2 reset, 3 record, 4 play, 5 add, 6 delete, 7 loop; every other value,
     * negatives included, reaches the more handler.
     */
    public final int kind;
    public final SeniorMacroLandFragment fragment;

    public MacroClickDispatcher(SeniorMacroLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new handler needs its own case above default; otherwise its kind would be routed to
        // the more handler.
        switch (kind) {
            case 0: SeniorMacroLandFragment.onBackClick(this.fragment, view); break;
            case 1: SeniorMacroLandFragment.onSaveClick(this.fragment, view); break;
            case 2: SeniorMacroLandFragment.onResetClick(this.fragment, view); break;
            case 3: SeniorMacroLandFragment.onRecordClick(this.fragment, view); break;
            case 4: SeniorMacroLandFragment.onPlayClick(this.fragment, view); break;
            case 5: SeniorMacroLandFragment.onAddClick(this.fragment, view); break;
            case 6: SeniorMacroLandFragment.onDeleteClick(this.fragment, view); break;
            case 7: SeniorMacroLandFragment.onLoopClick(this.fragment, view); break;
            default: SeniorMacroLandFragment.onMoreClick(this.fragment, view); break;
        }
    }
}
