package com.quavetro.platform.landscape.mapper;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityAdbPairBinding;
import com.quavetro.platform.landscape.util.ADB;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ToastUtil;

import kotlin.Unit;

/**
 * Pairs the app with the phone's wireless debugging, then starts the single-point helper. The user
 * enters the pairing port and code from the wireless debugging dialog, and the connect port shown
 * on the wireless debugging page. On success the connect port is stored as the pairing key, the
 * HostMain process id as the process id, and RESULT_OK is returned.
 */
public class AdbPairActivity extends BaseActivity implements BaseView {
    private ActivityAdbPairBinding binding;
    private ADB adb;
    private volatile boolean readingOutput = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdbPairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        adb = ADB.Companion.getInstance(this);
        binding.topLine.btnBack.setOnClickListener(new AdbPairClickHandler(this, 0));
        binding.btnConfirm.setOnClickListener(new AdbPairClickHandler(this, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readingOutput = false;
    }

    private void confirm() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (!adb.isWirelessDebuggingEnabled()) {
            ToastUtil.showShort(this, getString(R.string.wireless_debugging));
            return;
        }
        String port = binding.etPort.getText().toString().trim();
        String code = binding.etPairCode.getText().toString().trim();
        String connectPort = binding.etConnectPort.getText().toString().trim();
        if (TextUtils.isEmpty(port) || TextUtils.isEmpty(code) || TextUtils.isEmpty(connectPort)) return;
        showLoading();
        AdbPairActionHandler pairResult = new AdbPairActionHandler(this, 1);
        new Thread(() -> {
            boolean paired = adb.pair(port, code);
            // The connect port is what initServer connects to, so it is kept as the pairing key.
            if (paired) AppUtil.setPaired(connectPort);
            pairResult.invoke(paired);
        }).start();
    }

    private void pairResult(boolean paired) {
        if (!paired) {
            runOnUiThread(() -> {
                hideLoading();
                ToastUtil.showShort(this, getString(R.string.try_again));
            });
            return;
        }
        AdbPairActionHandler serverStarted = new AdbPairActionHandler(this, 0);
        new Thread(() -> serverStarted.invoke(adb.initServer())).start();
    }

    private void serverStarted(boolean started) {
        if (!started || !adb.pushHostMain()) {
            runOnUiThread(() -> {
                hideLoading();
                ToastUtil.showShort(this, getString(R.string.try_again));
            });
            return;
        }
        readOutput();
    }

    /**
     * Polls the adb output until HostMain reports its start.
     */
    private void readOutput() {
        readingOutput = true;
        AdbPairActionHandler outputText = new AdbPairActionHandler(this, 2);
        new Thread(() -> {
            String last = "";
            while (readingOutput) {
                String output = adb.getOutputText();
                if (!output.equals(last)) {
                    last = output;
                    outputText.invoke(output);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    /**
     * The line after "Entered adb shell" holds the HostMain process id.
     */
    private void outputText(String output) {
        if (!output.contains("HostMain startWork")) return;
        readingOutput = false;
        String[] split = output.split("\n");
        for (int i = 0; i < split.length - 1; i++) {
            if (split[i].contains("Entered adb shell")) {
                AppUtil.setProcessId(split[i + 1].trim());
                break;
            }
        }
        runOnUiThread(new ActionRunnable(this, 0));
    }

    private void pairSucceeded() {
        hideLoading();
        ToastUtil.showShort(this, getString(R.string.opened_successfully));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    @Override
    public void showLoading() {
        openLoading();
    }

    /**
     * These static forwarders give the click and callback classes access to the private handlers.
     */
    public static void onBackClick(AdbPairActivity activity, android.view.View view) {
        activity.onBackPressed();
    }

    public static void onConfirmClick(AdbPairActivity activity, android.view.View view) {
        activity.confirm();
    }

    public static Unit onPairResult(AdbPairActivity activity, boolean paired) {
        activity.pairResult(paired);
        return Unit.INSTANCE;
    }

    public static Unit onServerStarted(AdbPairActivity activity, boolean started) {
        activity.serverStarted(started);
        return Unit.INSTANCE;
    }

    public static Unit onOutputText(AdbPairActivity activity, String output) {
        activity.outputText(output);
        return Unit.INSTANCE;
    }

    public static void onPairSucceeded(AdbPairActivity activity) {
        activity.pairSucceeded();
    }
}
