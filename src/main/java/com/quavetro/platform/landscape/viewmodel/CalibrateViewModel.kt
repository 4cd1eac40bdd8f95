/*
 * Drives controller calibration for the device identified by an EquipmentDetail's mac by sending
 * begin/end align commands through KrCmdController and publishing the outcomes. Results go out on
 * four LiveData: integer status codes on calibrate, pushed align events on alignError, key-query
 * results on keyCode and align-support data on supportKey. beginRocker registers an escalation
 * listener for the device and then starts rocker alignment; the cancel methods send the matching
 * end commands. The companion functions repeat the bodies of the handleAlignButton and
 * cancelGyroscope callbacks as static entry points and take the view model explicitly.
 */
package com.quavetro.platform.landscape.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.landscape.macro.CalibrateAndTestFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.util.LogUtils
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.DeviceAlignEvent
import com.talneno.platform.kr.response.AlignGyroscopeRsp
import com.talneno.platform.kr.response.AlignHandleKeyRsp
import com.talneno.platform.kr.response.DeviceAlignRsp
import com.talneno.platform.kr.response.SupportAlignRsp

class CalibrateViewModel : BaseViewModel<CalibrateAndTestFragment>() {

    private val TAG = "CalibrateAndTestFragment"
    /**
     * Holds the last querySupportAlign response, or null after a failed query.
     */
    private val supportAlignLiveData: MutableLiveData<SupportAlignRsp?> = MutableLiveData<SupportAlignRsp?>()

    /**
     * Carries the same EquipmentDetail instance the caller passed in, after it has been mutated in
     * place, not a copy.
     */
    private val keyCodeLiveData: MutableLiveData<EquipmentDetail> = MutableLiveData<EquipmentDetail>()

    private val alignErrorLiveData: MutableLiveData<DeviceAlignEvent> = MutableLiveData<DeviceAlignEvent>()

    /**
     * Integer status codes: begin rocker posts 4 on success and -4 on failure, end rocker posts 5,
     * end trigger posts 9, and end gyroscope posts whatever flag the caller supplied.
     */
    private val calibrateLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * These properties return the MutableLiveData objects themselves, so observers receive the
     * writable instance.
     */
    val alignError get() = alignErrorLiveData

    val calibrate get() = calibrateLiveData

    val keyCode get() = keyCodeLiveData

    val supportKey get() = supportAlignLiveData

    /**
     * Does nothing when no view is attached or data is null. The listener is registered before the
     * begin command is sent, so align events that follow the command already have a receiver.
     */
    fun beginRocker(data: EquipmentDetail?) {
        if(!isViewAttached) return
        LogUtils.getInstance().i(TAG,"beginRocker")
        data?.let {
            CommunicationManager.getInstance().registerEscalationListener(
                    data.mac
            ) { rsp ->
                LogUtils.getInstance().i(TAG,"beginRocker ${Gson().toJson(rsp)}")
                // Only DeviceAlignRsp responses are forwarded; any other pushed response is logged
                // and dropped.
                rsp?.run {
                    if(this is DeviceAlignRsp) {
                        val alignEvent = this.alignEvent
                        alignErrorLiveData.value = alignEvent
                    }
                }
            }
            // Only errCode is checked, with 0 meaning success; the second callback argument is
            // ignored.
            KrCmdController.getInstance()
                    .beginAlignRockerOrTrigger(
                            data.mac,
                            2,
                            0
                    ) { errCode, _ ->
                        if (errCode == 0) {
                            calibrateLiveData.postValue(4)
                        } else {
                            calibrateLiveData.postValue(-4)
                        }
                    }
        }
    }

    /**
     * Unlike beginRocker there is no attached-view check, and 5 is posted whatever errCode the end
     * command returns.
     */
    fun cancelRocker(data: EquipmentDetail?) {
        data?.let {
            KrCmdController.getInstance()
                    .endAlignRockerOrTrigger(
                            data.mac,
                            2,
                            0
                    ) { _, _ ->
                        calibrateLiveData.postValue(5)
                    }
        }
    }

    /**
     * Uses 3 where cancelRocker uses 2, posts 9 regardless of the result and requires a non-null
     * data.
     */
    fun cancelTrigger(data: EquipmentDetail) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(
                data.mac,
                3,
                0
        ) { _, _ ->
            calibrateLiveData.postValue(9)
        }
    }

    /**
     * The caller picks the status code: flag is posted whether or not the end command succeeded.
     */
    fun cancelGyroscope(data: EquipmentDetail, flag: Int) {
        KrCmdController
                .getInstance()
                .endAlignGyroscope(
                        data.mac,
                        1,
                        0
                ) { _, _ ->
                    calibrateLiveData.postValue(flag)
                }
    }

    /**
     * Targets the application's current equipment rather than a parameter. On failure the value is
     * reset to null so observers do not keep seeing a stale response.
     */
    fun querySupportAlign() {
        LogUtils.getInstance().i(TAG,"querySupportAlign")
        val currentEquipment = GMacroApplication.getInstance().currentEquipment
        KrCmdController.getInstance().querySupportAlignReq(
                currentEquipment.mac
        ) { errCode, rsp ->
            LogUtils.getInstance().i(TAG,"querySupportAlign ${Gson().toJson(rsp)}")
            if(errCode == 0) {
                supportAlignLiveData.value = rsp
            } else {
                supportAlignLiveData.value = null
            }
        }
    }

    /**
     * Example: flag 7 with a successful rsp whose keyCode is 16 leaves data with keyCode 16 and
     * flag 7. On failure only keyCode changes and flag keeps its previous value.
     */
    fun handleAlignButton(data: EquipmentDetail?, flag: Int) {
        if(!isViewAttached) return
        LogUtils.getInstance().i(TAG,"handleAlignButton")
        data?.let {
            KrCmdController.getInstance()
                    .queryAlignHandleKey(
                            data.mac,
                            0
                    ) { errCode, rsp ->
                        LogUtils.getInstance().i(TAG,"handleAlignButton ${Gson().toJson(rsp)}")
                        if(errCode == 0 && null != rsp) {
                            data.run {
                                this.keyCode = rsp.keyCode
                                this.flag = flag
                            }
                            keyCodeLiveData.value = data
                        } else {
                            data.run {
                                // -3 marks a failed or missing key response
                                this.keyCode = -3
                            }
                            keyCodeLiveData.value = data
                        }
                    }
        }
    }

    companion object {
        @JvmStatic
        fun handleAlignButtonResult(model: CalibrateViewModel, data: EquipmentDetail, flag: Int, errCode: Int, rsp: AlignHandleKeyRsp?) {
            LogUtils.getInstance().i(model.TAG, "handleAlignButton ${Gson().toJson(rsp)}")
            if (errCode == 0 && null != rsp) {
                data.keyCode = rsp.keyCode
                data.flag = flag
            } else {
                // -3 marks a failed or missing key response
                data.keyCode = -3
            }
            model.keyCodeLiveData.value = data
        }

        @JvmStatic
        fun handleCancelGyroscopeResult(model: CalibrateViewModel, flag: Int, errCode: Int, rsp: AlignGyroscopeRsp?) {
            model.calibrateLiveData.postValue(flag)
        }
    }
}
