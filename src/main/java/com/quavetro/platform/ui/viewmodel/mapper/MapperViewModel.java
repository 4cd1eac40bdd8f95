/*
 * Sends the current handle mode to the keyboard command controller and exposes a permission
 * LiveData to its MapperActivity view. changeMode issues the command with a KeyTestCallback, and
 * the static onKeyBoardModeSet is the hook that callback uses to reach back into this class.
 */
package com.quavetro.platform.ui.viewmodel.mapper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.landscape.viewmodel.KeyTestCallback;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.MapperActivity;
import com.quavetro.platform.util.AppUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;

public class MapperViewModel extends BaseViewModel<MapperActivity> {
    private final MutableLiveData permissionLiveData = new MutableLiveData();

    // Entry point used by KeyTestCallback
    public static void onKeyBoardModeSet(int value, int code, BaseRsp rsp) {
        handleKeyBoardModeSet(value, code, rsp);
    }

    public void changeMode() {
        int handleMode = AppUtil.getHandleMode();
        // The mode is read once and the same value goes to both the command and its callback, so
        // the two agree even if AppUtil's mode changes before the reply.
        KrCmdController.getInstance().setKeyBoardMode(handleMode, new KeyTestCallback(handleMode, 5));
    }

    public LiveData getPermission() {
        return permissionLiveData;
    }

    private static void handleKeyBoardModeSet(int value, int code, BaseRsp rsp) {
        return;
    }

}
