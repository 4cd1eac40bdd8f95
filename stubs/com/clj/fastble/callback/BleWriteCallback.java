// Stand-in for com.clj.fastble.callback.BleWriteCallback (FastBle, formerly on JCenter; no registry serves it).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Told the outcome of a write; called on the main thread. */
public abstract class BleWriteCallback {
    /** current of total packets was written; justWrite holds its bytes. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
