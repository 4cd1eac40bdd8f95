/*
 * Lets the user pick a scanned Bluetooth device, pairs it if needed, connects to it through
 * BleMoreManager, and records its equipment details before finishing with RESULT_OK. Scanning
 * starts only after the view model reports permission value 1. A pull to refresh clears the
 * adapter and asks the view model for a keyword list, which is passed to BluetoothScanner. Tapping
 * a row runs connect, which starts bonding (watched by broadcastReceiver and a 10-second check),
 * reports failure, or connects straight away. A status-2 connect event for the selected mac
 * requests firmware; the resulting detail reaches onEquipmentDetail, which may chain to a second
 * handle before pushEquipment, and onUpdateResult closes the screen.
 */
package com.quavetro.platform.ui.view

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityBluetoothDeviceBinding
import com.quavetro.platform.databinding.DialogBluetoothFailedLayoutBinding
import com.quavetro.platform.databinding.DialogBluetoothHintLayoutBinding
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.event.BluetoothEvent
import com.quavetro.platform.ui.adapter.ItemBluetoothDeviceAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.SearchBluetoothDevice
import com.quavetro.platform.ui.viewmodel.BluetoothDeviceViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.BluetoothScanner
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager
import java.util.concurrent.ConcurrentHashMap
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 蓝牙设备
 */
class BluetoothDeviceActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivityBluetoothDeviceBinding
    private lateinit var viewModel: BluetoothDeviceViewModel
    private val TAG = "BluetoothDeviceActivity"
    private var equipmentAdapter: ItemBluetoothDeviceAdapter? = null
    /**
     * Holds one dialog at a time: each show method dismisses the previous dialog before replacing
     * it.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * The row the user last tapped, or the next handle chosen in onEquipmentDetail; the receiver
     * ignores bond events while this is null.
     */
    private var currentBluetoothDevice: SearchBluetoothDevice? = null
    private var bluetoothScanner: BluetoothScanner? = null
    /**
     * Rebuilt after each tap: the fetched detail, plus the other equipment when the detail is
     * multi-handle.
     */
    private val equipmentList: MutableList<EquipmentDetail> = mutableListOf()
    /**
     * Counts equipment-detail callbacks since the last tap; the chain ends when it equals
     * equipmentList.size.
     */
    private var index = 0
    /**
     * Set false just before createBond. Any pairing-request or bond-state broadcast sets it true,
     * so checkBondTimeout fails only if no broadcast arrived within 10 seconds.
     */
    private var deviceBond = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Per-address count of bond retries; bondState removes the entry when an attempt ends.
     */
    private val retryMap = ConcurrentHashMap<String, Int>()
    /**
     * Because the check is retryCount <= 1, counts 0 and 1 both retry, which allows two extra
     * createBond attempts before failing.
     */
    private val MAX_SYSTEM_RETRY = 1
    /**
     * Last pairing variant from ACTION_PAIRING_REQUEST; bondState resets it to 0.
     */
    private var variant = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[BluetoothDeviceViewModel::class.java]
        // Attached before initView, because the observers and bluetoothPermission there depend on
        // it.
        viewModel.attachView(this)
        this.initView()
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackClicked(it) }
        binding.topLine.tvTitle.text = getString(R.string.bluetooth_device_title)
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregistering throws.
        registerReceiver(broadcastReceiver, intentFilter)
        binding.refreshLayout.setRefreshHeader(binding.headerSwap)
        binding.refreshLayout.resetNoMoreData()
        binding.refreshLayout.setOnRefreshListener(this::onReloadRequested)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvDevice.layoutManager = linearLayoutManager
        equipmentAdapter = ItemBluetoothDeviceAdapter(this, ArrayList())
        binding.rvDevice.adapter = equipmentAdapter
        equipmentAdapter?.setItemOnClickListener(this::onDeviceSelected)
        // The keyword list from viewModel.keywordLiveData(), called in load, arrives here.
        viewModel.getKeywordLiveData().observe(this, this::onScanResults)
        viewModel.getPermission().observe(this, this::handlePermissionResult)
        viewModel.equipmentLiveData.observe(this, this::onEquipmentDetail)
        viewModel.successfulLiveData.observe(this, this::onUpdateResult)
        // The settings hint is shown when Bluetooth is off, but the permission request below still
        // runs.
        if (!BluetoothUtil.isBluetoothOpened(this)) {
            this.showBluetoothDialog()
        }
        // The outcome comes back through getPermission to handlePermissionResult.
        viewModel.bluetoothPermission()
    }

    /**
     * The refresh header is closed later, in onScanResults.
     */
    private fun onReloadRequested(refreshEvent: RefreshLayout) {
        this.load()
    }

    private fun checkBondTimeout() {
        if (!deviceBond) {
            LogUtils.getInstance().i(TAG, "配对10秒不成功")
            closeLoading()
            showConnectFailed()
        }
    }

    private fun connect(searchBluetoothDevice: SearchBluetoothDevice) {
        openLoading()
        // On Android 12 and later, a missing BLUETOOTH_CONNECT grant hides the loading and returns
        // with no message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            closeLoading()
            return
        }

        // There are three paths: unbonded devices start bonding, bonded devices that are not
        // connected fail at once, and devices that are both bonded and connected go on to the BLE
        // connect.
        if (!BluetoothUtil.deviceBond(searchBluetoothDevice.bluetoothDevice.address)) {
            deviceBond = false
            BluetoothUtil.secureCreateBond(this, searchBluetoothDevice.bluetoothDevice)
            // This callback is not removed when bonding works; it reads deviceBond instead, which
            // any later broadcast has set to true.
            mainHandler.postDelayed({ checkBondTimeout() }, 10000)
        } else if (!BluetoothUtil.deviceConnected(searchBluetoothDevice.bluetoothDevice)) {
            LogUtils.getInstance().i(TAG, "设备没有连接")
            closeLoading()
            showConnectFailed()
        } else {
            connectDevice(searchBluetoothDevice)
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_PAIRING_REQUEST == action) {
                variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, Int.MIN_VALUE)
                LogUtils.getInstance().i(TAG, "配对状态 variant = $variant")
                deviceBond = true
                // With variant 3 the loading closes here, and a later BONDING to NONE change fails
                // without a retry.
                if (variant == 3) {
                    closeLoading()
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
                val previousBondState =
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
                // Events are ignored unless a row has been tapped; only the bonded branch compares
                // the address with the selected device.
                if (currentBluetoothDevice == null || bluetoothDevice == null) {
                    return
                }
                val address = bluetoothDevice.address
                val retryCount = retryMap.getOrDefault(address, 0)!!
                deviceBond = true
                LogUtils.getInstance().i(TAG, "配对状态 bondState = $bondState")
                // Worked trace: first failure, count 0 is stored as 1 and a retry is posted;
                // second failure, count 1 is stored as 2 and another retry is posted; third
                // failure, count 2 is above 1, so bondState(false).
                if (previousBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_NONE) {
                    if (variant == 3) {
                        bondState(address, false)
                        return
                    }
                    // The retry is scheduled on mainHandler, and its delay
                    // comes from the current count.
                    if (retryCount <= MAX_SYSTEM_RETRY) {
                        retryMap[address] = retryCount + 1
                        LogUtils.getInstance().i(TAG, "配对失败重试")
                        mainHandler.postDelayed(
                            { BluetoothUtil.secureCreateBond(context, bluetoothDevice) },
                            BluetoothUtil.calculateRetryDelay(retryCount)
                        )
                    } else {
                        LogUtils.getInstance().i(TAG, "重试也失败")
                        bondState(address, false)
                    }
                } else if (bondState == BluetoothDevice.BOND_BONDED) {
                    bondState(address, true)
                    if (currentBluetoothDevice!!.bluetoothDevice.address == bluetoothDevice.address) {
                        BleMoreManager.getInstance().disconnectByMac(bluetoothDevice.address)
                        connect(currentBluetoothDevice!!)
                    }
                }
            }
        }
    }


    /**
     * Ends a bond attempt by clearing the retry count and variant and hiding the loading; the
     * failure dialog appears only when connectDevice is false.
     */
    private fun bondState(address: String, connectDevice: Boolean) {
        retryMap.remove(address)
        variant = 0
        closeLoading()
        if (!connectDevice) {
            showConnectFailed()
        }
    }

    private fun onDeviceSelected(searchBluetoothDevice: SearchBluetoothDevice) {
        currentBluetoothDevice = searchBluetoothDevice
        // Resets the state of the detail chain so that onEquipmentDetail starts a fresh list.
        equipmentList.clear()
        index = 0
        // When the app already holds a Bluetooth connection, the user must confirm through a
        // dialog first.
        if (GMacroApplication.instance.isConnectBluetooth) {
            connectBluetoothDialog(searchBluetoothDevice)
        } else {
            this.connect(searchBluetoothDevice)
        }
    }

    private fun connectBluetoothDialog(searchBluetoothDevice: SearchBluetoothDevice) {
        windowSweetDialog?.dismiss()
        val binding = DialogBluetoothHintLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        binding.tvConfirm.text = getString(R.string.bluetooth_set_confirm)
        binding.tvContent.text =
            getString(if (searchBluetoothDevice.isConnect) R.string.bluetooth_disConnect else R.string.equipment_connect)
        binding.tvCancel.setOnClickListener { onDialogCancel(it) }
        binding.tvConfirm.setOnClickListener {
            onDialogConfirm(
                searchBluetoothDevice, it
            )
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(binding.root)
        windowSweetDialog?.show()
    }

    private fun onDialogConfirm(searchBluetoothDevice: SearchBluetoothDevice, view: View) {
        windowSweetDialog?.dismiss()
        // Confirming on a connected row only disconnects it; on any other row it disconnects every
        // device and then connects the tapped one.
        if (searchBluetoothDevice.isConnect) {
            BleMoreManager.getInstance().disconnectByMac(searchBluetoothDevice.mac)
        } else {
            BleMoreManager.getInstance().disconnectAll()
            this.connect(searchBluetoothDevice)
        }
    }

    private fun onDialogCancel(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**
     * 连接设备
     */
    private fun connectDevice(searchBluetoothDevice: SearchBluetoothDevice) {
        openLoading(getString(R.string.device_connecting))
        val address = searchBluetoothDevice.bluetoothDevice.address
        if (TextUtils.isEmpty(address)) {
            return
        }
        // The completion lambda calls sendBleServiceMessage; the connect result itself arrives
        // through connectListener.
        BleMoreManager.getInstance().init(address)
        BleMoreManager.getInstance().connect(
            this@BluetoothDeviceActivity,
            address
        ) { sendBleServiceMessage() }

    }

    private fun onScanResults(list: List<String>) {
        // An empty result list does not start scanning.
        if (list.isEmpty()) {
            binding.refreshLayout.finishRefresh()
            return
        }
        // The scanner is null until permission leads to scanBluetooth; then this call does
        // nothing, but the refresh still finishes.
        bluetoothScanner?.startScanning(list)
        binding.refreshLayout.finishRefresh()
    }

    private fun handlePermissionResult(integer: Int) {
        // Only the value 1 starts scanning; any other value shows a toast.
        if (1 == integer) {
            scanBluetooth()
        } else {
            ToastUtil.showShort(this, getString(R.string.bluetooth_permission))
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * 刷新回调
     */
    private fun load() {
        // The result of keywordLiveData() arrives in onScanResults, which starts the scan.
        equipmentAdapter?.clearAdapterData()
        viewModel.keywordLiveData()
    }

    /**
     * 扫描设备
     */
    private fun scanBluetooth() {
        bluetoothScanner = BluetoothScanner.getInstance()
        bluetoothScanner?.init()
        bluetoothScanner?.setCallBack(object : BluetoothScanner.ScanResultCallBack {
            override fun onScanFailed(errorCode: Int) {
                closeLoading()
            }

            override fun scanResult(searchBluetoothDevice: SearchBluetoothDevice) {
                val connectBluetooth = GMacroApplication.getInstance().isConnectBluetooth
                // A scanned device is marked connected when a current equipment exists, the app
                // reports a connection, and the device's mac matches an entry in equipmentMap.
                if (GMacroApplication.getInstance().currentEquipment != null && connectBluetooth) {
                    for (macEquipment in GMacroApplication.getInstance().equipmentMap.values) {
                        if (searchBluetoothDevice.mac != macEquipment.mac) {
                            continue
                        }
                        searchBluetoothDevice.isConnect = true
                    }
                }

                equipmentAdapter?.addNewAdapterData(searchBluetoothDevice)
            }

            override fun startScan() {
                openLoading(getString(R.string.bluetooth_device_search))
            }

            override fun endScan() {
                closeLoading()
            }
        })
        // Runs after the callback is set, so the first scan results reach the adapter.
        load()
    }

    override fun connectListener(bluetoothEvent: BluetoothEvent) {
        super.connectListener(bluetoothEvent)
        // Status 2 for the selected mac shows loading and requests firmware after 200 ms. Other
        // macs are ignored, and with no selection only the loading is hidden. Status -2 shows the
        // failure dialog.
        if (2 == bluetoothEvent?.status) {
            val searchBluetoothDevice = currentBluetoothDevice
            if (searchBluetoothDevice != null) {
                val mac = searchBluetoothDevice.mac
                if (mac != bluetoothEvent?.mac) {
                    return
                }
                showLoading()
                mainHandler.postDelayed({ requestFirmwareHandle(mac) }, 200)
            } else {
                hideLoading()
            }
        } else if (-2 == bluetoothEvent?.status) {
            hideLoading()
            showConnectFailed()
        }
    }

    /**
     * Worked trace for a multi-handle detail: the list gets 2 entries, and the call raises index
     * to 1 and marks the entry whose project matches. Since 1 != 2, the unconnected entry is
     * looked up by btName and connected; its detail arrives as the second call, index becomes 2 ==
     * size, and pushEquipment runs.
     */
    private fun onEquipmentDetail(equipmentDetail: EquipmentDetail?) {
        LogUtils.getInstance()
            .i(TAG, "BluetoothDeviceActivity 获取后台设备信息 = " + Gson().toJson(equipmentDetail))
        index++
        if (equipmentDetail == null || TextUtils.isEmpty(equipmentDetail.project)) {
            GMacroApplication.getInstance().isConnectBluetooth = false
            BleMoreManager.getInstance().disconnectAll()
            showConnectFailed()
            return
        }
        // The app-level detail is set only when none is stored yet.
        if (GMacroApplication.getInstance().equipmentDetail == null) {
            GMacroApplication.getInstance().equipmentDetail = equipmentDetail
        }
        // The list is built only on the first callback after a tap; later callbacks update the
        // same entries.
        if (equipmentList.isEmpty()) {
            if (equipmentDetail.isMultiHandle == 1) {
                var otherEquipment: EquipmentDetail = DBConfigHelper.getOtherEquipment(equipmentDetail)
                equipmentList.add(equipmentDetail)
                equipmentList.add(otherEquipment)
            } else {
                equipmentList.add(equipmentDetail)
            }
        }
        LogUtils.getInstance().i(TAG, "设备列表 = " + Gson().toJson(equipmentList))
        for (equipment in equipmentList) {
            // An entry is matched by its project against handleInfo.project and takes its mac and
            // name from currentBluetoothDevice.
            if (equipmentDetail.handleInfo.project != equipment.project) {
                continue
            }
            equipment.setConnect(1)
            equipment.mac = currentBluetoothDevice!!.mac
            equipment.btName = currentBluetoothDevice!!.name
            equipment.handleInfo = equipmentDetail.handleInfo
            LogUtils.getInstance().i(TAG, "设备 " + equipment.btName + "  已经连接")
            //记录蓝牙连接日志
            AnalyticsManager.getInstance().logBleInfo(equipment)
            GMacroApplication.getInstance().setEquipment(equipment.mac, equipment)
            // The first equipment connected becomes the app's current equipment.
            if (GMacroApplication.getInstance().currentEquipment == null) {
                GMacroApplication.getInstance().currentEquipment = equipment
            }
        }
        // 完成
        if (index == equipmentList.size) {
            viewModel.pushEquipment(equipmentDetail)
            return
        }
        // 后续循环
        for (equipment in equipmentList) {
            if (equipment.connect == 1) continue
            // Replaces the selected device, so the next connect event and bond broadcasts target
            // this handle.
            currentBluetoothDevice = BluetoothUtil.getBluetoothDevice(this, equipment.btName)
            if (currentBluetoothDevice == null) {
                LogUtils.getInstance().i(TAG, "设备 " + equipment.btName + "  不存在")
                // When no device with that name is found, the chain stops and the equipment known
                // so far is pushed.
                viewModel.pushEquipment(equipmentDetail)
            } else {
                LogUtils.getInstance().i(TAG, "设备 " + equipment.btName + "  存在 开始连接")
                connect(currentBluetoothDevice!!)
            }
        }
    }

    /**
     * 打开蓝牙配置弹窗
     */
    private fun showBluetoothDialog() {
        windowSweetDialog?.dismiss()
        var binding = DialogBluetoothHintLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        binding.tvConfirm.text = getString(R.string.bluetooth_set)
        binding.tvContent.text = getString(R.string.bluetooth_set_hint)
        binding.tvCancel.setOnClickListener { onHintCancel(it) }
        binding.tvConfirm.setOnClickListener { openBluetoothSettings(it) }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(binding.root)
        windowSweetDialog?.show()
    }

    /**
     * 弹窗 —— 打开手机的蓝牙设置
     */
    private fun openBluetoothSettings(view: View) {
        // Opens the system Bluetooth settings; the screen does not wait for a result or check the
        // state again afterwards.
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        windowSweetDialog?.dismiss()
    }

    /**
     * 弹窗 —— 取消关闭蓝牙设置提示
     */
    private fun onHintCancel(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**
     * 获取手柄固件信息
     */
    private fun requestFirmwareHandle(mac: String) {
        // The result returns through equipmentLiveData to onEquipmentDetail.
        viewModel.getHandleFirmware(mac)
    }

    /**
     * 设备数据更新结果
     */
    private fun onUpdateResult(success: Boolean) {
        if (success) {
            // On success it stores the start time in seconds (milliseconds divided by 1000),
            // returns RESULT_OK and closes the screen.
            GMacroApplication.getInstance().setBleConnectStartTime(System.currentTimeMillis() / 1000)
            GMacroApplication.getInstance().robotUseTime(1)
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            // On failure it clears the app's connected flag and leaves the screen open with the
            // failure dialog.
            GMacroApplication.getInstance().isConnectBluetooth = false
            showConnectFailed()
            LogUtils.getInstance().i(TAG, "更新本地的后台设备数据失败 ")
        }
    }

    /**
     * 弹窗 —— 设备连接失败
     */
    private fun showConnectFailed() {
        windowSweetDialog?.dismiss()
        val binding = DialogBluetoothFailedLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        binding.btnClose.setOnClickListener { onFailedConfirm(it) }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(binding.root)
        windowSweetDialog?.show()
    }

    /**
     * 弹窗 —— 确认 设备连接失败
     */
    private fun onFailedConfirm(v: View?) {
        windowSweetDialog?.dismiss()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops pending bond checks, bond retries and firmware requests before they can touch a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        unregisterReceiver(broadcastReceiver)
        // Stops and releases the shared scanner instance, and nulls it here.
        bluetoothScanner?.let {
            it.stopScanning()
            it.destroyScan()
            bluetoothScanner = null
        }
        windowSweetDialog?.dismiss()
        windowSweetDialog = null
    }

    companion object {
        @JvmStatic
        fun sendBleServiceMessage() {

            BleMoreManager.getInstance().msgBLEService()
        }
    }

}
