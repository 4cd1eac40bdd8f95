/*
 * Holds one client's link to the remote audio engine service: the context, the engine proxy, a
 * bound flag and the live binder. EngineConnection and BinderDeathHandler, both built here with
 * variant 1, fill and clear these fields as the service connects, disconnects or dies.
 */
package app.audio.engine;

import android.content.Context;
import android.os.IBinder;

import com.ss.bytertc.audio.device.router.device.HWEarBackDeviceSupport;

import java.util.ArrayList;

import app.audio.remote.IHwAudioEngine;

public final class AudioEngineClient {
    public Context appContext;

    public IHwAudioEngine engine;
    public boolean bound;

    public final EngineConnection connection;
    public final BinderDeathHandler deathRecipient;
    public IBinder binder;

    public final AudioEngineConnector connector;

    static {
        new ArrayList<>(0);
    }

    public AudioEngineClient(Context context, HWEarBackDeviceSupport support) {
        appContext = null;
        engine = null;
        bound = false;
        binder = null;
        connection = new EngineConnection(this, 1);
        deathRecipient = new BinderDeathHandler(this, 1);
        connector = AudioEngineConnector.getInstance();
        // The callback is stored on the process-wide singleton, so each new client replaces the
        // one that every earlier client reports to.
        connector.deviceSupport = support;
        appContext = context;
    }
}
