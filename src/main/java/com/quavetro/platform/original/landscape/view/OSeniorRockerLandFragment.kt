/*
 * Landscape joystick page of the advanced macro editor: it reads the MacroRocker2 from the host
 * OMacroSeniorActivity's config, shows its dead-zone ranges, axis-swap switches, curve label and
 * exchange label, and writes every edit straight back into that same object. Save and apply only
 * forward to the host activity, so nothing is copied back from the page. Setup order matters: the
 * label maps must exist before the config is read, and the config must be read before listeners
 * and child pages are built, since both capture macroRocker. Left and right sides share one
 * ViewPager2 page index (0 left, 1 right), driven only by the radio group. Page stay time is
 * logged between onResume and onPause.
 */
package com.quavetro.platform.original.landscape.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorRockerLandOriginalBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.landscape.adapter.PopupGeneralAdapter
import com.quavetro.platform.landscape.macro.MRockerLeftLandFragment
import com.quavetro.platform.landscape.macro.MRockerRightLandFragment
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.manager.DataManager
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.talneno.platform.kr.model.MacroPoint
import com.talneno.platform.kr.model.MacroRocker2

/**
 * @describe：高级连发界面-摇杆设置（横屏）
 */
class OSeniorRockerLandFragment : BaseFragment() {

    /**
     * Child pages by pager position: index 0 is the left-stick fragment and index 1 the right. It
     * stays empty when the device does not support the rocker, and in that case the pager and
     * curve popup are never set up.
     */
    private var fragmentList: MutableList<BaseFragment> = mutableListOf()
    private lateinit var binding: FragmentSeniorRockerLandOriginalBinding

    private var macroRocker: MacroRocker2? = null

    /**
     * Curve label shown in tvKey for each side, keyed 0 for left and 1 for right. It starts as the
     * custom label and is overwritten by setPointMode or a popup choice.
     */
    private var rockerValue: ArrayMap<Int, String>? = null
    /**
     * Exchange label shown in tvChangeKey for each side, with the same 0 and 1 keys as
     * rockerValue.
     */
    private var rockerChangeValue: ArrayMap<Int, String>? = null
    /**
     * Set on each onResume and read in onPause, so it is null until the page is first resumed.
     */
    private var macroPageTime: MacroPageTime? = null
    /**
     * When true, every range or switch edit on one stick is mirrored to the other, and the side
     * switcher and exchange control are hidden.
     */
    private var multiHandle = false

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initKeyView must run before initConfig, which writes into both label maps with !!.
        // initConfig must run before initView, whose switch listeners and child-page bundle use
        // macroRocker.
        binding = FragmentSeniorRockerLandOriginalBinding.inflate(inflater, container, false)
        initKeyView()
        initConfig()
        initView()
        return binding.root
    }

    private fun initConfig() {
        val activityBase = requireActivity() as OMacroSeniorActivity
        val macroConfig = activityBase.macroConfig
        macroRocker = macroConfig.getRocker()
        macroRocker?.let {
            // Only X start and end are read to seed each slider, although the range listeners
            // below write the same pair to both X and Y.
            binding.seekBarLeftRocker.setViewValue(it.getX_startLeft(), it.getX_terminationLeft())
            binding.seekBarRightRocker.setViewValue(it.getX_startRight(), it.getX_terminationRight())
            binding.switchLeftXAxis.isChecked = it.isX_isExchangeLeft
            binding.switchRightXAxis.isChecked = it.isX_isExchangeRight
            binding.switchLeftYAxis.isChecked = it.isY_isExchangeLeft
            binding.switchRightYAxis.isChecked = it.isY_isExchangeRight
            it.exchangeRocker?.let { rocker ->
                if (rocker.isRocker) {
                    rockerChangeValue!![0] = getString(R.string.change_l_r)
                    rockerChangeValue!![1] = getString(R.string.change_l_r)
                } else if (rocker.isCrossLeft) {
                    rockerChangeValue!![0] = getString(R.string.change_l_cross_key)
                    rockerChangeValue!![1] = getString(R.string.trigger_default)
                } else if (rocker.isCrossRight) {
                    rockerChangeValue!![0] = getString(R.string.trigger_default)
                    rockerChangeValue!![1] = getString(R.string.change_r_cross_key)
                } else {
                    rockerChangeValue!![0] = getString(R.string.trigger_default)
                    rockerChangeValue!![1] = getString(R.string.trigger_default)
                }
            }
            setPointMode(it.getLeftPointList(), 0)
            setPointMode(it.getRightPointList(), 1)

            // The pager adapter is not attached yet, so currentItem is still 0 and tvKey shows the
            // left stick's label. The return only skips this text update, because it is the last
            // step.
            val currentItem = binding.viewPager.currentItem
            val value = rockerValue!![currentItem]
            if (TextUtils.isEmpty(value)) {
                return
            }
            binding.tvKey.setText(value)
        }
    }

    /**
     * 初始化fragment
     */
    private fun initFragments() {
        // Both child fragments receive the same Bundle holding the shared macroRocker.
        val bundle = Bundle()
        bundle.putParcelable("macroRocker", macroRocker)
        val rockerLeftFragment = MRockerLeftLandFragment()
        rockerLeftFragment.arguments = bundle
        val rockerRightFragment = MRockerRightLandFragment()
        rockerRightFragment.arguments = bundle
        fragmentList = mutableListOf()
        fragmentList.add(rockerLeftFragment)
        fragmentList.add(rockerRightFragment)

    }

    private fun initKeyView() {
        rockerValue = ArrayMap()
        rockerValue!![0] = getString(R.string.trigger_custom)
        rockerValue!![1] = getString(R.string.trigger_custom)

        rockerChangeValue = ArrayMap()
        rockerChangeValue!![0] = getString(R.string.trigger_default)
        rockerChangeValue!![1] = getString(R.string.trigger_default)
    }

    private fun initView() {
        binding.btnApply.setOnClickListener { saveAndPush() }
        binding.btnSave.setOnClickListener { save() }
        multiHandle = GMacroApplication.getInstance().IsMultiHandle()
        // INVISIBLE rather than GONE keeps the hidden controls' space in the layout.
        binding.groupSwitch.visibility = if (multiHandle) View.INVISIBLE else View.VISIBLE
        binding.layoutChange.visibility = if (multiHandle) View.INVISIBLE else View.VISIBLE
        // A single range is applied to both X and Y of the left stick. With multiHandle, it also
        // overwrites the right stick, so both sticks end up with identical bounds.
        binding.seekBarLeftRocker.setOnRangeListener { start, end ->
            macroRocker?.apply {
                setX_startLeft(start.toInt())
                setX_terminationLeft(end.toInt())
                setY_startLeft(start.toInt())
                setY_terminationLeft(end.toInt())
                if (multiHandle) {
                    setX_startRight(start.toInt())
                    setX_terminationRight(end.toInt())
                    setY_startRight(start.toInt())
                    setY_terminationRight(end.toInt())
                }
            }
        }

        binding.seekBarRightRocker.setOnRangeListener { start, end ->
            macroRocker?.apply {
                setX_startRight(start.toInt())
                setX_terminationRight(end.toInt())
                setY_startRight(start.toInt())
                setY_terminationRight(end.toInt())
                if (multiHandle) {
                    setX_startLeft(start.toInt())
                    setX_terminationLeft(end.toInt())
                    setY_startLeft(start.toInt())
                    setY_terminationLeft(end.toInt())
                }
            }
        }
        // Any checked id other than radio_switch_1 is treated as the right stick. Changing
        // currentItem fires onPageSelected once the pager has its adapter, which refreshes both
        // labels for that side.
        binding.groupSwitch.setOnCheckedChangeListener { group, checkedId ->
            if (R.id.radio_switch_1 == checkedId) {
                binding.seekBarLeftRocker.visibility = View.VISIBLE
                binding.seekBarRightRocker.visibility = View.GONE
                // 左
                binding.llLeft.visibility = View.VISIBLE
                binding.llRight.visibility = View.GONE
                binding.tvLs.isSelected = true
                binding.tvRs.isSelected = false
                binding.tvKeyTitle.text = getString(R.string.left_trigger_sensitivity)
                binding.viewPager.currentItem = 0
            } else {
                binding.seekBarLeftRocker.visibility = View.GONE
                binding.seekBarRightRocker.visibility = View.VISIBLE
                // 右
                binding.llLeft.visibility = View.GONE
                binding.llRight.visibility = View.VISIBLE
                binding.tvRs.isSelected = true
                binding.tvLs.isSelected = false
                binding.tvKeyTitle.text = getString(R.string.right_rocker_sensitivity)
                binding.viewPager.currentItem = 1
            }
        }
        // Checking the first radio after the listener is attached lets any resulting state change
        // run through the listener, giving the left-side layout.
        binding.radioSwitch1.isChecked = true
        if (multiHandle) {
            // This runs after the radio listener, so in multi-handle mode the shared title
            // replaces the left-side title. The side switcher is hidden there, so the listener
            // cannot change it back.
            binding.tvKeyTitle.text = getString(R.string.macro_rocker_sensitivity)
        }

        initSwitchRocker()

        val supportRocker = AppUtil.getSupportRocker()
        binding.layoutCurve.visibility = if (supportRocker) View.VISIBLE else View.GONE
        // When the rocker is unsupported, the early return also skips attaching the curve and
        // exchange click listeners, so neither popup can open.
        binding.viewPager.visibility = if (AppUtil.getSupportRocker()) View.VISIBLE else View.GONE
        if (!AppUtil.getSupportRocker()) {
            return
        }
        initFragments()

        // The adapter hands out the prebuilt instances from fragmentList instead of creating new
        // ones per position.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // An empty or missing label is skipped, leaving the text of the previous page in
                // place.
                val value = rockerValue!![position]
                if (!TextUtils.isEmpty(value)) {
                    binding.tvKey.setText(value)
                }

                val changeValue = rockerChangeValue!![position]
                if (!TextUtils.isEmpty(changeValue)) {
                    binding.tvChangeKey.setText(changeValue)
                }
            }
        })
        // A limit of 2 keeps both pages alive. Swiping is disabled, so pages change only through
        // the radio group. Pager state saving is off, so the page index comes from the radio
        // group.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false
        binding.layoutCurve.setOnClickListener { showCurvePopupWindow() }
        binding.layoutChange.setOnClickListener { showChangePopupWindow() }
    }

    /**
     * 选中Radio
     */
    private fun radioSwitchCheck(bean: GeneralBean) {
        // Stores the chosen curve as the current side's label and passes bean.id to that side's
        // child fragment. Any fragment of another type only gets the label change.
        binding.tvKey.text = bean.name
        val currentItem = binding.viewPager.currentItem
        rockerValue!![currentItem] = bean.name
        val joystickFragment = fragmentList[currentItem]
        if (joystickFragment is MRockerLeftLandFragment) {
            joystickFragment.setJoystickMethod(bean.id)
        } else if (joystickFragment is MRockerRightLandFragment) {
            joystickFragment.setJoystickMethod(bean.id)
        }
    }

    private fun initSwitchRocker() {
        // Copied to a local value so the listeners capture a non-null rocker. If the config had no
        // rocker, no switch listeners are attached at all.
        val rocker = macroRocker
        rocker ?: return
        binding.switchLeftXAxis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView!!.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.setX_isExchangeLeft(isChecked)
            // 两端联动
            if (multiHandle) {
                rocker.setX_isExchangeRight(isChecked)
            }
        }
        binding.switchRightXAxis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView!!.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.setX_isExchangeRight(isChecked)
            // 两端联动
            if (multiHandle) {
                rocker.setX_isExchangeLeft(isChecked)
            }
        }
        binding.switchLeftYAxis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView!!.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.setY_isExchangeLeft(isChecked)
            if (multiHandle) {
                rocker.setY_isExchangeRight(isChecked)
            }
        }
        binding.switchRightYAxis.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView!!.isPressed) {
                return@setOnCheckedChangeListener
            }
            rocker.setY_isExchangeRight(isChecked)
            if (multiHandle) {
                rocker.setY_isExchangeLeft(isChecked)
            }
        }
    }


    private fun save() {
        // Both save paths cast the host activity, so this page only works inside
        // OMacroSeniorActivity. Any other host throws ClassCastException.
        val activityBase = requireActivity() as OMacroSeniorActivity
        activityBase.save()
    }

    private fun saveAndPush() {
        val activityBase = requireActivity() as OMacroSeniorActivity
        activityBase.saveAndPush()
    }

    private fun setPointMode(macroPointList: List<MacroPoint>?, type: Int) {
        // Null, empty or single-point lists leave the side's label at whatever it already holds,
        // which starts as the custom label from initKeyView.
        if (macroPointList == null || macroPointList.size <= 1) {
            return
        }
        // Only the first point is classified. Fast needs x below METHOD_DEFAULT[0] and y above
        // METHOD_DEFAULT[1], and it is checked first. Slow needs x at or above METHOD_SLOW[0] and
        // y at or below METHOD_SLOW[1]. Anything else gets the default label.
        val macroPoint = macroPointList[0]
        // 快
        val tag = if (macroPoint.getX_axis() < Constants.METHOD_DEFAULT[0] && macroPoint.getY_axis() > Constants.METHOD_DEFAULT[1]) {
            getString(R.string.trigger_fast)
        } else {
            // 慢
            if (macroPoint.getX_axis() >= Constants.METHOD_SLOW[0] && macroPoint.getY_axis() <= Constants.METHOD_SLOW[1]) {
                getString(R.string.trigger_slow)
            } else {
                getString(R.string.trigger_default)
            }
        }
        // type doubles as the map key: 0 is the left stick and 1 the right.
        rockerValue!![type] = tag
    }


    /**
     * 显示选择摇杆改变
     */
    private fun showChangePopupWindow() {
        // Ids match the flags set on selection: 0 none, 1 isRocker, 2 isCrossLeft, 3 isCrossRight.
        // Only the cross-key option for the side chosen in the radio group is offered.
        val generalList = mutableListOf<GeneralBean>()
        generalList.add(GeneralBean(0, getString(R.string.trigger_default)))
        generalList.add(GeneralBean(1, getString(R.string.change_l_r)))
        if (binding.radioSwitch1.isChecked) {
            generalList.add(GeneralBean(2, getString(R.string.change_l_cross_key)))
        } else {
            generalList.add(GeneralBean(3, getString(R.string.change_r_cross_key)))
        }
        val popupBinding: PopupPaltformLayoutBinding = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // 获取最大宽高
        popupBinding.root.measure(0, 0)
        val measuredWidth = popupBinding.root.measuredWidth

        // 构建PopupWindow
        val popupWindow = PopupWindow(popupBinding.root, measuredWidth, 400, false)
        val generalAdapter = PopupGeneralAdapter(requireContext(), generalList)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        popupBinding.rvInfo.layoutManager = layoutManager
        popupBinding.rvInfo.adapter = generalAdapter
        generalAdapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: GeneralBean) {
                val currentItem = binding.viewPager.currentItem
                // The exchange mode is shared, so both sticks' labels follow it, as in initConfig.
                rockerChangeValue!![0] = if (bean.id == 1 || bean.id == 2) bean.name else getString(R.string.trigger_default)
                rockerChangeValue!![1] = if (bean.id == 1 || bean.id == 3) bean.name else getString(R.string.trigger_default)
                // The text shown is the entry for the side currently in the pager. Example:
                // picking id 2 on the left sets left to the cross-key name and right to default.
                binding.tvChangeKey.setText(rockerChangeValue!![currentItem])
                macroRocker?.let {
                    // Each choice sets at most one flag and clears the other two, so id 0 clears
                    // all three. If exchangeRocker is null, only the labels change.
                    it.exchangeRocker?.apply {
                        this.isRocker = bean.id == 1
                        this.isCrossLeft = bean.id == 2
                        this.isCrossRight = bean.id == 3
                    }
                }

                popupWindow.dismiss()
            }
        })
        // A transparent background together with isOutsideTouchable lets a touch outside the popup
        // dismiss it. Non-focusable keeps focus on the fragment's window.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(binding.tvChangeKey)
    }

    /**
     * 显示选择摇杆曲线
     */
    private fun showCurvePopupWindow() {
        val popupBinding: PopupPaltformLayoutBinding = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        // 获取最大宽高
        popupBinding.root.measure(0, 0)
        val measuredWidth = popupBinding.root.measuredWidth

        // 构建PopupWindow
        val popupWindow = PopupWindow(popupBinding.root, measuredWidth, 400, false)
        // The curve entries come from DataManager.triggerCurve. The chosen bean's id is what
        // radioSwitchCheck forwards to the child fragment.
        val generalAdapter = PopupGeneralAdapter(requireContext(), DataManager.triggerCurve(requireContext()))
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        popupBinding.rvInfo.layoutManager = layoutManager
        popupBinding.rvInfo.adapter = generalAdapter
        generalAdapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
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
        // The popup drops down from tvKey, where the chosen curve name is then shown.
        popupWindow.showAsDropDown(binding.tvKey)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onPause() {
        super.onPause()
        val pageTime = macroPageTime
        if (null != pageTime) {
            // The end time is in whole seconds, matching the start time recorded in onResume.
            // Nothing is logged if onResume never ran.
            pageTime.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(pageTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new record is created on each resume, so each visible span is logged separately.
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.JOYSTICK.value, System.currentTimeMillis() / 1000)
    }

    companion object {
        @JvmStatic
        fun onModeChecked(fragment: OSeniorRockerLandFragment, group: RadioGroup, checkedId: Int) {
            val binding = fragment.binding
            if (R.id.radio_switch_1 == checkedId) {
                binding.seekBarLeftRocker.visibility = View.VISIBLE
                binding.seekBarRightRocker.visibility = View.GONE
                binding.llLeft.visibility = View.VISIBLE
                binding.llRight.visibility = View.GONE
                binding.tvLs.isSelected = true
                binding.tvRs.isSelected = false
                binding.tvKeyTitle.text = fragment.getString(R.string.left_trigger_sensitivity)
                binding.viewPager.currentItem = 0
            } else {
                binding.seekBarLeftRocker.visibility = View.GONE
                binding.seekBarRightRocker.visibility = View.VISIBLE
                binding.llLeft.visibility = View.GONE
                binding.llRight.visibility = View.VISIBLE
                binding.tvRs.isSelected = true
                binding.tvLs.isSelected = false
                binding.tvKeyTitle.text = fragment.getString(R.string.right_rocker_sensitivity)
                binding.viewPager.currentItem = 1
            }
        }
    }
}
