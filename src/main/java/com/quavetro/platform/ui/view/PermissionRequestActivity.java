/*
 * Runs a chain of permission requests and reports success to KeyBoardService by starting it with a
 * request code. The overlay extra asks only for draw-over-apps. The usage_stats extra walks record
 * audio, then phone state, then usage access, and each step starts only after the previous one is
 * granted. Any refusal finishes the activity without contacting the service. Usage access reports
 * 10001 whether it was just granted or already held. Overlay reports 10002 only when it is granted
 * on return from settings; if it was already granted, the activity just finishes. The four
 * launchers deliver their results through PermissionResultCallback to the private result methods.
 */
package com.quavetro.platform.ui.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.util.AppUtil;

public class PermissionRequestActivity extends AppCompatActivity {
    private static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    /**
     * Intent extra key holding one of the two values below; any other value, or none, leaves the
     * activity open and doing nothing.
     */
    public static final String EXTRA_PERMISSION_TYPE = "permission";
    public static final String PERMISSION_OVERLAY = "overlay";
    public static final String PERMISSION_USAGE_STATS = "usage_stats";

    /**
     * Launchers are registered in field initializers, which run during construction, before the
     * activity reaches STARTED as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> overlayLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new PermissionResultCallback(this, 0));

    private final ActivityResultLauncher<String> recordAudioLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new PermissionResultCallback(this, 1));

    private final ActivityResultLauncher<String> phoneStateLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new PermissionResultCallback(this, 2));

    private final ActivityResultLauncher<Intent> usageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new PermissionResultCallback(this, 3));

    /**
     * The ActivityResult is ignored; the grant is rechecked through Settings rather than read from
     * the result code.
     */
    private void overlayResult(ActivityResult result) {
        handleOverlayPermissionResult();
    }

    /**
     * A denial ends the chain here, so phone state and usage access are never requested.
     */
    private void audioResult(Boolean isGranted) {
        if (isGranted) {
            requestPhonePermission();
        } else {
            finish();
        }
    }


    /**
     * The usage access step runs only after phone state is granted.
     */
    private void phoneResult(Boolean isGranted) {
        if (isGranted) {
            requestUsagePermission();
        } else {
            finish();
        }
    }

    private void usageResult(ActivityResult result) {
        handleUsagePermissionResult();
    }

    // Entry points used by PermissionResultCallback.
    public static void dispatchOverlayResult(PermissionRequestActivity activity, ActivityResult result) {
        activity.overlayResult(result);
    }

    public static void dispatchAudioResult(PermissionRequestActivity activity, Boolean isGranted) {
        activity.audioResult(isGranted);
    }

    public static void dispatchPhoneResult(PermissionRequestActivity activity, Boolean isGranted) {
        activity.phoneResult(isGranted);
    }

    public static void dispatchUsageResult(PermissionRequestActivity activity, ActivityResult result) {
        activity.usageResult(result);
    }

    /**
     * On grant, code 10002 goes to the service; otherwise a short toast is shown and the activity
     * finishes without telling the service.
     */
    private void handleOverlayPermissionResult() {
        if (Settings.canDrawOverlays(this)) {
            permissionResult(10002);
        } else {
            Toast.makeText(this, "悬浮窗功能将不可用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Like the overlay case, the grant is read back from AppUtil rather than from the settings
     * screen's result.
     */
    private void handleUsagePermissionResult() {
        if (AppUtil.isUsageStatsPermissionGranted(this)) {
            permissionResult(10001);
        } else {
            Toast.makeText(this, "无法获取到其他APP的名字", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Ends every successful chain the same way: starts KeyBoardService with action
     * permission_result and the code under request_code, then closes this activity.
     */
    private void permissionResult(int code) {
        Intent serviceIntent = new Intent(this, KeyBoardService.class);
        serviceIntent.setAction("permission_result");
        serviceIntent.putExtra("request_code", code);
        startService(serviceIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which matches neither constant.
        String permissionType = getIntent().getStringExtra(EXTRA_PERMISSION_TYPE);

        if (PERMISSION_OVERLAY.equals(permissionType)) {
            requestOverlayPermission();
        } else if (PERMISSION_USAGE_STATS.equals(permissionType)) {
            requestAudioPermissions();
        }
    }

    private void requestAudioPermissions() {
        // If audio is already granted, the dialog is skipped and the chain moves straight to phone
        // state.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            recordAudioLauncher.launch(RECORD_AUDIO);
        } else {
            requestPhonePermission();
        }
    }

    private void requestOverlayPermission() {
        // An existing overlay grant finishes without starting the service, whereas the usage path
        // reports 10001 when already granted.
        if (!Settings.canDrawOverlays(this)) {
            // Opens this package's overlay settings page, identified by a package: URI.
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())
            );
            overlayLauncher.launch(intent);
        } else {
            finish();
        }
    }

    private void requestPhonePermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            phoneStateLauncher.launch(PHONE_STATE);
        } else {
            requestUsagePermission();
        }
    }

    /**
     * An existing grant reports 10001 at once, without opening settings.
     */
    private void requestUsagePermission() {
        if (!AppUtil.isUsageStatsPermissionGranted(this)) {
            requestUsageStatsPermission();
        } else {
            permissionResult(10001);
        }
    }

    /**
     * Usage access has no runtime dialog, so the settings screen is opened and the grant is
     * rechecked when it returns.
     */
    private void requestUsageStatsPermission() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usageLauncher.launch(intent);
    }
}
