/*
 * Drives the landscape game main screen: it loads home data from the server, asks for Bluetooth
 * and overlay permissions, reads controller firmware over the controller command channel, looks up
 * the matching device on the server and stores it in the local database. Home data is built by a
 * chain of coroutines, getGameList then getAppGameList then getHost then getCommunityNews, each
 * filling one list of the shared mainData before starting the next. The firmware path runs
 * getHandleFirmware, handleFirmwareResult and equipmentDetail, and pushEquipment then stores the
 * chosen device through verifyEquipment, deleteEquipment, addEquipment or updateEquipment. Every
 * result reaches the activity as a one-shot Event on a LiveData.
 */
package com.quavetro.platform.landscape.viewmodel

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.database.MacroDatabase
import com.quavetro.platform.db.entity.Equipment
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.http.RxScheduler
import com.quavetro.platform.landscape.game.GameMainActivity
import com.quavetro.platform.landscape.game.SwitchAction
import com.quavetro.platform.landscape.inter.Event
import com.quavetro.platform.landscape.model.MainData
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.AppInfo
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.HandleInfo
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.BaseRsp
import com.talneno.platform.kr.response.QueryHandleInfoRsp
import com.talneno.platform.kr.response.QueryRecordKeyRsp
import com.talneno.platform.manager.USBManager
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GameMainViewModel : BaseViewModel<GameMainActivity>() {

    /**
     * Gets a value only at the end of the home-data chain, in getCommunityNews, whether or not the
     * earlier requests succeeded.
     */
    private val mainLiveData = MutableLiveData<Event<MainData>>()

    /**
     * Shared by every step of the home-data chain, and the same instance is reused on each reload,
     * so a step that fails keeps whatever list an earlier load left in it.
     */
    private var mainData = MainData()

    /**
     * Gets an empty list when the keyword response is unsuccessful; a thrown request sets nothing.
     */
    private val _keywordEvent = MutableLiveData<Event<List<String?>>>()
    val keywordEvent: LiveData<Event<List<String?>>> = _keywordEvent

    /**
     * Carries the request code when every permission is granted, otherwise PERMISSION_NO or
     * PERMISSION_RECORDER_NO.
     */
    private val permissionLiveData = MutableLiveData<Event<Int>>()

    /**
     * Null means the device lookup failed, was unsuccessful, or returned an array or no data.
     */
    private val equipmentLiveData = MutableLiveData<Event<EquipmentDetail?>>()

    /**
     * Outcome of the database store flow started by pushEquipment: true after an add or update,
     * false when any database step errors.
     */
    private val successfulLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * With flag 1, holds the caller's num after the keyboard mode is set, or -1 when setting it
     * fails.
     */
    private val handleModeLiveData = MutableLiveData<Event<Int>>()

    /**
     * True when firmware info is unusable on a non-USB path, or when the device lookup cannot
     * start for lack of network.
     */
    private val handLiveData = MutableLiveData<Event<Boolean>>()

    private val appInfoLiveData = MutableLiveData<Event<AppInfo?>>()

    private val supportLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * The pending three-second USB timeout, if any; only one is kept at a time.
     */
    private var disposable: Disposable? = null

    /**
     * The reference is cleared only when the timer was still live, so a timer that has already
     * fired stays referenced until the next call.
     */
    private fun disposeClient() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    val isNewDevice: LiveData<Event<Boolean>>
        get() = supportLiveData

    /**
     * Hardware info is saved on the application only when the response is successful, but the
     * support event is sent either way. The device counts as unsupported only when data exists and
     * reports isNullOrEmpty; for example, null data gives Event(true). An exception is logged and
     * sends no event.
     */
    fun loadFirmwareInfo(project: String, firmware: String) {
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt()
                    .getHardwareInfo(project, firmware)
                val success = HttpExUtil.successful(mView, bean)
                if (success) {
                    GMacroApplication.getInstance().setHardwareInfo(bean?.data)
                }
                val info = bean?.data
                // A null info leaves notSupport false, so the event below reports the device as
                // supported.
                val notSupport = info != null && info.isNullOrEmpty
                supportLiveData.value = Event(!notSupport)
            } catch (e: Exception) {
                LogUtils.getInstance().e(mView.TAG, "getConfig 接口请求错误 = " + e.message)
            }
        }
    }

    /**
     * On Android 12 (API S) and above the runtime Bluetooth scan, advertise and connect
     * permissions are needed; older releases need location plus the legacy Bluetooth permissions.
     */
    fun bluetoothPermission(flag: Int) {
        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(Manifest.permission.BLUETOOTH)
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN)
        }
        requestPermissions(permissions, flag)
    }

    fun windowAlertPermission(flag: Int) {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
        requestPermissions(permissions, flag)
    }

    val permission: LiveData<Event<Int>>
        get() = permissionLiveData

    /**
     * Maps the outcome to one event. If everything is granted, the request code itself is sent. A
     * denial of code 0 or 1 sends -1 (PERMISSION_NO), and a denial of any other code, for example
     * 2, sends -2 (PERMISSION_RECORDER_NO). Because the denial values are negative, they never
     * collide with the request codes.
     */
    private fun requestPermissions(permissions: List<String>, permissionCode: Int) {
        val builder = PermissionX.init(mView)
            .permissions(permissions)
        // Dialog tint colors (light, dark)
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
        // When permissions are denied, PermissionX calls this block to show the reason dialog with
        // the localized special text, confirm text and cancel text.
        builder.onExplainRequestReason { scope, deniedList ->
            val special = mView.getString(R.string.permission_special)
            val confirm = mView.getString(R.string.permission_confirm)
            scope.showRequestReasonDialog(deniedList, special, confirm, mView.getString(R.string.permission_cancel))
        }
        builder.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                permissionLiveData.value = Event(permissionCode)
            } else {
                when (permissionCode) {
                    PERMISSION_BLUETOOTH_CODE, PERMISSION_POPUP_CODE -> permissionLiveData.value = Event(PERMISSION_NO)
                    else -> permissionLiveData.value = Event(PERMISSION_RECORDER_NO)
                }
            }
        }
    }

    /**
     * Needs an attached view because it shows and hides loading. The loading indicator is hidden
     * as soon as the response arrives, before the result is checked.
     */
    fun getKeyword() {
        if (!isViewAttached) {
            return
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        mView.showLoading()
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().getBluetoothDeviceKeyword()
                mView.hideLoading()
                val successful = HttpExUtil.successful(mView, bean)
                if (!successful) {
                    _keywordEvent.value = Event(emptyList<String?>())
                    return@launch
                }
                LogUtils.getInstance().i(mView.TAG, "蓝牙关键字  = " + Gson().toJson(bean!!.data))
                // On success the data is taken as non-null and published as the keyword list.
                _keywordEvent.value = Event(bean.data!!)
            } catch (e: Exception) {
                LogUtils.getInstance()
                    .i(mView.TAG, "获取蓝牙关键字 接口请求错误 = " + e.message)
                mView.hideLoading()
            }
        }
    }

    /**
     * Second step of the home chain: fetches the app game list with argument 20, then moves on to
     * getHost whether or not this request worked. With no network, the chain stops here: loading
     * is hidden, and no mainData event is sent.
     */
    private fun getAppGameList() {
        if (!AppUtil.verifyNetwork()) {
            mView.hideLoading()
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().getGameList(20)
                val success = HttpExUtil.successful(mView, bean)
                if (success) {
                    mainData.appGameList = bean?.data
                }
            } catch (e: Exception) {
                // A failed request still continues with the next list
            }
            getHost()
        }

    }

    /**
     * Last step of the home chain: hides the loading shown by getGameList and always publishes
     * mainData, with whatever lists the earlier steps managed to fill.
     */
    private fun getCommunityNews() {
        if (!AppUtil.verifyNetwork()) {
            mView.hideLoading()
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().getCommunityNews(true)
                mView.hideLoading()
                val success = HttpExUtil.successful(mView, bean)
                if (success) {
                    mainData.communityList = bean!!.data
                }
                mainLiveData.value = Event(mainData)
            } catch (e: Exception) {
                mView.hideLoading()
                mainLiveData.value = (Event(mainData))
            }
        }
    }

    /**
     * Entry point of the home-data chain. The loading shown here is hidden only by
     * getCommunityNews, or by whichever later step finds the network missing.
     */
    fun getGameList() {
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        mView.showLoading()
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt()
                    .getGameList(0, 20, 0, "")
                val success = HttpExUtil.successful(mView, bean)
                if (success) {
                    mainData.gameInfoList = bean?.data
                }
            } catch (e: Exception) {
                LogUtils.getInstance()
                    .e(mView.TAG, "getGameList 接口请求错误 = " + e.message)
            }
            // Called after the try/catch, so a failed game-list request still lets the chain go
            // on.
            getAppGameList()
        }
    }

    /**
     * Third step of the home chain; like the others, it stops the chain and hides loading when the
     * network is gone.
     */
    private fun getHost() {
        if (!AppUtil.verifyNetwork()) {
            mView.hideLoading()
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt().getHost()
                val success = HttpExUtil.successful(mView, bean)
                if (success) {
                    mainData.hostList = bean!!.data
                }
            } catch (e: Exception) {
                // A failed request still continues with the community news
            }
            getCommunityNews()
        }
    }

    /**
     * A state of 0 is treated as success; only then is the record key stored through AppUtil.
     */
    fun getRecordKey() {
        LogUtils.getInstance().i(mView.TAG, "查询录屏按键")
        KrCmdController.getInstance()
            .queryRecordKey { state: Int, data: QueryRecordKeyRsp? ->
                if (state == 0) {
                    AppUtil.setRecordKey(data)
                }
            }
    }

    /**
     * The mode comes from ModeUtil for the macro screen and is stored only after the controller
     * accepts it with code 0. With flag 1, the caller's num is sent, and on the latest version
     * test mode is reset to 0 and the record key is queried. Other flags only hide the keyboard
     * service's mapping, when that service exists. A failure is reported, as -1, only for flag 1.
     */
    fun initHandleMode(flag: Int, mac: String?, num: Int) {
        if (!isViewAttached) {
            return
        }
        val mode = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
        KrCmdController.getInstance()
            .setKeyBoardMode(mac, mode) { code: Int, rsp: BaseRsp? ->
                if (code == 0) {
                    AppUtil.setHandleMode(mode)
                    if (flag == 1) {
                        handleModeLiveData.value = Event(num)
                        if (AppUtil.latestVersion()) {
                            AppUtil.setTestMode(0)
                            getRecordKey()
                        }
                    } else {
                        val keyBoardService = GMacroApplication.getInstance().keyBoardService
                        if (keyBoardService != null) {
                            keyBoardService.hideMapping()
                        }
                    }
                } else {
                    if (flag == 1) {
                        handleModeLiveData.value = Event(-1)
                    }
                }
            }
    }

    val handleMode: LiveData<Event<Int>>
        get() = handleModeLiveData

    // Gives up on the USB handshake when no firmware info arrives within three seconds
    private fun timeoutDispose() {
        // Cancelling first means that repeated calls restart the countdown instead of stacking
        // several timers.
        disposeClient()
        disposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mView.hideLoading()
                // Fires only when handleFirmwareResult has not cancelled the timer within three
                // seconds; closing USB ends the handshake.
                handleInfoError()
            }
    }

    /**
     * Flag 2 is the USB path: only it arms the timeout, marks USB as connected, and closes USB on
     * failure. Any other flag reports failure through handLiveData instead.
     */
    fun getHandleFirmware(flag: Int, mac: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        if (flag == 2) {
            timeoutDispose()
        }
        KrCmdController.getInstance()
            .queryHandleInfoReq(mac) { state: Int, data: QueryHandleInfoRsp? -> handleFirmwareResult(mac, flag, state, data) }
    }

    /**
     * The state code is only logged; the outcome depends on whether data and its project are
     * present.
     */
    private fun handleFirmwareResult(mac: String, flag: Int, state: Int, data: QueryHandleInfoRsp?) {
                LogUtils.getInstance().i(
                    mView.TAG, "mac = " + mac +
                            "   获取固件信息 code = " + state + "   数据= " + Gson().toJson(data)
                )
                // Cancels the USB timeout first, so a late timer cannot close a connection that
                // has already answered.
                disposeClient()
                if (data != null) {
                    val handleInfo = HandleInfo()
                    handleInfo.project = data.projectCoding
                    handleInfo.agreementVersion = data.agreementVersion
                    handleInfo.firmwareVersion = data.firmwareVersion
                    handleInfo.hardwareVersion = data.hardwareVersion
                    // A response without a project coding counts as a failure, just like a null
                    // response.
                    if (handleInfo.project == null) {
                        mView.hideLoading()
                        if (flag == 2) {
                            handleInfoError()
                        } else {
                            handLiveData.value = Event(true)
                        }
                        return
                    }
                    if (flag == 2) {
                        GMacroApplication.getInstance().setConnectUsb(true)
                    }
                    // The protocol version is stored before the server lookup, so it is set even
                    // if equipmentDetail then fails.
                    AppUtil.setProtocolVersion(handleInfo.agreementVersion)
                    LogUtils.getInstance().i(
                        mView.TAG,
                        "获取固件信息 handleInfo.project = " + handleInfo.project
                    )
                    equipmentDetail(handleInfo)
                } else {
                    mView.hideLoading()
                    if (flag == 2) {
                        handleInfoError()
                    } else {
                        handLiveData.value = Event(true)
                    }
                }
    }

    val hand: LiveData<Event<Boolean>>
        get() = handLiveData

    /**
     * Closes the USB connection after a failed or timed-out firmware query.
     */
    private fun handleInfoError() {
        LogUtils.getInstance().i(mView.TAG, "usb连接 获取固件信息失败")
        USBManager.getInstance().close()
    }

    /**
     * Turns firmware info into a device description from the server. An unsuccessful response,
     * null data, a JSON array or an exception each send null. Only a JSON object is parsed, and it
     * gets the handleInfo attached; any other kind of element sends nothing.
     */
    private fun equipmentDetail(handleInfo: HandleInfo) {
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network)
            mView.hideLoading()
            handLiveData.value = Event(true)
            return
        }
        viewModelScope.launch {
            try {
                val bean = ApiManager.getApiServiceKt()
                    .getEquipmentDetail(handleInfo.project)
                mView.hideLoading()
                val success = HttpExUtil.successful(mView, bean)
                if (!success) {
                    equipmentLiveData.value = Event(null)
                    return@launch
                }
                val jsonElement = bean?.data
                if (jsonElement == null) {
                    equipmentLiveData.value = (Event(null))
                    return@launch
                }
                if (jsonElement.isJsonArray) {
                    equipmentLiveData.value = (Event(null))
                    return@launch
                }
                if (jsonElement.isJsonObject) {
                    val equipment = Gson().fromJson(jsonElement, EquipmentDetail::class.java)
                    equipment.handleInfo = handleInfo
                    equipmentLiveData.value = Event(equipment)
                }
            } catch (e: Exception) {
                mView.hideLoading()
                equipmentLiveData.value = Event(null)
            }
        }
    }

    val equipment: LiveData<Event<EquipmentDetail?>>
        get() = equipmentLiveData

    /**
     * A successful query means the device is already stored; the error path is treated as not
     * stored. A stored device whose new btName and logo are both empty is left unchanged and
     * reported as a success. Otherwise its descriptive fields are overwritten and updated. A new
     * device is converted by DBConfigHelper and goes through the three-device limit in
     * verifyEquipment.
     */
    fun pushEquipment(detail: EquipmentDetail) {
        MacroDatabase.getInstance(mView).equipmentDao()
            .queryEquipment(detail.project)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxScheduler.bindLifecycleDestroy(mView.lifecycle))
            .subscribe(object : SingleObserver<Equipment> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(dbEquipment: Equipment) {
                    LogUtils.getInstance().i(
                        mView.TAG,
                        detail.project + " 设备已经存在数据库中"
                    )
                    if (TextUtils.isEmpty(detail.btName) &&
                        TextUtils.isEmpty(detail.logo)
                    ) {
                        successfulLiveData.value = Event(true)
                        return
                    }
                    // Project and createTime are not copied here; updateEquipment stamps a new
                    // createTime.
                    dbEquipment.name = detail.name
                    dbEquipment.logo = detail.logo
                    dbEquipment.specification = detail.specification
                    dbEquipment.mac = detail.mac
                    dbEquipment.btName = detail.btName
                    dbEquipment.matchBtName = detail.matchBtName
                    dbEquipment.matchProject = detail.matchProject
                    dbEquipment.isMultiHandle = detail.isMultiHandle
                    updateEquipment(dbEquipment)
                }

                override fun onError(e: Throwable) {
                    LogUtils.getInstance().i(
                        mView.TAG, detail.project +
                                " 设备没有在数据库中 Throwable = " + e.message
                    )
                    val db = DBConfigHelper.transformDB(detail)
                    verifyEquipment(db!!)
                }
            })
    }

    val getMainData: LiveData<Event<MainData>>
        get() = mainLiveData

    // Keeps at most three stored devices: the last one is replaced once the limit is reached
    fun verifyEquipment(equipment: Equipment) {
        MacroDatabase.getInstance(mView).equipmentDao()
            .getAllEquipment()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxScheduler.bindLifecycleDestroy(mView.lifecycle))
            .subscribe(object : SingleObserver<List<Equipment>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    successfulLiveData.value = Event(false)
                }

                override fun onSuccess(equipments: List<Equipment>) {
                    // The row removed is the last one in the order getAllEquipment returns. For
                    // example, with three stored devices, equipments[2] is deleted and the new one
                    // added, which leaves three.
                    if (equipments.size >= 3) {
                        deleteEquipment(equipments[equipments.size - 1], equipment)
                    } else {
                        addEquipment(equipment)
                    }
                }
            })
    }

    fun addEquipment(equipment: Equipment) {
        LogUtils.getInstance().i(mView.TAG, "数据库添加设备 " + Gson().toJson(equipment))
        // Stamps the current time, so the new row records when it was stored.
        equipment.createTime = System.currentTimeMillis()
        MacroDatabase.getInstance(mView).equipmentDao()
            .addEquipment(equipment)
            .compose(RxScheduler.main_completable())
            .`as`(RxScheduler.bindLifecycleDestroy<Any>(mView.lifecycle))
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    LogUtils.getInstance().i(mView.TAG, "数据库添加设备成功}")
                    successfulLiveData.value = Event(true)
                }

                override fun onError(e: Throwable) {
                    successfulLiveData.value = Event(false)
                }
            })
    }

    fun updateEquipment(equipment: Equipment) {
        LogUtils.getInstance().i(mView.TAG, "数据库更新设备 " + Gson().toJson(equipment))
        // Re-stamping createTime gives an updated device the same timestamp as a freshly added
        // one.
        equipment.createTime = System.currentTimeMillis()
        MacroDatabase.getInstance(mView).equipmentDao()
            .updateEquipment(equipment)
            .compose(RxScheduler.main_completable())
            .`as`(RxScheduler.bindLifecycleDestroy<Any>(mView.lifecycle))
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    LogUtils.getInstance().i(mView.TAG, "数据库更新设备成功")
                    successfulLiveData.value = Event(true)
                }

                override fun onError(e: Throwable) {
                    successfulLiveData.value = Event(false)
                }
            })
    }

    val successful: LiveData<Event<Boolean>>
        get() = successfulLiveData

    /**
     * The new device is added only after the delete succeeds. The returned count is ignored, and a
     * delete error sends false without adding anything.
     */
    fun deleteEquipment(equipment: Equipment, addEquipment: Equipment) {
        LogUtils.getInstance().i(mView.TAG, "删除数据库设备 " + Gson().toJson(equipment))
        MacroDatabase.getInstance(mView).equipmentDao()
            .deleteEquipment(equipment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxScheduler.bindLifecycleDestroy(mView.lifecycle))
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    successfulLiveData.value = Event(false)
                }

                override fun onSuccess(equipments: Int) {
                    addEquipment(addEquipment)
                }
            })
    }

    /**
     * Posts the JSON body {"terminal":0}; the app info event is sent only on a successful
     * response, and failures are only logged.
     */
    fun appVersion() {
        if (!isViewAttached) {
            return
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        val params: MutableMap<String, Any?> = HashMap()
        params["terminal"] = 0
        val gson = Gson().toJson(params)
        val requestBody = gson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch {
            try {
                val result = ApiManager.getApiServiceKt().getAppVersion(requestBody)
                val success = HttpExUtil.successful(mView, result)
                if (success) {
                    appInfoLiveData.value = Event(result?.data)
                }
            } catch (e: Exception) {
                LogUtils.getInstance()
                    .e(mView.TAG, "getGameList 接口请求错误 = " + e.message)
            }
        }
    }

    val appInfo: LiveData<Event<AppInfo?>>
        get() = appInfoLiveData

    companion object {
        /**
         * Request codes passed to requestPermissions; 0 and 1 are the ones whose denial maps to
         * PERMISSION_NO.
         */
        private const val PERMISSION_BLUETOOTH_CODE = 0
        private const val PERMISSION_POPUP_CODE = 1
        private const val PERMISSION_NO = -1
        private const val PERMISSION_RECORDER_NO = -2

        @JvmStatic
        fun invokeFunction(action: SwitchAction, value: Any?) {
            action.invoke(value)
        }

        @JvmStatic
        fun onTimeoutElapsed(model: GameMainViewModel, time: Long?) {
            model.mView.hideLoading()
            model.handleInfoError()
        }

        @JvmStatic
        fun onHandleFirmwareResult(model: GameMainViewModel, mac: String, flag: Int, state: Int, data: QueryHandleInfoRsp?) {
            model.handleFirmwareResult(mac, flag, state, data)
        }

        @JvmStatic
        fun onPermissionExplained(model: GameMainViewModel, scope: ExplainScope, deniedList: List<String>) {
            val special = model.mView.getString(R.string.permission_special)
            val confirm = model.mView.getString(R.string.permission_confirm)
            scope.showRequestReasonDialog(deniedList, special, confirm, model.mView.getString(R.string.permission_cancel))
        }

        @JvmStatic
        fun onPermissionResult(model: GameMainViewModel, permissionCode: Int, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            if (allGranted) {
                model.permissionLiveData.value = Event(permissionCode)
            } else {
                when (permissionCode) {
                    PERMISSION_BLUETOOTH_CODE, PERMISSION_POPUP_CODE -> model.permissionLiveData.value = Event(PERMISSION_NO)
                    else -> model.permissionLiveData.value = Event(PERMISSION_RECORDER_NO)
                }
            }
        }

        @JvmStatic
        fun onRecordKeyResult(state: Int, data: QueryRecordKeyRsp?) {
            if (state == 0) {
                AppUtil.setRecordKey(data)
            }
        }
    }
}
