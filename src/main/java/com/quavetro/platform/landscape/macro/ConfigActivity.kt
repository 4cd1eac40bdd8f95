package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityConfigBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.ConfigFocusListener
import com.quavetro.platform.landscape.adapter.MyViewPagerStateAdapter
import com.quavetro.platform.landscape.mapper.MapperNativeFragment
import com.quavetro.platform.landscape.mapper.MapperRecommendFragment
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.view.MineLinearLayout
import com.talneno.platform.manager.BleMoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Landscape profile screen for new firmware; OConfigActivity is its twin for old firmware. The
 * tab column on the left drives the pager: macro configs, recommended macros, mapping configs,
 * recommended mappings, calibration and test, general.
 */
class ConfigActivity : BaseLandActivity() {

    private val TAG = "ConfigActivity"
    private lateinit var binding: ActivityConfigBinding

    override fun setContentView(): View {
        binding = ActivityConfigBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.getInstance().i(TAG, "进入新版本 ConfigActivity")
        associationBluetooth()
        initView()
    }

    private fun initFragment() {

        setDevicesInfo()

        val fragmentList = listOf(
            MacroNativeFragment().apply {
                setFocusableView(binding.macroConfigLayout)
            },
            MacroRecommendFragment().apply {
                setFocusableView(binding.macroRecommendLayout)
            },
            MapperNativeFragment().apply {
                setFocusableView(binding.mappingConfigLayout)
            },
            MapperRecommendFragment().apply {
                setFocusableView(binding.mappingRecommendLayout)
            },
            CalibrateAndTestFragment().apply {
                setFocusableView(binding.calibrateLayout)
            },
            GeneralFragment().apply {
                setFocusableView(binding.generalLayout)
            }
        )

        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        val myViewPagerStateAdapter = MyViewPagerStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        binding.viewPager.adapter = myViewPagerStateAdapter
        // All six pages stay alive, so switching tabs never recreates a page.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1

        binding.viewPager.currentItem = 0
        binding.viewPager.isFocusable = false

        // The pager's internal RecyclerView must not take d-pad focus from the tab column.
        val itemCount: Int = binding.viewPager.getChildCount()
        for (i in 0 until itemCount) {
            val viewItem = binding.viewPager.getChildAt(i) as RecyclerView
            viewItem.clearFocus()
            viewItem.isFocusable = false
        }

    }

    private fun initView() {
        hideFunBar()
        viewEmptyBg(true)
        showBtnBack(true, "")
        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))

        initFragment()

        tabViewLinerLayout()

        // Focusing the first tab selects page 0 through its focus listener.
        binding.macroConfigLayout.requestFocus()
    }

    private fun tabViewLinerLayout() {

        val cardTabList = arrayListOf<MineLinearLayout>()
        //只保留 MineLinearLayout 类型的子视图
        val itemCount: Int = binding.menuLayout.getChildCount()
        for (i in 0 until itemCount) {
            val viewItem = binding.menuLayout.getChildAt(i)
            if (viewItem is MineLinearLayout) {
                cardTabList.add(viewItem)
            }
        }

        // The tab position counts only MineLinearLayout children, in fragmentList order, hidden
        // tabs included.
        for (tabPosition in cardTabList.indices) {
            val view = cardTabList[tabPosition]
            // A click just requests focus, so touch and key navigation share the focus listener.
            view.setOnClickListener(NavigationClickDispatcher(0))
            view.onFocusChangeListener = ConfigFocusListener(view, this, tabPosition, 1)
        }

    }

    private fun setBack() {
        binding.macroConfigLayout.setBackgroundResource(R.color.transparent)
        binding.macroRecommendLayout.setBackgroundResource(R.color.transparent)
        binding.mappingRecommendLayout.setBackgroundResource(R.color.transparent)
        binding.mappingConfigLayout.setBackgroundResource(R.color.transparent)
        binding.calibrateLayout.setBackgroundResource(R.color.transparent)
        binding.generalLayout.setBackgroundResource(R.color.transparent)

        binding.tvMacroConfig.isSelected = false
        binding.tvMacroRecommend.isSelected = false
        binding.tvMappingConfig.isSelected = false
        binding.tvMappingRecommend.isSelected = false
        binding.tvCalibrate.isSelected = false
        binding.tvGeneral.isSelected = false
    }

    private fun change(view: View, textView: TextView) {
        // All tabs are reset first so that only the focused tab stays highlighted.
        setBack()
        view.setBackgroundResource(R.drawable.shape_menu_tab_style)
        textView.isSelected = true
    }

    /**
     * Flags 0 to 5 follow the fragmentList order, and any other flag is ignored. A null view makes
     * the tab its own right neighbour.
     */
    fun setNextRightView(flag: Int, view: View?) {
        when (flag) {
            0 -> binding.macroConfigLayout.setNextRightView(view ?: binding.macroConfigLayout)
            1 -> binding.macroRecommendLayout.setNextRightView(view ?: binding.macroRecommendLayout)
            2 -> binding.mappingConfigLayout.setNextRightView(view ?: binding.mappingConfigLayout)
            3 -> binding.mappingRecommendLayout.setNextRightView(view ?: binding.mappingRecommendLayout)
            4 -> binding.calibrateLayout.setNextRightView(view ?: binding.calibrateLayout)
            5 -> binding.generalLayout.setNextRightView(view ?: binding.generalLayout)
        }
    }

    private fun setDevicesInfo() {
        // With no current equipment, the header and the tab visibility keep their previous state.
        val currentEquipment = GMacroApplication.getInstance().currentEquipment ?: return

        BleMoreManager.getInstance().mac = currentEquipment.mac

        // Multi-handle devices show icon and btName, others logo and name.
        val url = String.format("%s%s",
            AppUtil.getOssHost(),
            if (currentEquipment.isMultiHandle == 1) currentEquipment.icon else currentEquipment.logo
        )
        Glide.with(this)
            .load(url)
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .into(binding.ivDevIcon)
        binding.tvDevName.text = if (currentEquipment.isMultiHandle == 1) currentEquipment.btName else currentEquipment.name

        //检查当前手柄是否需要显示更改手柄按钮
        val count = GMacroApplication.getInstance().equipmentNum
        binding.changeDev.visibility = if (count <= 1) View.GONE else View.VISIBLE
        binding.changeDev.setOnClickListener(NavigationClickDispatcher(1))

        //只有触屏手柄才有触屏映射定义 和 拓展配置
        binding.mappingConfigLine.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        binding.mappingText.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        binding.mappingConfigLayout.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        binding.mappingRecommendLayout.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
    }

    /**
     * Events are dropped while disconnected or when they do not ask for a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        if (!GMacroApplication.getInstance().isConnect()) {
            //未连接时不处理
            return
        }
        if (event != null && event.isRefresh()) {
            setDevicesInfo()
        }
    }

    companion object {
        /**
         * Paging is driven only by tab focus, because swiping is disabled. The page switches
         * without animation.
         */
        @JvmStatic
        fun onTabFocusChanged(target: MineLinearLayout, activity: ConfigActivity, index: Int, view: View?, hasFocus: Boolean) {
            val textView: TextView = target.getChildAt(0) as TextView
            if (hasFocus) {
                activity.binding.viewPager.setCurrentItem(index, false)
                view?.let { activity.change(it, textView) }
            }
        }

        /**
         * Tab click: focus the tab, which selects its page.
         */
        @JvmStatic
        fun onTipClick(view: View) {
            view.requestFocus()
        }

        /**
         * Change-handle click: switch to the next connected handle.
         */
        @JvmStatic
        fun onHelpClick(view: View) {
            GMacroApplication.getInstance().changeEquipment()
        }
    }
}
