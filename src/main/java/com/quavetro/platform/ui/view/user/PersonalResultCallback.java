/*
 * Receives results of launches started from PersonalActivity and forwards each to the static
 * handler selected by type.
 */
package com.quavetro.platform.ui.view.user;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PersonalResultCallback implements ActivityResultCallback {
    public final int type;

    public final PersonalActivity activity;

    public PersonalResultCallback(PersonalActivity personalActivity, int type) {
        this.type = type;
        this.activity = personalActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Types 0 to 3 expect an ActivityResult, but the default branch expects a bare Uri. Only a
        // launcher whose contract yields a Uri may therefore use a type outside 0 to 3; any other
        // pairing throws ClassCastException.
        switch (this.type) {
            case 0:
                PersonalActivity.onCameraResult(this.activity, (ActivityResult) obj);
                break;
            case 1:
                PersonalActivity.onCaptureImageResult(this.activity, (ActivityResult) obj);
                break;
            case 2:
                PersonalActivity.onSettingResult(this.activity, (ActivityResult) obj);
                break;
            case 3:
                PersonalActivity.onBindPhoneResult(this.activity, (ActivityResult) obj);
                break;
            default:
                PersonalActivity.onPickImageResult(this.activity, (Uri) obj);
                break;
        }
    }
}
