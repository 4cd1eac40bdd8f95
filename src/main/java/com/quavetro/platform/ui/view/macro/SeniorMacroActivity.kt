/*
 * Hosts a tabbed editor for one MacroConfig taken from the launching intent. It builds one
 * ViewPager2 page per feature that the application's hardware info marks as supported. Edits flow
 * back into that config in two ways: view model LiveData updates the name, light event and light
 * positions, and the macro, burst and mapping fragments supply their lists when the config is
 * saved. Exit, apply and save each go through a confirmation dialog, and that dialog is refused
 * while a macro recording is active. multiHandle must be read before initView, because the choice
 * of macro page and the key-action button both depend on it.
 */
package com.quavetro.platform.ui.view.macro

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivitySeniorMacroBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.ui.adapter.MacroPagerAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.view.macro.fragment.NewLightFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorBurstFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorMappingFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorTriggerFragment
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment
import com.quavetro.platform.ui.viewmodel.macro.SeMacroViewModel
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroLightEvent2
import com.google.android.material.tabs.TabLayoutMediator

class SeniorMacroActivity : BaseActivity(), BaseView {
    /**
     * Cleared in onDestroy, so the many binding!! calls assume they run between onCreate and
     * onDestroy.
     */
    private var binding: ActivitySeniorMacroBinding? = null
    private var viewModel: SeMacroViewModel? = null
    /**
     * Holds only the most recently shown confirmation dialog; showWindowSweetDialog dismisses it
     * before creating a new one.
     */
    private var windowSweetDialog: MacroDialog? = null

    var macroConfig: MacroConfig? = null
        private set

    /**
     * Copied once from the application in onCreate. When true, the macro tab uses
     * SeniorMacroMoreFragment and the recording button stays hidden.
     */
    private var multiHandle = false

    val TAG = "SeniorMacroActivity"

    /**
     * These are resource ids, not colour values; styleTab resolves them with getColor.
     */
    private val activeColor = R.color.white
    private val normalColor = R.color.white_70

    /**
     * Applied through TextView.textSize, which takes scaled pixels.
     */
    private val activeSize = 16
    private val normalSize = 14

    /**
     * The pager adapter and the tab titles share this index: styleTab reads tabList at the same
     * position that the pager uses for fragmentList.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val tabList = ArrayList<String>()

    private var mediator: TabLayoutMediator? = null
    private var seniorMacroFragment: SeniorMacroFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeniorMacroBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()

        // Attaching this activity as the view is what lets hideLoading and other view callbacks
        // reach it.
        viewModel = ViewModelProvider(this).get<SeMacroViewModel>()
        viewModel?.let {
            it.attachView(this)
        }

        associationBluetooth()

        val intent = intent
        if (intent == null) {
            return
        }

        // A missing config closes the screen at once, since every later step dereferences
        // macroConfig with !!.
        macroConfig = intent.getParcelableExtra("macroConfig")

        if (macroConfig == null) {
            finish()
            return
        }

        // Must be set before initView, because supportHardwareInfo picks the macro page from it.
        multiHandle = GMacroApplication.instance.IsMultiHandle()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismissing here keeps a showing dialog from outliving its window.
        windowSweetDialog?.dismiss()
        // Detaching stops the mediator from keeping listeners on the tab layout and pager after
        // the views are gone.
        mediator?.detach()
        binding = null
        viewModel?.let {
            it.detachView()
            viewModel = null
        }
    }

    /**
     * Returns the current page only when it is a SeniorMacroFragment. Any other page, or an empty
     * list, gives null, which callers treat as "not on the macro page".
     */
    private fun getSeniorMacroFragment(): SeniorMacroFragment? {
        if (fragmentList.isEmpty()) {
            return null
        }
        val position = binding!!.viewPager.currentItem
        val fragment = fragmentList[position] ?: return null

        if (fragment is SeniorMacroFragment) {
            return fragment
        }
        return null
    }

    private fun initView() {
        binding!!.topLine.btnBack.setOnClickListener { onBackClick(it) }

        // An "update" config keeps its stored name; any other method asks the view model for a
        // name, which arrives through configNameLiveData below.
        if ("update" == macroConfig?.method) {
            binding!!.topLine.tvTitle.text = macroConfig!!.name
        } else {
            viewModel!!.getConfigName()
        }

        // LiveData hands the latest value to a new observer, so a name produced by getConfigName
        // before this line still reaches onNameChanged.
        viewModel!!.configNameLiveData.observe(
            this
        ) { s: String -> onNameChanged(s) }

        viewModel!!.lightEventData.observe(
            this
        ) { msg: MacroLightEvent2 -> onLightEventChanged(msg) }

        binding!!.topLine.ivAction.setImageResource(R.mipmap.icon_save)
        binding!!.topLine.actionIcon.setOnClickListener { onConfirmClick(it) }

        initFragment()

        binding!!.ivKeyAction.setOnClickListener { onRecordingToggleClick(it) }
        binding!!.tvCancel.setOnClickListener { v: View -> onCancelClick(v) }
        binding!!.tvApply.setOnClickListener { v: View -> onApplyClick(v) }
        // Each push or save outcome code from the view model is turned into a toast by
        // handlePushResult.
        viewModel!!.pushResult.observe(
            this
        ) { integer: Int -> handlePushResult(integer) }
    }

    /**
     * Runs only for version 2 lighting. Light positions from the view model are stored in the
     * config, where they are saved with the rest. The request is made for the current equipment's
     * project.
     */
    private fun initViewData() {
        viewModel!!.positionLightLiveData().observe(
            this
        ) { list ->
            macroConfig!!.positionInfoList = list
        }

        val equipmentDetail = GMacroApplication.getInstance().currentEquipment
        viewModel!!.getLightDetail(equipmentDetail.project)
    }

    private fun initFragment() {
        // Fills fragmentList and tabList first; the adapter and the mediator below read both
        // lists.
        supportHardwareInfo()

        binding!!.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding!!.viewPager.isUserInputEnabled = false
        binding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Called repeatedly during each page change. Each call restyles every tab, so the one
            // at positionKey is larger and bold, and the rest return to normal.
            override fun onPageScrolled(
                positionKey: Int,
                positionOffset: Float,
                isMore: Int
            ) {
                val len = binding!!.tabLayout.tabCount

                for (i in 0 until len) {
                    // Stops the whole pass if a tab or its custom TextView is not there yet;
                    // styleTab supplies these views through the mediator.
                    val tabKey = binding!!.tabLayout.getTabAt(i) ?: return
                    val textView = tabKey.customView as TextView? ?: return
                    if (tabKey.position == positionKey) {
                        textView.textSize = activeSize.toFloat()
                        textView.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        textView.textSize = normalSize.toFloat()
                        textView.typeface = Typeface.DEFAULT
                    }
                }

                if (multiHandle) {
                    binding!!.ivKeyAction.visibility = View.INVISIBLE
                } else {
                    val macroFragment = getSeniorMacroFragment()
                    binding!!.ivKeyAction.visibility =
                        if (macroFragment == null) View.INVISIBLE else View.VISIBLE
                    // Moving away from the macro page while seniorMacroFragment is still recording
                    // shows an error and stops that recording. Example: the user is recording on
                    // tab 0 and taps tab 1; the page becomes null here, so the toast appears and
                    // stopRecording runs.
                    if (macroFragment == null && seniorMacroFragment?.recording == true) {
                        ToastUtil.showShort(
                            this@SeniorMacroActivity,
                            getString(R.string.macro_error)
                        )
                        stopRecording()
                    }
                }
            }
        })
        val adapter = MacroPagerAdapter(this, fragmentList)
        binding!!.viewPager.adapter = adapter

        // autoRefresh false means tabs are not rebuilt when the adapter changes. smoothScroll
        // false makes a tab tap jump straight to its page.
        mediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            false,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            styleTab(
                tab,
                position
            )
        }
        mediator!!.attach()
    }

    fun styleTab(tab: TabLayout.Tab, position: Int) {
        //设置标签内的文本样式
        val textView = TextView(this)
        // ColorStateList takes the first state set that matches. A selected tab gets activeColor,
        // and the empty set catches every other tab with normalColor.
        val states = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            getColor(activeColor),
            getColor(normalColor)
        )
        val colorList = ColorStateList(states, colors)
        textView.text = tabList[position]
        textView.textSize = normalSize.toFloat()
        textView.gravity = Gravity.CENTER
        textView.setTextColor(colorList)
        //将textView设置为标签的自定义视图
        tab.setCustomView(textView)
    }

    private fun onBackClick(view: View) {
        // Type 0 is the exit confirmation.
        showWindowSweetDialog(0)
    }

    private fun onNameChanged(s: String) {
        macroConfig!!.name = s
        binding!!.topLine.tvTitle.text = s
    }

    private fun onLightEventChanged(msg: MacroLightEvent2) {
        macroConfig?.lightEvent = msg
    }

    private fun onConfirmClick(view: View) {
        // While recording, a toast is shown and no save dialog opens.
        if (macroRecording()) {
            return
        }
        showWindowSweetDialog(2)
    }

    fun showBottomLayout(isShow: Boolean) {
        binding!!.bottomLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun onRecordingToggleClick(view: View) {
        changeRecording()
    }

    private fun onCancelClick(view: View) {
        showWindowSweetDialog(0)
    }

    private fun onApplyClick(view: View) {
        showWindowSweetDialog(1)
    }

    /**
     * Does nothing when the current page is not the single-handle macro page. Otherwise the
     * fragment toggles recording and updates ivKeyAction.
     */
    fun changeRecording() {
        val macroFragment = getSeniorMacroFragment()
        macroFragment?.recordListener(binding!!.ivKeyAction)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Maps result codes to feedback. For example, 2 means sent, 3 means saved and also closes with
     * RESULT_OK, 4 means the save failed, and any other code is reported as a send failure.
     */
    private fun handlePushResult(integer: Int) {
        closeLoading()
        if (2 == integer) {
            ToastUtil.showShort(this, getString(R.string.config_send_success))
        } else if (3 == integer) {
            ToastUtil.showShort(this, getString(R.string.config_save_success))
            macroFinish(RESULT_OK)
        } else if (4 == integer){
            ToastUtil.showShort(this, getString(R.string.config_save_fail))
        } else {
            ToastUtil.showShort(this, getString(R.string.config_send_fail))
        }
    }

    override fun onError(
        t: Throwable?,
        msg:kotlin.String?
    ) {
    }

    private fun onCancelDialogClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Exits without saving, yet still reports RESULT_OK to the caller.
     */
    private fun onExitConfirmClick(view: View) {
        windowSweetDialog!!.dismiss()
        macroFinish(RESULT_OK)
    }

    /**
     * The apply path: it saves the gathered config with true.
     */
    private fun onSaveLocalCopyClick(view: View) {
        windowSweetDialog!!.dismiss()
        viewModel!!.saveLocalConfig(macroConfig(), true)
    }


    private fun onDismissRecordingDialogClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * The plain save path: it saves the gathered config with false.
     */
    private fun onSaveLocalClick(view: View) {
        windowSweetDialog!!.dismiss()
        viewModel!!.saveLocalConfig(macroConfig(), false)
    }

    /**
     * Merges the current fragment state into macroConfig and returns that same object. In
     * multi-handle mode the macro list comes from SeniorMacroMoreFragment. A burst or mapping list
     * is only written when its fragment exists and returns non-null, so an unsupported feature
     * leaves the old values in place.
     */
    private fun macroConfig(): MacroConfig {
        var macroList: List<MacroKey>?
        if (multiHandle) {
            macroList = seniorMacroMoreFragment?.getMacroKeyList()
        } else {
            macroList = seniorMacroFragment?.getMacroKeyList()
        }
        // Both macro fragments are created together in supportHardwareInfo, so this check is
        // really asking whether the macro tab is supported.
        if (seniorMacroFragment != null) {
            macroConfig!!.macros = macroList
        }
        var burstList = seniorBurstFragment?.macroBurstList
        var mappingList = seniorMappingFragment?.macroMappingList

        if (burstList != null) {
            macroConfig!!.turbos = burstList
        }

        if (mappingList != null) {
            macroConfig!!.mappings = mappingList
        }

        return macroConfig!!
    }

    /**
     * The result is set before ActivityManager.removeLast is asked to close the activity.
     */
    private fun macroFinish(result: Int) {
        setResult(result)
        ActivityManager.getInstance().removeLast()
    }

    private fun macroRecording(): Boolean {
        val macroFragment = getSeniorMacroFragment()
        if (macroFragment != null && macroFragment.recording) {
            ToastUtil.showShort(this, getString(R.string.macro_recording))
            return true
        }
        return false
    }

    private var seniorBurstFragment: SeniorBurstFragment? = null
    private var seniorMacroMoreFragment: SeniorMacroMoreFragment? = null
    private var seniorMappingFragment:SeniorMappingFragment? = null

    /**
     * Clears both lists and rebuilds them in a fixed tab order: macro, turbo, trigger, joystick,
     * mapping, vibration, light, motion. A feature is added only when its config is present and
     * isSupport equals 1. A missing hardwareInfo leaves the pager empty.
     */
    private fun supportHardwareInfo() {
        tabList.clear()
        fragmentList.clear()

        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return

        val macroConfig = hardwareInfo.macroConfig
        if (macroConfig != null && 1 == macroConfig.isSupport) {

            seniorMacroFragment = SeniorMacroFragment()
            seniorMacroMoreFragment = SeniorMacroMoreFragment()

            val mFragment: BaseFragment =  if (!multiHandle) seniorMacroFragment!! else seniorMacroMoreFragment!!

            fragmentList.add(mFragment)
            tabList.add(getString(R.string.tab_title_macro))
        }

        val autoFireConfig = hardwareInfo.getAutoFireConfig()

        if (autoFireConfig != null && 1 == autoFireConfig.isSupport) {
            seniorBurstFragment = SeniorBurstFragment()
            fragmentList.add(seniorBurstFragment as BaseFragment)
            tabList.add(getString(R.string.tab_title_turbo))
        }

        val triggerConfig = hardwareInfo.triggerConfig
        if (triggerConfig != null && 1 == triggerConfig.isSupport) {
             val type = triggerConfig.triggerType
            // Only trigger type 1 gets a page.
            if (1 == type) {
                fragmentList.add(SeniorTriggerFragment())

                tabList.add(getString(R.string.tab_title_trigger))
            }
        }

        val joystickConfig = hardwareInfo.joystickConfig
        if (joystickConfig != null && 1 == joystickConfig.isSupport) {
            fragmentList.add(SeniorRockerFragment())
            tabList.add(getString(R.string.tab_title_joystick))
        }

        val keyMapping = hardwareInfo.keyMapping
        if (keyMapping != null && 1 == keyMapping.isSupport) {
            seniorMappingFragment = SeniorMappingFragment()

            fragmentList.add(seniorMappingFragment as BaseFragment)
            tabList.add(getString(R.string.tab_title_mapping))
        }

        val shockConfig = hardwareInfo.shockConfig
        if (shockConfig != null && 1 == shockConfig.isSupport) {
            fragmentList.add(SeniorVibrateFragment())
            tabList.add(getString(R.string.tab_title_vibration))
        }

        val lightConfig = hardwareInfo.lightConfig
        if (lightConfig != null && 1 == lightConfig.isSupport) {
            val lightVersion = lightConfig.version

            // Version 1 uses the older lighting page and starts the lighting effect on the view
            // model. Version 2 uses NewLightFragment and loads light positions through
            // initViewData.
            if (1 == lightVersion) {
                fragmentList.add(SeniorLightingFragment())
                viewModel!!.initLightingEffect()
            }
            if (2 == lightVersion) {
                fragmentList.add(NewLightFragment())
                initViewData()
            }
            tabList.add(getString(R.string.tab_title_light))
        }

        val motionConfig = hardwareInfo.motionConfig
        if (motionConfig != null && 1 == motionConfig.isSupport) {
            fragmentList.add(SeniorKinectFragment())
            tabList.add(getString(R.string.tab_title_sense))
        }
    }

    /**
     * Any open dialog is dismissed first, even when an active recording then blocks the new one.
     * Type 0 asks to exit: tvCancel closes the screen and tvConfirm only dismisses. Type 1 saves
     * with true on confirm. Any other type saves with false on confirm.
     */
    fun showWindowSweetDialog(dialogType: Int) {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }

        if (macroRecording()) {
            return
        }


        val dialogWarningLayoutBinding: DialogWarningLayoutBinding =
            DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)

        if (dialogType == 0) {
            dialogWarningLayoutBinding.tvContent.text = getString(R.string.config_cancel)
            dialogWarningLayoutBinding.tvCancel.setText(R.string.config_exit_cancel)
            dialogWarningLayoutBinding.tvCancel.setOnClickListener { v: View -> onExitConfirmClick(v) }
            dialogWarningLayoutBinding.tvConfirm.setText(R.string.config_exit_confirm)
            dialogWarningLayoutBinding.tvConfirm.setOnClickListener { v: View -> onDialogDismissClick(v) }
        } else if (1 == dialogType) {
            dialogWarningLayoutBinding.tvContent.text = getString(R.string.config_confirm)
            dialogWarningLayoutBinding.tvCancel.setOnClickListener { v: View -> onCancelDialogClick(v) }
            dialogWarningLayoutBinding.tvConfirm.setOnClickListener { v: View -> onSaveLocalCopyClick(v) }
        } else {
            dialogWarningLayoutBinding.tvContent.text = getString(R.string.config_save)
            dialogWarningLayoutBinding.tvCancel.setOnClickListener { v: View -> onDismissRecordingDialogClick(v) }
            dialogWarningLayoutBinding.tvConfirm.setOnClickListener { v: View -> onSaveLocalClick(v) }
        }
        // Back presses and outside taps cannot close the dialog; only its two buttons can.
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogWarningLayoutBinding.root)
        windowSweetDialog!!.show()
    }

    private fun onDialogDismissClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Works through the stored seniorMacroFragment rather than the current page, so it can stop a
     * recording after the user has already left the macro tab.
     */
    fun stopRecording() {
        seniorMacroFragment?.stopRecording(binding!!.ivKeyAction)
    }
}
