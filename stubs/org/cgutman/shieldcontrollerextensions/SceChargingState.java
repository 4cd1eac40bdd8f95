// Stand-in for org.cgutman.shieldcontrollerextensions.SceChargingState (Moonlight's SHIELD controller extensions, not on any registry).
package org.cgutman.shieldcontrollerextensions;

/** Whether a controller is charging. */
public enum SceChargingState {
    NOT_CHARGING,
    CHARGING,
    UNKNOWN
}
