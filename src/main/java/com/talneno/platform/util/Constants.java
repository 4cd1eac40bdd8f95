/*
 * Integer codes for device modes and log levels, plus a version string. Each _NEW code is its base
 * code plus 0x40, so BETA_MODE_NEW = 0x02 + 0x40 = 0x42. Each _CLASSIC code sets 0x80 on the plain
 * value, so SILENT_CLASSIC_NEW = 0x84 + 0x40 = 0xC4.
 */
package com.talneno.platform.util;

public class Constants {
    public static final String JAR_VERSION = "3.7";

    public static final int SETTING_MODE = 1;
    public static final int BETA_MODE = 2;
    public static final int OUTPUT_MODE = 3;
    public static final int SILENT_MODE = 4;
    public static final int NORMAL_MODE = 0;
    /**
     * 0x10 is a bit that none of the other mode codes here set; they fall in 0x00–0x04, 0x40–0x44,
     * 0x80–0x84 and 0xC0–0xC4.
     */
    public static final int MACRO_MODE = 0x10;

    public static final int BETA_MODE_NEW = BETA_MODE + 0x40;
    public static final int SETTING_MODE_NEW = SETTING_MODE + 0x40;
    public static final int OUTPUT_MODE_NEW = OUTPUT_MODE + 0x40;
    public static final int SILENT_MODE_NEW = SILENT_MODE + 0x40;
    public static final int NORMAL_MODE_NEW = NORMAL_MODE + 0x40;


    public static final int NORMAL_CLASSIC = 0x80;  // 普通经典模式
    public static final int SETTING_CLASSIC = 0x81;
    public static final int BETA_CLASSIC = 0x82;
    public static final int OUTPUT_CLASSIC = 0x83;
    public static final int SILENT_CLASSIC = 0x84;


    public static final int NORMAL_CLASSIC_NEW = NORMAL_CLASSIC + 0x40;
    public static final int SETTING_CLASSIC_NEW = SETTING_CLASSIC + 0x40;
    public static final int BETA_CLASSIC_NEW = BETA_CLASSIC + 0x40;
    public static final int OUTPUT_CLASSIC_NEW = OUTPUT_CLASSIC + 0x40;
    public static final int SILENT_CLASSIC_NEW = SILENT_CLASSIC + 0x40;


    /**
     * The log levels are 0, 2, 3 and 4; no constant in this class holds 1.
     */
    public static final int LOG_ALL = 0;
    public static final int LOG_NONE = LOG_ALL + 2;
    public static final int LOG_HEART = LOG_ALL + 3;
    public static final int LOG_INTER = LOG_ALL + 4;


}
