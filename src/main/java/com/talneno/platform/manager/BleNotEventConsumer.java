/*
 * Routes RxJava emissions into static handlers of BLERxManagerNot, so one Consumer class serves
 * seventeen callbacks. A fixed kind, set at construction, selects the handler. On each call,
 * accept casts the value to that handler's parameter type and passes it on with the manager. The
 * numbering differs from the BLERxManager consumer: for example, the connection state is kind 6
 * here, whereas there it is the default. Kinds must therefore be matched to the manager class in
 * use.
 */
package com.talneno.platform.manager;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** Consumer that passes each value to the {@link BLERxManagerNot} handler selected by its kind. */
public final class BleNotEventConsumer implements Consumer {

    /**
     * Final, so an instance always calls the same handler.
     */
    public final int kind;
    public final BLERxManagerNot manager;

    public BleNotEventConsumer(BLERxManagerNot manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object event) {
        // Expected input types by kind: byte[] for 0 and 14; Throwable for 1, 2, 5, 7, 9, 10, 12
        // and 15; Long for 3 and 4; RxBleConnectionState for 6; BluetoothGattService for 8 and 11.
        switch (kind) {
            case 0:
                BLERxManagerNot.onNotificationData(manager, (byte[]) event);
                return;
            case 1:
                BLERxManagerNot.onNotifyFailure(manager, (Throwable) event);
                return;
            case 2:
                BLERxManagerNot.onWriteFailure(manager, (Throwable) event);
                return;
            case 3:
                BLERxManagerNot.onTimeout(manager, (Long) event);
                return;
            case 4:
                BLERxManagerNot.onHeartbeatTick(manager, (Long) event);
                return;
            case 5:
                BLERxManagerNot.onConnectFailureDisconnect(manager, (Throwable) event);
                return;
            case 6:
                BLERxManagerNot.onConnectionStateChanged(manager, (RxBleConnection.RxBleConnectionState) event);
                return;
            case 7:
                BLERxManagerNot.onConnectionError(manager, (Throwable) event);
                return;
            case 8:
                BLERxManagerNot.onMsgServiceDiscovered(manager, (BluetoothGattService) event);
                return;
            case 9:
                BLERxManagerNot.onConnectErrorDisconnect(manager, (Throwable) event);
                return;
            case 10:
                BLERxManagerNot.onConnectFailure(manager, (Throwable) event);
                return;
            case 11:
                BLERxManagerNot.onOtaServiceDiscovered(manager, (BluetoothGattService) event);
                return;
            case 12:
                BLERxManagerNot.onMsgServiceError(manager, (Throwable) event);
                return;
            case 13:
                BLERxManagerNot.onOtaNotificationReady(manager, (Observable) event);
                return;
            case 14:
                BLERxManagerNot.onOtaResponse(manager, (byte[]) event);
                return;
            case 15:
                BLERxManagerNot.onOtaNotifyError(manager, (Throwable) event);
                return;
            // Reached by any kind outside 0 to 15. It expects an Observable; any other value type
            // throws ClassCastException.
            default:
                BLERxManagerNot.onNotificationReady(manager, (Observable) event);
                return;
        }
    }
}
