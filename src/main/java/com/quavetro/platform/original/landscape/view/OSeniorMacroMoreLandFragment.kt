/*
 * The fragment edits one macro as a grid. The horizontal time bar holds KeepEvent columns (keep
 * time and interval), and the vertical list holds MacroEvent rows whose keyEvents carry one
 * ActionEvent per column. initButtonViews must be called with a MacroButton before anything else;
 * it stores the supported keys and HandleTime limits, seeds the view model, and through initConfig
 * and initSwitchButton asks the view model for the selected key's ConfigEvent. LiveData from the
 * view model then drives a full repaint (applyConfigEvent) or a column insert or remove
 * (handleKeepEventConfig). Popups and MacroDialog dialogs write edits back into configEvent, the
 * adapters' lists and the view model, and saving and pushing go to the hosting
 * OMacroSeniorActivity.
 */
package com.quavetro.platform.original.landscape.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogSelectDirectionMoreLandLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroMoreLandBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.WindowMacroActionMoreLandLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.original.landscape.viewmodel.OSeniorMacroMoreLandViewModel
import com.quavetro.platform.original.portrait.adapter.OItemButtonMoreAdapter
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreLandAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.DirectionBean
import com.quavetro.platform.ui.model.MacroButton
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.HandleTime

/**
 * Only one MacroDialog is kept in buttonSweetDialog; each of the three dialog openers dismisses
 * the previous one before creating its replacement.
 */
class OSeniorMacroMoreLandFragment : BaseFragment() {
    /**
     * 存放已选中的image与方向的map
     */
    private val imageKeyboard = ArrayMap<ImageView, DirectionBean>()

    // 当前选中的方向
    private var checkedDirection: DirectionBean? = null

    /**
     * 时间栏适配器
     */
    private lateinit var macroTimeAdapter: ItemMacroTimeMoreLandAdapter
    /**
     * Assigned in onBinderView before initView runs, so every handler below depends on the view
     * having been created first.
     */
    private lateinit var viewModel: OSeniorMacroMoreLandViewModel

    /**
     * 动作数据适配器
     */
    private lateinit var buttonAdapter: OItemButtonMoreAdapter

    /**
     * 对话框
     */
    private var buttonSweetDialog: MacroDialog? = null

    /**
     * 编辑配置数据
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Filled by initConfig from the activity's macroConfig and passed to createOrGetMacroKey
     * whenever the edited key changes.
     */
    private var macroKeyList: List<MacroKey>? = null
    /**
     * Set on every onResume with a start time in seconds; onPause reports the stay only when this
     * is non-null, that is, after at least one resume.
     */
    private var macroPageTime: MacroPageTime? = null

    /**
     * 获取当前配置支持的按键
     */
    private var buttonSupports: List<ButtonSupport>? = null
    /**
     * Upper limits for keep and cycle time from the MacroButton; the time dialogs dereference it
     * with !!, so it must be set by initButtonViews before any time input or confirm runs.
     */
    private var handleTime: HandleTime? = null

    private lateinit var binding: FragmentSeniorMacroMoreLandBinding


    /**
     * Needs viewModel, so it is only valid after onBinderView has run.
     */
    open fun getMacroKeyList(): List<MacroKey> {
        return viewModel.getMacroKey()
    }



    /**
     * Depth-first walk that collects every ImageView under viewGroup in child order, recursing
     * into nested groups; it is used to find the selectable direction images in the direction
     * dialog.
     */
    fun getImageViews(viewGroup: ViewGroup): ArrayList<ImageView> {
        val imageViews = ArrayList<ImageView>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ImageView) {
                imageViews.add(child)
            }
            if (child is ViewGroup) {
                imageViews.addAll(getImageViews(child))
            }
        }
        return imageViews
    }

    /**
     * 刷新适配器数据
     */
    private fun changeKeepEventList(index: Int, type: Int) {
        // type 1 inserts an empty KeepEvent after column index; any other type removes column
        // index. An empty or null list leaves everything unchanged.
        val keepEventList: MutableList<KeepEvent>? =macroTimeAdapter.getDataList()
        if (keepEventList != null && keepEventList.isNotEmpty()) {
            if (type == 1) {
                val keepEvent = KeepEvent()
                // Example: with 3 columns and index 1, newIndex is 2 and the new column goes
                // before the old column 2; with index 2, newIndex 3 equals size, so it is appended
                // at the end.
                val newIndex = index + 1
                if (newIndex < keepEventList.size)
                    keepEventList.add(newIndex, keepEvent)
                else
                    keepEventList.add(keepEvent)
                macroTimeAdapter.setDataList(keepEventList)
                macroTimeAdapter.notifyItemInserted(newIndex)
                // Columns after the inserted one move right by one, so each is notified with the
                // "index" payload.
                for (i in newIndex + 1 until keepEventList.size) {
                    macroTimeAdapter.notifyItemChanged(i, "index")
                }
            } else {
                // The adapter gets a removal notice for the animation and then the shortened list
                // through refreshAdapterData.
                keepEventList.removeAt(index) // 移除指定位置的元素
                macroTimeAdapter.notifyItemRemoved(index)
                macroTimeAdapter.refreshAdapterData(keepEventList)
            }
        }
    }

    /**
     * JVM-static bridges that forward to the private handlers with the fragment passed explicitly,
     * so callers without an instance method reference can still reach them.
     */
    companion object {
        @JvmStatic
        fun onButtonActionClicked(fragment: OSeniorMacroMoreLandFragment, position: Int, current: Int) = fragment.handleButtonAction(position, current)

        @JvmStatic
        fun onModeChecked(fragment: OSeniorMacroMoreLandFragment, group: RadioGroup, checkedId: Int) = fragment.handleCycleRadio(group, checkedId)

        @JvmStatic
        fun onSelectionCheckedChanged(fragment: OSeniorMacroMoreLandFragment, index: Int, popupWindow: PopupWindow, group: RadioGroup, checkedId: Int) =
            fragment.applyMacroAction(index, popupWindow, group, checkedId)

        @JvmStatic
        fun onSpinnerCheckedChanged(fragment: OSeniorMacroMoreLandFragment, tipBinding: WindowSpinnerLayoutBinding, list: List<ButtonSupport?>?, group: RadioGroup, checkedId: Int) =
            fragment.applyTipItem(tipBinding, list, group, checkedId)

        @JvmStatic
        fun onCycleTimeClick(fragment: OSeniorMacroMoreLandFragment, binding: DialogCycleTimeLayoutBinding, type: Int, index: Int, view: View) =
            fragment.confirmCycleTime(binding, type, index, view)

        @JvmStatic
        fun onDirectionImageClick(fragment: OSeniorMacroMoreLandFragment, imageView: ImageView, macroEvent: MacroEvent, view: View) =
            fragment.selectDirectionImage(imageView, macroEvent, view)


        /**
         * 获取支持的按键对象
         */
        private fun getSupportValue(get: Int, buttonSupports: List<ButtonSupport?>?): ButtonSupport? {
            // Maps a checked RadioButton id back to its ButtonSupport. viewId is assigned in
            // showTipPopupWindow, so only supports shown in a popup can match. The result is null
            // for a null or empty list or when no id matches.
            buttonSupports?.let {
                if (it.isNotEmpty()) {
                    it.forEach { support ->
                        if (support != null) {
                            if (get == support.viewId) {
                                return support
                            }
                        }
                    }
                }
            }
            return null
        }
    }



    /**
     * If supportMacroList or handleTime is null, the method does nothing: the key label, view
     * model support data and configuration all stay unset.
     */
    fun initButtonViews(macroButton: MacroButton) {
        buttonSupports = macroButton.supportMacroList
        handleTime = macroButton.handleTime
        if (buttonSupports != null && handleTime != null) {
            viewModel.setMacroSupport(buttonSupports!!)
            viewModel.setSupportValue(macroButton.supportMacroKeys)

            buttonSupports?.let {
                if (it.isNotEmpty()) {
                    // The first supported key is the initial selection; its keyCode in tvKey.tag
                    // is what switchButtonDefault compares against when the key popup opens.
                    val first = it[0]
                    binding.tvKey.text = first.keyName
                    binding.tvKey.tag = first.keyCode
                }
            }

            viewModel.getMaxNum()
            initConfig()
        }
    }

    /**
     * Assumes the host is OMacroSeniorActivity; the cast throws for any other activity.
     */
    private fun initConfig() {
        // 获取示例化配置对象
        val macroConfig =
            (requireActivity() as OMacroSeniorActivity).macroConfig
        // 获取宏列表
        macroKeyList = macroConfig.getMacros()
        // The view model builds its ConfigEvent list from these macros before any key is selected
        // below.
        viewModel.initConfigEventList(macroKeyList!!)

        if (buttonSupports?.isNotEmpty() == true) {
            // Opens the editor on the first supported key, matching the label set in
            // initButtonViews.
            initSwitchButton(buttonSupports!![0]?.keyCode!!)
        }
    }


    /**
     * 初始化key
     */
    private fun initSwitchButton(get: Int) {
        // Resolves the MacroKey for key code get against macroKeyList through the view model, then
        // shows the name of the supported key whose keyCode equals that MacroKey's value.
        val macroKey = viewModel.createOrGetMacroKey(get, macroKeyList)
        for (support in buttonSupports!!) {
            if (support != null) {
                if (macroKey.value == support.keyCode) {
                    binding.tvKey.setText(support.keyName)
                    binding.tvKey.tag = support.keyCode
                    break
                }
            }
        }

        // The ConfigEvent produced by getMacroEvent reaches applyConfigEvent through this
        // observer, which repaints both lists and the cycle controls.
        viewModel.getResultLiveData().observe(viewLifecycleOwner) { applyConfigEvent(it) }

        viewModel.getMacroEvent(macroKey)
    }

    /**
     * Runs from onBinderView, before initButtonViews, so both adapters start with empty lists and
     * are filled only by the LiveData observers.
     */
    private fun initView() {
        binding.btnApply.setOnClickListener { saveAndPush(it) }
        binding.btnSave.setOnClickListener { save(it) }

        // The head bar scrolls horizontally, one item per time column.
        binding.headRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.headRecyclerView.setHasFixedSize(true)
        macroTimeAdapter = ItemMacroTimeMoreLandAdapter(requireContext(), ArrayList<KeepEvent?>())
        binding.headRecyclerView.setAdapter(macroTimeAdapter)

        binding.contentRecyclerView.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        binding.headRecyclerView.setHasFixedSize(true)
        // The action adapter is also handed the head RecyclerView, linking the row list to the
        // time bar.
        buttonAdapter =OItemButtonMoreAdapter(requireContext(),ArrayList<MacroEvent?>(),binding.headRecyclerView)
        binding.contentRecyclerView.setAdapter(buttonAdapter)

        // Time bar clicks open the add/delete popup, the interval dialog (moreType 2) or the
        // keep-time dialog for that column.
        macroTimeAdapter.addOnItemClickListener(object : ItemMacroTimeMoreLandAdapter.OnItemClickListener {
            override fun onItemClickMore(view: View, index: Int) {
                showMacroActionPopupWindow(view, index)
            }

            override fun onItemClickIntervalTime(index: Int) {
                showCycleTimeDialog(2, index)
            }

            override fun onItemClickKeepTime(index: Int) {
                showKeepTimeDialog(index)
            }
        })

        buttonAdapter.setClickListener { position, current ->
            handleButtonAction(position, current)
        }

        binding.groupSwitch.setOnCheckedChangeListener { view, i ->
            handleCycleRadio(view, i)
        }

        // Add/delete results from the view model update the time bar and rows, and an addLiveData
        // value of 1 shows the recording-end toast.
        viewModel.getResultAddLiveData().observe(viewLifecycleOwner) { handleKeepEventConfig(it) }
        viewModel.addLiveData.observe(viewLifecycleOwner) { handleRecordingState(it) }

        binding.layoutSpinner.setOnClickListener { onTipClick(it) }
        binding.tvCycleTime.setOnClickListener { onCycleTimeClick(it) }
    }


    /**
     * Action popup for column index: radioButton1 adds a column after it and radioButton2 deletes
     * it; delete is hidden when only one column remains, so the bar never empties this way.
     */
    fun showMacroActionPopupWindow(view: View, index: Int) {
        val popBinding = WindowMacroActionMoreLandLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        val popupWindow =
            PopupWindow(popBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // 若keepList size == 1 隐藏删除按钮
        popBinding.radioButton2.visibility =  if (macroTimeAdapter.getDataList().size == 1) View.GONE else View.VISIBLE
        // applyMacroAction handles the choice and also dismisses the popup.
        popBinding.groupAction.setOnCheckedChangeListener { group, checkedId ->
            applyMacroAction(index, popupWindow, group, checkedId)
        }
        // 设置背景，不然无法点击外部消失
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.setOutsideTouchable(true)
        popupWindow.setTouchable(true)
        popupWindow.setClippingEnabled(false)
        // 禁止获取焦点，不然无法响应硬件按钮事件
        popupWindow.setFocusable(false)
        // The x offset of -140 px shifts the popup left of the clicked column.
        popupWindow.showAsDropDown(view, -140, 0)
    }


    /**
     * 保存配置、推送指令
     */
    private fun saveAndPush(view: View) {
        (requireActivity() as OMacroSeniorActivity).saveAndPush()
    }


    /**
     * 保存配置
     */
    private fun save(view: View) {
        (requireActivity() as OMacroSeniorActivity).save()
    }

    /**
     * Builds a radio list of the supported keys and shows it under layoutSpinner; a null or empty
     * list shows nothing.
     */
    fun showTipPopupWindow(buttonSupports: List<ButtonSupport?>?) {
        if (true == buttonSupports?.isNotEmpty()) {
            val tipBinding =
                WindowSpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            // measure(0, 0) passes UNSPECIFIED specs, giving the layout's natural size for sizing
            // the PopupWindow.
            tipBinding.root.measure(0, 0)

            tipBinding.radioLayout.removeAllViews()
            var button: SpinnerLayoutBinding? = null
            buttonSupports.forEach {
                button = SpinnerLayoutBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    null,
                    false
                )
                button!!.root.measure(0, 0)

                val radioButton = button!!.radioSpinner
                button!!.radioLayout.removeAllViews()
                radioButton.text = it?.keyName
                // A fresh view id per button is written back into the support's viewId, which
                // getSupportValue later matches against the checked id; the shared ButtonSupport
                // objects are changed on every popup.
                val id = View.generateViewId()
                radioButton.id = id
                radioButton.tag = it?.keyCode
                it?.viewId = id
                tipBinding.radioLayout.addView(radioButton)
            }

            var measuredHeight = tipBinding.root.measuredHeight
            val measuredWidth: Int = tipBinding.root.measuredWidth
            // Adds (size − 1) heights of the last inflated button to the root's earlier measured
            // height; for example, root 40, button 30 and 4 supports give 40 + 120 − 30 = 130.
            button?.let { buttonView ->
                measuredHeight = measuredHeight + buttonView.radioSpinner.measuredHeight * buttonSupports.size - buttonView.radioSpinner.measuredHeight
            }

            val popupWindow =
                PopupWindow(tipBinding.root, measuredWidth, measuredHeight, false)

            // Set before switchButtonDefault, but applyTipItem ignores checks whose button is not
            // pressed, so the default check below does not reload the key.
            tipBinding.radioLayout.setOnCheckedChangeListener { group, i ->
                applyTipItem(tipBinding, buttonSupports, group, i)
            }
            switchButtonDefault(tipBinding.radioLayout)
            // 设置背景，不然无法点击外部消失
            popupWindow.setBackgroundDrawable(ColorDrawable())
            popupWindow.setOutsideTouchable(true)
            popupWindow.setTouchable(true)
            popupWindow.setClippingEnabled(false)
            // 禁止获取焦点，不然无法响应硬件按钮事件
            popupWindow.setFocusable(false)
            popupWindow.showAsDropDown(binding.layoutSpinner)
        }
    }


    private fun onTipClick(view: View) {
        showTipPopupWindow(buttonSupports)
    }

    /**
     * Type 1 edits the whole macro's cycle time; the index 0 is not used on that path.
     */
    private fun onCycleTimeClick(view: View) {
        showCycleTimeDialog(1, 0);
    }

    /**
     * Reacts only to user taps: isPressed filters out programmatic checks such as the one made by
     * switchButtonDefault. It then maps the checked id back to its ButtonSupport and loads that
     * key's configuration.
     */
    private fun applyTipItem(tipBinding: WindowSpinnerLayoutBinding, list: List<ButtonSupport?>?, group: RadioGroup, checkedId: Int) {
        // 获取实例
        val button = tipBinding.root.findViewById<View>(checkedId)
        if (!button.isPressed) {
            return
        }

        val value = getSupportValue(checkedId, list)
        if(value ==null){
            return
        }
        initSwitchButton(value.keyCode)
    }


    /**
     * Checks the RadioButton whose tag keyCode equals tvKey.tag, so the popup opens on the current
     * key; the cast assumes every child of the group is a RadioButton.
     */
    private fun switchButtonDefault(radioSpinner: RadioGroup) {
        val childCount = radioSpinner.getChildCount()
        repeat(childCount) {
            var radioButton= radioSpinner.getChildAt(it) as RadioButton
            // Every child tag must be an Int keyCode. tvKey.tag holds one once initButtonViews or
            // initSwitchButton sets it; while it is unset, no button is checked.
            var keyCode = radioButton.tag as Int
            if(binding.tvKey.tag as? Int == keyCode){
                radioButton.isChecked = true
            }
        }
    }


    // 点击动作事件
    private fun handleButtonAction(position: Int, current: Int) {
        // Toggles one grid cell (row position, column current). A set cell (eventCode > -1) is
        // cleared to -1. An empty cell gets the row's handle key, except for the cross and both
        // sticks, which open the direction dialog and set the code only when it is confirmed.
        val macroEvent =
            buttonAdapter.getDataList().get(position)
        val actionEvent =
            macroEvent?.getKeyEvents()?.get(current) as ActionEvent
        val eventCode = actionEvent.eventCode

        if (eventCode > -1) {
            actionEvent.eventCode = -1
            buttonAdapter.notifyItemChanged(position)
            return
        }

        if (macroEvent.keyCode == CurrencyManager.CURRENCY_CROSS
            || macroEvent.keyCode == CurrencyManager.CURRENCY_LEFT
            || macroEvent.keyCode == CurrencyManager.CURRENCY_RIGHT
        ) {
            showSelectDirectionDialog(macroEvent, actionEvent, position)
        } else {
            actionEvent.eventCode = CurrencyManager.getHandleKey(macroEvent.keyCode)
            buttonAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Maps radio ids to cycle modes: switch 1 → 1, switch 2 → 0, switch 3 → 2. applyConfigEvent
     * reverses the mapping, and any cycle other than 1 or 0 checks switch 3.
     */
    private fun handleCycleRadio(group: RadioGroup, checkedId: Int) {
        if (R.id.radio_switch_1 == checkedId) {
            viewModel.updateConfigCycle(1)
        } else if (R.id.radio_switch_2 == checkedId) {
            viewModel.updateConfigCycle(0)
        } else if (R.id.radio_switch_3 == checkedId) {
            viewModel.updateConfigCycle(2)
        }
    }

    /**
     * Adding is refused while some column is empty in every row (see canAdd); either branch closes
     * the popup afterwards.
     */
    private fun applyMacroAction(index: Int, popupWindow: PopupWindow, group: RadioGroup, checkedId: Int) {
        if (checkedId ==  R.id.radioButton1) {
            if (canAdd()) {
                viewModel.addEmptyConfigEvent(index)
            } else {
                // 都操作后才能添加
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.empty_actions_not_add)
                )
            }
        } else if (checkedId ==  R.id.radioButton2) {
            viewModel.delConfigEvent(index)
        }
        popupWindow.dismiss()
    }

    /**
     * Full repaint from the view model's ConfigEvent. Checking a radio here also fires
     * handleCycleRadio when the checked button changes, which sends the same cycle back to
     * updateConfigCycle.
     */
    private fun applyConfigEvent(configEvent: ConfigEvent) {
        this.configEvent = configEvent

        if (1 == configEvent.cycle) {
            binding.radioSwitch1.isChecked = true
        } else if (configEvent.cycle == 0) {
            binding.radioSwitch2.isChecked =true
        } else {
            binding.radioSwitch3.isChecked = true
        }


        val eventList = configEvent.eventList
        // 对下标栏进行数据初始化
        setKeepEventList(eventList)
        // 对主数据进行初始化
        buttonAdapter.refreshAdapterData(eventList)

        // The time bar is rebuilt from row 0 and the rows from the whole list, so both views
        // follow this ConfigEvent.
        binding.tvCycleTime.text = configEvent.cycleTime.toString()
    }


    /**
     * Keep-time editor for column index. Input above handleTime.keepTime is replaced by the limit
     * as it is typed, with a toast, and confirmKeepTime checks the value again.
     */
    private fun showKeepTimeDialog(index: Int) {
        run {
            buttonSweetDialog?.dismiss()
        }
        var binding: DialogCycleTimeLayoutBinding? =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = buttonSweetDialog

        run {
            binding!!.tvTitle.text = getString(R.string.loop_keepTime)

            binding!!.tvCancel.setOnClickListener {
                onKeepDialogCancelClicked(it)
            }

            binding!!.inputTextEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    val inputValue = s.toString()
                    if (TextUtils.isEmpty(inputValue)) {
                        return
                    }
                    val keepTime = inputValue.toLong()
                    val configKeepTime = handleTime!!.keepTime
                    // Example: limit 500 and typed 600 → toast, text reset to "500", cursor at the
                    // end; setText re-enters afterTextChanged, where 500 no longer exceeds the
                    // limit, so it stops there.
                    if (keepTime > configKeepTime) {
                        val keepTimeHint =
                            concatenateIntWithSuffix(
                                configKeepTime,
                                getString(R.string.macro_keepTime),
                                getString(R.string.loop_unit)
                            )
                        ToastUtil.showShort(requireContext(), keepTimeHint)

                        val tempStr = "" + configKeepTime
                        binding!!.inputTextEdit.setText(tempStr)
                        binding!!.inputTextEdit.setSelection(tempStr.length)
                    }
                }
            })

            binding!!.tvConfirm.setOnClickListener {
                confirmKeepTime(binding!!, index, it)
            }

            buttonSweetDialog!!.setCancelable(true)
            buttonSweetDialog!!.setContentView(binding!!.root)
            buttonSweetDialog!!.show()
        }
    }

    /**
     * moreType 1 edits the macro's cycle time and any other value edits the interval of column
     * index; both use the same layout and the handleTime.cycleTime limit.
     */
    private fun showCycleTimeDialog(moreType: Int, index: Int) {
        run {
            buttonSweetDialog?.dismiss()
        }

        // Writes handleTime as JSON to standard output on each opening.
        println("handleTime == ${Gson().toJson(handleTime)}")
        var binding: DialogCycleTimeLayoutBinding? =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        run {
            val title =
                if (moreType == 1) R.string.loop_cycleTime else R.string.interval_time
            binding!!.tvTitle.text = getString(title)
            binding!!.tvCancel.setOnClickListener {
                onCycleDialogCancelClicked(it)
            }
            binding!!.inputTextEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val inputValue = s.toString()
                    if (TextUtils.isEmpty(inputValue)) {
                        return
                    }

                    val cycleTime = inputValue.toLong()
                    val cycleTimeConfig = handleTime!!.cycleTime.toLong()
                    // Same clamp as the keep-time dialog: typing over the limit resets the text to
                    // the limit and shows a toast.
                    if (cycleTime > cycleTimeConfig) {
                        val cycleTimeHint =
                            getString(R.string.macro_cycleTime) + cycleTimeConfig +getString(R.string.loop_unit)
                        ToastUtil.showShort(requireContext(), cycleTimeHint)

                        val tempStr = "" + cycleTimeConfig
                        binding!!.inputTextEdit.setText(tempStr)
                        binding!!.inputTextEdit.setSelection(tempStr.length)
                    }
                }
            })
            binding!!.tvConfirm.setOnClickListener {
                confirmCycleTime(binding!!, moreType, index, it)
            }
            buttonSweetDialog!!.setCancelable(true)
            buttonSweetDialog!!.setContentView(binding!!.root)
            buttonSweetDialog!!.show()
        }
    }


    /**
     * Decides whether column index may have a zero interval. The last column is always allowed;
     * any other column is allowed only if some set action in column index shares its eventCode
     * with any action in column index + 1.
     */
    private fun canSetZero(index: Int): Boolean {
        // 最后一个正常设置
        if (macroTimeAdapter.getDataList().size == index + 1) {
            return true
        }
        // 找到动作集合
        val keepList: MutableList<MacroEvent> = buttonAdapter.getDataList()

        // Example: row 0 holds A in column 2 and row 1 holds A in column 3 → true; if no code in
        // column 2 reappears in column 3 → false.
        for (parent in keepList) {
            val actionEvent = parent.keyEvents[index] as ActionEvent
            if (actionEvent.eventCode == -1) {
                continue
            }

            for (child in keepList) {
                val nextEvent = child.keyEvents[index + 1] as ActionEvent
                if (actionEvent.eventCode == nextEvent.eventCode) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断当前是否可以新增
     */
    private fun canAdd(): Boolean {
        // 找到动作集合
        val keepList: List<MacroEvent> = buttonAdapter.getDataList()

        // Returns false at the first column whose action is -1 in every row, and true when every
        // column has at least one action or the bar is empty. Example: two rows with column codes
        // [A, -1] and [-1, -1] → the second column is all empty → false.
        outer@ for (i in macroTimeAdapter.getDataList().indices) {
            for (k in keepList.indices) {
                val actionEvent = keepList[k].keyEvents[i] as ActionEvent
                if (actionEvent.eventCode != -1) {
                    continue@outer
                }
            }
            return false
        }
        // 每一列都有动作时可以新增
        return true
    }

    /**
     * Only state 1 produces feedback; other values, including null, are ignored.
     */
    private fun handleRecordingState(state: Int?) {
        if (1 == state) {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.macro_recording_end)
            )
        }
    }

    /**
     * Rebuilds the time bar from the first row's keyEvents, one KeepEvent per non-null event with
     * a 1-based index, that event's duration and its interval. Timings are read only from row 0,
     * null events are skipped without renumbering, and an empty list or empty first row leaves the
     * bar unchanged.
     */
    private fun setKeepEventList(keepEventList: MutableList<MacroEvent?>?) {
        if (keepEventList?.isNotEmpty() == true) {
            // 对下标栏进行数据初始化
            var keepEvents: MutableList<KeepEvent?>? = ArrayList<KeepEvent?>()
            val list = keepEventList[0]?.keyEvents
            if (list == null) {
                return
            }
            list?.let { keepEvent ->
                if (keepEvent.isNotEmpty()) {
                    repeat(keepEvent.size) { index ->
                        val actionEvent = keepEvent[index]
                        actionEvent?.let { event ->
                            val keepEvent = KeepEvent()
                            keepEvent.index = index + 1
                            keepEvent.keepTime = event.duration
                            keepEvent.intervalTime = event.interval
                            keepEvents!!.add(keepEvent)
                        }
                    }
                    macroTimeAdapter.refreshAdapterData(keepEvents)
                }
            }
        }
    }



    private fun onCycleDialogCancelClicked(view: View) {
        buttonSweetDialog?.dismiss()
    }

    /**
     * Validates again on confirm: empty input shows a toast, and a value over the limit shows a
     * toast while the dialog stays open. Type 1 updates tvCycleTime and configEvent.cycleTime
     * directly; otherwise the interval of column index is updated in the view model and the time
     * bar.
     */
    private fun confirmCycleTime(binding: DialogCycleTimeLayoutBinding, type: Int, index: Int, view: View) {
        val inputValue = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.macro_cycleTime_empty)
            )
            return
        }

        val cycleTime = inputValue.toLong()
        val cycleTimeConfig = handleTime!!.cycleTime.toLong()
        if (handleTime != null && cycleTime > cycleTimeConfig) {
            val cycleTimeHint =
                getString(R.string.macro_cycleTime) + cycleTimeConfig + getString(R.string.loop_unit)
            ToastUtil.showShort(requireContext(), cycleTimeHint)
            return
        }
        if (type == 1) {
            this.binding.tvCycleTime.text = inputValue
            configEvent?.cycleTime = inputValue.toInt()
        } else {
            // Zero is refused unless canSetZero allows it for this column; non-zero values are
            // always accepted.
            val time = inputValue.toInt()
            // 不能设为0时提示
            if (!canSetZero(index) && time == 0) {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.interval_time_not_zero)
                )
                return
            }

            // 更新数据点
            var keepEventList: MutableList<KeepEvent?>? =
                macroTimeAdapter.getDataList()
            val config = configEvent
            if (config != null) {
                viewModel.updateIntervalTimeTime(index, config, time)
            }
            // The adapter's KeepEvent is changed in place and only that column is redrawn; an
            // index past the end skips the visual update.
            if (keepEventList != null && keepEventList.size > index) {
                keepEventList[index]?.intervalTime = time
                macroTimeAdapter.notifyItemChanged(index)
            }
        }
        buttonSweetDialog?.dismiss()
    }

    private fun onKeepDialogCancelClicked(view: View) {
        buttonSweetDialog?.dismiss()
    }

    /**
     * Same flow as the interval case for the keep time of column index: updateEventTime in the
     * view model, then the column's KeepEvent. There is no zero check on this path.
     */
    private fun confirmKeepTime(binding: DialogCycleTimeLayoutBinding, index: Int, view: View) {
        val inputValue = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.macro_keepTime_empty)
            )
            return
        }

        val keepTime = inputValue.toInt()
        val configKeepTime: Int = handleTime!!.keepTime

        if (handleTime != null && keepTime > configKeepTime) {
            val keepTimeHint =
                concatenateIntWithSuffix(
                    configKeepTime,
                    getString(R.string.macro_keepTime),
                    getString(R.string.loop_unit)
                )
            ToastUtil.showShort(requireContext(), keepTimeHint)
            return
        }

        val time = inputValue.toInt()
        // 更新数据点
        val keepEventList = macroTimeAdapter.getDataList()

        // Skipped when no ConfigEvent has arrived yet, in which case only the time bar changes.
        configEvent?.let { viewModel.updateEventTime(index, it, time) }

        if (keepEventList != null && keepEventList.size > index) {
            keepEventList[index]?.keepTime = time
            macroTimeAdapter.notifyItemChanged(index)
        }

        buttonSweetDialog?.dismiss()
    }

    /**
     * Direction picker for the cross key and the left and right sticks; the chosen direction
     * becomes actionEvent's eventCode in row position.
     */
    private fun showSelectDirectionDialog(macroKey: MacroEvent?, actionEvent: ActionEvent, position: Int) {
        run {
            buttonSweetDialog?.dismiss()
        }

        if (macroKey == null) {
            return
        }
        var binding =
            DialogSelectDirectionMoreLandLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = buttonSweetDialog

        run {
            binding.ivKey.setImageResource(macroKey.imageInt)
            // 方向键
            if (macroKey.keyCode == CurrencyManager.CURRENCY_CROSS) {
                binding.tvTitle.text = getString(R.string.macro_cross_key)
            } else if (macroKey.keyCode == CurrencyManager.CURRENCY_LEFT) {
                binding.tvTitle.text = getString(R.string.rocker_curve_left)
            } else if (macroKey.keyCode == CurrencyManager.CURRENCY_RIGHT) {
                binding.tvTitle.text = getString(R.string.rocker_curve_right)
            }

            // Reset so that confirming without tapping a direction shows the choose-button toast
            // and leaves the cell empty.
            checkedDirection = null;

            // Each ImageView under btnLayout becomes selectable; its tag string names the
            // direction.
            getImageViews(binding.btnLayout).forEach {
                if (it != null) {
                    it.setOnClickListener { view -> selectDirectionImage(it, macroKey, view) }
                }
            }

            binding.btnCancel.setOnClickListener {
                onDirectionCancelClicked(it)
            }

            binding.btnConfirm.setOnClickListener {
                confirmDirection(actionEvent, position, it)
            }

            buttonSweetDialog!!.setCancelable(true)
            buttonSweetDialog!!.setContentView(binding.root)
            buttonSweetDialog!!.show()
        }
    }

    /**
     * Clears the previous highlight first, then resolves the tag through CurrencyManager for this
     * key. An unknown direction leaves checkedDirection null, so a later confirm is refused.
     */
    private fun selectDirectionImage(imageView: ImageView, macroEvent: MacroEvent, view: View) {
        updateImageView()
        // 获取标识方向
        val direction = imageView.tag?.toString()
        if (null != direction) {
            val directionBean = CurrencyManager.getDirectionBean(macroEvent.getKeyCode(), direction)
            checkedDirection = directionBean
            if (directionBean == null) {
                return
            }
            imageKeyboard.put(imageView, directionBean)
            imageView.setImageResource(directionBean.selectImage)
        }
    }

    /**
     * Restores each highlighted image to its default picture and empties the map, so at most one
     * image stays highlighted.
     */
    private fun updateImageView() {
        for ((key, value) in imageKeyboard) {
            key?.setImageResource(value.defaultImage)
        }
        imageKeyboard.clear()
    }

    private fun onDirectionCancelClicked(view: View) {
        buttonSweetDialog?.dismiss()
    }



    /**
     * Dismisses before validating, so a missing choice closes the dialog and only shows a toast;
     * the cell stays empty.
     */
    private fun confirmDirection(event: ActionEvent, position: Int, view: View) {
        buttonSweetDialog?.dismiss()
        val checkedDirection = this.checkedDirection
        if (checkedDirection == null) {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.config_chose_button)
            )
            return
        }

        // The direction bean's key becomes the cell's code, which marks the cell as set for
        // handleButtonAction, canAdd and canSetZero.
        event.eventCode = checkedDirection.key
        buttonAdapter.notifyItemChanged(position)
    }

    /**
     * 更新动作列表
     */
    private fun handleKeepEventConfig(configEvent: ConfigEvent) {
        // Applies an add or delete result from the view model: position is the column and type
        // selects insert (1) or removal in changeKeepEventList, then refreshLastItem updates the
        // rows the same way.
        this.configEvent = configEvent
        val macroKeyList = this.configEvent!!.eventList
        changeKeepEventList(
            this.configEvent!!.position,
            this.configEvent!!.type
        )
        val position = this.configEvent!!.position
        buttonAdapter.refreshLastItem(macroKeyList, position, this.configEvent!!.type)
    }

    override fun onError(e: Throwable, tag: String?) {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Order matters: binding and viewModel must exist before initView, which wires listeners and
     * observers on both.
     */
    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeniorMacroMoreLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(OSeniorMacroMoreLandViewModel::class.java)
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    /**
     * Reports the stay only if onResume recorded a start; the record passed on is the one created
     * at the last resume.
     */
    override fun onPause() {
        super.onPause()

        val macroPageTime = this.macroPageTime
        if (macroPageTime != null) {
            recordPageEndTime(1000L, macroPageTime)
                .logMacroPageStay(macroPageTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // The start time is stored in whole seconds since the epoch.
        this.macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }
}
