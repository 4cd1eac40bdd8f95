package standin.controller;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the controller plugged in over USB: a HID device (VID 1356, PID 3302) with one
 * interface holding an interrupt IN and an interrupt OUT endpoint of 64 bytes, listed by
 * ShadowUsbManager with permission granted and announced by ACTION_USB_DEVICE_ATTACHED. The app's
 * USBManager moves data with UsbDeviceConnection.bulkTransfer; Robolectric's stock connection
 * shadow only records OUT data, so UsbControllerConnectionShadow (register it in @Config(shadows))
 * routes OUT transfers here and serves IN transfers from this link's queue.
 */
public final class UsbControllerLink implements ControllerDevice.Link {

    public static final int VENDOR_ID = 1356;
    public static final int PRODUCT_ID = 3302;
    /** HID report id that leads every 64-byte report (BaseReq.getUsbData). */
    static final int REPORT_ID = 0x05;

    private static volatile UsbControllerLink current;

    private final ControllerDevice device;
    private final UsbDevice usbDevice;
    private final BlockingQueue<byte[]> toHost = new LinkedBlockingQueue<>();

    UsbControllerLink(ControllerDevice device) {
        this.device = device;
        this.usbDevice = buildDevice();
        device.addLink(this);
        current = this;
        Context app = RuntimeEnvironment.getApplication();
        ShadowUsbManager usb = Shadow.extract(app.getSystemService(Context.USB_SERVICE));
        usb.addOrUpdateUsbDevice(usbDevice, true);
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        attached.putExtra(UsbManager.EXTRA_DEVICE, usbDevice);
        app.sendBroadcast(attached);
    }

    static UsbControllerLink current() {
        return current;
    }

    public UsbDevice usbDevice() {
        return usbDevice;
    }

    /** Unplug: removed from the list and ACTION_USB_DEVICE_DETACHED. */
    public void detach() {
        device.removeLink(this);
        if (current == this) {
            current = null;
        }
        Context app = RuntimeEnvironment.getApplication();
        ShadowUsbManager usb = Shadow.extract(app.getSystemService(Context.USB_SERVICE));
        usb.removeUsbDevice(usbDevice);
        Intent detached = new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED);
        detached.putExtra(UsbManager.EXTRA_DEVICE, usbDevice);
        app.sendBroadcast(detached);
    }

    /** OUT report from the host: [0x05, len, cmd, ..., SN, padding]. */
    void fromHost(byte[] report) {
        byte[] body = report.length > 0 && (report[0] & 0xff) == REPORT_ID
            ? Arrays.copyOfRange(report, 1, report.length) : report;
        if (body.length == 0) {
            return;
        }
        int len = body[0] & 0xff;
        device.onCommandBytes(Arrays.copyOf(body, Math.min(Math.max(len, 1), body.length)));
    }

    /** IN report for the host, or null when the pad has nothing to say within the timeout. */
    byte[] toHost(long timeoutMs) {
        try {
            return toHost.poll(Math.max(1, timeoutMs), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public void send(ControllerDevice.Channel channel, byte[] frame) {
        byte[] report = new byte[64];
        report[0] = REPORT_ID;
        System.arraycopy(frame, 0, report, 1, Math.min(frame.length, 63));
        toHost.add(report);
    }

    /** UsbDevice, UsbConfiguration, UsbInterface and UsbEndpoint constructors are hidden API. */
    private static UsbDevice buildDevice() {
        UsbEndpoint in = ReflectionHelpers.callConstructor(UsbEndpoint.class,
            ClassParameter.from(int.class, 0x81), ClassParameter.from(int.class, UsbConstants.USB_ENDPOINT_XFER_INT),
            ClassParameter.from(int.class, 64), ClassParameter.from(int.class, 1));
        UsbEndpoint out = ReflectionHelpers.callConstructor(UsbEndpoint.class,
            ClassParameter.from(int.class, 0x01), ClassParameter.from(int.class, UsbConstants.USB_ENDPOINT_XFER_INT),
            ClassParameter.from(int.class, 64), ClassParameter.from(int.class, 1));
        UsbInterface hid = ReflectionHelpers.callConstructor(UsbInterface.class,
            ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
            ClassParameter.from(String.class, "HID"), ClassParameter.from(int.class, UsbConstants.USB_CLASS_HID),
            ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        ReflectionHelpers.callInstanceMethod(hid, "setEndpoints",
            ClassParameter.from(Parcelable[].class, new Parcelable[] {in, out}));
        UsbConfiguration config = ReflectionHelpers.callConstructor(UsbConfiguration.class,
            ClassParameter.from(int.class, 1), ClassParameter.from(String.class, "default"),
            ClassParameter.from(int.class, 0x80), ClassParameter.from(int.class, 50));
        ReflectionHelpers.callInstanceMethod(config, "setInterfaces",
            ClassParameter.from(Parcelable[].class, new Parcelable[] {hid}));
        Class<?> builderClass = ReflectionHelpers.loadClass(UsbDevice.class.getClassLoader(),
            "android.hardware.usb.UsbDevice$Builder");
        Object builder = ReflectionHelpers.callConstructor(builderClass,
            ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
            ClassParameter.from(int.class, VENDOR_ID), ClassParameter.from(int.class, PRODUCT_ID),
            ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
            ClassParameter.from(String.class, "KR"), ClassParameter.from(String.class, BleControllerLink.NAME),
            ClassParameter.from(String.class, "1.00"),
            ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] {config}),
            ClassParameter.from(String.class, "0001"),
            ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
            ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
            ClassParameter.from(boolean.class, false));
        Class<?> serialReader = ReflectionHelpers.loadClass(UsbDevice.class.getClassLoader(),
            "android.hardware.usb.IUsbSerialReader");
        // The device's serial number, as the USB service's reader hands it out (newer UsbDevice
        // constructors refuse a null reader).
        Object reader = java.lang.reflect.Proxy.newProxyInstance(serialReader.getClassLoader(),
            new Class<?>[] {serialReader}, (proxy, method, args) ->
                method.getName().equals("getSerial") ? "0001" : null);
        return ReflectionHelpers.callInstanceMethod(builder, "build", ClassParameter.from(serialReader, reader));
    }
}
