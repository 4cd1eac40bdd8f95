package com.quavetro.platform.landscape.game;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionForwardCallback;
import permission.PermissionResultCallback;

/**
 * Implements both permission callbacks and forwards each one to a GameMainActivity static, passing
 * the arguments through as received.
 */
public final class GameMainPermissionCallback implements PermissionResultCallback, PermissionForwardCallback {
    public final GameMainActivity activity;

    public GameMainPermissionCallback(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        GameMainActivity.onPermissionResult(this.activity, z, arrayList, arrayList2);
    }

    @Override
    public void onPermissionRationale(com.permissionx.guolindev.request.a explainScope, List deniedList) {
        GameMainActivity.showPermissionRationale(this.activity, explainScope, deniedList);
    }
}
