package app.binder.proxy

import app.tasks.x_2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.g0_2
import androidx.appcompat.view.menu.z_2
import androidx.appcompat.widget.r_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjd

import g9.q_2

import h4.c0_2
import h4.d0_2
import h4.e0_2
import h4.p_2
import h4.s_2
import h4.t_2
import h4.y_2

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.functions.Predicate

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.UUID
import java.util.concurrent.PriorityBlockingQueue

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

import org.bouncycastle.crypto.v_2
import org.cgutman.shieldcontrollerextensions.SceChargingState
import org.cgutman.shieldcontrollerextensions.SceConnectionType
import org.json.JSONArray

/**
 * Multi-purpose holder: [kind] selects the role, [target] is the object that role works on.
 */
class ProxyHolder(
    var target: Any?,
    val kind: Int,
) : z_2, r_2, kotlinx.coroutines.flow.b_2<Any?>, b1.c_2, be.b_2, v_2, androidx.activity.result.b_2<Any?>,
    j6.a, x4.a, t_2<Any, Any>, d0_2<Any>, Predicate<Any>, ObservableOnSubscribe<Boolean>,
    g5.b_2, org.bouncycastle.crypto.i_2 {
    constructor(handler: x_2) : this(handler.b as zzbw, 10)

    /**
     * Kinds not listed here leave target null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            16 -> target = p_2(500L)
            19 -> target = PriorityBlockingQueue<Any>()
            22 -> target = HashMap<Any, Any>()
            26 -> target = LinkedHashMap<Any, Any>()
            27 -> {
                target = Any()
                Handler(Looper.getMainLooper(), o4.g(this, 1))
            }
            28 -> target = ArrayList<Any>()
        }
    }

    constructor(scheduler: Scheduler) : this(null, 15) {
        q_2(this)
        target = scheduler
        g9.p_2(scheduler)
    }

    // Restores the map from a JSON array of [key, value] pairs.
    constructor(json: String) : this(LinkedHashMap<String, String>(), 26) {
        try {
            val outer = JSONArray(json)
            for (i in 0 until outer.length()) {
                val pair = outer.getJSONArray(i)
                (target as LinkedHashMap<String, String>).put(pair.getString(0), pair.getString(1))
            }
        } catch (e: Throwable) {
            n2.b_2.c(e)
        }
    }

    override fun create(): Any {
        val holder = target as com.android.billingclient.api.t_2
        return com.bumptech.glide.load.engine.b_2(holder.c as d4.k_2, holder.d as p4.a)
    }

    override fun o(menu: androidx.appcompat.view.menu.o_2): Boolean {
        return when (kind) {
            2 -> {
                val g0 = target as g0_2
                val appWindow = g0.l
                val callback = appWindow.callback
                callback?.onMenuOpened(108, menu)
                true
            }
            else -> {
                val p = target as androidx.appcompat.widget.n_2
                val current = p.c
                var result = false
                // The presenter's own menu is not forwarded and returns false. Other menus are
                // assumed to be g0_2, and the cast throws otherwise.
                if (menu !== current) {
                    p.y = (menu as androidx.appcompat.view.menu.g0_2).A.a_3
                    val cb = p.e
                    if (cb != null) result = cb.o(menu)
                }
                result
            }
        }
    }

    override fun c(menu: androidx.appcompat.view.menu.o_2, flag: Boolean) {
        when (kind) {
            2 -> {
                val g0 = target as g0_2
                g0.r(menu)
            }
            else -> {
                (menu as? androidx.appcompat.view.menu.g0_2)?.apply {
                    z.k().c(false)
                }
                val presenter = target as androidx.appcompat.widget.n_2
                presenter.e?.c(menu, flag)
            }
        }
    }

    override fun l(y: y_2): s_2<Any, Any> {
        return when (kind) {
            17 -> {
                // Kind 17 builds its loader from the target Resources; every other kind wraps this
                // holder.
                val loader = c0_2.b
                val resources = target as Resources
                h4.b_2(resources, loader)
            }
            else -> e0_2(this)
        }
    }

    // Emits the current location mode state and follows its changes until cancelled.
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val location = target as i9.n_2
        val enabled = location.b.a()
        val receiver = i9.m_2(this, emitter)
        // The current state is emitted before the receiver is registered, so a subscriber gets a
        // value at once.
        emitter.onNext(enabled)
        location.a.registerReceiver(
            receiver,
            IntentFilter("android.location.MODE_CHANGED")
        )
        val dis = h9.e_2(this, receiver, 1)
        // Cancelling the subscription runs the object built from this receiver.
        emitter.setCancellable(dis)
    }

    override fun test(t: Any): Boolean {
        val u = t as i9.b_2
        // Equality uses ==, so a null target matches only a null id.
        return (u.a as UUID) == (target as UUID?)
    }

    /**
     * Writes the [[key, value], ...] form that the JSON constructor reads back. On failure it
     * returns an empty array, "[]".
     */
    fun toJsonString(): String {
        try {
            val arr = JSONArray()
            for (entry in (target as LinkedHashMap<*, *>).entries) {
                val arr1 = JSONArray()
                arr1.put(entry.key).put(entry.value)
                arr.put(arr1)
            }
            return arr.toString()
        } catch (e: Throwable) {
            n2.b_2.c(e)
            return JSONArray().toString()
        }
    }

    /**
     * For result codes 6, 7 and 8 the payload is cast to Throwable, and any other payload type
     * there throws.
     */
    override fun b(resultCode: Int, payload: Serializable?) {
        when (resultCode) {
            6, 7, 8 -> {
                val error = payload as Throwable?
            }
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun j(uri: Uri): com.bumptech.glide.load.data.e_2<Any> {
        val resolver = target as ContentResolver
        return com.bumptech.glide.load.data.a(resolver, uri, 0)
    }

    override suspend fun i(collector: kotlinx.coroutines.flow.c_2<Any?>) {
        val wrapped = androidx.datastore.core.k_2(collector)
        (target as kotlinx.coroutines.flow.h).i(wrapped)
    }

    override fun g(font: Typeface) {
        val t = target as com.google.android.material.internal.b_2
        if (t.m(font)) t.i(false)
    }

    override fun e(t: Any?) {
        val result = t as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val intent: Intent? = result.b
        var bundle: Bundle? = if (intent == null) null else intent.extras
        val resultCode = result.a
        // -1 is the platform's OK result. For any other result a bundle is created if needed, so
        // the error reason can be attached; on success the bundle may stay null.
        if (resultCode != -1) {
            if (bundle == null) {
                bundle = Bundle()
            }
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode)
            bundle.putInt(
                "INTERNAL_LOG_ERROR_REASON",
                zzjd.ERROR_IN_ACTIVITY_RESULT.zza()
            )
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "Launch external link flow finished with error resultCode: $resultCode"
            )
        }
        // The billing response code sent to the receiver comes from the intent, not from the
        // activity result code.
        val responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a
        val resultReceiver: ResultReceiver? = activity.i
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, bundle)
        } else {
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
        }
        if (responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: $responseCode")
        }
        // The activity finishes even when there is no receiver to notify.
        activity.finish()
    }

    @Throws(IOException::class)
    override fun f(stream: ByteArrayInputStream): bd.b_2 {
        val params = target as bd.h
        // Byte length is the bit length rounded up to whole bytes, so a 256-bit value reads 32
        // bytes and a 257-bit one reads 33. The signum of 1 keeps the value positive even when the
        // top bit is set.
        val length = (params.b.bitLength() + 7) / 8
        val bytes = ByteArray(length)
        j1.h.J(stream, bytes, 0, length)
        return bd.j_2(BigInteger(1, bytes), params)
    }

    override fun get(): Any {
        val packageName: String? = ((target as l3.b_2).b as Context).packageName
        // Throws instead of returning null because the provider method is declared non-null.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun getServiceName(): String? {
        return target as String?
    }

    @Synchronized
    fun findSubtypes(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // When toClass is already a supertype of fromClass, only toClass is returned and the
        // registry is not scanned.
        if (toClass.isAssignableFrom(fromClass)) {
            list.add(toClass)
            return list
        }
        for (entry in target as ArrayList<p4.c_2<*, *>>) {
            // A registered target type is added once, even if several entries lead to it.
            if (entry.a.isAssignableFrom(fromClass) &&
                toClass.isAssignableFrom(entry.b) &&
                !list.contains(entry.b)) {
                list.add(entry.b)
            }
        }
        return list
    }

    fun registerFactory(key: Class<*>, factory: ja.d_2) {
        (target as HashMap<Class<*>, ja.d_2>)[key] = factory
    }

    /**
     * Every factory below is looked up only in the target provider. An algorithm that provider
     * lacks throws rather than falling back to another provider.
     */
    override fun s(alg: String?): AlgorithmParameters {
        return AlgorithmParameters.getInstance(alg, target as Provider)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun m(): SecureRandom {
        return SecureRandom.getInstance("DEFAULT", target as Provider)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun k(alg: String?): Mac {
        return Mac.getInstance(alg, target as Provider)
    }

    override fun createSignature(alg: String?): Signature {
        return Signature.getInstance(alg, target as Provider)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun w(alg: String?): KeyFactory {
        return KeyFactory.getInstance(alg, target as Provider)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun t(alg: String?): SecretKeyFactory {
        return SecretKeyFactory.getInstance(alg, target as Provider)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun d(alg: String?): MessageDigest {
        return MessageDigest.getInstance(alg, target as Provider)
    }

    override fun h(alg: String?): Cipher {
        return Cipher.getInstance(alg, target as Provider)
    }

    override fun q(alg: String?): CertificateFactory {
        return CertificateFactory.getInstance(alg, target as Provider)
    }

    @Throws(RemoteException::class)
    fun sendCommandInt(command: Int) {
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeInt(command)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 20, data, reply, 0)
            // The remote exception has to be read before any result value, because the reply
            // parcel carries the exception status ahead of the payload. A remote failure is
            // rethrown here.
            reply.readException()
            reply.readInt()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    // The reply is a ';'-separated string whose first field is the value.
    @Throws(RemoteException::class)
    fun queryIntProperty(propId: String?): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeString(propId)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 27, data, reply, 0)
            reply.readException()
            val mmsg = reply.readString()
            if (mmsg.isNullOrEmpty()) {
                return -1
            }
            try {
                // Only the first ';' field is parsed, so "42;x" gives 42. A non-numeric first
                // field gives -1, the same as an empty or null reply, so a real value of -1 cannot
                // be told apart from a failure.
                return mmsg.split(";")[0].toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return -1
            }
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun getConnectionType(deviceName: String?): SceConnectionType {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeString(deviceName)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 10, data, reply, 0)
            reply.readException()
            // Any code outside 1 to 3, including 0, maps to UNKNOWN.
            return when (reply.readInt()) {
                1 -> SceConnectionType.WIRED
                2 -> SceConnectionType.WIRELESS
                3 -> SceConnectionType.BOTH
                else -> SceConnectionType.UNKNOWN
            }
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun setControllerOption(optionId: Int, value: Int, deviceName: String?): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeString(deviceName)
            data.writeInt(optionId)
            data.writeInt(value)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 17, data, reply, 0)
            reply.readException()
            // Any nonzero reply counts as success.
            return reply.readInt() != 0
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun getStatusCode(jobId: String?): Int {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeString(jobId)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 12, data, reply, 0)
            reply.readException()
            return reply.readInt()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun getChargingState(
        deviceName: String?): SceChargingState {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            _data.writeString(deviceName)
            (target as IBinder).transact(
                IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0
            )
            _reply.readException()
            val _result: Int = _reply.readInt()
            // Codes other than 1 and 2 map to UNKNOWN.
            return when (_result) {
                1 -> SceChargingState.NOT_CHARGING
                2 -> SceChargingState.CHARGING
                else -> SceChargingState.UNKNOWN
            }
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    companion object {
        @JvmField
        var instance: ProxyHolder? = null

        /**
         * Every transaction writes this token. If it differs from the remote interface's
         * descriptor, the remote side rejects the call.
         */
        private const val BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN = "com.nvidia.blakepairing.IExposedControllerBinder"
    }
}
