/*
 * Routes RxJava emissions into static handlers of BLERxManager, so one Consumer class serves
 * seventeen different callbacks. The constructor fixes a manager and an integer kind. On each
 * call, accept casts the value to the type the chosen handler expects and passes the manager with
 * it. Kinds 0 to 15 each select one handler, and every other value selects the connection-state
 * handler. The cast is unchecked until runtime, so subscribing an instance to a stream of another
 * element type throws ClassCastException on the first emission.
 */
package com.talneno.platform.manager;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** Consumer that passes each value to the {@link BLERxManager} handler selected by its kind. */
public final class BleManagerEventConsumer implements Consumer {

    /**
     * Final, so an instance always routes to the same handler for its whole life.
     */
    public final int kind;
    public final BLERxManager manager;

    public BleManagerEventConsumer(BLERxManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object event) {
        // Expected input types by kind: Throwable for 0, 1, 2, 5, 10, 11, 13 and 15; Observable
        // for 3 and 8; byte[] for 4 and 9; Long for 6 and 14; BluetoothGattService for 7 and 12.
        switch (kind) {
            case 0:
                BLERxManager.onConnectionStateError(manager, (Throwable) event);
                return;
            case 1:
                BLERxManager.onConnectException(manager, (Throwable) event);
                return;
            case 2:
                BLERxManager.onConnectError(manager, (Throwable) event);
                return;
            case 3:
                BLERxManager.onOtaNotificationReady(manager, (Observable) event);
                return;
            case 4:
                BLERxManager.onOtaNotification(manager, (byte[]) event);
                return;
            case 5:
                BLERxManager.onOtaError(manager, (Throwable) event);
                return;
            case 6:
                BLERxManager.onHeartbeat(manager, (Long) event);
                return;
            case 7:
                BLERxManager.onOtaServiceFound(manager, (BluetoothGattService) event);
                return;
            case 8:
                BLERxManager.onNotificationReady(manager, (Observable) event);
                return;
            case 9:
                BLERxManager.handleNotificationData(manager, (byte[]) event);
                return;
            case 10:
                BLERxManager.onNotificationError(manager, (Throwable) event);
                return;
            case 11:
                BLERxManager.onWriteError(manager, (Throwable) event);
                return;
            case 12:
                BLERxManager.onMsgServiceFound(manager, (BluetoothGattService) event);
                return;
            case 13:
                BLERxManager.onMsgServiceError(manager, (Throwable) event);
                return;
            case 14:
                BLERxManager.onTimeout(manager, (Long) event);
                return;
            case 15:
                BLERxManager.onConnectFailure(manager, (Throwable) event);
                return;
            // Reached by any kind outside 0 to 15, for example 16 or -1. A mistyped kind therefore
            // fails with ClassCastException unless the value really is a connection state.
            default:
                BLERxManager.onConnectionState(manager, (RxBleConnection.RxBleConnectionState) event);
                return;
        }
    }
}
