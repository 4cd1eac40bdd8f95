/*
 * Runs the key test screen. switchBetaHandle puts the controller into the beta screen's keyboard
 * mode and listens for device-pushed key events, and the companion functions filter those events
 * by type into handleEvent and dpKey. getTestKey fetches the key list for the current equipment's
 * project, converts it through LatestManager and publishes it on devKey. LatestManager's default
 * list is used instead whenever the request throws, is rejected, returns no data or yields no
 * usable key. onCleared unregisters the listeners only if switchBetaHandle ran.
 */
package com.quavetro.platform.original.landscape.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.http.base.DataBean
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.landscape.view.OKeyTestLandActivity
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.DevKeyBean
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.ModeUtil
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.DPadModeEvent
import com.talneno.platform.kr.model.TestModeEvent
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.DPKeyEventRsp
import com.talneno.platform.kr.response.EscalationRsp
import com.talneno.platform.kr.response.TestModeEventRsp

import kotlinx.coroutines.launch

class OKeyTestViewLandModel : BaseViewModel<OKeyTestLandActivity?>() {
    private val keyEventLiveData = MutableLiveData<TestModeEvent?>()
    private val dpKeyLiveData = MutableLiveData<DPadModeEvent?>()
    private val devKeyLiveData = MutableLiveData<MutableList<ButtonSupport>>()
    // Set once switchBetaHandle has registered this model's listeners, so onCleared removes only those.
    private var betaListening = false
    val handleEvent: LiveData<TestModeEvent?>
        get() = keyEventLiveData
    val dpKey: LiveData<DPadModeEvent?>
        get() = dpKeyLiveData
    val devKey: LiveData<MutableList<ButtonSupport>>
        get() = devKeyLiveData

    fun switchBetaHandle() {
        // Both listeners are registered before the mode command is sent; onCleared later resets
        // them by registering null.
        CommunicationManager.getInstance().registerDpKeyListener { rsp -> onDpKeyEvent(this, rsp) }
        CommunicationManager.getInstance().registerEscalationListener { rsp -> onTestModeEvent(this, rsp) }
        betaListening = true
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN))
    }

    fun switchHandleMode(method: Int) {
        // The result handler sets AppUtil test mode from method alone and ignores code.
        KrCmdController.getInstance().setKeyBoardMode(method) { code, rsp -> onSwitchHandleModeResult(method, code, rsp) }
    }

    fun getTestKey() {
        val currentEquipment = GMacroApplication.getInstance().currentEquipment
        // viewModelScope runs on the main dispatcher and is cancelled when the model is cleared,
        // so the setValue calls below run on the main thread.
        viewModelScope.launch {
            try {
                val keyBean: DataBean<DevKeyBean> =
                    ApiManager.getApiServiceKt().produceKeyList(currentEquipment.project, 2)
                // When HttpExUtil.successful rejects the response, the default list is published
                // instead of the server's.
                if (HttpExUtil.successful(mView, keyBean)) {
                    setData(keyBean.data)
                } else {
                    val supports: MutableList<ButtonSupport> = ArrayList()
                    val defaultData = LatestManager.getDefault()
                    supports.addAll(defaultData)
                    devKeyLiveData.setValue(supports)
                }
            } catch (e: Exception) {
                // Fall back to the default key list when the request fails
                val supports: MutableList<ButtonSupport> = ArrayList()
                val defaultData = LatestManager.getDefault()
                supports.addAll(defaultData)
                devKeyLiveData.setValue(supports)
            }
        }
    }

    private fun setData(data: DevKeyBean?) {
        val supports: MutableList<ButtonSupport> = ArrayList()
        if (data == null) {
            val defaultData = LatestManager.getDefault()
            supports.addAll(defaultData)
            devKeyLiveData.setValue(supports)
            return
        }
        // Each entry's value is parsed as hexadecimal, so "1A" becomes 26; an entry that fails to
        // parse is logged and skipped rather than ending the loop.
        for (devKey in data.content) {
            try {
                val keyCode = devKey.value.toInt(16)
                // An entry is kept only when keyExist returns false for its code and
                // getSupportButton returns a button for it.
                if (!LatestManager.keyExist(keyCode)) {
                    val support = LatestManager.getSupportButton(keyCode)
                    if (support != null) {
                        supports.add(support)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // An empty result shows the same default list as a failed request.
        if (supports.size == 0) {
            val defaultData = LatestManager.getDefault()
            supports.addAll(defaultData)
        }
        devKeyLiveData.setValue(supports)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listeners switchBetaHandle registered, so the connection singletons no
        // longer hold this model once its screen is gone.
        if (betaListening) {
            CommunicationManager.getInstance().registerDpKeyListener(null)
            CommunicationManager.getInstance().registerEscalationListener(null)
        }
    }

    companion object {
        @JvmStatic
        fun onSwitchHandleModeResult(method: Int, code: Int, rsp: BaseRsp?) {
            // Test mode becomes 1 only when method equals the beta screen's mode value; any other
            // mode sets 0.
            if (method == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) AppUtil.setTestMode(1) else AppUtil.setTestMode(
                0
            )
            println("模式切换结束")
        }

        private fun onTestModeEvent(viewModel: OKeyTestViewLandModel, rsp: EscalationRsp?) {
            // Only TestModeEventRsp reports reach handleEvent; null and other types are ignored.
            if (rsp is TestModeEventRsp) viewModel.keyEventLiveData.value = rsp.testModeEvent
        }

        private fun onDpKeyEvent(viewModel: OKeyTestViewLandModel, rsp: EscalationRsp?) {
            // Only DPKeyEventRsp reports reach dpKey.
            if (rsp is DPKeyEventRsp) viewModel.dpKeyLiveData.value = rsp.modeEvent
        }
    }
}
