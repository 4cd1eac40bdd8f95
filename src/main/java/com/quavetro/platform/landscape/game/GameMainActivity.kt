/*
 * Runs the landscape home screen for handle devices. The screen shows only an agreement dialog
 * until the user accepts it; after that it registers observers on GameMainViewModel, broadcast
 * receivers, a network callback and the keyboard service. A keyword result opens the device picker
 * and starts scanning. Picking a device sets currentBluetoothDevice and calls connect, which
 * either starts bonding (broadcastReceiver then re-enters connect once bonded) or passes the
 * address to BleMoreManager. A status-2 link event asks the view model for firmware; the equipment
 * result fills equipmentList, and a true successful event starts changeMode, which walks that list
 * one index per handleMode result. currentBluetoothDevice, equipmentList, index, deviceBond,
 * variant and retryMap carry state between these callbacks, and onDestroy tears the registrations
 * down.
 */
package com.quavetro.platform.landscape.game

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityGameMainBinding
import com.quavetro.platform.databinding.DialogAgreementLandLayoutBinding
import com.quavetro.platform.databinding.DialogLandscapeAppVersionLayoutBinding
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.DialogSelectDevLayoutBinding
import com.quavetro.platform.event.BluetoothEvent
import com.quavetro.platform.event.NetWorkEvent
import com.quavetro.platform.event.UsbEvent
import com.quavetro.platform.landscape.adapter.MyViewPagerStateAdapter
import com.quavetro.platform.landscape.adapter.SelectBluetoothDevAdapter
import com.quavetro.platform.landscape.inter.OnClickKeyListener
import com.quavetro.platform.landscape.macro.ConfigActivity
import com.quavetro.platform.landscape.model.MainData
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel
import com.quavetro.platform.original.landscape.view.OConfigActivity
import com.quavetro.platform.service.BatteryReceiver
import com.quavetro.platform.service.KeyBoardService
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.SearchBluetoothDevice
import com.quavetro.platform.ui.view.MainActivity
import com.quavetro.platform.ui.view.WebViewActivity
import com.quavetro.platform.ui.view.game.ScreenRecordingActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.BluetoothScanner
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager
import com.talneno.platform.manager.USBManager
import com.permissionx.guolindev.PermissionX
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

class GameMainActivity : BaseLandActivity() {
    val TAG = "GameMainActivity"
    /**
     * Main-looper handler for the delayed bond retries, the 10-second pairing timeout and the 200
     * ms firmware requests; onDestroy removes all its pending callbacks so none of them fire after
     * the activity is gone.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created lazily by scanBluetooth, so it stays null until the first scan and is set back to
     * null in onDestroy.
     */
    private var bluetoothScanner: BluetoothScanner? = null
    /**
     * Filled from getMainData just before initFragment builds the pages.
     */
    var mainData: MainData? = null
    private lateinit var viewModel: GameMainViewModel
    /**
     * Devices of the current connection attempt: one entry for a plain handle, two for a
     * multi-handle (the second built by getOtherEquipment), or one entry with mac "1" over USB.
     * Picking a device in the scan list clears it, and its positions are the indices that
     * changeMode and the handleMode results use.
     */
    private val equipmentList: ArrayList<EquipmentDetail> = ArrayList<EquipmentDetail>()
    /**
     * Receives Y-button presses from dispatchKeyEvent; while it is null the press is still
     * consumed but nothing reacts to it.
     */
    private var onClickKeyListener: OnClickKeyListener? = null
    /**
     * Device being paired or connected, set when the user picks it from the scan list and
     * reassigned when the other half of a multi-handle is connected; broadcastReceiver ignores
     * every broadcast while it is null.
     */
    private var currentBluetoothDevice: SearchBluetoothDevice? = null
    /**
     * Used with the <= check in broadcastReceiver, so each address gets up to two delayed bond
     * retries before the attempt is reported as failed.
     */
    private val MAX_SYSTEM_RETRY = 1
    /**
     * Bond retry count per MAC address; bondState removes the entry once an address finally
     * succeeds or fails.
     */
    private val retryMap: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * Reset to false when connect starts a new bond and set to true by any pairing or bond
     * broadcast; the 10-second timeout in connect reports failure only if it is still false.
     */
    private var deviceBond: Boolean = false
    /**
     * Counts the equipment results with a project since the last device pick; once it equals
     * equipmentList.size, every device in the list has reported and the data is pushed.
     */
    private var index = 0
    /**
     * Kept so that onDestroy can unregister the same callback instance that was registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private lateinit var binding: ActivityGameMainBinding
    /**
     * Non-null only after registerReceiver has run; onDestroy takes that as the sign that both
     * receivers need unregistering.
     */
    private var batteryReceiver: BatteryReceiver? = null
    /**
     * Adapter of the picker dialog that is currently open; a new one is created each time the
     * dialog opens, and scan results are added to it.
     */
    private var bleAdapter: SelectBluetoothDevAdapter? = null
    /**
     * True between onResume and onPause; connectListener drops link events while it is false.
     */
    private var resume = false
    /**
     * Pairing variant from the last pairing request, reset to 0 by bondState; while it is 3, a
     * BONDING to NONE transition counts as the user refusing rather than as a failure to retry.
     */
    private var variant: Int = 0
    /**
     * Set by a status -1 link event even while paused, and cleared by a status 2 event.
     */
    private var disconnect = false
    // the update prompt has its own dialog: the base class's macroDialog is the loading dialog that hideLoading closes
    private var updateDialog: MacroDialog? = null

    /**
     * Inflates the view binding, so binding exists only once the base class has called this.
     */
    override fun setContentView(): View {
        binding = ActivityGameMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The view model is attached before initView, because initView both observes it and calls into
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GameMainViewModel::class.java)
        viewModel.attachView(this)
        initView()
    }

    /**
     * Until the agreement has been accepted, only the agreement dialog is shown; its confirm
     * button calls initView again, so the observers, receivers and service start only after
     * acceptance.
     */
    private fun initView() {
        val isDialog = AppUtil.isLookAgreement()
        if (!isDialog) {
            showAgreementSweetDialog()
            return
        }
        // With a device already linked, the record entry is shown only when AppUtil.latestVersion
        // is true.
        if (GMacroApplication.instance.isConnect()) {
            if (AppUtil.latestVersion()) {
                showRecordLayout(View.VISIBLE)
            } else {
                showRecordLayout(View.GONE)
            }
        }
        // Each observer takes its value through getContentIfNotHandled and skips a null result.
        viewModel.getMainData.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            if (null != data) {
                mainData = data
                initFragment()
            }
        }
        // 模式切换结果
        viewModel.handleMode.observe(this) { event ->
            val data = event.getContentIfNotHandled() ?: return@observe
            // The value is treated as the index of the device just switched, and -1 means
            // switching is unsupported; with two devices, 0 leads to changeMode(1), while 1 is the
            // last index, so the record layout is updated and the connected toast is shown.
            var i: Int = data
            LogUtils.getInstance().i(TAG, "模式切换结果 = $i")
            if (-1 == i) {
                // 设备不支持切换
                ToastUtil.showShort(this, getString(R.string.setting_no_support))
                return@observe
            }
            if (i < equipmentList.size - 1) {
                i++
                changeMode(i)
            } else {
                if (AppUtil.latestVersion()) {
                    showRecordLayout(View.VISIBLE)
                } else {
                    showRecordLayout(View.GONE)
                }
                ToastUtil.showShort(this, getString(R.string.bluetooth_device_connected))
            }
        }
        // changeMode(0) starts the mode-switch chain at the first device in equipmentList.
        viewModel.successful.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            if (data != null && data) {
                LogUtils.getInstance().i(TAG, "设备信息保存到本地数据库成功,开始切换模式")
                changeMode(0)
            }
        }
        // Permission results map to actions: 0 starts the keyboard-service path unless the
        // application already holds a service, 1 starts scanning, 2 opens screen recording, -1 and
        // -2 show toasts, and other values are ignored.
        viewModel.permission.observe(this) { event ->
            val data = event.getContentIfNotHandled() ?: return@observe
            when (data) {
                0 -> if (GMacroApplication.getInstance().getKeyBoardService() == null) {
                    tiramisuSDK()
                }

                1 -> scanBluetooth()
                2 -> {
                    val intent = Intent(this, ScreenRecordingActivity::class.java)
                    startActivity(intent)
                }

                -1 -> ToastUtil.showShort(this, getString(R.string.bluetooth_permission))
                -2 -> ToastUtil.showShort(this, getString(R.string.permission_float_failed))
            }
        }
        // 获取当前手柄信息
        viewModel.equipment.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            // A missing result, or one with an empty project, is treated as a failed connection:
            // the Bluetooth flag is cleared, every BLE link is dropped and the failure dialog (4)
            // is shown.
            if (data == null) {
                GMacroApplication.getInstance().setConnectBluetooth(false)
                BleMoreManager.getInstance().disconnectAll()
                showConnectDialog(4)
                return@observe
            }
            if (TextUtils.isEmpty(data.project)) {
                GMacroApplication.getInstance().setConnectBluetooth(false)
                BleMoreManager.getInstance().disconnectAll()
                showConnectDialog(4)
                return@observe
            }
            // Incremented only after both checks, so index counts only the results that carry a
            // project.
            index++
            LogUtils.getInstance().i(TAG, "获取后台设备信息 = " + Gson().toJson(data))
            // The first reported device remains the application-wide detail; later results do not
            // overwrite it.
            if (GMacroApplication.getInstance().getEquipmentDetail() == null) {
                GMacroApplication.getInstance().setEquipmentDetail(data)
            }
            val connectUsb = GMacroApplication.instance.isConnectUsb()
            LogUtils.getInstance().i(TAG, "是否usb连接 $connectUsb")
            //连接usb
            if (connectUsb) {
                equipmentList.clear()
                data.connect = 1
                data.mac = "1"
                equipmentList.add(data)
                GMacroApplication.getInstance().setEquipment("1", data)
                AnalyticsManager.getInstance().logBleInfo(data)
                if (GMacroApplication.getInstance()
                        .getCurrentEquipment() == null
                ) GMacroApplication.getInstance()
                    .setCurrentEquipment(data)
                viewModel.pushEquipment(data)
                return@observe
            }
            // The list is built only by the first result after a pick; the result for the other
            // half of a multi-handle reuses it.
            if (equipmentList.size == 0) {
                // 判断多模手柄设备
                if (data.getIsMultiHandle() == 1) {
                    equipmentList.add(data)
                    equipmentList.add(getOtherEquipment(data))
                } else {
                    equipmentList.add(data)
                }
            }
            LogUtils.getInstance().i(TAG, "设备列表 " + Gson().toJson(equipmentList) + " ")
            // 匹配当前设备信息
            for (e in equipmentList) {
                if (data.getHandleInfo().getProject() == e.project) {
                    e.connect = 1
                    e.mac = currentBluetoothDevice!!.getMac()
                    e.btName = currentBluetoothDevice!!.getName()
                    e.handleInfo = data.handleInfo
                    LogUtils.getInstance().i(TAG, "设备 " + e.btName + " 已经连接")
                    AnalyticsManager.getInstance().logBleInfo(e)
                    //创建机器人连接时间戳
                    GMacroApplication.getInstance().setBleConnectStartTime(System.currentTimeMillis() / 1000)
                    GMacroApplication.getInstance().robotUseTime(1)
                    GMacroApplication.getInstance().setEquipment(e.mac, e)
                    if (GMacroApplication.getInstance()
                            .getCurrentEquipment() == null
                    ) GMacroApplication.getInstance()
                        .setCurrentEquipment(e)
                }
            }
            // For a two-entry multi-handle, the first result leaves index at 1 and falls through
            // to connect the second device; the second result makes index 2, which equals the
            // size, so the data is pushed.
            if (index == equipmentList.size) {
                viewModel.pushEquipment(data)
                return@observe
            }
            // 连接列表中尚未连接的设备
            for (device in equipmentList) {
                if (device.connect == 1) continue
                currentBluetoothDevice =
                    BluetoothUtil.getBluetoothDevice(this, device.btName)
                if (currentBluetoothDevice != null) {
                    LogUtils.getInstance().i(TAG, "设备 " + device.btName + " 存在 开始连接")
                    connect()
                } else {
                    LogUtils.getInstance().i(TAG, "设备 " + device.btName + " 不存在")
                    viewModel.pushEquipment(data)
                }
            }
        }
        // 断开连接
        viewModel.hand.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            // A true value clears the Bluetooth flag and shows the failure dialog (4).
            if (data != null && data) {
                GMacroApplication.instance.setConnectBluetooth(false)
                showConnectDialog(4)
            }
        }
        // 选择游戏设备
        viewModel.keywordEvent.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            // The keyword list comes from getKeyword, which scanBluetooth calls after creating the
            // scanner, so the picker opens and scanning uses these keywords.
            if (null != data && data.isNotEmpty()) {
                Gson().toJson(data)
                showSelectGameDevDialog()
                bluetoothScanner?.startScanning(data)
            }
        }
        // 版本检测
        viewModel.appInfo.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            if (null != data) {
                // The update dialog appears only when the installed version code is lower than the
                // server's; an isMandatory value of 1 makes it forced.
                val versionCode = AppUtil.getVersionCode(this)
                if (versionCode < data.getVersionCode()) {
                    showForceUpdateSweetDialog(1 == data.getIsMandatory(), data.getDescribe())
                }
            }
        }
        viewModel.isNewDevice.observe(this) { event ->
            val data = event.getContentIfNotHandled()
            if (data != null) {
                // true opens ConfigActivity and false opens OConfigActivity.
                val target = if (data) ConfigActivity::class.java else OConfigActivity::class.java
                startActivity(Intent(this, target))
            }
        }
        // These calls come after every observer is registered, so their results reach the handlers
        // above.
        viewModel.getGameList()
        registerReceiver()
        registerNetworkCallback()
        // Starts the keyboard service on the first pass; permission result 0 starts it again only
        // when the application holds no service.
        tiramisuSDK()
    }

    /**
     * The scanner is created, initialised and given its callback only once; later calls just
     * request the keywords again, which reopens the picker.
     */
    private fun scanBluetooth() {
        if (bluetoothScanner == null) {
            bluetoothScanner = BluetoothScanner.getInstance()
            bluetoothScanner?.init()
            bluetoothScanner?.setCallBack(object : BluetoothScanner.ScanResultCallBack {

                // While a handle is linked, results whose MAC matches any stored equipment are
                // marked connected, which later makes a pick show dialog 3 instead of 2.
                override fun scanResult(scanResults: SearchBluetoothDevice) {
                    val bool = GMacroApplication.getInstance().isConnectBluetooth()
                    if (GMacroApplication.getInstance().getCurrentEquipment() != null && bool) {
                        for (e in GMacroApplication.getInstance().equipmentMap.values) {
                            if (scanResults.getMac() == e.mac) {
                                scanResults.setConnect(true)
                            }
                        }
                    }
                    bleAdapter?.addNewAdapterData(scanResults)
                }

                override fun onScanFailed(errorCode: Int) {
                }

                override fun startScan() {
                }

                override fun endScan() {
                }
            })
        }
        viewModel.getKeyword()
    }

    /**
     * Dims the whole agreement string and makes every occurrence of the privacy and agreement
     * titles clickable; the titles go through Pattern.compile, so they are read as regular
     * expressions.
     */
    private fun initSpannableText(textView: TextView) {
        val text = getString(R.string.app_private)
        val agreement = getString(R.string.app_agreement)
        val agreementText = getString(R.string.app_private_agreement)
        val spannableString = SpannableString(agreementText)
        val color = getColor(R.color.white_30)
        spannableString.setSpan(
            ForegroundColorSpan(color), 0, agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val pattern1 = Pattern.compile(text)
        val matcher1 = pattern1.matcher(agreementText)
        val pattern2 = Pattern.compile(agreement)
        val matcher2 = pattern2.matcher(agreementText)
        // Each match gets its own span; -1 opens the privacy page step in WebViewActivity and -2,
        // below, the agreement step.
        while (matcher1.find()) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hrefToActivity(-1)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.secondary_1)
                    ds.isUnderlineText = false
                }
            }, matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        while (matcher2.find()) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hrefToActivity(-2)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColor(R.color.secondary_1)
                    ds.isUnderlineText = false
                }
            }, matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight hides the tap background.
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Replaces any dialog held in macroDialog; the dialog is not cancelable, so the user must
     * either cancel, which finishes the activity, or confirm, which records acceptance, enables
     * analytics, logs the language and reruns initView.
     */
    private fun showAgreementSweetDialog() {
        if (macroDialog != null) {
            macroDialog!!.dismiss()
        }
        macroDialog = MacroDialog(this)
        val layoutBinding = DialogAgreementLandLayoutBinding.inflate(LayoutInflater.from(this))
        val tvContent = layoutBinding.tvContent
        initSpannableText(tvContent)
        layoutBinding.btnCancel.setOnClickListener {
            finish()
            macroDialog!!.dismiss()
        }
        layoutBinding.btnConfirm.setOnClickListener {
            AppUtil.setLookAgreement()
            //允许启用分析
            AnalyticsManager.getInstance().setAnalyticsEnabled(true)
            val lanType = AppUtil.getLanAtr()
            AnalyticsManager.getInstance().logUserLanguage(lanType)
            macroDialog!!.dismiss()
            initView()
        }
        if (macroDialog != null) {
            macroDialog!!.setContentView(layoutBinding.root)
            macroDialog!!.setCancelable(false)
            macroDialog!!.show()
        }
    }

    /**
     * A forced update is not cancelable, and its cancel button finishes the activity; confirm
     * opens the download URI only if some activity can handle ACTION_VIEW for it.
     */
    private fun showForceUpdateSweetDialog(forceUpdate: Boolean, content: String) {
        if (updateDialog != null) {
            updateDialog!!.dismiss()
        }
        updateDialog = MacroDialog(this)
        val layoutBinding = DialogLandscapeAppVersionLayoutBinding.inflate(LayoutInflater.from(this))
        // %n puts the server description on its own line under the fixed heading.
        val format = String.format("%s%n%s", getString(R.string.app_home_content), content)
        layoutBinding.tvContent.text = format
        layoutBinding.btnCancel.setOnClickListener {
            if (forceUpdate) {
                finish()
            }
            updateDialog!!.dismiss()
        }
        layoutBinding.btnConfirm.setOnClickListener {
            updateDialog!!.dismiss()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_DOWNLOAD))
            if (intent.resolveActivity(packageManager) == null) {
                return@setOnClickListener
            }
            startActivity(intent)
        }
        updateDialog!!.setCancelable(!forceUpdate)
        updateDialog!!.setContentView(layoutBinding.root)
        updateDialog!!.show()
    }

    /**
     * Four pages in a fixed order; the index passed to currentItem refers to this order.
     */
    private fun initFragment() {
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        fragments.add(RecommendGameFragment())
        fragments.add(MainAppGameFragment())
        fragments.add(MainHostFragment())
        fragments.add(MainInfoFragment())
        val adapter = MyViewPagerStateAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.setFocusable(false)
        //去焦点
        for (i in 0..<binding.viewPager.getChildCount()) {
            val viewPager = binding.viewPager.getChildAt(i) as RecyclerView
            viewPager.clearFocus()
            viewPager.setFocusable(false)
        }
    }

    fun currentItem(index: Int) {
        // true scrolls to the page with animation.
        binding.viewPager.setCurrentItem(index, true)
    }

    /**
     * Registers the pairing and bond receiver and a BatteryReceiver for battery and power-plug
     * actions; onDestroy unregisters both.
     */
    private fun registerReceiver() {
        // 创建 IntentFilter
        val filter = IntentFilter()
        // 添加要监听的广播条件
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        registerReceiver(broadcastReceiver, filter)
        batteryReceiver = BatteryReceiver()
        val filter2 = IntentFilter()
        filter2.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter2.addAction(Intent.ACTION_POWER_CONNECTED)
        filter2.addAction(Intent.ACTION_POWER_DISCONNECTED)
        registerReceiver(batteryReceiver, filter2)
    }

    /**
     * The default request matches any network; a capability change posts a connected NetWorkEvent
     * with the Wi-Fi flag, and a loss posts a disconnected one. The same event object is mutated
     * and posted each time.
     */
    private fun registerNetworkCallback() {
        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        val netWorkEvent = NetWorkEvent()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // 网络已连接
                LogUtils.getInstance().i(TAG, "网络已连接")
            }

            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                val isWifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val isCellular =
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                LogUtils.getInstance().i(
                    TAG, "网络类型变化：Wi-Fi=" + isWifi + ", 移动数据=" + isCellular
                )
                netWorkEvent.isConnect = true
                netWorkEvent.isWifi = isWifi
                EventBus.getDefault().post(netWorkEvent)
            }

            override fun onLost(network: Network) {
                // 网络已断开
                netWorkEvent.isConnect = false
                EventBus.getDefault().post(netWorkEvent)
                LogUtils.getInstance().i(TAG, "网络已断开")
            }
        }
        networkCallback?.let { connectivityManager.registerNetworkCallback(networkRequest, it) }
    }

    // 获取其他设备信息
    private fun getOtherEquipment(item: EquipmentDetail): EquipmentDetail {
        val equipmentDetail = EquipmentDetail()
        equipmentDetail.project = item.getMatchProject()
        equipmentDetail.btName = item.getMatchBtName()
        equipmentDetail.avatar = item.getMatchAvatar()
        equipmentDetail.id = item.getId()
        equipmentDetail.name = item.getName()
        equipmentDetail.isBtMatch = item.getIsBtMatch()
        equipmentDetail.isContact = item.getIsContact()
        equipmentDetail.isMultiHandle = item.getIsMultiHandle()
        equipmentDetail.logo = item.getLogo()
        equipmentDetail.describe = item.getDescribe()
        equipmentDetail.supportProtocol = item.getSupportProtocol()
        equipmentDetail.advancedMacro = item.getAdvancedMacro()
        equipmentDetail.specification = item.getSpecification()
        return equipmentDetail
    }

    /**
     * Acts only while a device is being connected and the broadcast carries a device; only the
     * bonded branch compares that device with currentBluetoothDevice.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val device = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
            if (currentBluetoothDevice != null && device != null) {
                if ((BluetoothDevice.ACTION_PAIRING_REQUEST == action)) {
                    // Any pairing request marks bonding as started, so the timeout in connect no
                    // longer reports failure.
                    variant = intent.getIntExtra(
                        BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR
                    )
                    //已经开始配对
                    deviceBond = true
                    if (variant == 3) {
                        LogUtils.getInstance().i(TAG, "系统弹出配对弹窗")
                        closeLoading()
                    }
                } else if ((BluetoothDevice.ACTION_BOND_STATE_CHANGED == action)) {
                    val currentBondState = intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR
                    )
                    val previousBondState =
                        intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)
                    val address = device.address
                    val retryCount: Int? = retryMap.get(address)
                    val retry = if (retryCount == null) 0 else retryCount
                    deviceBond = true
                    // BONDING to NONE is a failed bond: count 0 stores 1 and retries after
                    // calculateRetryDelay(0), count 1 stores 2 and retries, and count 2 ends with
                    // bondState false.
                    if (previousBondState == BluetoothDevice.BOND_BONDING && currentBondState == BluetoothDevice.BOND_NONE) {
                        if (variant == 3) {
                            LogUtils.getInstance().i(TAG, "用户拒绝蓝牙配对 address = $address")
                            bondState(address!!, false)
                            return
                        }
                        if (retry <= MAX_SYSTEM_RETRY) {
                            retryMap[address] = retry + 1
                            LogUtils.getInstance().i(TAG, "蓝牙配对失败 重试 address = $address")
                            // 延迟重试
                            mainHandler.postDelayed(
                                { BluetoothUtil.secureCreateBond(context, device) },
                                BluetoothUtil.calculateRetryDelay(retry)
                            )
                        } else {
                            bondState(address!!, false)
                        }
                    } else if (currentBondState == BluetoothDevice.BOND_BONDED) {
                        bondState(address!!, true)
                        // The pairing receiver stays registered until onDestroy, so later bond
                        // changes are still seen by this activity.
                        // Only proceeds when the bonded device is the one being connected. Its
                        // existing BleMoreManager link is dropped first, then connect() runs again
                        // and now finds the device bonded.
                        if (currentBluetoothDevice!!.getBluetoothDevice().address == device.address) {
                            LogUtils.getInstance().i(TAG, "蓝牙配对成功 address = $address")
                            BleMoreManager.getInstance().disconnectByMac(device.getAddress())
                            connect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses one dialog for connection hints, with the confirm button focused: 1 opens system
     * Bluetooth settings, 2 closes USB or all BLE links and connects again, 3 drops the picked
     * device's link, 4 only reports failure.
     */
    private fun showConnectDialog(isTips: Int) {
        if (macroDialog == null) {
            macroDialog = MacroDialog(this)
        } else {
            macroDialog!!.dismiss()
        }
        macroDialog?.let { dialog ->
            val layoutBinding = DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(this))
            layoutBinding.btnCancel.setOnClickListener { dialog.dismiss() }
            layoutBinding.btnConfirm.requestFocus()
            when (isTips) {
                1 -> {
                    // 蓝牙未打开 跳转系统蓝牙设置
                    layoutBinding.tvTitle.visibility = View.GONE
                    layoutBinding.iconView.setImageResource(R.drawable.icon_set_close)
                    layoutBinding.tvContent.text = this.getString(R.string.bluetooth_set_hint)
                    layoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                }

                2 -> {
                    // 断开当前连接后重新连接
                    layoutBinding.tvTitle.visibility = View.GONE
                    layoutBinding.iconView.setImageResource(R.drawable.icon_connect)
                    layoutBinding.tvContent.text = this.getString(R.string.equipment_connect)
                    layoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        if (GMacroApplication.instance.isConnectUsb()) {
                            USBManager.getInstance().close()
                        } else {
                            BleMoreManager.getInstance().disconnectAll()
                        }
                        connect()
                    }
                }

                3 -> {
                    // 子设备断开
                    layoutBinding.tvTitle.visibility = View.GONE
                    layoutBinding.iconView.setImageResource(R.drawable.icon_disconnect)
                    layoutBinding.tvContent.text = this.getString(R.string.bluetooth_disConnect)
                    layoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        currentBluetoothDevice?.let {
                            BleMoreManager.getInstance().disconnectByMac(it.getMac())
                        }
                    }
                }

                4 -> {
                    layoutBinding.tvTitle.visibility = View.VISIBLE
                    layoutBinding.tvTitle.text = this.getString(R.string.connect_fialed)
                    layoutBinding.iconView.setImageResource(R.drawable.icon_connect_error)
                    layoutBinding.tvContent.text =
                        this.getString(R.string.bluetooth_connect_failed_hint)
                    layoutBinding.btnConfirm.setOnClickListener { dialog.dismiss() }
                }
            }
            dialog.setContentView(layoutBinding.root)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Shown from onResume; both buttons do the same thing, recording that the hint was seen and
     * requesting permission 0.
     */
    private fun showPermissionDialog() {
        macroDialog?.dismiss()
        macroDialog = MacroDialog(this)
        val binding = DialogAgreementLandLayoutBinding.inflate(LayoutInflater.from(this))
        binding.tvConfirm.text = getString(R.string.app_agree)
        binding.tvTitle.text = getString(R.string.permission_hint_title)
        binding.tvContent.text = getString(R.string.permission_hint_content)
        binding.tvContent.setTextColor(getColor(R.color.white_30))
        binding.btnCancel.setOnClickListener {
            AppUtil.setLookPermission()
            viewModel.bluetoothPermission(0)
            macroDialog!!.dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            AppUtil.setLookPermission()
            viewModel.bluetoothPermission(0)
            macroDialog!!.dismiss()
        }
        if (macroDialog != null) {
            macroDialog!!.setContentView(binding.root)
            macroDialog!!.setCancelable(false)
            macroDialog!!.show()
        }
    }

    // 设备搜索
    private fun showSelectGameDevDialog() {
        if (macroDialog == null) {
            macroDialog = MacroDialog(this)
        } else {
            macroDialog!!.dismiss()
        }
        macroDialog?.let { dialog ->
            val layoutBinding = DialogSelectDevLayoutBinding.inflate(LayoutInflater.from(this))
            layoutBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
                bluetoothScanner?.let {
                    LogUtils.getInstance().i("tag", "结束扫描")
                    it.stopScanning()
                }
            }
            // A fresh adapter is made on each open, so the list starts empty and fills from
            // scanResult.
            bleAdapter = SelectBluetoothDevAdapter(this, ArrayList<SearchBluetoothDevice>())
            val layoutManager = LinearLayoutManager(this)
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
            layoutBinding.rvInfo.setLayoutManager(layoutManager)
            layoutBinding.rvInfo.setAdapter(bleAdapter)
            bleAdapter?.addOnItemClickListener(object : SelectBluetoothDevAdapter.OnItemClickListener {
                override fun onItemClick(device: SearchBluetoothDevice) {
                    dialog.dismiss()
                    equipmentList.clear()
                    index = 0
                    currentBluetoothDevice = device
                    if (GMacroApplication.instance
                            .isConnectUsb()
                    ) {
                        LogUtils.getInstance().i(TAG, "当前usb连接")
                        showConnectDialog(2)
                        return
                    }
                    if (GMacroApplication.instance
                            .isConnectBluetooth()
                    ) {
                        // 蓝牙母状态是否连上子设备
                        showConnectDialog(if (device.isConnect) 3 else 2)
                    } else {
                        // 当前没有连接蓝牙先连上蓝牙
                        connect()
                    }
                }
            })
            dialog.setContentView(layoutBinding.root)
            // The dialog window is stretched to match parent on both axes, with the navigation bar
            // hidden and the fullscreen flag added.
            val window = dialog.getWindow()
            var layoutParams: WindowManager.LayoutParams? = null
            // 对准备添加的新对话框进行隐藏虚拟按键
            if (window != null) {
                layoutParams = window.getAttributes()
                val decorView = window.getDecorView()
                decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
            if (layoutParams != null) {
                layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            if (window != null) {
                window.setLayout(-1, -1)
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (window != null) {
                window.setAttributes(layoutParams)
            }
            dialog.show()
        }
    }

    /**
     * An empty address is ignored; BleMoreManager is initialised with the address before connect,
     * and its callback starts msgBLEService.
     */
    private fun connectDevice(p: SearchBluetoothDevice) {
        val address = p.bluetoothDevice.address
        if (TextUtils.isEmpty(address)) return
        LogUtils.getInstance().i(TAG, "开始连接设备 connectDevice = $address")
        // 需要在连接前初始化
        BleMoreManager.getInstance().init(address)
        BleMoreManager.getInstance().connect(this, address) {
            BleMoreManager.getInstance().msgBLEService()
        }
    }

    /**
     * Does nothing when no device has been picked; on Android 12+ without BLUETOOTH_CONNECT it
     * only closes loading. An unbonded device starts bonding with a 10-second timeout; a bonded
     * device that the system reports as not connected shows failure, and otherwise connectDevice
     * runs.
     */
    private fun connect() {
        LogUtils.getInstance().i(TAG, "连接对象 = " + Gson().toJson(currentBluetoothDevice))
        val current = this.currentBluetoothDevice
        if (current != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                //检测是否有蓝牙权限
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    closeLoading()
                    return
                }
            }
            val bond = BluetoothUtil.deviceBond(current.getBluetoothDevice().address)
            if (!bond) {
                // 重置首次配对状态（新配对流程）
                deviceBond = false
                LogUtils.getInstance().i(TAG, "未配对 开始配对")
                current.getBluetoothDevice().createBond()
                // 启动配对超时操作
                mainHandler.postDelayed({
                    if (!deviceBond) {
                        closeLoading()
                        showConnectDialog(4)
                    }
                }, 10000L)
            } else {
                val connected = BluetoothUtil.deviceConnected(current.getBluetoothDevice())
                if (!connected) {
                    LogUtils.getInstance().i(TAG, "设备系统蓝牙没有连接")
                    closeLoading()
                    showConnectDialog(4)
                    return
                }
                connectDevice(current)
            }
        }
    }

    /**
     * The base-class hook runs bleInit: Bluetooth off shows dialog 1, otherwise permission 1 is
     * requested, and its result starts scanning.
     */
    override fun onBleConnect() {
        bleInit()
    }

    private fun bleInit() {
        val open = BluetoothUtil.isBluetoothOpened(this)
        if (!open) {
            showConnectDialog(1)
            return
        }
        viewModel.bluetoothPermission(1)
    }

    /**
     * @param address 连接的address
     * @param bond    连接是否成功
     */
    private fun bondState(address: String, bond: Boolean) {
        // Clears the retry entry and the variant so a later bond starts fresh, and closes loading;
        // only a failure shows dialog 4.
        retryMap.remove(address)
        variant = 0
        closeLoading()
        if (!bond) {
            showConnectDialog(4)
        }
    }

    /**
     * The base class handles the event first; a status 2 event for the current device's MAC
     * requests firmware type 1 after 200 ms, and status -2 shows failure, both only while resumed.
     */
    override fun connectListener(event: BluetoothEvent) {
        super.connectListener(event)
        if (-1 == event.status) {
            disconnect = true
        }
        if (!resume) {
            return
        }
        if (2 == event.status) {
            disconnect = false
            currentBluetoothDevice?.let { device ->
                if (event.mac != device.mac) return
                LogUtils.getInstance().i(TAG, "蓝牙连接成功 准备获取固件信息 address = " + device.mac)
                mainHandler.postDelayed({ viewModel.getHandleFirmware(1, device.mac) }, 200L)
            }
        } else if (-2 == event.status) {
            showConnectDialog(4)
        }
    }

    fun setBaseLayout(img: String) {
        setBaseLayoutBg(img)
    }

    fun setBaseLayout(img: Int) {
        setBaseLayoutBg(img)
    }

    /**
     * With a device linked, the firmware info of the current equipment is loaded; otherwise the
     * Bluetooth setup flow starts.
     */
    override fun toConfig() {
        super.toConfig()
        if (GMacroApplication.instance.isConnect()) {
            loadFirmwareInfo()
        } else bleInit()
    }

    override fun onRecord() {
        // Permission request 2, whose result opens ScreenRecordingActivity.
        viewModel.windowAlertPermission(2)
    }

    /**
     * Switches to the other layout: rotation 2 is stored with the time in seconds, MainActivity
     * starts in a new task, and this activity finishes.
     */
    override fun onChange() {
        AppUtil.setRotation(2)
        AppUtil.setAppVerStartTime(System.currentTimeMillis() / 1000)
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Acts only while rotation is 1, which onResume sets; USB status 2 requests firmware type 2
     * with an empty MAC after 200 ms.
     */
    override fun connectUsbListener(event: UsbEvent) {
        if (AppUtil.getRotation() != 1) return
        if (2 == (event.getStatus())) {
            mainHandler.postDelayed({ viewModel.getHandleFirmware(2, "") }, 200L)
        }
    }

    /**
     * Skips unconnected entries by recursing to the next index, and a connected entry calls
     * initHandleMode(1, mac, index), whose handleMode result continues the chain; for
     * [unconnected, connected], changeMode(0) leads to changeMode(1) and then initHandleMode(1,
     * mac, 1). An unconnected last entry ends the chain the same way handleMode does.
     */
    private fun changeMode(index: Int) {
        if (equipmentList.size == 0) return
        val e = equipmentList.get(index)
        if (e.connect == 1) {
            viewModel.initHandleMode(1, e.mac, index)
        } else {
            if (index < equipmentList.size - 1) {
                changeMode(index + 1)
            } else {
                if (AppUtil.latestVersion()) {
                    showRecordLayout(View.VISIBLE)
                } else {
                    showRecordLayout(View.GONE)
                }
                ToastUtil.showShort(this, getString(R.string.bluetooth_device_connected))
                LogUtils.getInstance().i(TAG, "设备 " + e.btName + " 未连接")
            }
        }
    }

    private fun loadFirmwareInfo() {
        // Returns without a request when there is no current equipment; otherwise it uses that
        // equipment's handleInfo project and firmware version.
        val currentEquipment = GMacroApplication.instance.getCurrentEquipment() ?: return
        val handleInfo = currentEquipment.getHandleInfo()
        viewModel.loadFirmwareInfo(handleInfo.project, handleInfo.firmwareVersion)
    }

    /**
     * On every resume: the permission hint if needed, a version check, rotation 1, and, when
     * linked in mapping-screen mode, a mode re-init of type 2 at index 0; resume is set last.
     */
    override fun onResume() {
        super.onResume()
        if (GMacroApplication.instance.isServiceStatus() && !AppUtil.isLookPermission()) {
            showPermissionDialog()
        }
        viewModel.appVersion()
        AppUtil.setRotation(1)
        if (GMacroApplication.instance
                .isConnect() && AppUtil.getHandleMode() == ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
        ) {
            val equipment = GMacroApplication.getInstance().getCurrentEquipment()
            viewModel.initHandleMode(2, equipment.mac, 0)
        }
        resume = true
    }

    override fun onPause() {
        super.onPause()
        resume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (macroDialog != null) {
            macroDialog!!.dismiss()
        }
        updateDialog?.dismiss()
        if (viewModel.isViewAttached) {
            viewModel.detachView()
        }
        // Receivers, the network callback and the scanner are released after the dialogs, and
        // pending handler work is dropped so no delayed retry or timeout runs afterwards.
        mainHandler.removeCallbacksAndMessages(null)
        batteryReceiver?.let {
            unregisterReceiver(broadcastReceiver)
            unregisterReceiver(it)
        }
        networkCallback?.let {
            val connectivityManager: ConnectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
        }
        if (bluetoothScanner != null) {
            bluetoothScanner!!.stopScanning()
            bluetoothScanner!!.destroyScan()
            bluetoothScanner = null
        }
    }

    fun setOnClickKeyListener(onClickKeyListener: OnClickKeyListener) {
        this.onClickKeyListener = onClickKeyListener
    }

    @SuppressLint("SuspiciousIndentation")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode
        // A Y-button press is consumed even when no listener is set; every other key event goes to
        // the default dispatch.
        if (KeyEvent.ACTION_DOWN == action && KeyEvent.KEYCODE_BUTTON_Y == keyCode) {
            onClickKeyListener?.clickButton(keyCode)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun hrefToActivity(step: Int) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("step", step)
        startActivity(intent)
    }

    /**
     * On Android 8+ the keyboard service must be started as a foreground service.
     */
    private fun startBoardService() {
        val intent = Intent(this, KeyBoardService::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun stopBoardService() {
        val intent = Intent(this, KeyBoardService::class.java)
        stopService(intent)
    }

    /**
     * Above API 33, FOREGROUND_SERVICE_CONNECTED_DEVICE is requested first: if granted, the
     * service starts, otherwise it is stopped; older versions start it directly.
     */
    private fun tiramisuSDK() {
        // Android 14 以上先申请前台服务权限再启动按键服务
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this)
                .permissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE)
                .setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"))
                .onExplainRequestReason { scope, deniedList ->
                    val message = getString(R.string.permission_special)
                    val positiveText = getString(R.string.permission_confirm)
                    val negativeText = getString(R.string.permission_cancel)
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                }.request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        startBoardService()
                    } else {
                        stopBoardService()
                    }
                }
        } else {
            startBoardService()
        }
    }

    /**
     * Static entry that calls msgBLEService without needing an activity instance.
     */
    companion object {
        @JvmStatic
        fun startBleService() {
            BleMoreManager.getInstance().msgBLEService()
        }
    }
}
