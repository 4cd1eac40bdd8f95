/*
 * Hosts the full-screen key-mapping screen, whose editing UI is shown by KeyBoardService rather
 * than by this activity's layout. On every create and resume, it asks the running service to show
 * the edit view for the intent's configId, or starts the service if the application has none. On
 * pause it tells the service to close its display layout. isShown reports whether the screen is
 * between onResume and onPause, and onDestroy asks the view model to change mode.
 */
package com.quavetro.platform.ui.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.databinding.ActivityMapperBinding
import com.quavetro.platform.service.KeyBoardService
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.mapper.MapperViewModel

/**
 * 按键映射
 */
class MapperActivity : BaseActivity(), BaseView {

    private lateinit var viewModel: MapperViewModel

    // 页面是否处于前台展示
    private var isShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setSwitchSc(false)
        super.onCreate(savedInstanceState)
        // screenFull runs before setContentView, because a window feature has to be requested
        // before content is added.
        screenFull()
        val binding = ActivityMapperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[MapperViewModel::class.java]
        viewModel.attachView(this)
        switchOrientation(false)
        associationBluetooth()
        initView()
    }

    private fun initView() {
        // A missing configId defaults to -1 and is passed on unchanged. initView is called from
        // both onCreate and onResume, so on a launch with the service already running,
        // showEditView is called twice.
        val intent = intent ?: return
        val configId = intent.getIntExtra("configId", -1)
        val keyBoardService = GMacroApplication.getInstance().keyBoardService
        if (keyBoardService != null) {
            keyBoardService.showEditView(configId)
        } else {
            //启动服务
            startBoardService()
        }
    }

    override fun onPause() {
        super.onPause()
        isShown = false
        GMacroApplication.getInstance().keyBoardService?.closeDisplayLayout()
    }

    override fun onResume() {
        super.onResume()
        initView()
        isShown = true
    }

    private fun startBoardService() {
        val infoIntent = Intent(this, KeyBoardService::class.java)
        infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android O onward, the service is started as a foreground service. Older versions
        // use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(infoIntent)
        } else {
            startService(infoIntent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable?, threadName: String?) {

    }

    fun isShown(): Boolean {
        return isShown
    }

    override fun onDestroy() {
        viewModel.changeMode()
        super.onDestroy()
    }

    /**
     * Hides the title, the status bar and the navigation bar.
     */
    fun screenFull() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = flag
    }
}
