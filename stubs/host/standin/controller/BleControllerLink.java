package standin.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the controller's BLE radio, on Robolectric's Bluetooth shadows: it advertises as
 * "KR-Controller" (ShadowBluetoothLeScanner scan result), and when the app's RxAndroidBle calls
 * BluetoothDevice.connectGatt it catches the new BluetoothGatt (ShadowBluetoothDevice gatt
 * connection interceptor), serves services FF00 (FF01 write, FF02 notify) and FF10 (FF11
 * instruction/notify, FF12 data) as discoverable services, connects, passes each completed write
 * to the ControllerDevice and returns its frames as characteristic notifications. Robolectric has
 * no remote GATT server that a client gatt reaches, so this wrapper around the app's own
 * BluetoothGattCallback plays that part.
 */
public final class BleControllerLink implements ControllerDevice.Link {

    public static final String NAME = "KR-Controller";
    static final UUID CMD_SERVICE = uuid("FF00");
    static final UUID CMD_WRITE = uuid("FF01");
    static final UUID CMD_NOTIFY = uuid("FF02");
    static final UUID OTA_SERVICE = uuid("FF10");
    static final UUID OTA_INSTRUCTION = uuid("FF11");
    static final UUID OTA_DATA = uuid("FF12");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final ControllerDevice device;
    private final BluetoothDevice btDevice;
    /** The controller's radio: connection events and notifications leave from here. */
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "KR-Controller radio");
        t.setDaemon(true);
        return t;
    });
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    BleControllerLink(ControllerDevice device, String mac, boolean bonded) {
        this.device = device;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);
        btDevice = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(btDevice);
        shadowDevice.setName(NAME);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        // createBond succeeds (Robolectric then reports BOND_BONDED); completePairing broadcasts it.
        shadowDevice.setCreatedBond(true);
        shadowDevice.setGattConnectionInterceptor(this::onNewGatt);
        if (bonded) {
            markPaired(shadowAdapter, shadowDevice);
        }
        device.addLink(this);
        advertise(adapter);
    }

    public BluetoothDevice bluetoothDevice() {
        return btDevice;
    }

    /**
     * Finishes a pairing the app started with createBond, as the system does: bonded, connected
     * at system level, then ACTION_BOND_STATE_CHANGED BONDING -> BONDED.
     */
    public void completePairing() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        markPaired(Shadow.extract(adapter), Shadow.extract(btDevice));
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, btDevice);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** True while the app holds a GATT connection to the pad. */
    public boolean isLinked() {
        for (Session s : sessions) {
            if (!s.shadow.isClosed() && s.shadow.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /** The pad drops the link (switched off, out of range). */
    public void dropConnection() {
        for (Session s : sessions) {
            radio.execute(() -> s.shadow.notifyDisconnection(btDevice.getAddress()));
        }
        sessions.clear();
    }

    /** The pad is switched off: it stays paired (bonded) but is no longer connected at system level. */
    public void detach() {
        dropConnection();
        device.removeLink(this);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(btDevice);
        shadowDevice.setConnected(false);
        shadowDevice.setGattConnectionInterceptor(null);
        radio.shutdown();
    }

    private void markPaired(ShadowBluetoothAdapter shadowAdapter, ShadowBluetoothDevice shadowDevice) {
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setConnected(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        try {
            Set<BluetoothDevice> before = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            if (before != null) {
                bonded.addAll(before);
            }
        } catch (SecurityException ignored) {
            // no BLUETOOTH_CONNECT yet: start from an empty set
        }
        bonded.add(btDevice);
        shadowAdapter.setBondedDevices(bonded);
    }

    /** Scan result for scans started later, and delivered at once to scans already running. */
    private void advertise(BluetoothAdapter adapter) {
        advertise(adapter.getBluetoothLeScanner());
        // The app may reach the radio through BluetoothManager's adapter, which Robolectric keeps
        // apart from the default one: the pad is heard there too.
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager)
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        if (manager != null && manager.getAdapter() != null && manager.getAdapter() != adapter) {
            ShadowBluetoothAdapter shadowAdapter = Shadow.extract(manager.getAdapter());
            shadowAdapter.setEnabled(true);
            advertise(manager.getAdapter().getBluetoothLeScanner());
        }
    }

    private void advertise(BluetoothLeScanner scanner) {
        if (scanner == null) {
            return;
        }
        ScanResult result = new ScanResult(btDevice, scanRecord(), -50, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Advertising data: flags, complete local name, 16-bit service FF00. */
    private static ScanRecord scanRecord() {
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[3 + 2 + name.length + 4];
        int i = 0;
        adv[i++] = 2; adv[i++] = 0x01; adv[i++] = 0x06;
        adv[i++] = (byte) (name.length + 1); adv[i++] = 0x09;
        System.arraycopy(name, 0, adv, i, name.length);
        i += name.length;
        adv[i++] = 3; adv[i++] = 0x03; adv[i++] = 0x00; adv[i] = (byte) 0xFF;
        try {
            return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, adv));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- one GATT connection ----------------------------------------------------------------

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        Session session = new Session(gatt, shadow, shadow.getGattCallback());
        shadow.setGattCallback(session);
        BluetoothGattService cmd = new BluetoothGattService(CMD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        cmd.addCharacteristic(characteristic(CMD_WRITE, false));
        session.cmdNotify = characteristic(CMD_NOTIFY, true);
        cmd.addCharacteristic(session.cmdNotify);
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        session.otaNotify = characteristic(OTA_INSTRUCTION, true);
        ota.addCharacteristic(session.otaNotify);
        ota.addCharacteristic(characteristic(OTA_DATA, false));
        shadow.addDiscoverableService(cmd);
        shadow.addDiscoverableService(ota);
        shadow.allowCharacteristicNotification(session.cmdNotify);
        shadow.allowCharacteristicNotification(session.otaNotify);
        sessions.add(session);
        radio.execute(() -> shadow.notifyConnection(btDevice.getAddress()));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, boolean notify) {
        int props = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            | (notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, props,
            BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        if (notify) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    @Override
    public void send(ControllerDevice.Channel channel, byte[] frame) {
        for (Session s : sessions) {
            BluetoothGattCharacteristic target = channel == ControllerDevice.Channel.OTA ? s.otaNotify : s.cmdNotify;
            if (!s.subscribed.contains(target.getUuid()) || s.shadow.isClosed() || !s.shadow.isConnected()) {
                continue;
            }
            byte[] value = frame.clone();
            radio.execute(() -> {
                target.setValue(value);
                s.app.onCharacteristicChanged(s.gatt, target, value);
            });
        }
    }

    /** Sits between the shadow gatt and the app's callback; sees what the app writes. */
    private final class Session extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback app;
        final Set<UUID> subscribed = new HashSet<>();
        BluetoothGattCharacteristic cmdNotify;
        BluetoothGattCharacteristic otaNotify;

        Session(BluetoothGatt gatt, ShadowBluetoothGatt shadow, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.shadow = shadow;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                sessions.remove(this);
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] v = d.getValue();
            UUID owner = d.getCharacteristic() == null ? null : d.getCharacteristic().getUuid();
            if (owner != null && CCCD.equals(d.getUuid()) && v != null && v.length > 0) {
                if ((v[0] & 0x03) != 0) {
                    subscribed.add(owner);
                } else {
                    subscribed.remove(owner);
                }
            }
            app.onDescriptorWrite(g, d, status);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            UUID u = c.getUuid();
            if (CMD_WRITE.equals(u)) {
                device.onCommandBytes(value);
            } else if (OTA_INSTRUCTION.equals(u)) {
                device.onOtaInstruction(value);
            } else if (OTA_DATA.equals(u)) {
                device.onOtaData(value);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }
    }

    private static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805F9B34FB");
    }
}
