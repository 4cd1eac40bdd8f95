/*
 * Drives a screen for recording and editing button macros. A header row of per-step hold times
 * sits in a horizontal list, with one row of macro events per entry below it, and all rows follow
 * the header's horizontal offset. The host activity, which must be an OSeniorMacroActivity, hands
 * in a MacroButton through initButtonViews. That call loads the supported keys and the time limits
 * into the view model, then shows the stored config of the first key. initView must run before
 * that, because it creates both adapters. While recording, the view model's macroEvents LiveData
 * grows the grid. An emission on its recording LiveData ends the session with a prompt. The
 * hold-time, cycle-time, direction and result dialogs all share the single windowSweetDialog
 * field, so opening one dismisses the one before it.
 */
package com.quavetro.platform.original.portrait.view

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
import androidx.annotation.NonNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogDirectionLayoutBinding
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroOriginalBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter
import com.quavetro.platform.original.portrait.viewmodel.OSeniorMacroViewModel
import com.quavetro.platform.ui.adapter.ItemTimeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.MacroButton
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.HandleTime

/**
 * Implements the button adapter's scroll callback, so a row scrolled sideways in the content list
 * can move the time header through scrollTo.
 */
class OSeniorMacroFragment : BaseFragment(), ItemOButtonAdapter.OnButtonScrollListener {
    private lateinit var binding: FragmentSeniorMacroOriginalBinding
    private lateinit var viewModel: OSeniorMacroViewModel
    private lateinit var itemTimeAdapter: ItemTimeAdapter
    private lateinit var buttonAdapter: ItemOButtonAdapter
    /**
     * Flipped by recordListener only after its branch has run, and forced false by stopRecording;
     * it gates onMacroEventsChanged, onRecordingChanged and key switching in initSwitchButton.
     */
    private var isRecording = false
    /**
     * Direction code picked in the direction dialog: seeded with the action's own code when the
     * dialog opens, replaced on each arrow tap, written back on confirm.
     */
    private var selectedEventCode = 0
    /**
     * Width in pixels of the first header cell, used as the step for the previous and next arrows;
     * stays 0 until a header holder exists to be measured.
     */
    private var itemLength = 0
    /**
     * Last horizontal offset of the header passed to initNextPrevious; onPrevLayoutClick and
     * onNextLayoutClick step from it.
     */
    private var scrollXAxis = 0
    /**
     * Header content width minus its visible width, for example 8 cells of 100 px in a 500 px view
     * gives 300.
     */
    private var screenXAxisMax = 0
    /**
     * Keys the device supports, from the MacroButton; showTipPopupWindow writes a generated viewId
     * into each entry so getSupportValue can match a tapped option back to its key.
     */
    private var buttonSupports: List<ButtonSupport>? = null
    private var macroKeyList: List<MacroKey>? = null
    /**
     * Created on each resume with a start time in seconds and handed to the page-stay log on
     * pause.
     */
    private var macroPageTime: MacroPageTime? = null
    /**
     * One slot shared by every dialog on this screen; each show method dismisses the current one
     * before replacing it.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Config of the key currently shown, from getMacroEvent in initSwitchButton; cycle-time
     * confirm writes into it directly and hold-time confirm passes it to updateEventTime.
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Upper limits for hold time and cycle time; the time dialogs read it with !!, so they need
     * initButtonViews to have stored a non-null value first.
     */
    private var handleTime: HandleTime? = null
    /**
     * Returns the view model's list, not the macroKeyList field loaded from the activity config.
     */
    fun getMacroKeyList(): List<MacroKey> {
        return viewModel.macroKey
    }

    val recording: Boolean
        get() = isRecording

    /**
     * Inflates the layout, gets the view model, attaches this fragment to it and wires the lists;
     * LiveData observation waits for onViewCreated so it can use viewLifecycleOwner.
     */
    override fun onBinderView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorMacroOriginalBinding.inflate(layoutInflater, container, false)
        // Keyed to this fragment's own ViewModelStore, so the view model lives as long as the
        // fragment, across configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[OSeniorMacroViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    /**
     * Dismisses any open dialog so none is left showing once the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (windowSweetDialog != null) {
            windowSweetDialog?.dismiss()
            windowSweetDialog = null
        }
    }

    /**
     * Closes the page timing opened in onResume; nothing is logged if onResume has not set
     * macroPageTime.
     */
    override fun onPause() {
        super.onPause()
        val macroPageTime = macroPageTime
        if (macroPageTime != null) {
            recordPageEndTime(1000L, macroPageTime)
                .logMacroPageStay(macroPageTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start time is stored in whole seconds, for example 1700000000123 ms becomes 1700000000.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * This screen shows no loading indicator, so both loading hooks are empty.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Toggles recording from the record button. Stopping resets the icon, stops the header timer,
     * stops the view model and shows the result dialog. Starting switches to the stop icon, asks
     * the view model to begin and blanks the grid.
     */
    fun recordListener(recordIV: ImageView) {
        if (isRecording) {
            recordIV.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter.stopTimeDispose()
            viewModel.stopRecording()
            showSuccessfulDialog()
        } else {
            recordIV.setImageResource(R.drawable.pressed_button_style_iv_stop)
            // Which view-model call begins recording depends on AppUtil.latestVersion().
            if (AppUtil.latestVersion()) {
                viewModel.getMaxNum()
            } else {
                viewModel.recordingEvent()
            }
            macroDefault()
        }
        // Flipped after the branch, so both branches above still see the old state.
        isRecording = !isRecording
    }

    /**
     * Called by the button adapter; only the horizontal offset is mirrored into the header and
     * offsetY is dropped.
     */
    override fun scrollTo(offsetX: Int, offsetY: Int) {
        binding.headScrollView.scrollTo(offsetX, 0)
    }

    /**
     * Runs only when both supportMacroList and handleTime are present. It pushes the supports into
     * the view model, caps the header timer, shows the first key and loads its config.
     */
    fun initButtonViews(macroButton: MacroButton) {
        buttonSupports = macroButton.supportMacroList
        val time = macroButton.handleTime
        handleTime = time
        // Local copies let the null checks smart-cast, which a mutable property would not allow.
        val buttonSupports = buttonSupports
        if (buttonSupports != null && time != null) {
            viewModel.setMacroSupport(buttonSupports)
            viewModel.setSupportValue(macroButton.supportMacroKeys)
            // The adapter is created in initView, so this guard covers a call that arrives before
            // the view exists.
            if (this::itemTimeAdapter.isInitialized) {
                itemTimeAdapter.setMaxKeepTime(time.keepTime)
            }
            //spinner宏按键名称
            if (buttonSupports.isNotEmpty()) {
                // tvKey's tag carries the Int keyCode that switchButtonDefault later compares
                // against each popup option.
                val btnSupport = buttonSupports[0]
                binding.tvKey.text = btnSupport.keyName
                binding.tvKey.tag = btnSupport.keyCode
            }
            macroDefault()
            initConfig()
        }
    }

    /**
     * Sets up a horizontal header list for hold times and a vertical content list for event rows,
     * then attaches scroll, click and radio listeners.
     */
    private fun initView() {
        var layoutManager = LinearLayoutManager(requireContext())//创建布局管理
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.headRecyclerView.layoutManager = layoutManager
        itemTimeAdapter = ItemTimeAdapter(ArrayList(), requireContext())
        // With nested scrolling off, horizontal movement of the header comes from headScrollView
        // rather than from the list itself.
        binding.headRecyclerView.setNestedScrollingEnabled(false)
        binding.headRecyclerView.adapter = itemTimeAdapter

        binding.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.setHasFixedSize(true);
        buttonAdapter = ItemOButtonAdapter(ArrayList(), requireContext())
        binding.contentRecyclerView.adapter = buttonAdapter
        buttonAdapter.setOnScrollListener(this)
        initListener()
        initLayoutScroll()
        // Header callbacks. A tap opens the hold-time dialog. updateEvent stores a step time and
        // scrolls to the end. complete hands control to the activity and shows the time-out
        // prompt.
        itemTimeAdapter.addOnItemClickListener(object : ItemTimeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                showKeepTimeSweetDialog(position)
            }

            override fun updateEvent(index: Int, time: Int) {
                // Times under 10 are raised to 10, for example 4 becomes 10 while 25 stays 25.
                var correctTime = if (time < 10) 10 else time

                viewModel.setKeepEventTime(index, correctTime)
                scrollToLast()
            }

            override fun complete() {
                (requireActivity() as OSeniorMacroActivity).changeRecording()
                showTimeOutDialog()
            }
        })
        // A tap on a step in a row opens the direction dialog for that row and step.
        buttonAdapter.addOnClickItemListener { position, keyCodeIndex ->
            showDirectionDialog(position, keyCodeIndex)
        }
        binding.layoutSpinner.setOnClickListener { view -> onTipClick(view) }
        binding.groupSwitch.setOnCheckedChangeListener { radioGroup, checkedId ->
            onRadioGroupChecked(radioGroup, checkedId)
        }

        binding.tvCycleTime.setOnClickListener { view -> onCycleTimeClick(view) }
    }

    /**
     * Recomputes the arrow states for header offset offsetX, using the first header cell's width
     * as the step size. Prev is enabled above 15 px. Next is disabled within 15 px of the end. For
     * example, with a 300 px maximum, an offset of 290 disables next.
     */
    private fun initNextPrevious(offsetX: Int) {
        val targetHolders: List<ItemTimeAdapter.TimeViewHolder>? = itemTimeAdapter.timeViewHolders
        // Before any header cell exists there is nothing to measure, so the arrows and itemLength
        // keep their last values.
        if (targetHolders.isNullOrEmpty()) return
        val holder: ItemTimeAdapter.TimeViewHolder = targetHolders[0]
        scrollXAxis = offsetX
        itemLength = holder.itemView.measuredWidth
        if (offsetX > 15) {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left_enable)
            binding.prevLayout.isEnabled = true
        } else {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left)
            binding.prevLayout.isEnabled = false
        }
        // Can be negative when the cells do not fill the view: 3 cells of 100 px in 500 px gives
        // -200, so at offset 0 the check below (0 > -215) disables next.
        screenXAxisMax = itemTimeAdapter.itemCount * itemLength - binding.headScrollView.measuredWidth
        if (offsetX > screenXAxisMax - 15) {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right)
            binding.nextLayout.isEnabled = false
        } else {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right_enable)
            binding.nextLayout.isEnabled = true
        }
    }

    private fun initLayoutScroll() {
        binding.prevLayout.setOnClickListener { view -> onPrevLayoutClick(view) }
        binding.nextLayout.setOnClickListener { view -> onNextLayoutClick(view) }
    }

    private fun onPrevLayoutClick(btn: View) {
        // Steps one cell left, clamped at 0: offset 250 with 100 px cells goes to 150, and offset
        // 80 goes to 0.
        val newOffsetX = if (scrollXAxis > itemLength) scrollXAxis - itemLength else 0
        binding.headScrollView.scrollTo(newOffsetX, 0)
    }

    private fun onNextLayoutClick(btn: View) {
        val maxOffsetX: Int = screenXAxisMax
        // Steps one cell right unless less than a cell remains, then lands on the maximum: max
        // 300, offset 250 and cell 100 gives 300, since only 50 is left.
        val newOffsetX = if (maxOffsetX - scrollXAxis < itemLength) maxOffsetX else scrollXAxis + itemLength
        binding.headScrollView.scrollTo(newOffsetX, 0)
    }

    //筛选数据，返回筛选成功对象 null 为筛选失败
    private fun getSupportValue(
        id: Int,
        buttonSupports: List<ButtonSupport?>?
    ): ButtonSupport? {
        if (buttonSupports == null || buttonSupports.isEmpty()) return null
        // viewId values come from showTipPopupWindow, so a match is only possible after the popup
        // has been built for these same objects.
        for (btn in buttonSupports) {
            if (btn == null) continue
            //筛选数据，返回筛选成功对象 null 为筛选失败
            if (id == btn.viewId) return btn
        }
        return null
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed even
     * if the fragment remains.
     */
    private fun observeViewModel() {
        viewModel.macroEvents.observe(viewLifecycleOwner) { events ->
            onMacroEventsChanged(events)
        }
        viewModel.recording.observe(viewLifecycleOwner) { recording ->
            onRecordingChanged(recording)
        }
    }

    /**
     * Loads the saved macros from the host activity's config into the view model, then opens the
     * first supported key.
     */
    private fun initConfig() {
        macroKeyList = (requireActivity() as OSeniorMacroActivity).macroConfig.macros
        viewModel.initConfigEventList(macroKeyList)
        if (buttonSupports != null && !buttonSupports.isNullOrEmpty()) {
            initSwitchButton(buttonSupports!![0].keyCode)
        }
    }

    /**
     * Switches the screen to the config of keyCode. It refuses with a toast while recording.
     * Otherwise it gets or creates the MacroKey, updates the key label, selects the cycle mode,
     * fills both grids and resets the arrows.
     */
    private fun initSwitchButton(keyCode: Int) {
        if (isRecording) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_recording))
            return
        }
        // The label below is updated only if some support's keyCode equals the returned key's
        // value; otherwise tvKey keeps its previous text and tag.
        val macroKey: MacroKey = viewModel.createOrGetMacroKey(keyCode, macroKeyList)
        for (buttonSupport in buttonSupports!!) {
            if (buttonSupport != null) {
                if (macroKey.value == buttonSupport.keyCode) {
                    binding.tvKey.text = buttonSupport.keyName
                    binding.tvKey.tag = buttonSupport.keyCode
                    break
                }
            }
        }
        val config = viewModel.getMacroEvent(macroKey)
        configEvent = config
        // Cycle 1 maps to the first radio button, 0 to the second and anything else to the third.
        // If the checked button changes, the group listener calls onRadioGroupChecked, so a stored
        // cycle of 3 is passed to updateConfigCycle as 2.
        if (1 == config.cycle) {
            binding.radioSwitch1.isChecked = true
        } else if (config.cycle == 0) {
            binding.radioSwitch2.isChecked = true
        } else {
            binding.radioSwitch3.isChecked = true
        }
        val macroEvents: MutableList<MacroEvent>? = config.eventList
        // Padded through the view model with a count of 5, the same count macroDefault uses for a
        // blank grid.
        val newMacroEvents = viewModel.macroDefault(macroEvents, 5)
        Gson().toJson(newMacroEvents)
        buttonAdapter.refreshAdapterData(newMacroEvents)
        // The header is built from the first event only; later events share its step count and
        // times.
        setKeepEventList(newMacroEvents)
        binding.tvCycleTime.text = config.cycleTime.toString()
        // A freshly loaded config is treated as if the header sits at offset 0.
        initNextPrevious(0)
    }

    /**
     * Header scrolls move every row. Vertical scrolls of the content list reapply the adapter's
     * offsetX to each row holder, so rows brought into view line up with the current horizontal
     * position.
     */
    private fun initListener() {
        binding.headScrollView.setViewListener { l, t, oldl, oldt ->
            onHeadScrolled(l, t, oldl, oldt)
        }
        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(@NonNull recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (item in buttonAdapter.recyclerViewHolder) {
                    item.mStockScrollView.scrollTo(buttonAdapter.offsetX, 0)
                }
            }

        })
    }

    /**
     * Builds the header from the first event's actions: one KeepEvent per non-null action, with a
     * 1-based index and the action's duration as its hold time. A null or empty action list leaves
     * the header unchanged.
     */
    private fun setKeepEventList(events: MutableList<MacroEvent>?) {
        if (events.isNullOrEmpty()) return
        val list: MutableList<KeepEvent> = ArrayList<KeepEvent>()
        val event: MacroEvent = events[0] ?: return
        val actionEvents: MutableList<ActionEvent?>? = event.getKeyEvents()
        if (!actionEvents.isNullOrEmpty()) {
            for (i in actionEvents.indices) {
                val ae: ActionEvent? = actionEvents[i]
                if (ae != null) {
                    val keepEvent = KeepEvent()
                    // The index follows the action's position, so for actions [a, null, c] the
                    // entries get indexes 1 and 3.
                    keepEvent.index = i + 1
                    keepEvent.keepTime = ae.duration
                    list.add(keepEvent)
                }
            }
            // Update-time mode is switched off before showing stored data; updateTimeItem switches
            // it on while recording.
            itemTimeAdapter.setUpdateTime(false)
            itemTimeAdapter.refreshAdapterData(list)
        }
    }

    /**
     * Moves every row holder to the header's new x offset, then refreshes the arrows; the vertical
     * values are ignored.
     */
    private fun onHeadScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        for (item in buttonAdapter.recyclerViewHolder) {
            item.mStockScrollView.scrollTo(l, 0)
        }
        initNextPrevious(l)
    }

    /**
     * Blanks both grids by asking the view model for defaults of count 5 from empty lists; used
     * when recording starts and when a new MacroButton arrives.
     */
    private fun macroDefault() {
        val list: MutableList<KeepEvent> = ArrayList<KeepEvent>()
        val newList = viewModel.keepDefault(list, 5)
        itemTimeAdapter.setUpdateTime(false)
        itemTimeAdapter.refreshAdapterData(newList)
        val newMacroEvent = viewModel.macroDefault(mutableListOf(), 5) as MutableList<MacroEvent>
        buttonAdapter.refreshAdapterData(newMacroEvent)
    }

    /**
     * The text depends on whether the view model holds any action events. The dialog cannot be
     * cancelled by the user and closes itself after 3000 ms.
     */
    private fun showSuccessfulDialog() {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding =
            DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        if (viewModel.isEmptyActionEvent()) {
            windowLayoutBinding.tvContent.text = getString(R.string.macro_recording_fail)
        } else {
            windowLayoutBinding.tvContent.text = getString(R.string.macro_recording_success)
        }
        // The delayed call goes through the shared field, so after 3000 ms it closes whichever
        // dialog is current at that moment.
        windowLayoutBinding.root.postDelayed(
            { onSuccessfulConfirm() },
            3000
        )
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onSuccessfulConfirm() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Grows the header while recording, based on the first event's action count. The first event
     * must carry a non-null key-event list, because of the !!.
     */
    fun updateTimeItem(events: MutableList<MacroEvent>?) {
        if (!events.isNullOrEmpty()) {
            val keepEvents: MutableList<ActionEvent?>? = events[0].getKeyEvents()
            val newSize = keepEvents!!.size
            var list: MutableList<KeepEvent>? = itemTimeAdapter.dataList
            if (list == null) {
                list = java.util.ArrayList<KeepEvent>()
            }
            itemTimeAdapter.setUpdateTime(true)
            // The first 5 cells come from the blank grid, so a cell is added only past that. For
            // example, a 6th action appends an entry with index list.size + 1 and refreshes
            // position 5.
            if (newSize > 5) {
                val keepEvent = KeepEvent()
                keepEvent.index = list.size + 1
                list.add(keepEvent)
            }
            // Refreshes the cell of the newest action, which lets the adapter update its running
            // time.
            itemTimeAdapter.notifyItemChanged(newSize - 1)
        }
    }

    /**
     * Events arriving while not recording are ignored; otherwise the header grows and the last row
     * is refreshed from a list padded to 5.
     */
    private fun onMacroEventsChanged(events: MutableList<MacroEvent>?) {
        if (!isRecording) return
        updateTimeItem(events)
        val actionEvents = viewModel.macroDefault(events, 5) as MutableList<MacroEvent>
        buttonAdapter.refreshLastItem(actionEvents)
    }

    /**
     * Jumps the header to its end after a new step arrives, measuring the first cell's width again
     * in case the layout has changed.
     */
    private fun scrollToLast() {
        val targetHolders: List<ItemTimeAdapter.TimeViewHolder>? = itemTimeAdapter.timeViewHolders
        if (targetHolders.isNullOrEmpty()) return
        val holder: ItemTimeAdapter.TimeViewHolder = targetHolders[0]
        itemLength = holder.itemView.measuredWidth
        // For example, 6 cells of 100 px give 600, and scrollToLastItemAt then asks for 700.
        val maxOffsetX = itemTimeAdapter.itemCount * itemLength
        // The scroll runs 100 ms later on the header's message queue rather than at once.
        binding.headScrollView.postDelayed(
            { scrollToLastItemAt(maxOffsetX) },
            100
        )
    }

    /**
     * Adds one more cell beyond the given offset and goes through this fragment's scrollTo, which
     * scrolls only the header horizontally.
     */
    private fun scrollToLastItemAt(offsetX: Int) {
        scrollTo(offsetX + itemLength, 0)
    }

    /**
     * Shown when the header timer reports completion; it self-dismisses after 3000 ms like the
     * other prompts.
     */
    private fun showTimeOutDialog() {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        // keepTime is divided by 1000 with integer division, so 30000 shows "30" and 2500 shows
        // "2".
        windowLayoutBinding.tvContent.text = String.format(
            getString(R.string.macro_recording_timeOut),
            (handleTime!!.keepTime / 1000).toString() + ""
        )
        windowLayoutBinding.root.postDelayed(
            { onTimeOutConfirm() },
            3000
        )
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onTimeOutConfirm() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Stops without any dialog. isRecording ends up false even if it already was.
     */
    fun stopRecording(recordIV: ImageView) {
        if (isRecording) {
            recordIV.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter.stopTimeDispose()
            viewModel.stopRecording()
        }
        isRecording = false
    }

    /**
     * The emitted value is not read. Any emission while recording stops the session through the
     * activity, shows the end prompt and stops the header timer. An emission while not recording,
     * including the value replayed when observation starts, does nothing.
     */
    private fun onRecordingChanged(recording: Boolean?) {
        if (isRecording) {
            (requireActivity() as OSeniorMacroActivity).stopRecording()
            showCompleteDialog()
            itemTimeAdapter.stopTimeDispose()
        }
    }

    /**
     * Same auto-dismiss pattern as the other prompts, with the recording-ended text.
     */
    private fun showCompleteDialog() {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding =
            DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        windowLayoutBinding.tvContent.text = getString(R.string.macro_recording_end)
        windowLayoutBinding.root.postDelayed(
            { onCompleteDialogDismiss() },
            3000
        )
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onCompleteDialogDismiss() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Builds a drop-down RadioGroup listing the supported keys, anchored under layoutSpinner. A
     * null or empty list shows nothing.
     */
    fun showTipPopupWindow(buttonSupports: List<ButtonSupport>?) {
        if (buttonSupports.isNullOrEmpty()) return
        val spinnerBinding = WindowSpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        spinnerBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        spinnerBinding.radioLayout.removeAllViews()
        var spinnerLayoutBinding: SpinnerLayoutBinding? = null
        // Each option is inflated on its own. Its RadioButton gets a fresh view id, which is also
        // stored in the ButtonSupport, and the keyCode as its tag.
        for (item in buttonSupports) {
            spinnerLayoutBinding =
                SpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            spinnerLayoutBinding!!.root.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val selectView = spinnerLayoutBinding.radioSpinner
            spinnerLayoutBinding.radioLayout.removeAllViews()
            selectView.text = item.keyName
            // addView below needs radioSpinner to have no parent, hence the removeAllViews on the
            // layout it was inflated into.
            val id = View.generateViewId()
            selectView.id = id
            selectView.tag = item.keyCode
            item.viewId = id
            spinnerBinding.radioLayout.addView(selectView)
        }
        // The popup height is the measured root height with one item swapped for all of them. For
        // example, root 60, item 40 and 4 keys give 60 - 40 + 160 = 180.
        var popupHeight = spinnerBinding.root.measuredHeight
        val popupWidth = spinnerBinding.root.measuredWidth
        if (spinnerLayoutBinding != null) {
            val itemHeight = spinnerLayoutBinding.radioSpinner.measuredHeight
            popupHeight = popupHeight - itemHeight + buttonSupports.size * itemHeight
        }
        val popupWindow = PopupWindow(
            spinnerBinding.root,
            popupWidth, popupHeight,
            false
        )
        // The listener is attached before switchButtonDefault, so the programmatic check there
        // also reaches it; onSpinnerItemChecked filters that out.
        spinnerBinding.radioLayout.setOnCheckedChangeListener { radioGroup, checkedId ->
            onSpinnerItemChecked(spinnerBinding, buttonSupports, radioGroup, checkedId)
        }
        switchButtonDefault(spinnerBinding.radioLayout)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        // The popup is not focusable and closes on outside touches.
        popupWindow.showAsDropDown(binding.layoutSpinner)
    }

    private fun onSpinnerItemChecked(
        spinnerBinding: WindowSpinnerLayoutBinding,
        buttonSupports: List<ButtonSupport>?,
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        // Only a button being pressed by the user switches keys; checks made in code, as in
        // switchButtonDefault, return here.
        if (!spinnerBinding.root.findViewById<View>(checkedId).isPressed) return
        val newSupport: ButtonSupport? = getSupportValue(checkedId, buttonSupports)
        if (newSupport == null) return
        initSwitchButton(newSupport.keyCode)
    }

    private fun switchButtonDefault(radioGroup: RadioGroup) {
        // Each child is one of the RadioButtons added in showTipPopupWindow, whose tag holds an
        // Int keyCode.
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as RadioButton
            // `tvKey.tag` holds the Int keyCode set by `initButtonViews` or `initSwitchButton`;
            // while it is unset, no button is checked.
            val keyCode = radioButton.tag as Int
            if (binding.tvKey.tag as? Int == keyCode) {
                radioButton.isChecked = true
            }
        }
    }

    /**
     * Opens an input dialog for the hold time of header position position. Values above
     * handleTime.keepTime are replaced while typing, and the confirm handler checks the limit
     * again.
     */
    private fun showKeepTimeSweetDialog(position: Int) {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        windowLayoutBinding.tvTitle.text = getString(R.string.loop_keepTime)
        windowLayoutBinding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val inputValue = s.toString()
                if (TextUtils.isEmpty(inputValue)) return
                val input = inputValue.toLong()
                val skd: Int = handleTime!!.keepTime
                // With a limit of 5000, typing 50000 shows a toast and resets the text to 5000.
                // The reset triggers this watcher again, but the value is no longer above the
                // limit, so it stops there.
                if (input > skd) {
                    val promptMsg: String =
                        concatenateIntWithSuffix(
                            skd,
                            getString(R.string.macro_keepTime),
                            getString(R.string.loop_unit)
                        )
                    ToastUtil.showShort(requireContext(), promptMsg)
                    val defaultTime = skd.toString()
                    windowLayoutBinding.inputTextEdit.setText(defaultTime)
                    windowLayoutBinding.inputTextEdit
                        .setSelection(defaultTime.length)
                }
            }
        })
        windowLayoutBinding.tvCancel.setOnClickListener { view -> onKeepTimeCancel(view) }
        windowLayoutBinding.tvConfirm.setOnClickListener { view ->
            onKeepTimeConfirm(windowLayoutBinding, position, view)
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onKeepTimeCancel(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**
     * An empty input shows a toast. A value above the limit shows a toast and keeps the dialog
     * open. Otherwise the view model and the header cell are updated and the dialog closes.
     */
    private fun onKeepTimeConfirm(windowLayoutBinding: DialogCycleTimeLayoutBinding, position: Int, view: View) {
        val inputTime = windowLayoutBinding.inputTextEdit.text.toString() + ""
        if (TextUtils.isEmpty(inputTime)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_keepTime_empty))
            return
        }
        val input = inputTime.toInt()
        val skd = handleTime!!.keepTime
        if (handleTime != null && input > skd) {
            val promptMsg: String = concatenateIntWithSuffix(
                skd,
                getString(R.string.macro_keepTime),
                getString(R.string.loop_unit)
            )
            ToastUtil.showShort(requireContext(), promptMsg)
            return
        }
        val keepTimeInt = inputTime.toInt()
        val dataList = itemTimeAdapter.dataList
        val configEvent = configEvent
        // Without a loaded config the view model is not updated, though the header cell still is.
        configEvent?.let { viewModel.updateEventTime(position, it, keepTimeInt) }
        // Only the cell at position is changed, and only if it exists in the adapter's list.
        if (dataList != null && dataList.size > position) {
            dataList[position].keepTime = keepTimeInt
            itemTimeAdapter.notifyItemChanged(position)
        }
        windowSweetDialog?.dismiss()
    }

    /**
     * Same pattern as the hold-time dialog, but limited by handleTime.cycleTime, with the prompt
     * built by string concatenation.
     */
    private fun showCycleTimeSweetDialog() {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding =
            DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        windowLayoutBinding.tvTitle.text = getString(R.string.loop_cycleTime)
        windowLayoutBinding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val inputValue = s.toString()
                if (TextUtils.isEmpty(inputValue)) return
                val input = inputValue.toLong()
                val skd: Long = handleTime!!.cycleTime.toLong()
                if (input > skd) {
                    val promptMsg: String =
                        (getString(R.string.macro_cycleTime)) + skd + getString(R.string.loop_unit)
                    ToastUtil.showShort(requireContext(), promptMsg)
                    val defaultTime = skd.toString()
                    windowLayoutBinding.inputTextEdit.setText(defaultTime)
                    windowLayoutBinding.inputTextEdit
                        .setSelection(defaultTime.length)
                }
            }
        })
        windowLayoutBinding.tvCancel.setOnClickListener { view -> onCycleTimeCancel(view) }
        windowLayoutBinding.tvConfirm.setOnClickListener { view ->
            onCycleTimeConfirm(windowLayoutBinding, view)
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onCycleTimeCancel(view: View) {
        windowSweetDialog?.dismiss()
    }

    /**
     * With a limit of 100, "250" shows a toast and keeps the dialog open, while "80" updates the
     * label and the config.
     */
    private fun onCycleTimeConfirm(windowLayoutBinding: DialogCycleTimeLayoutBinding, view: View) {
        val inputTime = windowLayoutBinding.inputTextEdit.text.toString() + ""
        if (TextUtils.isEmpty(inputTime)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_cycleTime_empty))
            return
        }
        val input = inputTime.toLong()
        val skd: Long = handleTime!!.cycleTime.toLong()
        if (handleTime != null && input > skd) {
            val promptMsg: String =
                (getString(R.string.macro_cycleTime)) + skd + getString(R.string.loop_unit)
            ToastUtil.showShort(requireContext(), promptMsg)
            return
        }
        binding.tvCycleTime.text = inputTime
        // The cycle time goes straight into configEvent, with no view-model call, unlike the
        // hold-time path.
        configEvent?.cycleTime = inputTime.toInt()
        windowSweetDialog?.dismiss()
    }

    /**
     * Maps the first radio button to cycle 1, the second to 0 and the third to 2, which is the
     * reverse of the mapping in initSwitchButton.
     */
    private fun onRadioGroupChecked(radioGroup: RadioGroup, checkedId: Int) {
        if (R.id.radio_switch_1 == checkedId) {
            viewModel.updateConfigCycle(1)
        } else if (R.id.radio_switch_2 == checkedId) {
            viewModel.updateConfigCycle(0)
        } else if (R.id.radio_switch_3 == checkedId) {
            viewModel.updateConfigCycle(2)
        }
    }

    private fun onCycleTimeClick(btn: View) {
        showCycleTimeSweetDialog()
    }

    /**
     * Passes the current supports, so before initButtonViews the list is null and no popup opens.
     */
    private fun onTipClick(view: View) {
        showTipPopupWindow(buttonSupports)
    }

    // 循环设置方向键
    private fun showDirectionDialog(position: Int, keyCodeIndex: Int) {
        windowSweetDialog?.dismiss()
        val windowLayoutBinding =
            DialogDirectionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = (MacroDialog(requireContext()))
        // The row at position and its action at keyCodeIndex come from the button adapter's data.
        // The action is edited in place when the user confirms.
        val event: MacroEvent = buttonAdapter.getDataList().get(position) as MacroEvent
        // The step is shown 1-based, so keyCodeIndex 0 reads "1".
        windowLayoutBinding.tvIndex.setText("" + (keyCodeIndex + 1))
        val keyCode = event.keyCode
        val ivKeyInt: Int =
            CurrencyManager.getImageInt(CurrencyManager.lastToCode(keyCode))
        // The key image is set only when CurrencyManager returns a positive resource id.
        if (ivKeyInt > 0) windowLayoutBinding.ivKeyView.setImageResource(ivKeyInt)
        val actionEvent: ActionEvent = event.getKeyEvents().get(keyCodeIndex) as ActionEvent
        selectedEventCode = actionEvent.eventCode
        initDirection(keyCode, actionEvent.eventCode, windowLayoutBinding)
        windowLayoutBinding.tvCancel.setOnClickListener { view -> onDirectionDialogDismiss(view) }
        windowLayoutBinding.tvYes.setOnClickListener { view ->
            onDirectionConfirm(actionEvent, position, view)
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(windowLayoutBinding.root)
        windowSweetDialog?.show()
    }

    private fun onDirectionDialogDismiss(view: View) {
        windowSweetDialog?.dismiss()
    }

    private fun onDirectionConfirm(actionEvent: ActionEvent, position: Int, view: View) {
        // This stores the last direction tapped in this dialog. It starts as the action's own
        // event code when the dialog opens.
        actionEvent.eventCode = selectedEventCode
        // Only the edited row is redrawn.
        buttonAdapter.notifyItemChanged(position)
        windowSweetDialog?.dismiss()
    }

    /**
     * Tags each of the eight arrows with the event code that CurrencyManager maps to its direction
     * name for keyCode. It then attaches click handlers and highlights the current code. An empty
     * map returns early, leaving no handlers, so confirming keeps the original code.
     */
    private fun initDirection(
        keyCode: Int,
        mouseEvent: Int,
        windowLayoutBinding: DialogDirectionLayoutBinding
    ) {
        val keyValue: Map<String, Int> = CurrencyManager.getKeyValue(keyCode)
        if (keyValue.isEmpty()) {
            return
        }
        // A direction name missing from the map leaves a null tag, and the Int casts made later on
        // the arrows need every tag set.
        windowLayoutBinding.centerView.ivLeft.tag = keyValue["Left"]
        windowLayoutBinding.centerView.ivRight.tag = keyValue["Right"]
        windowLayoutBinding.centerView.ivUp.tag = keyValue["Up"]
        windowLayoutBinding.centerView.ivDown.tag = keyValue["Down"]
        windowLayoutBinding.centerView.ivLeftUp.tag = keyValue["Left_Up"]
        windowLayoutBinding.centerView.ivLeftDown.tag = keyValue["Left_Down"]
        windowLayoutBinding.centerView.ivRightUp.tag = keyValue["Right_Up"]
        windowLayoutBinding.centerView.ivRightDown.tag = keyValue["Right_Down"]
        imageViewClickListener(windowLayoutBinding, mouseEvent)
    }

    /**
     * Resets all eight arrows to their unselected icons before one is highlighted.
     */
    private fun initDirectionView(windowLayoutBinding: DialogDirectionLayoutBinding) {
        val data: List<Array<Any>> = initDirectionEvent(windowLayoutBinding)
        for (objects in data) {
            val imageView = objects[0] as ImageView
            imageView.setImageResource(objects[1] as Int)
        }
    }

    /**
     * Clears every highlight, highlights the tapped arrow and records its tag as the pending
     * choice.
     */
    private fun onDirectionImageClick(windowLayoutBinding: DialogDirectionLayoutBinding, imageView: ImageView, objects: Array<Any>, view: View) {
        initDirectionView(windowLayoutBinding)
        imageView.setImageResource(objects[2] as Int)
        selectedEventCode = imageView.tag as Int

    }

    /**
     * Attaches a tap handler to each arrow and shows the arrow whose tag equals eventCode as
     * selected; if no tag matches, none is highlighted.
     */
    private fun imageViewClickListener(
        windowLayoutBinding: DialogDirectionLayoutBinding,
        eventCode: Int
    ) {
        val data: List<Array<Any>> = initDirectionEvent(windowLayoutBinding)
        for (objects in data) {
            val imageView = objects[0] as ImageView
            imageView.setOnClickListener { view ->
                onDirectionImageClick(windowLayoutBinding, imageView, objects, view)
            }
            if (imageView.tag as Int == eventCode) imageView.setImageResource(objects[2] as Int)
        }
    }

    /**
     * Each entry is [arrow view, unselected icon, selected icon]; the callers read positions 0, 1
     * and 2 with casts, so that order must be kept.
     */
    private fun initDirectionEvent(windowLayoutBinding: DialogDirectionLayoutBinding): List<Array<Any>> {
        val data: MutableList<Array<Any>> = ArrayList<Array<Any>>()
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivLeft,
                R.mipmap.icon_left_unselected,
                R.mipmap.icon_left_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivRight,
                R.mipmap.icon_right_unselected,
                R.mipmap.icon_right_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivUp,
                R.mipmap.icon_up_unselected,
                R.mipmap.icon_up_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivDown,
                R.mipmap.icon_down_unselected,
                R.mipmap.icon_down_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivLeftUp,
                R.mipmap.icon_left_up_unselected,
                R.mipmap.icon_left_up_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivLeftDown,
                R.mipmap.icon_left_down_unselected,
                R.mipmap.icon_left_down_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivRightUp,
                R.mipmap.icon_right_up_unselected,
                R.mipmap.icon_right_up_selected
            )
        )
        data.add(
            arrayOf(
                windowLayoutBinding.centerView.ivRightDown,
                R.mipmap.icon_right_down_unselected,
                R.mipmap.icon_right_down_selected
            )
        )
        return data
    }

    /**
     * Static wrappers that forward to the private handlers of the given fragment, so they can be
     * called as static methods from Java.
     */
    companion object {
        @JvmStatic
        fun onModeChecked(fragment: OSeniorMacroFragment, radioGroup: RadioGroup, checkedId: Int) = fragment.onRadioGroupChecked(radioGroup, checkedId)

        @JvmStatic
        fun onSpinnerCheckedChanged(fragment: OSeniorMacroFragment, spinnerBinding: WindowSpinnerLayoutBinding, buttonSupports: List<ButtonSupport>?, radioGroup: RadioGroup, checkedId: Int) =
            fragment.onSpinnerItemChecked(spinnerBinding, buttonSupports, radioGroup, checkedId)

        /**
         * This wrapper forwards to onCycleTimeConfirm, the dialog's confirm handler, not to the
         * instance onCycleTimeClick that opens the dialog.
         */
        @JvmStatic
        fun onCycleTimeClick(fragment: OSeniorMacroFragment, windowLayoutBinding: DialogCycleTimeLayoutBinding, view: View) =
            fragment.onCycleTimeConfirm(windowLayoutBinding, view)

        @JvmStatic
        fun onKeepTimeConfirm(fragment: OSeniorMacroFragment, windowLayoutBinding: DialogCycleTimeLayoutBinding, position: Int, view: View) =
            fragment.onKeepTimeConfirm(windowLayoutBinding, position, view)

        @JvmStatic
        fun onDirectionConfirm(fragment: OSeniorMacroFragment, actionEvent: ActionEvent, position: Int, view: View) =
            fragment.onDirectionConfirm(actionEvent, position, view)
    }
}
