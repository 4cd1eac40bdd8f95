/*
 * Installs a single uncaught-exception handler for the process. initialize creates the instance
 * once, and the constructor records the previously installed default handler and registers itself
 * in its place. On a crash, uncaughtException builds a report through buildCrashInfo, passes it to
 * LogUtils and the optional OnCrashListener, then ends the process. initialize must run before
 * getInstance, and setOnCrashListener must run before a crash for the listener to be called.
 */
package com.quavetro.platform.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide crash hook: logs the trace, notifies a listener, then waits about one second on the
 * crashing thread and kills the process.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashTracker";
    private static GlobalExceptionHandler instance;
    private final Context context;
    /**
     * Holds the default handler that was installed before this one, captured in the constructor.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private OnCrashListener crashListener;

    // 初始化方法，需在getInstance()之前调用
    public static synchronized void initialize(Context context) {
        // Calls after the first are ignored, so the first context is kept and the handler is
        // registered only once.
        if (instance == null) {
            instance = new GlobalExceptionHandler(context);
        }
    }

    public static GlobalExceptionHandler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call initialize() first");
        }
        return instance;
    }

    private GlobalExceptionHandler(Context context) {
        // Keeps the application context so that the singleton does not hold the Activity or
        // Service that was passed in.
        this.context = context.getApplicationContext();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any exception while logging or in the listener is swallowed. If the listener throws, the
        // process is never killed.
        try {
            // 构建崩溃信息
            String crashInfo = buildCrashInfo(thread, ex);

            // 记录到日志
            LogUtils.getInstance().e(TAG,crashInfo);

            // 回调通知
            if (crashListener != null) {
                // The listener runs on the crashing thread before the sleep and exit, so it has
                // that one window to act.
                crashListener.onCrash(crashInfo, ex);
            }

            // 延迟后强制退出
            try {
                // An interrupt only cuts this pause short; the exit still follows.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            exitProcess();
        } catch (Exception e) {
            // 静默处理异常
        }
    }

    private String buildCrashInfo(Thread thread, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        // The timestamp uses local time in the default locale with a year-month-day
        // hours:minutes:seconds pattern.
        sb.append("Crash Time: ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date()))
                .append("\n\n")
                .append("Thread: ").append(thread.getName()).append("\n")
                .append("Stack Trace:\n");

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Prints the full trace into the StringWriter, causes included, so it can be appended as
        // text.
        ex.printStackTrace(pw);

        pw.close();
        sb.append(sw.toString())
                .append("\n\nDevice Info:\n")
                .append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
                .append("Brand: ").append(Build.BRAND).append("\n")
                .append("Model: ").append(Build.MODEL).append("\n");

        return sb.toString();
    }

    private static void exitProcess() {

        // killProcess ends this process by its own pid; System.exit(1) follows as a second way out
        // in case that call returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    // 保存崩溃日志到文件
    private void saveToFile(String crashInfo) {
        try {
            String fileName = "crash_log_" + System.currentTimeMillis() + ".txt";
            File file = new File(context.getExternalFilesDir(null), fileName);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(crashInfo.getBytes());
                String filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            // 静默处理
        }
    }

    /**
     * 崩溃监听器接口
     */
    public interface OnCrashListener {
        void onCrash(String crashInfo, Throwable throwable);
    }

    public void setOnCrashListener(OnCrashListener listener) {
        this.crashListener = listener;
    }
}
