// Stand-in for the streaming client's saved GL renderer: the renderer string and the build
// fingerprint it was read under, kept in prefs under "Renderer" and "Fingerprint".
package com.limelight.preferences;

import android.content.SharedPreferences;

public class GlPreferences {
    public final SharedPreferences prefs;
    public String glRenderer;
    public String savedFingerprint;

    public GlPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
        this.glRenderer = prefs.getString("Renderer", null);
        this.savedFingerprint = prefs.getString("Fingerprint", null);
    }
}
