/*
 * Packages one of three no-argument actions on OSeniorMacroFragment as a Runnable, so it can be
 * handed to any API that takes one. Kind 0 runs the success confirm, 1 the time-out confirm, and
 * any other value closes the completion dialog.
 */
package com.quavetro.platform.original.portrait.view;

public final class SeniorMacroFragmentRunnable implements Runnable {
    public final int kind;
    public final OSeniorMacroFragment fragment;

    public SeniorMacroFragmentRunnable(OSeniorMacroFragment oSeniorMacroFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorMacroFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OSeniorMacroFragment.onSuccessfulConfirm(this.fragment);
                return;
            case 1:
                OSeniorMacroFragment.onTimeOutConfirm(this.fragment);
                return;
            // Reached for kind 2 and every other value outside 0 and 1.
            default:
                OSeniorMacroFragment.dismissCompleteDialog(this.fragment);
                return;
        }
    }
}
