/*
 * Defines four input-source flags as bits 0 to 3 (1, 2, 4, 8) so they can be combined in one int.
 * getKeyList returns a new list, built by passing all four flags and the list to
 * CommonUtils.addFourMessageIds.
 */
package com.talneno.platform.util;

import com.quavetro.platform.js.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class KinectMappingModeEvent {
    public static final int CROSS_KEY = 1;
    public static final int LEFT_ROCKER = 1 << 1;
    public static final int RIGHT_ROCKER = 1 << 2;
    public static final int MOUSE = 1 << 3;

    public static List<Integer> getKeyList() {
        final ArrayList<Integer> keyList = new ArrayList<>();
        CommonUtils.addFourMessageIds(CROSS_KEY, keyList, LEFT_ROCKER, RIGHT_ROCKER, MOUSE);
        return keyList;
    }
}
