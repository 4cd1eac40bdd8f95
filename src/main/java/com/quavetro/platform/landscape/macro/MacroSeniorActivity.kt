/*
 * Runs the landscape editing screen for one controller configuration, which it reads from the
 * intent as a MacroConfig. supportHardwareInfo shows one tab per feature that the application's
 * hardware info marks as supported, and adds the matching fragment to fragmentList.
 * tabViewLinerLayout then uses each visible tab's position directly as the ViewPager2 page index,
 * so the tabs and the fragments must stay in the same order. The view model reports the config
 * name, light data, init failures and save results through LiveData. When a save is confirmed,
 * macroConfig() copies the macro, turbo and mapping lists out of their fragments into the config,
 * which is then handed to saveLocalConfig.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityMacroSeniorBinding
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.landscape.adapter.MyViewPagerStateAdapter
import com.quavetro.platform.landscape.viewmodel.MacroSeniorViewModel
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.MineLinearLayout

/**
 * The layout comes from setContentView, which inflates the view binding and gives its root to
 * BaseLandActivity.
 */
class MacroSeniorActivity : BaseLandActivity(){

    private lateinit var binding: ActivityMacroSeniorBinding

    /**
     * These fields are assigned only when the hardware supports the feature, so any read of the
     * burst or mapping fragment checks isInitialized first.
     */
    private lateinit var seniorMacroFragment: SeniorMacroLandFragment
    private lateinit var seniorBurstFragment: SeniorBurstLandFragment
    private lateinit var seniorMappingFragment: SeniorMappingLandFragment
    private lateinit var seniorMacroMoreLandFragment: SeniorMacroMoreLandFragment

    /**
     * Pages appear in the order supportHardwareInfo adds them, and a page's position in this list
     * is also its tab index.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    private lateinit var viewModel: MacroSeniorViewModel

    /**
     * Read once in onCreate, this flag picks which macro fragment becomes the first page and keeps
     * the record key hidden.
     */
    private var multiHandle: Boolean = false

    override fun setContentView(): View {
        binding = ActivityMacroSeniorBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Back never leaves the screen directly; it opens the exit confirmation dialog (method 0).
     */
    override fun clickBtnBack() {
        showWindowSweetDialog(0)
    }

    fun setNextRightView(flag: Int, view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The view model must exist before initView, because initView registers observers on it
        // and calls it while building the pages.
        viewModel = ViewModelProvider(this).get(MacroSeniorViewModel::class.java)
        viewModel.attachView(this)
        associationBluetooth()
        // multiHandle is read before initView so that supportHardwareInfo can pick the matching
        // macro fragment.
        this.multiHandle = GMacroApplication.instance.IsMultiHandle()
        initView()

    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, "")
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        // Without a config the activity finishes and returns, so the non-null assertions later in
        // this method do not run with a null config.
        macroConfig = intent.getParcelableExtra("macroConfig")
        if (macroConfig == null) {
            finish()
            return
        }
        // Result codes: 2 means the config was sent and 3 means it was saved, which also closes
        // the screen with result -1. Code 4 means the save failed, and any other value is ignored.
        viewModel.pushResult.observe(this) {
            when (it) {
                2 -> {
                    ToastUtil.showShort(this, getString(R.string.config_send_success))
                }
                3 -> {
                    ToastUtil.showShort(this, getString(R.string.config_save_success))
                    macroFinish(-1)
                }
                4 -> {
                    ToastUtil.showShort(this, getString(R.string.config_save_fail))
                }
            }
        }
        // Loading is closed for every result; only -2 ends the screen, with result code -101.
        viewModel.initResult.observe(this) {
            closeLoading()
            if (-2 == it) {
                macroFinish(-101)
            }
        }

        // The name goes both into the config and into the back-button title.
        viewModel.configNameLiveData.observe(this) {
            macroConfig!!.name = it
            showBtnBack(true, it)
        }


        viewModel.lightEventData.observe(this) {
            macroConfig!!.lightEvent = it
        }


        // When the config's method equals "update", the existing name is shown. Otherwise a name
        // is requested, and it arrives through configNameLiveData.
        when ("update") {
            macroConfig!!.method -> {
                showBtnBack(true, macroConfig!!.name)
            }
            else -> {
                viewModel.getConfigName()
            }
        }

        // The pages must be built before the tabs are collected, because tabViewLinerLayout keeps
        // only the tabs that supportHardwareInfo left visible.
        initFragment()
        tabViewLinerLayout()
        // If macroLayout is visible, its focus listener, already set by tabViewLinerLayout,
        // highlights it and shows its page.
        binding.macroLayout.requestFocus()
        binding.ivKeyAction.setOnClickListener { changeRecording() }
    }

    private var macroConfig: MacroConfig? = null


    private fun initFragment() {
        supportHardwareInfo()
        // With swiping off, pages change only through tab focus.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // The adapter receives fragmentList after supportHardwareInfo has filled it.
        val viewPagerStateAdapter = MyViewPagerStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        binding.viewPager.adapter = viewPagerStateAdapter
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.isFocusable = false

        // 清除ViewPager2内部RecyclerView的焦点
        for (i in 0 until binding.viewPager.childCount) {
            // Focus is cleared from each child so that it stays on the tab views.
            val child = binding.viewPager.getChildAt(i) as RecyclerView
            child.clearFocus()
            child.isFocusable = false
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // With multiple handles the record key is always hidden. Otherwise it shows only
                // while the current page is the single-handle macro fragment.
                if (multiHandle) {
                    binding.ivKeyAction.visibility = View.INVISIBLE
                } else {
                    binding.ivKeyAction.visibility = (
                        if (this@MacroSeniorActivity.getSeniorMacroFragment() != null)
                            View.VISIBLE
                        else
                            View.INVISIBLE
                        )

                    // Leaving the macro page during a recording shows an error toast and stops the
                    // recording on that fragment.
                    if (this@MacroSeniorActivity.getSeniorMacroFragment() == null && this@MacroSeniorActivity::seniorMacroFragment.isInitialized) {
                        if (seniorMacroFragment.recording) {
                            ToastUtil.showShort(this@MacroSeniorActivity, this@MacroSeniorActivity.getString(R.string.macro_error))
                            this@MacroSeniorActivity.stopRecording()
                        }
                    }
                }
            }
        })
    }


    /**
     * The safe cast gives null whenever the current page is not the macro fragment.
     */
    private fun getSeniorMacroFragment(): SeniorMacroLandFragment? =
        fragmentList[binding.viewPager.currentItem] as? SeniorMacroLandFragment

    /**
     * This throws if the config is null.
     */
    fun getMacroConfig(): MacroConfig = macroConfig!!

    /**
     * 从各页面收集宏、连发和映射设置到当前配置
     */
    private fun macroConfig(): MacroConfig {
        // The macros are collected only when AppUtil.getShowMacro() is true, and they come from
        // the fragment chosen by multiHandle. A null list keeps the existing value.
        if (AppUtil.getShowMacro()) {
            val macroKeyList = if (multiHandle) {
                seniorMacroMoreLandFragment.getMacroKeyList()
            } else {
                seniorMacroFragment.getMacroKeyList()
            }
            Gson().toJson(macroKeyList)
            if (macroKeyList != null) {
                macroConfig!!.macros = macroKeyList
            }
        }
        // Turbos are read only when the turbo tab was built; when it was not, or the list is null,
        // config.turbos is left unchanged.
        val macroBurstList = if (::seniorBurstFragment.isInitialized) seniorBurstFragment.macroBurstList else null
        if (macroBurstList != null) {
            macroConfig!!.turbos = macroBurstList
        }
        // Mappings follow the same rule. The same config object is changed in place and returned.
        val macroMappingList = if (::seniorMappingFragment.isInitialized) seniorMappingFragment.macroMappingList else null
        if (macroMappingList != null) {
            macroConfig!!.mappings = macroMappingList
        }
        return macroConfig!!
    }



    /**
     * All eight tabs lose their highlight background and selected state, whether they are visible
     * or not.
     */
    private fun setBack() {
        binding.macroLayout.setBackgroundResource(R.color.transparent)
        binding.turboLayout.setBackgroundResource(R.color.transparent)
        binding.triggerLayout.setBackgroundResource(R.color.transparent)
        binding.rockerLayout.setBackgroundResource(R.color.transparent)
        binding.mappingLayout.setBackgroundResource(R.color.transparent)
        binding.vibrateLayout.setBackgroundResource(R.color.transparent)
        binding.lightLayout.setBackgroundResource(R.color.transparent)
        binding.kinectLayout.setBackgroundResource(R.color.transparent)

        binding.tvMacro.isSelected = false
        binding.tvTurbo.isSelected = false
        binding.tvTrigger.isSelected = false
        binding.tvRocker.isSelected = false
        binding.tvMapping.isSelected = false
        binding.tvVibrate.isSelected = false
        binding.tvLight.isSelected = false
        binding.tvKinect.isSelected = false
    }

    /**
     * Clearing every tab first keeps only one tab highlighted at a time.
     */
    private fun change(view: View, textView: TextView) {
        setBack()
        view.setBackgroundResource(R.drawable.shape_menu_tab_style)
        textView.isSelected = true
    }

    private fun supportHardwareInfo() {
        // The list is cleared so a repeated call does not duplicate pages. If the hardware info is
        // null the method returns with no pages, and the tabs keep their layout visibility.
        fragmentList.clear()
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        hardwareInfo.macroConfig?.apply {
            // For each feature, isSupport == 1 shows the tab and adds a page. Any other value, or
            // a null config block, hides the tab and adds nothing.
            if (1 != isSupport) {
                binding.macroLayout.visibility = View.GONE
                return@apply
            }

            binding.macroLayout.visibility = View.VISIBLE
            // Both macro fragments are created, but only the one chosen by multiHandle becomes a
            // page. Both fields are therefore initialized whenever macros are supported.
            seniorMacroMoreLandFragment = SeniorMacroMoreLandFragment()
            seniorMacroFragment = SeniorMacroLandFragment()
            fragmentList.add(if (multiHandle) seniorMacroMoreLandFragment else seniorMacroFragment)
        } ?: run {
            binding.macroLayout.visibility = View.GONE
        }

        hardwareInfo.autoFireConfig?.apply {
            if (1 != isSupport) {
                binding.turboLayout.visibility = View.GONE
                return@apply
            }
            binding.turboLayout.visibility = View.VISIBLE
            seniorBurstFragment = SeniorBurstLandFragment()
            fragmentList.add(seniorBurstFragment)
        } ?: run {
            binding.turboLayout.visibility = View.GONE
        }

        hardwareInfo.triggerConfig?.apply {
            // The trigger tab also needs triggerType to equal 1.
            if (1 != isSupport || 1 != triggerType) {
                binding.triggerLayout.visibility = View.GONE
                return@apply
            }
            binding.triggerLayout.visibility = View.VISIBLE
            fragmentList.add(SeniorTriggerLandFragment())
        } ?: run {
            binding.triggerLayout.visibility = View.GONE
        }
        hardwareInfo.joystickConfig?.apply {
            if (1 != isSupport) {
                binding.rockerLayout.visibility = View.GONE
                return@apply
            }
            binding.rockerLayout.visibility = View.VISIBLE
            fragmentList.add(SeniorRockerLandFragment())
        } ?: run {
            binding.rockerLayout.visibility = View.GONE
        }

        hardwareInfo.keyMapping?.apply {
            if (1 != isSupport) {
                binding.mappingLayout.visibility = View.GONE
                return@apply
            }
            binding.mappingLayout.visibility = View.VISIBLE
            seniorMappingFragment = SeniorMappingLandFragment()
            fragmentList.add(seniorMappingFragment)
        } ?: run {
            binding.mappingLayout.visibility = View.GONE
        }

        hardwareInfo.shockConfig?.apply {
            if (1 != isSupport) {
                binding.vibrateLayout.visibility = View.GONE
                return@apply
            }
            binding.vibrateLayout.visibility = View.VISIBLE
            fragmentList.add(SeniorVibrateLandFragment())
        } ?: run {
            binding.vibrateLayout.visibility = View.GONE
        }

        hardwareInfo.lightConfig?.apply {
            if (1 != isSupport) {
                binding.lightLayout.visibility = View.GONE
                return@apply
            }
            binding.lightLayout.visibility = View.VISIBLE

            // Version 1 uses SeniorLightingLandFragment and initLightingEffect, and version 2 uses
            // NewLightLandFragment and initViewData. Any other version hides the tab and adds no
            // page, so tabs and pages stay aligned.
            when(version) {
                in 1..1 -> {
                    fragmentList.add(SeniorLightingLandFragment())
                    viewModel.initLightingEffect()
                }
                in 2..2 ->{
                    fragmentList.add(NewLightLandFragment())
                    initViewData()
                }
                else -> {
                    binding.lightLayout.visibility = View.GONE
                }
            }
        } ?: run {
            binding.lightLayout.visibility = View.GONE
        }
        // Motion follows the same rule as the other features, written with let instead of apply.
        hardwareInfo.motionConfig?.let {
            if (1 == it.isSupport) {
                binding.kinectLayout.visibility = View.VISIBLE
                fragmentList.add(SeniorKinectLandFragment())
            } else {
                binding.kinectLayout.visibility = View.GONE
            }
        } ?: run {
            binding.kinectLayout.visibility = View.GONE
        }
    }

    /**
     * 初始化 轻灯
     */
    private fun initViewData() {

        //位置信息监听
        viewModel.positionLightLiveData().observe(this) {
            // For an "update" config the stored position list is kept; otherwise each emitted list
            // replaces positionInfoList.
            if ("update" == macroConfig!!.method) {
                return@observe
            }
            macroConfig!!.positionInfoList = it
        }
        // The lighting detail is requested for the current equipment's project.
        val device = GMacroApplication.getInstance().currentEquipment
        viewModel.getLightDetail(device.project)
    }

    private fun tabViewLinerLayout() {
        // Only the visible MineLinearLayout children are kept, in layout order; a tab's index here
        // is the page it opens.
        var tabViews = arrayListOf<View>()
        val childCount = binding.menuLayout.childCount
        for (i in 0 until childCount) {
            binding.menuLayout.getChildAt(i).run {
                if (this is MineLinearLayout && visibility == View.VISIBLE) {
                    tabViews.add(this)
                }
            }
        }

        tabViews.forEachIndexed { index, view ->
            if (view is MineLinearLayout) {
                // A click only requests focus, so clicks and focus moves both switch pages through
                // the same listener.
                view.setOnClickListener { it.requestFocus() }
                view.onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
                    val tabTitle = view.getChildAt(0) as TextView
                    if (hasFocus) {
                        // The page is shown without smooth scrolling, and the tab that gained
                        // focus is highlighted.
                        binding.viewPager.setCurrentItem(index, false)
                        if (focusedView != null) {
                            change(focusedView, tabTitle)
                        }
                    }
                }
            }
        }

    }

    /**
     *  按键动作 保存宏
     */
    fun save() {
        // Saving is blocked while a recording is running. Dialog 2 saves the config without
        // pushing it.
        if (macroRecording()) {
            return
        }
        showWindowSweetDialog(2)
    }


    /**
     * 保存配置 更新配置
     */
    fun saveAndPush() {
        // Dialog 1 saves the config and also pushes it; showWindowSweetDialog itself checks for a
        // running recording.
        showWindowSweetDialog(1)
    }


    private fun macroRecording(): Boolean {
        val seniorMacroFragment1 = getSeniorMacroFragment()
        // This is true only when the current page is the macro fragment and it is recording; in
        // that case a toast is shown as well.
        return if (null != seniorMacroFragment1 && seniorMacroFragment1.recording) {
            ToastUtil.showShort(
                this@MacroSeniorActivity,
                getString(R.string.macro_recording)
            )
            true
        } else {
            false
        }
    }

    /**
     *  录制:开始
     */
    fun changeRecording() {
        // Only has an effect while the macro page is showing.
        getSeniorMacroFragment()?.recordListener(binding.ivKeyAction)
    }


    /**
     *  录制停止
     */
    fun stopRecording() {
        // This acts on the seniorMacroFragment field whatever page is showing; the page-scroll
        // callback calls it after the user leaves the macro page.
        seniorMacroFragment.stopRecording(binding.ivKeyAction)
    }


    private fun macroFinish(code: Int) {
        // The codes used here are -1 for a normal exit or save, and -101 when init fails.
        setResult(code)
        ActivityManager.getInstance().removeLast()
    }

    fun showWindowSweetDialog(method: Int) {
        // Any earlier dialog is dismissed and a new one is created before the recording check.
        // During a recording the new dialog is never shown.
        macroDialog?.dismiss()
        macroDialog = MacroDialog(this)
        if (macroRecording()) return
        macroDialog?.let { dialog ->
            val hintLayoutBinding = DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(this))
            hintLayoutBinding.btnCancel.setOnClickListener { dialog.dismiss() }

            // Method 0 confirms leaving the screen, 1 confirms save and push, and any other value
            // confirms save only.
            when (method) {
                0 -> {
                    hintLayoutBinding.tvTitle.visibility = View.GONE
                    hintLayoutBinding.iconView.setImageResource(R.drawable.icon_dialog_back)
                    hintLayoutBinding.tvContent.text = getString(R.string.config_cancel)
                    hintLayoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        macroFinish(-1)
                    }
                }
                1 -> {
                    hintLayoutBinding.tvTitle.visibility = View.GONE
                    hintLayoutBinding.iconView.setImageResource(R.drawable.icon_dialog_save)
                    hintLayoutBinding.tvContent.text = getString(R.string.config_confirm)
                    hintLayoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        // The config is collected when the user confirms, so every edit made up to
                        // that moment is included.
                        viewModel.saveLocalConfig(macroConfig(), true)
                    }
                }
                else -> {
                    hintLayoutBinding.tvTitle.visibility = View.GONE
                    hintLayoutBinding.iconView.setImageResource(R.drawable.icon_dialog_save)
                    hintLayoutBinding.tvContent.text = getString(R.string.config_save)
                    hintLayoutBinding.btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        viewModel.saveLocalConfig(macroConfig(), false)
                    }
                }
            }
            dialog.setCancelable(true)
            dialog.setContentView(hintLayoutBinding.root)
            dialog.show()
        }
    }

    /**
     * A static entry point that forwards to changeRecording on the given activity.
     */
    companion object {
        @JvmStatic
        fun onRecordClick(activity: MacroSeniorActivity, view: View) = activity.changeRecording()
    }
}
