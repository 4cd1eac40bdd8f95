/*
 * Checks a server response envelope and shows a toast whenever the call did not succeed, so
 * callers only branch on the returned boolean. Code 0 is success. Codes -1 and -4 and all other
 * codes each produce a different message, and -4 also logs the user out and reopens the main
 * screen.
 */
package com.quavetro.platform.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.view.MainActivity;

public class HttpExUtil {
    private static final int SYSTEM_ERROR = -1;
    private static final int SUCCESS = 0;
    private static final int LOGIN_EXPIRED = -4; // 登录已过期

    /**
     * 捕获异常情况:
     * 1、系统异常--code: -1
     * 2、登录过期--code: -4
     * 3、其他错误，提示服务端返回的信息
     *
     */
    public static boolean successful(Context context, DataBean<?> response) {
        // A null response is reported as an unknown error instead of throwing, so the code check
        // below never sees null.
        if (response == null) {
            ToastUtil.showShort(context, context.getString(R.string.app_un_know_error));
            return false;
        }
        int code = response.getCode();
        if (SUCCESS == code) { // 业务处理正常
            return true;
        }
        // 系统异常提示
        if (SYSTEM_ERROR == code) {
            ToastUtil.showShort(context, context.getString(R.string.app_system_error));
            return false;
        }
        // 登录过期，重新打开主页面
        if (LOGIN_EXPIRED == code) {
            ToastUtil.showShort(context, context.getString(R.string.app_login_expired));
            // 将缓存的用户信息清除
            AppUtil.setLocalUser(null);
            GMacroApplication.getInstance().setMainIndex(4);
            Intent intent = new Intent(context, MainActivity.class);
            // The flag is needed because the context may be an application or service context
            // rather than an Activity, and starting an activity from those requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        // 服务端应答的错误提示
        String message = response.getMsg();
        // Every remaining non-zero code ends up here, and a blank server message falls back to the
        // generic text.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(context, message);
        } else {
            ToastUtil.showShort(context, context.getString(R.string.app_un_know_error));
        }
        return false;
    }
}
