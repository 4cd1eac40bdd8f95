// Stand-in for com.clj.fastble.callback.BleNotifyCallback (FastBle, formerly on JCenter; no registry serves it).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Told whether notifications were enabled, then each notified value; called on the main thread. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
