/*
 * When executed, runs one of three dialog-dismiss helpers on OSeniorMacroLandFragment, with the
 * constructor id choosing the timeout, success or completion dialog.
 */
package com.quavetro.platform.original.landscape.view;

public final class MacroRunnable implements Runnable {
    public MacroRunnable(OSeniorMacroLandFragment oSeniorMacroLandFragment, int id) {
        this.id = id;
        this.fragment = oSeniorMacroLandFragment;
    }

    public final int id;
    public final OSeniorMacroLandFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 and 1 are explicit, and every other id dismisses the completion dialog.
        switch (this.id) {
            case 0:
                OSeniorMacroLandFragment.dismissTimeOutDialog(this.fragment);
                return;
            case 1:
                OSeniorMacroLandFragment.dismissSuccessfulDialog(this.fragment);
                return;
            default:
                OSeniorMacroLandFragment.dismissCompleteDialog(this.fragment);
                return;
        }
    }
}
