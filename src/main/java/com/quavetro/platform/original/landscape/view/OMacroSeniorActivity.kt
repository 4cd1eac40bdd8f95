/*
 * Hosts the landscape editor for one macro configuration. It reads a MacroConfig from the
 * launching intent and builds a list of tab pages based on the AppUtil flags and whether several
 * controllers are connected. Those pages are shown in a ViewPager2 whose swiping is turned off,
 * and the left-hand menu tabs switch pages when they gain focus. ViewModel LiveData feeds
 * controller button data into the fragments and into the config. Saving first pulls the edited
 * lists back out of the fragments into the same config object and then passes it to the view
 * model. The config must be loaded before any fragment or observer is created, and tab visibility
 * must be set before the tab indices are assigned.
 */
package com.quavetro.platform.original.landscape.view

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
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.original.landscape.viewmodel.OMacroSeniorViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.MacroBurst
import com.quavetro.platform.ui.model.MacroButton
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroLightPositionAndData
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.MineLinearLayout
import com.talneno.platform.kr.model.MacroMapping

// 老版本tab
class OMacroSeniorActivity : BaseLandActivity() {

    private val TAG = "OMacroSeniorActivity"
    private lateinit var binding: ActivityMacroSeniorBinding
    private lateinit var viewModel: OMacroSeniorViewModel
    /**
     * The order of this list is the page index order, and tabViewLinerLayout maps the i-th visible
     * menu tab to the i-th entry.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    private lateinit var seniorMacroFragment: OSeniorMacroLandFragment
    private lateinit var seniorMacroMoreLandFragment: OSeniorMacroMoreLandFragment
    private lateinit var seniorBurstFragment: OSeniorBurstLandFragment
    private lateinit var seniorMappingFragment: OSeniorMappingLandFragment
    private lateinit var newLightFragment: ONewLightLandFragment
    private var multiHandle = false // 当次配置连接是否为多手柄连接
    /**
     * Stays null until initView reads the intent, and every later access unwraps it with !!.
     */
    private var configData: MacroConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is attached before initView because initView registers observers on its
        // LiveData and starts its requests.
        viewModel = ViewModelProvider(this).get(OMacroSeniorViewModel::class.java)
        viewModel.attachView(this)
        associationBluetooth()

        LogUtils.getInstance().i(TAG, "进入老版本 OMacroSeniorActivity")

        // Read before initView, because initFragment and the observers use it to choose between
        // the two recording fragments.
        multiHandle = GMacroApplication.instance.IsMultiHandle()
        LogUtils.getInstance().i(TAG, "手柄是否为多手柄 $multiHandle")

        initView()
    }

    override fun clickBtnBack() {
        // Flag 0 opens the cancel confirmation, whose confirm button finishes with result -1.
        showWindowSweetDialog(0)
    }

    override fun setContentView(): View {
        // The binding is created here, and every later access to binding.* depends on it existing.
        binding = ActivityMacroSeniorBinding.inflate(layoutInflater)
        return binding.root
    }

    val macroConfig: MacroConfig
        get() = configData!!

    fun setNextRightView(id: Int, nextRightView: View?) {}
    fun save() {
        // Shows a toast and refuses to open the dialog while the old-version macro page is
        // recording; flag 2 goes to the dialog's save-only branch.
        if (macroRecording()) return
        showWindowSweetDialog(2)
    }

    fun saveAndPush() {
        // Flag 1 saves with the push argument set to true; the recording check happens inside
        // showWindowSweetDialog.
        showWindowSweetDialog(1)
    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, "")
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))
        // Without a config the activity finishes and returns early, so the lateinit fragments,
        // observers and listeners are never set up.
        configData = this.getIntent().getParcelableExtra("macroConfig")
        if (configData == null) {
            finish()
            return
        }
        // This observer is registered before getConfigName is called, so the name it delivers
        // overwrites the config name and updates the header.
        viewModel.getConfigNameLiveData().observe(this) { name: String ->
            configData!!.name = name
            showBtnBack(true, name)
        }

        // An "update" config keeps its own name; any other method asks the view model for a name,
        // which arrives through the observer above.
        if (configData!!.method == "update") {
            showBtnBack(true, configData!!.name)
        } else {
            viewModel.getConfigName()
        }

        // 旧配置录制
        seniorMacroFragment = OSeniorMacroLandFragment()
        // 新配置录制
        seniorMacroMoreLandFragment = OSeniorMacroMoreLandFragment()
        // 连发fragment
        seniorBurstFragment = OSeniorBurstLandFragment()
        // 按键映射fragment
        seniorMappingFragment = OSeniorMappingLandFragment()
        // 灯控fragment
        newLightFragment = ONewLightLandFragment()
        // Pages and tab visibility must exist before tabViewLinerLayout collects the visible tabs,
        // and observers must be in place before initSeniorButton runs.
        initFragment()
        tabViewLinerLayout()
        initViewData()

        // Focusing the macro tab fires its focus listener, which selects page 0 and highlights the
        // tab, but only when that tab is visible.
        binding.macroLayout.requestFocus()

        binding.ivKeyAction.setOnClickListener { changeRecording() }

    }

    private fun initFragment() {
        // Clearing first keeps repeated calls from adding the same pages twice.
        fragmentList.clear()
        if (AppUtil.getShowMacro()) {
            binding.macroLayout.visibility = View.VISIBLE
            if (multiHandle) {
                fragmentList.add(seniorMacroMoreLandFragment) // 新版录制
            } else {
                fragmentList.add(seniorMacroFragment) // 老版宏
            }
        } else {
            binding.macroLayout.visibility = View.GONE
        }
        // The turbo page is always added, so it is page 0 when the macro tab is hidden.
        fragmentList.add(seniorBurstFragment) // 连发
        if (AppUtil.getShowTrigger()) { // 触发模式
            binding.triggerLayout.visibility = View.VISIBLE
            fragmentList.add(OSeniorTriggerLandFragment())
        } else {
            binding.triggerLayout.visibility = View.GONE
        }
        fragmentList.add(OSeniorRockerLandFragment())
        fragmentList.add(seniorMappingFragment)
        fragmentList.add(OSeniorVibrateLandFragment())
        // A value of 0 hides the light tab, 2 selects newLightFragment, and any other value
        // selects OSeniorLightingLandFragment.
        if (AppUtil.getShowLight() == 0) {
            binding.lightLayout.visibility = View.GONE
        } else {
            binding.lightLayout.visibility = View.VISIBLE
            fragmentList.add(if (AppUtil.getShowLight() == 2) newLightFragment else OSeniorLightingLandFragment())
        }
        fragmentList.add(OSeniorKinectLandFragment())
        // Swiping is off, so pages change only through setCurrentItem calls from tab focus.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
        val viewPageAdapter =
            MyViewPagerStateAdapter(this.getSupportFragmentManager(), this.lifecycle, fragmentList)
        binding.viewPager.setAdapter(viewPageAdapter)
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.setFocusable(false)
        // The only child of a ViewPager2 is its internal RecyclerView, which makes the cast hold;
        // it is made unfocusable so directional focus stays on the menu.
        val count = binding.viewPager.getChildCount()
        for (i in 0..<count) {
            val v = binding.viewPager.getChildAt(i) as RecyclerView
            v.clearFocus()
            v.isFocusable = false
        }
        // Fires for programmatic page changes as well. With a single controller, the record button
        // shows only on the old macro page, and leaving that page while recording stops the
        // recording with a toast.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (multiHandle) {
                    binding.ivKeyAction.setVisibility(View.INVISIBLE)
                } else {
                    binding.ivKeyAction.setVisibility(if (getSeniorMacroFragment() != null) View.VISIBLE else View.INVISIBLE)
                    if (getSeniorMacroFragment() == null && seniorMacroFragment.getRecording()) {
                        ToastUtil.showShort(this@OMacroSeniorActivity, getString(R.string.macro_error))
                        stopRecording()
                    }
                }
            }
        })
    }

    private fun initViewData() {
        viewModel.getPushResult().observe(this) { flag: Int ->
            when (flag) {
                2 -> ToastUtil.showShort(this@OMacroSeniorActivity, getString(R.string.config_send_success))
                3 -> {
                    ToastUtil.showShort(this@OMacroSeniorActivity, getString(R.string.config_save_success))
                    macroFinish(-1)
                }
                4 -> ToastUtil.showShort(this@OMacroSeniorActivity, getString(R.string.config_save_fail))
            }
        }
        viewModel.supportLightLiveData().observe(
            this@OMacroSeniorActivity, { _: Int ->
            }
        )
        // Button info is handed to whichever recording fragment is in use and to the turbo and
        // mapping pages; the light event is written into the config only for new configs.
        viewModel.initButtonLiveData().observe(
            this@OMacroSeniorActivity,
            { macroButton: MacroButton ->
                if (AppUtil.getShowMacro()) {
                    if (multiHandle) {
                        seniorMacroMoreLandFragment.initButtonViews(macroButton)
                    } else {
                        seniorMacroFragment.initButtonViews(macroButton)
                    }
                }
                seniorBurstFragment.setSupportEvent(macroButton.supportBurstEvent)
                seniorMappingFragment.setMacroMapperEvent(macroButton.macroMapperEvent)
                if (configData!!.method == "update") {
                    return@observe
                }
                configData!!.setLightEvent(macroButton.macroLightEvent)
            }
        )
        viewModel.positionLightLiveData().observe(
            this@OMacroSeniorActivity,
            { list: List<MacroLightPositionAndData>? ->
                if (configData!!.method == "update") {
                    return@observe
                }
                configData!!.setPositionInfoList(list)
            }
        )
        viewModel.getInitResult().observe(
            this@OMacroSeniorActivity,
            { flag: Int ->
                closeLoading()
                // Any result closes the loading indicator, and only -2 ends the screen, with
                // result -101.
                if (-2 == flag) {
                    macroFinish(-101)
                }
            }
        )
        // Called last so that each observer above is already registered when the results arrive.
        viewModel.initSeniorButton()
    }

    /**
     * Copies each fragment's edited list into configData and returns that same mutated object. A
     * null list leaves the stored value unchanged. For example, with getShowLight() == 2, only
     * newLightFragment's positions are copied.
     */
    private fun macroConfig(): MacroConfig {
        val showLightFlag = AppUtil.getShowLight()
        if (showLightFlag == 2) {
            val positionList: List<MacroLightPositionAndData>? = newLightFragment.positionInfoList
            if (positionList != null) {
                configData!!.setPositionInfoList(positionList)
            }
        }
        if (AppUtil.getShowMacro()) {
            val macroList: List<MacroKey>? = if (multiHandle) {
                seniorMacroMoreLandFragment.getMacroKeyList()
            } else {
                seniorMacroFragment.getMacroKeyList()
            }
            Gson().toJson(macroList)
            if (macroList != null) {
                configData!!.setMacros(macroList)
            }
        }
        val macroBurstList: List<MacroBurst>? = seniorBurstFragment.getMacroBurstList()
        if (macroBurstList != null) {
            configData!!.setTurbos(macroBurstList)
        }
        val macroMappingList: List<MacroMapping>? = seniorMappingFragment.macroMappingList
        if (macroMappingList != null) {
            configData!!.setMappings(macroMappingList)
        }
        return configData!!
    }

    private fun getSeniorMacroFragment(): OSeniorMacroLandFragment? {
        // Returns the current page only when it is the old-version macro fragment; on the
        // multi-controller recording page and on every other page it returns null.
        val fragment = fragmentList[binding.viewPager.getCurrentItem()]
        if (fragment is OSeniorMacroLandFragment) {
            return fragment
        }
        return null
    }

    private fun macroFinish(code: Int) {
        // The result code is set before the activity is removed from ActivityManager.
        setResult(code)
        ActivityManager.getInstance().removeLast()
    }

    /**
     * 录制中时提示，并返回 true
     */
    private fun macroRecording(): Boolean {
        val fragment = getSeniorMacroFragment()
        if (fragment != null && fragment.getRecording()) {
            ToastUtil.showShort(this, getString(R.string.macro_recording))
            return true
        }
        return false
    }

    fun showWindowSweetDialog(flag: Int) {
        // Any open dialog is dismissed and replaced. If recording is in progress, the new dialog
        // is created but never shown.
        if (null != macroDialog) {
            macroDialog!!.dismiss()
        }
        macroDialog = MacroDialog(this)
        if (macroRecording()) {
            return
        }
        val sweetDialog = macroDialog
        if (null != sweetDialog) {
            var iconView = 0
            var contentText = 0
            // This local binding shadows the activity's binding within the method.
            val binding = DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(this))
            binding.btnCancel.setOnClickListener { sweetDialog.dismiss() }
            // Flag 0 confirms leaving, 1 saves and pushes, and any other value only saves locally.
            when (flag) {
                0 -> {
                    iconView = R.drawable.icon_dialog_back
                    contentText = R.string.config_cancel
                    binding.btnConfirm.setOnClickListener {
                        sweetDialog.dismiss()
                        macroFinish(-1)
                    }
                }

                1 -> {
                    iconView = R.drawable.icon_dialog_save
                    contentText = R.string.config_confirm
                    binding.btnConfirm.setOnClickListener {
                        sweetDialog.dismiss()
                        viewModel.saveLocalConfig(macroConfig(), true)
                    }
                }

                else -> {
                    iconView = R.drawable.icon_dialog_save
                    contentText = R.string.config_save
                    binding.btnConfirm.setOnClickListener {
                        sweetDialog.dismiss()
                        viewModel.saveLocalConfig(macroConfig(), false)
                    }
                }
            }

            binding.tvTitle.visibility = View.GONE
            binding.iconView.setImageResource(iconView)
            binding.tvContent.text = getString(contentText)

            sweetDialog.setCancelable(true)
            sweetDialog.setContentView(binding.root)
            sweetDialog.show()
        }
    }

    private fun change(view: View, textView: TextView) {
        // Resets every tab first, so exactly one tab ends up highlighted.
        setBack()
        view.setBackgroundResource(R.drawable.shape_menu_tab_style)
        textView.isSelected = true
    }

    private fun setBack() {
        binding.macroLayout.setBackgroundResource(R.color.transparent)
        binding.turboLayout.setBackgroundResource(R.color.transparent)
        binding.triggerLayout.setBackgroundResource(R.color.transparent)
        binding.rockerLayout.setBackgroundResource(R.color.transparent)
        binding.mappingLayout.setBackgroundResource(R.color.transparent)
        binding.vibrateLayout.setBackgroundResource(R.color.transparent)
        binding.lightLayout.setBackgroundResource(R.color.transparent)
        binding.kinectLayout.setBackgroundResource(R.color.transparent)
        binding.tvMacro.setSelected(false)
        binding.tvTurbo.setSelected(false)
        binding.tvTrigger.setSelected(false)
        binding.tvRocker.setSelected(false)
        binding.tvMapping.setSelected(false)
        binding.tvVibrate.setSelected(false)
        binding.tvLight.setSelected(false)
        binding.tvKinect.setSelected(false)
    }

    /**
     * 左侧菜单业务焦点方向处理
     */
    private fun tabViewLinerLayout() {
        // Only visible MineLinearLayout children are collected. For example, with the macro tab
        // shown and trigger hidden, the third visible tab maps to index 2, which is the rocker
        // page, as long as the menu's child order matches fragmentList.
        val viewList: MutableList<View> = ArrayList()
        val menuLayout = binding.menuLayout
        val viewGroup = menuLayout
        val count = viewGroup.getChildCount()

        for (i in 0..<count) {
            val view = viewGroup.getChildAt(i)
            if (view is MineLinearLayout && view.getVisibility() == View.VISIBLE) {
                viewList.add(view)
            }
        }

        val tabCount = viewList.size
        for (i in 0..<tabCount) {
            val view = viewList[i]
            val linearLayout: MineLinearLayout? = if (view is MineLinearLayout) view else null
            if (linearLayout != null) {
                val index = i
                // A click only requests focus, so touch and key navigation both go through the
                // focus listener below.
                linearLayout.setOnClickListener { clickedView: View -> clickedView.requestFocus() }
                linearLayout.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    val textView = linearLayout.getChildAt(0) as TextView
                    if (hasFocus) {
                        // Switches pages without animation; losing focus leaves the page and the
                        // highlight unchanged.
                        binding.viewPager.setCurrentItem(index, false)
                        if (v != null) {
                            change(v, textView)
                        }
                    }
                }
            }
        }
    }

    fun stopRecording() {
        // Always targets the old-version macro fragment, whichever page is currently shown.
        seniorMacroFragment.stopRecording(binding.ivKeyAction)
    }

    fun changeRecording() {
        val fragment = getSeniorMacroFragment()
        // Does nothing unless the current page is the old-version macro fragment.
        fragment?.recordListener(binding.ivKeyAction)
    }

    companion object {
        /**
         * Exposes the record toggle as a static method to Java callers; it forwards to
         * changeRecording.
         */
        @JvmStatic
        fun onRecordClicked(activity: OMacroSeniorActivity, view: View) = activity.changeRecording()
    }
}
