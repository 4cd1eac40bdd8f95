/*
 * Runs a deferred notification on one of two adapters, chosen by branch: 0 calls the speed-changed
 * notifier of ItemOSeniorCaromAdapter$1, and any other value calls the expand-changed notifier of
 * ItemOSeniorCaromAdapter, in both cases passing the stored int.
 */
package com.quavetro.platform.original.portrait.adapter;

final class AdapterDispatchRunnable implements Runnable {

    private final Object receiver;

    private final int argument;
    private final int branch;

    AdapterDispatchRunnable(int argument, int branch, Object receiver) {
        this.branch = branch;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The receiver is cast to the type that the branch expects, so a receiver that does not
        // match its branch throws ClassCastException when run, not when constructed.
        switch (branch) {
            case 0:
                ItemOSeniorCaromAdapter$1.notifySpeedChanged((ItemOSeniorCaromAdapter$1) receiver, argument);
                return;
            default:
                ItemOSeniorCaromAdapter.notifyExpandChanged((ItemOSeniorCaromAdapter) receiver, argument);
                return;
        }
    }
}
