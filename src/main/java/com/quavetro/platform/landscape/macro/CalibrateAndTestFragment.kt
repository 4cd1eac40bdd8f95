/*
 * Runs controller calibration for joystick, trigger and gyroscope, and opens KeyTestLandActivity
 * from the first card. Joystick and trigger first go through CalibrateViewModel.handleAlignButton.
 * Its keyCode reply either starts the rocker inside the view model or queues one
 * TriggerCalibrationTask per device. The gyroscope card queues one GyroscopeCalibrationTask per
 * device directly. Task results are collected per MAC in deviceAlignEventMap and reported once
 * every listed device has answered, while rocker results come back through the view model's
 * calibrate and alignError LiveData. One MacroDialog at a time shows progress, and its dismiss
 * listener cancels unfinished calibrations only while calibrateIng is true.
 */
package com.quavetro.platform.landscape.macro

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogDeviceSelectLayoutBinding
import com.quavetro.platform.databinding.DialogJoystickCalibrateLayoutBinding
import com.quavetro.platform.databinding.FragmentCalibrateAndTestBinding
import com.quavetro.platform.landscape.viewmodel.CalibrateViewModel
import com.quavetro.platform.manager.LatestManager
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

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalibrateAndTestFragment : BaseFragment() {

    private val TAG = "CalibrateAndTestFragment"
    private lateinit var binding: FragmentCalibrateAndTestBinding
    /**
     * Assigned in onBinderView. The companion's onDeviceSelected reads it, so that helper must
     * only run after the view has been bound.
     */
    lateinit var viewModel: CalibrateViewModel
    /**
     * Snapshot of the application's equipmentMap values taken when the view is bound. Every
     * per-device loop and the completion count in handleEvent use this list, so devices that
     * connect later are not part of a run.
     */
    val equipmentList = ArrayList<EquipmentDetail>()

    /**
     * Button image looked up from the latest keyCode reply. It is used only for the ImageSpan in
     * the joystick and trigger dialog text, and while it is null those dialogs leave tvInfo unset.
     */
    private var buttonSupport: ButtonSupport? = null
    /**
     * True from the moment a calibration dialog is shown until alignHandleEvent handles a result.
     * The dialog's dismiss listener cancels calibrations only while this is true.
     */
    private var calibrateIng: Boolean = false
    /**
     * Fixed pool of two threads, so at most two device tasks run at once and the others wait in
     * its queue.
     */
    private var executorService: ExecutorService? = null
    /**
     * The single dialog on screen, either the device picker or a calibration progress dialog. Each
     * new dialog replaces it.
     */
    private var windowSweetDialog: MacroDialog? = null

    //当前设备
    private var currentEquipment: EquipmentDetail? = null

    //对准结果集合
    private val deviceAlignEventMap = HashMap<String, DeviceAlignEvent>()

    override fun onBinderView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalibrateAndTestBinding.inflate(inflater, container, false)
        viewModel =
            ViewModelProvider(this, defaultViewModelProviderFactory).get(CalibrateViewModel::class.java)
        viewModel.attachView(this)
        // Cleared first so that re-creating the view does not append the same devices a second
        // time.
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        // Shuts down a pool left from an earlier view creation before replacing it. Shutdown lets
        // already queued tasks finish but accepts no new ones.
        executorService?.shutdown()
        executorService = Executors.newFixedThreadPool(2)
        currentEquipment = GMacroApplication.getInstance().currentEquipment
        initView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pool from accepting new tasks. Tasks already submitted still run to
        // completion.
        executorService!!.shutdown()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // Deferred with post so it runs on a later main-thread pass, after the views are
            // attached.
            binding.root.post {
                // Each card gets lastFocusableView as its root view, and the first card is tagged
                // TOP and the last END. betaLayout is also passed to ConfigActivity through
                // setNextRightView.
                binding.betaLayout.setRootView(lastFocusableView)
                binding.betaLayout.setItemTag(Constants.TOP)
                binding.joystickCalibrate.setRootView(lastFocusableView)
                binding.triggerCalibrate.setRootView(lastFocusableView)
                binding.kinectCalibrate.setRootView(lastFocusableView)
                binding.kinectCalibrate.setItemTag(Constants.END)
                (requireActivity() as ConfigActivity).setNextRightView(4, binding.betaLayout)
            }
        }
    }

    /**
     * Left empty, so loading requests from the base class show nothing on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    private fun initView() {
        binding.betaLayout.setOnClickListener {
            startActivity(Intent(requireContext(), KeyTestLandActivity::class.java))
        }

        binding.joystickCalibrate.setOnClickListener {
            //摇杆校准
            LogUtils.getInstance().i(TAG, "摇杆校准")
            // With more than one device the user first picks one in showSelectDeviceDialog, which
            // then sends the same request. With one device or none, the currentEquipment taken
            // from the application is used.
            if (equipmentList.size > 1) {
                showSelectDeviceDialog()
            } else
                viewModel.handleAlignButton(currentEquipment, 1)
        }

        binding.triggerCalibrate.setOnClickListener {
            //扳机校准
            LogUtils.getInstance().i(TAG, "扳机校准")
            // The request names only currentEquipment, but a flag 2 reply in the keyCode observer
            // calibrates every listed device.
            viewModel.handleAlignButton(currentEquipment, 2)
        }

        binding.kinectCalibrate.setOnClickListener {
            //陀螺仪校准
            LogUtils.getInstance().i(TAG, "陀螺仪校准")
            // Cleared so that results from an earlier run do not count toward the completion check
            // in handleEvent. The gyroscope path skips the view model and queues one task per
            // device.
            deviceAlignEventMap.clear()
            for (detail in equipmentList) {
                gyroscopeCalibration(detail)
            }
        }
        viewModel.keyCode.observe(viewLifecycleOwner) {
            //手柄改变
            if (it != null) {
                // A keyCode of -3 is ignored and leaves buttonSupport unchanged.
                if (-3 == it.keyCode) {
                    return@observe
                }
                buttonSupport =
                    LatestManager.getHandleAlignButton(it.keyCode)
                val flag = it.flag
                // Flag 1 starts the rocker on currentEquipment, and flag 2 clears old results and
                // queues a trigger task per device. Any other flag only updates buttonSupport.
                if (1 == flag) {
                    //摇杆
                    viewModel.beginRocker(currentEquipment)
                } else if (2 == flag) {
                    //扳机
                    deviceAlignEventMap.clear()
                    for (detail in equipmentList) {
                        triggerCalibration(detail)
                    }
                }
            }
        }
        viewModel.supportKey.observe(viewLifecycleOwner) { rsp ->
            //是否支持校准
            LogUtils.getInstance()
                .i(TAG, "查询是否支持校准结果 " + Gson().toJson(rsp))
            // A null response leaves visibility as it was. For each field, a value of 1 shows its
            // card and any other value hides it.
            if (rsp != null) {
                binding.joystickCalibrate.visibility =
                    if (rsp.rocker == 1) View.VISIBLE else View.GONE
                binding.triggerCalibrate.visibility =
                    if (rsp.trigger == 1) View.VISIBLE else View.GONE
                binding.kinectCalibrate.visibility =
                    if (rsp.gyroscope == 1) View.VISIBLE else View.GONE
            }
        }
        // Code 4 opens the rocker dialog. Codes 2, 5 and 9 dismiss the dialog and toast a cancel,
        // and -4 dismisses it and shows an error. Codes 6 and 10 show the timeout failure but
        // leave the dialog open, and other codes are ignored. A dismiss while calibrateIng is true
        // runs the listener, which calls cancelRocker for a type 1 dialog.
        viewModel.calibrate.observe(viewLifecycleOwner) {
            //校准键返回
            when (it) {
                4 -> {
                    showJoystickCalibrateDialog(1)
                }

                2, 5, 9 -> {
                    dismissDialog()
                    ToastUtil.showShort(requireContext(), getString(R.string.device_cancel_calibrate))
                }

                6 -> {//超时
                    showFail(getString(R.string.gyroscope_align_timeOut))
                }

                -4 -> {
                    dismissDialog()
                    showFail(getString(R.string.device_error_calibrate))
                }

                10 -> {
                    showFail(getString(R.string.gyroscope_align_timeOut))
                }

                else -> {

                }
            }
        }
        viewModel.alignError.observe(viewLifecycleOwner) {
            //其他校准结果 最后关闭对话框
            if (it != null) {
                // The order matters. alignHandleEvent clears calibrateIng first, so the following
                // dismiss does not cancel a calibration that has already reported.
                alignHandleEvent(it)
                dismissDialog()
            }
        }

        // Support is queried only when AppUtil.latestVersion() returns true. Otherwise the three
        // cards keep their initial visibility.
        if (AppUtil.latestVersion()) {
            viewModel.querySupportAlign()
        }

    }

    /**
     * 重力感应校准
     */
    private fun gyroscopeCalibration(equipmentBean: EquipmentDetail) {

        // Only subId 1 events reach handleEvent, so events of any other subId from this task are
        // dropped.
        val gyroscopeListener = object : GyroscopeCalibrationTask.GyroscopeTaskListener {

            override fun alignError(
                alignEvent: DeviceAlignEvent, bean: EquipmentDetail
            ) {
                val subId = alignEvent.subId
                if (1 == subId)
                    handleEvent(alignEvent, bean)
            }

            //1 开始 -1 未连接
            override fun begin(state: Int, bean: EquipmentDetail) {
                // Dialog work is switched to the UI thread with runOnUiThread.
                requireActivity().runOnUiThread {
                    when (state) {
                        // Each device that reports state 1 rebuilds the same type 3 dialog, so
                        // with several devices only the last one stays open.
                        1 -> {
                            //初始化校准
                            showJoystickCalibrateDialog(3)
                        }
                        -1 -> {
                            // State -1 from one device ends the whole run. The dialog is
                            // dismissed, which runs its listener if calibrateIng is still true.
                            // Every other device is then cancelled with code 11 and a failure is
                            // shown.
                            dismissDialog()
                            //停止其他
                            for (equipmentBean in equipmentList) {
                                if (equipmentBean.mac != bean.mac) {
                                    viewModel.cancelGyroscope(equipmentBean, 11)
                                }
                            }
                            showFail(getString(R.string.device_error_calibrate))
                        }

                    }

                }

            }
        }
        // With a null pool the task is not queued and no dialog appears.
        executorService?.submit(GyroscopeCalibrationTask(gyroscopeListener, equipmentBean))
    }

    /**
     * 扳机校准
     */
    private fun triggerCalibration(equipmentBean: EquipmentDetail) {
        val triggerCalibrationListener = object : TriggerCalibrationTask.TriggerCalibrationListener {
            override fun alignError(alignEvent: DeviceAlignEvent, equipmentBean: EquipmentDetail) {
                val subId = alignEvent.subId
                // Only subId 3 events count as trigger results.
                if (3 == subId)//扳机
                    handleEvent(alignEvent, equipmentBean)
            }

            //1 开始 -1 未连接
            override fun begin(state: Int, bean: EquipmentDetail) {
                requireActivity().runOnUiThread {
                    when (state) {
                        1 -> {
                            //开始校准
                            showJoystickCalibrateDialog(2)
                        }
                        -1 -> {
                            // As in the gyroscope case, one device reporting -1 cancels the
                            // trigger on every other device and shows a failure.
                            dismissDialog()
                            //停止其他
                            for (detail in equipmentList) {
                                if (detail.mac != bean.mac)
                                    viewModel.cancelTrigger(detail)
                            }
                            showFail(getString(R.string.device_error_calibrate))
                        }
                    }

                }

            }
        }

        // Queued on the shared two-thread pool. With more than two devices, the extra tasks wait
        // for a free thread.
        executorService!!.submit(TriggerCalibrationTask(triggerCalibrationListener, equipmentBean))
    }

    /**
     * 显示校准对话框，关闭时取消未完成的校准
     */
    private fun showJoystickCalibrateDialog(type: Int) {
        // The previous dialog loses its dismiss listener before it is dismissed, so it does not
        // cancel the calibration that is still running.
        windowSweetDialog?.setOnDismissListener(null)
        windowSweetDialog?.dismiss()
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        // Set before show, so the new dialog's listener cancels the run if the user closes it
        // before a result arrives.
        calibrateIng = true
        windowSweetDialog?.apply {
            val binding =
                DialogJoystickCalibrateLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.tvTitle.text = getTitleText(type)
            if (type == 3) {
                binding.tvInfo.text = getInfoText(type)

            } else {
                // For types 1 and 2 the first occurrence of calibrate_target in the info text is
                // drawn as the button image. For example, a target starting at index 6 with 4
                // characters gets a span over 6 to 10.
                val coderInfoText = getInfoText(type)
                buttonSupport?.let {
                    val imageSpan = ImageSpan(requireContext(), it.imageId)
                    val spannableString = SpannableString(coderInfoText)
                    val calibrateTarget = getString(R.string.calibrate_target)
                    val index = coderInfoText.indexOf(calibrateTarget)
                    spannableString.setSpan(
                        imageSpan,
                        index,
                        index + calibrateTarget.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvInfo.setText(spannableString, TextView.BufferType.SPANNABLE)
                }
            }
            when (type) {
                1 -> {
                    binding.devImg.setImageResource(R.drawable.icon_joystick_hand)
                }

                2 -> {
                    binding.devImg.setImageResource(R.mipmap.pic_trigger_calibrate)
                }

                3 -> {
                    binding.devImg.setImageResource(R.mipmap.pic_kinect_calibrate)
                }

                else -> {

                }
            }
            // Cancels only what is unfinished. Type 1 cancels the rocker on currentEquipment.
            // Types 2 and 3 cancel each device with no entry in deviceAlignEventMap, so with
            // devices A, B and C where only A has answered, B and C are cancelled.
            setOnDismissListener {
                if (calibrateIng) {
                    when (type) {
                        1 -> {
                            viewModel.cancelRocker(currentEquipment)
                        }

                        2 -> {
                            for (detail in equipmentList) {
                                val deviceAlignEvent = deviceAlignEventMap[detail.mac]
                                if (deviceAlignEvent == null) {//未收到结果
                                    viewModel.cancelTrigger(detail)
                                }
                            }
                        }

                        3 -> {
                            for (detail in equipmentList) {
                                val deviceAlignEvent = deviceAlignEventMap[detail.mac]
                                if (deviceAlignEvent == null) {//未收到结果
                                    viewModel.cancelGyroscope(detail, 2)
                                }
                            }
                        }
                    }

                }
            }
            // The dialog can be closed by the user, and closing it goes through the dismiss
            // listener above.
            setCancelable(true)
            setContentView(binding.root)
            show()
        }
    }

    /**
     * Dialog types 1, 2 and 3 give the joystick, trigger and kinect titles, and any other type
     * gives an empty title.
     */
    private fun getTitleText(type: Int): String {
        var title = ""
        when (type) {
            1 -> {
                title = requireContext().getString(R.string.device_joystick_calibrate)
            }

            2 -> {
                title = requireContext().getString(R.string.device_trigger_calibrate)
            }

            3 -> {
                title = requireContext().getString(R.string.device_kinect_calibrate)
            }

            else -> {

            }
        }
        return title
    }

    /**
     * Type 1 needs a non-null currentEquipment and uses the multi-handle wording when its
     * isMultiHandle is 1. Unknown types return an empty string.
     */
    private fun getInfoText(type: Int): String {
        var title = ""
        when (type) {
            1 -> {
                title = if (currentEquipment!!.isMultiHandle == 1)
                    requireContext().getString(R.string.rocker_calibrate_operate_more)
                else requireContext().getString(R.string.rocker_calibrate_operate)
            }

            2 -> {
                title = requireContext().getString(R.string.trigger_calibrate_operate)
            }

            3 -> {
                title = requireContext().getString(R.string.gyroscope_keep_stationary)
            }

            else -> {

            }
        }
        return title
    }

    /**
     * Goes through the current dialog's dismiss listener, so whether anything is cancelled depends
     * on calibrateIng and on the dialog type.
     */
    private fun dismissDialog() {
        windowSweetDialog?.dismiss()

    }


    //显示选择dialog
    private fun showSelectDeviceDialog() {
        // The picker sets no dismiss listener and is not cancelable. It closes only through its
        // Cancel button or a device choice.
        windowSweetDialog?.dismiss()
        val binding =
            DialogDeviceSelectLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.apply {
            binding.btnCancel.setOnClickListener { dismiss() }
            val itemDeviceAdapter =
                ItemDeviceAdapter(requireContext(), equipmentList)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.rvInfo.layoutManager = linearLayoutManager
            binding.rvInfo.adapter = itemDeviceAdapter

            //点击目标
            itemDeviceAdapter.addOnItemClickListener { bean ->
                dismiss()
                currentEquipment = bean
                viewModel.handleAlignButton(currentEquipment, 1)
            }
            setCancelable(false)
            setContentView(binding.root)
            show()
        }
    }

    /**
     * calibrateIng is cleared for every subId. subId 1 is the gyroscope, 2 the rocker and 3 the
     * trigger, and a result of 0 means success. On failure, each known code in the list appends
     * its message in list order, and null or unknown codes are skipped. For example, rocker param1
     * [2, 3] shows the not-center text followed by the not-circle text. An empty list, or one with
     * no known code, shows nothing.
     */
    private fun alignHandleEvent(deviceAlignEvent: DeviceAlignEvent) {
        calibrateIng = false
        when (deviceAlignEvent.subId) {
            //陀螺仪
            1 -> {
                if (deviceAlignEvent.result == 0) {

                    showSuccessfulLand(getString(R.string.device_gyro_success_calibrate))
                } else {//失败
                    val gyroscopeList = deviceAlignEvent.param1
                    if (gyroscopeList.isNullOrEmpty()) return
                    val builder = StringBuilder()
                    for (code in gyroscopeList) {
                        // Each else binds to the nearest if, so code 1 appends the not-stationary
                        // text and code 2 the connection-change text.
                        if (code == null || 1 != code)
                            if (code == null || 2 != code) continue
                            else builder.append(getString(R.string.gyroscope_connect_status_change))
                        else builder.append(getString(R.string.gyroscope_not_keep_stationary))
                    }
                    val failString = builder.toString()
                    if (TextUtils.isEmpty(failString))
                        return
                    showFail(builder.toString())
                }
            }
            //摇杆
            2 -> {
                if (deviceAlignEvent.result == 0) {

                    showSuccessfulLand(getString(R.string.device_rocker_success_calibrate))
                } else {//失败
                    val rockerList = deviceAlignEvent.param1
                    if (rockerList.isNullOrEmpty()) return
                    val builder = StringBuilder()

                    for (code in rockerList) {
                        // Code 1 appends not_full, 2 not_center and 3 not_circle.
                        if (code == null || code != 1)
                            if (code == null || code != 2)
                                if (code == null || code != 3) continue
                                else builder.append(getString(R.string.rocker_not_circle))
                            else builder.append(getString(R.string.rocker_not_center))
                        else builder.append(getString(R.string.rocker_not_full))
                    }
                    val failString = builder.toString()
                    if (TextUtils.isEmpty(failString))
                        return
                    showFail(builder.toString())
                }
            }
            //扳机
            3 -> {
                if (deviceAlignEvent.result == 0) {
                    showSuccessfulLand(getString(R.string.device_trigger_success_calibrate))

                } else {//失败
                    // Trigger failures are read from param2, not param1.
                    val triggerList = deviceAlignEvent.param2
                    if (triggerList.isNullOrEmpty()) return
                    val builder = StringBuilder()

                    for (code in triggerList) {
                        // Code 1 appends not_full, 2 not_back and 3 not_double.
                        if (code == null || code != 1)
                            if (code == null || code != 2)
                                if (code == null || code != 3) continue
                                else builder.append(getString(R.string.trigger_not_double))
                            else builder.append(getString(R.string.trigger_not_back))
                        else builder.append(getString(R.string.trigger_not_full))
                    }
                    val failString = builder.toString()
                    if (TextUtils.isEmpty(failString))
                        return
                    showFail(builder.toString())
                }
            }

            else -> {

            }
        }
    }

    /**
     * Synchronized on the fragment, so callbacks from concurrent tasks record their results and
     * check for completion one at a time. The final result is shown only when the number of
     * recorded MACs equals the size of equipmentList.
     */
    @Synchronized
    private fun handleEvent(alignEvent: DeviceAlignEvent, bean: EquipmentDetail) {
        deviceAlignEventMap[bean.mac] = alignEvent
        // When MACs are distinct, a full map means every listed device has a result. The dismiss
        // listener then finds nothing left to cancel, even though calibrateIng is still true at
        // this point.
        if (deviceAlignEventMap.size == equipmentList.size) {
            //全部设备已返回
            dismissDialog()
            //成功
            var resultPass = true

            // Scans in equipmentList order and stops at the first failure. For example, if A
            // passes, B fails and C passes and arrives last, B's event is shown. If all pass, the
            // shown event is alignEvent, the one that completed the set.
            var gaEvent: DeviceAlignEvent? = null
            for (detail in equipmentList) {
                gaEvent = deviceAlignEventMap[detail.mac]
                if (gaEvent != null && gaEvent.result != 0) {
                    resultPass = false
                    break
                }
            }

            //全部成功时显示本次结果，否则显示第一个失败的结果
            val resultEvent: DeviceAlignEvent = if (resultPass) alignEvent else gaEvent!!
            // The result is shown on the UI thread.
            requireActivity().runOnUiThread { alignHandleEvent(resultEvent) }
        }

    }

    companion object {
        /**
         * Does the same as the picker's item click and is exposed as a static method for Java
         * callers, taking the dialog and fragment explicitly.
         */
        @JvmStatic
        fun onDeviceSelected(dialog: MacroDialog, fragment: CalibrateAndTestFragment, bean: EquipmentDetail) {
            dialog.dismiss()
            fragment.currentEquipment = bean
            fragment.viewModel.handleAlignButton(fragment.currentEquipment, 1)
        }
    }
}
