// Stand-in for com.ss.bytertc.engine.type.NetworkQualityStats (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.type;

/** Receive and send quality of one user's link. */
public class NetworkQualityStats {
    public int rxQuality;
    public int txQuality;
}
