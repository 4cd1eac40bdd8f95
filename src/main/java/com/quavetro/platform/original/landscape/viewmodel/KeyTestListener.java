/*
 * Passes device events to OKeyTestViewLandModel for one object registered as both listener types:
 * message calls from OnEscalationListener go to onTestModeEvent, and receive calls from
 * OnSpecialListener go to onDpKeyEvent, both carrying an EscalationRsp.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnSpecialListener;

public final class KeyTestListener
        implements OnSpecialListener,
        OnEscalationListener {

    public final OKeyTestViewLandModel model;

    public KeyTestListener(OKeyTestViewLandModel model) {
        this.model = model;
    }

    @Override
    public void message(EscalationRsp rsp) {
        OKeyTestViewLandModel.onTestModeEvent(model, rsp);
    }

    @Override
    public void receive(EscalationRsp rsp) {
        OKeyTestViewLandModel.onDpKeyEvent(model, rsp);
    }
}
