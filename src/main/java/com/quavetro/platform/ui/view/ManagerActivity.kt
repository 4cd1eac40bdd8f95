/*
 * Shows the detail screen for the paired controllers. It also drives their calibration, mode
 * switching, reset, unpairing and the single-point ADB helper. onCreate copies the devices from
 * the application singleton into equipmentList, and initView wires clicks to ManagerViewModel
 * calls and observes its LiveData. Gyroscope and trigger runs submit one task per device to a
 * two-thread pool; each task's results are stored by MAC in deviceAlignEventMap until every listed
 * device has reported. Rocker runs go through the view model for currentEquipment only. Confirm
 * dialogs share the windowSweetDialog slot, and calibration sheets share calibrationDialog plus
 * one countdown timer, so opening another of the same kind first dismisses the previous one.
 */
package com.quavetro.platform.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityManagerBinding
import com.quavetro.platform.databinding.DialogCalibrationLayoutBinding
import com.quavetro.platform.databinding.DialogDeviceSelectLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.event.ModeEvent
import com.quavetro.platform.inter.TimerCallBack
import com.quavetro.platform.landscape.mapper.AdbPairActivity
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.portrait.view.OKeyTestActivity
import com.quavetro.platform.task.GyroscopeCalibrationTask
import com.quavetro.platform.task.GyroscopeCalibrationTask.GyroscopeTaskListener
import com.quavetro.platform.task.TriggerCalibrationTask
import com.quavetro.platform.task.TriggerCalibrationTask.TriggerCalibrationListener
import com.quavetro.platform.ui.adapter.ItemDeviceAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.viewmodel.ManagerViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.Transformation
import com.talneno.platform.kr.model.DeviceAlignEvent
import com.talneno.platform.kr.response.SupportAlignRsp
import com.talneno.platform.manager.BleMoreManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements BaseView so the view model can receive this activity in attachView; onError,
 * showLoading and hideLoading at the end of the class are its hooks.
 */
class ManagerActivity : BaseActivity(), BaseView {

    /**
     * Holds the one confirm or device-picker dialog on screen. Every show method dismisses the old
     * one before replacing it, and onDestroy dismisses whatever is left.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Only one countdown runs at a time. countdownTimer cancels any previous timer before
     * starting, and dismissDialog stops it so a stale onFinish cannot fire later.
     */
    private var timeOutTimer: CountDownTimer? = null
    /**
     * Bottom sheet used by the gyroscope, rocker and trigger runs. The begin callbacks check
     * isShowing so that several devices starting together open only one sheet.
     */
    private var calibrationDialog: Dialog? = null
    /**
     * Set in handleEquipmentDetail from the device key code. While it is null, the rocker and
     * trigger sheets keep tvContent as inflated, without the button image.
     */
    private var buttonSupport: ButtonSupport? = null
    private lateinit var binding: ActivityManagerBinding
    private lateinit var viewModel: ManagerViewModel
    private lateinit var executorService: ExecutorService
    /**
     * Snapshot of the application's equipmentMap values taken in onCreate. Batch calibrations
     * iterate it, and its size is the number of results handleEvent waits for.
     */
    private val equipmentList = ArrayList<EquipmentDetail>()
    /**
     * One alignment result per device MAC for the current gyroscope or trigger run. It is cleared
     * when a run starts. Devices with an entry are skipped when the run is cancelled or times out,
     * because they already finished.
     */
    private val deviceAlignEventMap = HashMap<String, DeviceAlignEvent>()
    /**
     * Device used for rocker calibration and for choosing the multi-handle prompt text. It is
     * replaced when the user picks a device in the selector dialog.
     */
    private var currentEquipment: EquipmentDetail? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. It is launched for AdbPairActivity, and on RESULT_OK the single-point
     * switch is re-synced from the stored flag.
     */
    private val activityResultLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val singlePoint = AppUtil.singlePoint()
                binding.switchSingle.isChecked = singlePoint
            }
        }

    /**
     * Order matters here: the binding must exist before initView touches views, and viewModel must
     * be assigned before initView registers observers on its LiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        // The viewModels delegate returns the same instance across configuration changes; it is
        // copied into the lateinit field so other methods can reach it.
        val viewModel by viewModels<ManagerViewModel>()
        this.viewModel = viewModel
        viewModel.attachView(this)
        viewModel.startOutputThread()
        associationBluetooth()
        // Two threads, so with three or more devices the extra calibration tasks wait in the queue
        // until a running task finishes.
        executorService = Executors.newFixedThreadPool(2)
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        currentEquipment = GMacroApplication.getInstance().currentEquipment
        initView()
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackClick() }
        binding.topLine.tvTitle.text = getString(R.string.device_detail)
        // A true result shows normalLayout and hides mapperLayout; false does the reverse.
        val initSettingMode = ModeUtil.initSettingMode()
        binding.normalLayout.visibility = if (initSettingMode) VISIBLE else GONE
        binding.mapperLayout.visibility = if (initSettingMode) GONE else VISIBLE
        binding.topLine.cbBluetooth.isChecked = ModeUtil.isClassicBluetooth()
        // The isPressed guard lets only real touches open the confirm dialog. The dialog's cancel
        // button resets isChecked in code, and that change must not reopen it.
        binding.topLine.cbBluetooth.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            showClassicSweetDialog(isChecked)
        }
        // Without an "equipment" extra, initView stops here. No further click handlers or
        // observers are set, so only the back button and the Bluetooth toggle work.
        val intent: Intent = intent ?: return
        val equipmentDetail =
            intent.getParcelableExtra<EquipmentDetail>("equipment") ?: return
        Glide.with(this)
            .load(AppUtil.getOssHost() + equipmentDetail.logo)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .into(Transformation(binding.ivHandleIcon))
        binding.tvHandleName.text = equipmentDetail.name
        binding.keyboardLayout.setOnClickListener { onKeyTestClick() }
        binding.firmwareLayout.setOnClickListener { onFirmwareClick() }
        // isContact equal to 1 shows both the mapper divider and the mapper switch row; any other
        // value hides them.
        binding.mapperLine.visibility = if (1 == equipmentDetail.isContact) VISIBLE else GONE
        binding.switchMapperLayout.visibility =
            if (1 == equipmentDetail.isContact) VISIBLE else GONE
        binding.gyroLayout.setOnClickListener { onGyroscopeAllClick() }
        binding.joystickLayout.setOnClickListener { onAlignButtonClick() }
        binding.triggerLayout.setOnClickListener { onTriggerAlignButton() }
        binding.switchSimple.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            ToastUtil.showShort(
                this,
                getString(if (isChecked) R.string.device_simple_mode else R.string.device_senior_mode)
            )
        }
        // Both mode switches start unchecked and act as buttons. Their click handlers tick them
        // while the confirm dialog is open, and cancelling unticks them again.
        binding.switchMapper.isChecked = false
        binding.switchMapper.setOnClickListener { onMapperModeClick() }
        binding.switchNormal.isChecked = false
        binding.switchNormal.setOnClickListener { onNormalModeClick() }
        binding.resetLayout.setOnClickListener { onResetClick() }
        binding.tvUnpair.setOnClickListener { onUnpairClick() }
        binding.singlePointLayout.visibility = GONE
        binding.switchSingleLayout.setOnClickListener { onSwitchSingleClick() }
        // Observers are bound to this activity's lifecycle, so results that arrive after
        // destruction are not delivered to these handlers.
        viewModel.firmwareResult.observe(this) { integer -> handleResetResult(integer) }
        viewModel.calibrateLiveData.observe(this) { code -> handleCalibrateState(code) }
        viewModel.deviceAlign.observe(this) { event -> onDeviceAlignEvent(event) }
        viewModel.calibrateButton.observe(this) { equipment -> handleEquipmentDetail(equipment) }
        viewModel.supportAlignRspLiveData.observe(this) { align -> handleSupportAlign(align) }
        viewModel.adbOutput.observe(this) { output -> handleAdbOutput(output) }
        // When latestVersion is false, no support query is sent, so handleSupportAlign never runs
        // and the three calibration rows keep their inflated visibility.
        if (AppUtil.latestVersion()) {
            viewModel.querySupportAlign()
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * A non-empty hardwareInfo selects KeyTestActivity. A null or empty value falls back to
     * OKeyTestActivity.
     */
    private fun onKeyTestClick() {
        val hardwareInfo = GMacroApplication.getInstance().hardwareInfo
        if (hardwareInfo != null && !hardwareInfo.isNullOrEmpty()) {
            startActivity(Intent(this, KeyTestActivity::class.java))
        } else {
            startActivity(Intent(this, OKeyTestActivity::class.java))
        }
    }

    private fun onFirmwareClick() {
        startActivity(Intent(this, FirmwareActivity::class.java))
    }

    /**
     * Starts a fresh batch: the old results are dropped, then one gyroscope task is queued per
     * listed device.
     */
    private fun onGyroscopeAllClick() {
        deviceAlignEventMap.clear()
        for (equipmentDetail in equipmentList) {
            GyroscopeCalibration(equipmentDetail)
        }
    }

    /**
     * With several devices the user picks one first, and selectDevice then makes the same call
     * with the chosen device. The second argument is 1 here and 2 for the trigger;
     * handleEquipmentDetail later branches on flag values 1 (rocker) and 2 (trigger).
     */
    private fun onAlignButtonClick() {
        if (equipmentList.size > 1) {
            showSelectDeviceDialog()
        } else {
            viewModel.handleAlignButton(currentEquipment, 1)
        }
    }

    /**
     * Passes only currentEquipment, but the trigger branch in handleEquipmentDetail then
     * calibrates every listed device.
     */
    private fun onTriggerAlignButton() {
        viewModel.handleAlignButton(currentEquipment, 2)
    }

    private fun onMapperModeClick() {
        binding.switchMapper.isChecked = true
        showModeSweetDialog(ModeUtil.MAPPING_SCREEN)
    }

    private fun onNormalModeClick() {
        binding.switchNormal.isChecked = true
        showModeSweetDialog(ModeUtil.MACRO_SCREEN)
    }

    private fun onResetClick() {
        showResetSweetDialog()
    }

    private fun onUnpairClick() {
        showUnpairSweetDialog()
    }

    /**
     * Needs viewModel.adb to be non-null, or the !! throws. If wireless debugging is off, only a
     * toast is shown. If single point is on, the ADB server is started and the helper ended, and
     * the switch is cleared on success. If it is off, the enable flow runs through the confirm
     * dialog. The server callback may arrive off the main thread, hence runOnUiThread.
     */
    private fun onSwitchSingleClick() {
        if (!viewModel.adb!!.isWirelessDebuggingEnabled) {
            ToastUtil.showShort(this, getString(R.string.wireless_debugging))
            return
        }
        if (AppUtil.singlePoint()) {
            // Below Android O, clicking while single point is on does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showLoading()
                viewModel.startADBServer { success ->
                    if (success) {
                        viewModel.endHostMain()
                        runOnUiThread(Runnable {
                            hideLoading()
                            binding.switchSingle.isChecked = false
                        })
                    } else {
                        runOnUiThread(Runnable {
                            hideLoading()
                            ToastUtil.showShort(
                                this@ManagerActivity,
                                getString(R.string.try_again)
                            )
                        })
                    }
                }
            }
        } else {
            showSinglePointSweetDialog()
        }
    }

    /**
     * Result codes: 2 and -2 report reset success or failure; 3 and 4 report a switch to mapping
     * or macro mode and log 1 or 0 to analytics; -3 and -4 report a failed switch. Any other code
     * is ignored.
     */
    private fun handleResetResult(code: Int) {
        if (2 == code) {
            showSuccessful(getString(R.string.device_reset_success))
            if (AppUtil.latestVersion()) {
                viewModel.getRecordKey()
            }
        }
        if (-2 == code) {
            showFail(getString(R.string.device_reset_fail))
        }
        if (3 == code) {
            val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
            onMessageEvent(ModeEvent(switchScreen))
            AnalyticsManager.getInstance().logBleMode(1)
        }
        if (4 == code) {
            val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
            onMessageEvent(ModeEvent(switchScreen))
            AnalyticsManager.getInstance().logBleMode(0)
        }
        if (-3 == code || -4 == code) {
            showFail(getString(R.string.device_switch_fail))
        }
    }

    /**
     * Codes 12, 5 and 9 dismiss the sheet and toast a cancel, and codes 13, 6 and 10 show the
     * timeout failure. 4 opens the rocker sheet and -4 shows the calibration error. 12 and 13 are
     * the codes this activity itself passes to cancel_gyroscope.
     */
    private fun handleCalibrateState(code: Int) {
        if (12 == code) {
            dismissDialog()
            ToastUtil.showShort(this, getString(R.string.device_cancel_calibrate))
        } else if (13 == code) {
            showFail(getString(R.string.gyroscope_align_timeOut))
        }
        if (4 == code) {
            showRockerAlignDialog()
        } else if (-4 == code) {
            showFail(getString(R.string.device_error_calibrate))
        } else if (5 == code) {
            dismissDialog()
            ToastUtil.showShort(this, getString(R.string.device_cancel_calibrate))
        } else if (6 == code) {
            showFail(getString(R.string.gyroscope_align_timeOut))
        }
        if (9 == code) {
            dismissDialog()
            ToastUtil.showShort(this, getString(R.string.device_cancel_calibrate))
        } else if (10 == code) {
            showFail(getString(R.string.gyroscope_align_timeOut))
        }
    }

    /**
     * A null event is ignored. Otherwise the sheet and timer are closed before the result message
     * is shown.
     */
    private fun onDeviceAlignEvent(event: DeviceAlignEvent?) {
        event ?: return
        dismissDialog()
        alignHandleEvent(event)
    }

    /**
     * keyCode -3 closes the screen. The button image is looked up before branching so the sheets
     * opened later can draw it. Flag 1 starts the rocker on currentEquipment, and flag 2 clears
     * old results and queues a trigger task for every device.
     */
    private fun handleEquipmentDetail(equipment: EquipmentDetail) {
        if (-3 == equipment.keyCode) {
            onBackPressed()
            return
        }
        buttonSupport = LatestManager.getHandleAlignButton(equipment.keyCode)
        val flag = equipment.flag
        if (1 == flag) {
            viewModel.begin_rocker(currentEquipment)
        } else if (2 == flag) {
            deviceAlignEventMap.clear()
            for (equipmentDetail in equipmentList) {
                TriggerCalibration(equipmentDetail)
            }
        }
    }

    /**
     * For each of gyroscope, rocker and trigger, a value of 1 shows the row and its divider line;
     * any other value hides both.
     */
    private fun handleSupportAlign(supportAlignRsp: SupportAlignRsp?) {
        supportAlignRsp ?: return
        binding.gyroLayout.visibility =
            if (1 == supportAlignRsp.gyroscope) VISIBLE else GONE
        binding.gyroLayoutLine.visibility =
            if (1 == supportAlignRsp.gyroscope) VISIBLE else GONE
        binding.joystickLayout.visibility =
            if (1 == supportAlignRsp.rocker) VISIBLE else GONE
        binding.joystickLayoutLine.visibility =
            if (1 == supportAlignRsp.rocker) VISIBLE else GONE
        binding.triggerLayout.visibility =
            if (1 == supportAlignRsp.trigger) VISIBLE else GONE
        binding.triggerLayoutLine.visibility =
            if (1 == supportAlignRsp.trigger) VISIBLE else GONE
    }

    /**
     * Handles lines from the ADB shell. "app_process" lines are skipped. A missing-transport
     * message resets the shell (on O and later) and asks the user to retry. Once single point is
     * on, the rest is ignored. A "HostMain startWork" line means the helper started: its process
     * id is recorded, and the switch is turned on.
     */
    private fun handleAdbOutput(output: String) {
        if (output.contains("app_process")) return
        if (output.contains("no device with transport id '1'")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                viewModel.startShellDeathThread()
            }
            hideLoading()
            ToastUtil.showShort(this, getString(R.string.try_again))
            return
        }
        if (AppUtil.singlePoint()) return
        if (output.contains("HostMain startWork")) {
            val split = output.split("\n").dropLastWhile { it.isEmpty() }
            if (split.size > 1) {
                // the line after "Entered adb shell" holds the process id
                var index = 0
                for (i in split.indices) {
                    if (split[i].contains("Entered adb shell")) {
                        index = i
                        break
                    }
                }
                // Trims every char up to a space, which includes a trailing carriage return as
                // well as spaces.
                val processId = split[index + 1].trim { it <= ' ' }
                // If a different helper id was stored earlier, that process is ended first so only
                // the new id remains recorded.
                if (!TextUtils.isEmpty(AppUtil.getProcessId()) && (AppUtil.getProcessId() != processId)) {
                    viewModel.endHostMainById(AppUtil.getProcessId())
                }
                AppUtil.setProcessId(processId)
            }
            runOnUiThread(Runnable {
                hideLoading()
                binding.switchSingle.isChecked = true
                ToastUtil.showShort(
                    this@ManagerActivity,
                    getString(R.string.opened_successfully)
                )
            })
        }
    }

    /**
     * The checkbox has already flipped when this opens. Cancel flips it back, while confirm keeps
     * the new state and asks the view model to switch using ModeUtil.getSwitchMode(). The prompt
     * text is chosen from the mode currently stored.
     */
    private fun showClassicSweetDialog(isChecked: Boolean) {
        windowSweetDialog?.dismiss()
        val alertLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog: MacroDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        val text =
            getString(if (ModeUtil.isClassicBluetooth()) R.string.device_switch_ble else R.string.device_switch_classic)
        alertLayoutBinding.tvContent.text = text
        alertLayoutBinding.tvCancel.setOnClickListener {
            binding.topLine.cbBluetooth.isChecked = !isChecked
            windowSweetDialog?.dismiss()
        }
        alertLayoutBinding.tvConfirm.setOnClickListener {
            val switchMode: Int = ModeUtil.getSwitchMode()
            viewModel.switchClassic(switchMode)
            windowSweetDialog?.dismiss()
        }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(alertLayoutBinding.root)
        sweetDialog.show()
    }

    /**
     * The sheet counts down 60 seconds. When the timer runs out, every device still without a
     * result gets cancel_gyroscope with code 13, the same code handleCalibrateState treats as a
     * timeout. The close button only sends the cancels and does not dismiss the sheet itself.
     */
    private fun showGyroscopeAlignDialog() {
        calibrationDialog?.dismiss()
        val sweetDialog = Dialog(this, R.style.BottomWindowView)
        calibrationDialog = sweetDialog
        val gyroscopeLayoutBinding =
            DialogCalibrationLayoutBinding.inflate(LayoutInflater.from(this))
        countdownTimer(60, object : TimerCallBack {
            override fun currentTime(progress: Int, timer: Long) {
                gyroscopeLayoutBinding.circleProgressBar.update(progress, "" + timer)
            }

            override fun onFinish() {
                for (equipmentDetail in equipmentList) {
                    if (deviceAlignEventMap[equipmentDetail.mac] != null) continue
                    viewModel.cancel_gyroscope(equipmentDetail, 13)
                }
                dismissDialog()
            }
        })
        gyroscopeLayoutBinding.ivClose.setOnClickListener { onGyroscopeAlignCancel() }
        gyroscopeLayoutBinding.tvContent.text = getString(R.string.gyroscope_keep_stationary)
        sweetDialog.setContentView(gyroscopeLayoutBinding.root)
        // The sheet is pinned to the bottom at full screen width. measure(0, 0) passes UNSPECIFIED
        // specs, so measuredHeight is the content's natural height and the window wraps it.
        val window = sweetDialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.x = 0
        attributes.y = 0
        attributes.width = resources.displayMetrics.widthPixels
        gyroscopeLayoutBinding.root.measure(0, 0)
        attributes.height = gyroscopeLayoutBinding.root.measuredHeight
        attributes.alpha = 8.0f
        sweetDialog.setCancelable(false)
        window.attributes = attributes
        sweetDialog.show()
    }

    /**
     * mode is expected to be MAPPING_SCREEN or MACRO_SCREEN. Any other value leaves the inflated
     * text, and both buttons then only dismiss. Cancel unticks the switch that was ticked on
     * click.
     */
    private fun showModeSweetDialog(mode: Int) {
        windowSweetDialog?.dismiss()
        val alertLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        if (ModeUtil.MAPPING_SCREEN == mode) {
            alertLayoutBinding.tvContent.text = getString(R.string.device_switch_mapper)
        } else if (ModeUtil.MACRO_SCREEN == mode) {
            alertLayoutBinding.tvContent.text = getString(R.string.device_switch_normal)
        }
        alertLayoutBinding.tvCancel.setOnClickListener {
            if (ModeUtil.MAPPING_SCREEN == mode) {
                binding.switchMapper.isChecked = false
            } else if (ModeUtil.MACRO_SCREEN == mode) {
                binding.switchNormal.isChecked = false
            }
            windowSweetDialog?.dismiss()
        }
        alertLayoutBinding.tvConfirm.setOnClickListener {
            if (ModeUtil.MAPPING_SCREEN == mode) {
                viewModel.switchMapperMode()
            } else if (ModeUtil.MACRO_SCREEN == mode) {
                viewModel.switchMacroMode()
            }
            windowSweetDialog?.dismiss()
        }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(alertLayoutBinding.root)
        sweetDialog.show()
    }

    /**
     * Confirm asks the view model to reset; handleResetResult shows the reset messages for codes 2
     * and -2.
     */
    private fun showResetSweetDialog() {
        windowSweetDialog?.dismiss()
        val alertLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog: MacroDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        alertLayoutBinding.tvContent.text =
            getString(R.string.device_reset_warning)
        alertLayoutBinding.tvCancel.setOnClickListener { windowSweetDialog?.dismiss() }
        alertLayoutBinding.tvConfirm.setOnClickListener {
            viewModel.firmwareReset()
            windowSweetDialog?.dismiss()
        }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(alertLayoutBinding.root)
        sweetDialog.show()
    }

    /**
     * Needs currentEquipment to be non-null, or the !! throws. When the 60-second countdown ends,
     * the sheet closes and the rocker run is stopped. isMultiHandle equal to 1 selects the
     * multi-handle prompt.
     */
    private fun showRockerAlignDialog() {
        calibrationDialog?.dismiss()
        val sweetDialog = Dialog(this, R.style.BottomWindowView)
        calibrationDialog = sweetDialog
        val rockerLayoutBinding =
            DialogCalibrationLayoutBinding.inflate(LayoutInflater.from(this))
        countdownTimer(60, object : TimerCallBack {
            override fun currentTime(progress: Int, timer: Long) {
                rockerLayoutBinding.circleProgressBar.update(progress, "$timer")
            }

            override fun onFinish() {
                dismissDialog()
                viewModel.stop_rocker(currentEquipment)
            }
        })
        rockerLayoutBinding.ivClose.setOnClickListener { onRockerAlignCancel() }
        val resourceId =
            if (currentEquipment!!.isMultiHandle == 1) R.string.rocker_calibrate_operate_more else R.string.rocker_calibrate_operate
        val string = getString(resourceId)
        if (buttonSupport != null) {
            // The image replaces the calibrate_target text inside the prompt. For example, if the
            // target starts at index 6 and is 3 chars long, the span covers 6 to 9 and the icon is
            // drawn instead of those chars.
            val imageSpan = ImageSpan(this, buttonSupport!!.imageId)
            val spannableString = SpannableString(string)
            val target = getString(R.string.calibrate_target)
            val indexOf = string.indexOf(target)
            spannableString.setSpan(
                imageSpan,
                indexOf,
                indexOf + target.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            rockerLayoutBinding.tvContent.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
        sweetDialog.setContentView(rockerLayoutBinding.root)
        val window = sweetDialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.x = 0
        attributes.y = 0
        attributes.width = resources.displayMetrics.widthPixels
        rockerLayoutBinding.root.measure(0, 0)
        attributes.height = rockerLayoutBinding.root.measuredHeight
        attributes.alpha = 8.0f
        sweetDialog.setCancelable(false)
        window.attributes = attributes
        sweetDialog.show()
    }

    /**
     * Lists the shared equipmentList, and tapping an item goes to selectDevice. Only the cancel
     * button or an item tap closes the dialog.
     */
    private fun showSelectDeviceDialog() {
        windowSweetDialog?.dismiss()
        val dialogBinding = DialogDeviceSelectLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog: MacroDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        dialogBinding.btnCancel.setOnClickListener { windowSweetDialog?.dismiss() }
        val itemDeviceAdapter = ItemDeviceAdapter(this, equipmentList)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        dialogBinding.rvInfo.layoutManager = linearLayoutManager
        dialogBinding.rvInfo.adapter = itemDeviceAdapter
        itemDeviceAdapter.addOnItemClickListener { equipment -> selectDevice(equipment) }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(dialogBinding.root)
        sweetDialog.show()
    }

    /**
     * The chosen device becomes currentEquipment, so the rocker sheet and stop_rocker later act on
     * it.
     */
    private fun selectDevice(equipment: EquipmentDetail) {
        windowSweetDialog?.dismiss()
        currentEquipment = equipment
        viewModel.handleAlignButton(equipment, 1)
    }

    /**
     * Confirm on Android O or later: if the app is not paired, it opens pairing. Otherwise it
     * starts the ADB server and pushes the helper; loading hides at once only if the push returns
     * true, and handleAdbOutput also hides it later. If the server fails to start, pairing opens.
     * Pairing results come back through activityResultLauncher.
     */
    private fun showSinglePointSweetDialog() {
        windowSweetDialog?.dismiss()
        val alertLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        alertLayoutBinding.tvContent.text = getString(R.string.single_point_hint)
        alertLayoutBinding.tvCancel.setOnClickListener { windowSweetDialog?.dismiss() }
        alertLayoutBinding.tvConfirm.setOnClickListener {
            windowSweetDialog?.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!AppUtil.isPaired()) {
                    val intent = Intent(this, AdbPairActivity::class.java)
                    activityResultLauncher.launch(intent)
                } else {
                    showLoading()
                    viewModel.startADBServer { success ->
                        if (success) {
                            val pushSuccess = viewModel.push()
                            if (pushSuccess) hideLoading()
                        } else {
                            runOnUiThread {
                                hideLoading()
                                val intent = Intent(
                                    this@ManagerActivity, AdbPairActivity::class.java
                                )
                                activityResultLauncher.launch(intent)
                            }
                        }
                    }
                }
            }
        }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(alertLayoutBinding.root)
        sweetDialog.show()
    }

    /**
     * Same sheet layout as the rocker. When the timer runs out, the sheet closes first, and then
     * stop_trigger is sent to each device that has not reported.
     */
    private fun showTriggerAlignDialog() {
        calibrationDialog?.dismiss()
        val sweetDialog = Dialog(this, R.style.BottomWindowView)
        calibrationDialog = sweetDialog
        val triggerLayoutBinding =
            DialogCalibrationLayoutBinding.inflate(LayoutInflater.from(this))
        countdownTimer(60, object : TimerCallBack {
            override fun currentTime(progress: Int, timer: Long) {
                triggerLayoutBinding.circleProgressBar.update(progress, "$timer")
            }

            override fun onFinish() {
                dismissDialog()
                for (equipmentDetail in equipmentList) {
                    if (deviceAlignEventMap[equipmentDetail.mac] != null) continue
                    viewModel.stop_trigger(equipmentDetail)
                }
            }
        })
        triggerLayoutBinding.ivClose.setOnClickListener { onTriggerAlignCancel() }
        val resourceId =
            if (currentEquipment!!.isMultiHandle == 1) R.string.trigger_calibrate_operate_more else R.string.trigger_calibrate_operate
        val string = getString(resourceId)
        if (buttonSupport != null) {
            val imageSpan = ImageSpan(this, buttonSupport!!.imageId)
            val spannableString = SpannableString(string)
            val target = getString(R.string.calibrate_target)
            val indexOf = string.indexOf(target)
            spannableString.setSpan(
                imageSpan,
                indexOf,
                indexOf + target.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            triggerLayoutBinding.tvContent.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
        sweetDialog.setContentView(triggerLayoutBinding.root)
        val window = sweetDialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.x = 0
        attributes.y = 0
        attributes.width = resources.displayMetrics.widthPixels
        triggerLayoutBinding.root.measure(0, 0)
        attributes.height = triggerLayoutBinding.root.measuredHeight
        attributes.alpha = 8.0f
        sweetDialog.setCancelable(false)
        window.attributes = attributes
        sweetDialog.show()
    }

    /**
     * Both dialog buttons close it. Nothing on this screen changes after unpairing.
     */
    private fun showUnpairSweetDialog() {
        windowSweetDialog?.dismiss()
        val alertLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val sweetDialog: MacroDialog = MacroDialog(this)
        windowSweetDialog = sweetDialog
        alertLayoutBinding.tvContent.text = getString(R.string.device_unpair_warning)
        alertLayoutBinding.tvCancel.setOnClickListener { windowSweetDialog?.dismiss() }
        alertLayoutBinding.tvConfirm.setOnClickListener {
            //清空配对记录
            BluetoothUtil.removeBond()
            //断开映射设备
            BleMoreManager.getInstance().disconnectAll()
            windowSweetDialog?.dismiss()
        }
        sweetDialog.setCancelable(false)
        sweetDialog.setContentView(alertLayoutBinding.root)
        sweetDialog.show()
    }

    /**
     * Ticks every second for timeDelay seconds and maps the remaining time to a 0-360 arc. Example
     * with timeDelay 60 and 45000 ms left: temp is 45, and 360 - 360*45/60 gives 90. The arc grows
     * toward 360 as time runs out, and the label shows the seconds left.
     */
    private fun countdownTimer(timeDelay: Int, callBack: TimerCallBack) {
        stopTimer()
        timeOutTimer = object : CountDownTimer(timeDelay * 1000L, 1000) {
            override fun onTick(timer: Long) {
                System.out.println(timer)
                val temp = timer / 1000
                val i = 360 - (360 * temp / timeDelay).toInt()
                callBack.currentTime(i, temp)
            }

            override fun onFinish() {
                callBack.onFinish()
            }
        }.start()
    }

    /**
     * Clearing the field lets the next countdownTimer or dismissDialog call see that no timer is
     * running.
     */
    private fun stopTimer() {
        if (null != timeOutTimer) {
            timeOutTimer!!.cancel()
            timeOutTimer = null
        }
    }

    /**
     * Only devices that have not reported are cancelled, with code 12, which handleCalibrateState
     * treats as a user cancel.
     */
    private fun onGyroscopeAlignCancel() {
        for (equipmentDetail in equipmentList) {
            if (deviceAlignEventMap[equipmentDetail.mac] != null) continue
            viewModel.cancel_gyroscope(equipmentDetail, 12)
        }
    }

    private fun onRockerAlignCancel() {
        viewModel.cancel_rocker(currentEquipment)
    }

    /**
     * Unlike the gyroscope cancel, this closes the sheet and timer at once, then cancels each
     * trigger run still pending.
     */
    private fun onTriggerAlignCancel() {
        dismissDialog()
        for (equipmentDetail in equipmentList) {
            if (deviceAlignEventMap[equipmentDetail.mac] != null) continue
            viewModel.cancel_trigger(equipmentDetail)
        }
    }

    /**
     * 手柄陀螺仪校准
     */
    private fun GyroscopeCalibration(equipmentDetail: EquipmentDetail) {
        // The task calls back from an executor thread, so every UI action is moved to the main
        // thread. Code 1 opens the sheet once for the whole batch. Code -1 means this device
        // failed to start: the sheet closes, every other device gets cancel_gyroscope with code
        // 11, and the error is shown. The failing device must be passed, or the !! throws.
        val callBack: GyroscopeTaskListener = object : GyroscopeTaskListener {
            override fun begin(code: Int, equipment: EquipmentDetail?) {
                runOnUiThread(Runnable {
                    if (1 == code) {
                        if (isDestroyed || calibrationDialog?.isShowing == true) return@Runnable
                        showGyroscopeAlignDialog()
                    } else if (-1 == code) {
                        dismissDialog()
                        for (detail in equipmentList) {
                            if (detail.mac == equipment!!.mac) continue
                            viewModel.cancel_gyroscope(detail, 11)
                        }
                        if (!isDestroyed) showFail(getString(R.string.device_error_calibrate))
                    }
                })
            }

            // Only gyroscope results (subId 1) count toward the batch, and they are dropped once
            // the activity is destroyed.
            override fun alignError(event: DeviceAlignEvent?, equipment: EquipmentDetail) {
                event ?: return
                if (1 != event.subId) return
                runOnUiThread { if (!isDestroyed) handleEvent(event, equipment) }
            }
        }
        executorService.submit(GyroscopeCalibrationTask(callBack, equipmentDetail))
    }

    /**
     * 手柄扳机校准
     */
    private fun TriggerCalibration(equipmentDetail: EquipmentDetail) {
        // Mirrors the gyroscope listener: code 1 opens the trigger sheet once, and code -1 closes
        // it, stops every other device's trigger run and shows the error. Only subId 3 results are
        // collected.
        val triggerCalibrationListener: TriggerCalibrationListener =
            object : TriggerCalibrationListener {
                override fun begin(code: Int, equipment: EquipmentDetail?) {
                    runOnUiThread(Runnable {
                        if (1 == code) {
                            if (isDestroyed || calibrationDialog?.isShowing == true) return@Runnable
                            showTriggerAlignDialog()
                        } else if (-1 == code) {
                            dismissDialog()
                            for (detail in equipmentList) {
                                if (detail.mac == equipment!!.mac) continue
                                viewModel.cancel_trigger(detail)
                            }
                            if (!isDestroyed) showFail(getString(R.string.device_error_calibrate))
                        }
                    })
                }

                override fun alignError(event: DeviceAlignEvent?, equipment: EquipmentDetail) {
                    event ?: return
                    if (3 != event.subId) return
                    runOnUiThread { if (!isDestroyed) handleEvent(event, equipment) }
                }
            }
        executorService.submit(TriggerCalibrationTask(triggerCalibrationListener, equipmentDetail))
    }

    /**
     * Results are keyed by MAC, so a repeated event from one device overwrites its entry and still
     * counts once. Example with two devices: A reports result 0 and then B reports 2. The map size
     * reaches 2, the loop stops at B, and B's failure is reported.
     */
    private fun handleEvent(event: DeviceAlignEvent, equipment: EquipmentDetail) {
        deviceAlignEventMap[equipment.mac] = event
        if (deviceAlignEventMap.size == equipmentList.size) {
            dismissDialog()
            // report the first failed result, or the latest one if all succeeded
            var flag = true
            var e: DeviceAlignEvent? = null
            for (equipmentDetail in equipmentList) {
                e = deviceAlignEventMap[equipmentDetail.mac]
                if (e != null && 0 != e.result) {
                    flag = false
                    break
                }
            }
            val finalE: DeviceAlignEvent? = if (flag) event else e
            // alignHandleEvent shows dialogs and toasts. Both callers already run this on the UI
            // thread.
            alignHandleEvent(finalE)
        }
    }

    /**
     * subId 1 is the gyroscope, 2 the rocker and 3 the trigger; result 0 means success. On
     * failure, the reason codes in param1 (param2 for the trigger) are turned into messages joined
     * in list order. For example, rocker [2, 1] gives the not-centred text then the not-full text.
     * Unknown codes add nothing, and if nothing is collected no message appears.
     */
    private fun alignHandleEvent(event: DeviceAlignEvent?) {
        event ?: return
        val subId = event.subId
        if (1 == subId) {
            if (0 == event.result) {
                showSuccessful(getString(R.string.device_gyro_success_calibrate))
            } else {
                val paramList = event.param1
                if (paramList == null || paramList.isEmpty()) return
                val stringBuilder = StringBuilder()
                for (paramsInfo in paramList) {
                    if (1 == paramsInfo) {
                        stringBuilder.append(getString(R.string.gyroscope_not_keep_stationary))
                    } else if (2 == paramsInfo) {
                        stringBuilder.append(getString(R.string.gyroscope_connect_status_change))
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) return
                showFail(stringBuilder.toString())
            }
        } else if (2 == subId) {
            if (0 == event.result) {
                showSuccessful(getString(R.string.device_rocker_success_calibrate))
            } else {
                val paramList = event.param1
                if (paramList == null || paramList.isEmpty()) return
                println("paramList = " + Gson().toJson(paramList))
                val stringBuilder = StringBuilder()
                for (paramsInfo in paramList) {
                    if (1 == paramsInfo) {
                        stringBuilder.append(getString(R.string.rocker_not_full))
                    } else if (2 == paramsInfo) {
                        stringBuilder.append(getString(R.string.rocker_not_center))
                    } else if (3 == paramsInfo) {
                        stringBuilder.append(getString(R.string.rocker_not_circle))
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) return
                showFail(stringBuilder.toString())
            }
        } else if (3 == subId) {
            if (0 == event.result) {
                showSuccessful(getString(R.string.device_trigger_success_calibrate))
            } else {
                val paramList = event.param2
                if (paramList == null || paramList.isEmpty()) return
                val stringBuilder = StringBuilder()
                for (paramsInfo in paramList) {
                    if (1 == paramsInfo) {
                        stringBuilder.append(getString(R.string.trigger_not_full))
                    } else if (2 == paramsInfo) {
                        stringBuilder.append(getString(R.string.trigger_not_back))
                    } else if (3 == paramsInfo) {
                        stringBuilder.append(getString(R.string.trigger_not_double))
                    }
                }
                if (TextUtils.isEmpty(stringBuilder.toString())) return
                showFail(stringBuilder.toString())
            }
        }
    }

    /**
     * Stops the timer together with the sheet, so its onFinish cannot later send cancels or stops
     * for a run that has already ended.
     */
    private fun dismissDialog() {
        calibrationDialog?.dismiss()
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow() stops new submissions, drops queued calibration tasks and interrupts
        // running ones.
        executorService.shutdownNow()
        // Also closes both dialog slots, so no dialog remains attached to the destroyed activity.
        dismissDialog()
        windowSweetDialog?.dismiss()
    }

    /**
     * Errors passed through BaseView produce no visible output on this screen.
     */
    override fun onError(tr: Throwable?, msg: String?) {
    }

    private fun checkProcessExit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!viewModel.adb!!.isWirelessDebuggingEnabled) {
                binding.switchSingle.isChecked = false
                return
            }
            viewModel.startADBServer { success ->
                if (success) {
                    val processExit = viewModel.checkProcessExit()
                    if (!processExit) {
                        AppUtil.setProcessId("")
                        viewModel.clearOutputText()
                    }
                    runOnUiThread { binding.switchSingle.isChecked = processExit }
                }
            }
        }
    }

    /**
     * Also called directly by the single-point and ADB output flows in this class, not only
     * through BaseView.
     */
    override fun hideLoading() {
        closeLoading()
    }

    override fun showLoading() {
        openLoading()
    }
}
