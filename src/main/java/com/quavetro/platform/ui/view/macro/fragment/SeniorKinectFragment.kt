/*
 * Edits the motion-control part of the macro configuration that the hosting SeniorMacroActivity
 * holds. onBinderView runs three steps in order. initView wires the listeners and fills both grids
 * with default lists. initButtonViews applies the device's motion capabilities. initConfig pushes
 * the stored MacroKinect values into the controls. From then on, user input writes directly into
 * that shared MacroKinect, while view-model live data swaps the key and mapping lists and
 * reselects the stored values. onResume and onPause bracket a page-stay record.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorKinectBinding
import com.quavetro.platform.databinding.ViewRadioLayoutBinding
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.KinectMappingModeEvent
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.ui.model.KinectKeyData
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SeniorKinectViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.js.setIntText
import com.quavetro.platform.js.setTextWithSuffix
import com.talneno.platform.kr.model.KinectTriggerKey
import com.talneno.platform.kr.model.MacroKinect
import com.talneno.platform.kr.response.KinectMappingModeRsp

/**
 * Must be hosted by SeniorMacroActivity with a non-null macroConfig, because initConfig casts the
 * activity and dereferences the config with !!.
 */
class SeniorKinectFragment : BaseFragment() {

    private lateinit var binding: FragmentSeniorKinectBinding
    private lateinit var viewModel: SeniorKinectViewModel
    private lateinit var modeAdapter: ItemSeniorKinectModeAdapter
    private lateinit var kinectKeyAdapter: ItemSeniorKinectKeyAdapter
    /**
     * Holds the same object reference as the activity's macroConfig.macroKinect, so every edit
     * here changes the activity's config; while it is null, every handler skips its model write.
     */
    private var macroKinect: MacroKinect? = null
    /**
     * Created fresh in each onResume and consumed in onPause, so a pause before any resume logs
     * nothing.
     */
    private var macroPageTime: MacroPageTime? = null

    /**
     * 支持的触发模式集合
     */
    private var actionWay: IntArray? = null

    /**
     * 支持的映射模式集合
     */
    private var mappedAction: IntArray? = null

    /**
     * 灵敏度区间（最小值、最大值）
     */
    private var sensitivityRange: IntArray? = null

    /**
     * 触发按键集合
     */
    private var triggerKey: List<Adaptable>? = null

    /**
     * 死区，0 表示不支持
     */
    private var motionDeadZone = 0

    /**
     * 灵敏度，0 表示不支持
     */
    private var motionSensitivity = 0

    /**
     * Last resolved trigger key code; it starts at 1 and is overwritten by key clicks or
     * setMotionKey, which writes it back to motionKey.
     */
    private var keyCode = 1

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorKinectBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[SeniorKinectViewModel::class.java]
        viewModel.attachView(this)
        // Order matters: initView creates the adapters that initButtonViews checks with
        // isInitialized, and initConfig runs last so that the radio buttons built by
        // actionRadioGroup exist when selectGroupSwitch searches them.
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }

    private fun initView() {
        binding.run {
            switchSwapMotion.setOnCheckedChangeListener { button, checked -> onSwapMotionChanged(button, checked) }
            // This listener also fires on programmatic checks, so onMotionMethodChecked filters
            // those out with isPressed.
            groupSwitch.setOnCheckedChangeListener { group, checkedId -> onMotionMethodChecked(group, checkedId) }
            rvKinectKey.layoutManager = GridLayoutManager(requireContext(), 4)
            kinectKeyAdapter = ItemSeniorKinectKeyAdapter(requireContext(), mutableListOf())
            binding.rvKinectKey.adapter = kinectKeyAdapter
            kinectKeyAdapter.setOnItemClickListener { position, data -> onKinectKeySelected(position, data) }
            modeAdapter = ItemSeniorKinectModeAdapter(requireContext(),  mutableListOf())
            rvKinectMapping.layoutManager = GridLayoutManager(requireContext(), 4)
            binding.rvKinectMapping.adapter = modeAdapter
            modeAdapter.setOnItemClickListener { position, mode -> onMappingModeSelected(position, mode) }

            // The label follows every progress change, but the model is written only when a touch
            // drag ends, so the progress set in initTriggerMethod never writes back to the model.
            sbDeathZone.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    setTextWithSuffix(progress, "%", tvDeathProgress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    macroKinect?.motionDeathZone = seekBar.progress
                }

            })

            sbSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    setIntText(tvSensitivityProgress, progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    macroKinect?.motionSensitivity = seekBar.progress
                }

            })
        }



        viewModel.run {
            initTriggerKeyLiveData().observe(viewLifecycleOwner, Observer(this@SeniorKinectFragment::onTriggerKeyChanged))
            initMappingModeLiveData().observe(viewLifecycleOwner, Observer(this@SeniorKinectFragment::onMappingModeRspChanged))
        }
        // Defaults stay visible until hardware config or live data replaces them.
        kinectKeyAdapter.refreshAdapterData(LatestManager.defaultKinectKeySupport())
        modeAdapter.refreshAdapterData(KinectMappingModeEvent.getDefaultMappingMode(requireContext()))
    }

    private fun initButtonViews() {
        // Without hardware info or a motion config, the method returns here and every capability
        // field stays null or zero.
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val motionConfig = hardwareInfo.motionConfig ?: return
        actionWay = motionConfig.actionWay
        mappedAction = motionConfig.mappedAction
        sensitivityRange = motionConfig.sensitivityRange
        triggerKey = motionConfig.triggerKey
        motionDeadZone = motionConfig.motionDeadZone
        motionSensitivity = motionConfig.motionSensitivity
        // 根据 triggerKey 生成按键列表
        triggerKeyData()
        // actionWay 根据 actionWay 的数量来排列对应的视图按钮
        actionRadioGroup(actionWay)
        binding.run {
            // Each row and its seek bar are hidden or shown together.
            layoutLight.visibility = if (motionDeadZone == 0) View.GONE else View.VISIBLE
            sbDeathZone.visibility = if (motionDeadZone == 0) View.GONE else View.VISIBLE
            layoutSensitivity.visibility = if (motionSensitivity == 0) View.GONE else View.VISIBLE
            sbSensitivity.visibility = if (motionSensitivity == 0) View.GONE else View.VISIBLE
            // Needs at least two entries, [0] as minimum and [1] as maximum; for {1, 10} the bar
            // spans 1 to 10 on API 26 and up, while older devices cannot call SeekBar.setMin and
            // keep a minimum of 0.
            if (sensitivityRange != null && sensitivityRange!!.size > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sbSensitivity.min = sensitivityRange!![0]
                }
                sbSensitivity.max = sensitivityRange!![1]
            }
        }

        if (mappedAction != null) {
            val supportKinectMapping =
                KinectMappingModeEvent.supportKinectMapping(requireContext(), mappedAction!!)
            // This is a guard only; initView has already created the adapter on this path.
            if (::modeAdapter.isInitialized) {
                modeAdapter.refreshAdapterData(supportKinectMapping)
            }
        }

    }

    /**
     * Builds one segmented radio button per action code and tags each with its code, so the check
     * listener and selectGroupSwitch can match buttons by tag; a null or empty array makes the
     * group INVISIBLE, so it keeps its space.
     */
    private fun actionRadioGroup(actionWay: IntArray?) {
        if (actionWay == null || actionWay.isEmpty()) {
            binding.groupSwitch.visibility = View.INVISIBLE
            return
        }
        binding.groupSwitch.visibility = View.VISIBLE
        // Clears buttons from any earlier build before rebuilding.
        binding.groupSwitch.removeAllViews()
        val length = actionWay.size
        if (1 == length) {
            // This local binding shadows the fragment field: inside this block,
            // binding.groupSwitch is the inflated layout's own group, and this.binding is the
            // fragment's.
            val binding =
                ViewRadioLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            val root = binding.root
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val radioSwitch = binding.radioSwitch
            // 先从布局自带的父容器中移除，才能加入到当前的 groupSwitch
            binding.groupSwitch.removeAllViews()
            // A generated id lets the RadioGroup track the checked button and lets
            // onMotionMethodChecked find it again with findViewById.
            radioSwitch.id = View.generateViewId()
            radioSwitch.tag = actionWay[0]
            radioSwitch.setBackgroundResource(R.drawable.radio_button_center_active)
            radioSwitch.text = getRadioText(actionWay[0])
            this.binding.groupSwitch.addView(radioSwitch)
            // The check happens after addView, so the group listener fires; the button is not
            // pressed, so nothing is written to the model.
            radioSwitch.isChecked = true
        }

        // For {0, 1, 2}, index 0 gets the begin background plus a divider, index 1 gets mid plus a
        // divider, and index 2 gets end with no divider, so dividers fall only between buttons.
        if (2 <= length) {
            for (i in 0 until length) {
                val binding =
                    ViewRadioLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                val root = binding.root
                root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val id = View.generateViewId()
                val radioSwitch = binding.radioSwitch
                val radioLine = binding.radioLine
                binding.groupSwitch.removeAllViews()
                radioSwitch.id = id
                radioSwitch.tag = actionWay[i]
                radioSwitch.text = getRadioText(actionWay[i])
                if (i == length - 1) {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_end_active)
                    this.binding.groupSwitch.addView(radioSwitch)
                } else if (i == 0) {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_begin_active)
                    this.binding.groupSwitch.addView(radioSwitch)
                    this.binding.groupSwitch.addView(radioLine)
                } else {
                    radioSwitch.setBackgroundResource(R.drawable.radio_button_mid_active)
                    this.binding.groupSwitch.addView(radioSwitch)
                    this.binding.groupSwitch.addView(radioLine)
                }
            }
        }
    }

    /**
     * Codes 0 to 2 map to their string resources, and any other code gives a button with an empty
     * label.
     */
    private fun getRadioText(action: Int): String {
        return when (action) {
            0 -> getString(R.string.kinect_immediately)
            1 -> getString(R.string.kinect_clicked)
            2 -> getString(R.string.kinect_pressed)
            else -> ""
        }
    }

    private fun initConfig() {
        val activity = requireActivity() as SeniorMacroActivity
        val senior = activity.macroConfig
        // If macroKinect is null, the controls keep their defaults and every later handler becomes
        // a no-op.
        macroKinect = senior!!.macroKinect
        macroKinect?.let {
            initTriggerMethod(it)
        }
    }

    private fun initTriggerMethod(kinect: MacroKinect) {
        binding.run {
            switchSwapMotion.isChecked = kinect.isMotionSwitch
            val motionMethod = kinect.motionMethod
            selectGroupSwitch(motionMethod)
            // SeekBar skips its listener when the value does not change, so the labels below are
            // set explicitly; a stored value outside the bar's range is clamped on the bar but not
            // in the label.
            sbDeathZone.progress = kinect.motionDeathZone
            sbSensitivity.progress = kinect.motionSensitivity

            setTextWithSuffix(kinect.motionDeathZone, "%", tvDeathProgress)
            setIntText(tvSensitivityProgress, kinect.motionSensitivity)

            seMapperModel()
            setMotionKey()
            // Method 0 disables every key item, and any other method enables them.
            setRadioGroupEnable(motionMethod != 0)
        }
    }

    fun onSwapMotionChanged(button: CompoundButton, checked: Boolean) {
        macroKinect?.isMotionSwitch = checked
    }

    private fun onMotionMethodChecked(group: RadioGroup, checkedId: Int) {
        val view = (binding.root.findViewById<View>(checkedId))
        // Only touch-driven checks pass this test; checks from initTriggerMethod or
        // actionRadioGroup are ignored, and only Int tags are stored.
        if (!view.isPressed) return
        macroKinect ?: return
        if (view.tag is Int) {
            val tag = view.tag as Int
            macroKinect?.motionMethod = tag
            // The key list is enabled only when the chosen method is not method 0, as in
            // initTriggerMethod.
            setRadioGroupEnable(tag != 0)
        }
    }

    /**
     * Marks the clicked item selected with the "change" payload even when macroKinect is null;
     * only then is the key code stored in the model and in keyCode.
     */
    private fun onKinectKeySelected(position: Int, data: KinectKeyData) {
        (kinectKeyAdapter.dataList[position] as KinectKeyData).select =
            true
        kinectKeyAdapter.notifyItemChanged(position, "change")
        macroKinect ?: return
        macroKinect?.motionKey = data.keyCode
        keyCode = macroKinect!!.motionKey
    }

    private fun onMappingModeSelected(position: Int, mode: KinectMappingMode) {
        (modeAdapter.dataList[position] as KinectMappingMode).select = true
        modeAdapter.notifyItemChanged(position, "change")
        // Flag -1 turns mapping off and keeps the previous motionMapperModel, while flag 3, for
        // example, turns mapping on and stores 3.
        if (mode.flag == -1) {
            macroKinect?.isMotionMapperSwitch = false
        } else {
            macroKinect?.isMotionMapperSwitch = true
            macroKinect?.motionMapperModel = mode.flag
        }

    }

    /**
     * A null or empty response keeps the current list; a new list is followed by reselecting the
     * stored key, which may fall back to the first key.
     */
    private fun onTriggerKeyChanged(trigger: KinectTriggerKey?) {
        trigger ?: return
        if (trigger.values.isEmpty()) return
        val kinectList = LatestManager.getKinectKeySupport(trigger.values)
        kinectKeyAdapter.refreshAdapterData(kinectList)
        setMotionKey()
    }

    /**
     * Like onTriggerKeyChanged, a null or empty response changes nothing; otherwise the list is
     * rebuilt and the stored mapping is reselected.
     */
    private fun onMappingModeRspChanged(mapping: KinectMappingModeRsp?) {
        mapping ?: return
        if (mapping.keys.isEmpty()) return
        val modeList = KinectMappingModeEvent.getModeList(requireContext(), mapping.keys)
        modeAdapter.refreshAdapterData(modeList)

        seMapperModel()
    }


    /**
     * Selects the first mode whose flag equals the stored model when mapping is on, or the flag -1
     * entry when it is off; if nothing matches, nothing is newly selected, and earlier selections
     * are not cleared here.
     */
    private fun seMapperModel() {
        macroKinect ?: return
        val mappingModel = macroKinect!!.motionMapperModel
        val mappingSwitch = macroKinect!!.isMotionMapperSwitch

        for (i in modeAdapter.dataList.indices) {
            val mode = modeAdapter.dataList[i] as KinectMappingMode
            if (if (mappingSwitch) mode.flag == mappingModel else mode.flag == -1) {
                mode.select = true
                modeAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Checks the first RadioButton whose Int tag equals the stored method and skips
     * non-RadioButton children; with no match, the group stays unchanged.
     */
    private fun selectGroupSwitch(tag: Int) {
        val childCount = binding.groupSwitch.childCount
        for (i in 0 until childCount) {
            val childAt = binding.groupSwitch.getChildAt(i)

            if (null != childAt) {
                if (childAt is RadioButton) {
                    if (null != childAt.tag) {
                        val view = childAt as RadioButton
                        if (view.tag as Int == tag) {
                            view.isChecked = true
                            return
                        }
                    }
                }
            }
        }
    }


    /**
     * If the stored key is 5 and the list holds keys 2 and 7, nothing matches, so key 2 is
     * selected and motionKey becomes 2; with an empty list, the current keyCode is still written
     * back.
     */
    private fun setMotionKey() {
        macroKinect ?: return
        val key: Int = macroKinect!!.motionKey
        var isEmpty = true
        for (i in kinectKeyAdapter.dataList.indices) {
            val kinectKey = kinectKeyAdapter.dataList[i] as KinectKeyData
            if (kinectKey.keyCode == key) {
                keyCode = key
                kinectKey.select = true
                kinectKeyAdapter.notifyItemChanged(i)
                isEmpty = false
                break
            }
        }

        // 未找到对应按键时默认选中第一个
        if (isEmpty && kinectKeyAdapter.dataList.isNotEmpty()) {
            (kinectKeyAdapter.dataList[0] as KinectKeyData).select = true
            kinectKeyAdapter.notifyItemChanged(0)
            keyCode = (kinectKeyAdapter.dataList[0] as KinectKeyData).keyCode
        }
        // The match may have fallen back to the first key, so the resolved keyCode is stored back
        // into the model.
        macroKinect!!.motionKey = keyCode
    }

    /**
     * Sets the enable flag on every key item and refreshes each item with the "change" payload;
     * the radio buttons themselves are not touched.
     */
    private fun setRadioGroupEnable(enable: Boolean) {
        for (i in kinectKeyAdapter.dataList.indices) {
            (kinectKeyAdapter.dataList[i] as KinectKeyData).enable = enable
            kinectKeyAdapter.notifyItemChanged(i, "change")
        }
    }


    /**
     * Builds the key list from the hardware trigger keys, passing each value through
     * AdaptableManager.hexTextInteger as the first constructor argument and skipping null entries;
     * a null triggerKey leaves the list empty, which clears the default keys.
     */
    private fun triggerKeyData() {
        if (!::kinectKeyAdapter.isInitialized) return
        val list = mutableListOf<KinectKeyData>()
        triggerKey?.forEach {
            it ?: return@forEach
            val data =
                KinectKeyData(AdaptableManager.hexTextInteger(it.value), it.key)
            list.add(data)
        }
        kinectKeyAdapter.refreshAdapterData(list)

    }

    override fun onPause() {
        super.onPause()
        // Logs only when onResume has already created the timing record.
        macroPageTime?.let {
            recordPageEndTime(1000, it)
                .logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The start time is stored in whole seconds.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.SOMATOSENSORY.value,
            System.currentTimeMillis() / 1000
        )
    }


    /**
     * The loading hooks from BaseFragment do nothing on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }



    companion object {
        @JvmStatic
        fun onModeChecked(fragment: SeniorKinectFragment, group: RadioGroup, checkedId: Int) {
            fragment.onMotionMethodChecked(group, checkedId)
        }
    }
}
