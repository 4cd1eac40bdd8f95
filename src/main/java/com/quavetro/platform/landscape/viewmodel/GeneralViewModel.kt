/*
 * Sends two keyboard commands for the general settings screen. getRecordKey stores a queried
 * record key through AppUtil when the query succeeds. firmwareReset shows the view's loading
 * indicator, sends a reset, hides the indicator in the callback and posts 1 on success or -1 on
 * failure. The companion functions hold the same callback bodies as static entry points.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quavetro.platform.landscape.macro.GeneralFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.util.AppUtil
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.QueryRecordKeyRsp

class GeneralViewModel : BaseViewModel<GeneralFragment>() {

    private val resultLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    val result get() = resultLiveData

    /**
     * When the query fails, the stored record key is left unchanged and nothing is reported.
     */
    fun getRecordKey() {
        KrCmdController.getInstance()
                .queryRecordKey { errCode, rsp ->
                    if(errCode == 0) {
                        AppUtil.setRecordKey(rsp)
                    }
                }
    }

    fun firmwareReset() {
        // Skipped when no view is attached, because it calls mView directly both here and in the
        // callback.
        if(!isViewAttached) return
        mView.showLoading()

        KrCmdController
                .getInstance()
                .resetKeyBoard(
                        0
                ) { errCode, _ ->
                    mView.hideLoading()
                    if (errCode == 0) {
                        resultLiveData.postValue(1)
                    } else {
                        resultLiveData.postValue(-1)
                    }
                }
    }

    companion object {
        @JvmStatic
        fun handleRecordKeyResult(errCode: Int, rsp: QueryRecordKeyRsp?) {
            if (errCode == 0) {
                AppUtil.setRecordKey(rsp)
            }
        }

        @JvmStatic
        fun handleFirmwareResetResult(model: GeneralViewModel, errCode: Int, rsp: BaseRsp?) {
            model.mView.hideLoading()
            if (errCode == 0) {
                model.resultLiveData.postValue(1)
            } else {
                model.resultLiveData.postValue(-1)
            }
        }
    }
}
