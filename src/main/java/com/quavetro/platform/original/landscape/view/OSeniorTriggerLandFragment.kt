/*
 * Runs a landscape screen for tuning the left and right triggers of the macro config that its host
 * OMacroSeniorActivity owns. onBinderView must run initKeyView, initConfig and initView in that
 * order: the label map has to exist before the config writes curve names into it, and the trigger
 * has to be loaded before the child pages are built with it. Range sliders write straight into the
 * shared MacroTrigger2. When triggers are supported, a ViewPager2 with two pages (0 left, 1 right)
 * is switched only by the radio group. A popup picks a curve for the current page and passes it on
 * to that page's child fragment.
 */
package com.quavetro.platform.original.landscape.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorTriggerLandOriginalBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.landscape.adapter.PopupGeneralAdapter
import com.quavetro.platform.landscape.macro.CheckedChangeDispatcher2
import com.quavetro.platform.landscape.macro.MTriggerLeftLandFragment
import com.quavetro.platform.landscape.macro.MTriggerRightLandFragment
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.manager.DataManager
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.talneno.platform.kr.model.MacroPoint
import com.talneno.platform.kr.model.MacroTrigger2

class OSeniorTriggerLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorTriggerLandOriginalBinding
    private var macroPageTime: MacroPageTime? = null
    //触发
    private var macroTrigger: MacroTrigger2? = null
    /**
     * When true, both sliders write the same range to both sides.
     */
    private var multiHandle = false
    /**
     * Curve label per page, keyed 0 for left and 1 for right, matching positions in fragmentList
     * and the pager.
     */
    private var triggerValue: ArrayMap<Int, String>? = null
    private var fragmentList: MutableList<BaseFragment> = ArrayList()

    private fun initConfig() {
        // Casting the host means this fragment only works inside OMacroSeniorActivity.
        val macroConfig2 = (requireActivity() as OMacroSeniorActivity).macroConfig
        macroTrigger = macroConfig2.trigger
        macroTrigger?.let {
            binding.seekBarLeftTrigger.setViewValue(it.startLeft, it.terminationLeft)
            binding.seekBarRightTrigger.setViewValue(it.startRight, it.terminationRight)
            //设置方式
            setPointMode(it.leftPointList, 0)
            setPointMode(it.rightPointList, 1)
            // The pager has no adapter yet at this point, so this is 0 and the left page's label
            // is shown.
            val pos = binding.viewPager.currentItem
            val value = triggerValue!![pos]
            // Keeps the text already in the layout if no label was stored.
            if (TextUtils.isEmpty(value)) {
                return
            }
            binding.tvKey.text = value
        }
    }


    private fun initView() = binding.run {
        btnApply.setOnClickListener(SeniorTriggerLandClickListener(this@OSeniorTriggerLandFragment, 0))
        btnSave.setOnClickListener(SeniorTriggerLandClickListener(this@OSeniorTriggerLandFragment, 1))

        // INVISIBLE rather than GONE keeps the switch's layout space when it is hidden.
        multiHandle =  GMacroApplication.getInstance().IsMultiHandle()
        groupSwitch.visibility = if (multiHandle) View.INVISIBLE else View.VISIBLE
        seekBarLeftTrigger.setOnRangeListener(SeniorTriggerLandRangeListener(this@OSeniorTriggerLandFragment, 0))
        seekBarRightTrigger.setOnRangeListener(SeniorTriggerLandRangeListener(this@OSeniorTriggerLandFragment, 1))
        groupSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher2(this@OSeniorTriggerLandFragment, 11))
        radioSwitch1.isChecked = true
        if (multiHandle) {
            tvKeyTitle.text = getString(R.string.macro_trigger_sensitivity)
        }

        layoutCurve.visibility = if (AppUtil.getSupportTrigger()) View.VISIBLE else View.GONE
        viewPager.visibility = if (AppUtil.getSupportTrigger()) View.VISIBLE else View.GONE
        // Without trigger support, no pages or pager callbacks are set up, so the popup and page
        // switching stay inactive.
        if (!AppUtil.getSupportTrigger()) {
            return@run
        }

        initFragments()

        viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }

        // Each page change shows the label stored for that side, so a curve picked earlier comes
        // back when the user switches back.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val value = triggerValue!![position]
                if (TextUtils.isEmpty(value)) {
                    return
                }
                binding.tvKey.text = value
            }
        })
        // A limit of 2 keeps both pages alive, so neither child fragment is recreated on switch.
        viewPager.offscreenPageLimit = 2
        // Swiping is off; only onSwitchChanged moves between pages.
        viewPager.isUserInputEnabled = false
        // The pager saves no state of its own, because fragmentList is rebuilt with new instances
        // each time the view is created.
        viewPager.setSaveEnabled(false)
        layoutCurve.setOnClickListener(SeniorTriggerLandClickListener(this@OSeniorTriggerLandFragment, 2))
    }


    private fun initFragments() {
        // Both pages get the same Bundle, so each child reads the same trigger object.
        val bundle = Bundle()
        bundle.putParcelable("macroTrigger", macroTrigger)
        val left = MTriggerLeftLandFragment().apply {
            arguments = bundle
        }
        val right = MTriggerRightLandFragment().apply {
            arguments = bundle
        }

        fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(left)
        fragmentList.add(right)
    }

    /**
     * Both sides start with the custom label; setPointMode overwrites a side only when its point
     * list has at least two points.
     */
    private fun initKeyView() {
        triggerValue = ArrayMap<Int, String>()
        triggerValue!!.put(0, getString(R.string.trigger_custom))
        triggerValue!!.put(1, getString(R.string.trigger_custom))
    }

    fun onApplyClicked() = (requireActivity() as OMacroSeniorActivity).saveAndPush()

    fun onSaveClicked() = (requireActivity() as OMacroSeniorActivity).save()

    /**
     * Slider floats are truncated, for example 12.7 and 80.2 become 12 and 80. In multi-handle
     * mode the right side gets the same values.
     */
    fun onLeftRangeChanged(leftMin: Float, leftMax: Float) {
        macroTrigger?.let {
            it.startLeft = leftMin.toInt()
            it.terminationLeft = leftMax.toInt()
            if (multiHandle) {
                it.startRight = leftMin.toInt()
                it.terminationRight = leftMax.toInt()
            }
        }
    }

    /**
     * Mirror of onLeftRangeChanged; in multi-handle mode the right slider also sets the left
     * range.
     */
    fun onRightRangeChanged(rightMin: Float, rightMax: Float) {
        macroTrigger?.let {
            it.startRight = rightMin.toInt()
            it.terminationRight = rightMax.toInt()
            if (multiHandle) {
                it.startLeft = rightMin.toInt()
                it.terminationLeft = rightMax.toInt()
            }
        }
    }


    /**
     * The group argument is unused; only the checked id picks the side, and any id other than
     * radio_switch_1 means right.
     */
    fun onSwitchChanged(group: RadioGroup, id: Int) = binding.run {
        if (R.id.radio_switch_1 == id) {
            seekBarLeftTrigger.visibility = View.VISIBLE//设置左
            seekBarRightTrigger.visibility = View.GONE
            tvLt.isSelected = true
            tvRt.isSelected = false
            tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
            // Setting the item without animation also fires onPageSelected, which updates tvKey
            // for that side.
            viewPager.setCurrentItem(0, false)
        } else {
            seekBarRightTrigger.visibility = View.VISIBLE//设置右
            seekBarLeftTrigger.visibility = View.GONE
            tvLt.isSelected = false
            tvRt.isSelected = true
            tvKeyTitle.text = getString(R.string.right_trigger_sensitivity)
            viewPager.setCurrentItem(1, false)
        }
    }

    fun onCurveButtonClicked() {
        showCurvePopupWindow()
    }

    /**
     * Stores the picked name under the current page, so the label survives page switches, then
     * sends the curve id to whichever child fragment owns that page.
     */
    private fun radioSwitchCheck(generalBean: GeneralBean) {
        binding.tvKey.text = generalBean.name
        val pos = binding.viewPager.currentItem
        triggerValue!!.put(pos, generalBean.name)
        val baseFragment = fragmentList[pos]
        if (baseFragment is MTriggerLeftLandFragment) {
            baseFragment.setTriggerMethod(generalBean.id)
        } else if (baseFragment is MTriggerRightLandFragment) {
            baseFragment.setTriggerMethod(generalBean.id)
        }
    }


    /**
     * Sorts a side into fast, slow or default by comparing only its first point with the Constants
     * thresholds; lists with fewer than two points leave the label unchanged. The fast test is
     * checked first, so a point matching both tests counts as fast.
     */
    private fun setPointMode(macroPointList: List<MacroPoint>?, type: Int) {
        if (macroPointList == null || macroPointList.size <= 1) {
            return
        }
        val point1 = macroPointList[0]
        var value = if (point1.x_axis < Constants.METHOD_DEFAULT[0] && point1.y_axis > Constants.METHOD_DEFAULT[1]) getString(
            R.string.trigger_fast
        )
        else if (point1.x_axis >= Constants.METHOD_SLOW[0] && point1.y_axis <= Constants.METHOD_SLOW[1]) getString(
            R.string.trigger_slow
        )
        else getString(R.string.trigger_default)
        triggerValue!!.put(type, value)
    }

    private fun showCurvePopupWindow() {
        val inflate = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // measure(0, 0) gives an unspecified measure spec, so popupWidth is the content's natural
        // width.
        inflate.root.measure(0, 0)
        val popupWidth = inflate.root.measuredWidth
        // Fixed popup height in pixels; longer curve lists scroll inside the RecyclerView.
        val scrollSlope = 400
        val adapter = PopupGeneralAdapter(
            requireContext(),
            DataManager.triggerCurve(requireContext())
        )
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.VERTICAL
        inflate.rvInfo.layoutManager = manager
        inflate.rvInfo.adapter = adapter
        // The last argument makes the window non-focusable from the start, which isFocusable
        // repeats below.
        val window = PopupWindow(inflate.root, popupWidth, scrollSlope, false)
        adapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener{
            override fun onItemClick(
                position: Int,
                generalBean: GeneralBean
            ) {
                radioSwitchCheck(generalBean)
                window.dismiss()
            }
        })
        // A background is set together with isOutsideTouchable so that a touch outside the popup
        // dismisses it.
        window.setBackgroundDrawable(ColorDrawable())
        window.isOutsideTouchable = true
        window.isTouchable = true
        // With clipping off, the popup may reach past the screen edges instead of being moved back
        // inside.
        window.isClippingEnabled = false
        window.isFocusable = false
        window.showAsDropDown(binding.tvKey)
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorTriggerLandOriginalBinding.inflate(inflater, container, false)

        initKeyView()
        initConfig()
        initView()
        return binding.root
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Logs how long the page stayed on screen, in epoch seconds; nothing is logged if onResume has
     * not yet created a record.
     */
    override fun onPause() {
        super.onPause()
        macroPageTime?.apply {
            endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(this)
        }
    }

    /**
     * Each resume starts a new record, so every pause logs only the most recent visible stretch.
     */
    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.TRIGGER.value,
            System.currentTimeMillis() / 1000
        )
    }

    /**
     * Static entry points that take the fragment as an argument and forward to its instance
     * methods; the view and group arguments are ignored.
     */
    companion object {
        @JvmStatic
        fun onApplyClicked(fragment: OSeniorTriggerLandFragment, view: View) = fragment.onApplyClicked()

        @JvmStatic
        fun onSaveClicked(fragment: OSeniorTriggerLandFragment, view: View) = fragment.onSaveClicked()

        @JvmStatic
        fun onCurveButtonClicked(fragment: OSeniorTriggerLandFragment, view: View) = fragment.onCurveButtonClicked()

        @JvmStatic
        fun onLeftRangeChanged(fragment: OSeniorTriggerLandFragment, leftMin: Float, leftMax: Float) = fragment.onLeftRangeChanged(leftMin, leftMax)

        @JvmStatic
        fun onRightRangeChanged(fragment: OSeniorTriggerLandFragment, rightMin: Float, rightMax: Float) = fragment.onRightRangeChanged(rightMin, rightMax)

        @JvmStatic
        fun onModeChecked(fragment: OSeniorTriggerLandFragment, group: RadioGroup, id: Int) = fragment.onSwitchChanged(group, id)
    }
}
