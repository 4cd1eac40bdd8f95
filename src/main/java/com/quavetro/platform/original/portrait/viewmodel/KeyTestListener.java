/*
 * Forwards two kinds of device event, each carrying an EscalationRsp, to OKeyTestViewModel.
 * Message events go to the test-mode handler and receive events go to the directional key handler.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnSpecialListener;

/**
 * Implements both listener interfaces, so one instance can be registered for both event kinds
 * while each method still reaches a different handler.
 */
public final class KeyTestListener implements OnSpecialListener, OnEscalationListener {
    public final OKeyTestViewModel viewModel;

    public  KeyTestListener(OKeyTestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        OKeyTestViewModel.onBetaTestModeEvent(viewModel, escalationRsp);
    }

    @Override
    public void receive(EscalationRsp escalationRsp) {
        OKeyTestViewModel.onBetaDpKeyEvent(viewModel, escalationRsp);
    }
}
