/*
 * Edits one MacroConfig that arrives as the "macroConfig" intent extra, showing its parts as tab
 * pages in a ViewPager2 whose set of pages depends on AppUtil flags. onCreate must assign binding,
 * viewModel, macroConfig and IsMultiHandle before initView runs. initView builds the pages in
 * initFragment before initViewData registers observers, because those observers push device button
 * data into the fragment fields. On save or apply, macroConfig() copies each fragment's lists back
 * into the same MacroConfig and hands it to the view model, whose pushResult decides whether the
 * activity closes. While the macro page is recording, leaving or saving is refused.
 */
package com.quavetro.platform.original.portrait.view

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivitySeniorMacroBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.original.portrait.viewmodel.OSeMacroViewModel
import com.quavetro.platform.ui.adapter.MacroPagerAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OSeniorMacroActivity : BaseActivity(), BaseView {

    val TAG = "OSeniorMacroActivity"
    private var binding: ActivitySeniorMacroBinding? = null

    private var viewModel: OSeMacroViewModel? = null

    /**
     * Assigned once in onCreate before initView; observers and macroConfig() then overwrite its
     * fields in place, so the saved object is the one that was passed in.
     */
    lateinit var macroConfig: MacroConfig
        private set

    /**
     * Color resource ids, not colors; they are resolved with getColor when each tab view is built.
     */
    private val activeColor = R.color.white
    private val normalColor = R.color.white_70
    /**
     * TextView.setTextSize(float) reads these as sp, so the selected tab shows 16sp and the others
     * 14sp.
     */
    private val activeSize = 16
    private val normalSize = 14

    private var windowSweetDialog: MacroDialog? = null

    /**
     * Read from GMacroApplication in onCreate; it picks the multi-handle macro page and keeps
     * ivKeyAction hidden on every page.
     */
    private var IsMultiHandle = false// 当前是否启用多手柄

    // 原始 ViewPager 的 Adapter
    private var pagerAdapter: MacroPagerAdapter? = null

    // TabLayoutMediator 是TabLayout和ViewPager2的桥梁
    private var mediator: TabLayoutMediator? = null

    /**
     * Index i here titles page i in fragmentList; both lists are built under the same conditions
     * in the same order, so a new tab must be added to both at the same position.
     */
    private lateinit var tabList: ArrayList<String>

    //当前页面表
    private var fragmentList: ArrayList<BaseFragment>? = null

    private lateinit var seniorMacroFragment: OSeniorMacroFragment

    // 当前页面为宏页面时返回该页面, 否则为 null
    private val currentSeniorMacroFragment: OSeniorMacroFragment?
        get() {
            if (fragmentList == null)
                return null
            val positionIndex = binding!!.viewPager.currentItem
            return fragmentList!![positionIndex] as? OSeniorMacroFragment
        }

    private lateinit var seniorMacroMoreFragment: OSeniorMacroMoreFragment

    private lateinit var seniorBurstFragment: OSeniorBurstFragment

    private lateinit var seniorMappingFragment: OSeniorMappingFragment

    private lateinit var newLightFragment: ONewLightFragment

    /**
     * Example: with macro hidden, trigger shown and getShowLight() == 2 there are 7 tabs, turbo,
     * trigger, joystick, mapping, vibration, light and sense, matched to Burst, Trigger, Rocker,
     * Mapping, Vibrate, ONewLight and Kinect pages.
     */
    private fun initFragment() {
        tabList = ArrayList<String>()
        if (AppUtil.getShowMacro())
            tabList.add(getString(R.string.tab_title_macro))
        tabList.add(getString(R.string.tab_title_turbo))
        if (AppUtil.getShowTrigger())
            tabList.add(getString(R.string.tab_title_trigger))
        tabList.add(getString(R.string.tab_title_joystick))
        tabList.add(getString(R.string.tab_title_mapping))
        tabList.add(getString(R.string.tab_title_vibration))

        if (AppUtil.getShowLight() != 0)
            tabList.add(getString(R.string.tab_title_light))

        tabList.add(getString(R.string.tab_title_sense))

        fragmentList = ArrayList<BaseFragment>()
        // These five pages are always created, even when absent from the list, so later calls on
        // them such as stopRecording never meet an uninitialized lateinit.
        seniorMacroFragment = OSeniorMacroFragment()
        seniorMacroMoreFragment = OSeniorMacroMoreFragment()
        seniorBurstFragment = OSeniorBurstFragment()
        seniorMappingFragment = OSeniorMappingFragment()
        newLightFragment = ONewLightFragment()

        if (AppUtil.getShowMacro())
            fragmentList!!.add(if (IsMultiHandle) seniorMacroMoreFragment else seniorMacroFragment)
        fragmentList!!.add(seniorBurstFragment)
        if (AppUtil.getShowTrigger())
            fragmentList!!.add(OSeniorTriggerFragment())
        fragmentList!!.add(OSeniorRockerFragment())
        fragmentList!!.add(seniorMappingFragment)
        fragmentList!!.add(OSeniorVibrateFragment())
        if (AppUtil.getShowLight() != 0)
            // 0 drops the light page, 2 uses ONewLightFragment, and any other non-zero value uses
            // OSeniorLightingFragment.
            fragmentList!!.add(if (AppUtil.getShowLight() == 2) newLightFragment else OSeniorLightingFragment())
        fragmentList!!.add(OSeniorKinectFragment())

        // 关闭预加载
        binding!!.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // 禁止手动左右滑动切换
        binding!!.viewPager.isUserInputEnabled = false

        // Restyling happens on every scroll callback, so the tab matching the reported position
        // becomes 16sp bold and all others return to 14sp regular.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                for (i in 0 until binding!!.tabLayout.tabCount) {
                    // These returns leave the whole callback, which also skips the ivKeyAction
                    // update below while tabs have no custom view yet.
                    val tab = binding!!.tabLayout.getTabAt(i) ?: return
                    val titleText = tab.customView as TextView? ?: return
                    if (tab.position == position) {
                        titleText.textSize = activeSize.toFloat()
                        titleText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        titleText.textSize = normalSize.toFloat()
                        titleText.typeface = Typeface.DEFAULT
                    }
                }
                if (IsMultiHandle)
                    binding!!.ivKeyAction.visibility = View.INVISIBLE
                else {
                    binding!!.ivKeyAction.visibility = if (currentSeniorMacroFragment == null)
                        View.INVISIBLE
                    else
                        View.VISIBLE
                    // Leaving the macro page while it still records shows macro_error and stops
                    // the recording, so it never continues on a hidden page.
                    if (currentSeniorMacroFragment == null && seniorMacroFragment.recording) {
                        ToastUtil.showShort(this@OSeniorMacroActivity, getString(R.string.macro_error))
                        stopRecording()
                    }
                }
            }
        })

        // 将 ViewPager 设置到 TabLayout 上
        pagerAdapter = MacroPagerAdapter(this, fragmentList!!)
        binding!!.viewPager.adapter = pagerAdapter
        // Auto-refresh and smooth scroll are both off; each tab gets a TextView whose color
        // follows state_selected, white when selected and white_70 otherwise, and the bold and
        // size change comes from the page callback.
        mediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, false, false) { tab, position ->
            val titleText = TextView(this)
            val selectedState = intArrayOf(android.R.attr.state_selected)
            val normalState = intArrayOf()
            val states = arrayOf<IntArray>(selectedState, normalState)
            val colors = intArrayOf(getColor(activeColor), getColor(normalColor))
            //创建ColorStateList对象
            val colorList = ColorStateList(states, colors)
            titleText.text = tabList.get(position)
            titleText.textSize = normalSize.toFloat()
            titleText.gravity = Gravity.CENTER
            titleText.setTextColor(colorList)
            tab.customView = titleText
        }

        // attach needs the adapter already set on the ViewPager2, so it must follow the adapter
        // assignment above.
        mediator!!.attach()
    }

    private fun initView() {
        binding!!.topLine.btnBack.setOnClickListener {
            // Flag 0 opens the exit confirmation.
            showWindowSweetDialog(0)
        }

        // An "update" config keeps its own name; for any other method the view model supplies one
        // through configNameLiveData, which also writes it into macroConfig.
        if ("update" == macroConfig.method) {
            binding!!.topLine.tvTitle.text = macroConfig.name
        } else
            viewModel!!.getConfigName()

        viewModel!!.configNameLiveData.observe(this) { name ->
            macroConfig.name = name
            binding!!.topLine.tvTitle.text = name
        }

        binding!!.topLine.ivAction.setImageResource(R.mipmap.icon_save)
        binding!!.topLine.actionIcon.setOnClickListener {
            // Saving is refused while the macro page records; flag 2 is the save-only dialog.
            if (macroRecording())
                return@setOnClickListener
            showWindowSweetDialog(2)
        }

        // initFragment has to come first because the observers in initViewData call methods on the
        // fragment fields it creates.
        initFragment()
        initViewData()


        binding!!.ivKeyAction.setOnClickListener {
            changeRecording()
        }

        binding!!.tvCancel.setOnClickListener{
            showWindowSweetDialog(0)
        }

        binding!!.tvApply.setOnClickListener{
            showWindowSweetDialog(1)
        }

        // 2 only reports that the config was sent, 3 reports a save and closes with RESULT_OK, 4
        // reports a failed save, and any other value is ignored.
        viewModel!!.pushResult.observe(this) { result ->
            if (2 == result) {
                ToastUtil.showShort(this, getString(R.string.config_send_success))
            } else if (3 == result) {
                ToastUtil.showShort(this, getString(R.string.config_save_success))
                macroFinish(Activity.RESULT_OK)
            } else if (4 == result) {
                ToastUtil.showShort(this, getString(R.string.config_save_fail))
            }
        }

    }

    private fun initViewData() {
        viewModel!!.supportLightLiveData().observe(this) {
        }

        // Each emission updates the active macro page, the turbo page and the mapping page; the
        // light event is copied only for configs that are not "update", so an edited config keeps
        // its own.
        viewModel!!.initButtonLiveData().observe(this) { button ->
            if (AppUtil.getShowMacro())
                if (IsMultiHandle)
                    seniorMacroMoreFragment.initButtonViews(button)
                else
                    seniorMacroFragment.initButtonViews(button)
            seniorBurstFragment.setSupportEvent(button.supportBurstEvent)
            seniorMappingFragment.setMacroMapperEvent(button.macroMapperEvent)
            if ("update" == macroConfig.method)
                return@observe
            macroConfig.lightEvent = button.macroLightEvent
        }

        // Like lightEvent, position data from the device replaces the config's list only when the
        // method is not "update".
        viewModel!!.positionLightLiveData().observe(this){
            if ("update" == macroConfig.method)
                return@observe
            macroConfig.positionInfoList = it
        }

        // Every init result closes the loading indicator; -2 closes the screen with result code
        // -101.
        viewModel!!.initResult.observe(this) {
            closeLoading()
            if (-2 == it)
                macroFinish(-101)
        }

        // Requested after all observers are registered, so each reply has an observer waiting for
        // it.
        viewModel!!.initSeniorButton()
    }

    /**
     * Mutates and returns the shared macroConfig; a null turbo, mapping or light list keeps the
     * old value, while the macro list is assigned as returned.
     */
    private fun macroConfig() : MacroConfig {
        if (AppUtil.getShowLight() == 2){
            val lightConfigList = newLightFragment.positionInfoList
            if (lightConfigList != null)
                macroConfig.positionInfoList = lightConfigList
        }
        if (AppUtil.getShowMacro()) {
            val macroList = if (IsMultiHandle)
                seniorMacroMoreFragment.getMacroKeyList()
            else
                seniorMacroFragment.getMacroKeyList()
            macroConfig.macros = macroList
        }

        val turboList = seniorBurstFragment.getMacroBurstList()
        val mapList = seniorMappingFragment.macroMappingList

        if (turboList != null)
            macroConfig.turbos = turboList

        if (mapList != null)
            macroConfig.mappings = mapList

        return macroConfig
    }

    /**
     * Closes through ActivityManager.removeLast after setting the result code.
     */
    private fun macroFinish(result: Int) {
        setResult(result)
        ActivityManager.getInstance().removeLast()
    }
    /**
     * Returns true, after showing a toast, only when the current page is the macro page and it is
     * recording.
     */
    private fun macroRecording(): Boolean {
        val macro = currentSeniorMacroFragment
        if (macro != null && macro.recording) {
            ToastUtil.showShort(this, getString(R.string.macro_recording))
            return true
        }
        return false
    }

    /**
     * Does nothing unless the current page is an OSeniorMacroFragment; the fragment receives
     * ivKeyAction to drive the recording.
     */
    fun changeRecording() {
        val macro = currentSeniorMacroFragment
        macro?.recordListener(binding!!.ivKeyAction)
    }

    /**
     * The isInitialized check avoids an exception when initFragment never ran, for example after
     * onCreate finished early.
     */
    fun stopRecording() {
        if (::seniorMacroFragment.isInitialized)
            seniorMacroFragment.stopRecording(binding!!.ivKeyAction)
    }

    override fun onError(throwable: Throwable?, code: String?) {}

    /**
     * Only hideLoading has behavior among these BaseView callbacks.
     */
    override fun hideLoading() {
        closeLoading()
    }

    override fun showLoading() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeniorMacroBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()

        viewModel = ViewModelProvider(this)[OSeMacroViewModel::class.java]
        viewModel!!.attachView(this)
        associationBluetooth()
        val intent = intent ?: return
        // Without the extra the activity finishes and returns before initView, so macroConfig
        // stays unassigned.
        val config = intent.getParcelableExtra<MacroConfig>("macroConfig") ?: run { finish(); return }
        macroConfig = config

        IsMultiHandle = GMacroApplication.instance.IsMultiHandle()

        initView()
    }

    /**
     * The mediator is detached before binding is cleared, and the view is detached from the view
     * model, so no callback reaches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediator?.detach()
        binding = null
        if (null != viewModel) {
            viewModel!!.detachView()
            viewModel = null
        }
    }

    /**
     * GONE also removes the bottom bar from layout, not just from view.
     */
    fun showBottomLayout(show: Boolean) {
        binding!!.bottomLayout.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Any open dialog is dismissed first; if recording, no new dialog appears. Flag 0 confirms
     * exit, flag 1 saves with true and flag 2 or any other value saves with false, and the outcome
     * comes back through pushResult.
     */
    fun showWindowSweetDialog(flag: Int) {
        if (windowSweetDialog != null)
            windowSweetDialog!!.dismiss()
        if (macroRecording())
            return

        val dialogBinding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        if (flag == 0) {
            dialogBinding.tvContent.setText(getString(R.string.config_cancel))
            dialogBinding.tvCancel.setText(R.string.config_exit_cancel)
            dialogBinding.tvCancel.setOnClickListener {
                windowSweetDialog!!.dismiss()
            }
            dialogBinding.tvConfirm.setText(R.string.config_exit_confirm)
            dialogBinding.tvConfirm.setOnClickListener {
                windowSweetDialog!!.dismiss()
                macroFinish(Activity.RESULT_OK)
            }
        } else if (1 == flag) {
            dialogBinding.tvContent.setText(getString(R.string.config_confirm))
            dialogBinding.tvCancel.setOnClickListener {
                windowSweetDialog!!.dismiss()
            }
            dialogBinding.tvConfirm.setOnClickListener {
                windowSweetDialog!!.dismiss()
                viewModel!!.saveLocalConfig(macroConfig(), true)
            }
        } else {
            dialogBinding.tvContent.setText(getString(R.string.config_save))
            dialogBinding.tvCancel.setOnClickListener {
                windowSweetDialog!!.dismiss()
            }
            dialogBinding.tvConfirm.setOnClickListener {
                windowSweetDialog!!.dismiss()
                viewModel!!.saveLocalConfig(macroConfig(), false)
            }
        }
        // Not cancelable, so the dialog closes only through its two buttons.
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }

    companion object {
        @JvmStatic
        fun onConfigureTab(activity: OSeniorMacroActivity, tab: TabLayout.Tab, position: Int) {
            val titleText = TextView(activity)
            val states = arrayOf<IntArray>(intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(activity.getColor(activity.activeColor), activity.getColor(activity.normalColor))
            titleText.text = activity.tabList.get(position)
            titleText.textSize = activity.normalSize.toFloat()
            titleText.gravity = Gravity.CENTER
            titleText.setTextColor(ColorStateList(states, colors))
            tab.customView = titleText
        }
    }
}
