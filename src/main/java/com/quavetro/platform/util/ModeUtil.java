/*
 * Converts handle mode numbers between the latest-version form and the older form. It also
 * switches the current mode either to its counterpart across the 128 boundary, where 128 and above
 * counts as classic Bluetooth, or to the mode for a given screen. Every method reads the current
 * mode from AppUtil.getHandleMode and the version from AppUtil.latestVersion. The switch methods
 * share the static modeMap and rebuild it on each call before reading it.
 */
package com.quavetro.platform.util;

import java.util.HashMap;
import java.util.Map;

public class ModeUtil {

    public static int MAPPING_SCREEN = 1; // 1: 按键映射
    public static int SETTING_SCREEN = 2; // 2: 菜单设置
    public static int BETA_SCREEN = 3; // 3：测试体验
    public static int MACRO_SCREEN = 4;
    public static HashMap<Integer, Integer> modeMap = new HashMap<>();

    // 根据是否为最新版本，转换为对应的蓝牙模式
    public static int getModeByVersion(int mode) {
        boolean latestVersion = AppUtil.latestVersion();
        // Each listed pair differs by 64. With the latest version both members return the larger
        // value, otherwise the smaller, so 1 and 65 give 65 or 1. Any mode not listed returns 0.
        if (mode == 128) {
            return latestVersion ? 192 : 128;
        } else if (mode == 192) {
            return latestVersion ? 192 : 128;
        } else if (mode == 0) {
            return latestVersion ? 64 : 0;
        } else if (mode == 64) {
            return latestVersion ? 64 : 0;
        } else if (mode == 129) {
            return latestVersion ? 193 : 129;
        } else if (mode == 193) {
            return latestVersion ? 193 : 129;
        } else if (mode == 1) {
            return latestVersion ? 65 : 1;
        } else if (mode == 65) {
            return latestVersion ? 65 : 1;
        } else if (mode == 130) {
            return latestVersion ? 194 : 130;
        } else if (mode == 194) {
            return latestVersion ? 194 : 130;
        } else if (mode == 2) {
            return latestVersion ? 66 : 2;
        } else if (mode == 66) {
            return latestVersion ? 66 : 2;
        } else if (mode == 132) {
            return latestVersion ? 196 : 132;
        } else if (mode == 196) {
            return latestVersion ? 196 : 132;
        } else if (mode == 4) {
            return latestVersion ? 68 : 4;
        } else if (mode == 68) {
            return latestVersion ? 68 : 4;
        }
        return 0;
    }

    // 在经典蓝牙模式与对应的另一种模式之间切换
    public static int getSwitchMode() {
        boolean latestVersion = AppUtil.latestVersion();
        modeMap.clear();
        // Keys are the modes below 128 and values their classic counterparts for the current
        // version, so with the latest version 65 pairs with 193.
        modeMap.put(latestVersion ? 64 : 0, latestVersion ? 192 : 128);
        modeMap.put(latestVersion ? 65 : 1, latestVersion ? 193 : 129);
        modeMap.put(latestVersion ? 66 : 2, latestVersion ? 194 : 130);
        modeMap.put(latestVersion ? 68 : 4, latestVersion ? 196 : 132);

        int tgMode = AppUtil.getHandleMode();
        for (Map.Entry<Integer, Integer> entry : modeMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            int key = entry.getKey();
            int value = entry.getValue();
            // With the latest version a current mode of 193 matches a value and returns its key
            // 65, while 65 matches a key and returns 193.
            if (tgMode >= 128) { // 经典蓝牙模式返回对应的另一种模式
                if (tgMode == value) {
                    return key;
                }
            } else {
                if (tgMode == key) {
                    return value;
                }
            }
        }
        // A mode found in neither column is returned unchanged.
        return tgMode;
    }

    public static int getSwitchScreen(int screen) {
        int tgMode = AppUtil.getHandleMode();
        boolean isClassicMode = tgMode >= 128;

        modeMap.clear();
        // The family follows the current mode. With mode 64 on the latest version, screen 3 maps
        // to getModeByVersion(2), which is 66.
        modeMap.put(MAPPING_SCREEN, isClassicMode ? getModeByVersion(128) : getModeByVersion(0));
        modeMap.put(SETTING_SCREEN, getModeByVersion(isClassicMode ? 129 : 1));
        modeMap.put(BETA_SCREEN, getModeByVersion(isClassicMode ? 130 : 2));
        modeMap.put(MACRO_SCREEN, isClassicMode ? getModeByVersion(132) : getModeByVersion(4));

        Integer mode = modeMap.get(screen);
        // An unknown screen falls back to getModeByVersion(132), which is 196 or 132 whatever
        // family is current.
        return mode == null ? getModeByVersion(132) : mode;
    }

    // 判断当前模式是否为按键映射模式
    public static boolean initSettingMode() {
        int tgMode = AppUtil.getHandleMode();
        if (tgMode == getModeByVersion(128) || tgMode == getModeByVersion(0)) {
            return true;
        }
        return false;
    }

    public static boolean isClassicBluetooth() {
        return AppUtil.getHandleMode() >= 128;
    }

    public static boolean modifyScreenMode(int tgMode) {
        boolean isInit = initSettingMode();
        // Returns true only when the target's mapping status differs from the current one. With
        // current mode 192 on the latest version and target 65, the comparison is false != true,
        // so the result is true.
        return (tgMode == getModeByVersion(128) || tgMode == getModeByVersion(0)) != isInit;
    }
}
