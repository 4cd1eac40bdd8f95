// Stand-in for com.ss.bytertc.audio.device.hwearback.ovm.OVMAuthManager (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository); a is the shrunk name the caller uses.
package com.ss.bytertc.audio.device.hwearback.ovm;

/**
 * Authorisation of the ear-monitor service of a phone maker. No such service can be reached, so
 * an authorisation request is only counted, never granted.
 */
public final class OVMAuthManager {
    public int requests;

    /** Requests authorisation; posted off the caller's thread. */
    public static void a(OVMAuthManager manager) {
        synchronized (manager) {
            manager.requests++;
        }
    }
}
