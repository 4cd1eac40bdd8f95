// Stand-in for org.cgutman.shieldcontrollerextensions.SceConnectionType (Moonlight's SHIELD controller extensions, not on any registry).
package org.cgutman.shieldcontrollerextensions;

/** How a controller is connected. */
public enum SceConnectionType {
    WIRED,
    WIRELESS,
    BOTH,
    UNKNOWN
}
