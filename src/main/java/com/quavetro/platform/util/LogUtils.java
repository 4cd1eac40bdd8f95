/*
 * Keeps one file logger for the whole process. It formats entries on the caller's thread and
 * appends them to a text file through a single background thread. initialize must run once with a
 * Context before getInstance, which throws otherwise. Creating the logger picks the log directory,
 * removes stale logs and queues a start marker. The level methods all funnel into log, so lines
 * reach the file in the order they were submitted, and clearLogs truncates the same file on that
 * thread.
 */
package com.quavetro.platform.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogUtils {

    private static final String TAG = "AppLogger";
    private static final String LOG_FILE_NAME = "gameMacro_app_log.txt";
    /**
     * Caller threads share this formatter and SimpleDateFormat is not thread-safe, so
     * formatLogEntry locks on it.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()
    );

    /**
     * Being volatile lets getInstance see the instance published under initialize's lock without
     * taking the lock itself.
     */
    private static volatile LogUtils instance;
    private File logFile;
    /**
     * A single worker runs writes one at a time in submission order, which keeps lines from
     * interleaving and keeps file I/O off the caller's thread.
     */
    private final ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    private boolean enableFileLogging = true;
    private boolean enableConsoleLogging = true;

    private LogUtils(Context context) {
        logFile = createLogFile(context);
        logToFile("------------- Logger Initialized -------------");
    }

    private File createLogFile(Context context) {
        // From Android Q the app-specific external directory is used, while older versions build
        // the matching path by hand. A null result only skips the directory creation and cleanup
        // below.
        File logDir = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? context.getExternalFilesDir("logs")
                : new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/logs");

        if (logDir != null && !logDir.exists()) {
            logDir.mkdirs();
        }

        // 删除超过12小时未修改的日志文件
        final long NOW = System.currentTimeMillis();
        if (logDir != null && logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().startsWith("gameMacro_app_log")) {
                        // 12 * 60 * 60 * 1000 is 43,200,000 ms. The prefix also matches the
                        // current log's own name, so a log untouched that long is deleted and
                        // recreated by the next append.
                        if (NOW - file.lastModified() > 12 * 60 * 60 * 1000) {
                            file.delete();
                        }
                    }
                }
            }
        }

        return new File(logDir, LOG_FILE_NAME);
    }

    private String generateLogFileName() {
        return "gameMacro_log" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
    }

    public static LogUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Logger not initialized. Call initialize() first.");
        }
        return instance;
    }

    /**
     * Later calls are ignored, so the first context decides the log directory for the whole
     * process.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new LogUtils(context.getApplicationContext());
        }
    }

    public void clearLogs() {
        // Running on the log thread orders the truncation after any lines already queued.
        logExecutor.execute(this::clearLogFileContent);
    }

    private void clearLogFileContent() {
        if (logFile != null && logFile.exists()) {
            // Opening the stream without append mode truncates the file to zero length. The marker
            // is queued on the log thread rather than written through this stream.
            try (FileOutputStream fos = new FileOutputStream(logFile)) {
                logToFile("------------- Logs Cleared -------------");
            } catch (IOException e) {
                // 清空失败时忽略
            }
        }
    }

    /**
     * Runs the truncation directly on the caller's thread instead of going through the executor.
     */
    public static void clearLogFile(LogUtils logUtils) {
        logUtils.clearLogFileContent();
    }

    public void d(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public void w(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public void i(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public void e(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public void w(String tag, String message, Throwable throwable) {
        log(Log.WARN, tag, message, throwable);
    }

    public void e(String tag, String message, Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    /**
     * Formatting here on the caller's thread makes the timestamp record when the call was made,
     * not when the queued write runs.
     */
    private void log(int priority, String tag, String message, Throwable throwable) {
        if (enableConsoleLogging) {
            logToConsole(priority, tag, message, throwable);
        }

        if (enableFileLogging && logFile != null) {
            String logEntry = formatLogEntry(priority, tag, message, throwable);
            logToFile(logEntry);
        }
    }

    private void logToConsole(int priority, String tag, String message, Throwable throwable) {
    }

    private String formatLogEntry(int priority, String tag, String message, Throwable throwable) {
        String priorityStr;
        // Priorities not listed, such as Log.ASSERT, are written as "?".
        switch (priority) {
            case Log.ERROR:
                priorityStr = "E";
                break;
            case Log.WARN:
                priorityStr = "W";
                break;
            case Log.INFO:
                priorityStr = "I";
                break;
            case Log.DEBUG:
                priorityStr = "D";
                break;
            case Log.VERBOSE:
                priorityStr = "V";
                break;
            default:
                priorityStr = "?";
                break;
        }

        String timestamp;
        synchronized (DATE_FORMAT) {
            timestamp = DATE_FORMAT.format(new Date());
        }
        StringBuilder logBuilder = new StringBuilder();
        // Produces lines shaped like "<timestamp> [W/Net] message", with the stack trace on the
        // following lines when a throwable is given.
        logBuilder.append(timestamp)
                .append(" [").append(priorityStr).append("/").append(tag).append("] ")
                .append(message);

        if (throwable != null) {
            logBuilder.append("\n").append(Log.getStackTraceString(throwable));
        }

        return logBuilder.toString();
    }

    private void logToFile(String message) {
        logExecutor.execute(() -> appendLogLine(message));
    }

    private void appendLogLine(String message) {
        // The file is reopened in append mode for every entry, so no stream stays open between
        // writes.
        try (FileOutputStream fos = new FileOutputStream(logFile, true);
             OutputStreamWriter osw = new OutputStreamWriter(fos)) {
            osw.append(message).append("\n");
        } catch (IOException e) {
            // 写入失败时忽略
        }
    }

    public File getLogFile() {
        return logFile;
    }

    public void enableFileLogging(boolean enable) {
        this.enableFileLogging = enable;
    }

    public void enableConsoleLogging(boolean enable) {
        this.enableConsoleLogging = enable;
    }

    /**
     * Unlike the level methods, this writes an INFO entry to the file only and never reaches the
     * console path.
     */
    public void log(String tag, String message) {
        if (enableFileLogging && logFile != null) {
            String logEntry = formatLogEntry(Log.INFO, tag, message, null);
            logToFile(logEntry);
        }
    }

    private void log(String tag, String message, Throwable throwable) {
        if (enableFileLogging && logFile != null) {
            String logEntry = formatLogEntry(Log.INFO, tag, message, throwable);
            logToFile(logEntry);
        }
    }
}
