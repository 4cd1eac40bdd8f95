/*
 * A landscape macro editor: a row of keep-time cells (itemTimeAdapter) sits above a vertical list
 * of button rows (buttonAdapter), and each row's inner scroll view is kept at the same horizontal
 * offset as headScrollView. initButtonViews reads the hardware macro config from the application,
 * stores the time ranges, builds the action-way radio group, seeds both adapters with defaults and
 * then selects the first supported trigger key through initConfig. recordListener toggles
 * recording; while isRecording is true, the view model's macro-event LiveData grows the header and
 * refreshes the last row, and its recording LiveData ends the session through the host activity.
 * Every dialog shares the single windowSweetDialog slot, and the host activity is cast to
 * MacroSeniorActivity or BaseActivity, so it must be one.
 */
package com.quavetro.platform.landscape.macro

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogDirectionLandLayoutBinding
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroLandBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.ViewRadioLandLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.landscape.viewmodel.SeniorMacroLandViewModel
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.ui.adapter.ItemButtonAdapter
import com.quavetro.platform.ui.adapter.ItemTimeAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.HardwareMacro
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import java.util.ArrayList

/**
 * Implements OnButtonScrollListener so the button adapter can move the header through the scrollTo
 * override near the end of the class.
 */
class SeniorMacroLandFragment : BaseFragment(), ItemButtonAdapter.OnButtonScrollListener {

    private lateinit var viewModel: SeniorMacroLandViewModel
    private lateinit var binding: FragmentSeniorMacroLandBinding
    /**
     * Macro list from the host activity's config, set in initConfig and handed to the view model
     * when a key is created or looked up.
     */
    private var macroKeyList: List<MacroKey>? = null
    /**
     * Macro event of the currently selected trigger key, set by initSwitchButton; the cycle-time
     * dialog edits it in place, and it stays null until a key has been selected.
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Flipped by recordListener and cleared by stopRecording; both observers and initSwitchButton
     * check it before acting.
     */
    private var isRecording = false
    /**
     * Shown in the timeout dialog divided by 1000, so 30000 is displayed as 30.
     */
    private var macroRunTime : Int = 0
    private var version : Int = 0
    /**
     * loopGapTime and subRunTime are read as [minimum, maximum]; when the hardware config leaves
     * them null, the dialogs fill in 0..6000 before use.
     */
    private var loopGapTime: IntArray? = null
    private var subGapTime: IntArray? = null
    private var subRunTime: IntArray? = null
    private var buttonSupports : List<ButtonSupport>? = null
    /**
     * Created in onResume with a start time in whole seconds and consumed in onPause to log how
     * long the page stayed open.
     */
    private var macroPageTime : MacroPageTime? = null
    private lateinit var itemTimeAdapter: ItemTimeAdapter
    private lateinit var buttonAdapter: ItemButtonAdapter
    /**
     * A single slot shared by every dialog here; each show method dismisses the previous dialog
     * before replacing it, so at most one is tracked.
     */
    private var windowSweetDialog : MacroDialog? = null
    /**
     * Pending arrow choice in the direction dialog; it is copied into the ActionEvent only when
     * Yes is pressed.
     */
    private var selectedEventCode: Int = 0
    /**
     * These three are refreshed by initNextPrevious on each header scroll and read by the
     * prev/next click handlers to step one cell at a time.
     */
    private var scrollXAxis: Int = 0//横坐标总的像素值
    private var screenXAxisMax: Int = 0//横坐标最大像素值
    private var itemLength: Int = 0//item的Length像素值

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and the view model are created first because initView and initButtonViews
        // both use them.
        binding = FragmentSeniorMacroLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[SeniorMacroLandViewModel::class.java]
        viewModel.attachView(this)
        initView()
        // Must run after initView: it refreshes both adapters, which initView creates.
        initButtonViews()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the shared dialog so it does not outlive the fragment.
        windowSweetDialog?.let {
            it.dismiss()
            windowSweetDialog = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped if onResume has not created the page record yet; otherwise the stay measured
        // from that record is logged.
        macroPageTime?.let {
            recordPageEndTime(1000L, it)
                .logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh record on each resume, so each visible stretch is logged on its own.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here, not in onBinderView, because they are bound to
        // viewLifecycleOwner.
        observeViewModel()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Reads the list from the view model, not the macroKeyList field, so it reflects any keys the
     * view model created.
     */
    fun getMacroKeyList(): List<MacroKey>? {
        return viewModel.getMacroKey()
    }

    val recording: Boolean get() {
        return isRecording
    }

    /**
     * Stopping restores the idle icon, halts the header timer, stops recording in the view model
     * and shows a success or failure dialog. Starting shows the stop icon, asks the view model for
     * getMaxNum on the latest version or recordingEvent otherwise, and resets both adapters to
     * five empty columns through macroDefault. The flag flips only after the branch, so the calls
     * above still see the old state.
     */
    fun recordListener(imageView: ImageView) {
        if (isRecording) {
            imageView.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter.stopTimeDispose()
            viewModel.stopRecording()
            showSuccessfulDialog()
        } else {
            imageView.setImageResource(R.drawable.pressed_button_style_iv_stop)
            if (AppUtil.latestVersion()) {
                viewModel.getMaxNum()
            }else {
                viewModel.recordingEvent()
            }
            macroDefault()
        }
        isRecording = !isRecording
    }

    /**
     * Prev steps back one cell and stops at 0: with scrollXAxis 250 and itemLength 100 it goes to
     * 150, and from 80 it goes to 0.
     */
    private fun initLayoutScroll() {
        binding.prevLayout.setOnClickListener {
            val scroll = if (scrollXAxis > itemLength){
                scrollXAxis - itemLength
            }else{
                0
            }
            binding.headScrollView.scrollTo(scroll, 0)
        }

        // Next steps forward one cell and stops at screenXAxisMax: with max 500, scrollXAxis 450
        // and itemLength 100 only 50 remain, so it jumps to 500.
        binding.nextLayout.setOnClickListener {
            val scroll = if (screenXAxisMax - scrollXAxis >= itemLength) {
                scrollXAxis + itemLength
            }else{
                screenXAxisMax
            }
            binding.headScrollView.scrollTo(scroll, 0)
        }
    }

    private fun initListener() {
        // Header scrolling drives every tracked button row to the same x and then updates the
        // prev/next arrows for the new offset.
        binding.headScrollView.setViewListener { scrollX, _, _, _ ->
            val recyclerViewHolders = buttonAdapter.recyclerViewHolder
            for (holder in recyclerViewHolders) {
                //设置对应的ScrollView偏移距离
                holder.mStockScrollView.scrollTo(scrollX, 0)
            }
            initNextPrevious(scrollX)
        }
        // Vertical scrolling of the rows re-applies the adapter's stored offsetX to every tracked
        // holder, so rows keep the header's horizontal position.
        binding.contentRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val recyclerViewHolders = buttonAdapter.recyclerViewHolder
                for (holder in recyclerViewHolders) {
                    val offsetX = buttonAdapter.offsetX
                    //设置对应的ScrollView偏移距离
                    holder.mStockScrollView.scrollTo(offsetX,0)
                }
            }
        })
    }

    /**
    * flag_0 Click：点击
    * flag_1 Off：关闭
    * flag_2 Pressed：按下
    */
    private fun actionRadioGroup(actionWay : IntArray?) {
        // A null or empty array hides the group with INVISIBLE, so it keeps its layout space.
        if (actionWay == null || actionWay.isEmpty()) {
            binding.groupSwitch.visibility = View.INVISIBLE
            return
        }
        binding.groupSwitch.visibility = View.VISIBLE
        // Cleared first so that calling this again does not leave duplicate buttons.
        binding.groupSwitch.removeAllViews()
        for (way in actionWay){
            val inflate = ViewRadioLandLayoutBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            inflate.root.measure(0, 0)
            // Generated ids let the group's check listener find the button with findViewById; the
            // tag carries the action-way code that is sent to the view model.
            val generateViewId = View.generateViewId()
            val radioButton = inflate.radioSwitch
            // Detaches the radio button from the group it was inflated into; a view that still has
            // a parent cannot be added to binding.groupSwitch.
            inflate.groupSwitch.removeAllViews()
            radioButton.id = generateViewId
            radioButton.tag = way
            radioButton.text = getRadioText(way)
            radioButton.setBackgroundResource(R.drawable.radio_button_style)
            binding.groupSwitch.addView(radioButton)
        }
    }

    /**
     * Maps the codes described in the KDoc above (0, 1, 2) to labels; any other code gets an empty
     * label.
     */
    private fun getRadioText(code : Int) : String {
        return when(code){
            0 -> getString(R.string.switch_click)
            1 -> getString(R.string.switch_off)
            2 -> getString(R.string.switch_pressed)
            else -> ""
        }
    }

    private fun initView() {
        binding.headRecyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        itemTimeAdapter =
            ItemTimeAdapter(
                ArrayList(),
                requireContext()
            )
        // Nested scrolling is disabled for the header list; horizontal movement is applied through
        // headScrollView.
        binding.headRecyclerView.isNestedScrollingEnabled = false
        binding.headRecyclerView.adapter = itemTimeAdapter

        binding.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.setHasFixedSize(true)
        buttonAdapter =
            ItemButtonAdapter(
                ArrayList(),
                requireContext()
            )
        binding.contentRecyclerView.adapter = buttonAdapter
        // Lets the adapter call back into scrollTo here.
        buttonAdapter.setOnScrollListener(this)

        // Apply and Save go to the host activity, which must be a MacroSeniorActivity.
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }
        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }
        initListener()
        initLayoutScroll()

        // onItemClick receives a column index and opens the keep-time editor for it.
        itemTimeAdapter.addOnItemClickListener(object : ItemTimeAdapter.OnItemClickListener{
            override fun onItemClick(time : Int) {
                showKeepTimeSweetDialog(time)
            }
            override fun updateEvent(timeout: Int, endTime: Int) {
                // End times below 10 are raised to 10: 7 becomes 10 and 250 stays 250. The header
                // then scrolls to its end so the newest cell stays visible.
                val time = if (endTime < 10) 10 else endTime
                viewModel.setKeepEventTime(timeout, time)
                scrollToLast()
            }

            // The adapter reports that its timer ran out; the activity is told to change its
            // recording state and a timeout notice is shown.
            override fun complete() {
                (requireActivity() as MacroSeniorActivity).changeRecording()
                showTimeOutDialog()
            }
        })

        // position is the row in buttonAdapter and index is the column inside that row, as used by
        // showDirectionDialog.
        buttonAdapter.addOnClickItemListener { position, index ->
            showDirectionDialog(position, index)
        }

        binding.layoutSpinner.setOnClickListener {
            showTipPopupWindow(buttonSupports)
        }

        binding.groupSwitch.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = binding.groupSwitch.findViewById<View>(checkedId) ?: return@setOnCheckedChangeListener
            val tag = radioButton.tag
            if (tag is Int) {
                viewModel.updateConfigCycle(tag)
            }
        }
        binding.tvCycleTime.setOnClickListener {
            showCycleTimeSweetDialog()
        }
    }

    /**
     * All the notice dialogs follow one pattern: dismiss the previous one, register the new one
     * with BaseActivity.macroDialog, block back-cancel, and close it by itself after 3 seconds.
     */
    private fun showTimeOutDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog

        // The time limit is shown in seconds, for example 45000 ms gives "45".
        val string =
            getString(R.string.macro_recording_timeOut).format(
                "" + macroRunTime / 1000
            )
        inflate.tvContent.text = string
        inflate.root.postDelayed({
                                     windowSweetDialog?.dismiss()
                                 }, 3000L)
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    private fun showSuccessfulDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate = DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog

        // The text depends on whether the view model captured any action events during the
        // session.
        if (viewModel.isEmptyActionEvent()) {
            inflate.tvContent.text = getString(R.string.macro_recording_fail)
        }else{
            inflate.tvContent.text = getString(R.string.macro_recording_success)
        }
        inflate.root.postDelayed({
                                     windowSweetDialog?.dismiss()
                                 }, 3000L)
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    private fun showCompleteDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        inflate.tvContent.text = getString(R.string.macro_recording_end)
        inflate.root.postDelayed({
                                     windowSweetDialog?.dismiss()
                                 }, 3000L)
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    /**
     * timeout is the header column index. While typing, values above the maximum are reset to the
     * maximum with a toast; on confirm, empty input is refused and values below the minimum are
     * reset to the minimum.
     */
    private fun showKeepTimeSweetDialog(timeout : Int) {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        inflate.tvTitle.text = getString(R.string.loop_keepTime)
        inflate.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // setText below triggers this watcher again, but the new text equals the maximum and
            // is not above it, so the second pass changes nothing.
            override fun afterTextChanged(s: Editable) {
                val string = s.toString()
                if(TextUtils.isEmpty(string)){
                    return
                }
                val toInt = string.toLong()
                if (subRunTime == null) {
                    // Falls back to 0..6000 when the hardware config gave no range; the confirm
                    // handler repeats this so either path can run first.
                    subRunTime = intArrayOf(0, 6000)
                }
                if (toInt > subRunTime!![1]) {
                    val prefix = getString(R.string.macro_keepTime)
                    val concatIntWithSuffix =
                        concatenateIntWithSuffix(subRunTime!![1], prefix,
                                                        getString(R.string.loop_unit)
                        )
                    ToastUtil.showShort(requireContext(), concatIntWithSuffix)
                    val text = "" + subRunTime!![1]
                    inflate.inputTextEdit.setText(text)
                    inflate.inputTextEdit.setSelection(text.length)
                }
            }
        })
        inflate.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }

        inflate.tvConfirm.setOnClickListener {
            val string = inflate.inputTextEdit.text.toString()
            if(TextUtils.isEmpty(string)){
                ToastUtil.showShort(requireContext(), getString(R.string.macro_keepTime_empty))
                return@setOnClickListener
            }
            val toInt = string.toInt()
            if (subRunTime == null) {
                subRunTime = intArrayOf(0, 6000)
            }
            if (toInt < subRunTime!![0]) {
                val prefix = getString(R.string.macro_min_keepTime)
                val concatIntWithSuffix =
                    concatenateIntWithSuffix(subRunTime!![0], prefix,
                                                    getString(R.string.loop_unit)
                    )
                ToastUtil.showShort(requireContext(), concatIntWithSuffix)
                val text = "" + subRunTime!![0]
                inflate.inputTextEdit.setText(text)
                inflate.inputTextEdit.setSelection(text.length)
                return@setOnClickListener
            }
            val datas = itemTimeAdapter.dataList
            // The new time is written to the view model for the selected key; without a selected
            // key only the header cell changes.
            if (configEvent != null) {
                viewModel.updateEventTime(
                    timeout, configEvent!!, Integer.valueOf(string)
                )
            }
            // The size check keeps an index past the end of the header list from being written.
            if (datas != null && datas.size > timeout) {
                datas[timeout].keepTime = Integer.valueOf(string)
                itemTimeAdapter.notifyItemChanged(timeout)
            }
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    /**
     * Same checks as the keep-time dialog, against loopGapTime, but a valid value is written
     * straight into configEvent.cycleTime and the label; the view model is not called.
     */
    private fun showCycleTimeSweetDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog

        inflate.tvTitle.text = getString(R.string.loop_cycleTime)
        inflate.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if(TextUtils.isEmpty(s.toString())){
                    return
                }
                val toInt = s.toString()
                    .toLong()
                if (loopGapTime == null) {
                    loopGapTime = intArrayOf(0, 6000)
                }
                if (toInt > loopGapTime!![1]) {
                    val prefix = getString(R.string.macro_cycleTime)
                    val concatIntWithSuffix =
                        concatenateIntWithSuffix(loopGapTime!![1], prefix,
                                                        getString(R.string.loop_unit)
                        )
                    ToastUtil.showShort(requireContext(), concatIntWithSuffix)
                    val text = "" + loopGapTime!![1]
                    inflate.inputTextEdit.setText(text)
                    inflate.inputTextEdit.setSelection(text.length)
                }
            }
        })
        inflate.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }

        inflate.tvConfirm.setOnClickListener {
            val string = inflate.inputTextEdit.text.toString()
            if(TextUtils.isEmpty(string)){
                ToastUtil.showShort(requireContext(), getString(R.string.macro_cycleTime_empty))
                return@setOnClickListener
            }
            if (loopGapTime == null) {
                loopGapTime = intArrayOf(0, 6000)
            }
            // Compared as a Long, so a value with more digits than fits in an Int is rejected here
            // before Integer.valueOf runs.
            if (string.toLong() < loopGapTime!![0]) {
                val prefix = getString(R.string.macro_min_cycleTime)
                val concatIntWithSuffix =
                    concatenateIntWithSuffix(loopGapTime!![0], prefix,
                                                    getString(R.string.loop_unit)
                    )
                ToastUtil.showShort(requireContext(), concatIntWithSuffix)
                val text = "" + loopGapTime!![0]
                inflate.inputTextEdit.setText(text)
                inflate.inputTextEdit.setSelection(text.length)
                return@setOnClickListener
            }
            binding.tvCycleTime.text = string
            if (configEvent != null) {
                configEvent!!.cycleTime = Integer.valueOf(string)
            }
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    /**
     * code picks the row in buttonAdapter and index picks the event inside it, which must be an
     * ActionEvent. The label shows index as 1-based, so column 0 shows "1".
     */
    private fun showDirectionDialog(code: Int, index: Int) {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val inflate =
            DialogDirectionLandLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog

        val list = buttonAdapter.dataList
        val macroEvent = list[code]
        inflate.tvIndex.text = "" + (index + 1)
        val level = macroEvent.keyCode
        // The key icon is set only when CurrencyManager returns a positive resource id; otherwise
        // the layout's default image stays.
        val lastToCode = CurrencyManager.lastToCode(level)
        val imageInt = CurrencyManager.getImageInt(lastToCode)
        if (imageInt > 0) {
            inflate.ivKeyView.setImageResource(imageInt)
        }
        val keyEvents = macroEvent.keyEvents
        val actionEvent = keyEvents[index] as ActionEvent
        // Seeded with the current code so that pressing Yes without touching an arrow keeps the
        // event unchanged.
        selectedEventCode = actionEvent.eventCode
        initDirection(level, actionEvent.eventCode, inflate)
        inflate.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }

        inflate.tvYes.setOnClickListener {
            // Changes the ActionEvent in place in the adapter's list and redraws only that row.
            actionEvent.eventCode = selectedEventCode
            buttonAdapter.notifyItemChanged(code)
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(inflate.root)
        windowSweetDialog?.show()
    }

    /**
     * Each arrow's tag receives its direction code from the key's map; an empty map returns before
     * any click listener is attached, so the arrows do nothing.
     */
    private fun initDirection(levelCode: Int, eventCode: Int, binding: DialogDirectionLandLayoutBinding){
        val map = CurrencyManager.getKeyValue(levelCode)
        if (map.isEmpty()) {
            return
        }
        binding.centerView.ivLeft.tag = map["Left"]
        binding.centerView.ivRight.tag = map["Right"]
        binding.centerView.ivUp.tag = map["Up"]
        binding.centerView.ivDown.tag = map["Down"]
        binding.centerView.ivLeftUp.tag = map["Left_Up"]
        binding.centerView.ivLeftDown.tag = map["Left_Down"]
        binding.centerView.ivRightUp.tag = map["Right_Up"]
        binding.centerView.ivRightDown.tag = map["Right_Down"]
        imageViewClickListener(binding, eventCode)
    }

    /**
     * Clicking an arrow first resets all eight to their unselected images, then marks the clicked
     * one and records its code; the arrow whose code matches the current event starts out
     * selected.
     */
    private fun imageViewClickListener(binding: DialogDirectionLandLayoutBinding, eventCode: Int) {
        val events = initDirectionEvent(binding)
        for (event in events) {
            val imageView = event[0] as ImageView
            imageView.setOnClickListener {
                initDirectionView(binding)
                imageView.setImageResource(event[2] as Int)
                selectedEventCode = imageView.tag as Int
            }
            if (imageView.tag as Int == eventCode) {
                imageView.setImageResource(event[2] as Int)
            }
        }
    }

    private fun initDirectionView(binding: DialogDirectionLandLayoutBinding) {
        val events = initDirectionEvent(binding)
        for (event in events) {
            val imageView = event[0] as ImageView
            imageView.setImageResource(event[1] as Int)
        }
    }

    /**
     * Each entry is [arrow view, unselected drawable, selected drawable]; callers read index 1 to
     * reset and index 2 to highlight.
     */
    private fun initDirectionEvent(binding: DialogDirectionLandLayoutBinding): MutableList<Array<Any>> {
        val list = mutableListOf<Array<Any>>()
        list.add(arrayOf(binding.centerView.ivLeft,
                         R.mipmap.icon_left_unselected,
                         R.mipmap.icon_left_selected
        ))
        list.add(arrayOf(binding.centerView.ivRight,
                         R.mipmap.icon_right_unselected,
                         R.mipmap.icon_right_selected
        ))
        list.add(arrayOf(binding.centerView.ivUp,
                         R.mipmap.icon_up_unselected,
                         R.mipmap.icon_up_selected
        ))
        list.add(arrayOf(binding.centerView.ivDown,
                         R.mipmap.icon_down_unselected,
                         R.mipmap.icon_down_selected
        ))
        list.add(arrayOf(binding.centerView.ivLeftUp,
                         R.mipmap.icon_left_up_unselected,
                         R.mipmap.icon_left_up_selected
        ))
        list.add(arrayOf(binding.centerView.ivLeftDown,
                         R.mipmap.icon_left_down_unselected,
                         R.mipmap.icon_left_down_selected
        ))
        list.add(arrayOf(binding.centerView.ivRightUp,
                         R.mipmap.icon_right_up_unselected,
                         R.mipmap.icon_right_up_selected
        ))
        list.add(arrayOf(binding.centerView.ivRightDown,
                         R.mipmap.icon_right_down_unselected,
                         R.mipmap.icon_right_down_selected
        ))
        return list
    }

    /**
     * The first cell's width stands for every cell. With 8 cells of 120 px the target is 960 + 120
     * = 1080, posted 100 ms later through the scrollTo override.
     */
    private fun scrollToLast() {
        val viewHolders = itemTimeAdapter.timeViewHolders
        if (viewHolders == null || viewHolders.isEmpty()) {
            return
        }
        val holder = viewHolders[0]
        itemLength = holder.itemView.measuredWidth
        val scroll = itemTimeAdapter.itemCount * itemLength
        binding.headScrollView.postDelayed({ scrollTo(scroll + itemLength, 0) }, 100L)
    }

    private fun initConfig() {
        // Needs the host to be a MacroSeniorActivity; the config's macro list goes into the view
        // model before any key is selected.
        macroKeyList = (requireActivity() as MacroSeniorActivity).getMacroConfig().macros
        viewModel.initConfigEventList(macroKeyList)
        // Without supported buttons no key is selected, so configEvent stays null and the dialogs
        // skip their configEvent writes.
        if (buttonSupports == null || buttonSupports!!.isEmpty()) {
            return
        }
        //默认值为可支持的第一个按键
        val support = buttonSupports!![0]
        initSwitchButton(support.keyCode)
    }

    /**
     * 点击切换按键
     */
    private fun initSwitchButton(keyValue : Int) {
        // Keys cannot be switched during recording; a toast explains why and nothing changes.
        if (isRecording) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_recording))
            return
        }
        val macroKey = viewModel.createOrGetMacroKey(keyValue, macroKeyList)
        // Finds the label for the key's value; if no support matches, tvKey keeps its old text and
        // tag.
        for (support in buttonSupports!!) {
            if (support == null) {
                continue
            }
            if (macroKey.value == support.keyCode) {
                binding.tvKey.text = support.keyName
                binding.tvKey.tag = support.keyCode
                break
            }
        }
        val macroEvent = viewModel.getMacroEvent(macroKey)
        configEvent = macroEvent
        //初始化Radio
        initRadioView(configEvent!!.cycle)
        val eventList = macroEvent.eventList
        // The view model's result from the key's event list with count 5 feeds both the button
        // rows and, through setKeepEventList, the time header.
        val list = viewModel.macroDefault(eventList, 5)
        buttonAdapter.refreshAdapterData(list)
        setKeepEventList(list)
        binding.tvCycleTime.text = configEvent!!.cycleTime.toString()
        initNextPrevious(0)
    }

    private fun observeViewModel() {
        // Emissions outside a recording are ignored. While recording, each one grows the header
        // and refreshes only the last button row.
        viewModel.getMacroEvents().observe(viewLifecycleOwner) { list: List<MacroEvent>? ->
            if (!isRecording) {
                //结束录制停止获取数据
                return@observe
            }
            this.updateTimeItem(list)
            val defaultEvents = viewModel.macroDefault(list, 5)
            buttonAdapter.refreshLastItem(defaultEvents)
        }

        // The recording signal is acted on only while recording: the activity stops, the
        // completion notice shows and the header timer halts.
        viewModel.getRecording().observe(viewLifecycleOwner) {
            if (!isRecording) {
                return@observe
            }

            (requireActivity() as MacroSeniorActivity).stopRecording()
            showCompleteDialog()
            itemTimeAdapter.stopTimeDispose()
        }
    }

    /**
     * 保持5个时间
     */
    private fun macroDefault() {
        // setUpdateTime(false) comes before the refresh, so the header is refilled without its
        // update mode; updateTimeItem turns it back on.
        val list = viewModel.keepDefault(ArrayList(), 5)
        itemTimeAdapter.setUpdateTime(false)
        itemTimeAdapter.refreshAdapterData(list)
        val defaultEvents = viewModel.macroDefault(ArrayList(), 5)
        buttonAdapter.refreshAdapterData(defaultEvents)
    }

    /**
     * 更新保持时间
     */
    fun updateTimeItem(list: List<MacroEvent>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val keyEvents = list[0].keyEvents
        val index = keyEvents.size
        // A missing adapter list is replaced by a fresh empty one so the size and add calls below
        // have a list to work on.
        val datas = (itemTimeAdapter.dataList ?: ArrayList())
        itemTimeAdapter.setUpdateTime(true)
        if (index > 5) {
            val keepEvent = KeepEvent()
            keepEvent.index = datas.size + 1
            datas.add(keepEvent)
        }
        itemTimeAdapter.notifyItemChanged(index-1)
    }

    /**
     * One header cell is built for each action event of the first row, numbered from 1 and holding
     * that event's duration. Null entries are skipped but keep their slot, so [a, null, b] gives
     * cells numbered 1 and 3.
     */
    private fun setKeepEventList(macroEvent: MutableList<MacroEvent>?) {
        if (macroEvent.isNullOrEmpty()) {
            return
        }
        val keepEvents: MutableList<KeepEvent> = arrayListOf()
        val event = macroEvent[0] ?: return
        val actionEvents = event.keyEvents
        if (actionEvents.isNullOrEmpty()) {
            return
        }
        for (i in actionEvents.indices) {
            val actionEvent = actionEvents[i] ?: continue
            val keepEvent = KeepEvent()
            keepEvent.index = i + 1
            keepEvent.keepTime = actionEvent.duration
            keepEvents.add(keepEvent)
        }
        itemTimeAdapter.setUpdateTime(false)
        itemTimeAdapter.refreshAdapterData(keepEvents)
    }

    /**
     * 初始化获取宏命令支持的配置
     */
    fun initButtonViews(){
        // Without hardware info or a macro config this returns before anything is set, leaving
        // buttonSupports null and both adapters empty.
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val macroConfig: HardwareMacro? = hardwareInfo.macroConfig
        if (macroConfig == null) {
            return
        }
        macroRunTime = macroConfig.getaMacroTime()
        //循环时间
        loopGapTime = macroConfig.loopGapTime
        //子命令之间的时间
        subGapTime = macroConfig.subActionGapTime
        //保持时间（子命令执行的时间）
        subRunTime = macroConfig.subActionRunTime
        //版本号
        version = macroConfig.version

        // Must be set before initConfig below, which selects the first entry of this list.
        buttonSupports = AdaptableManager.viewAdaptableButtonList(macroConfig.triggerKey)
        actionRadioGroup(macroConfig.actionWay)
        viewModel.setSupportValue(macroConfig.subActionKey)
        viewModel.setMaxNum(macroConfig.subActionCount)

        // Both adapters are reset before initConfig replaces their contents with the selected
        // key's data.
        macroDefault()
        initConfig()
    }

    /**
     * Builds one radio button per supported key and writes the generated id back into each
     * ButtonSupport.viewId, so getSupportValue can map a checked id back to its key.
     */
    fun showTipPopupWindow(buttonSupports: List<ButtonSupport>?) {
        if (buttonSupports == null || buttonSupports.isEmpty()) {
            return
        }
        val showTipBinding = WindowSpinnerLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        showTipBinding.root.measure(0, 0)
        showTipBinding.radioLayout.removeAllViews()
        var lastView: SpinnerLayoutBinding? = null
        for (buttonSupport in buttonSupports) {
            val inflate = SpinnerLayoutBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            inflate.root.measure(0, 0)
            lastView = inflate
            val radioButton = inflate.radioSpinner
            // Detaches the radio from its inflated parent so it can join the popup's group.
            inflate.radioLayout.removeAllViews()
            radioButton.text = buttonSupport.keyName
            val generateViewId = View.generateViewId()
            radioButton.id = generateViewId
            radioButton.tag = buttonSupport.keyCode
            buttonSupport.viewId = generateViewId
            showTipBinding.radioLayout.addView(radioButton)
        }
        // The root was measured before any buttons were added, so one row height is swapped for n
        // rows: root 200, row 40 and 4 keys give 200 - 40 + 160 = 320.
        var rCount = showTipBinding.root.measuredHeight
        val rWidth = showTipBinding.root.measuredWidth
        if (lastView != null) {
            val rHeight = lastView.radioSpinner.measuredHeight
            val spinnerCount = buttonSupports.size * rHeight
            rCount = rCount - rHeight + spinnerCount
        }
        val popupWidth = rWidth
        val popupHeight = rCount
        val popupWindow = PopupWindow(
            showTipBinding.root,
            popupWidth,
            popupHeight,
            false
        )
        showTipBinding.radioLayout.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            val radioButton = showTipBinding.root.findViewById<View>(checkedId)
            // Only a button the user is pressing switches keys; the check set by
            // switchButtonDefault below happens without a press and is ignored.
            if (!radioButton.isPressed) {
                return@setOnCheckedChangeListener
            }
            val buttonSupport = getSupportValue(checkedId, buttonSupports) ?: return@setOnCheckedChangeListener
            initSwitchButton(buttonSupport.keyCode)
            popupWindow.dismiss()
        }
        // Runs after the listener is attached; the isPressed check above keeps it from switching
        // keys.
        switchButtonDefault(showTipBinding.radioLayout)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        //点击外部关闭。该 属性 和 popupWindow.setBackgroundDrawable 属性需一块使用
        popupWindow.setOutsideTouchable(true)
        //设置可触摸的
        popupWindow.setTouchable(true)
        // The popup may extend past the screen edges and does not take focus.
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(binding.layoutSpinner)
    }

    /**
     * Checks the radio whose tag matches tvKey.tag, which initSwitchButton sets when it finds the
     * selected key's label.
     */
    private fun switchButtonDefault(radioLayout: RadioGroup) {
        val childCount = radioLayout.childCount
        for (i in 0 until childCount) {
            val radioButton = radioLayout.getChildAt(i) as RadioButton
            val code = radioButton.tag as Int
            if (binding.tvKey.tag as Int == code) {
                radioButton.isChecked = true
            }
        }
    }

    /**
     * Only a radio with a matching Int tag is checked; with no match the previous check stays.
     */
    private fun initRadioView(code: Int) {
        val radioCount = binding.groupSwitch.childCount
        for (j in 0 until radioCount) {
            val radioButton = binding.groupSwitch.getChildAt(j)
            if (radioButton is RadioButton) {
                val tag = radioButton.tag
                if (tag is Int && tag == code) {
                    radioButton.isChecked = true
                }
            }
        }
    }

    /**
     * 根据不同的宏支持配置，获取不同的按钮
     */
    private fun getSupportValue(checkedId: Int, buttonSupports: List<ButtonSupport>?) : ButtonSupport? {
        if (buttonSupports == null || buttonSupports.isEmpty()) {
            return null
        }
        for (buttonSupport in buttonSupports) {
            if (buttonSupport == null) {
                continue
            }
            if (checkedId == buttonSupport.viewId) {
                return buttonSupport
            }
        }
        return null
    }

    /**
     * 设置滚动宽度最大借值
     */
    private fun initNextPrevious(scrollXAxis: Int) {
        val viewHolders = itemTimeAdapter.timeViewHolders
        if (viewHolders == null || viewHolders.isEmpty()) {
            return
        }
        val holder = viewHolders[0]
        // The field is updated only when cells exist, so the prev/next handlers keep the last
        // known values while the header is empty.
        this.scrollXAxis = scrollXAxis
        itemLength = holder.itemView.measuredWidth

        if (scrollXAxis > 15) {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left_enable)
            binding.prevLayout.isEnabled = true
        } else {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left)
            binding.prevLayout.isEnabled = false
        }

        screenXAxisMax = itemTimeAdapter.itemCount * itemLength - binding.headScrollView.measuredWidth
        if (scrollXAxis > screenXAxisMax - 15) {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right)
            binding.nextLayout.isEnabled = false
        } else {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right_enable)
            binding.nextLayout.isEnabled = true
        }
    }

    /**
     * Called by the button adapter; the vertical value is ignored and only the header moves.
     */
    override fun scrollTo(scrollXAxis: Int, scrollYAxis: Int) {
        binding.headScrollView.scrollTo(scrollXAxis, 0)
    }

    /**
     * 中断录制，关闭录制。
     */
    fun stopRecording(imageView: ImageView) {
        if (isRecording) {
            imageView.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter.stopTimeDispose()
            viewModel.stopRecording()
        }
        isRecording = false
    }

    companion object {
        @JvmStatic
        fun onCycleTimeClick(fragment: SeniorMacroLandFragment, inflate: DialogCycleTimeLayoutBinding, view: View) {
            val string = inflate.inputTextEdit.text.toString()
            if(TextUtils.isEmpty(string)){
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.macro_cycleTime_empty))
                return
            }
            if (fragment.loopGapTime == null) {
                fragment.loopGapTime = intArrayOf(0, 6000)
            }
            if (string.toLong() < fragment.loopGapTime!![0]) {
                val prefix = fragment.getString(R.string.macro_min_cycleTime)
                val concatIntWithSuffix =
                    concatenateIntWithSuffix(fragment.loopGapTime!![0], prefix,
                                                    fragment.getString(R.string.loop_unit)
                    )
                ToastUtil.showShort(fragment.requireContext(), concatIntWithSuffix)
                val text = "" + fragment.loopGapTime!![0]
                inflate.inputTextEdit.setText(text)
                inflate.inputTextEdit.setSelection(text.length)
                return
            }
            fragment.binding.tvCycleTime.text = string
            if (fragment.configEvent != null) {
                fragment.configEvent!!.cycleTime = Integer.valueOf(string)
            }
            fragment.windowSweetDialog?.dismiss()
        }

        @JvmStatic
        fun onModeChecked(fragment: SeniorMacroLandFragment, group: RadioGroup, checkedId: Int) {
            val radioButton = fragment.binding.groupSwitch.findViewById<View>(checkedId) ?: return
            val tag = radioButton.tag
            if (tag is Int) {
                fragment.viewModel.updateConfigCycle(tag)
            }
        }

        @JvmStatic
        fun onButtonItemClick(fragment: SeniorMacroLandFragment, position: Int, value: Int) {
            fragment.showDirectionDialog(position, value)
        }

        @JvmStatic
        fun onScrollChanged(fragment: SeniorMacroLandFragment, x: Int, y: Int, oldX: Int, oldY: Int) {
            val recyclerViewHolders = fragment.buttonAdapter.recyclerViewHolder
            for (holder in recyclerViewHolders) {
                //设置对应的ScrollView偏移距离
                holder.mStockScrollView.scrollTo(x, 0)
            }
            fragment.initNextPrevious(x)
        }
    }
}
