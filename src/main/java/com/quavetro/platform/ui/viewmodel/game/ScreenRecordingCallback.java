/*
 * Adapts ScreenRecordingViewModel's static handlers to three listener interfaces at once: two
 * PermissionX permission callbacks and an OnMessageCallback. The permission callbacks forward
 * directly and ignore the selector, while message picks one of four handlers by the selector fixed
 * at construction.
 */
package com.quavetro.platform.ui.viewmodel.game;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.listener.OnMessageCallback;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class ScreenRecordingCallback implements OnMessageCallback, RequestCallback, ExplainReasonCallback {
    public final int selector;
    public final ScreenRecordingViewModel model;

    public ScreenRecordingCallback(ScreenRecordingViewModel screenRecordingViewModel, int selector) {
        this.selector = selector;
        this.model = screenRecordingViewModel;
    }

    /**
     * Forwards the permission outcome unchanged, whatever the selector.
     */
    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        ScreenRecordingViewModel.onPermissionResult(this.model, allGranted, grantedList, deniedList);
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        ScreenRecordingViewModel.onPermissionRationale(this.model, scope, list);
    }

    @Override
    public void message(int code, BaseRsp baseRsp) {
        int type = this.selector;
        ScreenRecordingViewModel screenRecordingViewModel = this.model;
        // Selector 0 goes to onSetRecordKeyResult, 3 to onProfileEnd and 4 to
        // onMapperSupportResult; every other value, such as 1 or 2, falls to onRecordKeyResult.
        switch (type) {
            case 0:
                ScreenRecordingViewModel.onSetRecordKeyResult(screenRecordingViewModel, code, baseRsp);
                return;
            case 3:
                ScreenRecordingViewModel.onProfileEnd(screenRecordingViewModel, code, baseRsp);
                return;
            case 4:
                // The response must be a MapperSupportRsp here, and a QueryRecordKeyRsp in the
                // default branch, or the downcast throws ClassCastException.
                ScreenRecordingViewModel.onMapperSupportResult(screenRecordingViewModel, code, (MapperSupportRsp) baseRsp);
                return;
            default:
                ScreenRecordingViewModel.onRecordKeyResult(screenRecordingViewModel, code, (QueryRecordKeyRsp) baseRsp);
                return;
        }
    }
}
