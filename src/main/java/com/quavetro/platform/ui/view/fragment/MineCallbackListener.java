/*
 * Implements both a Play services task success listener and an Activity Result callback for
 * MineFragment, and each switches on the same type. Types 0 and 1 serve the in-app update flow
 * through onSuccess, while activity results split on 2, 3 and the rest. A type therefore only has
 * meaning for the interface it was registered under.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class MineCallbackListener implements OnSuccessListener, ActivityResultCallback {
    public final int type;
    public final MineFragment fragment;

    public MineCallbackListener(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 2:
                MineFragment.onLoginResult(this.fragment, (ActivityResult) obj);
                return;
            case 3:
                MineFragment.onBindResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                MineFragment.onSettingResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                MineFragment.onUpdateInfo(this.fragment, (AppUpdateInfo) obj);
                return;
            default:
                MineFragment.onStartUpdate(this.fragment, (AppUpdateInfo) obj);
                return;
        }
    }
}
