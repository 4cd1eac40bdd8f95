/*
 * Routes replies to device commands and escalation pushes back into ManagerViewModel. Each
 * instance is built for one kind of request with an integer type code. message(int, BaseRsp) uses
 * that code to pick the matching static ManagerViewModel handler, casting the response to the
 * subtype that handler takes. Escalation messages ignore the code and go to handleEscalation.
 */
package com.quavetro.platform.ui.viewmodel;

import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportAlignRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * ManagerViewModel 的消息回调，按类型分发
 */
public final class ManagerCallback implements OnMessageCallback, OnEscalationListener {

    /**
     * Fixed at construction and read only by message(int, BaseRsp), so each kind of request needs
     * its own instance.
     */
    public final int type;
    public final ManagerViewModel viewModel;

    public ManagerCallback(ManagerViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void message(int res, BaseRsp baseRsp) {
        // Codes 0 to 5, 7 and 8 each have their own handler; 6 and any unlisted value fall through
        // to handleCommandResult. The casts rely on the response subtype matching the code,
        // otherwise a ClassCastException is raised here; a null response passes the casts
        // unchanged.
        switch (type) {
            case 1:
                ManagerViewModel.handleAlignRecordResult(viewModel, res, (AlignRockerOrTriggerRsp) baseRsp);
                break;
            case 2:
                ManagerViewModel.handleAlignFinishResult(viewModel, res, (AlignRockerOrTriggerRsp) baseRsp);
                break;
            case 3:
                ManagerViewModel.handleSupportAlignResult(viewModel, res, (SupportAlignRsp) baseRsp);
                break;
            case 4:
                ManagerViewModel.handleAlignCancelResult(viewModel, res, (AlignRockerOrTriggerRsp) baseRsp);
                break;
            case 5:
                // Save, reset and restore results go on uncast as plain BaseRsp.
                ManagerViewModel.handleSaveResult(viewModel, res, baseRsp);
                break;
            case 0:
                ManagerViewModel.handleAlignStartResult(viewModel, res, (AlignRockerOrTriggerRsp) baseRsp);
                break;
            case 7:
                ManagerViewModel.handleResetResult(viewModel, res, baseRsp);
                break;
            case 8:
                ManagerViewModel.handleRestoreResult(viewModel, res, baseRsp);
                break;
            default:
                ManagerViewModel.handleCommandResult(viewModel, res, baseRsp);
                break;
        }
    }

    @Override
    public void message(EscalationRsp rsp) {
        ManagerViewModel.handleEscalation(viewModel, rsp);
    }

}
