package com.quavetro.platform.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.manager.LanguageManager;
import com.quavetro.rtc.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Screen sizes, unit conversion, the language context and a few colour helpers. Sizes are the real
 * display size, system bars included, as the mapper layers measure it.
 */
public class ScreenUtil {

    public static int dp2px(Context context, int dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenWidth() {
        return getScreenWidth(GMacroApplication.getInstance());
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight(GMacroApplication.getInstance());
    }

    public static int getScreenDensityDpi() {
        return ScreenUtils.getRealMetrics(GMacroApplication.getInstance()).densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Returns a context whose resources use the locale of the stored language value, e.g. "zh_CN".
     */
    public static Context attachContext(Context context, String language) {
        Locale locale = LanguageManager.defaultLanguage(language).getLocale();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context attachBaseContext(Context context) {
        return attachContext(context, AppUtil.getLanAtr());
    }

    /**
     * Splits a colour into its channels under the keys "R", "G" and "B".
     */
    public static HashMap<String, Integer> colorRgb(int color) {
        HashMap<String, Integer> rgb = new HashMap<>();
        rgb.put("R", Color.red(color));
        rgb.put("G", Color.green(color));
        rgb.put("B", Color.blue(color));
        return rgb;
    }

    public static boolean containsZero(int[] values) {
        for (int value : values) {
            if (value == 0) {
                return true;
            }
        }
        return false;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * The package used most recently, read from the daily usage stats that reach into the last
     * minute (the usage access permission is required); null when there are none.
     */
    public static String getForegroundApp(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60 * 1000, now);
        UsageStats recent = null;
        if (statsList != null) {
            for (UsageStats stats : statsList) {
                if (recent == null || stats.getLastTimeUsed() > recent.getLastTimeUsed()) {
                    recent = stats;
                }
            }
        }
        return recent == null ? null : recent.getPackageName();
    }

    /**
     * The label of the installed package; the package name itself when it has no installed app.
     */
    public static String getAppNameFromPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
