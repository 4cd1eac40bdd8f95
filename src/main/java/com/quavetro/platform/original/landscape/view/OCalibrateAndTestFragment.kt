/*
 * Hosts the joystick, trigger and gyroscope calibration screen, plus an entry that opens the key
 * test activity. Button clicks either go to the view model or start one calibration task per
 * connected device on a small thread pool. LiveData observers and task callbacks open, replace or
 * dismiss one shared MacroDialog, held in windowSweetDialog. Per-device results are gathered in
 * deviceAlignEventMap, keyed by mac. Once every device in equipmentList has reported, the first
 * failing result, or the last one to arrive if none failed, goes to alignHandleEvent. The
 * calibrateIng flag decides whether closing the dialog counts as a user cancel, so the order in
 * which the flag is cleared and the dialog is dismissed matters throughout.
 */
package com.quavetro.platform.original.landscape.view

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogDeviceSelectLayoutBinding
import com.quavetro.platform.databinding.DialogJoystickCalibrateLayoutBinding
import com.quavetro.platform.databinding.FragmentCalibrateAndTestBinding
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.landscape.viewmodel.OCalibrateViewModel
import com.quavetro.platform.task.GyroscopeCalibrationTask
import com.quavetro.platform.task.TriggerCalibrationTask
import com.quavetro.platform.ui.adapter.ItemDeviceAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.DeviceAlignEvent
import com.talneno.platform.kr.response.SupportAlignRsp
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OCalibrateAndTestFragment : BaseFragment() {

    private lateinit var binding: FragmentCalibrateAndTestBinding
    internal lateinit var viewModel: OCalibrateViewModel
    private val TAG = "CalibrateAndTestFragment"
    /**
     * Set when a calibration dialog opens and cleared only in alignHandleEvent. Any dismiss that
     * happens while it is true sends cancel requests.
     */
    private var calibrateIng = false
    /**
     * Replaced on every view binding. It is nullable so the shutdown in onBinderView and the
     * submit in gyroscopeCalibration can run before any pool exists.
     */
    private var executorService: ExecutorService? = null
    /**
     * Device used for joystick calibration. It is read from the application at bind time and
     * replaced when the user picks a device in the selection dialog.
     */
    private var currentEquipment: EquipmentDetail? = null
    /**
     * Snapshot of the application's equipmentMap values. handleEvent compares the result map's
     * size with this list's size, so the list must not change while a calibration round is
     * running.
     */
    internal val equipmentList = ArrayList<EquipmentDetail>()

    /**
     * 窗口对话框
     */
    private var windowSweetDialog: MacroDialog? = null

    /**
     * 当前校准的按键
     */
    private var buttonSupport: ButtonSupport? = null

    /**
     * 校准确认事件
     */
    private val deviceAlignEventMap = HashMap<String, DeviceAlignEvent>()

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding and a view model scoped to this fragment, then attaches this fragment
        // as its view before initView registers the observers.
        binding = FragmentCalibrateAndTestBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            this, defaultViewModelProviderFactory
        )[OCalibrateViewModel::class.java]
        viewModel.attachView(this)
        // Clearing first keeps a re-created view from listing each device twice.
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        // The previous pool stops taking new tasks, and tasks it already accepted may still
        // finish.
        executorService?.shutdown()
        // All devices' tasks are submitted at once. With more than two devices, the extra tasks
        // wait in the pool's queue.
        executorService = Executors.newFixedThreadPool(2)
        currentEquipment = GMacroApplication.getInstance().currentEquipment
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Posted so the focus wiring runs after the views are laid out.
            binding.root.post {
                binding.betaLayout.setRootView(lastFocusableView)
                binding.betaLayout.setItemTag(Constants.TOP)
                binding.joystickCalibrate.setRootView(lastFocusableView)
                binding.triggerCalibrate.setRootView(lastFocusableView)
                binding.kinectCalibrate.setRootView(lastFocusableView)
                binding.kinectCalibrate.setItemTag(Constants.END)
                // The cast requires the host to be OConfigActivity; any other host throws
                // ClassCastException.
                val activity = requireActivity() as OConfigActivity?
                activity!!.setNextRightView(4, binding.betaLayout)
            }
        }
    }

    private fun initView() {
        // Opens the key test screen; no calibration state is touched.
        binding.betaLayout.setOnClickListener {
            startActivity(Intent(requireContext(), OKeyTestLandActivity::class.java))
        }
        binding.joystickCalibrate.setOnClickListener {
            LogUtils.getInstance().i(TAG, "摇杆校准")
            // With several devices, the user first picks one. The selection listener then calls
            // handleAlignButton with that device and type 1.
            if (equipmentList.size > 1) {
                showSelectDeviceDialog()
                return@setOnClickListener
            }
            viewModel.handleAlignButton(currentEquipment, 1)
        }
        binding.triggerCalibrate.setOnClickListener {
            LogUtils.getInstance().i(TAG, "扳机校准")
            // Trigger calibration starts from currentEquipment alone. The fan-out to every device
            // happens later, in the keyCode observer when flag is 2.
            viewModel.handleAlignButton(currentEquipment, 2)
        }
        binding.kinectCalibrate.setOnClickListener {
            LogUtils.getInstance().i(TAG, "陀螺仪校准")
            // Results from an earlier round must not count toward this round's completion check in
            // handleEvent.
            deviceAlignEventMap.clear()
            for (equipmentBean in equipmentList) {
                gyroscopeCalibration(equipmentBean)
            }
        }

        // Codes not listed in this when block are ignored.
        viewModel.calibrate.observe(viewLifecycleOwner) { integer ->
            when (integer) {
                2 -> {
                    // calibrateIng is still true here, so this dismiss also runs the dialog's
                    // cancel branch before the toast appears.
                    dismissDialog()
                    ToastUtil.showShort(requireContext(), getString(R.string.device_cancel_calibrate))
                }
                4 -> {
                    // Code 4 opens the joystick dialog with type 1. If buttonSupport is set, the
                    // info text gets the button image.
                    showJoystickCalibrateDialog(1)
                }
                -4 -> {
                    dismissDialog()
                    showFail(getString(R.string.device_error_calibrate))
                }
                5 -> {
                    dismissDialog()
                    ToastUtil.showShort(requireContext(), getString(R.string.device_cancel_calibrate))
                }
                6 -> {
                    // A timeout shows the failure without dismissing, so the calibration dialog
                    // stays open.
                    showFail(getString(R.string.gyroscope_align_timeOut))
                }
                9 -> {
                    dismissDialog()
                    ToastUtil.showShort(requireContext(), getString(R.string.device_cancel_calibrate))
                }
                10 -> {
                    showFail(getString(R.string.gyroscope_align_timeOut))
                }
            }
        }

        // 查询是否支持的按键和扳机
        viewModel.supportKey.observe(viewLifecycleOwner) { supportAlignRsp: SupportAlignRsp? ->
            LogUtils.getInstance().i(TAG, "查询是否支持校准结果 " + Gson().toJson(supportAlignRsp))
            // A null response leaves all three entries with their current visibility.
            if (supportAlignRsp == null) {
                return@observe
            }
            // Each entry is shown only when its flag equals 1; any other value hides it.
            binding.joystickCalibrate.visibility = if (supportAlignRsp.rocker == 1) View.VISIBLE else View.GONE
            binding.triggerCalibrate.visibility = if (supportAlignRsp.trigger == 1) View.VISIBLE else View.GONE
            binding.kinectCalibrate.visibility = if (supportAlignRsp.gyroscope == 1) View.VISIBLE else View.GONE
        }

        // 校准
        viewModel.keyCode.observe(viewLifecycleOwner) { deviceCalibrateEvent ->
            if (deviceCalibrateEvent == null) {
                return@observe
            }
            // Events with key code -3 are dropped before buttonSupport is overwritten.
            if (-3 == deviceCalibrateEvent.getKeyCode()) {
                return@observe
            }
            // Kept for showJoystickCalibrateDialog, which draws this button's image into the info
            // text.
            buttonSupport = LatestManager.getHandleAlignButton(deviceCalibrateEvent.getKeyCode())
            val flag: Int = deviceCalibrateEvent.getFlag()
            // Flag 1 runs rocker calibration on currentEquipment only. Flag 2 starts a trigger
            // task on every device in equipmentList.
            if (1 == flag) {
                viewModel.beginRocker(currentEquipment)
            } else if (2 == flag) {
                deviceAlignEventMap.clear()
                for (equipmentBean in equipmentList) {
                    triggerCalibration(equipmentBean)
                }
            }
        }

        // 校准中的错误
        viewModel.alignError.observe(viewLifecycleOwner) { deviceAlignEvent ->
            if (deviceAlignEvent == null) {
                return@observe
            }
            // alignHandleEvent clears calibrateIng before the dismiss below, so this dismissal
            // does not send cancel requests.
            alignHandleEvent(deviceAlignEvent)
            dismissDialog()
        }

        // When latestVersion() is false, no support query is made and all three entries keep their
        // layout visibility.
        if (AppUtil.latestVersion()) {
            viewModel.querySupportAlign()
        }
    }

    /**
     * Any type other than 1, 2 or 3 gives an empty title.
     */
    private fun getTitleText(type: Int): String {
        var titleText = ""
        when (type) {
            // 摇杆校准
            1 -> titleText = requireContext().getString(R.string.device_joystick_calibrate)
            // 扳机校准
            2 -> titleText = requireContext().getString(R.string.device_trigger_calibrate)
            // 身感设备校准
            3 -> titleText = requireContext().getString(R.string.device_kinect_calibrate)
        }
        return titleText
    }

    private fun getInfoText(type: Int): String {
        var infoText = ""
        when (type) {
            1 -> {
                // The `!!` requires currentEquipment to be set whenever type is 1.
                infoText = if (currentEquipment!!.isMultiHandle == 1) {
                    requireContext().getString(R.string.rocker_calibrate_operate_more)
                } else {
                    requireContext().getString(R.string.rocker_calibrate_operate)
                }
            }
            // 扳机
            2 -> infoText = requireContext().getString(R.string.trigger_calibrate_operate)
            // 身感
            3 -> infoText = requireContext().getString(R.string.gyroscope_keep_stationary)
        }
        return infoText
    }

    /**
     * 摇杆、扳机和陀螺仪校准对话框
     * @param type 1表示摇杆校准 2是扳机校准 3是陀螺仪校准
     */
    internal fun showJoystickCalibrateDialog(type: Int) {
        // The old dialog's listener is removed before dismissing it, so replacing a dialog never
        // sends cancels for the round that is starting.
        windowSweetDialog?.setOnDismissListener(null)
        windowSweetDialog?.dismiss()
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        // Set before the dialog is shown, so any later dismiss of this dialog counts as a cancel
        // until a result is handled.
        calibrateIng = true
        if (windowSweetDialog == null) {
            return
        }
        val dialogDeviceSelectLayoutBinding = DialogJoystickCalibrateLayoutBinding
            .inflate(LayoutInflater.from(requireContext()))
        dialogDeviceSelectLayoutBinding.tvTitle.text = getTitleText(type)
        // Types 1 and 2 set tvInfo only when buttonSupport is known; otherwise tvInfo keeps its
        // layout text.
        if (type == 3) {
            dialogDeviceSelectLayoutBinding.tvInfo.text = getInfoText(type)
        } else {
            val infoText: String = getInfoText(type)
            if (buttonSupport != null) {
                // 插入图片, 并设置文字
                val resourceId = buttonSupport!!.imageId
                // 插入到哪个字符范围
                val calibrateTarget = resources.getString(R.string.calibrate_target)
                // The calibrate_target text must appear in infoText. For example, if infoText is
                // "Press X" and the target is "X", index is 6 and the span covers 6 to 7.
                val index = infoText.indexOf(calibrateTarget)

                // 创建 ImageSpan 并设置到指定字符范围
                val span = ImageSpan(requireContext(), resourceId)
                val ss = SpannableString(infoText)
                // Exclusive bounds: the image replaces exactly the target's characters and does
                // not grow with text inserted at either end.
                ss.setSpan(span, index, index + calibrateTarget.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                dialogDeviceSelectLayoutBinding.tvInfo.setText(ss, TextView.BufferType.SPANNABLE)
            }
        }
        when (type) {
            // 摇杆校准
            1 -> dialogDeviceSelectLayoutBinding.devImg.setImageResource(R.drawable.icon_joystick_hand)
            // 扳机校准
            2 -> dialogDeviceSelectLayoutBinding.devImg.setImageResource(R.mipmap.pic_trigger_calibrate)
            // 身感设备校准
            3 -> dialogDeviceSelectLayoutBinding.devImg.setImageResource(R.mipmap.pic_kinect_calibrate)
        }

        windowSweetDialog!!.setOnDismissListener {
            // True only between opening a calibration dialog and handling its result. While it is
            // set, any dismiss (back or outside touch) is treated as a user cancel.
            if (calibrateIng) {
                // 取消校准
                if (type == 1) {
                    viewModel.cancelRocker(currentEquipment)
                } else if (type == 2) {
                    for (equipmentBean in equipmentList) {
                        // Only devices that have not reported a result yet are cancelled. Devices
                        // already present in deviceAlignEventMap are skipped.
                        if (null == deviceAlignEventMap[equipmentBean.mac]) {
                            viewModel.cancelTrigger(equipmentBean)
                        }
                    }
                } else if (type == 3) {
                    for (equipmentBean in equipmentList) {
                        if (null == deviceAlignEventMap[equipmentBean.mac]) {
                            // The second argument is 2 here; the failure path in
                            // gyroscopeCalibration passes 11 instead.
                            viewModel.cancelGyroscope(equipmentBean, 2)
                        }
                    }
                }
            }
        }
        // Back and outside touches are allowed, and they go through the dismiss listener above.
        windowSweetDialog!!.setCancelable(true)
        windowSweetDialog!!.setContentView(dialogDeviceSelectLayoutBinding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 显示数据加载Loading
     */
    override fun showLoading() {
    }

    /**
     * 隐藏数据加载Loading
     */
    override fun hideLoading() {
    }

    private fun dismissDialog() {
        // If calibrateIng is still true, this dismiss runs the current dialog's cancel branch.
        windowSweetDialog?.dismiss()
    }

    /**
     * 选择要校准的设备
     */
    private fun showSelectDeviceDialog() {
        // The listener is left in place here, so an open calibration dialog still sends its
        // cancels when this dismiss happens.
        windowSweetDialog?.dismiss()
        val dialogDeviceSelectLayoutBinding = DialogDeviceSelectLayoutBinding
            .inflate(LayoutInflater.from(requireContext()))

        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        // The lambdas below capture this local dialog, so they close the selection dialog even if
        // windowSweetDialog is replaced later.
        val dialog = windowSweetDialog ?: return
        dialogDeviceSelectLayoutBinding.btnCancel.setOnClickListener { dialog.dismiss() }

        val adapter = ItemDeviceAdapter(requireContext(), equipmentList)
        dialogDeviceSelectLayoutBinding.rvInfo.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dialogDeviceSelectLayoutBinding.rvInfo.adapter = adapter
        // The selection dialog has no dismiss listener, so closing it here sends no cancel before
        // the new device is used.
        adapter.addOnItemClickListener { bean: EquipmentDetail ->
            dialog.dismiss()
            currentEquipment = bean
            viewModel.handleAlignButton(currentEquipment, 1)
        }

        // Only the cancel button or picking a device can close this dialog.
        dialog.setCancelable(false)
        dialog.setContentView(dialogDeviceSelectLayoutBinding.root)
        dialog.show()
    }

    /**
     * 陀螺仪校准
     */
    private fun gyroscopeCalibration(equipmentBean: EquipmentDetail) {
        // One task per device; its callbacks arrive on a pool thread.
        val gyroscopeCalibrationTask = GyroscopeCalibrationTask ( object :
            GyroscopeCalibrationTask.GyroscopeTaskListener {
            override fun begin(state: Int, equipmentBean: EquipmentDetail) {
                // UI work from the callback is moved to the main thread.
                requireActivity().runOnUiThread {
                    if (1 == state) {
                        // Each device that reports state 1 re-creates the dialog. The previous
                        // dialog is dismissed without its listener, so the round is not cancelled.
                        showJoystickCalibrateDialog(3)
                    } else if (-1 == state) {
                        // calibrateIng is still true, so this dismiss first calls cancelGyroscope
                        // with 2 for every device without a result. The loop below then calls it
                        // again with 11 for each device other than the failing one.
                        dismissDialog()
                        for (equipment in equipmentList) {
                            if (equipment.mac != equipmentBean.mac) {
                                viewModel.cancelGyroscope(equipment, 11)
                            }
                        }
                        showFail(getString(R.string.device_error_calibrate))
                    }
                }
            }

            override fun alignError(alignEvent: DeviceAlignEvent, equipmentBean: EquipmentDetail) {
                // Only subId 1 events (gyroscope) count toward this round; other events are
                // dropped.
                if (1 != alignEvent.subId) {
                    return
                }
                handleEvent(alignEvent, equipmentBean)
            }
        }, equipmentBean)
        // When the pool is null, the task is silently not submitted.
        executorService?.submit(gyroscopeCalibrationTask)
    }

    /**
     * 扳机校准
     */
    private fun triggerCalibration(equipmentBean: EquipmentDetail) {
        val triggerCalibrationTask = TriggerCalibrationTask ( object :
            TriggerCalibrationTask.TriggerCalibrationListener {
            override fun begin(state: Int, equipmentBean: EquipmentDetail) {
                requireActivity().runOnUiThread {
                    if (1 == state) {
                        showJoystickCalibrateDialog(2)
                    } else if (-1 == state) {
                        dismissDialog()
                        for (equipment in equipmentList) {
                            if (equipment.mac != equipmentBean.mac) {
                                viewModel.cancelTrigger(equipment)
                            }
                        }
                        showFail(getString(R.string.device_error_calibrate))
                    }
                }
            }

            override fun alignError(alignEvent: DeviceAlignEvent, equipmentBean: EquipmentDetail) {
                // Only subId 3 events (trigger) are recorded for this round.
                if (3 != alignEvent.subId) {
                    return
                }
                handleEvent(alignEvent, equipmentBean)
            }
        }, equipmentBean)
        // Unlike the gyroscope path, this `!!` requires the pool to exist.
        executorService!!.submit(triggerCalibrationTask)
    }

    /**
     * 记录各设备的校准结果, 全部返回后处理第一个失败的结果
     */
    @Synchronized
    internal fun handleEvent(alignEvent: DeviceAlignEvent, equipmentBean: EquipmentDetail) {
        // A second event from the same mac replaces the first, so each device counts once.
        deviceAlignEventMap[equipmentBean.mac] = alignEvent
        // Completion needs one entry per listed device. Entries are keyed by mac, so the list must
        // hold distinct macs.
        if (deviceAlignEventMap.size != equipmentList.size) {
            return
        }
        // Every device now has an entry, so the dismiss listener's loops skip them all and no
        // cancel is sent, even though calibrateIng is still set.
        dismissDialog()
        var resultEvent = alignEvent
        // Devices are searched in list order. For example, results [0, 5, 7] pick the event with
        // 5; if all are 0, the event that arrived last is used.
        for (equipment in equipmentList) {
            val event = deviceAlignEventMap[equipment.mac]
            if (event != null && event.result != 0) {
                resultEvent = event
                break
            }
        }
        val finalResultEvent = resultEvent
        // Result handling touches views, so it is posted to the main thread.
        requireActivity().runOnUiThread { alignHandleEvent(finalResultEvent) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The `!!` requires onBinderView to have run and created the pool.
        executorService!!.shutdown()
    }

    /**
     * 校准结果处理
     */
    private fun alignHandleEvent(deviceAlignEvent: DeviceAlignEvent) {
        // Cleared first, so any dismiss that follows is not treated as a cancel.
        calibrateIng = false
        val subId: Int = deviceAlignEvent.subId
        // 陀螺仪校准
        if (1 == subId) {
            if (deviceAlignEvent.result == 0) {
                showSuccessfulLand(getString(R.string.device_gyro_success_calibrate))
            } else {
                val param: List<Int?>? = deviceAlignEvent.param1
                // A failure with no codes shows nothing.
                if (param == null || param.isEmpty()) {
                    return
                }
                val result = StringBuilder()
                // Known codes are mapped to messages and joined with no separator; unknown or null
                // codes are skipped.
                for (code in param) {
                    if (null != code && 1 == code) {
                        result.append(getString(R.string.gyroscope_not_keep_stationary))
                    } else if (null != code && 2 == code) {
                        result.append(getString(R.string.gyroscope_connect_status_change))
                    }
                }
                val rsp = result.toString()
                // If no code was recognized, nothing is shown and the failure stays silent.
                if (TextUtils.isEmpty(rsp)) {
                    return
                }
                showFail(result.toString())
            }
        } else if (2 == subId) {
            // 摇杆校准
            if (deviceAlignEvent.result == 0) {
                showSuccessfulLand(getString(R.string.device_rocker_success_calibrate))
            } else {
                val param: List<Int?>? = deviceAlignEvent.param1
                if (param == null || param.isEmpty()) {
                    return
                }
                val result = StringBuilder()
                for (code in param) {
                    if (null != code && 1 == code) {
                        // 摇杆未拨到底
                        result.append(getString(R.string.rocker_not_full))
                    } else if (null != code && 2 == code) {
                        // 摇杆归位未居中
                        result.append(getString(R.string.rocker_not_center))
                    } else if (null != code && 3 == code) {
                        // 画圆失败
                        result.append(getString(R.string.rocker_not_circle))
                    }
                }
                val rsp = result.toString()
                if (TextUtils.isEmpty(rsp)) {
                    return
                }
                showFail(result.toString())
            }
        } else if (3 == subId) {
            // 扳机校准
            if (deviceAlignEvent.result == 0) {
                showSuccessfulLand(getString(R.string.device_trigger_success_calibrate))
            } else {
                // Trigger failures read param2, while the gyroscope and rocker branches read
                // param1. For example, param2 [1, 3] gives trigger_not_full followed by
                // trigger_not_double.
                val param: List<Int?>? = deviceAlignEvent.param2
                if (param == null || param.isEmpty()) {
                    return
                }
                val result = StringBuilder()
                for (code in param) {
                    if (null != code && 1 == code) {
                        result.append(getString(R.string.trigger_not_full))
                    } else if (null != code && 2 == code) {
                        result.append(getString(R.string.trigger_not_back))
                    } else if (null != code && 3 == code) {
                        result.append(getString(R.string.trigger_not_double))
                    }
                }
                val rsp = result.toString()
                if (TextUtils.isEmpty(rsp)) {
                    return
                }
                showFail(result.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun runPosted(fragment: OCalibrateAndTestFragment) {
            // Performs the same focus wiring as the block posted in onResume, for a given fragment
            // instance.
            fragment.binding.betaLayout.setRootView(fragment.lastFocusableView)
            fragment.binding.betaLayout.setItemTag(Constants.TOP)
            fragment.binding.joystickCalibrate.setRootView(fragment.lastFocusableView)
            fragment.binding.triggerCalibrate.setRootView(fragment.lastFocusableView)
            fragment.binding.kinectCalibrate.setRootView(fragment.lastFocusableView)
            fragment.binding.kinectCalibrate.setItemTag(Constants.END)
            // As in onResume, the host must be OConfigActivity.
            val activity = fragment.requireActivity() as OConfigActivity?
            activity!!.setNextRightView(4, fragment.binding.betaLayout)
        }

        @JvmStatic
        fun onDeviceSelected(dialog: MacroDialog, fragment: OCalibrateAndTestFragment, bean: EquipmentDetail) {
            // Matches the selection dialog's item listener: close the dialog, store the chosen
            // device, then request joystick alignment with type 1.
            dialog.dismiss()
            fragment.currentEquipment = bean
            fragment.viewModel.handleAlignButton(fragment.currentEquipment, 1)
        }
    }
}
