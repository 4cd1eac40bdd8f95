/*
 * Bridges PermissionX's request-result and explain-reason callbacks to static GameMainActivity
 * methods, keeping only a reference to the activity.
 */
package com.quavetro.platform.landscape.game;

import java.util.ArrayList;
import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public final class GameMainPermissionCallback implements RequestCallback, ExplainReasonCallback {
    public final GameMainActivity activity;

    public GameMainPermissionCallback(GameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean z, List arrayList, List arrayList2) {
        GameMainActivity.onPermissionResult(this.activity, z, arrayList, arrayList2);
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope explainScope, List deniedList) {
        GameMainActivity.showPermissionRationale(this.activity, explainScope, deniedList);
    }
}
