/*
 * Defines controller keys as single-bit long masks, lists them, and maps most of them to short
 * display names. It also turns a raw byte report into a one-element list of MapModeEvent.
 * getKeyList and getKeyNameMap build a new collection on every call. newKeyEvent passes the bytes
 * to a fresh MapModeEventRsp, the same response type that BleModeEvent registers for pair (3, 0).
 */
package com.talneno.platform.util;

import android.util.ArrayMap;

import com.talneno.platform.kr.model.MapModeEvent;
import com.talneno.platform.kr.response.MapModeEventRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyEvent {
    /**
     * Each key occupies one bit, from KEY_A at bit 0 (0x1) to KEY_M4 at bit 27 (0x8000000), so a
     * set of pressed keys can be held as the OR of these values.
     */
    public static final long KEY_A = 0x001L;
    public static final long KEY_B = 0x002L;
    public static final long KEY_X = 0x004L;
    public static final long KEY_Y = 0x008L;
    public static final long KEY_L = 0x010L;
    public static final long KEY_R = 0x020L;
    public static final long KEY_Left = 0x040L;
    public static final long KEY_Right = 0x080L;
    public static final long KEY_Up = 0x100L;
    public static final long KEY_Down = 0x200L;
    public static final long KEY_Select = 0x400L;
    public static final long KEY_Start = 0x800L;
    public static final long KEY_L1 = 0x1000L;
    public static final long KEY_L2 = 0x2000L;
    public static final long KEY_L3 = 0x4000L;
    public static final long KEY_R1 = 0x8000L;
    public static final long KEY_R2 = 0x10000L;
    public static final long KEY_R3 = 0x20000L;
    public static final long KEY_Joystick1 = 0x40000L;
    public static final long KEY_Joystick2 = 0x80000L;
    public static final long KEY_Back = 0x100000L;
    public static final long KEY_Menu = 0x200000L;
    public static final long KEY_I = 0x400000L;
    public static final long KEY_Power = 0x800000L;
    public static final long KEY_M1 = 0x1000000L;
    public static final long KEY_M2 = 0x2000000L;
    public static final long KEY_M3 = 0x4000000L;
    public static final long KEY_M4 = 0x8000000L;

    /**
     * KEY_FN is bit 28, the last key that still fits in an int.
     */
    public static final long KEY_FN = 0x10000000L;

    /**
     * From here the masks start at bit 32 (0x100000000), beyond int range, which is why every key
     * constant is a long. Bits 29 to 31 have no key, and the last one, KEY_RIGHT_SET, is bit 38.
     */
    public static final long KEY_SL_LEFT = 0x100000000L;
    public static final long KEY_SR_LEFT = 0x200000000L;
    public static final long KEY_SL_RIGHT = 0x400000000L;
    public static final long KEY_SR_RIGHT = 0x800000000L;
    public static final long KEY_LEFT_TURBO = 0x1000000000L;
    public static final long KEY_LEFT_SET = 0x2000000000L;
    public static final long KEY_RIGHT_SET = 0x4000000000L;

    /**
     * Lists all 36 masks in ascending bit order, in a new mutable ArrayList on each call.
     */
    public static List<Long> getKeyList() {
        final List<Long> keyList = new ArrayList<>();

        keyList.add(KEY_A);
        keyList.add(KEY_B);
        keyList.add(KEY_X);
        keyList.add(KEY_Y);
        keyList.add(KEY_L);
        keyList.add(KEY_R);
        keyList.add(KEY_Left);
        keyList.add(KEY_Right);
        keyList.add(KEY_Up);
        keyList.add(KEY_Down);
        keyList.add(KEY_Select);
        keyList.add(KEY_Start);
        keyList.add(KEY_L1);
        keyList.add(KEY_L2);
        keyList.add(KEY_L3);
        keyList.add(KEY_R1);
        keyList.add(KEY_R2);
        keyList.add(KEY_R3);
        keyList.add(KEY_Joystick1);
        keyList.add(KEY_Joystick2);
        keyList.add(KEY_Back);
        keyList.add(KEY_Menu);
        keyList.add(KEY_I);
        keyList.add(KEY_Power);
        keyList.add(KEY_M1);
        keyList.add(KEY_M2);
        keyList.add(KEY_M3);
        keyList.add(KEY_M4);

        keyList.add(KEY_FN);

        keyList.add(KEY_SL_LEFT);
        keyList.add(KEY_SR_LEFT);
        keyList.add(KEY_SL_RIGHT);
        keyList.add(KEY_SR_RIGHT);
        keyList.add(KEY_LEFT_TURBO);
        keyList.add(KEY_LEFT_SET);
        keyList.add(KEY_RIGHT_SET);
        return keyList;
    }

    /**
     * Builds a new android.util.ArrayMap covering the 28 keys from KEY_A to KEY_M4. KEY_FN and the
     * keys at bit 32 and above have no name here, so a get for them returns null.
     */
    private static ArrayMap<Long, String> getKeyNameMap() {
        ArrayMap<Long, String> keyNameMap = new ArrayMap<>();
        keyNameMap.put(KEY_A, "A");
        keyNameMap.put(KEY_B, "B");
        keyNameMap.put(KEY_X, "X");
        keyNameMap.put(KEY_Y, "Y");
        keyNameMap.put(KEY_L, "L");
        keyNameMap.put(KEY_R, "R");
        keyNameMap.put(KEY_Left, "Left");
        keyNameMap.put(KEY_Right, "Right");
        keyNameMap.put(KEY_Up, "Up");
        keyNameMap.put(KEY_Down, "Down");
        keyNameMap.put(KEY_Select, "Select");
        keyNameMap.put(KEY_Start, "Start");
        keyNameMap.put(KEY_L1, "L1");
        keyNameMap.put(KEY_L2, "L2");
        keyNameMap.put(KEY_L3, "L3");
        keyNameMap.put(KEY_R1, "R1");
        keyNameMap.put(KEY_R2, "R2");
        keyNameMap.put(KEY_R3, "R3");
        // The two joystick keys are named J1 and J2.
        keyNameMap.put(KEY_Joystick1, "J1");
        keyNameMap.put(KEY_Joystick2, "J2");
        keyNameMap.put(KEY_Back, "Back");
        keyNameMap.put(KEY_Menu, "Menu");
        keyNameMap.put(KEY_I, "I");
        keyNameMap.put(KEY_Power, "Power");
        keyNameMap.put(KEY_M1, "M1");
        keyNameMap.put(KEY_M2, "M2");
        keyNameMap.put(KEY_M3, "M3");
        keyNameMap.put(KEY_M4, "M4");
        return keyNameMap;
    }

    /**
     * Returns an immutable single-element list, so callers cannot add or remove events, and each
     * byte report yields exactly the one event that getModeEvent returns.
     */
    public static List<MapModeEvent> newKeyEvent(byte[] data) {
        MapModeEventRsp rsp = new MapModeEventRsp();
        rsp.setData(data);
        return Collections.singletonList(rsp.getModeEvent());
    }
}
