// Stand-in for com.ss.bytertc.engine.type.RTCRoomStats (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.type;

/** Statistics of one room. */
public class RTCRoomStats {
    /** Number of users in the room. */
    public int users;
}
