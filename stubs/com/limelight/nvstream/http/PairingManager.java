// Stand-in for the streaming client's pairing manager; only its pair states are used by the app.
package com.limelight.nvstream.http;

public class PairingManager {
    public enum PairState {
        NOT_PAIRED, PAIRED
    }
}
