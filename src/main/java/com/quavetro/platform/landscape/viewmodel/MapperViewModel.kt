/*
 * Manages the key-mapping configurations of the current equipment for a fragment: it inserts,
 * lists, updates, deletes and counts them in the local database, fetches recommended
 * configurations from the server, uploads one, asks for overlay and app permissions, and switches
 * the handle mode through the keyboard controller. Results reach the fragment through LiveData
 * fields, mostly as integer codes on resultLiveData. Most methods first need an attached view or a
 * current equipment and return quietly without them. Database callbacks on deleteConfig,
 * getNativeMapList, initMapperConfig, the two count methods, updateConfig and refreshMapper run on
 * the main thread, several of them bound to the view's lifecycle through bindLifecycle.
 */
package com.quavetro.platform.landscape.viewmodel

import android.Manifest
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.database.MacroDatabase
import com.quavetro.platform.db.entity.MapperInfo
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.http.RxScheduler
import com.quavetro.platform.js.bindLifecycle
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.RecommendSetting
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ScreenUtil
import com.quavetro.platform.util.ToastUtil
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp
import com.permissionx.guolindev.request.ExplainScope
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * mView is the fragment this view model serves; it supplies strings, the loading indicator, the
 * context for the database and the PermissionX host.
 */
class MapperViewModel : BaseViewModel<BaseFragment>() {
    /**
     * Static helpers that the permission and controller callbacks forward to; each takes the view
     * model explicitly so it can reach mView and the LiveData fields.
     */
    companion object {

        /**
         * Shows PermissionX's explanation dialog for the denied permissions, using the shared
         * permission_special message with confirm and cancel buttons.
         */
        private fun forwardAppPermissionDenied(model:MapperViewModel, scope:ExplainScope, deniedList:List<String>)
        {
            val message = model.mView.getString(R.string.permission_special)
            val positiveText = model.mView.getString(R.string.permission_confirm)
            val negativeText = model.mView.getString(R.string.permission_cancel)
            scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
        }

        /**
         * Maps the app-permission outcome to fixed codes: 3 when PermissionX reports everything
         * granted, 4 otherwise; postValue lets this run off the main thread.
         */
        private fun forwardAppPermissionResult(model:MapperViewModel,
            granted:Boolean,
            grantedList:List<String>,
            deniedList:List<String>)
        {
            if (granted)
            {
                model.permissionLiveData.postValue(3)
            }
            else
            {
                model.permissionLiveData.postValue(4)
            }
        }

        private fun forwardPermissionDenied(model:MapperViewModel, scope:ExplainScope, deniedList:List<String>)
        {
            val message = model.mView.getString(R.string.permission_special)
            val positiveText = model.mView.getString(R.string.permission_confirm)
            val negativeText = model.mView.getString(R.string.permission_cancel)
            scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
        }

        /**
         * Echoes the caller's flag on grant and posts -1 on denial, so windowAlertPermission(5)
         * yields 5 or -1 on the permission LiveData.
         */
        @JvmStatic
        fun forwardPermissionResult(model:MapperViewModel,
                                            flag:Int,
                                            granted:Boolean,
                                            grantedList:List<String>,
                                            deniedList:List<String>)
        {
            if (granted)
            {
                model.permissionLiveData.postValue(flag)
            }
            else
            {
                model.permissionLiveData.postValue(-1)
            }
        }


        /**
         * Acts only when the controller reports code 0; any other code leaves the mode, the
         * overlay and the toast untouched.
         */
        private fun forwardHandleModeResult(method:Int,
            model:MapperViewModel,
                                            switchScreen:Int,
                                            code:Int,
                                            rsp:BaseRsp?)
        {
            if (code == 0)
            {
                // The requested method is stored as the handle mode before the overlay is changed.
                AppUtil.setHandleMode(method)
                val openedText = model.mView.requireContext().getString(R.string.open_mapping_mode)
                val closedText = model.mView.requireContext().getString(R.string.close_mapping_mode)
                // Equality with the mapping-screen value decides the direction: with switchScreen
                // 2, method 2 shows the mapping overlay and toasts open_mapping_mode, while method
                // 1 hides it and toasts close_mapping_mode.
                if (method == switchScreen)
                {
                    // The orientation listener runs before showMapping; with no keyboard service
                    // both calls are skipped by the safe calls, but the toast still appears.
                    val mService = GMacroApplication.instance.keyBoardService
                    mService?.orientationListener()
                    mService?.showMapping()
                }
                else
                {
                    val mService = GMacroApplication.instance.keyBoardService
                    mService?.hideMapping()
                }

                ToastUtil.showShort(model.mView.requireContext(), if (method == switchScreen) openedText else closedText)
            }
        }


    }


    /**
     * Shared guard for getRecommendList and initMapperConfig: while either is running, a call to
     * either one returns at once.
     */
    private var isLoading: Boolean = false

    /**
     * Local configurations of the current project, posted by transformDBList; an empty list means
     * no rows or a failed query.
     */
    private val nativeLiveData: MutableLiveData<List<MapperConfig>> =
        MutableLiveData<List<MapperConfig>>()

    val native: LiveData<List<MapperConfig>>
        get() = nativeLiveData

    /**
     * Carries the flag from windowAlertPermission or -1, and 3 or 4 from openAppPermission.
     */
    private val permissionLiveData = MutableLiveData<Int>()
    val permission: LiveData<Int> get() = permissionLiveData

    /**
     * Set only when the recommendation response counts as successful; failures and exceptions
     * leave the previous value in place.
     */
    private val recommendLiveData: MutableLiveData<List<RecommendSetting>> = MutableLiveData<List<RecommendSetting>>()
    val recommend: LiveData<List<RecommendSetting>> get() = recommendLiveData

    /**
     * Posts null when the download response is unsuccessful; an exception posts nothing and only
     * hides the loading view.
     */
    private val recommendConfigDetailLiveData: MutableLiveData<RecommendSetting?> =
        MutableLiveData<RecommendSetting?>()
    val recommendConfigDetail: LiveData<RecommendSetting?> get() = recommendConfigDetailLiveData

    /**
     * Codes posted here: 1 and 2 for update success or failure, 3 and 4 for delete, 5 and 6 for
     * upload success or failure, 7 after a non-refresh insert, 10 and 11 for refreshMapper,
     * 12, -2 or -1 for the macro count check, and -1 when initMapperConfig's query fails.
     */
    private val resultLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val result: LiveData<Int> get() = resultLiveData

    /**
     * Receives the saved config when updateConfig succeeds with method 1.
     */
    private val updateConfigLiveData = MutableLiveData<MapperConfig>()
    val updateConfig: LiveData<MapperConfig> get() = updateConfigLiveData

    /**
     * Used when no mode-2 configuration exists; the default is created with mode 2 and the screen
     * size, so a later initMapperConfig query finds it and loads the list instead.
     */
    private fun initDefault() {
        //  进入界面 查询不到任何配置（默认自动加入一个配置）
        val config = MapperConfig().apply {
            name = "Default Configuration"
            mode = 2
            width = ScreenUtil.getScreenWidth()
            height = ScreenUtil.getScreenHeight()
        }
        // refresh = true makes the insert reload the local list rather than post code 7.
        addMapperConfig(config, refresh = true, download = false)
    }

    /**
     * Returns without any signal when the config is null or there is no current equipment;
     * otherwise the config is stamped with the equipment's project, specification and name before
     * storage.
     */
    fun addMapperConfig(
        mapperConfig: MapperConfig?,
        refresh: Boolean,
        download: Boolean = false
    ) {
        //添加手机端配置(本地/下载）
        mapperConfig ?: return
        val equipment = GMacroApplication.instance.currentEquipment ?: return
        mapperConfig.project = equipment.project
        mapperConfig.specification = equipment.specification
        mapperConfig.productName = equipment.name

        val mapperInfo = DBConfigHelper.transformDB(mapperConfig)
        mapperInfo.createTime = System.currentTimeMillis()
        // Whatever id the incoming config carried is discarded before the insert.
        mapperInfo.id = 0
        MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().addMapperConfig(mapperInfo)
            .compose(RxScheduler.main_completable())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(disposable: Disposable) {
                    mView.closeLoading()
                }

                // The refresh path only reloads the list; the non-refresh path logs a download
                // event for non-blank names when download is set, refreshes the stored config
                // count, then posts 7.
                override fun onComplete() {
                    if (refresh) {
                        getNativeMapList()
                    } else {
                        if (download) {
                            val name = mapperConfig.name
                            if (name.isNotBlank()) {
                                AnalyticsManager.getInstance().logMacroDown(1, 0, name)
                            }
                        }
                        mapperConfigCount()
                        resultLiveData.value = 7
                    }
                }

                // Insert failures are swallowed, so observers receive no code.
                override fun onError(throwable: Throwable) {
                    println()
                }
            })
    }

    /**
     * Fetches a recommended configuration by id inside viewModelScope; bean.data is cast to
     * RecommendSetting after HttpExUtil accepts the response.
     */
    fun configDownload(configId: Int) {
        //已下载的推荐配置详情
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().mapperDownload(configId)
                if (HttpExUtil.successful(mView.requireContext(), bean)) {
                    val settingBean = bean.data!! as RecommendSetting
                    recommendConfigDetailLiveData.postValue(settingBean)
                } else {
                    recommendConfigDetailLiveData.postValue(null)
                }
            } catch (_: Exception) {
                mView.hideLoading()
            }
        }
    }

    /**
     * Success posts 3 and refreshes the stored config count, failure posts 4; the local list is
     * not reloaded here.
     */
    fun deleteConfig(mapperConfig: MapperConfig?) {
        //刪除配置
        mapperConfig ?: return
        val mapperInfo = DBConfigHelper.transformDB(mapperConfig)
        val single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().deleteMapper(mapperInfo)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        (bindLifecycle(mView, single) as SingleSubscribeProxy<Int>)
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(disposable: Disposable) {
                    println()
                }

                override fun onSuccess(t: Int) {
                    resultLiveData.value = 3
                    mapperConfigCount()
                }

                override fun onError(throwable: Throwable) {
                    println()
                    resultLiveData.value = 4
                }
            })
    }

    /**
     * Loads every configuration stored for the current project and hands it to transformDBList;
     * without an equipment the loading view closes and nothing is posted.
     */
    fun getNativeMapList() {
        //本地机型配置文件
        mView.openLoading(mView.getString(R.string.device_footer_loading))
        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment == null) {
            mView.closeLoading()
            return
        }
        MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().getAllConfig(equipment.project)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<List<MapperInfo>>
            {
                // A failed query still posts an empty list, so observers always get a list.
                override fun onError(throwable:Throwable)
                {
                    mView.closeLoading()
                    println()
                    transformDBList(emptyList())
                }

                override fun onSubscribe(disposable:Disposable)
                {
                    mView.closeLoading()
                }

                override fun onSuccess(t:List<MapperInfo>)
                {
                    transformDBList(t)
                }

            })
    }

    /**
     * Guard order matters: view attached, then network (with a toast), then the isLoading check;
     * the flag is raised only after all three pass.
     */
    fun getRecommendList() {
        if (!isViewAttached) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        if (isLoading) return
        mView.showLoading()
        isLoading = true
        val equipment = GMacroApplication.instance.currentEquipment
        // The flag is cleared here, otherwise every later call would return at the isLoading
        // check.
        if (equipment == null) {
            isLoading = false
            mView.hideLoading()
            return
        }
        viewModelScope.launch {
            try {
                // The request uses the first argument 0 together with the equipment's project.
                val bean = ApiManager.getApiServiceKt().recommendSetting(0,equipment.project)
                // isLoading and the loading view are cleared before the response is checked, so an
                // unsuccessful response also ends the busy state.
                isLoading = false
                mView.hideLoading()
                if (HttpExUtil.successful(mView.requireContext(), bean)) {
                    recommendLiveData.value = bean.data
                }
            } catch (_: Exception) {
                isLoading = false
                mView.hideLoading()
            }
        }
    }

    /**
     * Decides the first screen state: no mode-2 configuration inserts the default (which then
     * reloads the list), otherwise the stored list is loaded directly.
     */
    fun initMapperConfig() {
        if (!isViewAttached) return
        if (isLoading) return
        // isLoading is raised before the equipment check, so the null branch must clear it again.
        isLoading = true
        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment == null){
            isLoading = false
            return
        }
        mView.openLoading()
        val single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao()
            .getModeConfig(2, equipment.project)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading = false }
        (bindLifecycle(mView, single) as SingleSubscribeProxy<List<MapperInfo>>)
            .subscribe(object : SingleObserver<List<MapperInfo>> {
                override fun onSubscribe(disposable: Disposable) {
                    mView.closeLoading()
                }

                override fun onSuccess(list: List<MapperInfo>) {
                    mView.closeLoading()
                   if (list.isEmpty()) {
                        //默认配置
                        initDefault()
                    } else {
                        //本地文件配置
                        getNativeMapList()
                    }
                }

                override fun onError(throwable: Throwable) {
                    mView.closeLoading()
                    // -1 is also the failure code of macroConfigCount, so observers cannot tell
                    // the two apart by value.
                    resultLiveData.value = -1
                }
            })
    }

    /**
     * Stores the macro count for the project and reports whether another macro fits: 49 posts 12,
     * while 50 or more posts -2; a failed query posts -1.
     */
    fun macroConfigCount() {
        if (!isViewAttached) return
        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment == null) {
            return
        }
        mView.showLoading()
        val single = MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
            .getMacroCount(equipment.project).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        (bindLifecycle(mView, single) as SingleSubscribeProxy<Int>)
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(disposable: Disposable) {
                    mView.closeLoading()
                }

                override fun onSuccess(t: Int) {
                    AppUtil.setMacroMaxLength(t)
                    if (t >= 50) {
                        resultLiveData.value = -2

                    } else {
                        resultLiveData.value = 12
                    }

                }

                override fun onError(throwable: Throwable) {
                    resultLiveData.value = -1
                }

            })
    }

    /**
     * Only stores the configuration count in AppUtil; nothing is posted, and query errors are
     * ignored. addMapperConfig and deleteConfig call it after their writes.
     */
    fun mapperConfigCount() {
        if (!isViewAttached) return
        mView.openLoading()

        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment == null) {
            mView.closeLoading()
            return
        }

        val single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao()
            .getMapperCount(equipment.project).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        (bindLifecycle(mView, single) as SingleSubscribeProxy<Int>)
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(disposable: Disposable) {
                    mView.closeLoading()
                }

                override fun onSuccess(t: Int) {
                    AppUtil.setMapperMaxLength(t)

                }

                override fun onError(throwable: Throwable) {
                    println()
                }

            })
    }

    /**
     * Uploads the config to the server; mode is set to 0 on the caller's own object before it is
     * converted, so the change stays after the call.
     */
    fun mapperDefault(mapperConfig: MapperConfig?) {
        if (!isViewAttached) return
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network)
            return
        }
        mapperConfig ?: return
        mView.openLoading(mView.getString(R.string.setting_up_config))
        mapperConfig.mode = 0
        val mapperInfo = DBConfigHelper.transformDB(mapperConfig)
        // The body carries the name, the database entity serialised to JSON as content, and the
        // three product fields.
        val hashMap = HashMap<String, Any?>().apply {
            put("name", mapperConfig.name)
            put("content", Gson().toJson(mapperInfo))
            put("produceProject", mapperConfig.project)
            put("produceSpec", mapperConfig.specification)
            put("produceName", mapperConfig.productName)
        }
        val body = Gson().toJson(hashMap).toRequestBody(
            "application/json;charset=utf-8".toMediaTypeOrNull()
        )
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().mapperConfiguration(body)
                mView.closeLoading()
                // Posts 6 for a rejected response and 5 for an accepted one; an exception posts no
                // code and shows the config_error toast instead.
                if (!HttpExUtil.successful(mView.requireContext(), bean)) {
                    resultLiveData.value = 6
                } else {
                    resultLiveData.value = 5
                }
            } catch (_: Exception) {
                mView.closeLoading()
                ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_error))
            }
        }
    }

    /**
     * Builds a PermissionX request with black and white dialog tints; its outcome arrives as 3 or
     * 4 on the permission LiveData.
     */
    private fun requestAppPermissions(permissions: List<String>) {
        val permissionX = PermissionX.init(mView).permissions(permissions)
        permissionX.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
        permissionX.onExplainRequestReason { scope, deniedList -> forwardAppPermissionDenied(this, scope, deniedList) }
        permissionX.request { granted, grantedList, deniedList ->
            forwardAppPermissionResult(this, granted, grantedList, deniedList)
        }
    }

    /**
     * QUERY_ALL_PACKAGES is added only on Android R (API 30) and above; on older versions the
     * request is made with an empty list.
     */
    fun openAppPermission() {
        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.add(Manifest.permission.QUERY_ALL_PACKAGES)
        }
        requestAppPermissions(permissions)
    }

    /**
     * Same PermissionX setup as requestAppPermissions, but the result echoes the caller's flag
     * instead of fixed codes.
     */
    private fun requestPermissions(permissions: List<String>, flag: Int) {
        val permissionX = PermissionX.init(mView).permissions(permissions)
        permissionX.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
        permissionX.onExplainRequestReason { scope, deniedList -> forwardPermissionDenied(this, scope, deniedList) }
        permissionX.request { granted, grantedList, deniedList ->
            forwardPermissionResult(this@MapperViewModel, flag, granted, grantedList, deniedList)
        }

    }

    /**
     * Requests SYSTEM_ALERT_WINDOW; the flag lets the fragment tell which action asked for the
     * overlay permission.
     */
    fun windowAlertPermission(flag: Int) {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
        requestPermissions(permissions, flag)
    }

    /**
     * Saves an edited config with a fresh createTime; method selects the follow-up: 1 posts the
     * config to updateConfig, 2 chains into refreshMapper (codes 10 or 11), anything else logs a
     * bind event and posts 1.
     */
    fun updateConfig(mapperConfig: MapperConfig?, method: Int) {
        //完成映射配置
        mapperConfig ?: return
        mapperConfig.createTime = System.currentTimeMillis()
        val mapperInfo = DBConfigHelper.transformDB(mapperConfig)
        val single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().updateMapper(mapperInfo)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        (bindLifecycle(mView, single) as SingleSubscribeProxy<Int>)
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onSuccess(t: Int) {
                    if (1 == method) {
                        updateConfigLiveData.value = mapperConfig
                    } else if (2 == method) {
                        refreshMapper(mapperConfig)
                    } else {
                        // The bind event is logged only when gameName is non-blank and carries the
                        // config name with it.
                        mapperConfig.gameName.let {
                            if (it.isNotBlank()) {
                                val name = mapperConfig.name
                                AnalyticsManager.getInstance().logBindApp(it, name)
                            }
                        }
                        resultLiveData.value = 1
                    }

                }

                override fun onError(throwable: Throwable) {
                    println()
                    // Any update failure posts 2, whichever method was requested.
                    resultLiveData.value = 2
                }
            })
    }

    /**
     * Returns silently without a config or a current equipment; the mode update is keyed by the
     * config id and the equipment's project.
     */
    fun refreshMapper(mapperConfig: MapperConfig?) {
        mapperConfig ?: return
        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment == null) return
        val single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao()
            .updateMapperMode(mapperConfig.id, equipment.project)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        (bindLifecycle(mView, single) as SingleSubscribeProxy<Int>)
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(disposable: Disposable) {
                    println()

                }

                // Posts 10 and, when the keyboard service exists, hands it the config; a failed
                // update posts 11 and leaves the service unchanged.
                override fun onSuccess(t: Int) {
                    resultLiveData.value = 10
                    val keyService = GMacroApplication.instance.keyBoardService
                    if (keyService != null) {
                        keyService.setMapperConfig(mapperConfig)
                    }

                }

                override fun onError(throwable: Throwable) {
                    resultLiveData.value = 11
                }
            })
    }

    /**
     * Converts each database row in order into a MapperConfig and posts the list; an empty input
     * posts an empty list, so the fragment can clear its view.
     */
    private fun transformDBList(list: List<MapperInfo>) {
        val mapperList = ArrayList<MapperConfig>()
        mView.closeLoading()
        if (list.isEmpty()) {
            nativeLiveData.postValue(mapperList)
            return
        }
        list.forEach {
            val config = DBConfigHelper.transformDB(it)
            mapperList.add(config)
        }
        nativeLiveData.postValue(mapperList)
    }


    /**
     * The controller's callback arrives later through forwardHandleModeResult, which compares
     * method with the mapping-screen value read here before the command is sent.
     */
    fun switchHandleMode(method:Int)
    {
        val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
        KrCmdController.getInstance().setKeyBoardMode(method)
        {
            code:Int, rsp:BaseRsp? ->
            forwardHandleModeResult(method, this, switchScreen, code, rsp)
        }
    }
}
