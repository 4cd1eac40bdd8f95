/*
 * Static helpers for the RTC layer: random id strings, Base64 and HMAC-SHA256 helpers, a seconds
 * timestamp, a token read from private shared preferences, and checks on installed packages and
 * the active network. The methods share no state beyond the preferences file named by TXT_STORAGE,
 * so they can be called in any order.
 */
package com.quavetro.rtc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RtcUtils {
    public static final String ANDROID_TOKEN = "android_token";
    public static final int APP_ID_LENGTH = 24;
    public static final String TXT_STORAGE = "GameMacro_txt";
    public static final int VERSION_LENGTH = 3;

    public static byte[] base64Decode(String encoded) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getDecoder().decode(encoded.getBytes()) : new byte[0];
    }

    /**
     * From API 26 the java.util encoder is used; below it Android's encoder with NO_WRAP, so
     * neither form puts line breaks in the output.
     */
    public static String base64Encode(byte[] data) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new String(Base64.getEncoder().encode(data))
                : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Yields chatbot_0 to chatbot_9999, so ids from separate calls can repeat; the task and user
     * helpers follow the same pattern.
     */
    public static String generateChatbotId() {
        return "chatbot_" + new Random().nextInt(10000);
    }

    /**
     * Keeps the first 8 of the 32 hex digits of a random UUID once dashes are removed, giving e.g.
     * room_3f2a9c1b.
     */
    public static String generateRoomId() {
        return "room_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    public static String generateTaskId() {
        return "task_" + new Random().nextInt(10000);
    }

    public static String generateUserId() {
        return "user_" + new Random().nextInt(10000);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(TXT_STORAGE, 0);
    }

    public static int getTimestamp() {
        return (int) (new Date().getTime() / 1000);
    }

    /**
     * Falls back to an empty string when nothing is stored under ANDROID_TOKEN.
     */
    public static String getToken(Context context) {
        return getAppPreferences(context).getString(ANDROID_TOKEN, "");
    }

    /**
     * The key string's bytes in the platform default charset form the HMAC-SHA256 key; the result
     * is 32 bytes.
     */
    public static byte[] hmacSign(String key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKeySpec);
        return mac.doFinal(data);
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            // An unknown package counts as not a system app.
            return (context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int randomInt() {
        return new SecureRandom().nextInt();
    }

    /**
     * True only when an active network reports both internet access and validation, so a connected
     * but unvalidated network counts as offline.
     */
    public static boolean verifyNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

    }
}
