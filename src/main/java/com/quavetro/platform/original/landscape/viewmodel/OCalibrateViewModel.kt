/*
 * Sends controller calibration commands through KrCmdController and turns each asynchronous reply
 * into a LiveData update. Public methods take an EquipmentDetail, or the application's current
 * equipment, and send a command addressed by its mac. Each callback is handed to a companion
 * function that receives the view model explicitly and writes the private backing LiveData. Button
 * alignment comes out through keyCode, the support query through supportKey, device-pushed
 * alignment errors through alignError, and rocker, trigger and gyroscope start or stop outcomes
 * through calibrate as plain integer codes.
 */
package com.quavetro.platform.original.landscape.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.original.landscape.view.OCalibrateAndTestFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.util.LogUtils
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.DeviceAlignEvent
import com.talneno.platform.kr.response.AlignGyroscopeRsp
import com.talneno.platform.kr.response.AlignHandleKeyRsp
import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.DeviceAlignRsp
import com.talneno.platform.kr.response.EscalationRsp
import com.talneno.platform.kr.response.SupportAlignRsp

class OCalibrateViewModel : BaseViewModel<OCalibrateAndTestFragment?>() {
    private val supportAlignLiveData = MutableLiveData<SupportAlignRsp?>()
    private val keyCodeLiveData = MutableLiveData<EquipmentDetail>()
    private val alignErrorLiveData = MutableLiveData<DeviceAlignEvent>()
    /**
     * Carries integer codes: 4 or -4 after a rocker start, 5 after a rocker stop, 9 after a
     * trigger stop, and the caller's flag after a gyroscope stop.
     */
    private val calibrateLiveData = MutableLiveData<Int>()
    /**
     * Also read by the companion handlers, which reach it through the view model they are passed.
     */
    private val TAG = "CalibrateAndTestFragment"
    val supportKey: MutableLiveData<SupportAlignRsp?>
        get() = supportAlignLiveData

    val keyCode: MutableLiveData<EquipmentDetail>
        get() = keyCodeLiveData

    val alignError: MutableLiveData<DeviceAlignEvent>
        get() = alignErrorLiveData

    val calibrate: MutableLiveData<Int>
        get() = calibrateLiveData

    /**
     * Returns without sending anything when no view is attached or data is null.
     */
    fun handleAlignButton(data: EquipmentDetail?, flag: Int) {
        if (!isViewAttached) {
            return
        }
        LogUtils.getInstance().i(TAG, "handleAlignButton")
        // flag is not sent to the device; it is only carried through to the result handler and
        // stored on data when the query succeeds.
        if (data != null) KrCmdController.getInstance().queryAlignHandleKey(data.mac, 0) { code, rsp ->
            onHandleAlignKeyResult(this, data, flag, code, rsp)
        }
    }

    fun querySupportAlign() {
        LogUtils.getInstance().i(TAG, "querySupportAlign")
        // Requires a current equipment, because its mac is read without a null check.
        val data = GMacroApplication.getInstance().currentEquipment
        KrCmdController.getInstance().querySupportAlignReq(data.mac) { code, rsp ->
            onQuerySupportAlignResult(this, code, rsp)
        }
    }

    fun beginRocker(data: EquipmentDetail?) {
        if (!isViewAttached) {
            return
        }
        LogUtils.getInstance().i(TAG, "beginRocker")
        // The escalation listener for this mac is registered before the start command is sent, and
        // only DeviceAlignRsp reports from it reach alignError.
        data?.let {
            CommunicationManager.getInstance().registerEscalationListener(it.mac) { escalation ->
                onBeginRockerEscalation(this, escalation)
            }
            KrCmdController.getInstance().beginAlignRockerOrTrigger(it.mac, 2, 0) { res, rsp ->
                onBeginRockerResult(this, res, rsp)
            }
        }
    }

    companion object {
        private fun onQuerySupportAlignResult(viewModel: OCalibrateViewModel, code: Int, rsp: SupportAlignRsp?) {
            LogUtils.getInstance().i(viewModel.TAG, "querySupportAlign ${Gson().toJson(rsp)}")
            // A failed code and a missing response both publish null, so observers cannot tell
            // them apart.
            if (code == 0) viewModel.supportAlignLiveData.value = rsp else viewModel.supportAlignLiveData.value = null
        }

        @JvmStatic
        fun onHandleAlignKeyResult(viewModel: OCalibrateViewModel, key: EquipmentDetail, flag: Int, code: Int, rsp: AlignHandleKeyRsp?) {
            LogUtils.getInstance().i(viewModel.TAG, "handleAlignButton ${Gson().toJson(rsp)}")
            // Success needs both code 0 and a response. Otherwise keyCode becomes -3 while flag
            // keeps its earlier value. Either way the same EquipmentDetail object is modified and
            // published again.
            if (code == 0 && rsp != null) {
                key.keyCode = rsp.keyCode
                key.flag = flag
                viewModel.keyCodeLiveData.value = key
            } else {
                key.keyCode = -3
                viewModel.keyCodeLiveData.value = key
            }
        }

        private fun onBeginRockerEscalation(viewModel: OCalibrateViewModel, escalation: EscalationRsp?) {
            LogUtils.getInstance().i(viewModel.TAG, "beginRocker ${Gson().toJson(escalation)}")
            // Null reports and EscalationRsp subtypes other than DeviceAlignRsp change nothing.
            if (escalation == null) return
            if (escalation is DeviceAlignRsp) {
                viewModel.alignErrorLiveData.value = escalation.alignEvent
            }
        }

        private fun onBeginRockerResult(viewModel: OCalibrateViewModel, res: Int, rsp: BaseRsp?) {
            // Uses postValue, which LiveData accepts from any thread, unlike the value setter used
            // by the handlers above.
            if (res == 0) viewModel.calibrateLiveData.postValue(4) else viewModel.calibrateLiveData.postValue(-4)
        }

        private fun onCancelTriggerResult(viewModel: OCalibrateViewModel, res: Int, rsp: AlignRockerOrTriggerRsp?) {
            // Posts 9 whatever res holds.
            viewModel.calibrateLiveData.postValue(9)
        }

        private fun onCancelRockerResult(viewModel: OCalibrateViewModel, res: Int, rsp: AlignRockerOrTriggerRsp?) {
            // Posts 5 whatever res holds.
            viewModel.calibrateLiveData.postValue(5)
        }

        @JvmStatic
        fun onCancelGyroscopeResult(viewModel: OCalibrateViewModel, flag: Int, code: Int, res: AlignGyroscopeRsp?) {
            // Posts the caller's flag whatever code holds, so an observer gets back the value
            // cancelGyroscope was given.
            viewModel.calibrateLiveData.postValue(flag)
        }
    }

    /**
     * Unlike beginRocker, this does not check isViewAttached; null data sends nothing.
     */
    fun cancelRocker(data: EquipmentDetail?) {
        data?.let {
            // Passes the same second argument, 2, as beginRocker; cancelTrigger calls the same
            // method with 3.
            KrCmdController.getInstance().endAlignRockerOrTrigger(it.mac, 2, 0) { res, rsp ->
                onCancelRockerResult(this, res, rsp)
            }
        }
    }

    fun cancelTrigger(data: EquipmentDetail) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(data.mac, 3, 0) { res, rsp ->
            onCancelTriggerResult(this, res, rsp)
        }
    }

    fun cancelGyroscope(data: EquipmentDetail, flag: Int) {
        KrCmdController.getInstance().endAlignGyroscope(data.mac, 1, 0) { code, rsp ->
            onCancelGyroscopeResult(this, flag, code, rsp)
        }
    }

}
