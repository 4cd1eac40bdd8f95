/*
 * Routes calibration replies from the device messaging layer to static handlers on
 * CalibrateViewModel, passing along the model it was built with. One class serves several request
 * types. The kind fixed at construction picks which handler message(int, BaseRsp) calls and what
 * the response is cast to. Escalation events ignore kind and always reach the begin-rocker
 * escalation handler.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportAlignRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;

public final class CalibrateCallback implements OnMessageCallback, OnEscalationListener {
    /**
     * Fixed at construction: 0 is support-align, 2 is begin-rocker and 3 is cancel-rocker. Any
     * other value, including 1, is treated as cancel-trigger.
     */
    public final int kind;
    public final CalibrateViewModel model;

    public CalibrateCallback(CalibrateViewModel calibrateViewModel, int kind) {
        this.kind = kind;
        this.model = calibrateViewModel;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                // The cast assumes a kind 0 reply is a SupportAlignRsp. Any other type throws
                // ClassCastException before the handler runs.
                CalibrateViewModel.handleSupportAlignResult(this.model, errorCode, (SupportAlignRsp) baseRsp);
                return;
            case 2:
                CalibrateViewModel.handleBeginRockerResult(this.model, errorCode, baseRsp);
                return;
            case 3:
                CalibrateViewModel.handleCancelRockerResult(this.model, errorCode, (AlignRockerOrTriggerRsp) baseRsp);
                return;
            default:
                CalibrateViewModel.handleCancelTriggerResult(this.model, errorCode, (AlignRockerOrTriggerRsp) baseRsp);
                return;
        }
    }

    @Override // com.talneno.platform.listener.OnEscalationListener
    public void message(EscalationRsp escalationRsp) {
        // Any instance registered as an escalation listener feeds this handler, whatever its kind.
        CalibrateViewModel.handleBeginRockerEscalation(this.model, escalationRsp);
    }
}
