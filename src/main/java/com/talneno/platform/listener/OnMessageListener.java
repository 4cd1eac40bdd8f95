package com.talneno.platform.listener;

/**
 * Status of one request sent through a BLE or USB manager: the request's result once its reply is
 * parsed, or a negative code when it could not be sent or was not answered.
 */
public interface OnMessageListener {

    void messageStatus(int status);
}
