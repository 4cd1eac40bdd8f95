/*
 * Drives a landscape macro editor with a horizontal time header (ItemTimeAdapter) above a vertical
 * list of per-key event rows (ItemOButtonAdapter), and keeps each row's inner scroll view at the
 * header's scroll offset. The host activity, cast to OMacroSeniorActivity, supplies the macro
 * config and receives save, push and recording-state calls. The view model holds the macro data
 * and publishes event and recording LiveData that this fragment observes. initButtonViews needs
 * onBinderView to have run first, because it uses the binding and the view model; it resets both
 * lists and then loads the first supported key. The cycle-time, keep-time, direction and status
 * dialogs share the single windowSweetDialog slot, and each show method dismisses the dialog
 * already there before replacing it.
 */
package com.quavetro.platform.original.landscape.view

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
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogDirectionLandLayoutBinding
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroLandBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.original.landscape.viewmodel.OSeniorMacroLandViewModel
import com.quavetro.platform.original.portrait.adapter.ItemOButtonAdapter
import com.quavetro.platform.ui.adapter.ItemTimeAdapter
import com.quavetro.platform.ui.base.BaseActivity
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
import java.util.ArrayList

/**
 * Implements OnButtonScrollListener so that the button adapter can move the header through
 * scrollTo.
 */
class OSeniorMacroLandFragment : BaseFragment(), ItemOButtonAdapter.OnButtonScrollListener {
    /**
     * Supported keys of the current MacroButton; null until initButtonViews sets it, and element 0
     * is the key loaded by default.
     */
    private var buttonSupports: List<ButtonSupport>? = null
    /**
     * Macros read from the host activity's config in initConfig and passed to the view model when
     * a key's configuration is created or looked up.
     */
    private var macroKeyList: List<MacroKey>? = null
    private lateinit var viewModel: OSeniorMacroLandViewModel
    private lateinit var binding: FragmentSeniorMacroLandBinding
    private lateinit var itemTimeAdapter: ItemTimeAdapter
    private lateinit var buttonAdapter: ItemOButtonAdapter
    /**
     * Local recording flag: recordListener toggles it and stopRecording clears it. It gates the
     * LiveData handlers and blocks key switching while true.
     */
    private var isRecording = false
    /**
     * Last header scroll offset stored by initNextPrevious and read by the previous and next
     * buttons.
     */
    private var scrollXAxis = 0
    /**
     * Width of one header time column, taken from the measured width of the first view holder.
     */
    private var itemLength = 0
    /**
     * Furthest useful header offset, computed as column count times column width minus the visible
     * width; 8 columns of 100 px in a 500 px view give 300.
     */
    private var screenXAxisMax = 0
    /**
     * Limits from the MacroButton: keepTime and cycleTime cap the dialog inputs, and keepTime also
     * feeds the timeout message.
     */
    private var handleTime: HandleTime? = null
    /**
     * Stay-time record created in onResume and logged in onPause.
     */
    private var macroPageTime: MacroPageTime? = null
    /**
     * Single slot shared by every dialog in this fragment; each new dialog is also stored in the
     * activity's macroDialog.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Configuration of the currently selected key, set in initSwitchButton; confirming a cycle
     * time writes into it directly.
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Direction picked in the direction dialog; it is seeded with the event's current code and
     * written back only on confirm.
     */
    private var selectedEventCode = 0

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment machinery adds the returned root
        // itself.
        binding = FragmentSeniorMacroLandBinding.inflate(inflater, container, false)
        // The provider uses this fragment's own viewModelStore, so the view model is scoped to the
        // fragment rather than shared with the activity.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(
            OSeniorMacroLandViewModel::class.java
        )
        viewModel!!.attachView(this)
        // Builds adapters and listeners only; LiveData observers are registered later in
        // onViewCreated, where viewLifecycleOwner can be used.
        initView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing and clearing the slot keeps a dialog from staying on screen after the
        // fragment is destroyed.
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Copied to a local so the null check smart-casts; stay time is logged only after onResume
        // has set a start.
        val pageTime = macroPageTime
        if (pageTime != null) {
            recordPageEndTime(1000L, pageTime).logMacroPageStay(pageTime)
        }
    }

    override fun onResume() {
        super.onResume()
        // Start time is stored in whole seconds (milliseconds divided by 1000) and replaced on
        // every resume, so each visible period gets its own record.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed and added
        // again with the next view.
        observeViewModel()
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    fun getMacroKeyList(): List<MacroKey> {
        return viewModel.macroKey
    }

    fun getRecording(): Boolean {
        return isRecording
    }

    /**
     * Loads a MacroButton. If either its support list or its handle time is null, it returns
     * before touching the view model or UI, so the previous state stays. Otherwise it pushes the
     * supports into the view model, caps the time adapter's keep time, shows the first key, resets
     * both lists and loads that key's config.
     */
    fun initButtonViews(button: MacroButton) {
        buttonSupports = button.getSupportMacroList()
        handleTime = button.getHandleTime()
        if (buttonSupports == null || handleTime == null) {
            return
        }
        viewModel!!.setMacroSupport(buttonSupports)
        viewModel!!.setSupportValue(button.getSupportMacroKeys())
        // The lateinit time adapter is created in initView; the isInitialized check avoids an
        // UninitializedPropertyAccessException.
        if (::itemTimeAdapter.isInitialized) {
            itemTimeAdapter.setMaxKeepTime(handleTime!!.keepTime)
        }
        // An empty support list leaves tvKey as it was; otherwise the tag stores the keyCode that
        // switchButtonDefault later compares against.
        if (!buttonSupports!!.isEmpty()) {
            val macroSupport = buttonSupports!![0]
            binding!!.tvKey.text = macroSupport.keyName
            binding!!.tvKey.tag = macroSupport.keyCode
        }
        // Lists are reset to their blank default before initConfig fills them for the first key.
        macroDefault()
        initConfig()
    }

    private fun initConfig() {
        // The cast throws ClassCastException if the host is any other activity; the macros are
        // read again on every call.
        macroKeyList = (requireActivity() as OMacroSeniorActivity).macroConfig.macros
        viewModel!!.initConfigEventList(macroKeyList)
        // Loads the first supported key; initSwitchButton does nothing but show a toast while
        // recording.
        if (buttonSupports != null && !buttonSupports!!.isEmpty()) {
            initSwitchButton(buttonSupports!![0].keyCode)
        }
    }

    private fun initView() {
        val manager = LinearLayoutManager(requireContext())
        // The header lays out its time columns side by side.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.headRecyclerView.layoutManager = manager
        itemTimeAdapter = ItemTimeAdapter(ArrayList(), requireContext())
        // Nested scrolling is off so the header recycler does not scroll on its own inside
        // headScrollView.
        binding!!.headRecyclerView.isNestedScrollingEnabled = false
        binding!!.headRecyclerView.adapter = itemTimeAdapter
        binding!!.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.contentRecyclerView.setHasFixedSize(true)
        buttonAdapter =
            ItemOButtonAdapter(ArrayList<MacroEvent>(), requireContext())
        binding!!.contentRecyclerView.adapter = buttonAdapter
        // The adapter reports row scrolling back through this fragment's scrollTo.
        buttonAdapter!!.setOnScrollListener(this@OSeniorMacroLandFragment)
        binding!!.btnApply.setOnClickListener { onSaveAndPushClick(it) }
        binding!!.btnSave.setOnClickListener { onSaveClick(it) }
        initListener()
        initLayoutScroll()
        // Header callbacks: a click opens the keep-time dialog, complete ends recording in the
        // activity and shows the timeout notice, and updateEvent stores a recorded time.
        itemTimeAdapter!!.addOnItemClickListener(object : ItemTimeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                showKeepTimeSweetDialog(position)
            }

            override fun complete() {
                (this@OSeniorMacroLandFragment.requireActivity() as OMacroSeniorActivity).changeRecording()
                showTimeOutDialog()
            }

            override fun updateEvent(position: Int, keepTime: Int) {
                var keepTime = keepTime
                // Recorded times are clamped to at least 10: 3 becomes 10, while 25 is kept.
                if (keepTime < 10) {
                    keepTime = 10
                }
                viewModel!!.setKeepEventTime(position, keepTime)
                // Scrolls so the column that just changed stays in view.
                scrollToLast()
            }
        })
        // The click supplies the row index in the adapter and the action column index within that
        // row.
        buttonAdapter!!.addOnClickItemListener { adapterPos, position ->
            showDirectionDialog(adapterPos, position)
        }
        binding!!.layoutSpinner.setOnClickListener { onTipClick(it) }
        binding!!.groupSwitch.setOnCheckedChangeListener { group, checkedId ->
            handleCycleSwitch(group, checkedId)
        }
        binding!!.tvCycleTime.setOnClickListener { onCycleTimeClick(it) }
    }

    /**
     * Toggles recording. On start it shows the stop icon, asks the view model to begin (which call
     * depends on AppUtil.latestVersion), and blanks both lists. On stop it halts the header timer
     * and view-model recording and then shows the result dialog.
     */
    fun recordListener(iv: ImageView) {
        if (isRecording) {
            iv.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter!!.stopTimeDispose()
            viewModel!!.stopRecording()
            showSuccessfulDialog()
        } else {
            iv.setImageResource(R.drawable.pressed_button_style_iv_stop)
            if (AppUtil.latestVersion()) {
                viewModel!!.getMaxNum()
            } else {
                viewModel!!.recordingEvent()
            }
            // Recording starts from blank default lists.
            macroDefault()
        }
        // The flag flips after both branches, so each branch tested the state from before this
        // call.
        isRecording = !isRecording
    }

    /**
     * Forced stop: unlike recordListener, it shows no result dialog and clears the flag even when
     * nothing was recording.
     */
    fun stopRecording(iv: ImageView) {
        if (isRecording) {
            iv.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter!!.stopTimeDispose()
            viewModel!!.stopRecording()
        }
        isRecording = false
    }

    /**
     * Builds a popup with one radio button per supported key. Each button gets a generated id that
     * is saved into ButtonSupport.viewId, so onTipItemChecked can map a checked id back to its
     * key.
     */
    fun showTipPopupWindow(macroSupports: List<ButtonSupport>?) {
        if (macroSupports == null || macroSupports.isEmpty()) {
            return
        }
        val bindingTip = WindowSpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so this measures the popup's natural
        // size before it is shown.
        bindingTip.getRoot().measure(0, 0)
        // Clears the template children so only the generated buttons remain.
        bindingTip.radioLayout.removeAllViews()
        var spinnerLayoutBinding: SpinnerLayoutBinding? = null
        for (macroSupport in macroSupports) {
            spinnerLayoutBinding = SpinnerLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                ), null, false
            )
            spinnerLayoutBinding.getRoot().measure(0, 0)
            val radioButton = spinnerLayoutBinding.radioSpinner
            // Detaching the row's children lets radioButton move into the popup's group, because a
            // view can have only one parent.
            spinnerLayoutBinding.radioLayout.removeAllViews()
            radioButton.text = macroSupport.keyName
            // RadioGroup tracks the checked button by id, so every button needs its own id.
            val viewId = View.generateViewId()
            radioButton.id = viewId
            radioButton.tag = macroSupport.keyCode
            macroSupport.viewId = viewId
            bindingTip.radioLayout.addView(radioButton)
        }
        var heightPw = bindingTip.getRoot().measuredHeight
        val widthPw = bindingTip.getRoot().measuredWidth
        // The empty list returned earlier, so this holds the last inflated row.
        if (spinnerLayoutBinding != null) {
            // Replace the single measured row with one row per supported button
            val itemHeight = spinnerLayoutBinding.radioSpinner.measuredHeight
            // With a measured height of 60 and rows of 40, three keys give 60 - 40 + 120 = 140.
            heightPw = heightPw - itemHeight + itemHeight * macroSupports.size
        }
        val popupWindow = PopupWindow(bindingTip.getRoot(), widthPw, heightPw, false)
        // Attached before switchButtonDefault checks a button; onTipItemChecked ignores that check
        // because the button is not pressed.
        bindingTip.radioLayout.setOnCheckedChangeListener { group, checkedId ->
            onTipItemChecked(bindingTip, macroSupports, popupWindow, group, checkedId)
        }
        switchButtonDefault(bindingTip.radioLayout)
        // A background set together with isOutsideTouchable lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        // The popup drops down below layoutSpinner.
        popupWindow.showAsDropDown(binding!!.layoutSpinner)
    }

    /**
     * Switches the editor to keyCode. It refuses with a toast while recording. Otherwise it gets
     * or creates the MacroKey, shows the matching support's name, loads its config into the cycle
     * radios, rows, header and cycle time, and then resets the arrows for offset 0.
     */
    private fun initSwitchButton(keyCode: Int) {
        if (isRecording) {
            ToastUtil.showShort(requireContext(), this.getString(R.string.macro_recording))
            return
        }
        var macroKey = viewModel!!.createOrGetMacroKey(keyCode, macroKeyList)
        for (macroSupport in buttonSupports!!) {
            // The label changes only when a support's keyCode equals the key's value; with no
            // match, tvKey keeps its previous text.
            if (macroSupport != null && macroKey.value == macroSupport.keyCode) {
                binding!!.tvKey.text = macroSupport.keyName
                binding!!.tvKey.tag = macroSupport.keyCode
                break
            }
        }
        configEvent = viewModel!!.getMacroEvent(macroKey)
        // Cycle 1 checks radioSwitch1, 0 checks radioSwitch2, and any other value checks
        // radioSwitch3. The check fires handleCycleSwitch, which maps back to 1, 0 or 2, so a
        // stored 5 would be sent back as 2.
        if (1 == configEvent!!.cycle) {
            binding!!.radioSwitch1.isChecked = true
        } else if (configEvent!!.cycle == 0) {
            binding!!.radioSwitch2.isChecked = true
        } else {
            binding!!.radioSwitch3.isChecked = true
        }
        val eventList = configEvent!!.eventList
        // Every macroDefault and keepDefault call in this fragment passes 5.
        var events = viewModel!!.macroDefault(eventList, 5)
        buttonAdapter!!.refreshAdapterData(events)
        setKeepEventList(events)
        binding!!.tvCycleTime.text = configEvent!!.cycleTime.toString()
        // Returns early when the header has no view holders yet.
        initNextPrevious(0)
    }

    /**
     * Turns the first row's action durations into header columns with 1-based indexes. A null
     * action is skipped but its index is still used, so durations [100, null, 250] give columns 1
     * and 3.
     */
    private fun setKeepEventList(events: List<MacroEvent?>?) {
        if (events == null || events.isEmpty()) {
            return
        }
        val keepEvents = ArrayList<KeepEvent>()
        val event = events[0] ?: return
        val actionEvents = event.keyEvents
        if (actionEvents == null || actionEvents.isEmpty()) {
            return
        }
        for (i in actionEvents.indices) {
            val actionEvent = actionEvents[i] ?: continue
            val keepEvent = KeepEvent()
            keepEvent.index = i + 1
            keepEvent.keepTime = actionEvent.duration
            keepEvents.add(keepEvent)
        }
        // Update time is turned off here and in macroDefault, and on only in updateTimeItem during
        // recording.
        itemTimeAdapter.setUpdateTime(false)
        itemTimeAdapter.refreshAdapterData(keepEvents)
    }

    private fun observeViewModel() {
        viewModel.getMacroEvents().observe(viewLifecycleOwner) { events ->
            onMacroEventsChanged(events)
        }
        viewModel.getRecording().observe(viewLifecycleOwner) { recording ->
            onRecordingChanged(recording)
        }
    }

    /**
     * Ignored while not recording. Otherwise a header column may be added and the last row is
     * refreshed from the padded events.
     */
    private fun onMacroEventsChanged(events: List<MacroEvent>?) {
        if (!isRecording) {
            return
        }
        updateTimeItem(events)
        val macroEvents = viewModel.macroDefault(events, 5)
        buttonAdapter.refreshLastItem(macroEvents)
    }

    private fun onRecordingChanged(recording: Boolean?) {
        // Reacts only while the local flag is set: recording ends in the activity, the completion
        // prompt is shown and the header timer stops.
        if (isRecording) {
            (requireActivity() as OMacroSeniorActivity).stopRecording()
            showCompleteDialog()
            itemTimeAdapter.stopTimeDispose()
        }
    }

    /**
     * Resets the header and rows to the view model's blank defaults.
     */
    private fun macroDefault() {
        val keepEvents = viewModel.keepDefault(ArrayList(), 5)
        itemTimeAdapter.setUpdateTime(false)
        itemTimeAdapter.refreshAdapterData(keepEvents)
        val macroEvents = viewModel.macroDefault(ArrayList(), 5)
        buttonAdapter.refreshAdapterData(macroEvents)
    }

    /**
     * Checks the popup button for the key currently shown in tvKey; each popup button's tag is its
     * Int keyCode.
     */
    private fun switchButtonDefault(radioGroup: RadioGroup) {
        val count = radioGroup.childCount
        for (i in 0 until count) {
            val radioButton = radioGroup.getChildAt(i) as RadioButton
            // tvKey.tag holds an Int keyCode once initButtonViews or initSwitchButton sets it from
            // a ButtonSupport; while it is unset, no button is checked.
            val tag = radioButton.tag as Int
            val keyViewTag = binding!!.tvKey.tag as? Int
            if (keyViewTag == tag) {
                radioButton.isChecked = true
            }
        }
    }

    /**
     * Only x is applied, because the header scrolls horizontally only.
     */
    override fun scrollTo(x: Int, y: Int) {
        binding!!.headScrollView.scrollTo(x, 0)
    }

    /**
     * Scrolls to one column past the total width: 6 columns of 100 px target 700. The call is
     * posted with a 100 ms delay so it runs after the current frame instead of at once.
     */
    private fun scrollToLast() {
        val holders = itemTimeAdapter.timeViewHolders
        if (holders == null || holders.isEmpty()) {
            return
        }
        itemLength = holders[0].itemView.measuredWidth
        val totalWidth = itemTimeAdapter.itemCount * itemLength
        binding.headScrollView.postDelayed({ scrollTo(totalWidth + itemLength, 0) }, 100)
    }

    /**
     * Two sync paths: header scrolling moves every row through onHeadScrolled, and vertical list
     * scrolling moves the bound rows to the adapter's offsetX so they stay aligned with the
     * header.
     */
    private fun initListener() {
        binding!!.headScrollView.setViewListener { scrollX, _, _, _ -> onHeadScrolled(scrollX) }
        binding!!.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (holder in buttonAdapter!!.recyclerViewHolder) {
                    holder.mStockScrollView.scrollTo(buttonAdapter!!.offsetX, 0)
                }
            }
        })
    }

    /**
     * During recording, adds a header column once the first row has more than five actions,
     * indexed after the existing columns, and then refreshes position size - 1. For 7 actions and
     * 6 columns, it adds index 7 and refreshes position 6.
     */
    fun updateTimeItem(events: List<MacroEvent>?) {
        if (events == null || events.isEmpty()) {
            return
        }
        val actionEvents = events[0].keyEvents
        // When the adapter's dataList is non-null, it is changed in place.
        var keepEvents = itemTimeAdapter.dataList
        if (keepEvents == null) {
            keepEvents = ArrayList()
        }
        itemTimeAdapter.setUpdateTime(true)
        val size = actionEvents.size
        // With five actions or fewer, no column is added and only the refresh runs.
        if (size > 5) {
            val keepEvent = KeepEvent()
            keepEvent.index = keepEvents.size + 1
            keepEvents.add(keepEvent)
        }
        itemTimeAdapter.notifyItemChanged(size - 1)
    }

    private fun initLayoutScroll() {
        binding!!.prevLayout.setOnClickListener { onPrevLayoutClick(it) }
        binding!!.nextLayout.setOnClickListener { onNextLayoutClick(it) }
    }

    /**
     * Stores the offset and column width, then sets the arrows. Previous is enabled above 15 px.
     * Next is disabled within 15 px of the maximum: with a maximum of 300, 290 disables it and 280
     * enables it.
     */
    private fun initNextPrevious(scrollX: Int) {
        val holders = itemTimeAdapter!!.timeViewHolders
        if (holders == null || holders.isEmpty()) {
            return
        }
        val holder = holders[0]
        scrollXAxis = scrollX
        itemLength = holder.itemView.measuredWidth
        if (scrollX > 15) {
            binding!!.ivIconPrev.setImageResource(R.mipmap.icon_left_enable)
            binding!!.prevLayout.isEnabled = true
        } else {
            binding!!.ivIconPrev.setImageResource(R.mipmap.icon_left)
            binding!!.prevLayout.isEnabled = false
        }
        // The value is negative when the columns are narrower than the view; 5 columns of 100 in
        // 600 px give -100, so next stays disabled.
        screenXAxisMax =
            itemTimeAdapter!!.itemCount * itemLength - binding!!.headScrollView.measuredWidth
        if (scrollX > screenXAxisMax - 15) {
            binding!!.ivIconNext.setImageResource(R.mipmap.icon_right)
            binding!!.nextLayout.isEnabled = false
        } else {
            binding!!.ivIconNext.setImageResource(R.mipmap.icon_right_enable)
            binding!!.nextLayout.isEnabled = true
        }
    }

    /**
     * Moves back one column, or to 0 when less than a column remains: 250 with 100 px columns
     * gives 150, while 80 gives 0.
     */
    private fun onPrevLayoutClick(view: View) {
        var position = 0
        if (scrollXAxis > itemLength) {
            position = scrollXAxis - itemLength
        }
        binding!!.headScrollView.scrollTo(position, 0)
    }

    /**
     * Moves forward one column, or to the maximum when less than a column remains. With a maximum
     * of 300, 100 gives 200, while 250 gives 300.
     */
    private fun onNextLayoutClick(view: View) {
        var position = screenXAxisMax
        if (screenXAxisMax - scrollXAxis >= itemLength) {
            position = scrollXAxis + itemLength
        }
        binding!!.headScrollView.scrollTo(position, 0)
    }

    /**
     * Every bound row follows the header offset, and the arrows are recalculated.
     */
    private fun onHeadScrolled(scrollX: Int) {
        for (holder in buttonAdapter!!.recyclerViewHolder) {
            holder.mStockScrollView.scrollTo(scrollX, 0)
        }
        initNextPrevious(scrollX)
    }

    private fun onSaveAndPushClick(tvMacroSaveAndPush: View) {
        (requireActivity() as OMacroSeniorActivity).saveAndPush()
    }

    private fun onSaveClick(tvMacroSave: View) {
        (requireActivity() as OMacroSeniorActivity).save()
    }

    private fun onTipClick(layoutSpinner: View) {
        showTipPopupWindow(buttonSupports)
    }

    /**
     * Acts only on a check the user pressed, so the programmatic check from switchButtonDefault is
     * ignored. It switches to the chosen key and closes the popup, which also closes when the
     * switch is refused during recording.
     */
    private fun onTipItemChecked(
        bindingTip: WindowSpinnerLayoutBinding,
        macroSupports: List<ButtonSupport>,
        popupWindow: PopupWindow,
        group: RadioGroup,
        checkedId: Int
    ) {
        val radioButton = bindingTip.root.findViewById<View>(checkedId)
        val pressed = radioButton.isPressed
        if (!pressed) {
            return
        }
        val macroSupport = getSupportValue(checkedId, macroSupports) ?: return
        initSwitchButton(macroSupport.keyCode)
        popupWindow.dismiss()
    }

    /**
     * Linear search by the viewId set in showTipPopupWindow; returns null for a null or empty list
     * and when no id matches.
     */
    private fun getSupportValue(
        checkedId: Int,
        modelList: List<ButtonSupport>?
    ): ButtonSupport? {
        if (modelList == null || modelList.isEmpty()) {
            return null
        }
        for (macroSupport in modelList) {
            if (macroSupport != null && checkedId == macroSupport.viewId) return macroSupport
        }
        return null
    }

    /**
     * Maps radio ids to cycle values: switch 1 gives 1, switch 2 gives 0 and switch 3 gives 2; any
     * other id is ignored.
     */
    private fun handleCycleSwitch(group: RadioGroup, checkedId: Int) {
        if (R.id.radio_switch_1 == checkedId) {
            viewModel!!.updateConfigCycle(1)
        } else if (R.id.radio_switch_2 == checkedId) {
            viewModel!!.updateConfigCycle(0)
        } else if (R.id.radio_switch_3 == checkedId) {
            viewModel!!.updateConfigCycle(2)
        }
    }

    private fun onCycleTimeClick(tvCycleTime: View) {
        showCycleTimeSweetDialog()
    }

    /**
     * Cycle-time dialog. The watcher caps typed values at handleTime.cycleTime: with a maximum of
     * 60, typing 75 shows a toast and rewrites the text to 60 with the cursor at the end.
     * Rewriting runs the watcher again, but 60 passes, so it does not repeat.
     */
    private fun showCycleTimeSweetDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        binding.tvTitle.text = this.getString(R.string.loop_cycleTime)
        binding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (TextUtils.isEmpty(text)) {
                    return
                }
                val value = text.toLong()
                val cycleTime = handleTime!!.cycleTime
                if (value > cycleTime) {
                    val toast =
                        getString(R.string.macro_cycleTime) + cycleTime + this@OSeniorMacroLandFragment.getString(
                            R.string.loop_unit
                        )
                    ToastUtil.showShort(requireContext(), toast)
                    binding.inputTextEdit.setText("" + cycleTime)
                    binding.inputTextEdit.setSelection(("" + cycleTime).length)
                }
            }
        })
        binding.tvCancel.setOnClickListener { onCycleTimeCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onCycleTimeConfirmClick(binding, it) }
        // Not cancelable, so the dialog closes only through its cancel and confirm buttons.
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun onCycleTimeCancelClick(tvCancel: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Validates the typed cycle time: empty input or a value above the maximum shows a toast and
     * keeps the dialog open. A valid value updates tvCycleTime and is written as an Int into
     * configEvent, with no view model call.
     */
    private fun onCycleTimeConfirmClick(binding: DialogCycleTimeLayoutBinding, tvConfirm: View) {
        val cycleTime = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(cycleTime)) {
            ToastUtil.showShort(requireContext(), this.getString(R.string.macro_cycleTime_empty))
            return
        }
        val value = cycleTime.toLong()
        val maxCycle = handleTime!!.cycleTime
        if (handleTime != null && value > maxCycle) {
            val toast = getString(R.string.macro_cycleTime) + maxCycle + getString(R.string.loop_unit)
            ToastUtil.showShort(requireContext(), toast)
            return
        }
        // this.binding is the fragment's binding, because the parameter with the same name shadows
        // it.
        this.binding.tvCycleTime.text = cycleTime
        if (configEvent != null) {
            configEvent!!.cycleTime = cycleTime.toInt()
        }
        windowSweetDialog!!.dismiss()
    }

    /**
     * Keep-time dialog for header column position; it caps input at handleTime.keepTime the same
     * way the cycle-time dialog does.
     */
    private fun showKeepTimeSweetDialog(position: Int) {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        binding.tvTitle.text = this.getString(R.string.loop_keepTime)
        binding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (TextUtils.isEmpty(text)) {
                    return
                }
                val value = text.toLong()
                val keepTime = handleTime!!.keepTime
                if (value > keepTime) {
                    val toast = concatenateIntWithSuffix(
                        keepTime,
                        getString(R.string.macro_keepTime),
                        getString(R.string.loop_unit)
                    )
                    ToastUtil.showShort(requireContext(), toast)
                    binding.inputTextEdit.setText("" + keepTime)
                    binding.inputTextEdit.setSelection(("" + keepTime).length)
                }
            }
        })
        binding.tvCancel.setOnClickListener { onKeepTimeCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onKeepTimeConfirmClick(binding, position, it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun onKeepTimeCancelClick(tvCancel: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Validates the input, then stores the time through viewModel.updateEventTime when a config is
     * loaded, and in the header column when position is inside the list.
     */
    private fun onKeepTimeConfirmClick(
        binding: DialogCycleTimeLayoutBinding,
        position: Int,
        tvConfirm: View
    ) {
        val keepTime = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(keepTime)) {
            ToastUtil.showShort(requireContext(), this.getString(R.string.macro_keepTime_empty))
            return
        }
        val value = keepTime.toInt()
        val maxKeepTime = handleTime!!.keepTime
        if (handleTime != null && value > maxKeepTime) {
            val toast = concatenateIntWithSuffix(
                maxKeepTime,
                getString(R.string.macro_keepTime),
                getString(R.string.loop_unit)
            )
            ToastUtil.showShort(requireContext(), toast)
            return
        }
        val time = keepTime.toInt()
        val keepEvents = itemTimeAdapter.dataList
        if (configEvent != null) {
            viewModel.updateEventTime(position, configEvent, time)
        }
        // A position at or past the header's size skips the column update but still closes the
        // dialog.
        if (keepEvents != null && keepEvents.size > position) {
            keepEvents[position].keepTime = time
            itemTimeAdapter.notifyItemChanged(position)
        }
        windowSweetDialog!!.dismiss()
    }

    private fun onDirectionCancelClick(tvCancel: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Resets all eight arrows to unselected, highlights the tapped one and takes its tag as the
     * pending code.
     */
    private fun selectDirectionImage(
        binding: DialogDirectionLandLayoutBinding,
        iv: ImageView,
        event: Array<Any>
    ) {
        initDirectionView(binding)
        iv.setImageResource(event[2] as Int)
        selectedEventCode = iv.tag as Int
    }

    /**
     * Writes the pending code into the ActionEvent held in the row's MacroEvent and redraws that
     * row; cancel leaves the event unchanged.
     */
    private fun onDirectionConfirmClick(
        evt: ActionEvent,
        adapterPos: Int,
        tvYes: View
    ) {
        evt.eventCode = selectedEventCode
        buttonAdapter.notifyItemChanged(adapterPos)
        windowSweetDialog!!.dismiss()
    }

    /**
     * Direction picker for one action: shows its 1-based index and the key's icon, seeds the
     * pending code from the action, and sets the arrow tags and highlight.
     */
    private fun showDirectionDialog(adapterPos: Int, position: Int) {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogDirectionLandLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        val item = buttonAdapter.dataList[adapterPos]
        val macroEvent = item as MacroEvent
        // Position 0 is shown as 1.
        val realPos = position + 1
        binding.tvIndex.text = realPos.toString() + ""
        val keyCode = macroEvent.keyCode
        val imageRes = CurrencyManager.getImageInt(CurrencyManager.lastToCode(keyCode))
        // The image is set only for a positive resource id; otherwise the layout's image stays.
        if (imageRes > 0) {
            binding.ivKeyView.setImageResource(imageRes)
        }
        val evt = macroEvent.keyEvents[position]
        val actionEvent = evt as ActionEvent
        selectedEventCode = actionEvent.eventCode
        initDirection(keyCode, actionEvent.eventCode, binding)
        binding.tvCancel.setOnClickListener { onDirectionCancelClick(it) }
        binding.tvYes.setOnClickListener { onDirectionConfirmClick(actionEvent, adapterPos, it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Tags the eight arrows with codes from CurrencyManager's map. An empty map returns before
     * click listeners are attached, so no arrow can be picked; every name must map to an Int,
     * because imageViewClickListener casts each tag.
     */
    private fun initDirection(
        keyCode: Int,
        eventCode: Int,
        binding: DialogDirectionLandLayoutBinding
    ) {
        val map = CurrencyManager.getKeyValue(keyCode)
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
     * Attaches a click handler to each arrow and highlights the one whose code equals eventCode;
     * the others keep their layout image.
     */
    private fun imageViewClickListener(binding: DialogDirectionLandLayoutBinding, eventCode: Int) {
        val imageViews = initDirectionEvent(binding)
        for (`object` in imageViews) {
            val iv = `object`[0] as ImageView
            iv.setOnClickListener {
                selectDirectionImage(binding, iv, `object`)
            }
            val tag = iv.tag as Int
            if (tag == eventCode) {
                iv.setImageResource(`object`[2] as Int)
            }
        }
    }

    /**
     * Shows every arrow with its unselected image.
     */
    private fun initDirectionView(binding: DialogDirectionLandLayoutBinding) {
        val imageViews = initDirectionEvent(binding)
        for (`object` in imageViews) {
            val iv = `object`[0] as ImageView
            iv.setImageResource(`object`[1] as Int)
        }
    }

    /**
     * Builds a list of entries, each holding the view, its unselected image and its selected image
     * in that order; callers read indexes 0, 1 and 2. It is rebuilt on every call.
     */
    private fun initDirectionEvent(binding: DialogDirectionLandLayoutBinding): List<Array<Any>> {
        val array = ArrayList<Array<Any>>()
        array.add(
            arrayOf(
                binding.centerView.ivLeft,
                R.mipmap.icon_left_unselected,
                R.mipmap.icon_left_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivRight,
                R.mipmap.icon_right_unselected,
                R.mipmap.icon_right_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivUp,
                R.mipmap.icon_up_unselected,
                R.mipmap.icon_up_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivDown,
                R.mipmap.icon_down_unselected,
                R.mipmap.icon_down_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivLeftUp,
                R.mipmap.icon_left_up_unselected,
                R.mipmap.icon_left_up_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivLeftDown,
                R.mipmap.icon_left_down_unselected,
                R.mipmap.icon_left_down_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivRightUp,
                R.mipmap.icon_right_up_unselected,
                R.mipmap.icon_right_up_selected
            )
        )
        array.add(
            arrayOf(
                binding.centerView.ivRightDown,
                R.mipmap.icon_right_down_unselected,
                R.mipmap.icon_right_down_selected
            )
        )
        return array
    }

    /**
     * Completion prompt closed after 3000 ms; the delayed call dismisses whatever dialog
     * windowSweetDialog holds at that moment.
     */
    private fun showCompleteDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        binding.tvContent.text = this.getString(R.string.macro_recording_end)
        binding.root.postDelayed({ dismissCompleteDialog() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun dismissCompleteDialog() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Result prompt: the failure text is shown when the view model reports no action events, and
     * the success text otherwise; it closes after 3000 ms.
     */
    private fun showSuccessfulDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        if (viewModel.isEmptyActionEvent()) {
            binding.tvContent.text = this.getString(R.string.macro_recording_fail)
        } else {
            binding.tvContent.text = this.getString(R.string.macro_recording_success)
        }
        binding.root.postDelayed({ dismissSuccessfulDialog() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun dismissSuccessfulDialog() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Timeout prompt showing keepTime / 1000 as an integer, so 65000 shows 65 and 1500 shows 1; it
     * closes after 3000 ms.
     */
    private fun showTimeOutDialog() {
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = windowSweetDialog
        binding.tvContent.text = String.format(
            this.getString(R.string.macro_recording_timeOut),
            "" + handleTime!!.keepTime / 1000
        )
        binding.root.postDelayed({ dismissTimeOutDialog() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun dismissTimeOutDialog() {
        windowSweetDialog?.dismiss()
    }

    /**
     * Static forwarders for Java callers that pass the fragment explicitly; onCycleTimeClick
     * forwards to the confirm handler.
     */
    companion object {
        @JvmStatic
        fun onModeChecked(fragment: OSeniorMacroLandFragment, group: RadioGroup, checkedId: Int) = fragment.handleCycleSwitch(group, checkedId)

        @JvmStatic
        fun onCycleTimeClick(fragment: OSeniorMacroLandFragment, binding: DialogCycleTimeLayoutBinding, tvConfirm: View) =
            fragment.onCycleTimeConfirmClick(binding, tvConfirm)

        @JvmStatic
        fun onSpinnerCheckedChanged(fragment: OSeniorMacroLandFragment, bindingTip: WindowSpinnerLayoutBinding, macroSupports: List<ButtonSupport>, popupWindow: PopupWindow, group: RadioGroup, checkedId: Int) =
            fragment.onTipItemChecked(bindingTip, macroSupports, popupWindow, group, checkedId)
    }
}
