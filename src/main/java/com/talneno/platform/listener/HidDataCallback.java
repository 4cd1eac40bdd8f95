/*
 * Callback that receives incoming HID data as a raw byte array.
 */
package com.talneno.platform.listener;

public interface HidDataCallback {
    void onReceiveHidData(byte[] data);
}
