/*
 * Runs a forced vibration test with the given left and right values through the controller and
 * keeps the loading view open until the callback arrives.
 */
package com.quavetro.platform.landscape.viewmodel

import com.quavetro.platform.landscape.macro.SeniorVibrateLandFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp

class SeniorVibrateLandViewModel : BaseViewModel<SeniorVibrateLandFragment>() {

    fun vibrateBeta(left: Int, right: Int) {
        // With no fragment attached nothing is sent, so mView!! below only runs with a view.
        if (!isViewAttached()) return
        mView!!.openLoading()
        KrCmdController.getInstance().forceVibrationTest(left, right, 3) { resultCode, rsp ->
            onVibrateResult(this, resultCode, rsp)
        }
    }

    companion object {

        @JvmStatic
        fun onVibrateResult(model: SeniorVibrateLandViewModel, resultCode: Int, rsp: BaseRsp?) {
            // Closes the loading view for any result code without reading rsp.
            model.mView?.closeLoading()
        }
    }
}
