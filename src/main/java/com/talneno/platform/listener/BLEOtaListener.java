/*
 * Callbacks for a Bluetooth LE firmware update: notification, progress rate, connection status and
 * error code.
 */
package com.talneno.platform.listener;

public interface BLEOtaListener {

    void notification();

    void upgradeRate(int rate);

    void connect(int status);

    void onError(int code);
}
