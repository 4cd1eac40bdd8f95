/*
 * Receives the results of PermissionRequestActivity's launchers and casts each one by kind,
 * because the launchers deliver different result types. Kinds 0 and 3 expect an ActivityResult,
 * for overlay and usage. Kinds 1 and 2 expect a Boolean, for audio and phone.
 */
package com.quavetro.platform.ui.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Callbacks de resultat des launchers de permissions (overlay, phone, audio, usage).
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final PermissionRequestActivity activity;

    /**
     * The kind must match the launcher this callback is registered with, or the cast in
     * onActivityResult fails.
     */
    public PermissionResultCallback(PermissionRequestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0: PermissionRequestActivity.dispatchOverlayResult(this.activity, (ActivityResult) result); return;
            case 1: PermissionRequestActivity.dispatchAudioResult(this.activity, (java.lang.Boolean) result); return;
            case 2: PermissionRequestActivity.dispatchPhoneResult(this.activity, (java.lang.Boolean) result); return;
            default: PermissionRequestActivity.dispatchUsageResult(this.activity, (ActivityResult) result); return;
        }
    }
}
