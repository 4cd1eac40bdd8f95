/*
 * Holds the state of one karaoke-feature connection, which EngineConnection and BinderDeathHandler
 * fill in with variant 0, and reads parameters from the service. audioEngine must be set before
 * the service connects, because the connect path reports through it without a null check.
 */
package app.audio.engine;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;

import app.audio.remote.HwKaraokeStub;
import app.audio.remote.IHwAudioKaraokeFeature;

public final class KaraokeSession {
    public Context context;
    public IHwAudioKaraokeFeature feature;

    public EngineConnection connection;

    public AudioEngineConnector audioEngine;

    public BinderDeathHandler deathRecipient;
    public IBinder binder;
    public boolean connected = false;

    /**
     * Returns 1807 for a null name and -2 when not connected or when the remote call fails;
     * otherwise it returns the value the service gives for the host and the name's key.
     */
    public final int getParameter(HwAudioKaraokeFeatureKit.ParameName name, int host) {
        int result = 1807;
        if (name == null) {
            return result;
        }
        try {
            name.getParameName();
            if (feature != null && connected) {
                String key = name.getParameName();
                result = ((HwKaraokeStub) feature).getParameterValue(host, key);
            } else {
                result = -2;
            }
        } catch (RemoteException ex) {
            ex.getMessage();
            result = -2;
        }
        return result;
    }
}
