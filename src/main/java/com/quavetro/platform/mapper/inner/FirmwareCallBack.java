/*
 * Callback with one method that hands its caller a single boolean outcome.
 */
package com.quavetro.platform.mapper.inner;

public interface FirmwareCallBack {

    void success(boolean success);

}
