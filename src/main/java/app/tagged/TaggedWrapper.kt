/*
 * Passes computer-list updates on to a PcView and reads device facts as strings. An instance holds
 * a tag and a value. onComputerChanged treats value as the PcView: it posts each non-null update
 * to that activity's UI thread unless updates are frozen, and it publishes a shortcut for paired
 * computers. The companion's static helpers each read one device property and share no state, so
 * they need no call order. Most of them catch failures and return an empty string, a default or
 * null instead of throwing.
 */
package app.tagged

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.provider.Settings

import app.computers.ComputerListener
import com.limelight.PcView
import com.limelight.nvstream.http.ComputerDetails
import com.limelight.nvstream.http.PairingManager.PairState

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * value is what tag works on: the computer database for the computer manager (tag 0), the PC
 * grid that receives computer updates (tag 2).
 */
open class TaggedWrapper : ComputerListener {
    /**
     * Set once by either constructor; nothing in this class reads it.
     */
    @JvmField
    val tag: Int

    @JvmField
    var value: Any? = null

    /**
     * isOffline is accepted but not stored, and value stays null, while onComputerChanged needs
     * value to be a PcView.
     */
    constructor(tag: Int, isOffline: Boolean) {
        this.tag = tag
    }

    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    override fun onComputerChanged(details: ComputerDetails?) {
        // startPolling reports an empty computer list as a single null update
        if (details == null) return
        // The cast throws unless the listener was built with the activity as value.
        val activity = value as PcView
        // While the activity freezes updates, the change is dropped rather than queued, and its
        // shortcut is skipped too.
        if (!activity.freezeUpdates) {
            // The update is posted to the UI thread, but the shortcut publish below runs at once
            // on the calling thread.
            activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(this, 6, details, false))
            // Only paired computers are passed on to activity.shortcutHelper.
            if (details.pairState == PairState.PAIRED) {
                activity.shortcutHelper.publishShortcut(details, false, false)
            }
        }
    }

    companion object {
        /**
         * Has tag 8 and a null value, so it cannot handle computer updates.
         */
        @JvmField
        val defaultInstance: TaggedWrapper = TaggedWrapper(8, false)

        @JvmStatic
        fun getLocaleString(): String {
            // Stays empty if reading the default locale throws.
            var result: String? = ""
            try {
                result = Locale.getDefault().toString()
            } catch (th: Throwable) {
            }
            if (result == null) {
                result = ""
            }
            return result
        }

        @JvmStatic
        fun getTimeZoneName(): String {
            var result: String? = ""
            try {
                // Gives the short name of standard time, because daylight is false and style 0 is
                // the short style; it is empty on failure.
                result = TimeZone.getDefault().getDisplayName(false, 0)
            } catch (th: Throwable) {
            }
            if (result == null) {
                result = ""
            }
            return result
        }

        @JvmStatic
        fun getUptimeSeconds(): String {
            var uptimes = ""
            try {
                // This is the boot time, not the uptime, rounded down to a whole second: a clock
                // of 1,700,000,123,456 ms with 5,000,000 ms since boot gives 1,699,995,123,456 ms,
                // which is returned as "1699995123000".
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                uptimes = "" + (bootTime - bootTime % 1000L)
            } catch (th: Throwable) {
            }
            return uptimes
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // A missing permission gives an empty string. No active network, a type other than
            // Wi-Fi (1) or mobile (0), or a failure gives null.
            if (lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return ""
            }
            var result: String? = null
            try {
                val activeNetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.type == 1) {
                        result = "WIFI"
                    } else if (activeNetworkInfo.type == 0) {
                        // Mobile subtypes map to a generation by the lists below, with 13 (LTE) as
                        // 4G; any subtype not listed, such as 0, gives UNKNOW.
                        when (activeNetworkInfo.subtype) {
                            1, 2, 4, 7, 11 -> result = "2G"
                            3, 5, 6, 8, 9, 10, 12, 14, 15 -> result = "3G"
                            13 -> result = "4G"
                            else -> result = "UNKNOW"
                        }
                    }
                }
            } catch (th: Throwable) {
            }
            return result
        }

        @JvmStatic
        fun getLockTimestamp(context: Context): String {
            return try {
                // The result is 0:0 without a secure keyguard, 1:<newest key-file time> with one,
                // and empty if the keyguard lookup throws.
                if (!(context.getSystemService(
                        "keyguard"
                    ) as KeyguardManager).isKeyguardSecure
                ) {
                    "0:0"
                } else {
                    val lockFiles: Array<String> = arrayOf(
                        "/data/system/password.key",
                        "/data/system/gesture.key",
                        "/data/system/gatekeeper.password.key",
                        "/data/system/gatekeeper.gesture.key",
                        "/data/system/gatekeeper.pattern.key"
                    )
                    var locktimeStamp: Long = 0
                    for (index in 0 until 5) {
                        val filePath: String = lockFiles[index]
                        val time: Long = try {
                            // lastModified returns 0 for a missing or unreadable file, so with no
                            // readable file the result is 1:0, and times 0 and 1500 give 1:1500.
                            File(filePath).lastModified()
                        } catch (th: Throwable) {
                            -1L
                        }
                        locktimeStamp = Math.max(time, locktimeStamp)
                    }
                    "1:$locktimeStamp"
                }
            } catch (th: Throwable) {
                ""
            }
        }

        @JvmStatic
        fun lacksPermission(context: Context, permission: String): Boolean {
            // Checks this package's own grant and is not wrapped in a try, so an exception from
            // the package manager reaches the caller.
            return context.packageManager.checkPermission(
                permission,
                context.packageName
            ) != PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun getAirplaneModeState(context: Context): String {
            var mode = 0
            try {
                mode = Settings.System.getInt(
                    context.contentResolver, "airplane_mode_on", 0
                )
            } catch (th: Throwable) {
            }
            // Any setting other than 1, or a failed read, reports 0.
            return if (mode == 1) "1" else "0"
        }

        @JvmStatic
        fun getAudioVolumes(context: Context?): String {
            val result = JSONObject()
            try {
                val audioManager = context!!
                    .getSystemService("audio") as AudioManager
                // ringermode is 1 only for silent mode (0); both vibrate and normal give 0.
                val ringerMode: Int = if (audioManager.ringerMode == 0) {
                    1
                } else {
                    0
                }
                // Streams 0 to 4 are voice call, system, ring, music and alarm, and each value is
                // a raw index on that stream's own scale.
                val call: Int = audioManager.getStreamVolume(0)
                val system: Int = audioManager.getStreamVolume(1)
                val ring: Int = audioManager.getStreamVolume(2)
                val music: Int = audioManager.getStreamVolume(3)
                val alarm: Int = audioManager.getStreamVolume(4)
                result.put("ringermode", "" + ringerMode)
                result.put("call", "" + call)
                result.put("system", "" + system)
                result.put("ring", "" + ring)
                result.put("music", "" + music)
                result.put("alarm", "" + alarm)
            } catch (th: Throwable) {
            }
            // A null context or a failure midway keeps only the keys put so far, which can leave
            // just {}.
            return result.toString()
        }

        /**
         * Closes both readers, ignoring errors, and returns the empty fallback result.
         */
        private fun finishCpuRead(
            cpuStream: FileReader?,
            cpuReader: BufferedReader?
        ): String {
            if (cpuStream != null) {
                try {
                    cpuStream.close()
                } catch (ignored: Throwable) {
                }
            }

            if (cpuReader != null) {
                try {
                    cpuReader.close()
                } catch (ignored: Throwable) {
                }
            }

            return ""
        }

        @JvmStatic
        fun readCpuModel(): String {
            var cpuStream: FileReader? = null
            var cpuReader: BufferedReader? = null

            try {
                cpuStream = FileReader("/proc/cpuinfo")
                cpuReader = BufferedReader(cpuStream)

                // Only the first line is read; a null line from an empty file throws at split and
                // is caught below.
                val output = cpuReader.readLine()
                // Splits once at a colon followed by whitespace, so "processor\t: 0" yields "0",
                // and a line without that separator yields a single part, which gives an empty
                // result.
                val parts = output.split(Regex(":\\s+"), 2).toTypedArray()

                if (parts.size > 1) {
                    try {
                        cpuStream.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        cpuReader.close()
                    } catch (ignored: Throwable) {
                    }
                    return parts[1]
                }

                return finishCpuRead(cpuStream, cpuReader)
            } catch (e: Throwable) {
                // Any failure, including failing to open the file, closes whatever was opened and
                // returns an empty string.
                return finishCpuRead(cpuStream, cpuReader)
            }
        }
    }
}
