/*
 * Builds the list of buttons a landscape key-test screen shows and relays live key events from the
 * controller. initKeyView takes the list from hardware info cached on the application, and
 * getTestKey takes it from a server key list for the current equipment's project. Both paths parse
 * each entry's value as hexadecimal, drop codes that LatestManager.keyExist reports, map the rest
 * through getSupportButton and fall back to LatestManager.getDefault() when nothing usable
 * remains. switchBetaHandle registers D-pad and test-mode listeners and then switches the keyboard
 * into the beta-screen mode. switchHandleMode records in AppUtil whether that mode was chosen.
 */
package com.quavetro.platform.landscape.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.landscape.macro.KeyTestLandActivity
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.DevKeyBean
import com.quavetro.platform.ui.model.HardwareInfo
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.ModeUtil
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.DPKeyEventRsp
import com.talneno.platform.kr.response.TestModeEventRsp

import kotlinx.coroutines.launch

class KeyTestViewLandModel : BaseViewModel<KeyTestLandActivity>() {

    /**
     * Replaced with a freshly built list on every load rather than modified in place.
     */
    private val devKeyLiveData: MutableLiveData<ArrayList<ButtonSupport>> = MutableLiveData<ArrayList<ButtonSupport>>()

    /**
     * Typed Any because it holds the testModeEvent object taken from TestModeEventRsp.
     */
    private val keyEventLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    private val dpKeyLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    /**
     * Listeners are registered on every call, before the mode switch is sent. Pushes of any other
     * response type are ignored.
     */
    fun switchBetaHandle() {
        CommunicationManager.getInstance().registerDpKeyListener { rsp ->
            if (rsp is DPKeyEventRsp) {
                dpKeyLiveData.value = rsp.modeEvent
            }
        }
        CommunicationManager.getInstance().registerEscalationListener { rsp ->
            if (rsp is TestModeEventRsp) {
                keyEventLiveData.value = rsp.testModeEvent
            }
        }
        // Passes the same computed value that switchHandleMode compares against, so this path
        // records test mode 1 once the command's callback runs.
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN))

    }

    private fun defaultButtonList() {
        // Copied into a new ArrayList so the published list is separate from the collection
        // LatestManager returns.
        val list = ArrayList<ButtonSupport>(LatestManager.getDefault())
        devKeyLiveData.value = list
    }


    /**
     * A null bean falls straight back to the defaults.
     */
    private fun setData(data: DevKeyBean?) {
        val list = ArrayList<ButtonSupport>()
        if(null == data) {
            list.apply {
                addAll(LatestManager.getDefault())
            }
            devKeyLiveData.value = list
            return
        }
        data.content.forEach {
            try {
                // Example: "1A" parses to 26, while "0x1A" throws NumberFormatException and that
                // entry is skipped.
                val parseInt = it.value.toInt(16)
                // A code is dropped if keyExist reports it or if getSupportButton returns null for
                // it.
                if (!LatestManager.keyExist(parseInt)) {
                    LatestManager.getSupportButton(parseInt)?.let {
                        list.add(it)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // The defaults are used when no entry produced a button, so observers are not handed an
        // empty list from this path.
        if(list.size ==0 ) {
            list.apply {
                addAll(LatestManager.getDefault())
            }
        }
        devKeyLiveData.value = list
    }

    fun getDevKey(): LiveData<ArrayList<ButtonSupport>> = devKeyLiveData

    fun getDpKey(): LiveData<Any> = dpKeyLiveData

    fun getHandleEvent(): LiveData<Any> = keyEventLiveData

    /**
     * The callback ignores errCode, so the test-mode flag is recorded even when the mode command
     * reports an error.
     */
    fun switchHandleMode(method: Int) {
        KrCmdController.getInstance().setKeyBoardMode(method) { _, _ ->
            if(method == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
                AppUtil.setTestMode(1)
            } else {
                AppUtil.setTestMode(0)
            }
            // A fixed message is printed to standard output after the test mode is recorded.
            System.out.println("模式切换结束")
        }
    }

    /**
     * The request runs in viewModelScope, so it stops when the view model is cleared. Every
     * failure route ends with the default button list.
     */
    fun getTestKey() {
        val currentEquipment = GMacroApplication.getInstance().currentEquipment
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt()
                        .produceKeyList(
                                currentEquipment.project,
                                2
                        )
                // If HttpExUtil.successful rejects the response, the defaults are published
                // instead of parsing the body.
                if (HttpExUtil.successful(mView, bean)) {
                    // A non-null data of another type makes this cast throw ClassCastException,
                    // which the catch below turns into the default list.
                    val data = bean.data as DevKeyBean?
                    setData(data)
                } else {
                    val list = ArrayList<ButtonSupport>().apply {
                        addAll(LatestManager.getDefault())
                    }
                    devKeyLiveData.value = list
                }
            } catch (e: Exception) {
                val list = ArrayList<ButtonSupport>().apply {
                    addAll(LatestManager.getDefault())
                }
                devKeyLiveData.value = list
            }
        }
    }

    /**
     * Because run is inline, each return here exits initKeyView itself after publishing the
     * defaults. The early returns cover missing hardware info, key config or content.
     */
    fun initKeyView() {
        GMacroApplication.getInstance().run {
            val info: HardwareInfo? = this.hardwareInfo
            val conf = if (null == info) {
                defaultButtonList()
                return
            } else {
                info.keyConfig
            }
            val content = if (null == conf) {
                defaultButtonList()
                return
            } else {
                conf.content
            }
            if (null == content) {
                defaultButtonList()
                return
            }
            val list = ArrayList<ButtonSupport>()
            content.forEach {
                try {
                    // An empty value is passed on unchanged, and toInt then throws and the entry
                    // is skipped. A non-empty value is uppercased, for example "ff" becomes "FF"
                    // and then 255.
                    val key = if (TextUtils.isEmpty(it.value)) {
                        it.value
                    } else {
                        it.value.uppercase()
                    }
                    val parseInt = key.toInt(16)
                    if (!LatestManager.keyExist(parseInt)) {
                        LatestManager.getSupportButton(parseInt)?.let {
                            list.add(it)

                        }
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            // Same fallback as setData, so an all-invalid config still shows the default buttons.
            if (list.isEmpty()) {
                list.apply {
                    addAll(LatestManager.getDefault())
                }
            }
            devKeyLiveData.value = list
        }
    }

    companion object {
        @JvmStatic
        fun handleSwitchModeResult(method: Int, errCode: Int, rsp: BaseRsp?) {
            if(method == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
                AppUtil.setTestMode(1)
            } else {
                AppUtil.setTestMode(0)
            }
            System.out.println("模式切换结束")
        }
    }
}
