/*
 * Backs the macro configuration screens of an Android fragment. It stores, counts, updates and
 * deletes configs in a local database through RxJava singles tied to the view's lifecycle. It
 * calls the HTTP API in viewModelScope coroutines to upload, share, recommend and download
 * configs. It also reads a config's state from the connected controller through a chain of
 * callback queries, where each reply starts the next query. Outcomes reach the view through
 * LiveData, chiefly resultLiveData, whose integer codes say which operation finished and whether
 * it worked. The isLoading flag is shared by the list load, the recommendation request and the
 * controller sync.
 */
package com.quavetro.platform.landscape.viewmodel

import android.Manifest
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.database.MacroDatabase
import com.quavetro.platform.db.entity.MacroInfo
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.http.RxScheduler
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.MacroBurst
import com.quavetro.platform.ui.model.MacroChild
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.RecommendConfig
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.MacroLightEvent2
import com.talneno.platform.kr.model.MacroMapping
import com.talneno.platform.kr.model.MacroSubEvent
import com.talneno.platform.kr.model.MacroTouchEvent
import com.talneno.platform.kr.model.TorrentHair
import com.talneno.platform.kr.response.MacroHandleConfigRsp
import com.talneno.platform.kr.response.MacroMappingKeyRsp
import com.talneno.platform.kr.response.MacroSubConfigRsp
import com.talneno.platform.kr.response.MacroSupportRsp
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp
import com.talneno.platform.kr.response.QueryTriggerTypeRsp
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MacroViewModel : BaseViewModel<BaseFragment>() {

    /**
     * Log tag used for every log line in this class.
     */
    internal val TAG = "MacroNativeFragment"
    /**
     * Configs converted from database rows for the current project; transformDBList posts it and
     * never posts null.
     */
    private val configLiveData = MutableLiveData<List<MacroConfig>>()
    /**
     * Receives the saved config only when updateConfig is called with checked set to true.
     */
    private val updateConfigLiveData = MutableLiveData<MacroConfig?>()
    /**
     * Receives a config once the sync chain has filled it, or once a lighting probe has finished.
     */
    private val macroConfigLiveData = MutableLiveData<MacroConfig?>()
    internal val recommendConfigLiveData = MutableLiveData<List<RecommendConfig>>()
    /**
     * Operation result codes: 1 and 2 are update success and failure, 3 and 4 delete success and
     * failure, 5 and 6 an accepted and a rejected upload, 7 a stored config, and -2 or -3 a failed
     * controller query.
     */
    internal val resultLiveData = MutableLiveData<Int>()
    internal val shareCodeLiveData = MutableLiveData<String?>()
    /**
     * 1 when every requested permission was granted, 2 otherwise.
     */
    private val permissionLiveData = MutableLiveData<Int>()
    private val configCountLiveData = MutableLiveData<Int>()
    private val addConfigCountLiveData = MutableLiveData<Int>()
    /**
     * Set to null when a download is rejected or throws, so observers can tell failure apart.
     */
    internal val recommendConfigDetailLiveData = MutableLiveData<RecommendConfig?>()
    /**
     * Shared busy flag: macroInfoList and recommendConfig return early while it is set, and
     * syncMacroConfig sets it without checking it first.
     */
    internal var isLoading = false

    /**
     * Each public property below exposes its backing MutableLiveData as read-only LiveData, so
     * only this class sets the values.
     */
    val addConfigCount: LiveData<Int> get() {
        return addConfigCountLiveData
    }

    val config: LiveData<List<MacroConfig>> get() {
        return configLiveData
    }

    val configCount: LiveData<Int> get() {
        return configCountLiveData
    }

    val macroConfig: LiveData<MacroConfig?> get() {
        return macroConfigLiveData
    }

    val permission: LiveData<Int> get() {
        return permissionLiveData
    }

    val recommendConfig: LiveData<List<RecommendConfig>> get() {
        return recommendConfigLiveData
    }

    val recommendConfigDetail: LiveData<RecommendConfig?> get() {
        return recommendConfigDetailLiveData
    }

    val result: LiveData<Int> get() {
        return resultLiveData
    }

    val shareCode: LiveData<String?> get() {
        return shareCodeLiveData
    }

    val updateConfig: LiveData<MacroConfig?> get() {
        return updateConfigLiveData
    }

    /**
     * Uploads a config to the server together with a logo URL. The content field is the whole
     * config serialized by Gson, so the JSON body carries a JSON string inside it. It posts 5 when
     * HttpExUtil accepts the response and 6 when it rejects it; an exception only shows a toast.
     * imageUpload calls this with the first URL its upload returns.
     */
    internal fun macro_default(macroConfig: MacroConfig?, logo: String?) {
        if (!isViewAttached()) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        // The null check comes after the network check, so a null config still gets the network
        // toast when offline, but the loading view never opens.
        if (macroConfig == null) return
        mView.openLoading(mView.getString(R.string.config_up_config))
        val param: HashMap<String, Any?> = HashMap<String, Any?>()
        param.put("name", macroConfig.getName())
        param.put("logo", logo)
        param.put("configMode", macroConfig.getConfigMode())
        param.put("content", Gson().toJson(macroConfig))
        param.put("produceProject", macroConfig.getProject())
        param.put("produceSpec", macroConfig.getSpecification())
        param.put("produceName", macroConfig.getProductName())
        val json: String = Gson().toJson(param)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().macroConfiguration(body)
                mView.closeLoading()
                if (!HttpExUtil.successful(mView.requireContext(), it)) {
                    resultLiveData.setValue(6)
                } else {
                    resultLiveData.setValue(5)
                }
            } catch (e: Exception) {
                mView.closeLoading()
                ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_error))
            }
        }
    }

    /**
     * Fallback lighting probe, used when the position-group query reports no support. It sets the
     * show-light flag to 1 only when code is 0 and the reply says isSupport is 1, and to 0
     * otherwise. It then publishes the config whatever the answer, so the lighting chain always
     * ends with one emission.
     */
    private fun initLightingEffect(macroInfo: MacroConfig?) {
        LogUtils.getInstance().i(TAG, "initLightingEffect")
        KrCmdController.getInstance().queryLightingEffect2(2) { code: Int, rsp: QueryLightingEffect2Rsp? ->
            LogUtils.getInstance().i(
                TAG,
                "initLightingEffect = " + code + "  rsp = " + Gson().toJson(rsp)
            )
            // A null response gives null data, which falls into the else branch below and sets the
            // flag to 0.
            val data: MacroLightEvent2? = if (rsp == null) null else rsp.getMacroLightEvent()
            if (code == 0 && data != null && data.getIsSupport() == 1) AppUtil.setShowLight(1)
            else AppUtil.setShowLight(0)
            macroConfigLiveData.setValue(macroInfo)
        }
    }

    /**
     * Picks the lighting mode. A successful reply with position-group support 1 sets the flag to 2
     * and publishes the config at once. Any other reply sets 0 and falls back to
     * initLightingEffect, which may raise the flag to 1. The flag therefore ends at 2, 1 or 0.
     */
    private fun onLightingGroupQueried(macroInfo: MacroConfig?, code: Int, rsp: QueryLightingPositionGroupRsp?) {
        LogUtils.getInstance().i(
            TAG,
            "新版灯光 queryLighting = " + code + "  rsp = " + Gson().toJson(rsp)
        )
        if (code == 0 && rsp != null && rsp.getPositionGroupNum().getSupport() == 1) {
            AppUtil.setShowLight(2)
            macroConfigLiveData.setValue(macroInfo)
        } else {
            AppUtil.setShowLight(0)
            initLightingEffect(macroInfo)
        }
    }

    /**
     * Starts the lighting probe; onTriggerTypeQueried calls it after the trigger-type reply
     * arrives.
     */
    private fun queryLighting(macroInfo: MacroConfig?) {
        LogUtils.getInstance().i(TAG, "新版灯光 queryLighting")
        KrCmdController.getInstance()
            .queryLightingPositionGroup { code: Int, rsp: QueryLightingPositionGroupRsp? ->
                onLightingGroupQueried(macroInfo, code, rsp)
            }
    }

    /**
     * Last step of the sync chain. It closes the loading view and clears isLoading before looking
     * at the reply, so success and failure both release the busy flag. Each non-null TorrentHair
     * becomes a MacroBurst, with code copied to value and mode copied to auto. On success it
     * copies the trigger, rocker, vibration and kinect settings and publishes the config; on
     * failure it posts -3.
     */
    private fun onMacroInfoQueried(macroInfo: MacroConfig, code: Int, rsp: MacroHandleConfigRsp?) {
        mView.closeLoading()
        isLoading = false
        LogUtils.getInstance().i(
            TAG,
            "queryMacroInfo = " + code + "  rsp = " + Gson().toJson(rsp)
        )
        if (code == 0 && rsp != null) {
            val data: List<TorrentHair?>? = rsp.getTorrents()
            // Turbos are replaced only when the reply has a list; a null list keeps the config's
            // existing turbos.
            if (data != null) {
                val bursts: ArrayList<MacroBurst> = ArrayList<MacroBurst>()
                for (e in data) {
                    if (e == null) continue
                    val burst = MacroBurst()
                    burst.setValue(e.getCode())
                    burst.setAuto(e.getMode())
                    burst.setSpeed(e.getSpeed())
                    bursts.add(burst)
                }
                macroInfo.setTurbos(bursts)
            }
            macroInfo.setTrigger(rsp.getMacroTrigger())
            macroInfo.setRocker(rsp.getMacroRocker())
            macroInfo.setVibration(rsp.getMacroVibrate())
            macroInfo.setMacroKinect(rsp.getMacroKinect())
            macroConfigLiveData.setValue(macroInfo)
        } else {
            resultLiveData.setValue(-3)
        }
    }

    /**
     * Third controller query of the sync, keyed by the config's pid; its reply goes to
     * onMacroInfoQueried.
     */
    private fun queryMacroInfo(macroInfo: MacroConfig) {
        LogUtils.getInstance().i(TAG, "queryMacroInfo")
        KrCmdController.getInstance().queryMacroHandleReq(
            macroInfo.getPid(),
            3
        ) { code: Int, rsp: MacroHandleConfigRsp? -> onMacroInfoQueried(macroInfo, code, rsp) }
    }

    /**
     * First step of the sync chain. It turns each non-null touch event into a MacroKey, and each
     * of its non-null sub-events into a MacroChild holding keep time, interval and child keys. It
     * then stores the keys on the config and moves on to queryMappingKey. On failure it closes
     * loading, clears isLoading and posts -3, which ends the chain.
     */
    private fun onMacroKeysQueried(keyList: ArrayList<MacroKey>, macroInfo: MacroConfig, code: Int, rsp: MacroSubConfigRsp?) {
        if (code == 0 && rsp != null) {
            LogUtils.getInstance().i(
                TAG,
                "queryMacroKey = " + code + "  rsp = " + Gson().toJson(rsp)
            )
            val data: List<MacroTouchEvent?>? = rsp.getMacroTouchEvents()
            if (data != null) {
                for (e in data) {
                    if (e == null) continue
                    val key = MacroKey()
                    key.setValue(e.getValue())
                    key.setCycle(e.getCycle())
                    key.setCycleTime(e.getCycleTime())
                    var events: List<MacroSubEvent?>? = e.getMacroSubEvents()
                    // A null sub-event list is replaced by an empty one, so the key still gets an
                    // empty child list instead of a null one.
                    if (events == null) events = ArrayList<MacroSubEvent>()
                    val children: ArrayList<MacroChild> = ArrayList<MacroChild>()
                    for (event in events) {
                        if (event == null) continue
                        val child = MacroChild()
                        child.setKeepTime(event.getKeepTime())
                        child.setIntervalTime(event.getIntervalTime())
                        child.setValue(event.getChildKeys())
                        children.add(child)
                    }
                    key.setChildKeys(children)
                    // Keys are matched on value, and the first one seen wins: touch events with
                    // values 3, 5, 3 give two keys, 3 and 5.
                    if (!verifyMacroKey(keyList, key)) keyList.add(key)
                }
            }
            // This runs even when the reply has no event list, in which case the config's macros
            // become the empty keyList.
            macroInfo.setMacros(keyList)
            queryMappingKey(macroInfo)
        } else {
            mView.closeLoading()
            isLoading = false
            resultLiveData.setValue(-3)
        }
    }

    /**
     * A fresh list is made for each call, so duplicate values are only checked within one reply
     * and never against earlier macros.
     */
    private fun queryMacroKey(macroInfo: MacroConfig) {
        LogUtils.getInstance().i(TAG, "queryMacroKey")
        val keyList: ArrayList<MacroKey> = ArrayList<MacroKey>()
        KrCmdController.getInstance().queryMacroSubReq(
            macroInfo.getPid()
        ) { code: Int, rsp: MacroSubConfigRsp? -> onMacroKeysQueried(keyList, macroInfo, code, rsp) }
    }

    /**
     * Sets the show-macro flag to true only when the controller reports support and its value list
     * is not empty, and to false in every other case. The key sync then runs whatever the flag is.
     * A failed query posts -2.
     */
    private fun onMacroSupportQueried(macroInfo: MacroConfig, code: Int, rsp: MacroSupportRsp?) {
        LogUtils.getInstance().i(
            TAG,
            "queryMacroSupport = " + code + "  rsp = " + Gson().toJson(rsp)
        )
        if (code == 0 && rsp != null) {
            val info = rsp.getSupportEvent()
            val events = info.getValues()
            if (info.isSupport()) {
                if (events!!.size != 0) AppUtil.setShowMacro(true) else AppUtil.setShowMacro(false)
            } else {
                AppUtil.setShowMacro(false)
            }
            queryMacroKey(macroInfo)
        } else {
            resultLiveData.setValue(-2)
        }
    }

    /**
     * Support check that runs before the key sync and then hands the same config to queryMacroKey.
     */
    private fun queryMacroSupport(macroInfo: MacroConfig) {
        LogUtils.getInstance().i(TAG, "queryMacroSupport")
        KrCmdController.getInstance()
            .queryMacroSupportReq(1) { code: Int, rsp: MacroSupportRsp? -> onMacroSupportQueried(macroInfo, code, rsp) }
    }

    /**
     * Second step of the sync chain. It copies original, mapping and type from each non-null entry
     * into new MacroMapping objects and then calls queryMacroInfo. Mappings are replaced only when
     * the reply has a list. On failure it closes loading, clears isLoading and posts -3.
     */
    private fun onMappingKeyQueried(macroInfo: MacroConfig, code: Int, rsp: MacroMappingKeyRsp?) {
        LogUtils.getInstance().i(
            TAG,
            "queryMappingKey = " + code + "  rsp = " + Gson().toJson(rsp)
        )
        if (code == 0 && rsp != null) {
            val data: List<MacroMapping?>? = rsp.getMacroMappings()
            if (data != null) {
                val mappingKeys: ArrayList<MacroMapping> = ArrayList<MacroMapping>()
                for (e in data) {
                    if (e == null) continue
                    val mapping = MacroMapping()
                    mapping.setOriginal(e.getOriginal())
                    mapping.setMapping(e.getMapping())
                    mapping.setType(e.getType())
                    mappingKeys.add(mapping)
                }
                macroInfo.setMappings(mappingKeys)
            }
            queryMacroInfo(macroInfo)
        } else {
            mView.closeLoading()
            isLoading = false
            resultLiveData.setValue(-3)
        }
    }

    /**
     * Second controller query of the sync; its reply goes to onMappingKeyQueried.
     */
    private fun queryMappingKey(macroInfo: MacroConfig) {
        LogUtils.getInstance().i(TAG, "queryMappingKey")
        KrCmdController.getInstance()
            .queryMappingKeyReq(1) { code: Int, rsp: MacroMappingKeyRsp? -> onMappingKeyQueried(macroInfo, code, rsp) }
    }

    /**
     * The trigger-type reply is only logged; the lighting query follows whatever the code was.
     */
    private fun onTriggerTypeQueried(macroInfo: MacroConfig, code: Int, rsp: QueryTriggerTypeRsp?) {
        LogUtils.getInstance().i(
            TAG,
            "queryTriggerType = " + code + "  rsp = " + Gson().toJson(rsp)
        )
        queryLighting(macroInfo)
    }

    /**
     * Starts the trigger-type step, which leads on to the lighting probe.
     */
    private fun queryTriggerType(macroInfo: MacroConfig) {
        LogUtils.getInstance().i(TAG, "queryTriggerType")
        KrCmdController.getInstance()
            .QueryTriggerType { code: Int, rsp: QueryTriggerTypeRsp? -> onTriggerTypeQueried(macroInfo, code, rsp) }
    }

    /**
     * Builds a PermissionX request on the fragment. Denied permissions that need an explanation go
     * to onPermissionExplained, and the final outcome goes to onPermissionRequestResult.
     */
    private fun requestPermissions(permissionList: MutableList<String>) {
        val builder = PermissionX.init(mView)
            .permissions(permissionList)
        // These two colours are passed to PermissionX as the dialog tint for light and dark
        // themes.
        val lightColor: Int = Color.parseColor("#000000")
        val darkColor: Int = Color.parseColor("#FFFFFF")
        builder.setDialogTintColor(lightColor, darkColor)
        builder.onExplainRequestReason { scope, deniedList -> onPermissionExplained(scope, deniedList) }
        builder.request { allGranted, grantedList, deniedList ->
            onPermissionRequestResult(allGranted, grantedList, deniedList)
        }
    }

    /**
     * Shows the reason dialog for the denied permissions, using title and button text from string
     * resources.
     */
    private fun onPermissionExplained(
        scope: ExplainScope,
        deniedList: List<String>
    ) {
        val title = mView.getString(R.string.permission_special)
        val positiveText = mView.getString(R.string.permission_confirm)
        val negativeText = mView.getString(R.string.permission_cancel)
        scope.showRequestReasonDialog(deniedList, title, positiveText, negativeText)
    }

    /**
     * Only allGranted matters here, and both lists are ignored. postValue is used so the result
     * can be delivered from any thread.
     */
    private fun onPermissionRequestResult(
        allGranted: Boolean,
        grantedList: List<String>,
        list: List<String>
    ) {
        if (allGranted) permissionLiveData.postValue(1) else permissionLiveData.postValue(2)
    }

    /**
     * Storage permissions are added only up to Android Q (API 29). On newer versions the list
     * stays empty, but the request is still sent to PermissionX.
     */
    fun storagePermissions() {
        val permissionList: MutableList<String> = ArrayList<String>()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        requestPermissions(permissionList)
    }

    /**
     * Stores a config for the current equipment. It stamps the equipment's specification, project
     * and name, sets configMode to 1, and converts the config to a database entity with a new
     * creation time and id 0. On completion it refreshes the stored count, logs a download event
     * with 1 for shared configs and 0 otherwise, and posts 7. An error only shows a toast.
     */
    fun addMacroConfig(macroConfig: MacroConfig?, isShare: Boolean = false) {
        if(macroConfig == null){
            return
        }
        // With no current equipment, the elvis branch closes the loading view and returns its Unit
        // result, ending the method before any write.
        val equipment = GMacroApplication.getInstance().getCurrentEquipment() ?: return mView.closeLoading()
        macroConfig.setSpecification(equipment.getSpecification())
        macroConfig.setProject(equipment.getProject())
        macroConfig.setProductName(equipment.getName())
        macroConfig.setConfigMode(1)
        val macroInfo = DBConfigHelper.transformDB(macroConfig)
        macroInfo.setCreateTime(System.currentTimeMillis())
        macroInfo.setId(0)
        val macroInfoCompletable = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao().addMacroConfig(macroInfo)
        macroInfoCompletable.compose(RxScheduler.main_completable())
            .subscribe(object : CompletableObserver {
                // The loading view closes as soon as the insert is subscribed, not when it
                // finishes.
                override fun onSubscribe(d: Disposable) {
                    mView.closeLoading()
                }

                override fun onComplete() {
                    macroConfigCount()
                    // A config with a blank name is stored and reported with 7, but no analytics
                    // event is logged for it.
                    if(!macroConfig.getName().isBlank()){
                        AnalyticsManager.getInstance().logMacroDown(0, if(isShare) 1 else 0, macroConfig.getName())
                    }
                    resultLiveData.setValue(7)
                }

                override fun onError(e: Throwable) {
                    LogUtils.getInstance().i(TAG, "addMacroConfig onError "+e.message)
                    ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_download_fail))
                }
            })
    }

    /**
     * Counts the stored configs for the current equipment's project. Type 1 sends the count to
     * addConfigCount and any other type sends it to configCount; for example, type 2 with four
     * rows posts 4 to configCount. Errors are only logged.
     */
    fun configConfigCount(type: Int) {
        if (!isViewAttached()) return
        val equipment = GMacroApplication.getInstance().getCurrentEquipment() ?: return
        mView.showLoading()
        val single: Single<Int> = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
            .getMacroCount(equipment.getProject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        single.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView))).subscribe(object : SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {
                mView.closeLoading()
            }

            override fun onSuccess(code: Int) {
                if (type == 1) {
                    LogUtils.getInstance().i(TAG, "configConfigCount onSuccess ype == 1 code = $code")
                    addConfigCountLiveData.setValue(code)
                } else {
                    LogUtils.getInstance().i(TAG, "configConfigCount onSuccess ype == 2 code = $code")
                    configCountLiveData.setValue(code)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.getInstance().i(TAG, "configConfigCount onError ${e.message}")
            }
        })
    }

    /**
     * Fetches one recommended config by id and casts the response data to RecommendConfig.
     */
    fun configDownload(configId: Int) {
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().macroDownload(configId)
                // A rejected response or an exception posts null, so observers can tell a failed
                // download from a pending one.
                if (HttpExUtil.successful(mView.requireContext(), it)) {
                    val data: RecommendConfig = it.data!! as RecommendConfig
                    recommendConfigDetailLiveData.setValue(data)
                } else {
                    recommendConfigDetailLiveData.setValue(null)
                }
            } catch (e: Exception) {
                // The loading view is hidden only on an exception; a rejected response leaves it
                // as the caller set it.
                mView.hideLoading()
                recommendConfigDetailLiveData.setValue(null)
            }
        }
    }

    /**
     * Converts the config back to a database entity and deletes it. Success posts 3 and lowers
     * AppUtil's stored macro count by one without counting again, so 5 becomes 4. Failure posts 4.
     */
    fun deleteConfig(macroConfig: MacroConfig?){
        if(macroConfig == null) return
        val macroInfo = DBConfigHelper.transformDB(macroConfig)
        val single: Single<Int> = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
            .deleteMacro(macroInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        single.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView))).subscribe(object : SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {
                println()
            }

            override fun onSuccess(code: Int) {
                resultLiveData.setValue(3)
                AppUtil.setMacroMaxLength(AppUtil.getMacroMaxLength() - 1)
            }

            override fun onError(e: Throwable) {
                LogUtils.getInstance().i(TAG, "deleteConfig onError ${e.message}")
                resultLiveData.setValue(4)
            }
        })
    }

    /**
     * Downloads a shared config by share code for the current project. The response data is a JSON
     * string that is parsed into a MacroConfig and passed to addMacroConfig with isShare set to
     * true; that call closes the loading view and posts 7. A rejected response only closes the
     * loading view.
     */
    fun downloadShareConfig(shareCode: String) {
        if (!isViewAttached()) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        val equipment = GMacroApplication.instance.getCurrentEquipment() ?: return
        mView.openLoading(mView.getString(R.string.config_share_download))
        val param: HashMap<String, Any?> = HashMap<String, Any?>()
        param.put("produceProject", equipment.getProject())
        param.put("shareCode", shareCode)
        val json: String = Gson().toJson(param)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().downloadShareConfig(body)
                if (!HttpExUtil.successful(mView.requireContext(), it)) {
                    mView.closeLoading()
                    return@launch
                }
                if (it != null) {
                    addMacroConfig(Gson().fromJson(it.data as String?, MacroConfig::class.java), true)
                }
            } catch (e: Exception) {
                mView.closeLoading()
                // The toast uses the nullable context, so no toast is shown when the fragment has
                // already lost its context.
                mView.context?.let { ToastUtil.showShort(it, R.string.config_download_fail) }
            }
        }
    }

    fun imageUpload(macroConfig: MacroConfig, filePath: String) {
        if (!isViewAttached()) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        mView.openLoading(mView.getString(R.string.config_up_image))
        val file = File(filePath)
        val body: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("file", file.name, body).build()
        val multipartBody: MultipartBody = builder.build()
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().oss_upload(multipartBody)
                mView.closeLoading()
                if (!HttpExUtil.successful(mView.requireContext(), it)) {
                    return@launch
                }
                val data: List<String>? = it.data as List<String>?
                if (data != null && !data.isEmpty()) {
                    macro_default(macroConfig, data[0])
                }
            } catch (e: Exception) {
                LogUtils.getInstance().i(TAG, "imageUpload onError ${e.message}")
                mView.closeLoading()
            }
        }
    }

    /**
     * Sets AppUtil's stored macro count to the real number of rows for the current project.
     * addMacroConfig calls it after each insert, and deleteConfig adjusts the same value by hand.
     */
    fun macroConfigCount() {
        if(!isViewAttached()) return
        val equipment = GMacroApplication.getInstance().getCurrentEquipment() ?: return
        val macroConfigSize = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
            .getMacroCount(equipment.getProject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        macroConfigSize.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView))).subscribe(object : SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(code: Int) {
                AppUtil.setMacroMaxLength(code)
            }
            override fun onError(e: Throwable) {
                LogUtils.getInstance().i(TAG, "macroConfigCount onError ${e.message}")
            }
        })
    }

    /**
     * Loads all stored configs for the current project and hands the rows to transformDBList. The
     * method returns early while isLoading is set, so it does nothing while a sync or a
     * recommendation request is in flight.
     */
    fun macroInfoList() {
        if (!isViewAttached()) return
        if (isLoading) return
        val equipment = GMacroApplication.getInstance().getCurrentEquipment() ?: return
        isLoading = true
        mView.showLoading()
        val macroRC = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
            .getAllConfig(equipment.getProject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // The flag and the spinner are cleared when the query ends or is disposed, so the
            // guard covers the whole load.
            .doFinally { isLoading = false; mView.hideLoading() }
        macroRC.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView))).subscribe(object : SingleObserver<List<MacroInfo>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(infoList: List<MacroInfo>) {
                LogUtils.getInstance().i(TAG, "macroInfoList 成功")
                transformDBList(infoList)
            }
            override fun onError(e: Throwable) {
                mView.hideLoading()
                LogUtils.getInstance().i(TAG, "macroInfoList Throwable = "+e.message)
            }
        })
    }

    /**
     * Fetches the recommended configs for a project. The network check comes before the busy
     * check, so an offline call shows a toast even while busy. isLoading is cleared on every
     * outcome. A rejected response leaves recommendConfig unchanged.
     */
    fun recommendConfig(project: String) {
        if (!isViewAttached()) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        if (isLoading) return
        mView.openLoading(mView.getString(R.string.device_footer_loading))
        isLoading = true
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().recommendConfig(project)
                isLoading = false
                mView.closeLoading()
                if (!HttpExUtil.successful(mView.requireContext(), it)) {
                    return@launch
                }
                recommendConfigLiveData.setValue(it.data)
            } catch (e: Exception) {
                isLoading = false
                mView.closeLoading()
            }
        }
    }

    /**
     * Uploads the config as a share request of type 1 and posts the response data as the share
     * code without an HttpExUtil check, so observers may get null. An exception only hides the
     * loading view.
     */
    fun shareConfiguration(macroConfig: MacroConfig) {
        if (!isViewAttached()) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        mView.openLoading(mView.getString(R.string.config_share_config))
        val param: HashMap<String, Any?> = HashMap<String, Any?>()
        param.put("name", macroConfig.getName())
        param.put("type", 1)
        param.put("produceProject", macroConfig.getProject())
        param.put("content", Gson().toJson(macroConfig))
        val json: String = Gson().toJson(param)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            try {
                val it = ApiManager.getApiServiceKt().shareConfig(body)
                mView.closeLoading()
                shareCodeLiveData.setValue(it.data)
            } catch (e: Exception) {
                mView.hideLoading()
            }
        }
    }

    /**
     * Rebuilds a config from the controller in three steps: macro keys, then mapping keys, then
     * handle settings. Each step starts the next one from its callback, and the last step
     * publishes the filled config to macroConfig.
     */
    fun syncMacroConfig(macroConfig: MacroConfig?){
        if(macroConfig == null) return
        if (!isViewAttached()) return
        mView.openLoading(mView.getString(R.string.config_sync))
        // This flag is cleared when the chain ends, in onMacroInfoQueried or a failing step. Until then
        // macroInfoList and recommendConfig return early because they check the same flag.
        isLoading = true
        LogUtils.getInstance().i(TAG, "同步相应宏配置 = ${Gson().toJson(macroConfig)}")
        // The chain starts at the key step; the support, trigger-type and lighting queries are not
        // part of it.
        queryMacroKey(macroConfig)
    }

    /**
     * Stamps a new creation time, then updates the stored row. With checked set, success emits the
     * config on updateConfig instead of posting 1; failure posts 2.
     */
    fun updateConfig(macroConfig: MacroConfig?, checked: Boolean) {
        if(macroConfig == null) return
        macroConfig.setCreateTime(System.currentTimeMillis())
        val macroInfo = DBConfigHelper.transformDB(macroConfig)
        val single: Single<Int> = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao().updateMacro(macroInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        single.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView))).subscribe(object : SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(code: Int) {
                LogUtils.getInstance().i(TAG, "updateConfig onSuccess code = $code")
                if(checked) updateConfigLiveData.setValue(macroConfig)
                else resultLiveData.setValue(1)
            }
            override fun onError(e: Throwable) {
                LogUtils.getInstance().i(TAG, "updateConfig onError ${e.message}")
                resultLiveData.setValue(2)
            }
        })
    }

    /**
     * Returns true when a key with the same value is already in the list, using a linear scan; an
     * empty list returns false at once.
     */
    private fun verifyMacroKey(macroKeys: List<MacroKey>, macroKey: MacroKey): Boolean {
        if (macroKeys.isEmpty()) return false
        for (key in macroKeys) {
            if (key.getValue() == macroKey.getValue()) return true
        }
        return false
    }

    /**
     * Converts database rows to configs in order. A null or empty input posts an empty list, so
     * observers always get a list. postValue allows the call from any thread.
     */
    private fun transformDBList(infoList: List<MacroInfo>?) {
        mView.hideLoading()
        val configList: MutableList<MacroConfig> = ArrayList<MacroConfig>()
        if (!infoList.isNullOrEmpty()) {
            for (info in infoList) {
                val macroInfo: MacroConfig = DBConfigHelper.transformDB(info)
                configList.add(macroInfo)
            }
        }
        configLiveData.postValue(configList)
    }
}
