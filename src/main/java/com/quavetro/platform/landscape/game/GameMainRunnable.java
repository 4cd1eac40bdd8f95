/*
 * Runs one of two static GameMainActivity tasks picked by type: 0 requests USB firmware, and any
 * other value runs the bond-timeout handler.
 */
package com.quavetro.platform.landscape.game;

public final class GameMainRunnable implements Runnable {
    public final int type;
    public final GameMainActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                GameMainActivity.requestUsbFirmware(this.activity);
                return;
            }
        }
        // Default branch for every non-zero type.
        GameMainActivity.onBondTimeout(this.activity);
    }

    public GameMainRunnable(GameMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
