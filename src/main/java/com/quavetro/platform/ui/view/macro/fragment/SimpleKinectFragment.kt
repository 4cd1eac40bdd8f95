/*
 * Lets the user edit the Kinect part of the macro config held by SimpleMacroActivity. A switch
 * writes isMotionSwitch, and a four-column grid of mapping modes writes isMotionMapperSwitch and
 * motionMapperModel on the MacroKinect taken from that config. onBinderView builds the view model,
 * then initView fills the grid with default modes and may ask the view model for a mode list, then
 * initConfig reads the config and marks the stored mode. When a loaded list arrives through
 * LiveData, it replaces the grid and the stored mode is marked again.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.databinding.FragmentSimpleKinectBinding
import com.quavetro.platform.manager.KinectMappingModeEvent
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SimpleKinectViewModel
import com.quavetro.platform.util.AppUtil
import com.talneno.platform.kr.model.MacroKinect
import com.talneno.platform.kr.response.KinectMappingModeRsp

class SimpleKinectFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleKinectBinding
    private lateinit var viewModel: SimpleKinectViewModel
    private lateinit var modeAdapter: ItemSeniorKinectModeAdapter
    /**
     * Read from the activity config in initConfig; while it is null, switch changes and mode taps
     * record nothing.
     */
    private var macroKinect: MacroKinect? = null

    override fun showLoading() { }
    override fun hideLoading() { }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleKinectBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SimpleKinectViewModel::class.java]
        viewModel.attachView(this)
        // initView must run before initConfig, because initConfig ends in seMapperModel, which
        // walks the modeAdapter that initView creates.
        initView()
        initConfig()
        return binding.root
    }


    private fun initConfig() {
        // Throws if the host is not a SimpleMacroActivity or its macroConfig is still null.
        val config = (requireActivity() as SimpleMacroActivity).macroConfig!!
        macroKinect = config.macroKinect
        val it = macroKinect ?: return
        binding.switchSwapMotion.isChecked = it.isMotionSwitch
        seMapperModel()
    }

    private fun initView() {
        binding.switchSwapMotion.setOnCheckedChangeListener { compoundButton, b ->
            onMotionSwitchChanged(compoundButton, b)
        }

        //初始化Adapter
        modeAdapter = ItemSeniorKinectModeAdapter(requireContext(), mutableListOf())
        binding.rvKinectMapping.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvKinectMapping.adapter = modeAdapter
        modeAdapter.setOnItemClickListener { position, data ->
            onModeSelected(position, data)
        }
        viewModel.initMappingModeLiveData().observe(viewLifecycleOwner) {
            //初始化按键映射模型
            onMappingModesLoaded(it)
        }
        // The default modes show at once; the observer above replaces them only if a non-empty
        // list is loaded.
        modeAdapter.refreshAdapterData(KinectMappingModeEvent.getDefaultMappingMode(requireContext()))
        // The mode list is requested only when AppUtil.latestVersion() is true; otherwise the
        // defaults stay.
        if (AppUtil.latestVersion()) {
            viewModel.getKinectMode()
        }
    }

    fun onMotionSwitchChanged(compoundButton: CompoundButton, b: Boolean) {
        macroKinect?.let {
            it.isMotionSwitch = b
        }
    }

    /**
     * Marks the tapped row selected and redraws it with the "change" payload, then records the
     * choice if macroKinect is set. Flag -1 turns mapping off and leaves motionMapperModel as it
     * was; any other flag turns mapping on with that flag. For example, flag 2 gives
     * isMotionMapperSwitch true and motionMapperModel 2.
     */
    fun onModeSelected(position: Int, data: KinectMappingMode) {
        (modeAdapter.dataList[position] as KinectMappingMode).select = true
        modeAdapter.notifyItemChanged(position, "change")
        macroKinect ?: return
        if (data.flag == -1) {
            macroKinect!!.isMotionMapperSwitch = false
        } else {
            macroKinect!!.isMotionMapperSwitch = true
            macroKinect!!.motionMapperModel = data.flag
        }
    }

    private fun onMappingModesLoaded(data: KinectMappingModeRsp?) {
        // A null response or an empty key list leaves the current grid as it is.
        if (data == null) return
        val mappings = data.keys
        if (mappings.isEmpty()) return
        val mappingModes = KinectMappingModeEvent.getModeList(requireContext(), mappings)
        modeAdapter.refreshAdapterData(mappingModes)
        seMapperModel()
    }

    /**
     * Selects the first adapter row that matches the stored state. With mapping off, that is the
     * row whose flag is -1; with mapping on, it is the row whose flag equals motionMapperModel, so
     * switch true and model 3 picks the first row with flag 3. It stops after one match, and if
     * nothing matches, no row is selected.
     */
    private fun seMapperModel() {
        macroKinect?: return
        val flag = macroKinect!!.motionMapperModel
        val mapperSwitch = macroKinect!!.isMotionMapperSwitch
        for (index in 0 until modeAdapter.dataList.size) {
            val newSelects = modeAdapter.dataList[index]
            if (newSelects is KinectMappingMode) {
                val hasAct: Boolean = if (!mapperSwitch) {
                    newSelects.flag == -1
                } else {
                    newSelects.flag == flag
                }
                if (hasAct) {
                    newSelects.select = true
                    modeAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }
}
