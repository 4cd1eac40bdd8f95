// Left out of the build (src/build/excluded.txt, "do not compile yet"): members of
// app/tagged/TaggedWrapper.kt as the first commit has them, under the class declaration it has.
// They name classes that are not in the tree (see README). tag, value and the rest of the class
// are in TaggedWrapper.kt; onComputerUpdated's PC-grid case stands there as onComputerChanged.
package app.tagged

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock

import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.z_2
import androidx.datastore.core.a0_2
import androidx.datastore.core.c0_2

import app.binder.proxy.ReceiverCompat
import app.computers.ComputerListener
import app.core.AppListParser
import app.core.ComputerEntry
import app.core.PairedPcIdentity
import app.data.DataSource
import app.data.DataWrapper
import app.feedback.FeedbackReceiver
import app.fonts.FontApplyCallback
import app.inject.InstanceSource
import app.lazy.LazyValue
import app.loaders.AssetFetcherSource
import app.loaders.LoaderFactory
import app.loaders.UriFetcherSource
import app.packet.SessionKey
import app.pooling.PoolFactory
import app.random.RandomSource
import app.tasks.DispatchRunnable
import app.values.ValueSource

import com.apm.lite.d_2
import com.apm.lite.nativecrash.NativeImpl
import com.limelight.AppView
import com.limelight.PcView
import com.limelight.nvstream.http.ComputerDetails.State
import com.limelight.nvstream.http.PairingManager.PairState

import io.reactivex.functions.Predicate

import kotlinx.coroutines.flow.u_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import org.bouncycastle.crypto.v_2
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.helpers.f_2
import org.xmlpull.v1.XmlPullParserException

open class TaggedWrapper : ComputerListener, z_2, m_2, v_2,
    androidx.activity.result.b_2<Any?>, ValueSource, PoolFactory, LazyValue, FontApplyCallback,
    LoaderFactory, AssetFetcherSource, UriFetcherSource, Predicate<Any> {

    constructor(context: Context) {
        this.tag = 0
        this.value = SigQuitState(context)
    }

    /**
     * Tag 17 holds a deque and tag 21 holds the flag used by signal and awaitRelease2. Every other
     * tag holds the state flow used by updateState and currentState.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            17 -> value = ArrayDeque<Any>()
            21 -> value = AtomicBoolean(false)
            else -> value = kotlinx.coroutines.flow.d_2.a(c0_2.b)
        }
    }

    /**
     * Lock-free update: it retries until the compare-and-set succeeds, so a concurrent writer
     * never loses an update silently.
     */
    fun updateState(newState: a0_2<*>) {
        var flow: u_2<Any?>
        var expected: Any?
        var update: Any?
        do {
            flow = value as u_2<Any?>
            expected = flow.e()
            val current = expected as a0_2<*>?
            update = current
            // The initial c0_2.b and any v_2 state are always replaced. A d_2 state is replaced
            // only by a newState with a larger `a`. An r_2 state is kept, and any other type
            // throws.
            if (update !is androidx.datastore.core.v_2<*> && update != c0_2.b) {
                if (update !is androidx.datastore.core.d_2<*>) {
                    if (update !is androidx.datastore.core.r_2<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.a > current!!.a) {
                    update = newState
                }
            } else {
                update = newState
            }
            // The flow compares against its own null marker, so both a null expected value and a
            // null update must be mapped to it before the compare-and-set.
            val nullSymbol = kotlinx.coroutines.flow.internal.b_2.b
            if (expected == null) {
                expected = nullSymbol
            }
            if (update == null) {
                update = nullSymbol
            }
        } while (!flow.g(expected, update))
    }

    /**
     * Stores the computer with conflict mode 5 (CONFLICT_REPLACE), so a row hitting a unique
     * constraint is replaced rather than duplicated.
     */
    fun insertComputer(details: ComputerEntry) {
        val values = ContentValues()
        values.put("UUID", details.uuid)
        values.put("ComputerName", details.name)
        try {
            // JSONObject.put with a null value removes the key, so absent addresses are simply
            // missing. parseAddress maps them back to null.
            val addresses = JSONObject()
            addresses.put("local", addressToJson(details.localAddress))
            addresses.put("remote", addressToJson(details.remoteAddress))
            addresses.put("manual", addressToJson(details.manualAddress))
            addresses.put("ipv6", addressToJson(details.ipv6Address))
            values.put("Addresses", addresses.toString())
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        values.put("MacAddress", details.macAddress)
        try {
            val cert: Certificate? = details.serverCert
            if (cert != null) {
                values.put("ServerCert", cert.encoded)
            } else {
                values.put("ServerCert", null as ByteArray?)
            }
        } catch (e: CertificateEncodingException) {
            // A certificate that cannot be encoded is stored as null rather than failing the whole
            // insert.
            values.put("ServerCert", null as ByteArray?)
            e.printStackTrace()
        }
        (value as SQLiteDatabase).insertWithOnConflict("Computers", null, values, 5)
    }

    /**
     * Tag 15 builds a new DataWrapper on every call. Every other tag returns value unchanged.
     */
    override fun get(): Any? {
        return when (tag) {
            15 -> {
                val source = (value as InstanceSource).get() as DataSource
                DataWrapper(source, 1)
            }
            else -> value
        }
    }

    override fun onComputerUpdated(details: ComputerEntry) {
        when (tag) {
            1 -> {
                val activity = value as AppView
                // Updates for other computers are ignored, and so are all updates while activity.suspendGridUpdates
                // is set.
                if (!activity.suspendGridUpdates && details.uuid.equals(activity.uuidString, ignoreCase = true)) {
                    val state = details.state
                    if (state == State.OFFLINE) {
                        activity.runOnUiThread(DispatchRunnable(this, 1))
                    } else if (state == State.ONLINE && details.pairState != PairState.PAIRED) {
                        activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(this, 1, details, false))
                    } else {
                        val rawAppList = details.rawAppList
                        // Only a changed app list is parsed again. The `!=` here compares
                        // contents, not references.
                        if (rawAppList != null && rawAppList != activity.lastRawAppList) {
                            activity.lastRunningAppId = details.runningGameId
                            activity.lastRawAppList = details.rawAppList
                            try {
                                val list = AppListParser.parse(StringReader(details.rawAppList))
                                activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(activity, 3, list, false))
                                activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(activity, 2, details, false))
                                // The poller is stopped after the first app list that parses
                                // successfully.
                                val poller = activity.poller
                                if (poller != null) {
                                    poller.stop()
                                    activity.poller = null
                                }
                            } catch (e: XmlPullParserException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            // With an unchanged list, the UI is refreshed only when the running
                            // game changes.
                            val runningGameId = details.runningGameId
                            if (runningGameId != activity.lastRunningAppId) {
                                activity.lastRunningAppId = runningGameId
                                activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(activity, 2, details, false))
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = value as PcView
                if (!activity.freezeUpdates) {
                    activity.runOnUiThread(com.google.common.util.concurrent.MultiTaskRunnable(this, 6, details, false))
                    // Only paired computers are passed on to activity.shortcutHelper.
                    if (details.pairState == PairState.PAIRED) {
                        activity.shortcutHelper.publishShortcut(details, false, false)
                    }
                }
            }
        }
    }

    fun currentState(): a0_2<*> {
        return (value as u_2<*>).e() as a0_2<*>
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null

        /**
         * Registering a null receiver only returns the sticky battery intent. The result is
         * "charging:level", such as "1:85". A null intent throws at the !! and yields "".
         */
        @JvmStatic
        fun getBatteryState(context: Context): String {
            try {
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                val intent: Intent? = if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context, filter)
                } else {
                    context.registerReceiver(null, filter)
                }
                val level: Int = intent!!.getIntExtra("level", -1)
                val status: Int = intent.getIntExtra("status", -1)
                // Status 2 (charging) and 5 (full) both count as charging.
                val charging = status == 2 || status == 5
                val sb = StringBuilder()
                sb.append(if (charging) "1" else "0")
                sb.append(":")
                sb.append(level)
                return sb.toString()
            } catch (th: Throwable) {
                return ""
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAddress(key: String, json: JSONObject): PairedPcIdentity? {
            if (!json.has(key)) {
                return null
            }

            val obj = json.getJSONObject(key)
            return PairedPcIdentity(
                obj.getString("address"),
                obj.getInt("port")
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun addressToJson(address: PairedPcIdentity?): JSONObject? {
            // Return null if this address is null
            if (address == null) {
                return null
            }

            val json = JSONObject()
            json.put("address", address.address)
            json.put("port", address.port)
            return json
        }

        @JvmStatic
        fun getInstance(context: Context): TaggedWrapper {
            if (instance == null) {
                synchronized(TaggedWrapper::class.java) {
                    if (instance == null) {
                        instance = TaggedWrapper(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * Layout: 0x01, two code chars (low byte of each), an 8-byte little-endian timestamp, 2
         * random bytes, type, flag, key, 2-byte little-endian s, 2 random bytes, 0x00, and 4
         * random bytes. A 16-byte key gives 24 + 16 = 40 bytes.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildPacket(
            code: String,
            timestamp: Long,
            sessionKey: SessionKey,
            s: Short,
            feedbackReceiver: FeedbackReceiver?
        ): TaggedWrapper {
            val random: SecureRandom = RandomSource.DEFAULT
            val parts = arrayOfNulls<ByteArray>(12)

            parts[0] = byteArrayOf(0x01)
            // code must have at least two characters, otherwise indexing throws. Characters above
            // 0xFF lose their high byte.
            parts[1] = byteArrayOf(
                (code[0].code and 0xff).toByte(),
                (code[1].code and 0xff).toByte()
            )
            parts[2] = byteArrayOf(
                timestamp.toByte(),
                (timestamp shr 8).toByte(),
                (timestamp shr 16).toByte(),
                (timestamp shr 24).toByte(),
                (timestamp shr 32).toByte(),
                (timestamp shr 40).toByte(),
                (timestamp shr 48).toByte(),
                (timestamp shr 56).toByte()
            )
            val firstNonce = ByteArray(2)
            RandomSource.get().nextBytes(firstNonce)
            parts[3] = firstNonce

            // Must run before typeByte, flagByte and keyBytes are read.
            sessionKey.prepare()
            parts[4] = byteArrayOf(sessionKey.typeByte)
            parts[5] = byteArrayOf(sessionKey.flagByte)
            parts[6] = sessionKey.keyBytes.clone()
            parts[7] = byteArrayOf(s.toByte(), (s.toInt() shr 8).toByte())

            val secondNonce = ByteArray(2)
            RandomSource.get().nextBytes(secondNonce)
            parts[8] = secondNonce
            parts[9] = byteArrayOf(0x00)
            parts[10] = ByteArray(0).clone()

            val thirdNonce = ByteArray(4)
            RandomSource.get().nextBytes(thirdNonce)
            parts[11] = thirdNonce

            var total = 0
            for (k in 0 until 12) {
                total += parts[k]!!.size
            }

            var combined: ByteArray? = null
            var offset = 0

            for (k in 0 until 12) {
                val part = parts[k]!!
                if (combined == null) {
                    // The first part is copied into a buffer already sized to the total. Later
                    // parts are appended at `offset`.
                    combined = Arrays.copyOf(part, total)
                    offset = part.size
                } else {
                    System.arraycopy(
                        part,
                        0,
                        combined,
                        offset,
                        part.size
                    )
                    offset += part.size
                }
            }
            return TaggedWrapper(combined as Any?, 24)
        }

        @JvmStatic
        fun getInternalFreeSpace(): String {
            var freeSpace: Long = 0
            try {
                val statFs = StatFs(Environment.getDataDirectory().path)
                // The multiplication is done in Long, because block count times block size can
                // exceed Int for large storage.
                val blockSizeLong = statFs.blockSize.toLong()
                freeSpace = statFs.availableBlocks * blockSizeLong
            } catch (th: Throwable) {
            }
            return androidx.privacysandbox.ads.adservices.java.internal.a.k(freeSpace, "")
        }

        @JvmStatic
        fun getSdcardFreeSpace(): String {
            var freeSpace: Long = 0
            try {
                val statFs = StatFs("/sdcard")
                freeSpace = statFs.blockSize.toLong() * statFs.availableBlocks
            } catch (th: Throwable) {
            }
            return androidx.privacysandbox.ads.adservices.java.internal.a.k(freeSpace, "")
        }

        /**
         * A stored count of 2 or more turns resend off, and a read IOException turns it on. Any
         * other failure, such as an unparsable count, passes the file to f_2.o and keeps the old
         * count.
         */
        @JvmStatic
        fun updateResendSigQuit() {
            if (instance != null && instance!!.value as SigQuitState? != null) {
                val state = instance!!.value as SigQuitState
                val file = state.file

                try {
                    state.count = Integer.decode(f_2.c(file.absolutePath))
                    if (state.count >= 2) {
                        NativeImpl.setResendSigQuit(false)
                    } else {
                        NativeImpl.setResendSigQuit(true)
                    }
                } catch (e: IOException) {
                    NativeImpl.setResendSigQuit(true)
                } catch (th: Throwable) {
                    f_2.o(file)
                }
            }
        }

        @JvmStatic
        fun markResumed() {
            if (instance != null && instance!!.value as SigQuitState? != null) {
                val state = instance!!.value as SigQuitState
                // The persisted count grows only while resend is on, so updateResendSigQuit turns
                // resend off once the count reaches 2.
                if (NativeImpl.isResendSigQuit()) {
                    try {
                        f_2.h(state.file, (state.count + 1).toString(), false)
                    } catch (th: Throwable) {
                        d_2.c()
                    }
                }

                state.lastResumeTime = SystemClock.uptimeMillis()
                state.resumed = true
            }
        }

        /**
         * Column order must match the row written by insertComputer: 0 UUID, 1 name, 2 addresses
         * JSON, 3 MAC, 4 certificate.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): ComputerEntry {
            val details = ComputerEntry()
            details.uuid = cursor.getString(0)
            details.name = cursor.getString(1)

            // Extract the JSON object of addresses
            try {
                val addresses = JSONObject(cursor.getString(2))
                details.localAddress = parseAddress("local", addresses)
                details.remoteAddress = parseAddress("remote", addresses)
                details.manualAddress = parseAddress("manual", addresses)
                details.ipv6Address = parseAddress("ipv6", addresses)
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            // externalPort comes from the stored remote address and falls back to the HTTP port
            // 47989 when none was stored. The HTTPS port is not stored.
            val remoteAddress = details.remoteAddress
            if (remoteAddress != null) {
                details.externalPort = remoteAddress.port
            } else {
                details.externalPort = 47989
            }
            details.macAddress = cursor.getString(3)

            try {
                // Decode the blob that contains the DER certificate
                val blob = cursor.getBlob(4)
                // A missing blob leaves serverCert null. A blob that does not parse is logged and
                // also leaves it null.
                if (blob != null) {
                    val cf = CertificateFactory.getInstance("X.509")
                    details.serverCert = cf.generateCertificate(
                        ByteArrayInputStream(blob)
                    ) as X509Certificate?
                }
            } catch (e: CertificateException) {
                e.printStackTrace()
            }

            // Live state is not persisted, so every loaded entry starts as UNKNOWN.
            details.state = State.UNKNOWN

            return details
        }
    }

}
