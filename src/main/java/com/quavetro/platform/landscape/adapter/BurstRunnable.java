/*
 * Stores a position and a target so that a later run() can call a static position callback. Kind 0
 * casts the target to SpeedSeekListener, and any other kind casts it to ItemSeniorBurstAdapter.
 */
package com.quavetro.platform.landscape.adapter;

/**
 * Runs the position callback of the target chosen by {@code kind}.
 */
public final class BurstRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int position;

    /**
     * The arguments come in a different order from the fields: position first, then kind, then
     * target.
     */
    public BurstRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                SpeedSeekListener.notifySpeedChanged((SpeedSeekListener) target, position);
                break;
            default:
                ItemSeniorBurstAdapter.notifyExpandChanged((ItemSeniorBurstAdapter) target, position);
                break;
        }
    }
}
