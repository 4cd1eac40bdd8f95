// Stand-in for com.clj.fastble.BleManager (FastBle, formerly on JCenter; no registry serves it).
// It connects, enables notifications and writes over Android's BluetoothGatt; callbacks arrive on the main thread.
package com.clj.fastble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** One manager per process; it holds one GATT connection per device address. */
public class BleManager {
    /** Client Characteristic Configuration descriptor, which switches notifications on. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CODE_GATT = 101;
    private static final int CODE_OTHER = 102;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(BleDevice bleDevice, BleGattCallback callback) {
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        mainHandler.post(callback::onStartConnect);
        // connectGatt does not use its Context argument.
        connection.gatt = bleDevice.getDevice().connectGatt(null, false, connection, BluetoothDevice.TRANSPORT_LE);
        if (connection.gatt == null) {
            connections.remove(bleDevice.getMac());
            mainHandler.post(() -> callback.onConnectFail(bleDevice, new BleException(CODE_OTHER, "connectGatt failed")));
        }
    }

    /** The device's callback is told onDisConnected with isActiveDisConnected true. */
    public synchronized void disconnect(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection != null) {
            connection.activeDisconnect = true;
            connection.gatt.disconnect();
        }
    }

    /** Drops every connection at once, without telling their callbacks. */
    public synchronized void destroy() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
        }
        connections.clear();
    }

    public synchronized void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            mainHandler.post(() -> callback.onNotifyFailure(new BleException(CODE_OTHER, "this characteristic not support notify!")));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!connection.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            mainHandler.post(() -> callback.onNotifyFailure(new BleException(CODE_OTHER, "gatt setCharacteristicNotification fail")));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            connection.notifyCallbacks.remove(characteristic.getUuid());
            mainHandler.post(() -> callback.onNotifyFailure(new BleException(CODE_OTHER, "gatt writeDescriptor fail")));
        }
    }

    /** Writes data as one packet, so onWriteSuccess reports packet 1 of 1. */
    public synchronized void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.find(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            mainHandler.post(() -> callback.onWriteFailure(new BleException(CODE_OTHER, "this characteristic not support write!")));
            return;
        }
        connection.writeCallbacks.put(characteristic.getUuid(), callback);
        characteristic.setValue(data);
        if (!connection.gatt.writeCharacteristic(characteristic)) {
            connection.writeCallbacks.remove(characteristic.getUuid());
            mainHandler.post(() -> callback.onWriteFailure(new BleException(CODE_OTHER, "gatt writeCharacteristic fail")));
        }
    }

    private synchronized void forget(Connection connection) {
        if (connections.get(connection.device.getMac()) == connection) {
            connections.remove(connection.device.getMac());
        }
    }

    /** GATT state of one device; the platform calls it on a binder thread. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleWriteCallback> writeCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        boolean closed;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic find(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void close() {
            closed = true;
            gatt.disconnect();
            gatt.close();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (closed) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                forget(this);
                gatt.close();
                if (connected) {
                    mainHandler.post(() -> callback.onDisConnected(activeDisconnect, device, gatt, status));
                } else {
                    mainHandler.post(() -> callback.onConnectFail(device, new BleException(CODE_GATT, "Gatt Exception Occurred! status=" + status)));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (closed) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                mainHandler.post(() -> callback.onConnectSuccess(device, gatt, status));
            } else {
                forget(this);
                close();
                mainHandler.post(() -> callback.onConnectFail(device, new BleException(CODE_GATT, "Gatt Exception Occurred! status=" + status)));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (!CLIENT_CONFIG.equals(descriptor.getUuid())) {
                return;
            }
            BleNotifyCallback notifyCallback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (notifyCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mainHandler.post(notifyCallback::onNotifySuccess);
            } else {
                notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                mainHandler.post(() -> notifyCallback.onNotifyFailure(new BleException(CODE_GATT, "Gatt Exception Occurred! status=" + status)));
            }
        }

        /** Android 13 and later pass the value; earlier versions call the two-argument form. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic.getUuid(), value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic.getUuid(), characteristic.getValue());
        }

        private void deliver(UUID uuid, byte[] value) {
            BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
            if (notifyCallback != null && value != null) {
                byte[] copy = value.clone();
                mainHandler.post(() -> notifyCallback.onCharacteristicChanged(copy));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteCallback writeCallback = writeCallbacks.remove(characteristic.getUuid());
            if (writeCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] written = characteristic.getValue();
                mainHandler.post(() -> writeCallback.onWriteSuccess(1, 1, written));
            } else {
                mainHandler.post(() -> writeCallback.onWriteFailure(new BleException(CODE_GATT, "Gatt Exception Occurred! status=" + status)));
            }
        }
    }
}
