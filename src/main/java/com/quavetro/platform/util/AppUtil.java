/*
 * Static helpers shared across the app, most of them reading or writing one private
 * SharedPreferences file through getShareDefault, with the application context taken from the
 * GMacroApplication singleton. Structured values such as the user, the Android config, the record
 * key and the record mode are stored there as Gson JSON strings, and an empty string means the
 * value is absent. The other helpers launch or install packages, check network, battery and
 * usage-stats state, read or delete files through the file system or MediaStore Downloads, turn
 * streams and bitmaps into byte arrays, and split lists into pages. Writes go through apply(), so
 * they reach memory at once and disk later.
 */
package com.quavetro.platform.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.event.BatteryEvent;
import com.quavetro.platform.manager.LanguageManager;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.ui.model.ConfigInfo;
import com.quavetro.platform.ui.model.RecordVideo;
import com.quavetro.platform.ui.model.UserInfo;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

public class AppUtil {

    // 跳转其他界面
    public static void openGame(Context context, MapperConfig mp, String errorMsg) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that is the case that shows errorMsg. FLAG_ACTIVITY_NEW_TASK is
        // set so the start also works when context is not an Activity.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(mp.getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtil.showShort(context, errorMsg);
        }
    }

    // 判断应用程序已安装
    public static boolean checkPackInfo(Activity activity, String packageName) {
        PackageInfo packageInfo;
        // Flags 0 requests no extra package data. NameNotFoundException is the normal result for a
        // missing package, so it becomes null and the method returns false.
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }

        return packageInfo != null;
    }

    // 验证网络
    public static boolean verifyNetwork() {
        // Uses the older NetworkInfo API and reports only whether an active network exists and is
        // available, not whether it reaches the internet.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    // 字符替换
    public static String removeBlank(String content) {
        // Null and empty input both give "". The regex removes runs of plain spaces only, so tabs
        // and newlines stay, and "a  b c" becomes "abc".
        if (TextUtils.isEmpty(content)) return "";

        return content.replaceAll(" +", "");
    }

    public static ConfigInfo.AndroidConfig getAndroidConfig() {
        // The config is parsed from JSON again on every call, so callers that need several fields
        // pay for one parse per getter. Returns null when nothing has been saved by
        // setAndroidConfig.
        SharedPreferences share = getShareDefault();
        String data = share.getString("android_config", "");
        if (TextUtils.isEmpty(data)) return null;

        Gson gson = new Gson();
        return gson.fromJson(data, ConfigInfo.AndroidConfig.class);
    }

    public static String getAppOrganize() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        // Unlike the other config getters below, this one turns a null or empty ORGID into "", so
        // callers always get a non-null string.
        if (config == null) return "";
        String token = config.getORGID();
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public static void setAppRunStartTime(long time) {
        SharedPreferences share = getShareDefault();
        share.edit().putLong("app_run_start", time).apply();
    }

    public static long getAppRunStartTime() {
        SharedPreferences share = getShareDefault();
        return share.getLong("app_run_start", 0);
    }

    public static boolean latestVersion() {
        // Both sides are parsed as decimal integers, so "030500" becomes 30500 and only a stored
        // version above it, such as "030600" (30600), gives true. A non-numeric stored version
        // throws NumberFormatException.
        return Integer.parseInt(getProtocolVersion()) > Integer.parseInt("030500");
    }

    public static int clearCacheFolder(File dir, long numDays) {
        // Walks the tree depth first and counts every file and directory it deletes. numDays is
        // compared directly with lastModified, so it works as a millisecond timestamp cutoff.
        int deletedFiles = 0;
        if (dir == null || !dir.isDirectory()) {
            return deletedFiles;
        }
        try {
            File[] files = dir.listFiles();
            if (files == null) {
                return deletedFiles;
            }
            for (File child : files) {
                // The children are cleared before the directory itself is tested below, because
                // File.delete fails on a non-empty directory; a directory is only removed once all
                // of its contents went.
                if (child.isDirectory()) {
                    deletedFiles += clearCacheFolder(child, numDays);
                }
                if (child.lastModified() < numDays) {
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedFiles;
    }

    public static int clearDirectory(File directory) {
        // Deletes only regular files at every depth and keeps the directories themselves, so the
        // tree stays in place but empty; the count covers files only.
        int deletedFiles = 0;
        if (directory == null || !directory.isDirectory()) {
            return deletedFiles;
        }
        try {
            File[] files = directory.listFiles();
            if (files == null) {
                return deletedFiles;
            }

            for (File child : files) {
                if (child.isDirectory()) {
                    deletedFiles += clearDirectory(child);
                } else {
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedFiles;
    }

    public static void deleteDownloadDirectory() {
        // The returned flag of deleteRecursively is ignored, so a partial delete cannot be seen by
        // the caller.
        File downloadDir = new File(Constants.DEFAULT_PATH);

        if (!downloadDir.exists()) return;

        deleteRecursively(downloadDir);
    }

    private static boolean deleteRecursively(File file) {
        // Stops at the first child that fails to delete and returns false, leaving the remaining
        // siblings and every parent in place. An empty or unreadable directory falls straight
        // through to deleting the entry itself.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    if (!deleteRecursively(subFile)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static int getRecordFormat() {
        SharedPreferences share = getShareDefault();
        // Defaults to 1 when no format has been saved.
        return share.getInt("record_format", 1);
    }

    public static void setRecordFormat(int format) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("record_format", format).apply();
    }

    private static byte[] toByteArray(InputStream in) throws IOException {
        // Copies in 1 KB chunks until read returns -1. The caller owns the stream and closes it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len = 0;
        while ((len = in.read(buff, 0, buff.length)) != -1) {
            out.write(buff, 0, len);
        }
        out.flush();
        return out.toByteArray();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static byte[] readFileToByteArray(String fileName) {
        // The DISPLAY_NAME LIKE filter wraps fileName in %, so any download whose name contains it
        // matches, and a % or _ inside fileName also acts as a wildcard. Only the first row
        // returned is read.
        ContentResolver resolver = GMacroApplication.getInstance().getContentResolver();
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME, MediaStore.Downloads.DATA};
        String selection = MediaStore.Downloads.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + fileName + "%"};
        byte[] fileData = null;
        try (Cursor cursor = resolver.query(collection, projection, selection, selectionArgs, null)) {
            // fileData stays null when nothing matches, the stream cannot be opened, or any step
            // throws, so null is the caller's signal for no data.
            if (cursor != null && cursor.moveToFirst()) {
                long fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                Uri fileUri = ContentUris.withAppendedId(collection, fileId);

                try (InputStream inputStream = resolver.openInputStream(fileUri)) {
                    if (inputStream != null) {
                        fileData = toByteArray(inputStream);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileData;
    }

    public static byte[] convertUri2Byte(Context context, Uri uri) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            byte[] ret;
            in = context.getContentResolver().openInputStream(uri);
            out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int rc = 0;
            while ((rc = in.read(buff)) != -1) {
                out.write(buff, 0, rc);
            }
            ret = out.toByteArray();
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }

    public static byte[] convertBitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            // The bitmap is recycled in finally even after a successful compress, so the caller
            // must not draw or reuse it afterwards. PNG is lossless, so the quality value of 100
            // has no effect on the output.
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();

            return bytes;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public static byte[] convertFile2Byte(File file) {
        // try-with-resources closes the file stream. Any failure, including a missing file, leaves
        // data null.
        byte[] data = null;
        try (InputStream in = new FileInputStream(file)) {
            // 读取文件字节数组
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream(1024);
            byte[] buff = new byte[1024];
            int rc = 0;
            while ((rc = in.read(buff)) != -1) {
                swapStream.write(buff, 0, rc);
            }
            data = swapStream.toByteArray();
            swapStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    private static void setLocalToken(String token) {
        // Only written from setLocalUser, and only for a non-null user, so logging out with null
        // keeps the last stored token.
        SharedPreferences share = getShareDefault();
        share.edit().putString("android_token", token).apply();
    }


    private static SharedPreferences getShareDefault() {
        // Every accessor in this class reopens the "GameMacro_txt" file here with MODE_PRIVATE
        // through the application context. The platform caches the instance, so repeated calls are
        // cheap.
        return getApplicationContext().getSharedPreferences("GameMacro_txt", Context.MODE_PRIVATE);
    }


    public static Context getApplicationContext() {
        return GMacroApplication.getInstance();
    }

    public static String getProcessId() {
        SharedPreferences share = getShareDefault();
        return share.getString("process_id", "");
    }

    public static boolean singlePoint() {
        // True once any non-empty process id has been stored with setProcessId.
        return !TextUtils.isEmpty(getProcessId());
    }

    public static int getIsTestMode() {
        SharedPreferences share = getShareDefault();
        return share.getInt("test_mode", 0);
    }

    public static void setTestMode(int testMode) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("test_mode", testMode).apply();
    }

    public static String getAgreementHost() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        // Returns "" only when no config is stored; a stored config with no agreement value passes
        // its field through unchanged. The same holds for the disclaimer, privacy, community, OSS
        // host and shopping getters.
        return config.getUSER_AGREEMENT();
    }

    public static String getDisclaimersHost() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        return config.getDISCLAIMER();
    }

    public static String getPrivacyHost() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        return config.getPRIVACY();
    }

    public static String getWebCommunity() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        return config.getWEB_COMMUNITY();
    }

    public static String getOrderId() {
        SharedPreferences share = getShareDefault();
        return share.getString("vip_order_id", "");
    }

    public static void setOrderId(String orderId) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("vip_order_id", orderId).apply();
    }

    public static String getHttpLanAtr() {
        SharedPreferences share = getShareDefault();
        // Reads the stored language, or the locale-based default, maps it through LanguageManager
        // and writes the mapped value back, so each call also persists it for getLanAtr.
        String atr = share.getString("language", getDefaultLanguage());
        String result = LanguageManager.defaultLanguage(atr).getValue();
        setLanAtr(result);
        return result;
    }

    public static String getConnectPort() {
        SharedPreferences share = getShareDefault();
        // The paired value is read back under the "paired_key" key; an empty string means not
        // paired, which isPaired relies on.
        return share.getString("paired_key", "");
    }

    public static void setPaired(String paired) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("paired_key", paired).apply();
    }

    public static void setProcessId(String processId) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("process_id", processId).apply();
    }

    public static String getToken() {
        // Reads the token from the stored user JSON, not from the separate "android_token" entry
        // written by setLocalToken. Returns "" when there is no user or its token is empty.
        UserInfo user = getLocalUser();
        if (user == null) return "";
        String token = user.getToken();
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public static boolean isOperator() {
        UserInfo user = getLocalUser();
        // A user counts as an operator only when its type field equals 6; with no stored user the
        // answer is false.
        if (user == null) return false;
        return 6 == user.getType();
    }

    public static boolean isPaired() {
        return !TextUtils.isEmpty(getConnectPort());
    }

    public static QueryRecordKeyRsp getRecordKey() {
        // Returns null when nothing is stored, including after setRecordKey(null), which saves "".
        SharedPreferences share = getShareDefault();
        String data = share.getString("record_key", "");
        if (TextUtils.isEmpty(data)) return null;

        Gson gson = new Gson();
        return gson.fromJson(data, QueryRecordKeyRsp.class);
    }

    public static RecordVideo getRecordMode() {
        // Mirrors getRecordKey: an empty stored string means no record mode and gives null.
        SharedPreferences share = getShareDefault();
        String data = share.getString("record_mode", "");
        if (TextUtils.isEmpty(data)) return null;

        Gson gson = new Gson();
        return gson.fromJson(data, RecordVideo.class);
    }

    public static void setRecordMode(RecordVideo record) {
        // A null record is saved as "", which getRecordMode reads back as null, so passing null
        // clears the value.
        Gson gson = new Gson();
        String data;
        if (record != null) {
            data = gson.toJson(record);
        } else {
            data = "";
        }
        SharedPreferences share = getShareDefault();
        share.edit().putString("record_mode", data).apply();
    }

    public static void setRecordKey(QueryRecordKeyRsp record) {
        Gson gson = new Gson();
        String data;
        if (record != null) {
            data = gson.toJson(record);
        } else {
            data = "";
        }
        SharedPreferences share = getShareDefault();
        share.edit().putString("record_key", data).apply();
    }

    public static void setLocalUser(UserInfo user) {
        // Order matters: the token is saved first, then the WebView cache is cleared, then the
        // page is given the new JSON, and the preferences are written last. A null user sends ""
        // to the page and clears "android_user", but leaves "android_token" unchanged.
        String jsonData;
        if (user != null) {
            setLocalToken(user.getToken());
            Gson gson = new Gson();
            jsonData = gson.toJson(user);
        } else {
            jsonData = "";
        }

        WebViewUtil.clearCache();
        // js同步用户数据
        setHtmlUserInfo(jsonData);

        // 本地同步
        SharedPreferences share = getShareDefault();
        share.edit().putString("android_user", jsonData).apply();
    }

    public static void setShowTrigger(boolean showTrigger) {
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("supportKeyTrigger", showTrigger).apply();
    }

    public static boolean getShowTrigger() {
        SharedPreferences share = getShareDefault();
        // Defaults to true when never set, unlike supportTrigger and supportRocker below, which
        // default to false.
        return share.getBoolean("supportKeyTrigger", true);
    }

    public static int getMapperMaxLength() {
        SharedPreferences share = getShareDefault();
        // 0 is returned until a length has been saved; the macro length below uses the same
        // default.
        return share.getInt("mapperMaxLength", 0);
    }

    public static void setMapperMaxLength(int length) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("mapperMaxLength", length).apply();
    }

    public static void setMacroMaxLength(int length) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("macroMaxLength", length).apply();
    }

    public static int getMacroMaxLength() {
        SharedPreferences share = getShareDefault();
        return share.getInt("macroMaxLength", 0);
    }

    public static UserInfo getLocalUser() {
        // Parses the JSON saved by setLocalUser on every call, so each call returns a new UserInfo
        // object; changing it does nothing until it is passed back to setLocalUser.
        SharedPreferences share = getShareDefault();
        String data = share.getString("android_user", "");
        if (TextUtils.isEmpty(data)) return null;

        Gson gson = new Gson();
        return gson.fromJson(data, UserInfo.class);
    }

    private static void setHtmlUserInfo(String jsonData) {
        // Does nothing when the application holds no WebView. The JSON is placed inside single
        // quotes in a Hybrid.setUserInfo(...) call, and the result callback is null, so nothing
        // waits for the page to run it.
        WebView mWeb = GMacroApplication.getInstance().getWebView();
        if (mWeb == null) return;
        mWeb.evaluateJavascript("Hybrid.setUserInfo('" + jsonData + "')", null);
    }

    public static void setSupportTrigger(boolean supportMultipleTrigger) {
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("supportTrigger", supportMultipleTrigger).apply();
    }

    public static void setSupportRocker(boolean rocker) {
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("supportRocker", rocker).apply();
    }

    public static boolean getSupportTrigger() {
        SharedPreferences share = getShareDefault();
        return share.getBoolean("supportTrigger", false);
    }

    public static boolean getSupportRocker() {
        SharedPreferences share = getShareDefault();
        return share.getBoolean("supportRocker", false);
    }

    public static String getLanAtr() {
        SharedPreferences share = getShareDefault();
        // Falls back to the locale default without saving it; only getHttpLanAtr and setLanAtr
        // write the key.
        return share.getString("language", getDefaultLanguage());
    }

    public static void setLanAtr(String language) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("language", language).apply();
    }

    private static String getDefaultLanguage() {
        // Only Chinese keeps the country, so a zh locale in CN gives "zh_CN" while an en locale in
        // US gives "en". That code is then mapped through LanguageManager to the value that is
        // returned.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (language.equals("zh"))
            language = String.format("%s_%s", language, locale.getCountry());
        return LanguageManager.defaultLanguage(language).getValue();
    }

    public static String substringAfterLastSlash(String str) {
        // With no slash, lastIndexOf gives -1, the start becomes 0 and the whole string is
        // returned; "a/b/c.mp4" gives "c.mp4". A null argument throws.
        String fileName = str.substring(str.lastIndexOf("/") + 1);
        return fileName;
    }

    public static List<ApplicationInfo> getNoSystemPackage() {
        // 获取所有非系统安装的应用
        final PackageManager pm = getApplicationContext().getPackageManager();
        // Flags 0 lists every installed application visible to this app. The size is printed to
        // standard output, not the Android log.
        final List<ApplicationInfo> appInfos = pm.getInstalledApplications(0);
        List<ApplicationInfo> userApps = appInfos.stream()
                .filter(AppUtil::isNotSystemPackage)
                .collect(Collectors.toList());

        System.out.println("userApps 所有数量 = " + userApps.size());

        return userApps;
    }

    // 是否为非系统应用
    private static boolean isNotSystemPackage(ApplicationInfo info) {
        // Updated system apps keep FLAG_SYSTEM, so they are also left out.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static int getShowLight() {
        SharedPreferences share = getShareDefault();
        return share.getInt("supportLight", 0);
    }

    public static void setShowLight(int showLight) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("supportLight", showLight).apply();
    }

    public static boolean getShowMacro() {
        SharedPreferences share = getShareDefault();
        return share.getBoolean("supportMacro", true);
    }

    public static void setShowMacro(boolean showMacro) {
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("supportMacro", showMacro).apply();
    }

    public static int rgb(int pixel) {
        // Forces the alpha byte to 0xFF and keeps red, green and blue in place, so 0x80123456
        // becomes 0xFF123456. Each shift right and then left by the same amount only masks the
        // byte and does not move it.
        return 0xFF000000
                | ((pixel & 0x00FF0000) >> 16) << 16 | ((pixel & 0x0000FF00) >> 8) << 8
                | (pixel & 0x000000FF);
    }

    public static String getOssHost() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        return config.getOSS_HOST();
    }

    public static String getImageDir() {
        SharedPreferences share = getShareDefault();
        return share.getString("imageDir", "");
    }

    public static void setImageDir(String dir) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("imageDir", dir).apply();
    }

    public static String getDownloadDir() {
        SharedPreferences share = getShareDefault();
        return share.getString("downloadDir", "");
    }

    public static void setDownloadDir(String dir) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("downloadDir", dir).apply();
    }

    public static void setRotation(int rotation) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("currentRotation", rotation).apply();
    }

    public static int getRotation() {
        SharedPreferences share = getShareDefault();
        // Defaults to Surface.ROTATION_90 when no rotation has been stored.
        return share.getInt("currentRotation", Surface.ROTATION_90);
    }

    public static int getHandleMode() {
        SharedPreferences share = getShareDefault();
        // The default mode comes from ModeUtil for the value 132 and is computed on every read
        // until a mode is saved.
        return share.getInt("handleMode", ModeUtil.getModeByVersion(132));
    }

    public static void setHandleMode(int mode) {
        SharedPreferences share = getShareDefault();
        share.edit().putInt("handleMode", mode).apply();
    }

    public static String getProtocolVersion() {
        SharedPreferences share = getShareDefault();
        // Defaults to "030500", so latestVersion is false and version3_5_2 is false until a newer
        // version is stored.
        return share.getString("protocol_version", "030500");
    }

    public static void setProtocolVersion(String version) {
        SharedPreferences share = getShareDefault();
        share.edit().putString("protocol_version", version).apply();
    }

    public static void setAppVerStartTime(long timeMillis) {
        SharedPreferences share = getShareDefault();
        share.edit().putLong("app_ver_start", timeMillis).apply();
    }

    //获取版本名称
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();

        String versionName = null;
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    //获取版本号
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Reads the int versionCode field and returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static long getAppVerStartTime() {
        SharedPreferences share = getShareDefault();
        return share.getLong("app_ver_start", 0);
    }

    public static long getCommunityStartTime() {
        SharedPreferences share = getShareDefault();
        return share.getLong("community_start", 0);
    }

    public static void setCommunityStartTime(long timeMillis) {
        SharedPreferences share = getShareDefault();
        share.edit().putLong("community_start", timeMillis).apply();
    }

    public static void setLookProcess(){
        SharedPreferences share = getShareDefault();
        // Only a setter to true exists for this flag and the permission and agreement flags below,
        // so once set they stay true for the life of the preferences file.
        share.edit().putBoolean("lookProcess", true).apply();
    }

    public static boolean isLookProcess(){
        SharedPreferences share = getShareDefault();
        return share.getBoolean("lookProcess", false);
    }

    public static void setLookPermission(){
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("lookPermission", true).apply();
    }

    public static boolean isUsageStatsPermissionGranted(Context context) {
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as granted,
        // so MODE_DEFAULT, which defers to the permission itself, gives false here.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isLookPermission(){
        SharedPreferences share = getShareDefault();
        return share.getBoolean("lookPermission", false);
    }

    public static void setLookAgreement(){
        SharedPreferences share = getShareDefault();
        share.edit().putBoolean("lookAgreement", true).apply();
    }

    public static boolean isLookAgreement(){
        SharedPreferences share = getShareDefault();
        return share.getBoolean("lookAgreement", false);
    }

    public static boolean version3_5_2() {
        // Inclusive check: "030502" (30502) and above give true, "030501" gives false.
        return Integer.parseInt(getProtocolVersion()) >= Integer.parseInt("030502");
    }

    public static String getRobotSN() {
        // A new random UUID is made on every call and is not stored, so two calls never return the
        // same value in practice.
        return UUID.randomUUID().toString();
    }

    public static String getWebShopping() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        if (config == null) return "";
        return config.getSHOPPING();
    }

    public static long getCacheSize(File file) {
        // Sums file lengths recursively and ignores the sizes of the directory entries themselves.
        // A plain file passed in directly gives 0, because listFiles returns null for it.
        long size = 0;
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return size;
            }
            for (File child : files) {
                size += (child.isDirectory()) ? getCacheSize(child) : child.length();
            }
        }
        return size;
    }

    public static boolean isSupportZhCommunity() {
        ConfigInfo.AndroidConfig config = getAndroidConfig();
        // With no config or no LANGUAGE field the community counts as supported; otherwise only
        // the exact value "zh_CN" does.
        if (config == null) return true;
        if (TextUtils.isEmpty(config.getLANGUAGE())) return true;
        return config.getLANGUAGE().equals("zh_CN");
    }

    public static boolean isUpdateApp() {
        SharedPreferences share = getShareDefault();
        // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, one week. With no mark saved, lastTime is 0,
        // so the first check is always true until setUpdateMark runs.
        long lastTime = share.getLong("update_mark", 0);
        long nowTime = System.currentTimeMillis();
        return nowTime - lastTime > 7 * 24 * 60 * 60 * 1000L;
    }

    public static void setUpdateMark() {
        SharedPreferences share = getShareDefault();
        share.edit().putLong("update_mark", System.currentTimeMillis()).apply();
    }

    @NonNull
    public static String getDateTimeString(String time) throws ParseException {
        // Parses the full date-time pattern and prints only the date part in the default locale
        // and time zone. Input that does not match the pattern throws ParseException to the
        // caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(format.parse(time));
    }

    public static int getRandom() {
        Random random = new Random();
        // Returns a value from 0 to 9999 inclusive, using a new Random for each call.
        return random.nextInt(10000);
    }

    public static void installApk(Context context, File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);

        // The FileProvider authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException when the file is not under a path the provider exposes. The
        // read-grant flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(installIntent);
    }

    public static boolean isConnectedToWiFi(Context context) {
        // Checks only the currently active network, so Wi-Fi that is connected but not the default
        // network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        }
        return false;
    }

    public static void setAndroidConfig(ConfigInfo.AndroidConfig data) {
        // A null config becomes the JSON text "null", which Gson parses back to null, so
        // getAndroidConfig then returns null as if nothing was stored.
        Gson gson = new Gson();
        String result = gson.toJson(data);

        SharedPreferences share = getShareDefault();
        share.edit().putString("android_config", result).apply();

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void delDownloadFileByName(String fileName) {
        // Uses Files column names against the Downloads collection. Like readFileToByteArray, the
        // LIKE filter matches any download whose name contains fileName, and every match is
        // deleted, not just the first.
        String[] selection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA};
        String where = MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?";
        String[] whereVal = {"%" + fileName + "%"};

        ContentResolver contentResolver = GMacroApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, selection, where, whereVal, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    Uri deleteUri = ContentUris.withAppendedId(uri, id);
                    contentResolver.delete(deleteUri, null, null);
                } while (cursor.moveToNext());
            }
        } catch (SecurityException e) {
            e.getMessage();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String queryFileDownload(String fileName) {
        String[] projection = new String[]{
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.DATA // 查询文件路径
        };

        // Exact name match, unlike the LIKE searches above. The loop checks the name again and
        // returns the DATA file path of the first equal row, or "" when none matches.
        String selection = MediaStore.Downloads.DISPLAY_NAME + " =?";
        String[] selectionArgs = new String[]{fileName};

        Uri queryUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

        String queryResult = "";
        Cursor cursor = GMacroApplication.getInstance().getContentResolver().query(
                queryUri,
                projection,
                selection,
                selectionArgs,
                null
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileNameTmp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME));
               if (fileNameTmp.equals(fileName)) {
                    queryResult = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Downloads.DATA));
                    break;
                }
            }
            cursor.close();
        }

        return queryResult;
    }

    public static BatteryEvent getBatteryInfo(Context context) {
        // BATTERY_PROPERTY_CAPACITY is the charge as a percentage from 0 to 100, and isCharging
        // reflects the current charging state.
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        boolean isCharging = bm.isCharging();

        BatteryEvent event = new BatteryEvent();
        event.setBatteryLevel(batteryLevel);
        event.setCharging(isCharging);

        return event;
    }

    public static <T> HashMap<Integer, List<T>> itemLimitView(List<T> allItems, float itemLimit) {
        // Keys are zero-based page numbers, and a null or empty list gives an empty map.
        HashMap<Integer, List<T>> list = new HashMap<>();
        if (allItems == null) return list;

        int size = allItems.size();
        // Float division makes the last partial page count: 7 items with itemLimit 3 gives
        // ceil(2.33) = 3 pages, [0,3), [3,6) and [6,7).
        int pageSize = (int) Math.ceil(size / itemLimit);

        for (int i = 0, page = 1; i < pageSize; i++, page++) {
            // 页面分割
            int fromIndex = (int) (i * itemLimit);
            int toIndex = (int) (page * itemLimit);
            if (toIndex > size) {
                toIndex = size;
            }

            // subList returns views backed by allItems, so later structural changes to allItems
            // invalidate the pages.
            List<T> newList = allItems.subList(fromIndex, toIndex);
            list.put(i, newList);
        }

        return list;
    }
}
