/*
 * An activity for editing one macro configuration that arrives in the launching intent. It shows
 * six tab fragments in a ViewPager2 and leaves loading and saving to SiMacroViewModel. onCreate
 * must find a "macroConfig" extra before initView runs, because later steps dereference
 * macroConfig and binding with !!. Saving goes through a confirmation dialog. generateConfig then
 * merges the burst and mapping fragments' lists into macroConfig, combines it with the view
 * model's default config and hands the result to saveLocalConfig. Outcomes arrive through the
 * pushResult and initResult LiveData observers.
 */
package com.quavetro.platform.ui.view.macro

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivitySimpleMacroBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.inter.MacroCallBack
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.MacroButton
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.view.macro.fragment.SimpleBurstFragment
import com.quavetro.platform.ui.view.macro.fragment.SimpleKinectFragment
import com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment
import com.quavetro.platform.ui.view.macro.fragment.SimpleRockerFragment
import com.quavetro.platform.ui.view.macro.fragment.SimpleTriggerFragment
import com.quavetro.platform.ui.view.macro.fragment.SimpleVibrateFragment
import com.quavetro.platform.ui.viewmodel.macro.SiMacroViewModel
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

class SimpleMacroActivity : BaseActivity(), BaseView {
    /**
     * Set in onCreate before any view access and nulled in onDestroy, so every binding!! relies on
     * being called between those two.
     */
    private var binding: ActivitySimpleMacroBinding? = null

    //ViewModel
    private var viewModel: SiMacroViewModel? = null

    //编辑的宏配置
    var macroConfig: MacroConfig? = null
        private set


    //各功能Fragment
    private lateinit var simpleMappingFragment: SimpleMappingFragment
    /**
     * These two are kept apart from fragmentList because macroConfig() and initViewData read their
     * data directly; both are assigned only in initFragment.
     */
    private lateinit var simpleBurstFragment: SimpleBurstFragment
    /**
     * Index-aligned lists: position i gives both the tab title and the page, and getItemCount uses
     * tabList.size, so both must hold the same number of entries.
     */
    private lateinit var fragmentList: MutableList<BaseFragment>
    private lateinit var tabList: MutableList<String>

    /**
     * The colors are resource ids resolved with getColor when tabs are built; the sizes are
     * applied through TextView.textSize, which takes sp.
     */
    private val activeColor = R.color.white
    private val normalColor = R.color.white_70
    private val activeSize = 16
    private val normalSize = 14
    /**
     * At most one dialog is tracked; showWindowSweetDialog dismisses the old one before replacing
     * it.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Assigned only in initFragment, which is why onDestroy checks isInitialized before detaching.
     */
    private lateinit var mediator: TabLayoutMediator


    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleMacroBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SiMacroViewModel::class.java]
        // Paired with detachView in onDestroy.
        viewModel?.attachView(this)
        setContentView(binding!!.root)
        this.setApplyWindowInsets()
        this.associationBluetooth()
        val macroIntent = intent ?: return
        // The config is read under the key "macroConfig"; when it is absent the activity finishes
        // without building any views.
        macroConfig = macroIntent.getParcelableExtra("macroConfig")
        if (macroConfig == null) {
            finish()
            return
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 未初始化界面时（缺少配置直接关闭）没有 mediator
        if (::mediator.isInitialized) mediator.detach()
        binding = null
        if (viewModel != null) {
            viewModel?.detachView()
            viewModel = null
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onError(throwable: Throwable?, message: String?) {

    }

    /**
     * 生成宏配置
     */
    private fun generateConfig(callBack: MacroCallBack?) {
        // The observer is registered before the request at the end is made. The default config
        // then reaches this callback.
        val defaultLiveData = viewModel?.defaultConfigData
        // removeObservers drops any observer left by an earlier generateConfig call that never got
        // an answer, so repeated taps yield a single callback for the latest request.
        defaultLiveData?.removeObservers(this)
        // Stays false while observe runs, so a value delivered during registration is ignored, and
        // becomes true just before getDefaultConfig is called.
        var requested = false
        defaultLiveData?.observe(this, object : Observer<MacroConfig?> {
            override fun onChanged(defaultConfig: MacroConfig?) {
            // An earlier request's value comes at once on observe; only the answer to this
            // request counts.
            if (!requested) return
            // Removing itself makes the observer one-shot per request.
            defaultLiveData.removeObserver(this)
            //合并宏配置
            macroConfig()
            // With no default config the result comes from initConfig on macroConfig alone;
            // otherwise generateDefault combines the two.
            val macro = if (defaultConfig == null) {
                viewModel?.initConfig(macroConfig!!)
            } else viewModel?.generateDefault(macroConfig!!, defaultConfig)
            callBack?.generate(macro)
            }
        })
        requested = true
        viewModel?.getDefaultConfig()
    }

    /**
     * 初始化Fragment
     */
    private fun initFragment() {
        // Titles are added in page order: turbo, trigger, joystick, mapping, vibration, sense;
        // fragmentList below follows the same order.
        tabList = mutableListOf<String>()

        tabList.add(getString(R.string.tab_title_turbo))
        tabList.add(getString(R.string.tab_title_trigger))
        tabList.add(getString(R.string.tab_title_joystick))
        tabList.add(getString(R.string.tab_title_mapping))
        tabList.add(getString(R.string.tab_title_vibration))
        tabList.add(getString(R.string.tab_title_sense))

        fragmentList = mutableListOf<BaseFragment>()

        // Reuses a burst fragment the fragment manager already holds, for example after
        // recreation, or creates one; only this one and the mapping fragment are looked up this
        // way.
        val turboFragment = supportFragmentManager.fragments
            .filterIsInstance<SimpleBurstFragment>().firstOrNull() ?: SimpleBurstFragment()
        simpleBurstFragment = turboFragment
        val triggerFragment = SimpleTriggerFragment()
        val joystickFragment = SimpleRockerFragment()
        val mappingFragment = supportFragmentManager.fragments
            .filterIsInstance<SimpleMappingFragment>().firstOrNull() ?: SimpleMappingFragment()
        simpleMappingFragment = mappingFragment
        val strengthenFragment = SimpleVibrateFragment()
        val shakeFragment = SimpleKinectFragment()
        fragmentList.add(turboFragment)
        fragmentList.add(triggerFragment)
        fragmentList.add(joystickFragment)
        fragmentList.add(mappingFragment)
        fragmentList.add(strengthenFragment)
        fragmentList.add(shakeFragment)
        binding!!.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // With swiping disabled, pages change only when a tab is selected.
        binding!!.viewPager.isUserInputEnabled = false
        binding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            @SuppressLint("ResourceType")
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                for (i in 0 until binding!!.tabLayout.tabCount) {
                    // A missing tab or custom view returns at once and leaves the remaining tabs
                    // unstyled.
                    val tab = binding!!.tabLayout.getTabAt(i) ?: return
                    val tv = tab.customView as TextView?
                    if (tv == null) return
                    if (tab.position == position) {
                        tv.textSize = activeSize.toFloat()
                        tv.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        tv.textSize = normalSize.toFloat()
                        tv.setTypeface(Typeface.DEFAULT)
                    }
                }
            }
        })
        val adapter: FragmentStateAdapter = object : FragmentStateAdapter(this) {
            @NonNull
            override fun createFragment(position: Int): Fragment {
                // Hands out the prebuilt instances instead of creating new ones, so the fields
                // above point at the pages' fragments.
                return fragmentList[position] as Fragment
            }

            override fun getItemCount(): Int {
                return tabList.size
            }
        }
        binding!!.viewPager.adapter = adapter
        // Passing false, false turns off auto refresh on adapter changes and smooth scrolling on
        // tab clicks.
        mediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, false, false) { tab, position ->
            val tv = TextView(this)
            // 创建选中/未选中的颜色状态列表
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_selected),  // 选中状态
                intArrayOf()                                // 默认状态
            )
            // The first matching state wins and the empty set matches everything, so selected tabs
            // use activeColor and all others use normalColor.
            val colorStateList = ColorStateList(colorStates, intArrayOf(getColor(activeColor), getColor(normalColor)))
            tv.text = tabList[position]
            tv.textSize = normalSize.toFloat()
            tv.gravity = Gravity.CENTER
            tv.setTextColor(colorStateList)
            tab.setCustomView(tv)
        }
        mediator.attach()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // The back arrow and the cancel button both open the exit prompt (mode 0).
        binding!!.topLine.btnBack.setOnClickListener { showWindowSweetDialog(0) }
        // An "update" config keeps its own name. Otherwise the view model supplies one through
        // configNameLiveData, whose observer also writes it into macroConfig.name.
        if ("update" == macroConfig!!.method) {
            binding!!.topLine.tvTitle.setText(macroConfig!!.name)
        }else {
            viewModel!!.getConfigName()
        }
        viewModel!!.configNameLiveData.observe(this) {
            macroConfig!!.name = it
            binding!!.topLine.tvTitle.text = it
        }
        // The save icon opens mode 2, which saves with false.
        binding!!.topLine.ivAction.setImageResource(R.mipmap.icon_save)
        binding!!.topLine.actionIcon.setOnClickListener { showWindowSweetDialog(2) }
        // initFragment must run before initViewData, whose observer uses the lateinit fragment
        // fields.
        initFragment()
        initViewData()
        binding!!.tvCancel.setOnClickListener { showWindowSweetDialog(0) }
        binding!!.tvApply.setOnClickListener { v: View? -> showWindowSweetDialog(1) }
        // Code 2 means sent, 3 means saved and closes with -1, 4 means the save failed; other
        // codes are ignored.
        viewModel?.pushResult?.observe(this) { result: Int ->
            if (result == 2) {
                //发送成功
                ToastUtil.showShort(this, getString(R.string.config_send_success))
            } else if (result == 3) {
                //保存成功
                ToastUtil.showShort(this, getString(R.string.config_save_success))
                macroFinish(-1)
            } else if (result == 4) {
                //保存失败
                ToastUtil.showShort(this, getString(R.string.config_save_fail))
            }
        }
    }

    /**
     * 初始化轮番宏、映射宏配置
     */
    private fun initViewData() {
        // Button data from the view model feeds the burst fragment's supported events and the
        // mapping fragment's mapper events.
        viewModel?.initButtonLiveData()?.observe(this
        ) { buttonButtons: MacroButton ->
            simpleBurstFragment.setSupportEvent(buttonButtons.supportBurstEvent)
            simpleMappingFragment.setMacroMapperEvent(buttonButtons.macroMapperEvent)
        }
        initResult()
        // Both observers are registered before initSeniorButton is requested.
        viewModel?.initSeniorButton()
    }

    /**
     * 初始化结果
     */
    private fun initResult(){
        viewModel!!.initResult.observe(this,
            object : Observer<Int?> {
                override fun onChanged(value: Int?) {
                    // Loading closes on every value. -2 closes the screen with result -101, -4
                    // shows the default-config failure toast, and any other value does nothing
                    // more.
                    closeLoading()
                    if (value == -2) {
                        macroFinish(-101)
                    } else if (value == -4) {
                        ToastUtil.showShort(this@SimpleMacroActivity,
                            getString(R.string.config_default_fail)
                        )
                    }
                }
            })
    }

    /**
     * 合并宏配置
     */
    private fun macroConfig() {
        val macroBurstList = simpleBurstFragment.macroBurstList
        val macroMappingList = simpleMappingFragment.getMacroMappingList()
        // A null list leaves the config's existing turbos or mappings unchanged.
        macroBurstList?.let { macroConfig!!.turbos = it }
        macroMappingList?.let {
            macroConfig!!.mappings = it
        }
    }

    /**
     * 关闭界面
     */
    private fun macroFinish(result: Int) {
        // Results used in this class are -1 and -101; closing is left to
        // ActivityManager.removeLast.
        setResult(result)
        ActivityManager.getInstance().removeLast()
    }

    /**
     * 弹框
     */
    private fun showWindowSweetDialog(isSave: Int) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()
        val dialogBinding = DialogWarningLayoutBinding.
        inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        // Mode 0 is the exit prompt: its cancel button (config_exit_cancel) leaves with -1, and
        // confirm only closes the dialog.
        if (isSave == 0) {
            dialogBinding.tvContent.text = getString(R.string.config_cancel)
            dialogBinding.tvCancel.setText(R.string.config_exit_cancel)
            dialogBinding.tvCancel.setOnClickListener { v: View? ->
                windowSweetDialog!!.dismiss()
                macroFinish(-1)
            }
            dialogBinding.tvConfirm.setText(R.string.config_exit_confirm)
            dialogBinding.tvConfirm.setOnClickListener { windowSweetDialog!!.dismiss() }
        } else if (1 == isSave) {
            dialogBinding.tvContent.text = getString(R.string.config_confirm)
            dialogBinding.tvCancel.setOnClickListener { windowSweetDialog!!.dismiss() }
            dialogBinding.tvConfirm.setOnClickListener {
                windowSweetDialog!!.dismiss()
                generateConfig(MacroCallBack { config -> viewModel?.saveLocalConfig(config, true) })
            }
        } else {
            dialogBinding.tvContent.text = getString(R.string.config_save)
            dialogBinding.tvCancel.setOnClickListener { windowSweetDialog!!.dismiss() }
            dialogBinding.tvConfirm.setOnClickListener {
                windowSweetDialog!!.dismiss()
                generateConfig(MacroCallBack { config -> viewModel?.saveLocalConfig(config, false) })
            }
        }
        // Not cancelable, so only the two buttons close the dialog.
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }
}
