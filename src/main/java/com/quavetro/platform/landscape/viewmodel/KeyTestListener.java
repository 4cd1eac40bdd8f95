/*
 * Subscribes a KeyTestViewLandModel to two device push channels and sends each to its own static
 * handler. Escalation messages go to handleTestModeEvent, and special receives go to
 * handleDpKeyEvent.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnSpecialListener;

public final class KeyTestListener implements OnSpecialListener, OnEscalationListener {
    public final KeyTestViewLandModel viewModel;

    public KeyTestListener(KeyTestViewLandModel keyTestViewLandModel) {
        this.viewModel = keyTestViewLandModel;
    }

    @Override // com.talneno.platform.listener.OnEscalationListener
    public void message(EscalationRsp escalationRsp) {
        // Both methods receive the same EscalationRsp type, so the delivering interface is the
        // only thing that separates the two handlers.
        KeyTestViewLandModel.handleTestModeEvent(this.viewModel, escalationRsp);
    }

    @Override // com.talneno.platform.listener.OnSpecialListener
    public void receive(EscalationRsp escalationRsp) {
        KeyTestViewLandModel.handleDpKeyEvent(this.viewModel, escalationRsp);
    }
}
