package com.quavetro.platform.landscape.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.LogUtils
import java.io.File
import java.io.PrintStream
import java.util.concurrent.TimeUnit

/**
 * Talks to the phone's own adbd through wireless debugging, to run the single-point helper
 * (HostMain, from [Constants.SINGLE_DEX] and [Constants.SINGLE_SO]) with shell rights.
 *
 * The port entered on the pairing screen is stored as the pairing key (AppUtil.setPaired) and the
 * id of the running HostMain process as the process id (AppUtil.setProcessId). Everything the
 * shell prints is collected in an output buffer that the screens poll.
 *
 * Pairing (TLS + SPAKE2), connecting and the shell transport are done by an adb client; [adb] is
 * the only place that reaches it.
 */
class ADB private constructor(private val context: Context) {

    companion object {
        private const val TAG = "ADB"
        private const val REMOTE_DIR = "/data/local/tmp/"
        private const val HOST_MAIN = "HostMain"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ADB? = null

        fun getInstance(context: Context): ADB {
            return instance ?: synchronized(this) {
                instance ?: ADB(context.applicationContext).also { instance = it }
            }
        }
    }

    private val outputBuffer = StringBuilder()

    @Volatile
    private var shellProcess: Process? = null

    /**
     * Wireless debugging switch of the developer options.
     */
    val isWirelessDebuggingEnabled: Boolean
        get() = Settings.Global.getInt(context.contentResolver, "adb_wifi_enabled", 0) == 1

    /**
     * Connects to the stored port and opens one shell. Returns true when a shell is running; false
     * without a stored port or when the connection fails.
     */
    @Synchronized
    fun initServer(): Boolean {
        if (shellProcess?.isAlive == true) return true
        val port = AppUtil.getConnectPort()
        if (port.isNullOrEmpty()) return false
        return try {
            val connect = adb("connect", "localhost:$port")
            if (!connect.waitFor(5, TimeUnit.SECONDS)) {
                connect.destroy()
                return false
            }
            if (connect.exitValue() != 0) return false
            val shell = adb("-s", "localhost:$port", "shell")
            shellProcess = shell
            Thread { readOutput(shell) }.start()
            shell.isAlive
        } catch (e: Exception) {
            LogUtils.getInstance().e(TAG, "initServer " + e.message)
            false
        }
    }

    /**
     * Pairs with the pairing port and code shown by the phone's wireless debugging dialog.
     */
    fun pair(port: String, pairingCode: String): Boolean {
        return try {
            val pairShell = adb("pair", "localhost:$port")
            PrintStream(pairShell.outputStream).apply {
                println(pairingCode)
                flush()
            }
            pairShell.waitFor(10, TimeUnit.SECONDS)
            if (pairShell.isAlive) {
                pairShell.destroy()
                return false
            }
            pairShell.exitValue() == 0
        } catch (e: Exception) {
            LogUtils.getInstance().e(TAG, "pair " + e.message)
            false
        }
    }

    fun sendToShellProcess(msg: String) {
        val shell = shellProcess ?: return
        PrintStream(shell.outputStream).apply {
            println(msg)
            flush()
        }
    }

    fun clearOutputBuffer() {
        synchronized(outputBuffer) { outputBuffer.setLength(0) }
    }

    fun getOutputText(): String {
        synchronized(outputBuffer) { return outputBuffer.toString() }
    }

    /**
     * Copies the helper files from the assets to the phone and starts HostMain in the background.
     * The shell prints "Entered adb shell", then the process id, then HostMain's own output.
     */
    fun pushHostMain(): Boolean {
        val port = AppUtil.getConnectPort()
        if (port.isNullOrEmpty() || shellProcess?.isAlive != true) return false
        return try {
            for (name in arrayOf(Constants.SINGLE_DEX, Constants.SINGLE_SO)) {
                val file = File(context.filesDir, name)
                context.assets.open(name).use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                val push = adb("-s", "localhost:$port", "push", file.absolutePath, REMOTE_DIR)
                push.waitFor(10, TimeUnit.SECONDS)
                if (push.isAlive || push.exitValue() != 0) {
                    push.destroy()
                    return false
                }
            }
            clearOutputBuffer()
            sendToShellProcess("echo 'Entered adb shell'")
            sendToShellProcess(
                "sh -c 'echo \$\$; CLASSPATH=$REMOTE_DIR${Constants.SINGLE_DEX} " +
                        "LD_LIBRARY_PATH=$REMOTE_DIR exec app_process /system/bin $HOST_MAIN' &"
            )
            true
        } catch (e: Exception) {
            LogUtils.getInstance().e(TAG, "pushHostMain " + e.message)
            false
        }
    }

    /**
     * Asks the phone whether the process still exists (kill -0 succeeds only then).
     */
    fun isProcessAlive(pid: String?): Boolean {
        val port = AppUtil.getConnectPort()
        if (pid.isNullOrEmpty() || port.isNullOrEmpty()) return false
        return try {
            val check = adb("-s", "localhost:$port", "shell", "kill", "-0", pid)
            val done = check.waitFor(5, TimeUnit.SECONDS)
            if (!done) check.destroy()
            done && check.exitValue() == 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Blocks until the shell has ended, then forgets it.
     */
    fun awaitShellDeath() {
        shellProcess?.waitFor()
        shellProcess = null
    }

    private fun readOutput(shell: Process) {
        try {
            shell.inputStream.bufferedReader().forEachLine { line ->
                synchronized(outputBuffer) { outputBuffer.append(line).append('\n') }
            }
        } catch (e: Exception) {
            LogUtils.getInstance().e(TAG, "readOutput " + e.message)
        }
    }

    /**
     * Runs the adb client with [args]; its output and errors go to one stream.
     */
    private fun adb(vararg args: String): Process {
        val command = mutableListOf("${context.applicationInfo.nativeLibraryDir}/libadb.so")
        command.addAll(args)
        return ProcessBuilder(command)
            .directory(context.filesDir)
            .redirectErrorStream(true)
            .apply {
                environment()["HOME"] = context.filesDir.path
                environment()["TMPDIR"] = context.cacheDir.path
            }
            .start()
    }
}
