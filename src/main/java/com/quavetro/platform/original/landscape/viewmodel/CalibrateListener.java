/*
 * Receives command responses and escalation events and passes them to static handlers of
 * OCalibrateViewModel. One instance can act as an OnMessageCallback, where its kind picks the
 * handler, or as an OnEscalationListener, which ignores the kind.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportAlignRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;

public final class CalibrateListener
        implements OnEscalationListener,
        OnMessageCallback {

    // Selects which view model callback a message response is routed to.
    public final int kind;
    public final OCalibrateViewModel model;

    public CalibrateListener(OCalibrateViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void message(int errCode, BaseRsp rsp) {
        // Kind 1 passes the response on as a plain BaseRsp, while kinds 2 and 3 and the default
        // cast it to a specific response type, so the response must be of the type its kind
        // expects or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                OCalibrateViewModel.onBeginRockerResult(model, errCode, rsp);
                return;
            case 2:
                OCalibrateViewModel.onQuerySupportAlignResult(model, errCode, (SupportAlignRsp) rsp);
                return;
            case 3:
                OCalibrateViewModel.onCancelRockerResult(model, errCode, (AlignRockerOrTriggerRsp) rsp);
                return;
            // Kind 0 and any value above 3 land here.
            default:
                OCalibrateViewModel.onCancelTriggerResult(model, errCode, (AlignRockerOrTriggerRsp) rsp);
                return;
        }
    }

    /**
     * Every escalation event goes to onBeginRockerEscalation, whatever the kind.
     */
    @Override
    public void message(EscalationRsp arg) {
        OCalibrateViewModel.onBeginRockerEscalation(model, arg);
    }
}
