/*
 * Firmware update callbacks where every method carries the device address it concerns.
 */
package com.talneno.platform.listener;

public interface OtaMessageCallback {

    void notification(String address);

    void upgradeRate(String address,int rate);

    void onError(String address,int code);

}
