/*
 * Serves MainActivity as a single object for four callback interfaces: permission results,
 * permission rationale, activity results and task success. Each callback forwards to a static
 * MainActivity handler along with the stored instance. Only the activity-result and success
 * callbacks read type; the two permission callbacks ignore it, so any instance can take them.
 * Types 3, 4 and 5 select activity results and type 0 selects the update-check success, and any
 * other value falls to the default branch of whichever callback fires.
 */
package com.quavetro.platform.ui.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class MainCallbackHandler implements OnSuccessListener, RequestCallback, ExplainReasonCallback, ActivityResultCallback {
    public final MainActivity activity;
    public final int type;

    public MainCallbackHandler(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
        MainActivity.onPermissionResult(this.activity, granted, grantedList, deniedList);
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        MainActivity.onPermissionRationale(this.activity, scope, list);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 3:
                // Type 3 is the only branch that gets a List rather than an ActivityResult.
                MainActivity.onMediaListPicked(this.activity, (List) obj);
                return;
            case 4:
                MainActivity.onPickMediaResult(this.activity, (ActivityResult) obj);
                return;
            case 5:
                MainActivity.onCameraResult(this.activity, (ActivityResult) obj);
                return;
            // Every type other than 3, 4 and 5, including 0, reaches the update flow handler.
            default:
                MainActivity.onUpdateFlowResult(this.activity, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Type 0 goes to the check handler and any other type to the resume handler. Both cast the
        // result to com.google.android.play.core.appupdate.AppUpdateInfo.
        switch (this.type) {
            case 0:
                MainActivity.onCheckUpdateSuccess(this.activity, (com.google.android.play.core.appupdate.AppUpdateInfo) obj);
                return;
            default:
                MainActivity.onResumeUpdateSuccess(this.activity, (com.google.android.play.core.appupdate.AppUpdateInfo) obj);
                return;
        }
    }
}
