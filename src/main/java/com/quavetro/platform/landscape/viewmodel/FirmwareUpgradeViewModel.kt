/*
 * Drives a firmware upgrade screen. It reads a handheld device's project, hardware and firmware
 * versions through the controller, asks the server for the latest and the recommended firmware,
 * and publishes the filled EquipmentDetail through firmware. A chosen firmware is then downloaded
 * to a timestamped .bin file and read into memory. Its CRC and size are announced to the device,
 * and the bytes are split into chunks of the size the device reports and written chunk by chunk
 * over the OTA Bluetooth link. Each progress notice from that link picks the next chunk, so the
 * device sets the pace rather than a loop, and initOtaBLE has to run before a download completes
 * for any chunk to be sent.
 */
package com.quavetro.platform.landscape.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.http.ApiManager
import com.quavetro.platform.http.DownloadObserver
import com.quavetro.platform.http.DownloadUtil
import com.quavetro.platform.inter.UpgradeCallBack
import com.quavetro.platform.landscape.macro.FirmwareUpgradeActivity
import com.quavetro.platform.ui.base.BaseViewModel
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.HandleInfo
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.HttpExUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.response.QueryHandleInfoRsp
import com.talneno.platform.kr.response.SendBytesNumberRsp
import com.talneno.platform.listener.OtaMessageCallback
import com.talneno.platform.util.Utils
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min

class FirmwareUpgradeViewModel : BaseViewModel<FirmwareUpgradeActivity>() {
    private val TAG: String = "FirmwareUpgradeActivity"
    /**
     * Receives the EquipmentDetail once the version queries end; it is emitted even when the
     * device query returns no response.
     */
    private val firmwareLiveData = MutableLiveData<EquipmentDetail>()
    val firmware: LiveData<EquipmentDetail> get() = firmwareLiveData
    /**
     * Carries the flag given to storagePermissions when every permission is granted, or -1
     * otherwise, so -1 cannot serve as a flag.
     */
    private val permissionLiveData = MutableLiveData<Int>()
    val permission: LiveData<Int> get() = permissionLiveData
    /**
     * Set by downloadFirmware and used by both the download and the OTA callbacks; until it is
     * set, every progress and failure report is dropped.
     */
    private var upgradeCallBack: UpgradeCallBack? = null
    /**
     * Name of the file most recently started by downloadFirmware, read again in onDownSuccess to
     * find the file on Android Q and above.
     */
    private var fileName: String? = null

    /**
     * OTA蓝牙操作类
     */
    private var otaBLEManager: CommunicationManager? = null

    /**
     * 发送字节长度
     */
    private var byteNumber: Int = 0

    /**
     * Total firmware size in bytes, set before the handshake and used as the total in each
     * upgradeRate progress report.
     */
    private var byteLength: Int = 0

    /**
     * 升级列表
     */
    private val arrayList: ArrayList<ByteArray> = ArrayList()

    /**
     * Bytes of the last downloaded firmware; null when reading the file failed, in which case no
     * upgrade is started.
     */
    private var fileData: ByteArray? = null

    /**
     * Gives upgrade_ followed by the current time as yyyyMMdd_HHmmss and .bin, so downloads
     * started in different seconds get different files.
     */
    private fun getFileName(): String {
        val calendar = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE)
        return String.format("%s%s%s", "upgrade_", calendar.format(Date()), ".bin")
    }

    fun downloadFirmware(pathUrl: String?, callBack: UpgradeCallBack?) {
        // With no view attached nothing is downloaded and the earlier callback stays in place.
        if (!isViewAttached) return
        upgradeCallBack = callBack
        val name: String = getFileName()
        fileName = name
        DownloadUtil.downLoad(pathUrl, Constants.DEFAULT_PATH, name,
            object : DownloadObserver<File>() {
                override fun onDownStart() {
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.onDownloadStart()
                    }
                }

                override fun onDownProgress(progress: Int, total: Long) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.onDownloadProgress(progress, total)
                    }
                }

                @SuppressLint("ObsoleteSdkInt")
                override fun onDownSuccess(file: File) {
                    // From Android Q the file is looked up by name and read through AppUtil
                    // instead of from the File handed in, and its folder becomes the download
                    // directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val path: String? = AppUtil.queryFileDownload(fileName)
                        if (!TextUtils.isEmpty(path)) {
                            // Cuts the path at its last slash, so a path ending in
                            // /Download/upgrade_x.bin keeps only the part up to /Download.
                            val downloadDir: String = path!!.substring(0, path.lastIndexOf("/"))
                            AppUtil.setDownloadDir(downloadDir)
                            fileData = AppUtil.readFileToByteArray(fileName)
                        } else {
                            if (upgradeCallBack != null) {
                                upgradeCallBack!!.onDownloadFail(Throwable())
                            }
                            return
                        }
                    } else {
                        fileData = AppUtil.convertFile2Byte(file)
                        AppUtil.setDownloadDir(Constants.DEFAULT_PATH)
                    }

                    // Success is reported only once the bytes are in memory, and the same bytes
                    // then go straight to the OTA handshake.
                    if (fileData != null) {
                        if (upgradeCallBack != null) {
                            upgradeCallBack!!.onDownloadSuccess()
                        }
                        byteLength = fileData!!.size
                        upgradeFirmware(fileData!!)
                    } else {
                        if (upgradeCallBack != null) {
                            upgradeCallBack!!.onDownloadFail(Throwable())
                        }
                    }
                }

                override fun onDownFail(throwable: Throwable) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.onDownloadFail(throwable)
                    }
                }
            })
    }

    /**
     * 查询升级新版本
     */
    fun getHandleFirmware(equipment: EquipmentDetail) {
        if (!isViewAttached) return
        // Loading stays visible across the device query and both server requests; the rsp-null,
        // detached, no-network, list-reply and exception exits of the chain hide it.
        mView.showLoading()
        LogUtils.getInstance().i(TAG, "getHandleFirmware")
        KrCmdController.getInstance()
            .queryHandleInfoReq(equipment.mac) { errorCode, rsp ->
                LogUtils.getInstance()
                    .i(TAG, "getHandleFirmware code = $errorCode rsp = " + Gson().toJson(rsp))
                // A null response skips both server calls and publishes the equipment with its
                // earlier handleInfo, firmware and history.
                if (rsp != null) {
                    val handleInfo: HandleInfo = HandleInfo()
                    handleInfo.setProject(rsp.getProjectCoding())
                    handleInfo.setAgreementVersion(rsp.getAgreementVersion())
                    handleInfo.setFirmwareVersion(rsp.getFirmwareVersion())
                    handleInfo.setHardwareVersion(rsp.getHardwareVersion())
                    equipment.handleInfo = handleInfo
                    getLatestFirmware(equipment, handleInfo)
                } else {
                    mView.hideLoading()
                    firmwareLiveData.postValue(equipment)
                }
            }
    }

    /**
     * 获取最新的升级版本
     */
    private fun getLatestFirmware(detail: EquipmentDetail, handleInfo: HandleInfo) {
        if (!isViewAttached) {
            mView.hideLoading()
            return
        }
        // Without network the chain stops here and firmware is not emitted, so observers only see
        // the toast.
        if (!AppUtil.verifyNetwork()) {
            mView.hideLoading()
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        val httpMap: HashMap<String, String> = HashMap()
        httpMap["project"] = handleInfo.getProject()
        httpMap["hardwareVersion"] = handleInfo.getHardwareVersion()
        httpMap["version"] = handleInfo.getFirmwareVersion()
        val gson: String = Gson().toJson(httpMap)
        val parse = "application/json;charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = gson.toRequestBody(parse)
        viewModelScope.launch {
            try {
                val dataBean = ApiManager.getApiServiceKt().updateFirmwareVersion(requestBody)
                // An unsuccessful reply clears firmware, while an exception leaves the value the
                // detail already had; in both cases the recommended list is still fetched
                // afterwards.
                if (!HttpExUtil.successful(mView, dataBean)) {
                    detail.firmware = null
                } else {
                    detail.firmware = dataBean.data
                }
            } catch (e: Exception) {
                LogUtils.getInstance().d(TAG, "查询固件新版本= " + e.message)
                mView.hideLoading()
            }

            //获取常用升级列表
            getFirmwareList(detail, handleInfo.getProject(), handleInfo.getHardwareVersion())
        }
    }

    /**
     * 获取推荐的固件版本
     */
    private fun getFirmwareList(detail: EquipmentDetail, project: String, hardwareVersion: String) {
        if (!isViewAttached) {
            mView.hideLoading()
            return
        }
        if (!AppUtil.verifyNetwork()) {
            mView.hideLoading()
            ToastUtil.showShort(mView, R.string.app_network)
            return
        }
        val httpMap: HashMap<String, String> = HashMap()
        httpMap["project"] = project
        httpMap["hardwareVersion"] = hardwareVersion
        val gson: String = Gson().toJson(httpMap)
        val parse = "application/json;charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = gson.toRequestBody(parse)
        viewModelScope.launch {
            try {
                val dataBean = ApiManager.getApiServiceKt().getFirmwareList(requestBody)
                mView.hideLoading()
                // An unsuccessful reply gives an empty history list rather than null; after an
                // exception the detail is published with its earlier history list.
                if (!HttpExUtil.successful(mView, dataBean)) {
                    detail.historyList = ArrayList()
                } else {
                    detail.historyList = dataBean.data
                }
                // setValue works here because viewModelScope runs on the main dispatcher, so
                // observers get the detail at once.
                firmwareLiveData.setValue(detail)
            } catch (e: Exception) {
                firmwareLiveData.setValue(detail)
                mView.hideLoading()
            }
        }
    }

    /**
     * 初始化OTA蓝牙连接
     */
    fun initOtaBLE() {
        // Without a current equipment nothing is set up, otaBLEManager stays null and a later
        // upgrade is skipped.
        val detail: EquipmentDetail = GMacroApplication.instance.currentEquipment ?: return
        otaBLEManager = CommunicationManager.getInstance()
        // Binds three fixed UUIDs to the device's MAC before the OTA service is started for that
        // MAC.
        otaBLEManager?.setOtaBluetoothUUID(detail.mac, "0000FF10-0000-1000-8000-00805F9B34FB",
            "0000FF11-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB"
        )
        otaBLEManager?.otaBLEService(detail.mac)
        otaBLEManager?.setOtaMessageCallback(detail.mac, object : OtaMessageCallback {
            // count is reported against byteLength, so it is taken as the number of bytes the
            // device has received; it also selects the next chunk.
            override fun upgradeRate(mac: String, count: Int) {
                if (upgradeCallBack != null) {
                    upgradeCallBack!!.upgradeProgress(count, byteLength)
                }
                // Guards the division below; a zero chunk size ends the upgrade with -4.
                if (byteNumber == 0) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.upgradeFail(-4)
                    }
                    return
                }
                // Rounds up to a chunk index: with 256-byte chunks, count 512 gives 2, the third
                // chunk, and count 513 gives 3. Once the index reaches the chunk count,
                // limitUpgrade finishes the upgrade.
                val ceil: Int = ceil(count.toDouble() / byteNumber.toDouble()).toInt()
                limitUpgrade(ceil)
            }

            override fun notification(mac: String) {
                //蓝牙通知消息
            }

            override fun onError(mac: String, errorCode: Int) {
                //错误消息回调
            }
        })
    }

    /**
     * 设备OTA准备
     */
    private fun upgradeFirmware(file: ByteArray) {
        // Runs only after initOtaBLE has created the manager; otherwise the downloaded bytes are
        // not sent and no upgrade callback fires.
        otaBLEManager?.let {
            // The device first gets the CRC and total size, then is asked how many bytes it takes
            // per write; sending starts only if both replies carry code 0, and any other code is
            // passed to upgradeFail.
            KrCmdController.getInstance().deviceOTAReady(
                Utils.crc(file), file.size
            ) { errorCode, _ ->
                if (errorCode == 0) {
                    KrCmdController.getInstance()
                        .getSendBytesNumber { code: Int, sendBytesNumberRsp: SendBytesNumberRsp ->
                            if (code == 0) {
                                // Kept in the field because upgradeRate divides by it to find the
                                // next chunk.
                                byteNumber = sendBytesNumberRsp.bytesNumber
                                sendingFirmware(file, byteNumber)
                            } else {
                                upgradeCallBack?.upgradeFail(code)
                            }
                        }
                } else {
                    upgradeCallBack?.upgradeFail(errorCode)
                }
            }
        }
    }

    /**
     * 固件发送完成，设备OTA完成
     */
    private fun completeOtaUpgrade() {
        // Before success, progress is pushed as chunk count over chunk count to fill the bar; this
        // unit differs from the byte counts sent by upgradeRate.
        KrCmdController.getInstance().deviceOTAComplete { errorCode, _ ->
            if (errorCode == 0) {
                if (upgradeCallBack != null) {
                    val size: Int = arrayList.size
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.upgradeProgress(size, size)
                    }
                }
                if (upgradeCallBack != null) {
                    upgradeCallBack!!.upgradeSuccess()
                }
            } else {
                if (upgradeCallBack != null) {
                    upgradeCallBack!!.upgradeFail(errorCode)
                }
            }
        }
    }

    /**
     * Sends the chunk at index ceil, or completes the upgrade once the index is past the last
     * chunk. A successful write does nothing more, since the next step waits for the device's next
     * upgradeRate notice; only write errors are reported. An empty list means no transfer is
     * running, so the call is ignored.
     */
    private fun limitUpgrade(ceil: Int) {
        if (arrayList.isEmpty()) return
        if (ceil >= arrayList.size) {
            completeOtaUpgrade()
        } else {
            val sendArray = arrayList[ceil]
            otaBLEManager!!.writeOtaUpgrade(sendArray) { errorCode ->
                if (errorCode != 0) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack!!.upgradeFail(errorCode)
                    }
                }
            }
        }
    }

    /**
     * 将固件按每次发送的字节数拆分后开始发送
     */
    private fun sendingFirmware(firmwareBytes: ByteArray, byteNumberData: Int) {
        // Drops chunks from any earlier upgrade; a non-positive size returns before the list is
        // refilled, so later notices are ignored.
        arrayList.clear()
        if (byteNumberData <= 0) {
            upgradeCallBack?.upgradeFail(-4)
            return
        }
        var firmwareLength = firmwareBytes.size
        var offset = 0

        while (firmwareLength > 0) {
            // Each chunk takes the full size except perhaps the last: 1000 bytes with 256 per
            // write give 256, 256, 256 and 232, four chunks.
            val batchSize = min(firmwareLength.toDouble(), byteNumberData.toDouble()).toInt()
            firmwareLength -= batchSize

            val batchBytes = ByteArray(batchSize)
            System.arraycopy(firmwareBytes, offset, batchBytes, 0, batchSize)
            arrayList.add(batchBytes)

            offset += batchSize
        }
        val size: Int = arrayList.size
        // Only the first chunk is sent here; each later one follows from an upgradeRate notice.
        limitUpgrade(0)
    }


    /**
     * 存储权限申请
     */
    fun storagePermissions(flag: Int) {
        val permissions: MutableList<String> = ArrayList<String>()
        // Storage permissions are added only up to Android Q; on later versions the list passed on
        // is empty.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        requestPermissions(permissions, flag)
    }

    /**
     * 权限申请
     */
    private fun requestPermissions(permissions: MutableList<String>, requestCode: Int) {
        // Shows a reason dialog for denied permissions before asking again, and hands the outcome
        // to observers through permissionLiveData instead of returning it.
        PermissionX.init(mView).permissions(permissions)
            .setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
            .onExplainRequestReason { scope, deniedList ->
                val message: String = mView.getString(R.string.permission_special)
                val confirm: String = mView.getString(R.string.permission_confirm)
                val cancel: String = mView.getString(R.string.permission_cancel)
                scope.showRequestReasonDialog(deniedList, message, confirm, cancel)
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    permissionLiveData.postValue(requestCode)
                } else {
                    permissionLiveData.postValue(-1)
                }
            }
    }

    companion object {
        /**
         * Repeats the response handling of getHandleFirmware as a static entry for Java callers;
         * being inside the class, it can reach the private getLatestFirmware and firmwareLiveData.
         */
        @JvmStatic
        fun onHandleInfo(model: FirmwareUpgradeViewModel, equipment: EquipmentDetail, errorCode: Int, rsp: QueryHandleInfoRsp?) {
            LogUtils.getInstance()
                .i(model.TAG, "getHandleFirmware code = $errorCode rsp = " + Gson().toJson(rsp))
            if (rsp != null) {
                val handleInfo: HandleInfo = HandleInfo()
                handleInfo.setProject(rsp.getProjectCoding())
                handleInfo.setAgreementVersion(rsp.getAgreementVersion())
                handleInfo.setFirmwareVersion(rsp.getFirmwareVersion())
                handleInfo.setHardwareVersion(rsp.getHardwareVersion())
                equipment.handleInfo = handleInfo
                model.getLatestFirmware(equipment, handleInfo)
            } else {
                model.mView.hideLoading()
                model.firmwareLiveData.postValue(equipment)
            }
        }

        /**
         * Static form of the result branch in requestPermissions: the request code on a full
         * grant, -1 otherwise; the granted and denied lists are not used.
         */
        @JvmStatic
        fun onPermissionResult(model: FirmwareUpgradeViewModel, requestCode: Int, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            if (allGranted) {
                model.permissionLiveData.postValue(requestCode)
            } else {
                model.permissionLiveData.postValue(-1)
            }
        }
    }
}
