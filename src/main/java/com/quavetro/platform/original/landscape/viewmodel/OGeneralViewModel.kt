/*
 * Sends a keyboard reset and a record-key query through KrCmdController. firmwareReset shows the
 * view's loading state, and its result handler hides it and posts 1 on success or -1 on failure to
 * result. getRecordKey stores the queried record key in AppUtil only when the reply code is 0.
 */
package com.quavetro.platform.original.landscape.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quavetro.platform.original.landscape.view.OGeneralFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.util.AppUtil
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.QueryRecordKeyRsp

class OGeneralViewModel : BaseViewModel<OGeneralFragment>() {
    private val resultLiveData = MutableLiveData<Int>()
    fun firmwareReset() {
        if (!isViewAttached) {
            return
        }
        // Loading is shown before the command is sent, and onFirmwareResetResult is the only place
        // here that hides it.
        mView.showLoading()
        KrCmdController.getInstance().resetKeyBoard(0) { res, rsp -> onFirmwareResetResult(this, res, rsp) }
    }

    val result: MutableLiveData<Int>
        get() = resultLiveData

    companion object {
        @JvmStatic
        fun onFirmwareResetResult(viewModel: OGeneralViewModel, res: Int, rsp: BaseRsp?) {
            viewModel.mView.hideLoading()
            if (res == 0) viewModel.resultLiveData.postValue(1) else viewModel.resultLiveData.postValue(-1)
        }

        @JvmStatic
        fun onRecordKeyResult(code: Int, res: QueryRecordKeyRsp?) {
            // A non-zero code leaves whatever record key AppUtil already holds untouched.
            if (code == 0) AppUtil.setRecordKey(res)
        }
    }

    fun getRecordKey() {
        KrCmdController.getInstance().queryRecordKey { code, res -> onRecordKeyResult(code, res) }
    }
}
