/*
 * Runs the screen-recording settings screen: it shows the saved record format and hotkey, lets the
 * user change both through popups, opens the gallery, and asks for screen-capture permission. Most
 * changes arrive through LiveData observers on the view model, which drive the dialogs and labels.
 * The hotkey flows from stored keys into eventList, out to ScreenRecordKeyDialog, back through
 * saveKey to the view model, and then to recordKeyLiveData, which saves it and redraws the label.
 * The capture grant is handed to the application's ScreenRecordService.
 */
package com.quavetro.platform.ui.view.game

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityScreenRecordingBinding
import com.quavetro.platform.inter.PopupViewDisListener
import com.quavetro.platform.manager.NormalManager
import com.quavetro.platform.mapper.model.SettingEvent
import com.quavetro.platform.service.ScreenRecordService
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.game.ScreenRecordingViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.PopupUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.ScreenRecordFormatDialog
import com.quavetro.platform.view.ScreenRecordKeyDialog
import com.talneno.platform.kr.model.MapperSupportEvent
import com.talneno.platform.kr.response.QueryRecordKeyRsp

class ScreenRecordingActivity : BaseActivity(), BaseView {

    /**
     * Set in onCreate; onDestroy checks isInitialized before detaching, so it works even if
     * onCreate stopped early.
     */
    private lateinit var viewModel: ScreenRecordingViewModel
    private lateinit var binding: ActivityScreenRecordingBinding

    /**
     * Last value from mapperSupportLiveData, passed to each new key dialog.
     */
    private var mapperSupportEvent: MapperSupportEvent? = null
    private var keyDialog: ScreenRecordKeyDialog? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var screenRecordService: ScreenRecordService? = null
    /**
     * Current hotkey as display events, shared by the label text and the key dialog.
     */
    private val eventList: MutableList<SettingEvent> = ArrayList()

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * On approval the grant goes to the service; if the service is null or the user cancels,
     * nothing happens.
     */
    private val createScreenResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            screenRecordService?.setMediaProjection(mediaProjectionManager, result.resultCode, result.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // is added.
        screenFull()
        binding = ActivityScreenRecordingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[ScreenRecordingViewModel::class.java]
        viewModel.attachView(this)
        switchOrientation(false)
        // 连接蓝牙
        associationBluetooth()
        // Fetched before initView, so a permission result can reach it.
        screenRecordService = GMacroApplication.instance.getScreenRecordService()
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::viewModel.isInitialized) {
            viewModel.detachView()
        }
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, errorMsg: String?) {

    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener(returnListener)
        binding.topLine.tvTitle.text = getString(R.string.record_title)
        // 设置按键
        viewModel.mapperSupportLiveData.observe(this) {
            mapperSupportEvent = it
            // The support info is stored first, so a dialog opened by this call can read it.
            viewModel.switchBetaHandle()
        }
        viewModel.modelLiveData.observe(this) {
            if (1 == it) {
                showSetKey()
            }
        }
        // 权限获取
        viewModel.permission.observe(this) {
            if (1 == it) {
                createScreenRecord()
            } else {
                ToastUtil.showShort(this, R.string.record_microphone_permission)
            }
        }
        // 设置录制热键
        viewModel.recordKeyLiveData.observe(this) {
            // Closes the key dialog once the view model confirms the new key, then saves it,
            // rebuilds eventList and refreshes the label in that order.
            keyDialog?.apply {
                this.dismiss()
                keyDialog = null
            }
            AppUtil.setRecordKey(it)
            setEventList(it)
            binding.tvRecordKey.text = getRecordKey()
        }
        // 选择格式
        binding.llFormat.setOnClickListener {
            showFormatLayout()
        }
        // 打开相册
        binding.llRecordWonderful.setOnClickListener {
            startPhoto()
        }
        // 配置热键
        binding.llKey.setOnClickListener {
            // Reloads the saved key first, so the dialog shows the stored key rather than an
            // unsaved edit.
            setEventList(AppUtil.getRecordKey())
            if (GMacroApplication.instance.isConnect()) {
                viewModel.initMapperEvent()
            } else {
                ToastUtil.showShort(this, getString(R.string.bluetooth_disconnect))
            }
        }
        val format = AppUtil.getRecordFormat()
        setFormat(format)
        findRecordKey()
    }

    private val returnListener = View.OnClickListener {
        onBackPressed()
    }

    private fun setEventList(keyBean: QueryRecordKeyRsp?) {
        // A null key leaves eventList as it was, so the label keeps its old text.
        keyBean ?: return
        eventList.clear()
        for (key in keyBean.getKeyValue()) {
            val settingEvent = NormalManager.getRecordingKey(NormalManager.getNormalKeyCode(key))
            // Keys with no recording mapping are dropped silently.
            settingEvent?.run { eventList.add(settingEvent) }
        }
    }

    private fun saveKey(list: List<SettingEvent?>) {
        val keyCodes = ArrayList<Int>()
        for (event in list) {
            // Null entries from the dialog are skipped.
            event ?: continue
            keyCodes.add(NormalManager.getLastKeyCode(event.getCode()))
        }
        // 未选择按键时写入 0
        if (keyCodes.isEmpty()) {
            keyCodes.add(0)
        }
        viewModel.setRecordKey(keyCodes)
    }

    /**
     * The system consent screen must be accepted before capture; its result returns through
     * createScreenResultLauncher.
     */
    private fun createScreenRecord() {
        mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager!!.createScreenCaptureIntent()
        createScreenResultLauncher.launch(permissionIntent)
    }

    private fun findRecordKey() {
        setEventList(AppUtil.getRecordKey())
        binding.tvRecordKey.text = getRecordKey()
    }

    private fun getRecordKey(): String {
        val string = StringBuilder()
        // Joins names with plus signs; two events named A and B give "A+B", and an empty list
        // gives an empty string.
        eventList.forEach {
            if (it != null) {
                if (TextUtils.isEmpty(string)) {
                    string.append(it.getName())
                } else {
                    string.append("+").append(it.getName())
                }
            }
        }
        return string.toString()
    }

    private fun showFormatLayout() {
        val popup = ScreenRecordFormatDialog(this) { format ->
            AppUtil.setRecordFormat(format)
            setFormat(format)
        }
        PopupUtil.showPopup(this, popup)
    }

    private fun setFormat(format: Int) {
        // Only the two known format constants change the label; any other value leaves the
        // previous text.
        if (format == Constants.FORMAT_HEVC) {
            binding.tvRecordFormat.setText(R.string.record_efficient_hevc)
        } else if (format == Constants.FORMAT_H) {
            binding.tvRecordFormat.setText(R.string.record_efficient_compatibility)
        }
    }

    private fun startPhoto() {
        val mIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY)
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pm: PackageManager = packageManager
        // Without a gallery app, the user gets a toast instead of a failed start.
        if (mIntent.resolveActivity(pm) != null) {
            startActivity(mIntent)
        } else {
            ToastUtil.showShort(this, R.string.record_open_photo_fail)
        }
    }

    private fun showSetKey() {
        // The dialog is given eventList itself; it is not dismissed here but by the
        // recordKeyLiveData observer.
        keyDialog = ScreenRecordKeyDialog(this, eventList)
        keyDialog!!.setMapperSupportEvent(mapperSupportEvent)
        keyDialog!!.setItemClickListener { list -> saveKey(list) }
        PopupUtil.showPopup(this, keyDialog!!, true, object : PopupViewDisListener {
            override fun onDismiss() {
                // Any dismissal, including cancel, restores the view model's mode.
                viewModel.restoreMode()
            }
        })
    }

    fun screenFull() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Hides the status and navigation bars and lays content out behind them.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

}
