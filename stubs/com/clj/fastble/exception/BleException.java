// Stand-in for com.clj.fastble.exception.BleException (FastBle, formerly on JCenter; no registry serves it).
package com.clj.fastble.exception;

/** Why a BLE operation failed: a code (a GATT status where there is one) and a description. */
public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
