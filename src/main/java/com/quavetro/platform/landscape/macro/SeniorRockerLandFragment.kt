/*
 * Presents a joystick settings page that edits the MacroRocker2 held by the hosting
 * MacroSeniorActivity. The page covers dead-zone ranges, axis-exchange switches, a response-curve
 * choice and a stick-exchange choice. onBinderView fixes the setup order. Label maps are built
 * first, then the rocker is fetched and views are wired, then the hardware joystickConfig decides
 * which controls show and sets slider limits, and last the stored rocker values are pushed into
 * the views. A radio group switches a ViewPager2 between a left page (index 0) and a right page
 * (index 1). rockerValue and rockerChangeValue hold each page's labels under that same index.
 * Apply and save go back to the activity, and onResume/onPause log how long the page stayed open.
 */
package com.quavetro.platform.landscape.macro

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorRockerLandBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.landscape.adapter.PopupGeneralAdapter
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.Constants
import com.quavetro.platform.util.ScreenUtil
import com.talneno.platform.kr.model.MacroPoint
import com.talneno.platform.kr.model.MacroRocker2

class SeniorRockerLandFragment: BaseFragment() {
    private lateinit var binding: FragmentSeniorRockerLandBinding
    /**
     * Rocker taken from the activity's config in initFragments. Sliders, switches and popups write
     * straight into this object, and the same instance goes into both page fragments' arguments.
     */
    private var macroRocker: MacroRocker2? = null
    /**
     * Dead-zone limits from the hardware config, read as [min, max] whenever at least two entries
     * exist.
     */
    private var deadZoneRange: IntArray? = null
    /**
     * Stick-exchange codes the hardware offers; initButtonViews may put a leading 0 in front of
     * them.
     */
    private var exchangeKey: IntArray? = null
    /**
     * Curve codes the hardware offers; initButtonViews may put a leading 0 in front of them.
     */
    private var supportSet: IntArray? = null
    /**
     * Curve label per page index (0 left, 1 right), shown in tvKey.
     */
    private var rockerValue: ArrayMap<Int, String>? = null
    /**
     * Stick-exchange label per page index (0 left, 1 right), shown in tvChangeKey.
     */
    private var rockerChangeValue: ArrayMap<Int, String>? = null
    private var fragmentList = mutableListOf<BaseFragment>()
    /**
     * True when the application reports several handles. Left and right edits are then mirrored
     * onto each other.
     */
    private var multiHandle = false
    private var macroPageTime: MacroPageTime?=null

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * The call order matters. initView fetches macroRocker, which initConfig needs.
     * initButtonViews sets deadZoneRange and the slider limits before initConfig places thumbs
     * inside them. It also overrides visibilities that initView set earlier.
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorRockerLandBinding.inflate(inflater, container, false)
        initKeyView()
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }

    private fun initKeyView() {
        // Both pages start on the custom label until setPointMode or a curve pick replaces it.
        rockerValue = ArrayMap()
        rockerValue!![0] = this.getString(R.string.trigger_custom)
        rockerValue!![1] = this.getString(R.string.trigger_custom)

        rockerChangeValue = ArrayMap()
        rockerChangeValue!![0] = this.getString(R.string.trigger_default)
        rockerChangeValue!![1] = this.getString(R.string.trigger_default)
    }

    private fun initView() {
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }
        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }
        // This layoutChange visibility is only provisional; initButtonViews later sets it again
        // from exchangeKey.
        multiHandle = GMacroApplication.getInstance().IsMultiHandle()
        binding.groupSwitch.visibility = if (multiHandle) View.INVISIBLE else View.VISIBLE
        binding.layoutChange.visibility = if (!multiHandle) View.VISIBLE else View.INVISIBLE
        // The range slider's two thumbs become start and end for both the X and Y axes of the left
        // stick. For example, thumbs at 10.7 and 90 give x_startLeft = y_startLeft = 10 and
        // x_terminationLeft = y_terminationLeft = 90, because toInt truncates. Changes made by
        // code are ignored through fromUser.
        binding.seekBarLeftRocker.addOnChangeListener { slider, _, fromUser ->
            if (fromUser) {
                val boundaries = slider.values
                if (boundaries.size < 2) {
                    return@addOnChangeListener
                }
                val boundaryLeft: Float = boundaries[0]
                val boundaryRight: Float = boundaries[1]
                macroRocker?.let {
                    it.x_startLeft = boundaryLeft.toInt()
                    it.x_terminationLeft = boundaryRight.toInt()
                    it.y_startLeft = boundaryLeft.toInt()
                    it.y_terminationLeft = boundaryRight.toInt()
                    // With several handles, one slider drives both sticks.
                    if (multiHandle) {
                        it.x_startRight = boundaryLeft.toInt()
                        it.x_terminationRight = boundaryRight.toInt()
                        it.y_startRight = boundaryLeft.toInt()
                        it.y_terminationRight = boundaryRight.toInt()
                    }
                }
            }
        }
        // Mirror of the left slider: writes the right-stick bounds, and the left ones too when
        // multiHandle is set.
        binding.seekBarRightRocker.addOnChangeListener { slider, _, fromUser ->
            if (fromUser) {
                val boundaries = slider.values
                if (boundaries.size < 2) {
                    return@addOnChangeListener
                }
                val boundaryLeft: Float = boundaries[0]
                val boundaryRight: Float = boundaries[1]
                macroRocker?.let {
                    it.x_startRight = boundaryLeft.toInt()
                    it.x_terminationRight = boundaryRight.toInt()
                    it.y_startRight = boundaryLeft.toInt()
                    it.y_terminationRight = boundaryRight.toInt()
                    if (multiHandle) {
                        it.x_startLeft = boundaryLeft.toInt()
                        it.x_terminationLeft = boundaryRight.toInt()
                        it.y_startLeft = boundaryLeft.toInt()
                        it.y_terminationLeft = boundaryRight.toInt()
                    }
                }
            }
        }
        // Radio 1 selects the left page (index 0), and any other id selects the right page (index
        // 1). Slider, labels and pager move together, so the page index always matches the side
        // being edited.
        binding.groupSwitch.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (R.id.radio_switch_1 == checkedId) {
                binding.seekBarLeftRocker.visibility = View.VISIBLE
                binding.seekBarRightRocker.visibility = View.GONE

                binding.llLeft.visibility = View.VISIBLE
                binding.llRight.visibility = View.GONE

                binding.tvLs.isSelected = true
                binding.tvRs.isSelected = false
                binding.tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
                binding.viewPager.currentItem = 0
            } else {
                binding.seekBarLeftRocker.visibility = View.GONE
                binding.seekBarRightRocker.visibility = View.VISIBLE

                binding.llLeft.visibility = View.GONE
                binding.llRight.visibility = View.VISIBLE

                binding.tvLs.isSelected = false
                binding.tvRs.isSelected = true
                binding.tvKeyTitle.text = getString(R.string.right_rocker_sensitivity)
                binding.viewPager.currentItem = 1
            }
        }
        binding.seekBarLeftRocker.setLabelFormatter { value: Float ->
            String.format(getString(R.string.format_integer), value)
        }
        binding.seekBarRightRocker.setLabelFormatter { value: Float ->
            String.format(getString(R.string.format_integer), value)
        }
        // Checking radio 1 here runs the listener above, so the left side is shown at start.
        // initButtonViews then sets llLeft again from deadZoneInvert.
        binding.radioSwitch1.isChecked = true
        if (multiHandle) {
            binding.tvKeyTitle.text = getString(R.string.macro_rocker_sensitivity)
        }
        initFragments()
        // Runs after initFragments, because it needs macroRocker to be set.
        initSwitchRocker()
        // Serves the two prebuilt fragment instances from fragmentList, so the pager's item count
        // is always the size of that list.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Refreshes both labels for the newly shown page; an empty map entry leaves the
            // previous text in place.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val value = rockerValue!![position]
                if (!TextUtils.isEmpty(value)) {
                    binding.tvKey.text = value
                }
                val value2 = rockerChangeValue!![position]
                if (!TextUtils.isEmpty(value2)) {
                    binding.tvChangeKey.text = value2
                }
            }
        })
        // A limit of 2 keeps both pages alive. User swiping is off, so pages change only through
        // the radio group. Save is off, so the pager does not restore a previous page on its own.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false

        binding.layoutCurve.setOnClickListener {
            showCurvePopupWindow()
        }
        binding.layoutChange.setOnClickListener {
            showChangePopupWindow()
        }
    }

    private fun initFragments() {
        // The same rocker and the same Bundle go to both pages, so each page reads the rocker
        // object this fragment edits.
        macroRocker = (requireActivity() as MacroSeniorActivity).getMacroConfig().rocker
        val bundle = Bundle()
        bundle.putParcelable("macroRocker", macroRocker)

        val leftFragment = MRockerLeftLandFragment()
        leftFragment.arguments = bundle
        val rightFragment = MRockerRightLandFragment()
        rightFragment.arguments = bundle

        // Left goes in first and right second. This order defines the page indexes used by both
        // label maps and by radioSwitchCheck.
        fragmentList = ArrayList()
        fragmentList.add(leftFragment)
        fragmentList.add(rightFragment)
    }

    private fun initButtonViews() {
        // Without hardware info or a joystick config, the fields stay null and the views keep
        // their layout defaults.
        val hardwareInfo = GMacroApplication.getInstance().hardwareInfo?:return
        val joystickConfig = hardwareInfo.joystickConfig?: return
        val deadZone = joystickConfig.isDeadZone
        val deadZoneInvert = joystickConfig.isDeadZoneInvert
        val joystickCurve = joystickConfig.joystickCurve
        deadZoneRange = joystickConfig.deadZoneRange
        exchangeKey = joystickConfig.exchangeKey
        supportSet = joystickConfig.supportSet
        // When ScreenUtil.containsZero reports no zero, a 0 is placed first. For example, [2, 3]
        // becomes [0, 2, 3], so the curve popup always offers the default entry at the top.
        if (!ScreenUtil.containsZero(supportSet)) {
            val list = supportSet!!.toMutableList()
            list.add(0, 0)
            supportSet = list.toIntArray()
        }
        // With a range of [0, 100], both sliders span 0 to 100 and start with thumbs at both ends.
        // initConfig may then move the thumbs to stored values.
        if (deadZoneRange != null && deadZoneRange!!.size > 1) {
            binding.seekBarLeftRocker.valueFrom = deadZoneRange!![0].toFloat()
            binding.seekBarLeftRocker.valueTo = deadZoneRange!![1].toFloat()
            binding.seekBarLeftRocker.setValues(deadZoneRange!![0].toFloat(),deadZoneRange!![1].toFloat())

            binding.seekBarRightRocker.valueFrom = deadZoneRange!![0].toFloat()
            binding.seekBarRightRocker.valueTo = deadZoneRange!![1].toFloat()
            binding.seekBarRightRocker.setValues(deadZoneRange!![0].toFloat(), deadZoneRange!![1].toFloat())
        }
        // A hardware flag of exactly 1 turns on each optional section: the dead-zone bar, the left
        // block, and the curve selector with the pager.
        binding.llBar.visibility = if (1 == deadZone)  View.VISIBLE else View.GONE
        binding.llLeft.visibility = if (1 == deadZoneInvert)  View.VISIBLE else View.GONE
        // The stick-exchange row appears only when the hardware lists exchange codes, and it gets
        // the same leading-0 default entry as supportSet.
        if (null != exchangeKey) {
            binding.layoutChange.visibility = View.VISIBLE
            if (!ScreenUtil.containsZero(exchangeKey)) {
                val list = exchangeKey!!.toMutableList()
                list.add(0, 0)
                exchangeKey = list.toIntArray()
            }
        } else {
            binding.layoutChange.visibility = View.GONE
        }
        if (1 == joystickCurve) {
            binding.layoutCurve.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
        } else {
            binding.layoutCurve.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
        }
    }

    private fun initSwitchRocker() {
        // With no rocker, the axis switches get no listeners at all.
        val rocker = macroRocker ?: return
        // Only user presses are applied; with several handles both sides follow the same switch
        binding.switchLeftXAxis.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.isX_isExchangeLeft = isChecked
            if (multiHandle) {
                rocker.isX_isExchangeRight = isChecked
            }
        }
        binding.switchRightXAxis.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.isX_isExchangeRight = isChecked
            if (multiHandle) {
                rocker.isX_isExchangeLeft = isChecked
            }
        }
        binding.switchLeftYAxis.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.isY_isExchangeLeft = isChecked
            if (multiHandle) {
                rocker.isY_isExchangeRight = isChecked
            }
        }
        binding.switchRightYAxis.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.isY_isExchangeRight = isChecked
            if (multiHandle) {
                rocker.isY_isExchangeLeft = isChecked
            }
        }
    }

    private fun initConfig() {
        val rocker = macroRocker ?: return
        // A configMode of -1 skips restoring the slider thumbs, so they stay at the range ends set
        // in initButtonViews.
        val configMode = (requireActivity() as MacroSeniorActivity).getMacroConfig().configMode
        if (-1 != configMode) {
            if (deadZoneRange != null && deadZoneRange!!.size > 1) {
                // Only the X bounds are read, since the sliders always write X and Y as a pair. An
                // out-of-range start falls back to the range minimum and an out-of-range end to
                // the maximum. For example, with [0, 100], a start of -5 becomes 0 and an end of
                // 120 becomes 100.
                var boundaryLeft = rocker.x_startLeft.toFloat()
                if (deadZoneRange!![0] > boundaryLeft || boundaryLeft > deadZoneRange!![1]) {
                    boundaryLeft = deadZoneRange!![0].toFloat()
                }
                var boundaryRight = rocker.x_terminationLeft.toFloat()
                if (deadZoneRange!![1] < boundaryRight || boundaryRight < deadZoneRange!![0]) {
                    boundaryRight = deadZoneRange!![1].toFloat()
                }
                binding.seekBarLeftRocker.setValues(boundaryLeft, boundaryRight)

                boundaryLeft = rocker.x_startRight.toFloat()
                if (deadZoneRange!![0] > boundaryLeft || boundaryLeft > deadZoneRange!![1]) {
                    boundaryLeft = deadZoneRange!![0].toFloat()
                }
                boundaryRight = rocker.x_terminationRight.toFloat()
                if (deadZoneRange!![1] < boundaryRight || boundaryRight < deadZoneRange!![0]) {
                    boundaryRight = deadZoneRange!![1].toFloat()
                }
                binding.seekBarRightRocker.setValues(boundaryLeft, boundaryRight)
            }
        }
        // These run after the listeners are attached. The listeners ignore them because the
        // switches are not pressed.
        binding.switchLeftXAxis.isChecked = rocker.isX_isExchangeLeft
        binding.switchRightXAxis.isChecked = rocker.isX_isExchangeRight
        binding.switchLeftYAxis.isChecked = rocker.isY_isExchangeLeft
        binding.switchRightYAxis.isChecked = rocker.isY_isExchangeRight
        // The flags are checked in order: isRocker first, then isCrossLeft, then isCrossRight. A
        // cross-key choice labels only its own side and leaves the other side at default. When
        // exchangeRocker is null, the initKeyView labels stay.
        val exchangeRocker = rocker.exchangeRocker
        if (exchangeRocker != null) {
            if (exchangeRocker.isRocker) {
                rockerChangeValue!![0] = getString(R.string.change_l_r)
                rockerChangeValue!![1] = getString(R.string.change_l_r)
            } else if (exchangeRocker.isCrossLeft) {
                rockerChangeValue!![0] = getString(R.string.change_l_cross_key)
                rockerChangeValue!![1] = getString(R.string.trigger_default)
            } else if (exchangeRocker.isCrossRight) {
                rockerChangeValue!![0] = getString(R.string.trigger_default)
                rockerChangeValue!![1] = getString(R.string.change_r_cross_key)
            } else {
                rockerChangeValue!![0] = getString(R.string.trigger_default)
                rockerChangeValue!![1] = getString(R.string.trigger_default)
            }
        }
        val leftList = rocker.leftPointList
        setPointMode(leftList, 0)
        val rightList = rocker.rightPointList
        setPointMode(rightList, 1)
        // initConfig changes rockerValue after the pager is set up, so the current page's curve
        // label is pushed to tvKey here.
        val pos = binding.viewPager.currentItem
        val tvValue = rockerValue!![pos]
        if (!TextUtils.isEmpty(tvValue)) {
            binding.tvKey.text = tvValue
        }
    }

    /**
     * Lists with fewer than two points leave the page's label as it was. Otherwise the first point
     * is compared with Constants.METHOD_DEFAULT and METHOD_SLOW: x below the default X with y
     * above the default Y means fast, and x at or above the slow X with y at or below the slow Y
     * means slow. Anything else is default.
     */
    private fun setPointMode(macroPointList: List<MacroPoint>?, pos: Int) {
        if (macroPointList != null && macroPointList.size > 1) {
            val point = macroPointList[0]
            val title = if (point.x_axis < Constants.METHOD_DEFAULT[0] && point.y_axis > Constants.METHOD_DEFAULT[1]) {
                getString(R.string.trigger_fast)
            } else if (point.x_axis >= Constants.METHOD_SLOW[0] && point.y_axis <= Constants.METHOD_SLOW[1]) {
                getString(R.string.trigger_slow)
            } else {
                getString(R.string.trigger_default)
            }
            rockerValue!![pos] = title
        }
    }

    private fun showCurvePopupWindow() {
        val poprootBinding: PopupPaltformLayoutBinding = PopupPaltformLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        // Measuring with 0 for both specs (unspecified) gives the list's natural width, which
        // becomes the popup width. The height is fixed at 300 px.
        poprootBinding.root.measure(0, 0)
        val width = poprootBinding.root.measuredWidth
        val popupWindow = PopupWindow(poprootBinding.root, width, 300, false)
        val data = mutableListOf<GeneralBean>()
        if (null != supportSet) {
            // Curve codes become list ids as 0 → 1 (default), 2 → 2 (fast) and 3 → 3 (slow). Any
            // other code is left out of the list.
            for (support in supportSet!!) {
                when(support) {
                    0 -> {
                        var name = getString(R.string.trigger_default)
                        data.add(GeneralBean(1, name))
                    }
                    2 -> {
                        var name = getString(R.string.trigger_fast)
                        data.add(GeneralBean(2, name))
                    }
                    3 -> {
                        var name = getString(R.string.trigger_slow)
                        data.add(GeneralBean(3, name))
                    }
                }
            }
        }
        val mAdapter = PopupGeneralAdapter(requireContext(), data)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        poprootBinding.rvInfo.layoutManager = layoutManager
        poprootBinding.rvInfo.adapter = mAdapter
        mAdapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: GeneralBean) {
                // The pick is applied before the popup closes.
                radioSwitchCheck(bean)
                popupWindow.dismiss()
            }
        })
        // A background is set together with outside-touchable, so that a touch outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.setOutsideTouchable(true)
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false  // 设置PopupWindow不可获焦
        popupWindow.showAsDropDown(binding.tvKey)
    }

    /**
     * Updates the visible label and the current page's map entry. It then passes the list id (1
     * default, 2 fast, 3 slow) to whichever page fragment is shown.
     */
    private fun radioSwitchCheck(bean: GeneralBean) {
        binding.tvKey.text = bean.name
        val pos = binding.viewPager.currentItem
        rockerValue!![pos] = bean.name
        val fragment = fragmentList[pos]
        if (fragment is MRockerLeftLandFragment) {
            fragment.setJoystickMethod(bean.id)
        } else if (fragment is MRockerRightLandFragment) {
            fragment.setJoystickMethod(bean.id)
        }
    }

    private fun showChangePopupWindow() {
        val data = mutableListOf<GeneralBean>()
        if (null != exchangeKey) {
            // Exchange codes become ids as 0 → 0 (default), 1 → 2 (left cross), 2 → 3 (right
            // cross) and 3 → 1 (swap sticks). Cross-key entries appear only when their own side's
            // radio is checked.
            for (it in exchangeKey!!) {
                when(it) {
                    0 -> {
                        val name = getString(R.string.trigger_default)
                        data.add(GeneralBean(0, name))
                    }
                    1 -> {
                        if (binding.radioSwitch1.isChecked) {
                            val name = getString(R.string.change_l_cross_key)
                            data.add(GeneralBean(2, name))
                        }
                    }
                    2 -> {
                        if (binding.radioSwitch2.isChecked) {
                            val name = getString(R.string.change_r_cross_key)
                            data.add(GeneralBean(3, name))
                        }
                    }
                    3 -> {
                        val name = getString(R.string.change_l_r)
                        data.add(GeneralBean(1, name))
                    }
                }
            }
        }
        val poprootBinding: PopupPaltformLayoutBinding = PopupPaltformLayoutBinding.inflate(
            LayoutInflater.from(requireContext()))
        poprootBinding.root.measure(0, 0)
        val width = poprootBinding.root.measuredWidth
        // Sized like the curve popup, but with a fixed height of 400 px.
        val popupWindow = PopupWindow(poprootBinding.root, width, 400, false)

        val mAdapter = PopupGeneralAdapter(requireContext(), data)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        poprootBinding.rvInfo.layoutManager = layoutManager
        poprootBinding.rvInfo.adapter = mAdapter
        mAdapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: GeneralBean) {
                val pos = binding.viewPager.currentItem
                // Both pages follow the picked flags. A cross-key pick leaves the other side at
                // default.
                rockerChangeValue!![0] = if (bean.id == 3) getString(R.string.trigger_default) else bean.name
                rockerChangeValue!![1] = if (bean.id == 2) getString(R.string.trigger_default) else bean.name
                // For example, picking id 2 sets page 0 to the left-cross name and page 1 to
                // default. The label shown then follows the current page.
                binding.tvChangeKey.text = rockerChangeValue!![pos]
                val rocker = macroRocker
                if (rocker != null) {
                    val exchangeRocker = rocker.exchangeRocker
                    if (exchangeRocker != null) {
                        // Exactly one flag ends up true for ids 1 to 3. Id 0 clears all three.
                        exchangeRocker.isRocker = bean.id == 1
                        exchangeRocker.isCrossLeft = bean.id == 2
                        exchangeRocker.isCrossRight = bean.id == 3
                    }
                }
                popupWindow.dismiss()
            }
        })
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.setOutsideTouchable(true)
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false  // 设置PopupWindow不可获焦
        popupWindow.showAsDropDown(binding.tvChangeKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new stay record, with its time in whole seconds.
        this.macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.JOYSTICK.value,
            System.currentTimeMillis() / 1000)
    }

    override fun onPause() {
        super.onPause()
        // The end time is stamped in seconds, and the record is logged on every pause after a
        // resume.
        macroPageTime?.let {
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance()
                .logMacroPageStay(it)
        }
    }

    companion object {
        @JvmStatic
        fun onModeChecked(fragment: SeniorRockerLandFragment, group: RadioGroup, checkedId: Int) {
            with(fragment) {
                if (R.id.radio_switch_1 == checkedId) {
                    binding.seekBarLeftRocker.visibility = View.VISIBLE
                    binding.seekBarRightRocker.visibility = View.GONE

                    binding.llLeft.visibility = View.VISIBLE
                    binding.llRight.visibility = View.GONE

                    binding.tvLs.isSelected = true
                    binding.tvRs.isSelected = false
                    binding.tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
                    binding.viewPager.currentItem = 0
                } else {
                    binding.seekBarLeftRocker.visibility = View.GONE
                    binding.seekBarRightRocker.visibility = View.VISIBLE

                    binding.llLeft.visibility = View.GONE
                    binding.llRight.visibility = View.VISIBLE

                    binding.tvLs.isSelected = false
                    binding.tvRs.isSelected = true
                    binding.tvKeyTitle.text = getString(R.string.right_rocker_sensitivity)
                    binding.viewPager.currentItem = 1
                }
            }
        }
    }
}
