package com.quavetro.platform.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the whole app. initToast switches them on or off once at start-up; a new toast
 * replaces the one still on screen instead of queueing behind it.
 */
public class ToastUtil {

    private static boolean isShow = true;

    private static Toast toast;

    public static void initToast(boolean show) {
        isShow = show;
    }

    public static void showShort(Context context, String message) {
        if (!isShow) return;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }
}
