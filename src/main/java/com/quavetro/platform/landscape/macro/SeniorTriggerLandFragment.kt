/*
 * Edits the left and right trigger settings of a macro in a landscape screen hosted by
 * MacroSeniorActivity. onBinderView runs initKeyView, initView, initButtonViews and initConfig in
 * that order. These steps seed the page labels, build the listeners and the two-page ViewPager2 of
 * child trigger fragments, then take slider ranges and visible sections from the hardware trigger
 * config. Last, the saved MacroTrigger2 values are clamped into those ranges and shown. Slider
 * drags write start and termination values straight into the shared macroTrigger, while curve
 * modes picked from a popup go to the child fragment of the current page. Time spent on the page
 * is recorded from onResume to onPause.
 */
package com.quavetro.platform.landscape.macro

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.RangeSlider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorTriggerLandBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.landscape.adapter.PopupGeneralAdapter
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.ScreenUtil
import com.talneno.platform.kr.model.MacroPoint
import com.talneno.platform.kr.model.MacroTrigger2
import android.widget.RadioGroup

class SeniorTriggerLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorTriggerLandBinding
    /**
     * Trigger settings taken from the activity's macro config in initFragments; the same object
     * goes into both child fragments' arguments and the slider listeners change its fields in
     * place.
     */
    private var macroTrigger: MacroTrigger2? = null

    // 左右扳机键键位名称
    private var triggerValue: ArrayMap<Int, String>? = null


    //遥感杀区范围
    private var deadZoneRange: IntArray? = null

    //遥感杀区
    private var triggerDeadZone = 0

    //是否有曲线映射
    private var triggerCurve = 0

    //曲线映射点数
    private var curvePoints = 0

    /**
     * Trigger curve mode codes the hardware supports; showCurvePopupWindow turns codes 0, 2 and 3
     * into menu entries and skips other codes.
     */
    private var supportSet: IntArray? = null

    //是否左右手柄合并
    private var multiHandle = false
    /**
     * Child fragments in page order, index 0 left trigger and index 1 right trigger; the pager
     * adapter returns these exact instances.
     */
    private var fragmentList: MutableList<BaseFragment> = mutableListOf()

    /**
     * Stay record started in onResume and closed and logged in onPause.
     */
    private var macroPageTime: MacroPageTime? = null

    /**
     * Reads the trigger part of the hardware info from GMacroApplication and sets slider ranges
     * and which sections show; returns early, leaving the fields at their defaults, when hardware
     * info or trigger config is null.
     */
    private fun initButtonViews() {
        //读取app配置
        val application = GMacroApplication.instance
        val hardwareInfo = application.hardwareInfo ?: return
        //摇杆触发配置
        val triggerConfig = hardwareInfo.triggerConfig ?: return
        //杀区
        triggerDeadZone = triggerConfig.triggerDeadZone
        //杀区范围
        deadZoneRange = triggerConfig.deadZoneRange
        //触发曲线
        triggerCurve = triggerConfig.triggerCurve
        //触发曲线点数
        curvePoints = triggerConfig.curvePoints
        //支持的模式
        supportSet = triggerConfig.supportSet

        // Makes sure mode 0 is offered: if the set has no zero, 0 is put at the front, so [2, 3]
        // becomes [0, 2, 3] and the popup lists the default entry first.
        if (!ScreenUtil.containsZero(supportSet)) {
            val temp = supportSet!!.toMutableList()
            temp.add(0, 0)
            supportSet = temp.toIntArray()
        }
        // A dead zone flag of 1 shows the sliders; deadZoneRange is read as [min, max] and both
        // thumbs start at the ends, so range [0, 100] gives thumbs at 0 and 100. These setValues
        // calls do not reach macroTrigger because the change listeners skip changes not made by
        // the user.
        if (1 == triggerDeadZone) {
            binding.layoutTrigger.visibility = View.VISIBLE
            deadZoneRange?.let {
                //有杀区
                binding.seekBarLeftTrigger.valueFrom = it[0].toFloat()
                binding.seekBarLeftTrigger.valueTo = it[1].toFloat()
                binding.seekBarLeftTrigger.setValues(it[0].toFloat(), it[1].toFloat())
                binding.seekBarRightTrigger.valueFrom = it[0].toFloat()
                binding.seekBarRightTrigger.valueTo = it[1].toFloat()
                binding.seekBarRightTrigger.setValues(it[0].toFloat(), it[1].toFloat())
            }


        } else {
            //没有杀区，不显示滑动条
            binding.layoutTrigger.visibility = View.GONE
        }
        // A curve flag of 1 shows both the mode selector row and the pager of curve fragments; any
        // other value hides both.
        if (1 == triggerCurve) {
            //有曲线映射
            binding.layoutCurve.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
        } else {
            //没有曲线映射
            binding.layoutCurve.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        }
    }


    /**
     * Loads saved trigger values into the sliders and the mode label. It needs macroTrigger from
     * initFragments, deadZoneRange from initButtonViews and triggerValue from initKeyView, which
     * is why onBinderView calls it last.
     */
    private fun initConfig() {
        val macroConfig = (requireActivity() as MacroSeniorActivity).getMacroConfig()
        if (null != macroTrigger) {
            // Config mode -1 skips loading saved slider positions, leaving the defaults set in
            // initButtonViews.
            if (-1 != macroConfig.configMode) {
                deadZoneRange?.let {
                    var leftStart: Float = macroTrigger!!.startLeft.toFloat()
                    // Out-of-range values are clamped: a start outside the range falls to the
                    // minimum and a termination outside it rises to the maximum. With range [10,
                    // 90], start 5 becomes 10, termination 120 becomes 90, and start 95 also
                    // becomes 10.
                    if (it[0] > leftStart || leftStart > it[1]) {
                        leftStart = it[0].toFloat()
                    }
                    var leftTermination: Float = macroTrigger!!.terminationLeft.toFloat()
                    if (it[1] < leftTermination || leftTermination < it[0]) {
                        leftTermination = it[1].toFloat()
                    }
                    binding.seekBarLeftTrigger.setValues(leftStart, leftTermination)

                    var rightStart: Float = macroTrigger!!.startRight.toFloat()
                    if (it[0] > rightStart || rightStart > it[1]) {
                        rightStart = it[0].toFloat()
                    }
                    var rightTermination: Float = macroTrigger!!.terminationRight.toFloat()
                    if (it[1] < rightTermination || rightTermination < it[0]) {
                        rightTermination = it[1].toFloat()
                    }
                    binding.seekBarRightTrigger.setValues(rightStart, rightTermination)
                }
            }
            // Replaces each side's custom label with fast, slow or default when its point list
            // allows, then shows the label for the page currently selected.
            setPointMode(macroTrigger!!.leftPointList, 0)
            setPointMode(macroTrigger!!.rightPointList, 1)
            val i: Int = binding.viewPager.currentItem
            val str = triggerValue!![i]
            if (!TextUtils.isEmpty(str)) {
                binding.tvKey.text = str
            }
        }
    }

    /**
     * Builds the left and right child fragments from one shared bundle holding macroTrigger; it
     * runs just before the pager adapter is set because the adapter reads fragmentList.
     */
    private fun initFragments() {
        val seniorTriggerActivity = requireActivity() as MacroSeniorActivity
        val macroConfig = seniorTriggerActivity.getMacroConfig()
        macroTrigger = macroConfig.trigger
        val bundle = Bundle()
        bundle.putParcelable("macroTrigger", macroTrigger)
        val mTriggerLeftLandFragment = MTriggerLeftLandFragment()
        mTriggerLeftLandFragment.arguments = bundle
        val mTriggerRightLandFragment = MTriggerRightLandFragment()
        mTriggerRightLandFragment.arguments = bundle
        fragmentList = mutableListOf()
        fragmentList.add(mTriggerLeftLandFragment)
        fragmentList.add(mTriggerRightLandFragment)
    }

    /**
     * Seeds both page labels, keyed 0 for left and 1 for right, with the custom text; setPointMode
     * and radioSwitchCheck overwrite them later.
     */
    private fun initKeyView() {
        triggerValue = ArrayMap()
        triggerValue!![0] = getString(R.string.trigger_custom)
        triggerValue!![1] = getString(R.string.trigger_custom)
    }

    /**
     * Wires the save buttons, sliders, the left/right switch, the pager and the curve selector
     * row.
     */
    private fun initView() {
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }
        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }
        // With merged handles the switch is hidden but keeps its space, so only the left slider is
        // used and its listener mirrors values to the right side.
        multiHandle = GMacroApplication.getInstance().IsMultiHandle()
        binding.groupSwitch.visibility = if (multiHandle) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        binding.seekBarLeftTrigger.addOnChangeListener { slider, value, fromUser ->
            onLeftSliderChanged(slider, value, fromUser)
        }
        binding.seekBarRightTrigger.addOnChangeListener { slider, value, fromUser ->
            onRightSliderChanged(slider, value, fromUser)
        }
        binding.seekBarLeftTrigger.setLabelFormatter(this@SeniorTriggerLandFragment::formatLeftSliderLabel)
        binding.seekBarRightTrigger.setLabelFormatter(this@SeniorTriggerLandFragment::formatRightSliderLabel)
        // Switching sides shows one slider, marks its LT or RT label and moves the pager without
        // animation to page 0 or 1, which can update the key label through onPageSelected.
        binding.groupSwitch.setOnCheckedChangeListener { _, checkedId ->
            if (R.id.radio_switch_1 == checkedId) {
                binding.seekBarLeftTrigger.visibility = View.VISIBLE
                binding.seekBarRightTrigger.visibility = View.GONE
                binding.tvLt.isSelected = true
                binding.tvRt.isSelected = false
                binding.tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
                binding.viewPager.setCurrentItem(0, false)
            } else {
                binding.seekBarRightTrigger.visibility = View.VISIBLE
                binding.seekBarLeftTrigger.visibility = View.GONE
                binding.tvLt.isSelected = false
                binding.tvRt.isSelected = true
                binding.tvKeyTitle.text = getString(R.string.right_trigger_sensitivity)
                binding.viewPager.setCurrentItem(1, false)
            }
        }
        // Set after the listener is attached so the left side is selected through it; the title is
        // then replaced when handles are merged.
        binding.radioSwitch1.isChecked = true
        if (multiHandle) {
            binding.tvKeyTitle.text = getString(R.string.macro_trigger_sensitivity)
        }
        initFragments()
        // The adapter hands out the prebuilt instances from fragmentList instead of creating new
        // ones per position.
        binding.viewPager.adapter = object : FragmentStateAdapter(
            childFragmentManager, lifecycle
        ) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val str = triggerValue!![position]
                if (!TextUtils.isEmpty(str)) {
                    binding.tvKey.text = str
                }
            }
        })
        // Both pages stay alive, swiping is off so only the switch changes pages, and the pager
        // does not save its own view state.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
        binding.layoutCurve.setOnClickListener {
            showCurvePopupWindow()
        }
    }

    /**
     * Derives a mode label for one side from the first point of its curve list and stores it under
     * mode, 0 for left and 1 for right. Lists that are null or have fewer than two points keep the
     * current label.
     */
    private fun setPointMode(list: List<MacroPoint>?, mode: Int) {
        if (null != list && list.size > 1) {
            val firstPoint = list[0]
            @Suppress("LocalVariableName") val x_start = firstPoint.x_axis
            val y_start = firstPoint.y_axis
            @Suppress("LocalVariableName") val METHOD_DEFAULT = Constants.METHOD_DEFAULT
            @Suppress("LocalVariableName") val METHOD_SLOW = Constants.METHOD_SLOW
            // The first point is tested in order: x below METHOD_DEFAULT[0] with y above
            // METHOD_DEFAULT[1] gives fast; otherwise x at or above METHOD_SLOW[0] with y at or
            // below METHOD_SLOW[1] gives slow; anything else is default.
            val modeString: String = if (x_start < METHOD_DEFAULT[0] && y_start > METHOD_DEFAULT[1]) {
                getString(R.string.trigger_fast)
            } else if (x_start >= METHOD_SLOW[0] && y_start <= METHOD_SLOW[1]) {
                getString(R.string.trigger_slow)
            } else {
                getString(R.string.trigger_default)
            }
            triggerValue!![mode] = modeString
        }
    }

    /**
     * Shows a non-focusable dropdown under the key label listing the supported curve modes; its
     * width comes from measuring the inflated layout and its height is fixed at 300 pixels.
     */
    private fun showCurvePopupWindow() {
        val popupBinding = PopupPaltformLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupBinding.root.measuredWidth
        val popupWindow = PopupWindow(popupBinding.root, popupWidth, 300, false)
        val items = mutableListOf<GeneralBean>()
        supportSet?.let {
            for (mode in it) {
                // Hardware code 0 maps to item id 1, while codes 2 and 3 keep their own value as
                // id; that id is what the child fragment receives.
                when (mode) {
                    0 -> {
                        items.add(GeneralBean(1, getString(R.string.trigger_default)))
                    }

                    2 -> {
                        items.add(GeneralBean(2, getString(R.string.trigger_fast)))
                    }

                    3 -> {
                        items.add(GeneralBean(3, getString(R.string.trigger_slow)))
                    }
                }
            }
        }
        val adapter = PopupGeneralAdapter(requireContext(), items)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        popupBinding.rvInfo.layoutManager = linearLayoutManager
        popupBinding.rvInfo.adapter = adapter
        // Picking an item applies it to the current page and closes the popup.
        adapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: GeneralBean) {
                radioSwitchCheck(bean)
                popupWindow.dismiss()
            }
        })
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(binding.tvKey)
    }

    /**
     * Shows the picked mode name, records it as the current page's label and passes the item id to
     * that page's fragment through setTriggerMethod.
     */
    private fun radioSwitchCheck(bean: GeneralBean) {
        binding.tvKey.text = bean.name
        val pos = binding.viewPager.currentItem
        triggerValue!![pos] = bean.name
        when (val fragment = fragmentList[pos]) {
            is MTriggerLeftLandFragment -> {
                fragment.setTriggerMethod(bean.id)
            }

            is MTriggerRightLandFragment -> {
                fragment.setTriggerMethod(bean.id)
            }
        }
    }

    /**
     * Copies the left slider's two thumbs into the left start and termination, truncating to Int,
     * so 12.7 becomes 12. Changes not made by the user and sliders with fewer than two values are
     * ignored. With merged handles the right side gets the same values.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLeftSliderChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        val list = slider.values
        if (list.size < 2) {
            return
        }
        val left = list[0]
        val right = list[1]

        macroTrigger?.let {
            it.startLeft = left.toInt()
            it.terminationLeft = right.toInt()
            if (multiHandle) {
                it.startRight = left.toInt()
                it.terminationRight = right.toInt()
            }
        }
    }

    /**
     * Thumb label text, from the format_integer string resource applied to the float value.
     */
    @SuppressLint("DefaultLocale")
    private fun formatLeftSliderLabel(value: Float): String {
        return getString(R.string.format_integer).format(value)
    }

    /**
     * Same as onLeftSliderChanged with the sides swapped: right values are written, and mirrored
     * to the left when handles are merged.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRightSliderChanged(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        val list = slider.values
        if (list.size < 2) {
            return
        }
        val left = list[0]
        val right = list[1]

        macroTrigger?.let {
            it.startRight = left.toInt()
            it.terminationRight = right.toInt()
            if (multiHandle) {
                it.startLeft = left.toInt()
                it.terminationLeft = right.toInt()
            }
        }
    }

    /**
     * Right thumb label, formatted the same way as the left one.
     */
    @SuppressLint("DefaultLocale")
    private fun formatRightSliderLabel(value: Float): String {
        return getString(R.string.format_integer).format(value)
    }

    /**
     * Inflates the binding and runs the setup steps; their order matters because each later step
     * reads state set by an earlier one.
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSeniorTriggerLandBinding.inflate(inflater, container, false)
        initKeyView()
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Closes the stay record with an end time in seconds and logs it; the next onResume replaces
     * the record.
     */
    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts a stay record for the trigger page with the current time in whole seconds.
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.TRIGGER.value, (System.currentTimeMillis() / 1000))
    }

    companion object {
        /**
         * Applies the same left/right switch as the radio group listener in initView to the given
         * fragment, choosing the left side only when checkedId is radio_switch_1.
         */
        @JvmStatic
        fun onModeChecked(fragment: SeniorTriggerLandFragment, group: RadioGroup, checkedId: Int) {
            with(fragment) {
                if (R.id.radio_switch_1 == checkedId) {
                    binding.seekBarLeftTrigger.visibility = View.VISIBLE
                    binding.seekBarRightTrigger.visibility = View.GONE
                    binding.tvLt.isSelected = true
                    binding.tvRt.isSelected = false
                    binding.tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
                    binding.viewPager.setCurrentItem(0, false)
                } else {
                    binding.seekBarRightTrigger.visibility = View.VISIBLE
                    binding.seekBarLeftTrigger.visibility = View.GONE
                    binding.tvLt.isSelected = false
                    binding.tvRt.isSelected = true
                    binding.tvKeyTitle.text = getString(R.string.right_trigger_sensitivity)
                    binding.viewPager.setCurrentItem(1, false)
                }
            }
        }
    }
}
