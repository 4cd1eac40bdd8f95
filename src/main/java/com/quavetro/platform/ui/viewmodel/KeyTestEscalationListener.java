/*
 * Relays EscalationRsp events arriving through two listener interfaces to KeyTestViewModel.
 * message() goes to the beta test-mode handler and receive() goes to the beta key handler, with
 * the event passed on unchanged.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnSpecialListener;

public final class KeyTestEscalationListener implements OnSpecialListener, OnEscalationListener {
    public final KeyTestViewModel viewModel;

    public KeyTestEscalationListener(KeyTestViewModel keyTestViewModel) {
        this.viewModel = keyTestViewModel;
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        KeyTestViewModel.onBetaTestModeEvent(this.viewModel, escalationRsp);
    }

    @Override
    public void receive(EscalationRsp escalationRsp) {
        KeyTestViewModel.onBetaDpKeyEvent(this.viewModel, escalationRsp);
    }
}
