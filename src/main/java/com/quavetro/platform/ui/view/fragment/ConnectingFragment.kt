/*
 * Drives the screen that connects the phone to one chosen piece of equipment, or to a pair of
 * handles, and reports failure. onBinderView reads the equipment from the arguments, and initView
 * registers the view-model observers and asks for question types. It then either registers the
 * equipment directly in USB mode or asks for Bluetooth permission. A granted permission leads
 * through connectBluetooth to connect, which opens a BLE link; a status-2 event for that MAC
 * requests firmware, and the resulting equipment info is merged into equipmentList and pushed to
 * the view model once every handle has reported. Failures show either the two-tab problem dialog
 * or a plain connect-failed dialog.
 */
package com.quavetro.platform.ui.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogBluetoothFailedLayoutBinding
import com.quavetro.platform.databinding.DialogMatterLayoutBinding
import com.quavetro.platform.databinding.FragmentConnectingBinding
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.event.BluetoothEvent
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.QuestionType
import com.quavetro.platform.ui.viewmodel.ConnectingViewModel
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager

class ConnectingFragment : BaseFragment(), BaseView {

    /**
     * Set in onBinderView and cleared in onDestroy.
     */
    private var binding: FragmentConnectingBinding? = null
    /**
     * Attached to this view in onBinderView; detached and cleared in onDestroy.
     */
    private var viewModel: ConnectingViewModel? = null
    private val TAG = "ConnectingFragment"
    /**
     * MAC last handed to BleMoreManager by connect; connectListener ignores status-2 events for
     * any other MAC.
     */
    private var currentMac :String? = null
    //默认是否可以主动询问后台是否已经连接
    private var allow = true
    /**
     * Bottom dialog with two problem-type tabs; a new one is not built while this one is showing.
     */
    private var matterSweetDialog: Dialog? = null
    /**
     * Connect-failed dialog; showConnectFailed dismisses the previous one before replacing it.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Equipment read from the fragment arguments; connectListener and reconnectDevice do nothing
     * while it is null.
     */
    private var currentEquipment: EquipmentDetail? = null

    /**
     * Holds one entry, or two for a multi-handle pair; it is built on the first equipment-info
     * delivery, or in USB mode.
     */
    private val equipmentList = arrayListOf<EquipmentDetail>()

    /**
     * After onQuestionTypesChanged this holds either nothing or exactly two entries: index 0 feeds
     * the first tab and MCorrectFragment, index 1 the second tab and MAbnormalFragment.
     */
    private val questionTypeList = arrayListOf<QuestionType>()

    /**
     * Defers the error view by 3 × 1000 = 3000 ms, posted on the connect button, so the
     * "connecting" state stays visible until then.
     */
    private fun errorView(equipment: EquipmentDetail) {
        LogUtils.getInstance().e(TAG, "errorView equipment = " + Gson().toJson(equipment))
        binding!!.tvConnection.postDelayed({ errorViewTask(equipment) }, (3*1000).toLong())
    }

    /**
     * Can run from a delayed post after the fragment has left, hence the isAdded guard. The
     * connect button is reset to enabled before choosing a dialog.
     */
    private fun showErrorView(equipment: EquipmentDetail?) {

        if (!isAdded) {
            return
        }
        LogUtils.getInstance().i(TAG, "showErrorView equipment = " + Gson().toJson(equipment))
        binding!!.tvConnection.setText(R.string.device_connection)
        binding!!.tvConnection.setEnabled(true)
        binding!!.tvConnection.setBackgroundResource(R.drawable.pressed_button_style_3)
        // Without equipment or a Bluetooth name there is nothing to describe, so only the generic
        // failure dialog appears.
        if (equipment == null) {
            showConnectFailed()
            return
        }
        if (TextUtils.isEmpty(equipment.btName)) {
            showConnectFailed()
            return
        }
        showMatterSweetDialog(equipment)
    }

    /**
     * The cast requires this fragment to be a child of DeviceFragment; any other parent throws
     * ClassCastException.
     */
    private fun matterAction() {
        (parentFragment as DeviceFragment).hrefMatterAction()
    }

    /**
     * Pages are returned in the same order as the tabs, so tab position n shows page n.
     */
    private fun initFragment(equipment: EquipmentDetail?): List<Fragment>? {

        if (equipment == null) {
            return null
        }

        val matterList = arrayListOf<Fragment>()
        val fragment = MCorrectFragment()
        fragment.arguments = getBundle(equipment, 0)
        matterList.add(fragment)

        val abnormalFragment = MAbnormalFragment()
        abnormalFragment.arguments = getBundle(equipment, 1)
        matterList.add(abnormalFragment)

        return matterList
    }

    /**
     * index must be 0 or 1, which needs the two-entry questionTypeList that showMatterSweetDialog
     * checks for.
     */
    private fun getBundle(equipment: EquipmentDetail, index: Int):Bundle {
        val bundle = Bundle()
        bundle.putParcelable("equipment", equipment)
        bundle.putParcelable("type", questionTypeList[index])
        return bundle
    }

    private fun showMatterSweetDialog(equipment: EquipmentDetail?) {

        if (equipment == null) {
            return
        }

        // Avoids stacking a second problem dialog on top of one already visible.
        if (matterSweetDialog != null && matterSweetDialog!!.isShowing) {
            return
        }

        // Question types come in asynchronously; until they arrive no dialog is shown at all.
        if (questionTypeList.isEmpty()) {
            return
        }

        matterSweetDialog = Dialog(requireContext(), R.style.BottomWindowView)
        val mLayoutBinding = DialogMatterLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        val tab = mLayoutBinding.mainLayout.newTab()
        // Reads indexes 0 and 1, relying on onQuestionTypesChanged leaving zero or two entries.
        tab.setText(questionTypeList[0].getName())
        mLayoutBinding.mainLayout.addTab(tab)

        val secondTab = mLayoutBinding.mainLayout.newTab()
        secondTab.setText(questionTypeList[1].getName())
        mLayoutBinding.mainLayout.addTab(secondTab)
        val fragments = initFragment(equipment)

        val adapter = object: FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment = fragments!![position]
            // Item count follows the tab count (two), so positions 0 and 1 map onto the list from
            // initFragment.
            override fun getItemCount() = mLayoutBinding.mainLayout.tabCount
        }
        mLayoutBinding.viewPager.adapter = adapter
        // Swiping is off, so only tab selection moves the pager.
        mLayoutBinding.viewPager.isUserInputEnabled = false
        mLayoutBinding.mainLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                mLayoutBinding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        matterSweetDialog!!.setContentView(mLayoutBinding.root)
        val window = matterSweetDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.width = resources.displayMetrics.widthPixels
        // measure(0, 0) passes unspecified specs and yields the content's natural height. The
        // height adds 3 × dp_116 + dp_32; for example, with those dimens at 116 px and 32 px and a
        // 200 px content, it is 200 + 348 + 32 = 580 px.
        mLayoutBinding.root.measure(0, 0)
        layoutParams.height = (mLayoutBinding.root.measuredHeight + (requireContext().resources.getDimension(
            R.dimen.dp_116
        ).toInt() * 3 + requireContext().resources.getDimension(R.dimen.dp_32).toInt()))
        /** 设置透明度 */
        layoutParams.alpha = 8.0f
        window.attributes = layoutParams
        matterSweetDialog!!.show()
    }

    /**
     * Observers are registered before questionType() and before any connect attempt, so their
     * results reach this fragment; they are bound to the view lifecycle.
     */
    private fun initView(equipment: EquipmentDetail?) {

        if (equipment == null) {
            return
        }
        binding!!.topLine.ivHelp.visibility = View.GONE
        binding!!.topLine.ivAddDevice.setOnClickListener { onAddDeviceClick(it) }
        binding!!.topLine.ivHelp.setOnClickListener { onHelpClick(it) }
        // Falls back to the Bluetooth name when no display name is set.
        val name = if (TextUtils.isEmpty(equipment.name)) equipment.btName else equipment.name
        binding!!.tvDeviceName.text = name
        binding!!.tvConnection.setOnClickListener { onConnectClick(equipment, it) }
        viewModel!!.successful.observe(viewLifecycleOwner) { onConnectedState(it) }
        viewModel!!.permission.observe(viewLifecycleOwner) { onBluetoothPermissionResult(equipment, it) }

        viewModel!!.questionTypeLiveData.observe(viewLifecycleOwner) { onQuestionTypesChanged(it) }
        viewModel!!.equipmentLiveData.observe(viewLifecycleOwner) { onEquipmentInfoChanged(it) }
        viewModel!!.questionType()

        //USB模式跳过
        if (GMacroApplication.instance.isConnectUsb()) {
            equipmentList.clear()
            equipment.connect = 1
            equipment.mac = "1"
            equipmentList.add(equipment)
            if (GMacroApplication.getInstance().equipmentDetail == null) {
                GMacroApplication.getInstance().equipmentDetail = equipment
            }
            GMacroApplication.getInstance().setEquipment("1", equipment)
            if (GMacroApplication.getInstance().currentEquipment == null) {
                GMacroApplication.getInstance().currentEquipment = equipment
            }
            viewModel!!.pushEquipment(equipment)
            return
        }
        reconnectDevice()
    }

    /**
     * Only one failure dialog is held at a time. It is not cancelable, so the close button is the
     * way out.
     */
    private fun showConnectFailed() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val dialogBinding = DialogBluetoothFailedLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        dialogBinding.btnClose.setOnClickListener { onConnectFailedCloseClick(it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }

    private fun addEquipment() {
        (parentFragment as DeviceFragment).addEquipmentAction()
    }

    /**
     * mode must be non-null. A true value records use time with 1, and either value makes the
     * parent switch to its connected mode.
     */
    private fun onConnectedState(mode: Boolean?) {
        if (mode!!) {
            GMacroApplication.getInstance().robotUseTime(1)
        }
        (parentFragment as DeviceFragment).initConnectedMode()
    }

    /**
     * A permission code of 1 means granted; any other value only shows a toast.
     */
    private fun onBluetoothPermissionResult(equipment: EquipmentDetail, permission: Int) {
        if (1 == permission) {
            connectBluetooth(equipment)
        } else {
            ToastUtil.showShort(requireContext(), getString(R.string.bluetooth_permission))
        }
    }

    /**
     * Puts the button into a disabled "connecting" state. A multi-handle device passes if either
     * btName or matchBtName verifies; otherwise btName must verify. Every failure goes through the
     * 3-second errorView, which re-enables the button.
     */
    private fun connectBluetooth(equipment: EquipmentDetail) {
        binding!!.tvConnection.setText(R.string.device_connecting)
        binding!!.tvConnection.setEnabled(false)
        binding!!.tvConnection.setBackgroundResource(R.drawable.shape_connecting_background)

        if (equipment.isMultiHandle == 1) {
            LogUtils.getInstance().i(TAG, "connectBluetooth设备 " + equipment.btName + " 蓝牙状态 = " + BluetoothUtil.verifyEquipment(equipment.btName))
            LogUtils.getInstance().i(TAG, "connectBluetooth设备 " + equipment.matchBtName + " 蓝牙状态 = " + BluetoothUtil.verifyEquipment(equipment.matchBtName))
            if (!BluetoothUtil.verifyEquipment(equipment.btName) && !BluetoothUtil.verifyEquipment(equipment.matchBtName)) {
                errorView(equipment)
                return
            }
        } else {
            if (!BluetoothUtil.verifyEquipment(equipment.btName)) {
                LogUtils.getInstance().i(TAG, "connectBluetooth verifyEquipment 错误 equipment.getBtName() = " + equipment.btName)

                errorView(equipment)
                return
            }
        }

        if (!BluetoothUtil.connectedExist()) {
            LogUtils.getInstance().i(TAG, "connectBluetooth 蓝牙没有连接")
            errorView(equipment)
            return
        }

        // btName is preferred; matchBtName is used only when btName fails. For example, if btName
        // fails and matchBtName passes, connect(matchBtName) runs.
        if (equipment.isMultiHandle == 1) {
            if (!BluetoothUtil.verifyEquipment(equipment.btName)) {
                connect(equipment.matchBtName)
            } else {
                connect(equipment.btName)
            }

        } else {
            connect(equipment.btName)
        }

    }

    /**
     * Reduces any list to exactly two entries, or none: [A,B,C,D] gives [A,D], [A] gives [A,A],
     * [A,B] stays, and [] stays empty.
     */
    private fun onQuestionTypesChanged(questionTypes: List<QuestionType>) {
        questionTypeList.clear()
        if (questionTypes.isNotEmpty()) {
            if (questionTypes.size > 2) {
                questionTypeList.add(questionTypes[0])
                questionTypeList.add(questionTypes[questionTypes.size - 1])
            } else if (questionTypes.size == 1) {
                questionTypeList.add(questionTypes[0])
                questionTypeList.add(questionTypes[0])
            } else {
                questionTypeList.addAll(questionTypes)
            }
        }
    }

    /**
     * Counts equipment-info deliveries since onBinderView reset it; when it equals
     * equipmentList.size, every handle has reported.
     */
    private var index = 0
    private fun onEquipmentInfoChanged(equipment: EquipmentDetail?) {
        index++
        LogUtils.getInstance().i(TAG, "获取后台设备信息 = " + Gson().toJson(equipment))

        // No info means the connection is unusable, so every BLE link is dropped and the error
        // view is shown at once.
        if (equipment == null) {
            GMacroApplication.getInstance().setConnectBluetooth(false)
            BleMoreManager.getInstance().disconnectAll()
            showErrorView(currentEquipment)
        } else {
            if (GMacroApplication.getInstance().equipmentDetail == null) {
                GMacroApplication.getInstance().equipmentDetail = equipment
            }
            // Filled only on the first delivery; a multi-handle device adds its partner from
            // DBConfigHelper.
            if (equipmentList.isEmpty()) {
                if (equipment.isMultiHandle == 1) {
                    equipmentList.add(equipment)
                    val otherEquipment = DBConfigHelper.getOtherEquipment(equipment)
                    equipmentList.add(otherEquipment)
                } else {
                    equipmentList.add(equipment)
                }
            }

            // Matches list entries by project against the reported handleInfo, copies the MAC and
            // handleInfo into them, and registers each match under its MAC.
            for (item in equipmentList) {
                if (equipment.handleInfo.project.equals(item.project)) {
                    item.connect = 1
                    item.mac = equipment.mac
                    item.handleInfo = equipment.handleInfo
                    LogUtils.getInstance().i(TAG, " 设备 " + item.btName + "  已经连接")
                    GMacroApplication.getInstance().setEquipment(item.mac, item)
                    if (GMacroApplication.getInstance().currentEquipment == null) {
                        GMacroApplication.getInstance().currentEquipment = item
                    }
                }
            }

            // For a single handle, the first delivery gives index 1 == size 1 and is pushed. For a
            // pair, the first gives 1 ≠ 2: an unconnected partner that can't be found is pushed
            // now, otherwise it is connected, and its own delivery (index 2) is pushed.
            if (index == equipmentList.size) {
                LogUtils.getInstance().i(TAG, "保存后台信息 = " + Gson().toJson(equipment))
                viewModel!!.pushEquipment(equipment)
            } else {
                for (item in equipmentList) {
                    if (item.connect == 1) {
                        continue
                    }
                    if (TextUtils.isEmpty(BluetoothUtil.searchBluetoothDevice(requireContext(), item.btName))) {
                        LogUtils.getInstance().i(TAG, "设备 " + item.btName + "  不存在")
                        viewModel!!.pushEquipment(equipment)
                    } else {
                        LogUtils.getInstance().i(TAG, "设备 " + item.btName + "  存在 开始连接" )
                        connect(item.btName)
                    }
                }
            }
        }
    }

    /**
     * Status 2 for currentMac sets log level 4 and requests firmware, which eventually feeds
     * onEquipmentInfoChanged. Status -1 shows the error view without the 3-second delay, and other
     * statuses are ignored.
     */
    override fun connectListener(event: BluetoothEvent) {
        super.connectListener(event)
        if (!allow) {
            return
        }
        if (currentEquipment == null) {
            return
        }

        if (2 == event.status) {
            val mac = event.mac
            if (currentMac != mac) {
                return
            }
            BleMoreManager.getInstance().setLOGLevel(mac, 4)
            viewModel!!.getHandleFirmware(event.mac)
        } else if (-1 == event.status) {
            showErrorView(currentEquipment)
        }
    }

    /**
     * equipmentList and index are reset before initView so the handle count starts fresh; with no
     * arguments nothing is initialised.
     */
    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectingBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[ConnectingViewModel::class.java]
        viewModel!!.attachView(this)
        associationBluetooth()
        allow = true

        val bundle = arguments
        if (bundle != null) {
            currentEquipment = bundle.getParcelable("equipment")
            equipmentList.clear()
            index = 0
            initView(currentEquipment)
        }
        return binding!!.root
    }

    /**
     * No loading indicator is used on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Releases the binding and view model and dismisses both dialogs so none outlives the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        if (viewModel != null) {
            viewModel!!.detachView()
            viewModel = null
        }

        if (matterSweetDialog != null) {
            matterSweetDialog!!.dismiss()
            matterSweetDialog = null
        }

        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only requests the permission check; the result reaches onBluetoothPermissionResult through
     * the observer from initView.
     */
    fun reconnectDevice() {
        if (currentEquipment == null) {
            return
        }

        viewModel!!.bluetoothPermission()
    }

    /**
     * Connects directly without requesting permission again.
     */
    private fun onConnectClick(equipment: EquipmentDetail, view: View) {
        connectBluetooth(equipment)
    }

    private fun onConnectFailedCloseClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Stops reacting to Bluetooth events before handing over to the parent's add-equipment flow.
     */
    private fun onAddDeviceClick(view: View) {
        allow = false
        addEquipment()
    }

    private fun onHelpClick(view: View) {
        matterAction()
    }

    private fun errorViewTask(equipment: EquipmentDetail?) {
        showErrorView(equipment)
    }

    /**
     * Returns silently for an empty name or an unknown device. currentMac is set before connecting
     * so the later status-2 event can be matched; init runs before connect.
     */
    fun connect(btName: String?) {
        if (TextUtils.isEmpty(btName)) {
            return
        }
        LogUtils.getInstance().i(TAG, " 准备开始连接 设备 = " + btName)
        val searchBluetoothDevice = BluetoothUtil.getBluetoothDevice(requireContext(), btName) ?: return
        currentMac = searchBluetoothDevice.mac
        BleMoreManager.getInstance().init(searchBluetoothDevice.mac)
        BleMoreManager.getInstance().connect(requireContext(), searchBluetoothDevice.mac) {
            BleMoreManager.getInstance().msgBLEService()
        }

    }


    /**
     * Static entry points: onConnectCallback repeats connect's callback, and
     * onEquipmentDetailClick forwards to the private click handler.
     */
    companion object {
        @JvmStatic
        fun onConnectCallback() {
            BleMoreManager.getInstance().msgBLEService()
        }

        @JvmStatic
        fun onEquipmentDetailClick(fragment: ConnectingFragment, equipment: EquipmentDetail, view: View) {
            fragment.onConnectClick(equipment, view)
        }
    }
}
