/*
 * Maps a value through one of five transforms chosen by a fixed kind. Kinds 0 and 1 hand an
 * Observable to BLERxManager helpers, kinds 2 and 3 hand one to BLERxManagerNot helpers, and any
 * other kind unwraps a ValueHolder.
 */
package com.talneno.platform.manager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import holder.ValueHolder;

/** Function that maps a value through the transform selected by its kind. */
public final class BleMapFunction implements Function {

    public final int kind;

    public BleMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return BLERxManager.passThroughOtaObservable((Observable) value);
            case 1:
                return BLERxManager.passThroughObservable((Observable) value);
            case 2:
                return BLERxManagerNot.passNotificationObservable((Observable) value);
            case 3:
                return BLERxManagerNot.passOtaObservable((Observable) value);
            // Also taken by any unlisted kind. A null input here throws NullPointerException on
            // the field read.
            default:
                return ((ValueHolder) value).value;
        }
    }
}
