/*
 * Hosts a landscape configuration screen in which a side menu of focusable tabs drives a
 * ViewPager2 of fragments, and a header shows the current device. onCreate runs
 * associationBluetooth and then initView, which fills in the device info, builds the pages, wires
 * the tab listeners and finally focuses the first tab. Focusing a tab switches the page without
 * animation and highlights it, after clearing the highlight from all six tabs. Subclasses can swap
 * in their own pages through fragments(). A main-thread EventBus ChangeEvent reloads the device
 * header while connected.
 */
package com.quavetro.platform.original.landscape.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityConfigBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.MyViewPagerStateAdapter
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.view.MineLinearLayout
import com.talneno.platform.manager.BleMoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class OConfigActivity : BaseLandActivity() {

    private val TAG = "OConfigActivity"
    /**
     * Protected so that subclasses can reach the same views.
     */
    protected lateinit var binding: ActivityConfigBinding


    /**
     * Inflates the layout binding and returns its root; every other method reads views through
     * binding, so they depend on this having run.
     */
    override fun setContentView(): View {
        binding = ActivityConfigBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEnter()
        associationBluetooth()
        initView()
    }

    protected open fun logEnter() = LogUtils.getInstance().i(TAG, "进入老版本 OConfigActivity")

    /** The pages in tab order; null keeps the old-firmware pages below. */
    protected open fun fragments(): List<Fragment>? = null

    private fun initFragment() {

        setDevicesInfo()

        // List position is the page index that a tab selects, so the default order must match the
        // order of the MineLinearLayout tabs in menuLayout.
        val fragmentList = fragments() ?: listOf(
            OMacroNativeFragment().apply {
                setFocusableView(binding.macroConfigLayout)
            },
            OMacroRecommendFragment().apply {
                setFocusableView(binding.macroRecommendLayout)
            },
            OMapperNativeFragment().apply {
                setFocusableView(binding.mappingConfigLayout)
            },
            OMapperRecommendFragment().apply {
                setFocusableView(binding.mappingRecommendLayout)
            },
            OCalibrateAndTestFragment().apply {
                setFocusableView(binding.calibrateLayout)
            },
            OGeneralFragment().apply {
                setFocusableView(binding.generalLayout)
            }
        )

        // Swiping is off, so the page changes only through tab focus.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        val myViewPagerStateAdapter = MyViewPagerStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        binding.viewPager.adapter = myViewPagerStateAdapter
        // One less than the page count keeps every page alive, so 6 pages give a limit of 5 and
        // switching tabs never rebuilds a fragment.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1

        binding.viewPager.currentItem = 0
        binding.viewPager.isFocusable = false

        // ViewPager2 holds its pages in an inner RecyclerView; making it unfocusable keeps key
        // focus on the tabs rather than on the pager container.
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

        // Pages are built before the tabs are wired, and focus is requested last, so the focus
        // change runs onTabFocusChanged and highlights the first tab.
        initFragment()

        tabViewLinerLayout()

        binding.macroConfigLayout.requestFocus()
    }

    private fun onTabFocusChanged(target: MineLinearLayout, view: View?, hasFocus: Boolean, index: Int) {
        // Each tab's first child must be a TextView, or this cast throws.
        val textView: TextView = target.getChildAt(0) as TextView
        if (hasFocus) {
            // Passing false jumps straight to the page with no scroll animation.
            binding.viewPager.setCurrentItem(index, false)
            view?.let { change(it, textView) }
        }
    }

    private fun tabViewLinerLayout() {

        val cardTabList = arrayListOf<View>()
        //只保留 MineLinearLayout 类型的子视图
        val itemCount: Int = binding.menuLayout.getChildCount()
        for (i in 0 until itemCount) {
            val viewItem = binding.menuLayout.getChildAt(i)
            if (viewItem is MineLinearLayout) {
                cardTabList.add(viewItem)
            }
        }

        // tabPosition counts only MineLinearLayout children, so non-tab children are skipped. For
        // example, children [label, tab, line, tab] give the two tabs indices 0 and 1. Tabs later
        // hidden with GONE stay in this list, so the indices still line up with the fragments.
        for (tabPosition in cardTabList.indices) {
            cardTabList[tabPosition].also { view ->
                if (view is MineLinearLayout) {
                    // A click only moves focus, so touch and key navigation both reach the page
                    // switch through the focus listener.
                    view.setOnClickListener { it.requestFocus() }
                    view.setOnFocusChangeListener { v, hasFocus -> onTabFocusChanged(view, v, hasFocus, tabPosition) }
                }
            }
        }

    }

    /**
     * Clears every tab first, so that change leaves exactly one tab highlighted.
     */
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
        setBack()
        view.setBackgroundResource(R.drawable.shape_menu_tab_style)
        textView.isSelected = true
    }

    /**
     * Flags 0 to 5 follow the default page order, and any other flag does nothing. A null view
     * makes the tab its own right neighbour.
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
        // With no current device the method returns at once and the header keeps its old content.
        val currentEquipment = GMacroApplication.getInstance().currentEquipment ?: return

        BleMoreManager.getInstance().mac = currentEquipment.mac

        Gson().toJson(currentEquipment)


        // The URL is the OSS host followed directly by the icon path for a multi-handle device
        // (isMultiHandle == 1), or by the logo path otherwise.
        val url = String.format("%s%s",
            AppUtil.getOssHost(),
            if (currentEquipment?.isMultiHandle == 1) currentEquipment?.icon else currentEquipment?.logo
        )
        Glide.with(this)
            .load(url)
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .into(binding.ivDevIcon)
        // The same isMultiHandle test picks btName or name.
        binding.tvDevName.text =  if (currentEquipment.isMultiHandle == 1) currentEquipment.btName else currentEquipment.name

        //检查当前手柄是否需要显示更改手柄按钮
        val count = GMacroApplication.getInstance().equipmentNum
        // The change button shows only when more than one device is counted; a count of 0 or 1
        // hides it.
        binding.changeDev.visibility = if (count <= 1) View.GONE else View.VISIBLE
        binding.changeDev.setOnClickListener {
            GMacroApplication.getInstance().changeEquipment()
        }


        //只有触屏手柄才有触屏映射定义 和 拓展配置
        binding.mappingConfigLine.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        // The mapping tabs and their labels show only when isContact == 1.
        binding.mappingText.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        binding.mappingConfigLayout.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
        binding.mappingRecommendLayout.visibility = if (currentEquipment.isContact == 1) View.VISIBLE else View.GONE
    }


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

}
