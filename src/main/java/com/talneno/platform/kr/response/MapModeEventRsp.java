/*
 * Decodes a key mapping report into a new MapModeEvent holding a 24-bit key mask and the KeyEvent
 * keys whose bits it contains. setData creates the event before calling parseKeys, which writes
 * into it, so that order must hold.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MapModeEvent;
import com.talneno.platform.util.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 终端按键全映射响应
 */
public class MapModeEventRsp extends EscalationRsp {

    private MapModeEvent modeEvent;
    /**
     * Cleared on each setData call; every event built by this object gets its own copy of this
     * list.
     */
    private final List<Long> keys = new ArrayList<>();

    public MapModeEvent getModeEvent() {
        return modeEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        modeEvent = new MapModeEvent();
        // Bytes 2, 3 and 4 form the mask high byte first. For example, 0x01,0x02,0x03 gives
        // 0x010203, and the value never exceeds 24 bits.
        long keyCode = (long) ((data[2] & 0xFF) << 16) | (data[3] & 0xFF) << 8 | data[4] & 0xFF;
        modeEvent.setKeyCode(keyCode);
        parseKeys(keyCode);
    }

    private void parseKeys(long keyCode) {
        keys.clear();
        for (Long key : KeyEvent.getKeyList()) {
            // Keeps a key when its AND with the mask is positive. For example, key 0x000001
            // matches mask 0x010203.
            if ((key & keyCode) > 0) {
                keys.add(key);
            }
        }
        modeEvent.setKeys(new ArrayList<>(keys));
    }

    public void setModeEvent(MapModeEvent modeEvent) {
        this.modeEvent = modeEvent;
    }
}
