package standin.controller;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.util.Arrays;

/**
 * Stands in for the USB host stack's transfers to the simulated controller: OUT transfers go to
 * UsbControllerLink, IN transfers wait (up to the caller's timeout) for the controller's next
 * 64-byte report. Everything else is Robolectric's ShadowUsbDeviceConnection. Register with
 * {@code @Config(shadows = UsbControllerConnectionShadow.class)}.
 */
@Implements(UsbDeviceConnection.class)
public class UsbControllerConnectionShadow extends ShadowUsbDeviceConnection {

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return transfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        return transfer(endpoint, buffer, offset, length, timeout);
    }

    private int transfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        UsbControllerLink link = UsbControllerLink.current();
        if (link == null) {
            return -1;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            link.fromHost(Arrays.copyOfRange(buffer, offset, offset + length));
            return length;
        }
        byte[] report = link.toHost(timeout <= 0 ? 1000 : timeout);
        if (report == null) {
            return -1;
        }
        int n = Math.min(length, report.length);
        System.arraycopy(report, 0, buffer, offset, n);
        return n;
    }
}
