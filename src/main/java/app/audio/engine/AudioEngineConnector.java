/*
 * Process-wide singleton that forwards integer result codes to a single device-support callback
 * and starts service binds. getInstance creates the instance lazily under instanceLock.
 * AudioEngineClient sets the callback, and EngineConnection and BinderDeathHandler report through
 * notifyResult.
 */
package app.audio.engine;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.ss.bytertc.audio.device.router.device.HWEarBackDeviceSupport;

public final class AudioEngineConnector {
    public static AudioEngineConnector instance;
    public static final Object allowedLabel;
    public static final Object instanceLock;
    public static final Object bindLock;
    public static final Object spareLock;

    public HWEarBackDeviceSupport deviceSupport;

    /**
     * Reads the callback under allowedLabel and drops the code when none is set, so any result
     * reported before a client registers its callback is lost.
     */
    public final void notifyResult(int resultCode) {
        synchronized (allowedLabel) {
            HWEarBackDeviceSupport support = deviceSupport;
            if (support != null) {
                support.onResult(resultCode);
            }
        }
    }

    /**
     * The null check and the assignment both happen inside instanceLock, so only one instance is
     * ever created and every caller gets that same instance.
     */
    public static AudioEngineConnector getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                AudioEngineConnector created = new AudioEngineConnector();
                created.deviceSupport = null;
                instance = created;
            }
            return instance;
        }
    }

    static {
        allowedLabel = new Object();
        instanceLock = new Object();
        bindLock = new Object();
        spareLock = new Object();
    }

    /**
     * Does nothing for a null context. Flag 1 is Context.BIND_AUTO_CREATE. A SecurityException is
     * swallowed, so the caller gets no callback and no error. className is the class name inside the
     * engine package.
     */
    public static void bindService(Context context, ServiceConnection connection, String className) {
        // bindLock serialises bind requests from all threads, and the explicit class name makes
        // the intent target one component in the engine package.
        synchronized (bindLock) {
            if (context != null) {
                Intent intent = new Intent();
                intent.setClassName("com.huawei.multimedia.audioengine", className);
                try {
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    e.getMessage();
                }
            }
        }
    }
}
