/*
 * Edits the motion settings of the MacroKinect held by the host OMacroSeniorActivity's
 * macroConfig, through a swap switch, a method radio group, dead zone and sensitivity seek bars, a
 * key grid and a mapping mode list. onBinderView inflates the layout and obtains the view model.
 * It then calls initView, which wires the listeners and fills both adapters with defaults, and
 * initConfig, which copies the stored values into the widgets and marks the stored selections.
 * Listeners write user changes back into that same macroKinect, and the apply and save buttons
 * hand off to the activity. View model updates replace the adapter lists and reapply the stored
 * selections, while onResume and onPause time the page visit for analytics.
 */
package com.quavetro.platform.original.landscape.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorKinectLandBinding
import com.quavetro.platform.landscape.adapter.ItemKinectKeyAdapter
import com.quavetro.platform.landscape.adapter.ItemKinectModeAdapter
import com.quavetro.platform.manager.KinectMappingModeEvent
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.landscape.viewmodel.OSeniorKinectLandViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.KinectKeyData
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.talneno.platform.kr.model.MacroKinect

class OSeniorKinectLandFragment : BaseFragment() {

    private lateinit var viewModel: OSeniorKinectLandViewModel
    private var macroKinect: MacroKinect? = null
    private lateinit var modeAdapter: ItemKinectModeAdapter
    private lateinit var keyAdapter: ItemKinectKeyAdapter
    private lateinit var binding: FragmentSeniorKinectLandBinding
    /**
     * Mirrors the selected key's keyCode; it is updated by grid clicks and by setMotionKey, and is
     * 1 until either runs.
     */
    private var keyCode = 1
    /**
     * Created in onResume with a start time and completed and logged in onPause.
     */
    private var macroPageTime: MacroPageTime? = null

    override fun onBinderView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorKinectLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[OSeniorKinectLandViewModel::class.java]
        viewModel.attachView(this)
        // initView must run before initConfig: initConfig reaches setMotionKey, seMapperModel and
        // setKeyEnable, which read the lateinit adapters and would throw if they were not yet
        // assigned.
        initView()
        initConfig()
        return binding.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onResume() {
        super.onResume()
        // Times are whole seconds since the epoch, because the milliseconds are divided by 1000.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.SOMATOSENSORY.value, System.currentTimeMillis() / 1000
        )
    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.apply {
            endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(this)
        }
    }

    private fun initConfig() {
        // The cast requires the host to be OMacroSeniorActivity; any other host throws
        // ClassCastException.
        val macroConfig = (requireActivity() as OMacroSeniorActivity).macroConfig
        macroKinect = macroConfig.macroKinect
        // With no macroKinect, the widgets keep their layout defaults and every listener skips its
        // write.
        macroKinect?.let {
            initTriggerMethod(it)
        }
    }

    private fun initTriggerMethod(macroKit: MacroKinect) {
        binding.switchSwapMotion.isChecked = macroKit.isMotionSwitch
        val motionMethod = macroKit.motionMethod
        // 0 checks the first button and 1 the second; any other value, such as 2 or an
        // out-of-range 5, checks the third. These programmatic checks are not pressed, so the
        // groupSwitch listener returns without writing anything back.
        when (motionMethod) {
            0 -> binding.methodSwitch1.isChecked = true
            1 -> binding.methodSwitch2.isChecked = true
            else -> binding.methodSwitch3.isChecked = true
        }
        binding.sbDeathZone.progress = macroKit.motionDeathZone
        binding.sbSensitivity.progress = macroKit.motionSensitivity

        // For example, a dead zone of 20 shows as "20%".
        binding.tvDeathProgress.text = String.format("%s%s", macroKit.motionDeathZone, "%")

        binding.tvSensitivityProgress.text = String.format("%s", macroKit.motionSensitivity)

        seMapperModel()
        setMotionKey()
        // The key grid is enabled for every method except 0.
        setKeyEnable(motionMethod != 0)
    }

    private fun initView() {
        binding.btnApply.setOnClickListener {
            (requireActivity() as OMacroSeniorActivity).saveAndPush()
        }

        binding.btnSave.setOnClickListener {
            (requireActivity() as OMacroSeniorActivity).save()
        }

        // Keys are laid out seven per row.
        binding.rvKinectKey.layoutManager = GridLayoutManager(requireContext(), 7)
        val supportList = mutableListOf<KinectKeyData>()
        keyAdapter = ItemKinectKeyAdapter(requireContext(), supportList)
        binding.rvKinectKey.adapter = keyAdapter
        // A click marks the tapped item selected, stores its keyCode as the motion key and mirrors
        // it into keyCode.
        keyAdapter.addOnItemClickListener { position, keyData ->
            keyAdapter.getDataList()[position]!!.select = true
            keyAdapter.notifyItemChanged(position, "change")
            macroKinect?.let {
                it.motionKey = keyData.keyCode
                keyCode = it.motionKey
            }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        val modeList = mutableListOf<KinectMappingMode>()
        modeAdapter = ItemKinectModeAdapter(requireContext(), modeList)
        binding.rvKinectMapping.layoutManager = layoutManager
        binding.rvKinectMapping.adapter = modeAdapter
        modeAdapter.addOnItemClickListener { position, keyData ->
            modeAdapter.getDataList()[position]!!.select = true
            modeAdapter.notifyItemChanged(position, "change")
            // An entry with flag -1 turns mapping off and leaves motionMapperModel unchanged; any
            // other flag turns mapping on and becomes the model id.
            if (keyData.flag == -1) {
                macroKinect?.isMotionMapperSwitch = false
            } else {
                macroKinect?.isMotionMapperSwitch = true
                macroKinect?.motionMapperModel = keyData.flag
            }
        }

        binding.switchSwapMotion.setOnCheckedChangeListener { _, isChecked ->
            macroKinect?.isMotionSwitch = isChecked
        }

        binding.groupSwitch.setOnCheckedChangeListener { _, checkedId ->
            // only react to changes made by the user's touch
            if (!binding.root.findViewById<View>(checkedId).isPressed) return@setOnCheckedChangeListener
            if (macroKinect == null) return@setOnCheckedChangeListener
            // The ids map to 0, 1 and 2, matching the values that initTriggerMethod reads back.
            when (checkedId) {
                R.id.method_switch_1 -> macroKinect!!.motionMethod = 0
                R.id.method_switch_2 -> macroKinect!!.motionMethod = 1
                R.id.method_switch_3 -> macroKinect!!.motionMethod = 2
            }
            setKeyEnable(checkedId != R.id.method_switch_1)
        }

        // The label follows every progress change, including the programmatic one in
        // initTriggerMethod, but the value is stored only in onStopTrackingTouch, so only a
        // finished user drag changes motionDeathZone.
        binding.sbDeathZone.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvDeathProgress.text = String.format("%s%s", progress, "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                macroKinect?.motionDeathZone = seekBar.progress
            }
        })

        // Works like the dead zone bar: a live label, with motionSensitivity written only when the
        // touch ends.
        binding.sbSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvSensitivityProgress.text = String.format("%s", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                macroKinect?.motionSensitivity = seekBar.progress
            }
        })

        // The fragment is the lifecycle owner, and empty payloads are ignored so the default keys
        // stay. After the list is replaced, setMotionKey marks the stored key again.
        viewModel.kinectKey.observe(this) { key ->
            key?.let {
                if (it.values.isEmpty()) return@observe
                val kinectKeySupport = LatestManager.getKinectKeySupport(it.values)
                keyAdapter.refreshAdapterData(kinectKeySupport)
                setMotionKey()
            }
        }
        // Mapping modes follow the same pattern; seMapperModel then reselects the stored mode in
        // the new list.
        viewModel.kinectMappingMode.observe(this) { rsp ->
            rsp?.let {
                if (it.keys.isEmpty()) return@observe
                val mappingModes = KinectMappingModeEvent.getModeList(requireContext(), it.keys)
                modeAdapter.refreshAdapterData(mappingModes)
                seMapperModel()
            }
        }
        // Defaults are shown at once. Server keys are requested only when AppUtil.latestVersion()
        // is true, and they replace the defaults through the observer above.
        keyAdapter.refreshAdapterData(LatestManager.defaultKinectKeySupport())
        modeAdapter.refreshAdapterData(KinectMappingModeEvent.getDefaultMappingMode(requireContext()))
        if (AppUtil.latestVersion()) {
            viewModel.queryKinectKey()
        }
    }

    /**
     * Sets the enable flag on every key and refreshes each row with the "change" payload.
     */
    private fun setKeyEnable(enable: Boolean) {
        for (index in 0 until keyAdapter.getDataList().size) {
            keyAdapter.getDataList()[index]!!.enable = enable
            keyAdapter.notifyItemChanged(index, "change")
        }
    }

    /**
     * Selects every grid item whose keyCode equals the stored motionKey. If none matches, it falls
     * back to the first item. For example, motionKey 9 with keys [3, 5] selects 3 and sets keyCode
     * to 3, while macroKinect.motionKey stays 9.
     */
    private fun setMotionKey() {
        macroKinect?.apply {
            var isValid = false
            val motionKey = motionKey
            for (index in 0 until keyAdapter.getDataList().size) {
                if (keyAdapter.getDataList()[index]!!.keyCode == motionKey) {
                    keyCode = keyAdapter.getDataList()[index]!!.keyCode
                    keyAdapter.getDataList()[index]!!.select = true
                    keyAdapter.notifyItemChanged(index)
                    isValid = true
                }
            }
            // An empty key list leaves nothing selected.
            if (!isValid && keyAdapter.getDataList().isNotEmpty()) {
                keyAdapter.getDataList()[0]!!.select = true
                keyCode = keyAdapter.getDataList()[0]!!.keyCode
                keyAdapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * With mapping off, selects the first entry flagged -1; with mapping on, selects the first
     * entry whose flag equals motionMapperModel. For example, with mapping on and model 2, the
     * entry flagged 2 is selected. If no entry matches, nothing is selected.
     */
    private fun seMapperModel() {
        macroKinect?.apply {
            val modeId = motionMapperModel
            val isMapperAvalid = isMotionMapperSwitch
            for (index in 0 until modeAdapter.getDataList().size) {
                if (!isMapperAvalid && modeAdapter.getDataList()[index]!!.flag != -1) continue
                if (isMapperAvalid && modeAdapter.getDataList()[index]!!.flag != modeId) continue
                modeAdapter.getDataList()[index]!!.select = true
                modeAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    companion object {
        @JvmStatic
        fun onSwapMotionChanged(fragment: OSeniorKinectLandFragment, buttonView: CompoundButton, isChecked: Boolean) {
            fragment.macroKinect?.isMotionSwitch = isChecked
        }

        @JvmStatic
        fun onModeChecked(fragment: OSeniorKinectLandFragment, group: RadioGroup, checkedId: Int) {
            // The same press guard as in initView, so only touch-driven checks change motionMethod
            // and the key grid's enabled state.
            if (!fragment.binding.root.findViewById<View>(checkedId).isPressed) return
            if (fragment.macroKinect == null) return
            when (checkedId) {
                R.id.method_switch_1 -> fragment.macroKinect!!.motionMethod = 0
                R.id.method_switch_2 -> fragment.macroKinect!!.motionMethod = 1
                R.id.method_switch_3 -> fragment.macroKinect!!.motionMethod = 2
            }
            fragment.setKeyEnable(checkedId != R.id.method_switch_1)
        }
    }
}
