/*
 * Routes one response to a static handler on OMacroSeniorViewModel, choosing among eighteen
 * handlers by the type fixed at construction. Unlike MacroButtonCallback, no branch casts the
 * response. Matching the type to the response class is left to each handler, and an instance
 * carries no button.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

/**
 * Routes a response to the {@link OMacroSeniorViewModel} handler selected by {@code type}.
 */
public final class ViewModelMessageCallback implements OnMessageCallback {
    /**
     * Set by whoever creates the callback and never changed, so one instance answers one kind of
     * request.
     */
    public final int type;
    /**
     * Passed as the first argument to every handler, so the handlers reach view-model state
     * through it rather than through this callback.
     */
    public final OMacroSeniorViewModel viewModel;

    public ViewModelMessageCallback(OMacroSeniorViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void message(int code, BaseRsp rsp) {
        // Cases 0 to 16 map one-to-one onto handleResponse0 through handleResponse16. Type 17 and
        // any value outside 0 to 16, negatives included, go to handleOtherResponse. A wrong type
        // therefore reaches that handler instead of failing.
        switch (type) {
            case 0:
                OMacroSeniorViewModel.handleResponse0(viewModel, code, rsp);
                break;
            case 1:
                OMacroSeniorViewModel.handleResponse1(viewModel, code, rsp);
                break;
            case 2:
                OMacroSeniorViewModel.handleResponse2(viewModel, code, rsp);
                break;
            case 3:
                OMacroSeniorViewModel.handleResponse3(viewModel, code, rsp);
                break;
            case 4:
                OMacroSeniorViewModel.handleResponse4(viewModel, code, rsp);
                break;
            case 5:
                OMacroSeniorViewModel.handleResponse5(viewModel, code, rsp);
                break;
            case 6:
                OMacroSeniorViewModel.handleResponse6(viewModel, code, rsp);
                break;
            case 7:
                OMacroSeniorViewModel.handleResponse7(viewModel, code, rsp);
                break;
            case 8:
                OMacroSeniorViewModel.handleResponse8(viewModel, code, rsp);
                break;
            case 9:
                OMacroSeniorViewModel.handleResponse9(viewModel, code, rsp);
                break;
            case 10:
                OMacroSeniorViewModel.handleResponse10(viewModel, code, rsp);
                break;
            case 11:
                OMacroSeniorViewModel.handleResponse11(viewModel, code, rsp);
                break;
            case 12:
                OMacroSeniorViewModel.handleResponse12(viewModel, code, rsp);
                break;
            case 13:
                OMacroSeniorViewModel.handleResponse13(viewModel, code, rsp);
                break;
            case 14:
                OMacroSeniorViewModel.handleResponse14(viewModel, code, rsp);
                break;
            case 15:
                OMacroSeniorViewModel.handleResponse15(viewModel, code, rsp);
                break;
            case 16:
                OMacroSeniorViewModel.handleResponse16(viewModel, code, rsp);
                break;
            case 17:
            default:
                OMacroSeniorViewModel.handleOtherResponse(viewModel, code, rsp);
                break;
        }
    }
}
