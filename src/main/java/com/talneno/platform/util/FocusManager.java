/*
 * Declares button and d-pad identifiers as single-bit int flags, plus four small event codes, and
 * builds a list of all 26 button flags. initFocusList makes a new list on each call. It passes the
 * flags four at a time, together with the list, to CommonUtils.addFourMessageIds, then appends
 * DPAD_M4 and DPAD_BOOK itself.
 */
package com.talneno.platform.util;

import com.quavetro.platform.js.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusManager {
    /**
     * Each button constant is a distinct power of two, from 1 (bit 0) up to 16777216 (bit 24), so
     * several can be ORed into one int and tested with &; for example, DPAD_A | DPAD_B = 48.
     */
    public static final int DPAD_M1 = 1;

    public static final int DPAD_M2 = 2;

    public static final int DPAD_VIEW = 4;

    public static final int DPAD_MENU = 8;

    public static final int DPAD_A = 16;

    public static final int DPAD_B = 32;

    public static final int DPAD_X = 64;

    public static final int DPAD_Y = 128;

    public static final int DPAD_LB = 256;

    public static final int DPAD_RB = 512;

    public static final int DPAD_LT = 1024;

    public static final int DPAD_RT = 2048;

    public static final int DPAD_LS = 4096;

    public static final int DPAD_RS = 8192;

    public static final int DPAD_UP = 16384;

    public static final int DPAD_DOWN = 32768;

    public static final int DPAD_LEFT = 65536;

    public static final int DPAD_RIGHT = 131072;

    public static final int DPAD_SW_LEFT = 262144;

    public static final int DPAD_SW_MID = 524288;

    public static final int DPAD_SW_RIGHT = 1048576;

    public static final int DPAD_M3 = 2097152;

    public static final int DPAD_HOME = 4194304;

    public static final int DPAD_TURBO = 8388608;

    public static final int DPAD_M4 = 16777216;

    /**
     * DPAD_BOOK is bit 26 (67108864); bit 25 has no constant in this class.
     */
    public static final int DPAD_BOOK = 67108864;


    /**
     * These event codes are the plain values 3, 5, 7 and 9, not bit flags, so compare them with
     * ==. Masking would confuse 3 with DPAD_M1 | DPAD_M2.
     */
    public static final int DPAD_EVENT_UP = 3;

    public static final int DPAD_EVENT_DOWN = 5;

    public static final int DPAD_EVENT_LEFT = 7;

    public static final int DPAD_EVENT_RIGHT = 9;



    /**
     * Returns a fresh ArrayList on each call, so a caller can modify it without affecting later
     * calls.
     */
    public static List<Integer> initFocusList() {
        ArrayList<Integer> focusList = new ArrayList<>();
        CommonUtils.addFourMessageIds(DPAD_M1, focusList, DPAD_M2, DPAD_VIEW, DPAD_MENU);
        CommonUtils.addFourMessageIds(DPAD_A, focusList, DPAD_B, DPAD_X, DPAD_Y);
        CommonUtils.addFourMessageIds(DPAD_LB, focusList, DPAD_RB, DPAD_LT, DPAD_RT);
        CommonUtils.addFourMessageIds(DPAD_LS, focusList, DPAD_RS, DPAD_UP, DPAD_DOWN);
        CommonUtils.addFourMessageIds(DPAD_LEFT, focusList, DPAD_RIGHT, DPAD_SW_LEFT, DPAD_SW_MID);
        CommonUtils.addFourMessageIds(DPAD_SW_RIGHT, focusList, DPAD_M3, DPAD_HOME, DPAD_TURBO);
        // The 24 flags before these fill exactly six calls of four, so the remaining two are added
        // directly.
        focusList.add(DPAD_M4);
        focusList.add(DPAD_BOOK);
        return focusList;
    }

}
