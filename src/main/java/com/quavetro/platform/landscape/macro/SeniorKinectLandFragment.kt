/*
 * Edits the motion settings of a macro. The hardware motion config held by the application decides
 * which rows are shown, the sensitivity bar's range, which radio buttons are created and which
 * mapping modes are offered. The host activity's `MacroKinect` then pre-selects the controls, and
 * every user action writes into that same object; the activity's save calls handle persistence.
 * Two view-model streams can later replace the key and mode lists, and after each replacement the
 * macro's stored choice is selected again. The call order in onBinderView matters, because each
 * step relies on the adapters or buttons built by the step before it.
 */
package com.quavetro.platform.landscape.macro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorKinectLandBinding
import com.quavetro.platform.databinding.ViewRadioLand2LayoutBinding
import com.quavetro.platform.landscape.adapter.ItemKinectKeyAdapter
import com.quavetro.platform.landscape.adapter.ItemKinectModeAdapter
import com.quavetro.platform.landscape.viewmodel.SeniorKinectLandViewModel
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.KinectMappingModeEvent
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.ui.model.HardwareMotion
import com.quavetro.platform.ui.model.KinectKeyData
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.MacroKinect
import android.widget.RadioGroup
import android.widget.CompoundButton

class SeniorKinectLandFragment: BaseFragment() {
    private lateinit var viewModel: SeniorKinectLandViewModel
    private lateinit var binding: FragmentSeniorKinectLandBinding
    private var macroPageTime: MacroPageTime? = null
    private lateinit var keyAdapter: ItemKinectKeyAdapter
    private lateinit var modeAdapter: ItemKinectModeAdapter
    /**
     * Copied from the hardware motion config in initButtonViews. They keep these defaults if the
     * application has no hardware info or motion config.
     */
    private var triggerKey:List<Adaptable>?=null
    private var sensitivityRange: IntArray? = null
    private var actionWay: IntArray? = null
    private var mappedAction: IntArray? = null
    private var motionDeadZone:Int = 0
    private var motionSensitivity:Int=0
    /**
     * Set whenever a key is clicked or restored by setMotionKey, including the fallback to the
     * first key.
     */
    private var keyCode = 0x01
    /**
     * Null until initConfig finds a macro config, so every handler below does nothing while it is
     * null.
     */
    private var macroKinect: MacroKinect?=null
    /**
     * initView must run first because it creates the adapters that initButtonViews fills.
     * initButtonViews must then build the radio buttons and lists before initConfig selects
     * entries in them.
     */
    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeniorKinectLandBinding.inflate(inflater,container,false)
        viewModel = ViewModelProvider(this).get(SeniorKinectLandViewModel::class.java)
        viewModel.attachView(this)
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }
    private fun initButtonViews(){
        // Returning early leaves the default key and mode lists from initView, and groupSwitch
        // keeps its layout visibility.
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val motionConfig: HardwareMotion = hardwareInfo.motionConfig ?: return
        actionWay = motionConfig.actionWay
        mappedAction = motionConfig.mappedAction
        sensitivityRange = motionConfig.sensitivityRange
        triggerKey = motionConfig.triggerKey
        motionDeadZone = motionConfig.motionDeadZone
        motionSensitivity = motionConfig.motionSensitivity
        // Replaces the default key grid with the hardware's trigger keys. A null triggerKey leaves
        // the grid empty.
        triggerKeyData()
        actionRadioGroup(actionWay)
        // A zero value hides the dead-zone row and any other value shows it; sensitivity below
        // follows the same rule.
        val mappingVisibility = when(motionDeadZone==0){
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.layoutDeathZone.visibility = mappingVisibility
        val sensitivityVisibility = when(motionSensitivity==0){
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding.layoutSensitivity.visibility = sensitivityVisibility

        // The range is read as [min, max]. SeekBar.min only exists from API 26, so on older
        // devices the bar starts at 0: a range of [1, 10] gives 1..10 on API 26+ and 0..10 below
        // it.
        sensitivityRange?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.sbSensitivity.min = it[0]
            }
            binding.sbSensitivity.max = it[1]
        }

        mappedAction?.let {
            // Replaces the mode list with the mapping modes derived from the hardware's
            // mappedAction values.
            val refreshData = KinectMappingModeEvent.supportKinectMapping(requireContext(),it)
            modeAdapter.refreshAdapterData(refreshData)
        }
    }
    private fun initConfig(){
        val seniorActivity = (requireActivity() as MacroSeniorActivity)
        // The cast throws if the fragment is hosted by any other activity.
        macroKinect = seniorActivity.getMacroConfig().macroKinect
        macroKinect?.let {
            initTriggerMethod(it)
        }
    }
    /**
     * The listeners from initView are already attached, so setting progress here updates the
     * labels through onProgressChanged. It does not write back to the macro, because that only
     * happens in onStopTrackingTouch.
     */
    private fun initTriggerMethod(macro: MacroKinect) {
        binding.switchSwapMotion.isChecked = macro.isMotionSwitch
        val motionMethod = macro.motionMethod
        selectGroupSwitch(motionMethod)
        binding.sbDeathZone.progress = macro.motionDeathZone
        binding.sbSensitivity.progress = macro.motionSensitivity
        binding.tvDeathProgress.text = String.format("%s%s", macro.motionDeathZone, "%")
        binding.tvSensitivityProgress.text = String.format("%s", macro.motionSensitivity)

        seMapperModel()
        setMotionKey()
        // Method 0 disables key selection; every other method enables it.
        setKeyEnable(motionMethod!=0)
    }
    private fun actionRadioGroup(ways: IntArray?) {
        // Buttons are rebuilt from scratch on each call. INVISIBLE still keeps the group's space
        // in the layout.
        if (ways != null && ways.isNotEmpty()){
            binding.groupSwitch.visibility = View.VISIBLE
            binding.groupSwitch.removeAllViews()
            for (act in ways) {
                // The button is inflated inside its own layout and then moved into
                // binding.groupSwitch. A view that still has a parent cannot be added elsewhere,
                // so removeAllViews on the inflated group detaches it first when it sits in that
                // group.
                val buttonBind = ViewRadioLand2LayoutBinding.inflate(LayoutInflater.from(requireContext()),null,false)
                buttonBind.root.measure(0,0)
                // A unique id lets the RadioGroup track which button is checked, and lets the
                // listener find the button again with findViewById.
                val viewId = View.generateViewId()
                val radioButton = buttonBind.methodSwitch
                buttonBind.groupSwitch.removeAllViews()
                radioButton.id = viewId
                // The tag carries the action-way value that selectGroupSwitch and the change
                // listeners read back.
                radioButton.tag = act
                radioButton.text = getRadioText(act)
                radioButton.setBackgroundResource(R.drawable.radio_button_style)
                binding.groupSwitch.addView(radioButton)
            }
        } else{
            binding.groupSwitch.visibility = View.INVISIBLE
        }
    }
    private fun initView(){
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }
        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }
        keyAdapter = ItemKinectKeyAdapter(requireContext(), mutableListOf())
        val gridLayout = GridLayoutManager(requireContext(),7)
        binding.rvKinectKey.layoutManager = gridLayout
        binding.rvKinectKey.adapter = keyAdapter
        // Marks the clicked item as selected and rebinds it with the "change" payload. The item's
        // key code is stored in the macro and mirrored in keyCode.
        keyAdapter.addOnItemClickListener { index, keyData ->
            (keyAdapter.dataList[index] as KinectKeyData).select = true
            keyAdapter.notifyItemChanged(index,"change")
            macroKinect?.let {
                it.motionKey = keyData.keyCode
                keyCode = it.motionKey
            }
        }
        modeAdapter = ItemKinectModeAdapter(requireContext(), mutableListOf())
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvKinectMapping.layoutManager = linearLayoutManager
        binding.rvKinectMapping.adapter = modeAdapter
        modeAdapter.addOnItemClickListener { index, mappingMode ->
            (modeAdapter.dataList[index] as KinectMappingMode).select = true
            modeAdapter.notifyItemChanged(index,"change")
            // Flag -1 is the "no mapping" entry and turns the mapper switch off. Any other flag
            // turns it on and becomes the mapper model, which matches how seMapperModel picks the
            // entry.
            if (mappingMode.flag == -1){
                macroKinect?.isMotionMapperSwitch = false
            }else{
                macroKinect?.isMotionMapperSwitch = true
                macroKinect?.motionMapperModel = mappingMode.flag
            }
        }

        binding.switchSwapMotion.setOnCheckedChangeListener { _, isChecked ->
            macroKinect?.isMotionSwitch = isChecked
        }
        binding.groupSwitch.setOnCheckedChangeListener { _, i ->
            val radioButton = binding.root.findViewById<View>(i)
            // Only react to changes made by the user
            if (!radioButton.isPressed){
                return@setOnCheckedChangeListener
            }
            // A tag that is not an Int is ignored, so the macro is left untouched.
            val method = radioButton.tag
            if (method is Int){
                val macro = macroKinect ?: return@setOnCheckedChangeListener
                macro.motionMethod = method
                // Key selection is enabled for every method except method 0, as in initTriggerMethod.
                setKeyEnable(method != 0)
            }
        }

        // The label follows the thumb while it is dragged, but the macro only takes the value when
        // the drag ends.
        binding.sbDeathZone.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvDeathProgress.text = String.format("%s%s", progress, "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                macroKinect?.let {
                    it.motionDeathZone = seekBar.progress
                }
            }

        })
        binding.sbSensitivity.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvSensitivityProgress.text = String.format("%s", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                macroKinect?.let {
                    it.motionSensitivity = seekBar.progress
                }
            }
        })
        // An empty or null map keeps the current list. After a refresh, the macro's stored key is
        // selected again in the new list.
        viewModel.kinectKey.observe(this) { triggerKey ->
            if (triggerKey != null) {
                if (triggerKey.values.isEmpty()){
                    return@observe
                }
                val list = LatestManager.getKinectKeySupport(triggerKey.values)
                keyAdapter.refreshAdapterData(list)
                setMotionKey()
            }
        }
        // Works like the key observer above: the list is rebuilt from the mapping keys and the
        // stored mapper model is selected again.
        viewModel.kinectMappingMode.observe(this) { mappingMode ->
            if (mappingMode != null) {
                if (mappingMode.keys.isEmpty()){
                    return@observe
                }
                val mappingList = KinectMappingModeEvent.getModeList(requireContext(),mappingMode.keys)
                modeAdapter.refreshAdapterData(mappingList)
                seMapperModel()
            }
        }


        // These defaults stay in place until initButtonViews or the observers replace them.
        keyAdapter.refreshAdapterData(LatestManager.defaultKinectKeySupport())
        modeAdapter.refreshAdapterData(KinectMappingModeEvent.getDefaultMappingMode(requireContext()))
    }
    /**
     * Checks the first button whose tag equals the method; if none matches, the current check is
     * left as it is. The check is set in code, so isPressed is false and the group listener does
     * not write back to the macro.
     */
    private fun selectGroupSwitch(method:Int){
        val count = binding.groupSwitch.childCount
        for (index in 0 until count) {
            val button = binding.groupSwitch.getChildAt(index)
            if (button != null && button is RadioButton) {
                val radioButton =  button as RadioButton
                val tag = radioButton.tag

                if (tag is Int && tag == method) {
                    radioButton.isChecked = true
                    break
                }

            }
        }
    }

    private fun triggerKeyData(){
        val list:MutableList<KinectKeyData?> = ArrayList()
        triggerKey?.let {
            for (item in it){
                // The item's value is read as hex text and converted to an integer key code.
                val keyCode = AdaptableManager.hexTextInteger(item.value)
                val key = KinectKeyData(keyCode, item.key)
                list.add(key)
            }
        }
        keyAdapter.refreshAdapterData(list)
    }

    /**
     * Sets the enable flag on every key item and rebinds each one with the "change" payload.
     */
    private fun setKeyEnable(isEnable:Boolean){
        for (i in keyAdapter.dataList.indices){
            (keyAdapter.dataList[i] as KinectKeyData).enable = isEnable
            keyAdapter.notifyItemChanged(i,"change")
        }
    }
    /**
     * Every item whose code equals motionKey is marked selected. If none matches, the first item
     * is selected instead and motionKey is left unchanged. For example, motionKey 5 with codes [1,
     * 2, 3] selects item 0 and sets keyCode to 1, while motionKey stays 5.
     */
    private fun setMotionKey(){
        macroKinect?.let {
            val motionKey = it.motionKey
            var isFind = false
            for (i in keyAdapter.dataList.indices){
                if ((keyAdapter.dataList[i] as KinectKeyData).keyCode == motionKey){
                    isFind = true
                    keyCode = (keyAdapter.dataList[i] as KinectKeyData).keyCode
                    (keyAdapter.dataList[i] as KinectKeyData).select = true
                    keyAdapter.notifyItemChanged(i)
                }
            }
            if (!isFind){
                val modeList = keyAdapter.dataList
                if (modeList.isNotEmpty()){
                    (keyAdapter.dataList[0] as KinectKeyData).select = true
                    keyCode = (keyAdapter.dataList[0] as KinectKeyData).keyCode
                    keyAdapter.notifyItemChanged(0)
                }
            }
        }
    }
    /**
     * With the switch off, the first entry with flag -1 is selected; with it on, the first entry
     * whose flag equals motionMapperModel. The break stops after one match, and no match selects
     * nothing.
     */
    private fun seMapperModel(){
        macroKinect?.let {
            val motionMapperModel = it.motionMapperModel
            val isMapperSwitch = it.isMotionMapperSwitch
            for (i in modeAdapter.dataList.indices){
                if (!isMapperSwitch){
                    if ((modeAdapter.dataList[i] as KinectMappingMode).flag != -1){
                        continue
                    }
                }else{
                    if ((modeAdapter.dataList[i] as KinectMappingMode).flag != motionMapperModel){
                        continue
                    }
                }
                (modeAdapter.dataList[i] as KinectMappingMode).select = true
                modeAdapter.notifyItemChanged(i)
                break
            }
        }
    }
    /**
     * Tags 0, 1 and 2 get label strings; any other value gives a button with empty text.
     */
    private fun getRadioText(method:Int):String{
        return when(method){
            2 -> {
                resources.getString(R.string.kinect_pressed)
            }
            1 -> {
                resources.getString(R.string.kinect_clicked)
            }
            0 ->{
                resources.getString(R.string.kinect_immediately)
            }
            else -> ""
        }
    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Logs how long the page stayed visible, in whole seconds. Nothing is logged if onResume never
     * ran.
     */
    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            it.endTime = System.currentTimeMillis()/1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }
    override fun onResume() {
        super.onResume()
        // A new record starts on each resume, so each visible period is logged on its own.
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.SOMATOSENSORY.value, System.currentTimeMillis()/1000)
    }

    /**
     * Static entry points that receive the fragment explicitly and repeat the work of the
     * radio-group and swap-switch listeners set in initView.
     */
    companion object {
        @JvmStatic
        fun onModeChecked(fragment: SeniorKinectLandFragment, group: RadioGroup, checkedId: Int) {
            with(fragment) {
                val radioButton = binding.root.findViewById<View>(checkedId)
                // Only react to changes made by the user
                if (!radioButton.isPressed){
                    return
                }
                val method = radioButton.tag
                if (method is Int){
                    val macro = macroKinect!!
                    macro.motionMethod = method
                    // Key selection is enabled for every method except method 0, as in initTriggerMethod.
                    setKeyEnable(method != 0)
                }
            }
        }

        @JvmStatic
        fun onSwapMotionChecked(fragment: SeniorKinectLandFragment, buttonView: CompoundButton, isChecked: Boolean) {
            // Writes the same field as the swap-switch listener in initView. It does nothing while
            // macroKinect is null.
            fragment.macroKinect?.isMotionSwitch = isChecked
        }
    }
}
