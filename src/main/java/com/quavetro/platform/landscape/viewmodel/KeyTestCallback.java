/*
 * Delivers switch-mode replies to static handlers for the key test screens, the key test task and
 * the mapper. The handlers take only an id, not an owner object. The kind chooses among six
 * handlers, and id is forwarded unchanged as each handler's first argument.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.original.landscape.viewmodel.OKeyTestViewLandModel;
import com.quavetro.platform.original.portrait.viewmodel.OKeyTestViewModel;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.viewmodel.KeyTestViewModel;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class KeyTestCallback implements OnMessageCallback {
    /**
     * This class gives the value no meaning; it is forwarded as-is.
     */
    public final int id;
    public final int kind;

    /**
     * Takes id first, then kind. Both are ints, so swapped arguments compile but select the wrong
     * handler.
     */
    public KeyTestCallback(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public final void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                KeyTestViewLandModel.handleSwitchModeResult(this.id, errorCode, baseRsp);
                return;
            case 1:
                OKeyTestViewLandModel.onSwitchHandleModeResult(this.id, errorCode, baseRsp);
                return;
            case 2:
                OKeyTestViewModel.onSwitchHandleModeResult(this.id, errorCode, baseRsp);
                return;
            case 3:
                KeyTestTask.handleSwitchModeResponse(this.id, errorCode, baseRsp);
                return;
            case 4:
                KeyTestViewModel.onSwitchHandleModeDone(this.id, errorCode, baseRsp);
                return;
            default:
                // The default catches kind 5 and any other unlisted value, sending it to the
                // mapper's keyboard-mode handler.
                com.quavetro.platform.ui.viewmodel.mapper.MapperViewModel.onKeyBoardModeSet(this.id, errorCode, baseRsp);
                return;
        }
    }
}
