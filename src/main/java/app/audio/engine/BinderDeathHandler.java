/*
 * Handles the death of the remote engine process for either a KaraokeSession or an
 * AudioEngineClient. It unlinks itself, reports a code through the owner's connector (1003 or 6)
 * and clears the stored binder, leaving the connected or bound flag and the feature or engine
 * proxy as they were.
 */
package app.audio.engine;

import android.os.IBinder;

// Variant 0 serves a KaraokeSession, any other variant an AudioEngineClient.
public final class BinderDeathHandler implements IBinder.DeathRecipient {

    public final int variant;
    public final Object element;

    public BinderDeathHandler(Object connector, int variant) {
        this.variant = variant;
        this.element = connector;
    }

    @Override
    public final void binderDied() {
        switch (variant) {
            case 0:
                KaraokeSession session = (KaraokeSession) element;
                // Unlinking has to use the binder before it is set to null two lines below.
                session.binder.unlinkToDeath(session.deathRecipient, 0);
                session.audioEngine.notifyResult(1003);
                session.binder = null;
                break;
            default:
                AudioEngineClient client = (AudioEngineClient) element;
                client.binder.unlinkToDeath(client.deathRecipient, 0);
                client.connector.notifyResult(6);
                client.binder = null;
                break;
        }
    }
}
