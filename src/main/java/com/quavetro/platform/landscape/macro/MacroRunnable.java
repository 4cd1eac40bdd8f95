/*
 * Wraps three SeniorMacroLandFragment actions as Runnables: kind 0 refreshes the macro list, kind
 * 1 scrolls to the end and any other kind updates the record state.
 */
package com.quavetro.platform.landscape.macro;

/** One-line relay: deferred Runnable invoking its kind-selected target. */
public final class MacroRunnable implements Runnable {
    public final int kind;
    public final SeniorMacroLandFragment fragment;

    public MacroRunnable(SeniorMacroLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: SeniorMacroLandFragment.refreshMacroList(this.fragment); break;
            case 1: SeniorMacroLandFragment.scrollToEnd(this.fragment); break;
            default: SeniorMacroLandFragment.updateRecordState(this.fragment); break;
        }
    }
}
