/*
 * Asks the controller for Kinect trigger support and then for the Kinect mapping mode, and
 * publishes each answer in its own live data. fetchKinectKey starts the chain. Its callback stores
 * the supported event and then calls getKinectMode on every path. The mapping-mode callback stores
 * that response. Callbacks go through companion functions that take the view model as an explicit
 * argument.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavetro.platform.landscape.macro.SeniorKinectLandFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.KinectTriggerKey
import com.talneno.platform.kr.response.KinectMappingModeRsp
import com.talneno.platform.kr.response.KinectTriggerSupportRsp

class SeniorKinectLandViewModel : BaseViewModel<SeniorKinectLandFragment>() {

    private val kinectKeyLiveData = MutableLiveData<KinectTriggerKey?>()
    /**
     * Both getters return the mutable live data itself, so observers can also write to it.
     */
    val kinectKey: MutableLiveData<KinectTriggerKey?> get() = kinectKeyLiveData

    private val kinectMappingModeLiveData = MutableLiveData<KinectMappingModeRsp?>()
    val kinectMappingMode: MutableLiveData<KinectMappingModeRsp?> get() = kinectMappingModeLiveData

    fun fetchKinectKey() {
        KrCmdController.getInstance().QueryKinectTriggerSupport { resultCode, rsp ->
            onKinectKeyResult(this, resultCode, rsp)
        }
    }

    private fun getKinectMode() {
        KrCmdController.getInstance().QueryKinectMappingMode { resultCode, rsp ->
            onKinectModeResult(this, resultCode, rsp)
        }
    }

    companion object {

        @JvmStatic
        private fun onKinectModeResult(model: SeniorKinectLandViewModel, resultCode: Int, rsp: KinectMappingModeRsp?) {
            if (resultCode == 0) {
                if (rsp != null) {
                    // Only result code 0 with a non-null response keeps the response. Every other
                    // case sets null, so observers never see a stale mode after a failed query.
                    model.kinectMappingModeLiveData.value = rsp
                } else {
                    model.kinectMappingModeLiveData.value = null
                }
            } else {
                model.kinectMappingModeLiveData.value = null
            }
        }

        // The mapping mode is queried after the trigger support, whatever the result.
        @JvmStatic
        private fun onKinectKeyResult(model: SeniorKinectLandViewModel, resultCode: Int, rsp: KinectTriggerSupportRsp?) {
            if (resultCode == 0) {
                if (rsp != null) {
                    // Only supportEvent is kept from the support response.
                    model.kinectKeyLiveData.value = rsp.supportEvent
                } else {
                    model.kinectKeyLiveData.value = null
                }
                model.getKinectMode()

            } else {
                model.kinectKeyLiveData.value = null
                model.getKinectMode()
            }
        }
    }
}
