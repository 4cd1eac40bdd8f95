/*
 * Calls a remote controller-pairing service over Android Binder, with each method hand-marshalling
 * one transaction against the IBinder held in target. Every call follows the same sequence: obtain
 * two Parcels, write the interface token and arguments, transact with a fixed code, let
 * readException rethrow any service-side error, read the result, and recycle both Parcels. The
 * companion holds one shared instance slot.
 */
package app.binder.proxy

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException

import org.cgutman.shieldcontrollerextensions.SceChargingState
import org.cgutman.shieldcontrollerextensions.SceConnectionType

/**
 * Multi-purpose holder: [kind] selects the role, [target] is the object that role works on.
 */
class ProxyHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) {
    /**
     * Each method casts target to IBinder at call time, so a target that is null or not an IBinder
     * makes the call throw instead of transacting.
     */
    @Throws(RemoteException::class)
    fun sendCommandInt(command: Int) {
        // Both Parcels come from the platform pool and are returned in the finally block, even
        // when transact or a read throws.
        val data: Parcel = Parcel.obtain()
        val reply: Parcel = Parcel.obtain()
        try {
            data.writeInterfaceToken(BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN)
            data.writeInt(command)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 20, data, reply, 0)
            // readException must run before any result is read, because it rethrows an exception
            // the service wrote into the reply in place of a result.
            reply.readException()
            // The returned int is read and discarded, so callers learn only whether the call
            // threw.
            reply.readInt()
        } finally {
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
            // A null or empty reply yields -1, the same value an unparsable first field gives.
            if (mmsg.isNullOrEmpty()) {
                return -1
            }
            try {
                // For example "42;7" splits into ["42", "7"] and returns 42, while "on;7" throws
                // NumberFormatException and returns -1.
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
            // Codes outside 1 to 3, including 0, map to UNKNOWN.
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
            // The device name is written first, then the option and the value, which differs from
            // the parameter order; the service reads the arguments in this written order.
            data.writeString(deviceName)
            data.writeInt(optionId)
            data.writeInt(value)
            (target as IBinder).transact(IBinder.FIRST_CALL_TRANSACTION + 17, data, reply, 0)
            reply.readException()
            // Any nonzero reply counts as success, so 2 or -1 both give true.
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
            // The raw int is returned without mapping; its meaning is set by the service.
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
            // Only 1 and 2 are mapped; 0, 3 or any other code gives UNKNOWN.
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
         * This must match the service's interface descriptor exactly, since every request Parcel
         * starts with it.
         */
        private const val BLAKE_PAIRING_SERVICE_INTERFACE_TOKEN = "com.nvidia.blakepairing.IExposedControllerBinder"
    }
}
