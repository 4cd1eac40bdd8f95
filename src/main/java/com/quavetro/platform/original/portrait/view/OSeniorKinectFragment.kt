/*
 * Edits the motion-control settings of one macro: the MacroKinect object is read from the host
 * OSeniorMacroActivity's macroConfig, and every user edit is written straight back into that
 * shared object. onBinderView wires listeners and fills the trigger-key and mapping-mode grids
 * with default lists before initConfig copies the stored values into the switch, radio buttons,
 * seek bars and grid selections. The view model's LiveData can later replace either grid's list,
 * after which the stored selection is marked again. onResume and onPause time the page stay for
 * analytics.
 */
package com.quavetro.platform.original.portrait.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorKinectOBinding
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.js.setIntText
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.manager.KinectMappingModeEvent
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.portrait.viewmodel.OSeniorKinectViewModel
import com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.KinectKeyData
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.talneno.platform.kr.model.KinectTriggerKey
import com.talneno.platform.kr.model.MacroKinect
import com.talneno.platform.kr.response.KinectMappingModeRsp

class OSeniorKinectFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorKinectOBinding

    private lateinit var viewModel: OSeniorKinectViewModel

    private lateinit var kinectKeyAdapter: ItemSeniorKinectKeyAdapter

    private lateinit var modeAdapter: ItemSeniorKinectModeAdapter

    /**
     * Trigger key code last chosen or matched in the key grid; it starts at 1 and is replaced by
     * setMotionKey or a key click.
     */
    private var keyCode = 1

    /**
     * Null when the activity's config has no motion settings; every handler then leaves the model
     * untouched.
     */
    private var macroKinect: MacroKinect? = null

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, args: Bundle?): View {
        binding = FragmentSeniorKinectOBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this).get(OSeniorKinectViewModel::class.java)
        viewModel.attachView(this)

        initView()
        // initView runs first, so the listeners already exist when initConfig sets the widgets;
        // the switch listener then writes back the same value, and the radio handler ignores the
        // change because no button is pressed.
        initConfig()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (macroPageTime != null) {
            // Only logs when onResume has started timing; the stay is closed with
            // recordPageEndTime and then logged.
            recordPageEndTime(1000L, macroPageTime!!).logMacroPageStay(macroPageTime!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start time is stored in whole seconds since the epoch.
        this.macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.SOMATOSENSORY.value,
            System.currentTimeMillis() / 1000)
    }

    /**
     * 初始化配置
     */
    private fun initConfig() {
        this.macroKinect = (requireActivity() as OSeniorMacroActivity).macroConfig.getMacroKinect()
        if (this.macroKinect == null) {
            return
        }
        this.initTriggerMethod(this.macroKinect!!)
    }

    /**
     * 初始化触发方式
     */
    private fun initTriggerMethod(kinect: MacroKinect) {
        binding.switchSwapMotion.isChecked = kinect.isMotionSwitch
        val motionMethod = kinect.getMotionMethod()
        // Any value other than 0 or 1 checks the third button.
        if (motionMethod == 0) {
            binding.methodSwitch1.isChecked = true
        } else if (1 == motionMethod) {
            binding.methodSwitch2.isChecked = true
        } else {
            binding.methodSwitch3.isChecked = true
        }
        binding.sbDeathZone.progress = kinect.getMotionDeathZone()
        binding.sbSensitivity.progress = kinect.getMotionSensitivity()
        // Labels are set here too, because assigning a progress equal to the current one fires no
        // change callback.
        setTextWithSuffix(kinect.getMotionDeathZone(), "%", binding.tvDeathProgress)
        setIntText(binding.tvSensitivityProgress, kinect.getMotionSensitivity())
        this.seMapperModel()
        this.setMotionKey()
        // Writes back the key setMotionKey settled on; if the stored key is missing from the grid,
        // the first listed key replaces it.
        kinect.setMotionKey(this.keyCode)
        // The key grid is enabled for every method except 0.
        this.setRadioGroupEnable(motionMethod != 0)
    }

    private fun initView() {
        binding.switchSwapMotion.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean -> this.onMotionSwitchChanged(compoundButton, isChecked) }
        binding.groupSwitch.setOnCheckedChangeListener { radioGroup, checkedId -> this.onMotionMethodChanged(radioGroup, checkedId) }
        binding.rvKinectKey.layoutManager = GridLayoutManager(requireContext(), 4)
        kinectKeyAdapter = ItemSeniorKinectKeyAdapter(requireContext(), ArrayList())
        binding.rvKinectKey.adapter = kinectKeyAdapter
        kinectKeyAdapter.setOnItemClickListener { position, item ->
            onKinectKeyClicked(position, item)
        }

        modeAdapter = ItemSeniorKinectModeAdapter(requireContext(), ArrayList())
        binding.rvKinectMapping.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvKinectMapping.adapter = modeAdapter
        modeAdapter.setOnItemClickListener { position, item ->
            onMappingModeClicked(position, item)
        }

        binding.sbDeathZone.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setTextWithSuffix(progress, "%", binding.tvDeathProgress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The value is stored only when the finger is lifted, so programmatic progress changes
            // never write back.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (macroKinect != null) {
                    macroKinect!!.setMotionDeathZone(seekBar.progress)
                }
            }
        })

        binding.sbSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setIntText(binding.tvSensitivityProgress, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (macroKinect != null) {
                    macroKinect!!.setMotionSensitivity(seekBar.progress)
                }
            }
        })

        // Device-reported lists replace the defaults when they arrive; these observers re-apply
        // the stored selection afterwards.
        viewModel.initTriggerKeyLiveData().observe(viewLifecycleOwner) { value ->
            this.onTriggerKeyChanged(value)
        }

        viewModel.initMappingModeLiveData().observe(viewLifecycleOwner) { value ->
            this.onMappingModeResult(value)
        }

        kinectKeyAdapter.refreshAdapterData(LatestManager.defaultKinectKeySupport())
        //模式映射项先采用默认支持
        modeAdapter.refreshAdapterData(KinectMappingModeEvent.getDefaultMappingMode(requireContext()))

        // Without this check passing, the default key list stays in place.
        if (AppUtil.latestVersion()) {
            viewModel.getKinectKey()
        }
    }

    private fun onMotionSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (macroKinect != null) {
            macroKinect!!.setMotionSwitch(isChecked)
        }
    }

    private fun onMotionMethodChanged(group: RadioGroup, checkedId: Int) {
        // Ignores checks made in code (as in initTriggerMethod), so only a real tap changes the
        // stored method.
        if (!binding.root.findViewById<View>(checkedId).isPressed) {
            return
        }
        if (macroKinect == null) {
            return
        }
        if (R.id.method_switch_1 == checkedId) {
            macroKinect!!.setMotionMethod(0)
        } else if (R.id.method_switch_2 == checkedId) {
            macroKinect!!.setMotionMethod(1)
        } else if (R.id.method_switch_3 == checkedId) {
            macroKinect!!.setMotionMethod(2)
        }
        // Picking method 0 disables the key grid; methods 1 and 2 enable it.
        setRadioGroupEnable(R.id.method_switch_1 != checkedId)
    }

    /**
     * 初始模式映射项
     */
    private fun onMappingModeResult(rsp: KinectMappingModeRsp?) {
        if (rsp == null) {
            return
        }
        val keys = rsp.getKeys()
        // An empty key list keeps the current mode list instead of clearing it.
        if (keys.isEmpty()) {
            return
        }
        val modes = KinectMappingModeEvent.getModeList(requireContext(), keys)
        modeAdapter.refreshAdapterData(modes)
        this.seMapperModel()
    }

    /**
     * 设置映射模式
     */
    private fun seMapperModel() {
        if (macroKinect == null) {
            return
        }
        // When the mapper switch is on, the item whose flag equals the stored model is selected
        // (model 2 selects the item with flag 2). When it is off, the item with flag -1 is
        // selected. Only the first match is marked.
        val motionMapperModel = macroKinect!!.getMotionMapperModel()
        val motionMapperSwitch = macroKinect!!.isMotionMapperSwitch()
        for (i in modeAdapter.getDataList().indices) {
            val item = modeAdapter.getDataList()[i]
            if (motionMapperSwitch) {
                if (item.getFlag() != motionMapperModel) {
                    continue
                }
            } else {
                if (item.getFlag() != -1) {
                    continue
                }
            }
            item.setSelect(true)
            modeAdapter.notifyItemChanged(i)
            break
        }
    }

    /**
     * 点选映射模式
     */
    private fun onMappingModeClicked(position: Int, data: KinectMappingMode) {
        // The "change" payload asks the adapter for a partial rebind of this item.
        modeAdapter.getDataList()[position].setSelect(true)
        modeAdapter.notifyItemChanged(position, "change")
        if (macroKinect == null) {
            return
        }
        // Flag -1 stands for mapping off, so only the switch is stored and the previous model
        // value is left as it was.
        if (data.flag == -1) {
            macroKinect!!.setMotionMapperSwitch(false)
        } else {
            macroKinect!!.setMotionMapperSwitch(true)
            macroKinect!!.setMotionMapperModel(data.flag)
        }
    }

    /**
     * 设置触发键
     */
    private fun setMotionKey() {
        if (macroKinect == null) {
            return
        }
        // If the stored key is in the grid, that item is selected and keyCode follows it.
        // Otherwise the first item is selected: stored 5 in a list starting with 3 gives keyCode
        // 3. An empty list leaves keyCode unchanged.
        val trigKey = macroKinect!!.getMotionKey()
        for (i in kinectKeyAdapter.getDataList().indices) {
            val data = kinectKeyAdapter.getDataList()[i]
            if (data.getKeyCode() == trigKey) {
                this.keyCode = trigKey
                data.setSelect(true)
                kinectKeyAdapter.notifyItemChanged(i)
                return
            }
        }
        if (kinectKeyAdapter.getDataList().isNotEmpty()) {
            kinectKeyAdapter.getDataList()[0].setSelect(true)
            kinectKeyAdapter.notifyItemChanged(0)
            this.keyCode = kinectKeyAdapter.getDataList()[0]!!.getKeyCode()
        }
    }

    private fun onTriggerKeyChanged(key: KinectTriggerKey?) {
        if (key == null) {
            return
        }
        if (key.getValues().isEmpty()) {
            return
        }
        // The reported values are turned into grid items by LatestManager; setMotionKey then
        // updates keyCode but does not write it into macroKinect.
        val keyCodes = LatestManager.getKinectKeySupport(key.getValues())
        kinectKeyAdapter.refreshAdapterData(keyCodes)
        this.setMotionKey()
    }

    /**
     * 点选动作键
     */
    private fun onKinectKeyClicked(position: Int, data: KinectKeyData) {
        kinectKeyAdapter.getDataList()[position].setSelect(true)
        kinectKeyAdapter.notifyItemChanged(position, "change")
        if (macroKinect == null) {
            return
        }
        macroKinect!!.setMotionKey(data.getKeyCode())
        // keyCode is read back from the model, so it holds whatever the model kept.
        this.keyCode = macroKinect!!.getMotionKey()
    }

    /**
     * Sets the enabled state of every trigger-key item and rebinds each one with the "change"
     * payload.
     */
    private fun setRadioGroupEnable(enable: Boolean) {
        for (i in kinectKeyAdapter.getDataList().indices) {
            val data: KinectKeyData = kinectKeyAdapter.getDataList()[i]
            data.setEnable(enable)
            kinectKeyAdapter.notifyItemChanged(i, "change")
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Set on each onResume and read by onPause; it stays null until the first resume.
     */
    private var macroPageTime: MacroPageTime? = null

    /**
     * Static forwards that let code outside the class, including Java callers, reach the private
     * change handlers for a given fragment.
     */
    companion object {
        @JvmStatic
        fun onModeChecked(fragment: OSeniorKinectFragment, group: RadioGroup, checkedId: Int) = fragment.onMotionMethodChanged(group, checkedId)

        @JvmStatic
        fun onMotionSwitchChanged(fragment: OSeniorKinectFragment, button: CompoundButton, isChecked: Boolean) = fragment.onMotionSwitchChanged(button, isChecked)
    }
}
