// Stand-in for com.ss.bytertc.engine.utils.LogUtil (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.utils;

import android.util.Log;

/** Writes to the Android log. */
public final class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
