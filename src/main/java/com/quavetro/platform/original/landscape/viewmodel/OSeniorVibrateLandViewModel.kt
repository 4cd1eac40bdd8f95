package com.quavetro.platform.original.landscape.viewmodel

import com.quavetro.platform.original.landscape.view.OSeniorVibrateLandFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp

/**
 * Starts a vibration test with the given left and right values. The view's loading state is opened
 * before the command is sent and closed in the reply handler. onVibrateResponse forwards to that
 * same handler and is exposed as a static method to Java callers.
 */
class OSeniorVibrateLandViewModel : BaseViewModel<OSeniorVibrateLandFragment?>() {
    fun vibrateBeta(left: Int, right: Int) {
        if (!isViewAttached) {
            return
        }
        // mView is dereferenced with !! only after the isViewAttached check above.
        mView!!.openLoading()
        KrCmdController.getInstance().forceVibrationTest(left, right, 3) { code, rsp ->
            onVibrateBetaResult(this, code, rsp)
        }
    }

    companion object {
        @JvmStatic
        fun onVibrateResponse(viewModel: OSeniorVibrateLandViewModel, code: Int, rsp: BaseRsp?) = onVibrateBetaResult(viewModel, code, rsp)

        private fun onVibrateBetaResult(viewModel: OSeniorVibrateLandViewModel, code: Int, rsp: BaseRsp?) {
            // Closes loading whatever code the reply carries.
            viewModel.mView!!.closeLoading()
        }
    }
}
