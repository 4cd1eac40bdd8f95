/*
 * Starts screen recording through a sequence driven by permission states and shows no layout of
 * its own. The view model first checks the window alert permission and reports a state through its
 * permission live data. State 1 moves on to storage permissions, state 2 asks the system for
 * screen capture consent, and states 3 and 4 show a toast. When consent returns, the result code
 * and data go to ScreenRecordService, and the activity finishes whether or not consent was given.
 */
package com.quavetro.platform.ui.view.game

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.service.ScreenRecordService
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.viewmodel.game.StartRecordViewModel
import com.quavetro.platform.util.ToastUtil

class StartRecordActivity : BaseActivity() {
    private var mediaProjectionManager: MediaProjectionManager? = null
    private lateinit var viewModel: StartRecordViewModel
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. Results arrive in onScreenCaptureResult.
     */
    private val createScreenResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ::onScreenCaptureResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[StartRecordViewModel::class.java]
        viewModel.attachView(this)
        viewModel.permission.observe(this) { permission -> onPermissionStateChanged(permission) }
        viewModel.windowAlertPermission()
    }

    private fun createScreenRecord() {
        mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Launching the capture intent shows the system consent dialog, and the answer comes back
        // through the launcher.
        val intent = mediaProjectionManager!!.createScreenCaptureIntent()
        createScreenResultLauncher.launch(intent)
    }

    private fun startScreenRecordService(resultCode: Int, data: Intent?) {
        val serviceIntent: Intent = Intent(
            this,
            ScreenRecordService::class.java
        )
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The consent result code and data intent are passed to the service under the resultCode
        // and data keys.
        serviceIntent.putExtra("resultCode", resultCode)
        serviceIntent.putExtra("data", data)
        // From API 26 the service is started as a foreground service, and older versions use a
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(
            this,
            serviceIntent
        )
        else startService(serviceIntent)
    }

    fun onScreenCaptureResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // Any code other than RESULT_OK, such as a cancelled dialog, shows an error toast and
        // starts nothing.
        if (resultCode == RESULT_OK) {
            startScreenRecordService(resultCode, data)
        } else {
            ToastUtil.showShort(this, getString(R.string.record_start_error))
        }
        // 关闭当前的 Activity
        finish()
    }

    private fun onPermissionStateChanged(permission: Int) {
        // Any state value other than 1 to 4 is ignored.
        when (permission) {
            1 -> {
                viewModel.storagePermissions()
            }
            2 -> {
                createScreenRecord()
            }
            3 -> {
                ToastUtil.showShort(this, getString(R.string.permission_float_failed))
            }
            4 -> {
                ToastUtil.showShort(this, R.string.record_microphone_permission)
            }
        }
    }
}
