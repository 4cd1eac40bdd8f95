package standin.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/**
 * Stands in for the Bluetooth service's adapter-wide connection state (BluetoothAdapter
 * .getConnectionState, which Robolectric leaves at "disconnected"): connected while a bonded
 * device, such as the simulated controller, is connected at system level. Everything else is
 * Robolectric's ShadowBluetoothAdapter. Register with
 * {@code @Config(shadows = BluetoothAdapterConnectionShadow.class)}.
 */
@Implements(BluetoothAdapter.class)
public class BluetoothAdapterConnectionShadow extends ShadowBluetoothAdapter {

    @Implementation
    protected int getConnectionState() {
        Set<BluetoothDevice> bonded = getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                if (Boolean.TRUE.equals(ReflectionHelpers.callInstanceMethod(device, "isConnected"))) {
                    return BluetoothAdapter.STATE_CONNECTED;
                }
            }
        }
        return BluetoothAdapter.STATE_DISCONNECTED;
    }
}
