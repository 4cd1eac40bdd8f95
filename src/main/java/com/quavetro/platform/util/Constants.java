/*
 * Shared constants: string keys used across the app, result and request codes, size limits,
 * recording mode values, BLE service and characteristic UUID strings, joystick axis values and
 * server addresses read from system properties. Several fields are static but not final, so any
 * code can reassign them at runtime and the change is seen process-wide. Fields set from
 * Environment or System.getProperty are evaluated once, when the class is first loaded. The
 * joystick values 64 and 192 sit 64 on either side of the 128 midpoint.
 */
package com.quavetro.platform.util;

import android.os.Environment;

public class Constants {
    public static final String LOOK_PERMISSION = "lookPermission";
    // 所有图片存储的文件夹名称
    public static final String IMAGE_DIR = "imageDir";
    public static final String PROCESS_ID = "process_id";
    public static final String LOOK_PROCESS = "lookProcess";
    // 整个APP所有存储的文件夹名称
    public static final String DOWNLOAD_DIR = "downloadDir";
    // 宏的最大数量长度
    public static final String MACRO_MAX_LENGTH = "macroMaxLength";
    // 映射的最大数量长度
    public static final String MAPPER_MAX_LENGTH = "mapperMaxLength";
    // 默认存储文件名称
    public static final String TXT_STORAGE = "GameMacro_txt";
    // 是否更新
    public static final String UPDATE_MARK = "update_mark";
    public static final String TAG = "GameMapper";
    public static final String TOKEN = "token"; // 登陆令牌
    public static final String ACC_ORG = "accorgid";
    public static final String TEST_MODE = "test_mode";
    public static final String CONFIG_MODE = "configMode"; // 配置文件模式
    public static final String HANDEL_MODE = "handleMode"; // 手柄模式
    public static final String SCREEN_ROTATION = "currentRotation"; // 屏幕选择
    public static final String RECORD_FORMAT = "record_format"; // 录制格式参数
    public static final int REQUEST_SUCCESS = 0; // 请求成功
    public static final int RESULT_CODE = -101;
    public static final int RECONNECT = -201;

    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes, which still fits below Integer.MAX_VALUE of
     * 2,147,483,647; doubling it would overflow int.
     */
    public static int maxVideoLength = 1024 * 1024 * 1024;
    /**
     * 15 * 1,048,576 = 15,728,640 bytes.
     */
    public static int maxImageLength = 1024 * 1024 * 15;

    public static final String APP_RUN_START = "app_run_start";
    public static final String APP_VER_START = "app_ver_start";
    public static final String ANDROID_CONFIG = "android_config";
    public static final String ANDROID_TOKEN = "android_token";
    public static final String ANDROID_USER = "android_user";
    public static final String ADB_PAIRED = "paired_key";
    //默认下载路径
    public static final String DEFAULT_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/game_macro_download";
    public static final String RECORD_KEY = "record_key";
    public static final String RECORD_MODE = "record_mode";
    //录制模式（目前有定时录制和智能录制）
    public static final int RECORD_MODE_EVERY = 0x01;
    public static final int RECORD_MODE_SMART = 0x02;
    public static final String PROTOCOL_VERSION = "protocol_version";
    /**
     * Both format values are non-final ints, 1 and 2, so they can be reassigned.
     */
    public static int FORMAT_HEVC = 1;
    public static int FORMAT_H = 2;
    public static final String SUPPORT_TRIGGER = "supportTrigger";
    public static final String SHOW_TRIGGER = "supportKeyTrigger";
    public static final String SUPPORT_ROCKER = "supportRocker";
    public static final String SUPPORT_MACRO = "supportMacro";
    public static final String SUPPORT_LIGHT = "supportLight";
    public static final String PLATFORM = "platform";
    public static final String COMMUNITY_START = "community_start";
    public static final String LANGUAGE = "language";
    public static final String LOOK_AGREEMENT = "lookAgreement";
    //默认4个按键
    public static final int[] DEFAULT_KEY = new int[]{1, 2, 3, 4};
    /**
     * Starts at -1; being non-final, it can be changed at runtime.
     */
    public static int HOST_PC_ID = -1;
    /**
     * final fixes only the array references: any caller can still change the elements, and every
     * user of the array would see the change.
     */
    public static final int[] METHOD_DEFAULT = new int[]{33, 34, 66, 67};
    public static final int[] METHOD_FAST = new int[]{20, 66, 33, 80};
    public static final int[] METHOD_SLOW = new int[]{66, 20, 80, 33};
    //应用的API网关
    public static final String API_GATEWAY = System.getProperty("quavetro.api.gateway", "https://api-gateway.example/");
    /**
     * Holds the name of the standard HTTP header for the preferred language.
     */
    public static final String LAN = "Accept-Language";
    //下载部分
    public static String APP_DOWNLOAD = System.getProperty("quavetro.api.gateway", "https://api-gateway.example/") + "down/";

    public static final String BUG_APP = "YOUR_BUG_APP_ID";
    public static String TOP = "top";
    public static String END = "end";
    public static final int MSG_RECEIVED_CODE = 0x01;

    public static final String SINGLE_DEX = "joystick.dex";
    public static final String SINGLE_SO = "libjoystickfun.so";

    /**
     * Two permission name strings, kept in mutable static fields.
     */
    public static String xiaomi = "com.android.permission.GET_INSTALLED_APPS";
    public static String huawei = "com.huawei.permission.sec.ACCESS_ALL_APPS";

    // 蓝牙服务UUID
    public static final String CMD_SERVICE_ID = "0000FF00-0000-1000-8000-00805F9B34FB";
    /**
     * Canonical 36-character UUID strings that UUID.fromString can parse; the command service and
     * its two characteristics differ only in the first group.
     */
    public static final String CMD_CHARACTERISTIC_ID = "0000FF01-0000-1000-8000-00805F9B34FB";
    public static final String CMD_NOTIFICATION_CHARACTERISTIC_ID = "0000FF02-0000-1000-8000-00805F9B34FB";

    /**
     * The firmware update service and its two characteristics follow the same pattern, again
     * differing only in the first group.
     */
    public static final String CMD_FIRMWARE_OTA_SERVICE_ID = "0000FF10-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_INSTRUCTION_CHARACTERISTIC_ID = "0000FF11-0000-1000-8000-00805F9B34FB";
    public static final String CMD_FIRMWARE_OTA_SEND_DATA_CHARACTERISTIC_ID = "0000FF12-0000-1000-8000-00805F9B34FB";


    public static final int DELAY_TIME = 200;

    public static final String ORDER_ID = "vip_order_id";

    public static final int REQUEST_CODE = 100;

    /*摇杆中间点*/
    public static final int MIDDLE_ROCKER = 128;

    /*摇杆偏移两侧过度最小点*/
    public static final int JOYSTICK_MIN_THRESHOLD = 64;

    /*摇杆偏移两侧过度最大点*/
    public static final int JOYSTICK_MAX_THRESHOLD = 192;

    /*摇杆默认位置*/
    public static final int JOYSTICK_DEFAULT = 128;
}
