// Stand-in for com.ss.bytertc.engine.RTCRoom (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
// No RTC service can be reached: a join succeeds locally, with the local user alone in the room.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** One room of an engine, joined at most once at a time. */
public class RTCRoom {
    /** Rooms joined now, by id: what the RTC service knows of the rooms. */
    private static final Map<String, RTCRoom> JOINED = new HashMap<>();

    private final String roomId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRTCRoomEventHandler handler;
    private boolean visible = true;
    private boolean joined;
    private int joinCount;
    private boolean destroyed;

    RTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    public void setUserVisibility(boolean visible) {
        this.visible = visible;
    }

    /**
     * Joins the room and reports state 0 to the room handler on the main thread. extraInfo tells
     * whether this is the first join of this room (join_type 0) or a rejoin (1), and the time the
     * join took in ms.
     */
    public void joinRoom(String token, UserInfo userInfo, boolean userVisibility, RTCRoomConfig config) {
        if (destroyed || joined) {
            return;
        }
        final long start = System.currentTimeMillis();
        final int joinType = joinCount == 0 ? 0 : 1;
        joinCount++;
        joined = true;
        synchronized (JOINED) {
            JOINED.put(roomId, this);
        }
        visible = userVisibility;
        final String uid = userInfo.uid;
        mainHandler.post(() -> {
            IRTCRoomEventHandler current = handler;
            if (current != null && joined) {
                long elapsed = System.currentTimeMillis() - start;
                current.onRoomStateChanged(roomId, uid, 0, "{\"join_type\":" + joinType + ",\"elapsed\":" + elapsed + "}");
            }
        });
    }

    /** The joined room with this id, or null; other users of a room (the AI assistant) send through it. */
    public static RTCRoom joined(String roomId) {
        synchronized (JOINED) {
            return JOINED.get(roomId);
        }
    }

    /** A binary room message from another user, handed to the room handler on the main thread while joined. */
    public void sendFrom(String uid, ByteBuffer message) {
        mainHandler.post(() -> {
            IRTCRoomEventHandler current = handler;
            if (current != null && joined) {
                current.onRoomBinaryMessageReceived(uid, message);
            }
        });
    }

    public void leaveRoom() {
        joined = false;
        synchronized (JOINED) {
            JOINED.remove(roomId, this);
        }
    }

    public void destroy() {
        leaveRoom();
        destroyed = true;
        handler = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
