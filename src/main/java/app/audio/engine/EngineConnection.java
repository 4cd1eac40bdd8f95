/*
 * Turns a bound service's IBinder into a usable proxy and wires it into its owner: a
 * KaraokeSession for variant 0, or an AudioEngineClient otherwise. On connect it stores the proxy,
 * sets the connected or bound flag, reports a success code, sends the app's package name to the
 * service and links the owner's death handler to the binder. On disconnect it clears the flag and
 * reports a code. Binder death is handled separately by BinderDeathHandler.
 */
package app.audio.engine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.audio.remote.HwEngineConstants;
import app.audio.remote.HwEngineStub;
import app.audio.remote.HwKaraokeConstants;
import app.audio.remote.HwKaraokeStub;
import app.audio.remote.IHwAudioEngine;
import app.audio.remote.IHwAudioKaraokeFeature;

// Variant 0 serves a KaraokeSession, any other variant an AudioEngineClient.
public final class EngineConnection implements ServiceConnection {

    public final int variant;
    public final Object element;

    public EngineConnection(Object connection, int variant) {
        this.variant = variant;
        this.element = connection;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (variant) {
            case 0:
                int version = HwKaraokeConstants.version;
                final KaraokeSession session = (KaraokeSession) element;
                IInterface inter = null;
                // A null binder leaves the proxy null, so nothing below runs and no code is
                // reported.
                if (binder != null) {
                    // queryLocalInterface returns an object only when the service lives in this
                    // process; otherwise the binder is wrapped in a stub that sends calls across
                    // processes.
                    IInterface anInterface = binder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                    if (anInterface != null && anInterface instanceof IHwAudioKaraokeFeature) {
                        inter = anInterface;
                    } else {
                        inter = new HwKaraokeStub();
                        ((HwKaraokeStub) inter).binder = binder;
                    }
                }
                session.feature = (IHwAudioKaraokeFeature) inter;
                if (session.feature != null) {
                    session.connected = true;
                    // Success (1000) is reported before the package name is sent and before death
                    // linking, so the callback runs while session.binder is not yet stored.
                    session.audioEngine.notifyResult(1000);
                    String curPkgName = session.context.getPackageName();
                    try {
                        if (session.feature != null && session.connected) {
                            HwKaraokeStub karaokeStub = (HwKaraokeStub) session.feature;
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                // The token written first must match the descriptor that the
                                // service side checks before it reads the package name.
                                data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature");
                                data.writeString(curPkgName);
                                // Flag 0 makes this a blocking call that waits for the reply; 5 is
                                // the transaction code.
                                karaokeStub.binder.transact(5, data, reply, 0);
                                // Rethrows on this side any exception the service wrote into the
                                // reply.
                                reply.readException();
                            } finally {
                                // Both parcels go back to the pool even when transact or
                                // readException throws.
                                reply.recycle();
                                data.recycle();
                            }
                        }
                    } catch (RemoteException ex) {
                        // A failed package-name call is swallowed; the connection is still kept
                        // and the death link below is still attempted.
                        ex.getMessage();
                    }
                    session.binder = binder;
                    if (session.binder != null) {
                        try {
                            // linkToDeath throws RemoteException when the service process has
                            // already died, and that case is reported as 1002.
                            session.binder.linkToDeath(session.deathRecipient, 0);
                        } catch (RemoteException ex) {
                            session.audioEngine.notifyResult(1002);
                        }
                    }
                }
                break;
            default:
                version = HwEngineConstants.version;
                final AudioEngineClient client = (AudioEngineClient) element;
                IHwAudioEngine engine = null;
                if (binder != null) {
                    IInterface anInterface = binder.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    if (anInterface != null && anInterface instanceof IHwAudioEngine) {
                        engine = (IHwAudioEngine) anInterface;
                    } else {
                        engine = new HwEngineStub();
                        ((HwEngineStub) engine).binder = binder;
                    }
                }
                // Follows the same sequence as the karaoke branch, with code 0 for success and
                // code 5 for a failed death link.
                client.engine = engine;
                if (client.engine != null) {
                    client.bound = true;
                    client.connector.notifyResult(0);
                    String curPkgName = client.appContext.getPackageName();
                    try {
                        if (client.engine != null && client.bound) {
                            ((HwEngineStub) client.engine).sendPackageName(curPkgName);
                        }
                    } catch (RemoteException ex) {
                        ex.getMessage();
                    }
                    client.binder = binder;
                    if (client.binder != null) {
                        try {
                            client.binder.linkToDeath(client.deathRecipient, 0);
                        } catch (RemoteException ex) {
                            client.connector.notifyResult(5);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (variant) {
            case 0:
                KaraokeSession session = (KaraokeSession) element;
                session.connected = false;
                // Only the karaoke branch checks for a missing connector before reporting 1001.
                if (session.audioEngine != null) {
                    session.audioEngine.notifyResult(1001);
                }
                break;
            default:
                AudioEngineClient client = (AudioEngineClient) element;
                // Unlike the karaoke branch, this branch also drops the engine proxy, so code
                // reading client.engine sees null until the next connect.
                client.engine = null;
                client.bound = false;
                client.connector.notifyResult(4);
                break;
        }
    }
}
