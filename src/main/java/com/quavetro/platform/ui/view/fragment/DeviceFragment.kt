/*
 * Hosts the device screen and swaps child screens in its own container as Bluetooth, USB and
 * view-model state change. When the view is built it takes a fragment-scoped DeviceViewModel and
 * subscribes to its LiveData for history, permission, handle mode, firmware version and equipment.
 * Each of these is turned into a child-fragment choice through showFragment. When the app is
 * already connected, equipmentList is filled from the app's equipment map and walked one entry at
 * a time: changeMode asks the view model about a position, and the handleMode observer moves on to
 * the next. connectingEquipment holds the device that connectEquipment later shows.
 */
package com.quavetro.platform.ui.view.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentDeviceBinding
import com.quavetro.platform.event.BluetoothEvent
import com.quavetro.platform.event.UsbEvent
import com.quavetro.platform.original.portrait.view.OConnectedFragment
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.view.BluetoothDeviceActivity
import com.quavetro.platform.ui.view.EquipmentActivity
import com.quavetro.platform.ui.view.MatterListActivity
import com.quavetro.platform.ui.viewmodel.DeviceViewModel
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil

/**
 * 描述 设备Fragment
 */
class DeviceFragment : BaseFragment() {

    // 视图模型
    private var viewModel: DeviceViewModel? = null

    // 蓝牙切换
    private var switchBluetooth: Boolean = false
    /**
     * Public view of switchBluetooth; connectingDevice sets it back to false each time a device
     * starts connecting.
     */
    var isSwitchBluetooth: Boolean
        get() = switchBluetooth
        set(switch) {
            switchBluetooth = switch
        }

    // 设备列表
    private val equipmentList = ArrayList<EquipmentDetail>()

    /**
     * Set only by connectingDevice; while it is null, connectEquipment does nothing.
     */
    private var connectingEquipment: EquipmentDetail? = null

    private val TAG: String = "DeviceFragment"

    /**
     * 显示Loading
     */
    override fun showLoading() {
        openLoading()
    }

    /**
     * 隐藏Loading
     */
    override fun hideLoading() {
        closeLoading()
    }

    override fun connectListener(event: BluetoothEvent) {
        super.connectListener(event)
        // Status -201 connects to the device stored on the application object, if one is stored.
        if (-201 == event.status) {
            systemBleConnect()
        }
    }

    override fun connectUsbListener(event: UsbEvent) {
        super.connectUsbListener(event)
        // Status 2 asks for the firmware version, and versionData then picks the new or old
        // connected screen. Status -1 shows ConnectingFragment again for the last device, if there
        // is one.
        if (2 == event.status) {
            LogUtils.getInstance()
                .i(TAG, "DeviceFragment usb连接成功")
            viewModel!!.getFirmware()
        } else if (-1 == event.status) {
            connectEquipment()
        }
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = FragmentDeviceBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so the same view model is returned each time the view is
        // rebuilt; attachView is called again on each rebuild.
        viewModel = ViewModelProvider(this)[DeviceViewModel::class.java]
        viewModel?.attachView(this)

        associationBluetooth()
        initFragment()
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message from the main-thread handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while USB is connected, so the firmware query and the
        // connected-screen choice are repeated.
        if (GMacroApplication.getInstance().isConnectUsb) {
            // 询问固件版本
            viewModel!!.getFirmware()
        }
    }

    /**
     * 初始化界面
     */
    private fun initFragment() {
        // With no view model, no observers are registered and no child screen is shown.
        val deviceViewModel = viewModel ?: return
        if (GMacroApplication.getInstance().isConnect) {
            initConnectedMode()
        } else {
            // Bound to the view lifecycle, so these observers are removed when the view is
            // destroyed and added again by the next onBinderView.
            deviceViewModel.isEmptyDevice.observe(
                viewLifecycleOwner,
                HistoricalObserver
            )
            deviceViewModel.obtainHistorical()
        }

        deviceViewModel.permission.observe(viewLifecycleOwner, PermissionObserver)
        deviceViewModel.handleMode.observe(viewLifecycleOwner, HandleModeObserver)

        // 查询固件数据
        deviceViewModel.versionData.observe(
            viewLifecycleOwner,
            VersionObserver
        )

        deviceViewModel.equipmentLiveData.observe(viewLifecycleOwner, EquipmentObserver)
    }

    /**
     * 历史信息有变化
     */
    private val HistoricalObserver = Observer<Boolean> {
        onEmptyDeviceChanged(it)
    }

    private fun onEmptyDeviceChanged(isEmpty: Boolean) {
        if (isEmpty) {
            showFragment(EquipmentFragment())
        } else {
            showFragment(HistoricalFragment())
        }
    }

    /**
     * 蓝牙权限有状态变化
     */
    private val PermissionObserver = Observer<Int> {
        // 1 means permission was granted; any other value only shows a toast.
        when (it) {
            1 -> {
                addEquipmentBlue()
            }

            else -> {
                ToastUtil.showShort(requireContext(), getString(R.string.bluetooth_permission))
            }
        }
    }

    /**
     * 处理模式有改变
     */
    private val HandleModeObserver = Observer<Int> {
        onEquipmentIndexChanged(it)
    }

    /**
     * 设备选择索引有改变
     */
    private fun onEquipmentIndexChanged(index: Int?) {
        // Each reported index is the position just handled. With three devices: changeMode(0)
        // reports 0, and 0 >= 2 is false, so changeMode(1) runs; 1 leads to changeMode(2); then 2
        // >= 2 ends the walk. At the end the walk shows mapper settings when
        // ModeUtil.initSettingMode() is true, and otherwise loads firmware info. An index of -1
        // shows the history screen instead.
        if (-1 == index) {
            showFragment(HistoricalFragment())
        } else {
            if (index!! >= equipmentList.size - 1) {
                val mode = ModeUtil.initSettingMode()
                if (mode) {
                    connectedMapperAction()
                } else {
                    viewModel!!.loadFirmwareInfo()
                }
            } else {
                changeMode(index + 1)
            }
        }
    }

    /**
     * 固件版本查询有结果变化
     */
    private val VersionObserver = Observer<Boolean> {
        onNewDeviceChoice(it)
    }

    /**
     * 选择新或者旧设备
     */
    private fun onNewDeviceChoice(isNew: Boolean) {
        // true picks ConnectedFragment and false picks OConnectedFragment.
        if (isNew) {
            // 新版本
            connectedNewDevice()
        } else {
            // 旧版本
            connectedOriginal()
        }
    }

    /**
     * 设备有变化
     */
    private val EquipmentObserver = Observer<EquipmentDetail?> {
        onEquipmentChanged(it)
    }

    private fun onEquipmentChanged(detail: EquipmentDetail?) {
        val connectUsb = GMacroApplication.getInstance().isConnectUsb
        // A non-null device is only acted on while USB is connected, and a null device shows the
        // add-equipment screen.
        if (null != detail) {
            if (connectUsb) {
                connectingDevice(detail)
            }
        } else {
            showFragment(EquipmentFragment())
        }
    }

    private fun addEquipmentBlue() {
        // When Bluetooth is off, this asks the system to enable it with request code 1 and returns
        // without opening the device picker.
        if (!BluetoothUtil.isBluetoothOpened(requireContext())) {
            ToastUtil.showShort(requireContext(), R.string.bluetooth_open)
            val enabling = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enabling, 1)
            return
        }
        // 判断usb连接
        if (GMacroApplication.getInstance().isConnectUsb) {
            ToastUtil.showShort(requireContext(), R.string.usb_connecting)
        } else {
            val intent = Intent(context, BluetoothDeviceActivity::class.java)
            intent.putExtra("method", "connect")
            activityResultLauncher.launch(intent)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, which the Activity Result API requires.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBluetoothResult(it)
        }

    fun onBluetoothResult(result: ActivityResult) {
        // Any result other than RESULT_OK leaves the current child screen in place.
        if (result.resultCode == Activity.RESULT_OK) {
            initConnectedMode()
        }
    }

    private fun systemBleConnect() {
        val equipmentDetail = GMacroApplication.getInstance().equipmentDetail
        // Logs the stored device as JSON before the null check, so a missing device is logged as
        // null.
        LogUtils.getInstance().i(TAG, "systemBleConnect = " + Gson().toJson(equipmentDetail))
        if (null == equipmentDetail) {
            return
        }
        connectingDevice(equipmentDetail)
    }

    /**
     * 连接设备
     */
    private fun connectEquipment() {
        if (null == connectingEquipment) {
            return
        }
        val bundle = Bundle()
        // The device goes to ConnectingFragment under the key "equipment" as a Parcelable.
        bundle.putParcelable("equipment", connectingEquipment)
        val fragment: Fragment = ConnectingFragment()
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * 添加设备
     */
    fun addEquipmentAction() {
        viewModel!!.bluetoothPermission()
    }

    /**
     * 查询Matter
     */
    fun hrefMatterAction() {
        val equipment = GMacroApplication.getInstance().currentEquipment
        val intent: Intent
        // With no current equipment, the user is sent to EquipmentActivity with method "problem".
        // Otherwise MatterListActivity gets the device.
        if (null == equipment) {
            intent = Intent(context, EquipmentActivity::class.java)
            intent.putExtra("method", "problem")
        } else {
            intent = Intent(context, MatterListActivity::class.java)
            intent.putExtra("equipment", equipment)
        }
        startActivity(intent)
    }

    /**
     * 旧设备
     */
    fun connectedOriginal() {
        val fragment: Fragment = OConnectedFragment()
        showFragment(fragment)
    }

    /**
     * 新设备
     */
    fun connectedNewDevice() {
        val fragment: Fragment = ConnectedFragment()
        showFragment(fragment)
    }

    /**
     * 映射设置
     */
    fun connectedMapperAction() {
        showFragment(MapperSettingFragment())
    }

    /**
     * 连接中
     * @param equipment 设备
     */
    fun connectingDevice(equipment: EquipmentDetail?) {
        if (null == equipment) {
            return
        }
        // The device is stored before connectEquipment runs, so a later USB status -1 can show it
        // again.
        this.connectingEquipment = equipment
        isSwitchBluetooth = false
        connectEquipment()
    }

    /**
     * 更换模式
     * @param position 设备位置
     */
    private fun changeMode(position: Int) {
        // position must be within equipmentList, or indexing throws. The same position is sent to
        // the view model and comes back through handleMode to drive the walk.
        val equipmentDetail = equipmentList[position]
        viewModel!!.initHandleMode(equipmentDetail.mac, position)
    }

    /**
     * 初始化连接后的模式
     */
    fun initConnectedMode() {
        // Rebuilds the list from a snapshot of equipmentMap's values, so their iteration order
        // decides the order of the walk. An empty map shows the add-equipment screen.
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        if (equipmentList.isNotEmpty()) {
            changeMode(0)
        } else {
            showFragment(EquipmentFragment())
        }
    }

    /**
     * A null fragment is ignored.
     */
    fun showFragment(fragment: Fragment?) {
        if (null == fragment) return
        // Replace removes any previous child in the container. allowStateLoss lets the commit run
        // after the state is saved without throwing, though that change may not be restored.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragment_device, fragment)
        }
    }
}
