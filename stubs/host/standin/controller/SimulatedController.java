package standin.controller;

import android.Manifest;
import android.content.Context;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/**
 * Stands in for the physical game controller: one static call switches it on.
 * <pre>
 *   SimulatedController pad = SimulatedController.attachBle(context, Firmware.NEW);   // paired, advertising
 *   SimulatedController pad = SimulatedController.attachUsb(context, Firmware.ORIGINAL); // plugged in
 *   pad.device().pressModeSwitch(196);  // unasked reports, state, received frames
 * </pre>
 * The app reaches it only through Android's Bluetooth / USB APIs as Robolectric provides them.
 */
public final class SimulatedController {

    public static final String DEFAULT_MAC = "C0:FF:EE:00:00:01";

    private static SimulatedController current;

    private final ControllerDevice device;
    private BleControllerLink ble;
    private UsbControllerLink usb;

    private SimulatedController(ControllerDevice device) {
        this.device = device;
    }

    /** Already paired in system settings and connected at system level, as a gamepad usually is. */
    public static synchronized SimulatedController attachBle(Context context, Firmware firmware) {
        return attachBle(context, firmware, DEFAULT_MAC, true);
    }

    /**
     * paired = false: the app must createBond, then the test calls ble().completePairing().
     */
    public static synchronized SimulatedController attachBle(Context context, Firmware firmware, String mac, boolean paired) {
        detachCurrent();
        current = new SimulatedController(new ControllerDevice(firmware));
        current.ble = new BleControllerLink(current.device, mac, paired);
        return current;
    }

    /** Needs UsbControllerConnectionShadow registered in the test's @Config(shadows). */
    public static synchronized SimulatedController attachUsb(Context context, Firmware firmware) {
        detachCurrent();
        current = new SimulatedController(new ControllerDevice(firmware));
        current.usb = new UsbControllerLink(current.device);
        return current;
    }

    public static synchronized SimulatedController current() {
        return current;
    }

    public static synchronized void detachCurrent() {
        if (current != null) {
            if (current.ble != null) {
                current.ble.detach();
            }
            if (current.usb != null) {
                current.usb.detach();
            }
            current = null;
        }
    }

    /**
     * The user's answer to the app's runtime Bluetooth permission prompt (not part of the pad);
     * for tests that do not drive the prompt itself.
     */
    public static void grantBluetoothPermissions(Context context) {
        ShadowApplication app = Shadows.shadowOf((android.app.Application) context.getApplicationContext());
        app.grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public ControllerDevice device() {
        return device;
    }

    public BleControllerLink ble() {
        return ble;
    }

    public UsbControllerLink usb() {
        return usb;
    }
}
