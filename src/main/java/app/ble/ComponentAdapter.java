/*
 * Pairs an AppComponents with one DeviceSession and carries three optional settings, which stay
 * null until assigned elsewhere.
 */
package app.ble;

import app.service.StateListener;

public final class ComponentAdapter implements StateListener {

    public final AppComponents owner;
    public final DeviceSession handle;

    public Boolean enabledFlag;
    public Boolean pendingFlag;
    public Timeout timeoutSpec;

    public ComponentAdapter(AppComponents owner, DeviceSession handle) {
        this.owner = owner;
        this.handle = handle;
    }
}
