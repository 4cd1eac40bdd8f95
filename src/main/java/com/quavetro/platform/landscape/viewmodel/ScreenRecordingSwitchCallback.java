package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.ui.viewmodel.game.ScreenRecordingViewModel;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * Answer to ScreenRecordingViewModel.switchHandleMode. Screen and type are kept here, so the
 * result handler knows which switch it answers.
 */
public final class ScreenRecordingSwitchCallback implements OnMessageCallback<BaseRsp> {
    public final ScreenRecordingViewModel viewModel;
    public final int screen;
    public final int type;

    public ScreenRecordingSwitchCallback(ScreenRecordingViewModel viewModel, int screen, int type) {
        this.viewModel = viewModel;
        this.screen = screen;
        this.type = type;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int res, BaseRsp baseRsp) {
        ScreenRecordingViewModel.onSwitchHandleModeResult(this.viewModel, this.screen, this.type, res, baseRsp);
    }
}
