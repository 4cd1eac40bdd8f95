// Stand-in for com.ss.bytertc.engine.handler.IRTCRoomEventHandler (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;

import java.nio.ByteBuffer;

/** Receives the events of one room. Each callback does nothing unless a subclass overrides it. */
public abstract class IRTCRoomEventHandler {
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) {
    }

    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
    }

    public void onRoomMessageReceived(String uid, String message) {
    }

    /** state 0 means the local user joined the room; extraInfo is a JSON object. */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onRoomStats(RTCRoomStats stats) {
    }

    public void onUserLeave(String uid, int reason) {
    }
}
