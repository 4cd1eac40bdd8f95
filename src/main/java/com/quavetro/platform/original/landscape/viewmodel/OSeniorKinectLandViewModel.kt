/*
 * Queries the controller's kinect trigger support and then its kinect mapping mode. The second
 * query is started from the first one's callback, so each call to queryKinectKey leads to both.
 * Each result is published on its own LiveData, with null standing for either a failed code or a
 * missing response.
 */
package com.quavetro.platform.original.landscape.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quavetro.platform.original.landscape.view.OSeniorKinectLandFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.KinectTriggerKey
import com.talneno.platform.kr.response.KinectMappingModeRsp
import com.talneno.platform.kr.response.KinectTriggerSupportRsp

class OSeniorKinectLandViewModel : BaseViewModel<OSeniorKinectLandFragment?>() {
    private val kinectKeyLiveData = MutableLiveData<KinectTriggerKey?>()
    private val kinectMappingModeLiveData = MutableLiveData<KinectMappingModeRsp?>()
    /**
     * getKinectMode is private and is reached only from this query's result handler.
     */
    fun queryKinectKey() {
        KrCmdController.getInstance().QueryKinectTriggerSupport { code, rsp -> onKinectKeyResult(this, code, rsp) }
    }

    private fun getKinectMode() {
        KrCmdController.getInstance().QueryKinectMappingMode { code, rsp -> onKinectModeResult(this, code, rsp) }
    }

    val kinectKey: MutableLiveData<KinectTriggerKey?>
        get() = kinectKeyLiveData

    val kinectMappingMode: MutableLiveData<KinectMappingModeRsp?>
        get() = kinectMappingModeLiveData

    companion object {
        private fun onKinectKeyResult(viewModel: OSeniorKinectLandViewModel, code: Int, rsp: KinectTriggerSupportRsp?) {
            // The mode query is requested on both branches, so kinectKey is always set before
            // kinectMappingMode is requested, even when the support query fails.
            if (code == 0) {
                if (rsp != null) viewModel.kinectKeyLiveData.setValue(rsp.supportEvent) else viewModel.kinectKeyLiveData.setValue(
                    null
                )
                viewModel.getKinectMode()
            } else {
                viewModel.kinectKeyLiveData.setValue(null)
                viewModel.getKinectMode()
            }
        }

        private fun onKinectModeResult(viewModel: OSeniorKinectLandViewModel, code: Int, rsp: KinectMappingModeRsp?) {
            if (code == 0) {
                // The whole response object is published here, whereas the support handler
                // publishes only its supportEvent.
                if (rsp != null) viewModel.kinectMappingModeLiveData.setValue(rsp) else viewModel.kinectMappingModeLiveData.setValue(
                    null
                )
            } else {
                viewModel.kinectMappingModeLiveData.setValue(null)
            }
        }
    }
}
