/*
 * Drives a landscape screen for editing a multi-action macro as a grid, with one row per button
 * event in buttonAdapter and one column per step, plus a header strip of per-step keep and
 * interval times in macroTimeAdapter. onBinderView inflates the layout and wires listeners in
 * initView. initButtonViews then reads the hardware macro config for limits, trigger buttons and
 * action modes, and initConfig loads the activity's saved macros into the view model. The view
 * model publishes a ConfigEvent through resultLiveData for a full reload and through
 * resultAddLiveData when a column is inserted or removed; the fragment keeps the latest one in
 * configEvent and edits its cycle time, intervals and keep times through dialogs. Grid cells are
 * toggled in place on the adapters' ActionEvent objects, and saving or applying is handed to
 * MacroSeniorActivity.
 */
package com.quavetro.platform.landscape.macro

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
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogSelectDirectionMoreLandLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroMoreLandBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.ViewRadioLandLayoutBinding
import com.quavetro.platform.databinding.WindowMacroActionMoreLandLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.landscape.viewmodel.SeniorMacroMoreLandViewModel
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.ui.adapter.ItemButtonMoreAdapter
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreLandAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.DirectionBean
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

/**
 * Must be hosted by a MacroSeniorActivity that is also a BaseActivity: several handlers cast
 * requireActivity() to these types, and the cast throws ClassCastException for any other host.
 */
class SeniorMacroMoreLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorMacroMoreLandBinding
    private lateinit var macroTimeAdapter: ItemMacroTimeMoreLandAdapter
    private lateinit var buttonAdapter: ItemButtonMoreAdapter
    private lateinit var viewModel: SeniorMacroMoreLandViewModel
    /**
     * Trigger buttons the hardware supports, set in initButtonViews; it stays null when the
     * application has no hardware info or macro config, and then the key picker popup shows
     * nothing.
     */
    private var buttonSupports: List<ButtonSupport>? = null

    /**
     * Direction image views currently highlighted in the direction dialog, each mapped to the bean
     * whose defaultImage restores it; updateImageView resets and empties the map before every new
     * pick, so it holds at most one entry.
     */
    private val imageKeyboard = ArrayMap<ImageView, DirectionBean>()

    /**
     * One dialog shared by the cycle, interval, keep-time and direction pickers; each opener
     * dismisses the previous one before replacing it and also hands it to
     * BaseActivity.macroDialog.
     */
    private var buttonSweetDialog: MacroDialog? = null

    /**
     * Direction chosen in the open direction dialog; reset to null each time the dialog opens, so
     * pressing Confirm without a tap shows a prompt instead of reusing an earlier choice.
     */
    private var checkedDirection: DirectionBean? = null

    private var macroKeyList: List<MacroKey>? = null

    /**
     * Created in onResume with the page start time in seconds and read in onPause to log how long
     * the page stayed visible.
     */
    private var macroPageTime: MacroPageTime? = null


    /**
     * Holds macroConfig.getaMacroTime(), stored by initButtonViews.
     */
    private var macroRunTime = 0


    /**
     * Two-element [min, max] ranges from the hardware config for the loop cycle time, the interval
     * between steps and a step's keep time; any of them may be null, and then 0..6000 is used
     * instead.
     */
    private var loopGapTime: IntArray? = null
    private var subGapTime: IntArray? = null
    private var subRunTime: IntArray? = null

    /**
     * Latest ConfigEvent from either LiveData of the view model; dialog confirms write into it, so
     * a cycle time confirmed before the first result arrives changes only the label.
     */
    private var configEvent: ConfigEvent? = null


    /**
     * Rebuilds the mode radio group from the config's action-way codes: each code becomes a
     * RadioButton tagged with that code, so the checked-change listener in initView can pass it to
     * updateConfigCycle. A null or empty array hides the group, and INVISIBLE keeps its space in
     * the layout.
     */
    private fun actionRadioGroup(actionWay: IntArray?) {
        if (actionWay == null || actionWay.isEmpty()) {
            binding.groupSwitch.visibility = View.INVISIBLE
            return
        }
        binding.groupSwitch.visibility = View.VISIBLE
        // Old buttons are cleared so a repeat call replaces the modes instead of appending
        // duplicates.
        binding.groupSwitch.removeAllViews()
        for (action in actionWay) {
            val radio = ViewRadioLandLayoutBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            radio.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // A generated id is needed because RadioGroup tracks its checked child by id, and
            // every button inflated from the same layout would otherwise share one id.
            val viewId = View.generateViewId()
            val radioButton = radio.radioSwitch
            // detach the button from its inflated parent so it can be moved
            radio.groupSwitch.removeAllViews()
            radioButton.id = viewId
            // The tag carries the raw action code; initRadioView later matches it against
            // ConfigEvent.cycle to restore the selection.
            radioButton.tag = action
            radioButton.text = getRadioText(action)
            radioButton.setBackgroundResource(R.drawable.radio_button_style)
            binding.groupSwitch.addView(radioButton)
        }
    }

    /**
     * Loads the activity's saved macros into the view model, then selects the first supported
     * trigger button; it has to run after initButtonViews has set buttonSupports, otherwise no
     * button is selected.
     */
    private fun initConfig() {
        val macroConfig = (requireActivity() as MacroSeniorActivity).getMacroConfig()
        macroKeyList = macroConfig.macros
        viewModel.initConfigEventList(macroKeyList)
        if (!buttonSupports.isNullOrEmpty()) {
            initSwitchButton(buttonSupports!![0].keyCode)
        }
    }

    /**
     * Wires every listener once per view creation; it runs before initButtonViews, so the mode
     * radio listener exists before the mode buttons are added.
     */
    private fun initView() {
        // Apply saves and pushes the macro, Save only stores it; both calls go through
        // MacroSeniorActivity.
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }

        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }

        binding.headRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        binding.headRecyclerView.setHasFixedSize(true)
        macroTimeAdapter = ItemMacroTimeMoreLandAdapter(requireContext(), ArrayList())
        binding.headRecyclerView.adapter = macroTimeAdapter

        binding.contentRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binding.headRecyclerView.setHasFixedSize(true)
        buttonAdapter = ItemButtonMoreAdapter(
            requireContext(),
            ArrayList(),
            binding.headRecyclerView
        )
        binding.contentRecyclerView.adapter = buttonAdapter
        // Header columns: the more button opens the add/delete popup, and the two time fields open
        // the interval dialog (type 2) or the keep-time dialog for that column.
        macroTimeAdapter.addOnItemClickListener(object : ItemMacroTimeMoreLandAdapter.OnItemClickListener {
            override fun onItemClickMore(view: View, position: Int) {
                showMacroActionPopupWindow(view, position)
            }

            override fun onItemClickIntervalTime(position: Int) {
                showCycleTimeDialog(2, position)
            }

            override fun onItemClickKeepTime(position: Int) {
                showKeepTimeDialog(position)
            }
        })
        buttonAdapter.setClickListener(object : ItemButtonMoreAdapter.OnItemClickListener {
            // Toggles one grid cell: a set cell (eventCode above -1) is cleared to -1, and an
            // empty one is filled. For CURRENCY_CROSS, CURRENCY_LEFT and CURRENCY_RIGHT rows the
            // code comes from the direction dialog, for other rows from
            // CurrencyManager.getHandleKey with the row's keyCode. Only that row is redrawn.
            override fun onItemClick(buttonPosition: Int, position: Int) {
                val buttonEvent = buttonAdapter.dataList[buttonPosition]
                val actionEvent = buttonEvent.keyEvents[position]
                // Example: tapping column 2 of a plain button row twice first stores
                // getHandleKey(keyCode) there and then sets it back to -1.
                if (actionEvent.eventCode > -1) {
                    actionEvent.eventCode = -1
                    buttonAdapter.notifyItemChanged(buttonPosition)
                } else {
                    if (buttonEvent.keyCode == CurrencyManager.CURRENCY_CROSS || buttonEvent.keyCode == CurrencyManager.CURRENCY_LEFT || buttonEvent.keyCode == CurrencyManager.CURRENCY_RIGHT) {
                        showSelectDirectionDialog(buttonEvent, actionEvent, buttonPosition)
                    } else {
                        val eventCode = CurrencyManager.getHandleKey(buttonEvent.keyCode)
                        actionEvent.eventCode = eventCode
                        buttonAdapter.notifyItemChanged(buttonPosition)
                    }
                }
            }
        })
        // Mode selection is written straight to the view model; a cleared selection reports id -1,
        // for which findViewById finds nothing, hence the early return.
        binding.groupSwitch.setOnCheckedChangeListener { _, id ->
            val radioButton = binding.groupSwitch.findViewById<View>(id) ?: return@setOnCheckedChangeListener
            val tag = radioButton.tag
            if (tag is Int) {
                viewModel.updateConfigCycle(tag)
            }
        }
        // A value of 1 is shown as a recording-finished toast; other values are ignored.
        viewModel.addLiveData.observe(viewLifecycleOwner) {
            if (it == 1) {
                ToastUtil.showShort(requireContext(), getString(R.string.macro_recording_end))
            }
        }
        // After a column is added or removed the view model sends the updated ConfigEvent; the
        // header list is changed first so both adapters agree on the column count, then the grid
        // rows are refreshed.
        viewModel.resultAddLiveData.observe(viewLifecycleOwner) { result ->
            this.configEvent = result
            val eventList = result.eventList
            changeKeepEventList(result.position, result.type)
            buttonAdapter.refreshLastItem(eventList, result.position, result.type)
        }

        // Both open pickers: the trigger button list, and the loop cycle time dialog, where type 1
        // means the 0 position is not read.
        binding.layoutSpinner.setOnClickListener {
            showTipPopupWindow(buttonSupports)
        }
        binding.tvCycleTime.setOnClickListener {
            showCycleTimeDialog(1, 0)
        }
    }

    /**
     * Range for the cycle time (type 1) or the interval time (any other type). With no range from
     * the hardware config, the default range is 0..6000 (300 * 20).
     */
    private fun gapTimeRange(type: Int): IntArray =
        (if (type == 1) loopGapTime else subGapTime) ?: intArrayOf(0, 300 * 20)

    /**
     * Edits either the loop cycle time (type 1) or the interval after column position (any other
     * type). A value typed above the maximum is capped at once by the TextWatcher; Confirm rejects
     * empty input, resets values below the minimum, and for intervals refuses 0 unless canSetZero
     * allows it.
     */
    private fun showCycleTimeDialog(type: Int, position: Int) {
        buttonSweetDialog?.dismiss()
        val dialogCycleTimeLayoutBinding = DialogCycleTimeLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        buttonSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = buttonSweetDialog
        dialogCycleTimeLayoutBinding.tvTitle.text = getString(
            if (type == 1) R.string.loop_cycleTime
            else R.string.interval_time
        )
        dialogCycleTimeLayoutBinding.tvCancel.setOnClickListener {
            buttonSweetDialog?.dismiss()
        }
        dialogCycleTimeLayoutBinding.inputTextEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val input = s.toString()
                    if (TextUtils.isEmpty(input)) {
                        return
                    }
                    // Parsed as Long so a long digit string is still compared correctly instead of
                    // overflowing Int.
                    val intValue = java.lang.Long.valueOf(input)
                    val gapTime = gapTimeRange(type)
                    // Example with the default range 0..6000: typing 7000 shows the maximum toast
                    // and replaces the text with 6000, cursor at the end; setText fires this
                    // watcher again, but 6000 is not above the maximum, so it stops there.
                    if (intValue > gapTime[1]) {
                        val big = getString(R.string.macro_cycleTime)
                        var mTip = concatenateIntWithSuffix(
                            gapTime[1],
                            big,
                            getString(R.string.loop_unit)
                        )

                        ToastUtil.showShort(requireContext(), mTip)
                        mTip = gapTime[1].toString() + ""
                        dialogCycleTimeLayoutBinding.inputTextEdit.setText(mTip)
                        dialogCycleTimeLayoutBinding.inputTextEdit.setSelection(mTip.length)
                    }
                }
            }
        )
        dialogCycleTimeLayoutBinding.tvConfirm.setOnClickListener {
            val input =
                dialogCycleTimeLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.macro_cycleTime_empty)
                )
                return@setOnClickListener
            }
            val gapTime = gapTimeRange(type)
            // Only the lower bound is checked here because the watcher already capped the upper
            // one; with a config range of 10..6000, entering 5 shows the minimum toast and puts 10
            // in the field without saving.
            if (input.toLong() < gapTime[0]) {
                var mTip = getString(R.string.macro_min_cycleTime)
                mTip = concatenateIntWithSuffix(
                    gapTime[0],
                    mTip,
                    getString(R.string.loop_unit)
                )
                ToastUtil.showShort(requireContext(), mTip)
                mTip = gapTime[0].toString() + ""
                dialogCycleTimeLayoutBinding.inputTextEdit.setText(mTip)
                dialogCycleTimeLayoutBinding.inputTextEdit.setSelection(mTip.length)
                return@setOnClickListener
            }
            if (type == 1) {
                // The label is updated at once, but the value reaches the model only through
                // configEvent; with no ConfigEvent yet it exists only on screen.
                binding.tvCycleTime.text = input
                if (configEvent != null) {
                    configEvent!!.cycleTime = input.toInt()
                }
            } else {
                val intervalTime = input.toInt()
                // A zero interval is allowed only after the last column, or when canSetZero finds
                // a code repeated in the next column.
                if (!canSetZero(position) && intervalTime == 0) {
                    ToastUtil.showShort(
                        requireContext(),
                        getString(R.string.interval_time_not_zero)
                    )
                    return@setOnClickListener
                }
                val macroEvents = macroTimeAdapter.dataList
                // The view model gets the change first; then the header item is patched and
                // redrawn in place if that position still exists.
                if (configEvent != null) {
                    viewModel.updateIntervalTimeTime(position, configEvent!!, intervalTime)
                }
                if (macroEvents != null && macroEvents.size > position) {
                    macroEvents[position].intervalTime = intervalTime
                    macroTimeAdapter.notifyItemChanged(position)
                }
            }
            buttonSweetDialog?.dismiss()
        }
        buttonSweetDialog?.setCancelable(false)
        buttonSweetDialog?.setContentView(dialogCycleTimeLayoutBinding.getRoot())
        buttonSweetDialog?.show()
    }


    /**
     * Same flow as showCycleTimeDialog for one column's keep time, bounded by subRunTime; 0 is
     * accepted whenever it meets the minimum. The value goes to viewModel.updateEventTime and into
     * the header item's keepTime.
     */
    private fun showKeepTimeDialog(position: Int) {
        buttonSweetDialog?.dismiss()
        val dialogCycleTimeLayoutBinding = DialogCycleTimeLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        buttonSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = buttonSweetDialog
        dialogCycleTimeLayoutBinding.tvTitle.text = getString(R.string.loop_keepTime)
        dialogCycleTimeLayoutBinding.tvCancel.setOnClickListener {
            buttonSweetDialog?.dismiss()
        }
        dialogCycleTimeLayoutBinding.inputTextEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val input = s.toString()
                    if (TextUtils.isEmpty(input)) {
                        return
                    }
                    val intValue = java.lang.Long.valueOf(input)
                    // Filling subRunTime with the default here also keeps that default for every
                    // later dialog, since the field is written, not just read.
                    if (subRunTime == null) {
                        subRunTime = intArrayOf(
                            0, 300 * 20
                        )
                    }
                    if (intValue > subRunTime!![1]) {
                        val big = getString(R.string.macro_keepTime)
                        var mTip = concatenateIntWithSuffix(
                            subRunTime!![1],
                            big,
                            getString(R.string.loop_unit)
                        )
                        ToastUtil.showShort(requireContext(), mTip)
                        mTip = subRunTime!![1].toString() + ""
                        dialogCycleTimeLayoutBinding.inputTextEdit.setText(mTip)
                        dialogCycleTimeLayoutBinding.inputTextEdit.setSelection(mTip.length)
                    }
                }
            }
        )
        dialogCycleTimeLayoutBinding.tvConfirm.setOnClickListener {
            val input =
                dialogCycleTimeLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.macro_keepTime_empty)
                )
                return@setOnClickListener
            }
            // intervalTime holds the keep time here; the field's value has already been capped to
            // the maximum by the watcher.
            val intervalTime = input.toInt()
            if (subRunTime == null) {
                subRunTime = intArrayOf(0, 300 * 20)
            }
            if (intervalTime < subRunTime!![0]) {
                var mTip = getString(R.string.macro_min_keepTime)
                mTip = concatenateIntWithSuffix(
                    subRunTime!![0],
                    mTip,
                    getString(R.string.loop_unit)
                )
                ToastUtil.showShort(requireContext(), mTip)
                mTip = subRunTime!![0].toString() + ""
                dialogCycleTimeLayoutBinding.inputTextEdit.setText(mTip)
                dialogCycleTimeLayoutBinding.inputTextEdit.setSelection(mTip.length)
                return@setOnClickListener
            }
            val macroEvents = macroTimeAdapter.dataList
            if (configEvent != null) {
                viewModel.updateEventTime(position, configEvent!!, intervalTime)
            }
            if (macroEvents != null && macroEvents.size > position) {
                macroEvents[position].keepTime = intervalTime
                macroTimeAdapter.notifyItemChanged(position)
            }
            buttonSweetDialog?.dismiss()
        }
        buttonSweetDialog?.setCancelable(false)
        buttonSweetDialog?.setContentView(dialogCycleTimeLayoutBinding.getRoot())
        buttonSweetDialog?.show()
    }

    /**
     * Checks the popup entry whose tag equals the keyCode stored in tvKey's tag, so the list opens
     * on the current trigger button; each child needs to be a RadioButton with an Int tag, as
     * showTipPopupWindow creates them.
     */
    private fun switchButtonDefault(radioButton: RadioGroup) {
        for (i in 0 until radioButton.childCount) {
            val button = radioButton.getChildAt(i) as RadioButton
            val value = button.tag as Int
            if ((binding.tvKey.tag as Int) == value) {
                button.isChecked = true
            }
        }
    }

    /**
     * Makes keyCode the edited trigger button: the view model returns its MacroKey, creating one
     * if needed, tvKey shows the matching supported button, and a fresh observer then reloads the
     * mode, grid, header and cycle time when getMacroEvent posts the result.
     */
    private fun initSwitchButton(keyCode: Int) {
        val macroKey = viewModel.createOrGetMacroKey(keyCode, macroKeyList)
        for (support in buttonSupports!!) {
            if (support == null) {
                continue
            }
            // Matching uses macroKey.value rather than the keyCode argument, so the label follows
            // whichever key the view model returned.
            if (macroKey.value == support.keyCode) {
                binding.tvKey.text = support.keyName
                binding.tvKey.tag = support.keyCode
                break
            }
        }
        // Old observers are removed first; without this every switch would add another observer
        // and a single result would be applied several times.
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            this.configEvent = result
            initRadioView(result.cycle)
            val eventList = result.eventList
            setKeepEventList(eventList)
            buttonAdapter.refreshAdapterData(eventList)
            binding.tvCycleTime.text = result.cycleTime.toString() + ""
        }
        // Requested only after the observer is attached, so its result reaches the new observer.
        viewModel.getMacroEvent(macroKey)
    }

    // builds one time column per action of the first button, numbered from 1
    private fun setKeepEventList(macroEvents: List<MacroEvent?>?) {
        if (macroEvents == null || macroEvents.isEmpty()) {
            return
        }
        val keepEvents = ArrayList<KeepEvent>()
        val macroEvent = macroEvents[0] ?: return
        val keyEvents = macroEvent.keyEvents
        if (keyEvents == null || keyEvents.isEmpty()) {
            return
        }
        for (i in keyEvents.indices) {
            val actionEvent = keyEvents[i] ?: continue
            val keepEvent = KeepEvent()
            // Columns are numbered by their position in keyEvents, so a null action leaves a gap
            // in the numbering: with the second action null the indexes are 1 and 3.
            keepEvent.index = i + 1
            // Each column's keep time is seeded from the first row's action duration.
            keepEvent.keepTime = actionEvent.duration
            keepEvents.add(keepEvent)
        }
        macroTimeAdapter.refreshAdapterData(keepEvents)
    }

    /**
     * Checks the mode button whose tag equals cycle; with no match the current check stays.
     * Checking a button here also fires initView's listener, which writes the same cycle back to
     * the view model.
     */
    private fun initRadioView(cycle: Int) {
        val childCount = binding.groupSwitch.childCount
        for (i in 0 until childCount) {
            val childView = binding.groupSwitch.getChildAt(i)
            if (childView is RadioButton) {
                val tag = childView.tag
                if (tag is Int && tag == cycle) {
                    childView.isChecked = true
                }
            }
        }
    }

    /**
     * Lets the user pick a direction for one cell of a CURRENCY_CROSS, CURRENCY_LEFT or
     * CURRENCY_RIGHT row. Every ImageView under btnLayout acts as a choice; its tag string is
     * resolved through CurrencyManager.getDirectionBean, and Confirm writes that bean's key into
     * the cell's eventCode.
     */
    private fun showSelectDirectionDialog(
        buttonEvent: MacroEvent?,
        actionEvent: ActionEvent,
        buttonPosition: Int
    ) {
        buttonSweetDialog?.dismiss()
        // The previous dialog is dismissed even when there is no row to edit.
        if (buttonEvent == null) return
        // This local binding shadows the fragment's binding field for the rest of the method.
        val binding = DialogSelectDirectionMoreLandLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        buttonSweetDialog = MacroDialog(requireContext())
        (requireActivity() as BaseActivity).macroDialog = buttonSweetDialog
        binding.ivKey.setImageResource(buttonEvent.imageInt)
        if (buttonEvent.keyCode == CurrencyManager.CURRENCY_CROSS) {
            binding.tvTitle.text = getString(R.string.macro_cross_key)
        } else if (buttonEvent.keyCode == CurrencyManager.CURRENCY_LEFT) {
            binding.tvTitle.text = getString(R.string.rocker_curve_left);
        } else
            if (buttonEvent.keyCode == CurrencyManager.CURRENCY_RIGHT) {
            binding.tvTitle.text = getString(R.string.rocker_curve_right)
        }
        checkedDirection = null
        val imageViews =
            getImageViews(binding.btnLayout)
        for (imageView in imageViews) {
            if (imageView == null) continue
            imageView.setOnClickListener {
                // Restores the previously highlighted image first, so only the tapped one shows
                // its selectImage.
                updateImageView()
                val tag = imageView.tag
                if (tag != null) {
                    val keyTag = tag.toString()
                    checkedDirection =
                        CurrencyManager.getDirectionBean(buttonEvent.keyCode, keyTag)
                    // A tag with no matching bean leaves checkedDirection null, so a later Confirm
                    // prompts instead of writing a code.
                    if (checkedDirection == null) return@setOnClickListener
                    imageKeyboard[imageView] = checkedDirection!!
                    imageView.setImageResource(checkedDirection!!.selectImage)
                }
            }
        }

        binding.btnCancel.setOnClickListener { buttonSweetDialog?.dismiss() }
        binding.btnConfirm.setOnClickListener {
            // The dialog closes before validation, so a missing choice shows its toast after the
            // dialog is already gone.
            buttonSweetDialog?.dismiss()
            if (checkedDirection == null) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_chose_button))
                return@setOnClickListener
            }
            actionEvent.eventCode = checkedDirection!!.key
            buttonAdapter.notifyItemChanged(buttonPosition)
        }
        // Unlike the time dialogs, this one is set cancelable.
        buttonSweetDialog?.setCancelable(true)
        buttonSweetDialog?.setContentView(binding.getRoot())
        buttonSweetDialog?.show()
    }

    /**
     * Puts every highlighted image back to its bean's defaultImage and forgets them.
     */
    private fun updateImageView() {
        for ((key, value) in imageKeyboard) {
            key?.setImageResource(value.defaultImage)
        }
        imageKeyboard.clear()
    }

    /**
     * Collects ImageViews depth-first in child order, descending into nested ViewGroups, so
     * direction buttons can sit in any sub-layout of the given layout.
     */
    fun getImageViews(childLayout: ViewGroup): ArrayList<ImageView> {
        val childList = ArrayList<ImageView>()
        for (i in 0 until childLayout.childCount) {
            val itemView = childLayout.getChildAt(i)
            if (itemView is ImageView) {
                childList.add(itemView)
            }
            if (itemView is ViewGroup) {
                val imageViews = getImageViews(itemView)
                childList.addAll(imageViews)
            }
        }
        return childList
    }

    /**
     * Returns the view model's current macroKey list; onBinderView has to have run first, since
     * viewModel is lateinit.
     */
    fun getMacroKeyList(): List<MacroKey> {
        return viewModel.macroKey
    }

    /**
     * Reads limits and capabilities from the hardware macro config and passes them to the views
     * and the view model; with no hardware info or macro config it returns before anything,
     * initConfig included, runs. Calling it again rebuilds the mode buttons and reloads the first
     * trigger button.
     */
    fun initButtonViews() {
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val macroConfig = hardwareInfo.macroConfig ?: return
        macroRunTime = macroConfig.getaMacroTime()
        loopGapTime = macroConfig.loopGapTime
        subGapTime = macroConfig.subActionGapTime
        subRunTime = macroConfig.subActionRunTime
        // Supported trigger buttons are derived from the config's triggerKey through
        // AdaptableManager.
        buttonSupports = AdaptableManager.viewAdaptableButtonList(macroConfig.triggerKey)
        actionRadioGroup(macroConfig.actionWay)
        viewModel.setMacroSupport(buttonSupports)
        viewModel.setSupportValue(macroConfig.subActionKey)
        // The first supported button is preselected on tvKey, and initConfig then loads its macro.
        if (!buttonSupports.isNullOrEmpty()) {
            val defaultValue = buttonSupports!![0]
            binding.tvKey.text = defaultValue.keyName
            binding.tvKey.tag = defaultValue.keyCode
        }
        viewModel.setMaxNum(macroConfig.subActionCount)
        initConfig()
    }

    /**
     * Order matters: the view model has to exist before initView registers its observers, and
     * initView has to run before initButtonViews so the adapters and radio listener are ready for
     * the loaded data.
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorMacroMoreLandBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model lives as long as the fragment instance rather
        // than the activity.
        viewModel = ViewModelProvider(this)[SeniorMacroMoreLandViewModel::class.java]
        viewModel.attachView(this)
        initView()
        initButtonViews()
        return binding.root
    }

    /**
     * Decides whether the interval after column position may be 0: true for the last column,
     * otherwise true only when some code set in that column appears again in column position + 1
     * of any row. Example: a row holding code 5 in column 2 and any row holding 5 in column 3
     * allow a zero interval after column 2; if column 2 is empty in every row the result is false.
     */
    private fun canSetZero(position: Int): Boolean {
        if (macroTimeAdapter.dataList.size == (position + 1)) {
            return true
        }
        val buttonEvents = buttonAdapter.dataList
        for (buttonEvent in buttonEvents) {
            val actionEvent =
                buttonEvent.keyEvents[position]
            if (actionEvent.eventCode == -1) {
                continue
            }
            for (eventButton in buttonEvents) {
                val nextEvent =
                    eventButton.keyEvents[position + 1]
                if (actionEvent.eventCode == nextEvent.eventCode) {
                    return true
                }
            }
        }
        return false
    }

    // a new column may only be added when every existing column holds at least one action
    private fun canAdd(): Boolean {
        // Example: with two columns where only the second holds actions, the first column finds no
        // code other than -1 and the add is refused.
        for (index in macroTimeAdapter.dataList.indices) {
            val buttonEvents = buttonAdapter.dataList
            var result = false
            for (position in buttonEvents.indices) {
                val buttonEvent =
                    buttonEvents[position]
                val actionEvent =
                    buttonEvent.keyEvents[index]
                if (actionEvent.eventCode != -1) {
                    result = true
                    break
                }
            }
            if (!result) {
                return false
            }
        }
        return true
    }

    /**
     * Mirrors a column change from the view model in the header list: type 1 inserts a blank
     * KeepEvent after position, any other type removes the item at position. Items after an insert
     * get the "index" payload instead of a full rebind.
     */
    private fun changeKeepEventList(position: Int, type: Int) {
        val macroEvents = macroTimeAdapter.dataList
        if (macroEvents == null || macroEvents.isEmpty()) {
            return
        }
        if (type == 1) {
            val keepEvent = KeepEvent()
            // Example: with 3 columns and position 0 the blank goes to index 1 and items 2 and 3
            // are notified; with position 2, the last column, it is appended at index 3.
            if ((position + 1) < macroEvents.size) {
                macroEvents.add(position + 1, keepEvent)
            } else {
                macroEvents.add(keepEvent)
            }
            macroTimeAdapter.dataList = macroEvents
            macroTimeAdapter.notifyItemInserted(position + 1)
            for (i in position + 2 until macroEvents.size) {
                macroTimeAdapter.notifyItemChanged(i, "index")
            }
        } else {
            macroEvents.removeAt(position)
            macroTimeAdapter.notifyItemRemoved(position)
            macroTimeAdapter.refreshAdapterData(macroEvents)
        }
    }

    /**
     * Loading and error callbacks from BaseFragment are left empty on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(error: Throwable, s: String?) {

    }

    /**
     * Nothing is logged when onPause runs without an earlier onResume, because macroPageTime is
     * still null then.
     */
    override fun onPause() {
        super.onPause()
        if (macroPageTime == null) return
        recordPageEndTime(1000L, macroPageTime!!)
            .logMacroPageStay(macroPageTime!!)
    }

    override fun onResume() {
        super.onResume();
        // The start time is kept in whole seconds (milliseconds / 1000), and each resume starts a
        // new page-stay record.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }

    /**
     * Small popup under a header column offering add (radioButton1) or delete (radioButton2);
     * delete is hidden while only one column remains, so this popup cannot remove the last column.
     * Adding is refused while any column is empty, as canAdd checks. Either choice closes the
     * popup, and the result comes back through resultAddLiveData.
     */
    fun showMacroActionPopupWindow(view: View, position: Int) {
        val synchronizedBinding = WindowMacroActionMoreLandLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        val popupWindow = PopupWindow(
            synchronizedBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        synchronizedBinding.radioButton2.visibility =
            if (macroTimeAdapter.dataList.size == 1) View.GONE else View.VISIBLE
        synchronizedBinding.groupAction.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioButton1) {
                if (canAdd()) {
                    viewModel.addEmptyConfigEvent(position)
                } else {
                    ToastUtil.showShort(
                        requireContext(),
                        getString(R.string.empty_actions_not_add)
                    )
                }
            } else if (checkedId == R.id.radioButton2) {
                viewModel.delConfigEvent(position)
            }
            popupWindow.dismiss()
        }
        // A background drawable is set because on older Android versions PopupWindow only
        // dismisses on outside touches when it has one; the window is not focusable, so it does
        // not take key focus from the screen.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        // Shifted 140 pixels left of the anchor column.
        popupWindow.showAsDropDown(view, -140, 0)
    }

    /**
     * Drop-down list of the supported trigger buttons under layoutSpinner. Each entry's generated
     * id is also stored on its ButtonSupport as viewId so getSupportValue can map a checked id
     * back, and choosing an entry calls initSwitchButton, which reloads the grid for that button.
     */
    fun showTipPopupWindow(adaptableButtonList: List<ButtonSupport?>?) {
        if (adaptableButtonList == null || adaptableButtonList.isEmpty()) {
            return
        }
        val binding = WindowSpinnerLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.radioLayout.removeAllViews()
        var radioTmp: SpinnerLayoutBinding? = null
        for (buttonSupport in adaptableButtonList) {
            val radio = SpinnerLayoutBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            radio.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val radioButton = radio.radioSpinner
            // detach the button from its inflated parent so it can be moved
            radio.radioLayout.removeAllViews()
            radioButton.text = buttonSupport!!.keyName
            val viewId = View.generateViewId()
            radioButton.id = viewId
            radioButton.tag = buttonSupport.keyCode
            radioTmp = radio
            // Writing viewId into the shared ButtonSupport means each opening overwrites the ids
            // of the previous popup, so only the current popup's ids match.
            buttonSupport.viewId = viewId
            binding.radioLayout.addView(radioButton)
        }
        // the measured window holds one item; size it for the whole list
        var windowHeight = binding.root.measuredHeight
        val windowWidth = binding.root.measuredWidth
        if (radioTmp != null) {
            val itemHeight = radioTmp.radioSpinner.measuredHeight
            // Example: a measured window of 200 px with a 50 px item and 4 entries gives 200 - 50
            // + 50 * 4 = 350 px.
            windowHeight = windowHeight - itemHeight + itemHeight * adaptableButtonList.size
        }

        val popupWindow = PopupWindow(
            binding.root,
            windowWidth,
            windowHeight,
            false
        )
        binding.radioLayout.setOnCheckedChangeListener { group, checkedId ->
            val checkedView = binding.root.findViewById<View>(checkedId)
            // Only real presses count: switchButtonDefault below checks the current button from
            // code after this listener is attached, and that change must not reload the grid.
            if (!checkedView.isPressed) {
                return@setOnCheckedChangeListener
            }
            val buttonSupport = getSupportValue(
                checkedId, adaptableButtonList
            ) ?: return@setOnCheckedChangeListener
            initSwitchButton(buttonSupport.keyCode)
        }

        switchButtonDefault(binding.radioLayout)
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(this.binding.layoutSpinner)
    }

    /**
     * Linear search for the entry whose viewId equals the checked radio id; null entries are
     * skipped, and an unknown id gives null.
     */
    private fun getSupportValue(
        checkedId: Int,
        adaptableButtonList: List<ButtonSupport?>?
    ): ButtonSupport? {
        if (adaptableButtonList == null || adaptableButtonList.isEmpty()) {
            return null
        }

        for (buttonSupport in adaptableButtonList) {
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
     * Maps action-way codes 0, 1 and 2 to their labels; any other code gets an empty label but
     * still becomes a radio button.
     */
    private fun getRadioText(action: Int): String {
        return when (action) {
            0 -> getString(R.string.switch_click)
            1 -> getString(R.string.switch_off)
            2 -> getString(R.string.switch_pressed)
            else -> ""
        }
    }

    /**
     * Static entry points that take the fragment explicitly and repeat the logic of the cycle
     * dialog's Confirm handler, the grid click handler and the mode listener; being inside the
     * class, they can reach its private members.
     */
    companion object {
        @JvmStatic
        fun onCycleTimeClick(fragment: SeniorMacroMoreLandFragment, dialogCycleTimeLayoutBinding: DialogCycleTimeLayoutBinding, type: Int, position: Int, view: View) {
            val input =
                dialogCycleTimeLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showShort(
                    fragment.requireContext(),
                    fragment.getString(R.string.macro_cycleTime_empty)
                )
                return
            }
            val gapTime = fragment.gapTimeRange(type)
            if (input.toLong() < gapTime[0]) {
                var mTip = fragment.getString(R.string.macro_min_cycleTime)
                mTip = concatenateIntWithSuffix(
                    gapTime[0],
                    mTip,
                    fragment.getString(R.string.loop_unit)
                )
                ToastUtil.showShort(fragment.requireContext(), mTip)
                mTip = gapTime[0].toString() + ""
                dialogCycleTimeLayoutBinding.inputTextEdit.setText(mTip)
                dialogCycleTimeLayoutBinding.inputTextEdit.setSelection(mTip.length)
                return
            }
            if (type == 1) {
                fragment.binding.tvCycleTime.text = input
                if (fragment.configEvent != null) {
                    fragment.configEvent!!.cycleTime = input.toInt()
                }
            } else {
                val intervalTime = input.toInt()
                if (!fragment.canSetZero(position) && intervalTime == 0) {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.interval_time_not_zero)
                    )
                    return
                }
                val macroEvents = fragment.macroTimeAdapter.dataList
                if (fragment.configEvent != null) {
                    fragment.viewModel.updateIntervalTimeTime(position, fragment.configEvent!!, intervalTime)
                }
                if (macroEvents != null && macroEvents.size > position) {
                    macroEvents[position].intervalTime = intervalTime
                    fragment.macroTimeAdapter.notifyItemChanged(position)
                }
            }
            fragment.buttonSweetDialog?.dismiss()
        }

        /**
         * A tap on a cell of the button grid; buttonPosition is the row and position the column.
         */
        @JvmStatic
        fun onCycleTimeClicked(fragment: SeniorMacroMoreLandFragment, buttonPosition: Int, position: Int) {
            // Same toggle as the grid listener in initView: a set cell is cleared to -1, and an
            // empty one is filled from the direction dialog or from getHandleKey.
            val buttonEvent = fragment.buttonAdapter.dataList[buttonPosition]
            val actionEvent = buttonEvent.keyEvents[position]
            if (actionEvent.eventCode > -1) {
                actionEvent.eventCode = -1
                fragment.buttonAdapter.notifyItemChanged(buttonPosition)
            } else {
                if (buttonEvent.keyCode == CurrencyManager.CURRENCY_CROSS || buttonEvent.keyCode == CurrencyManager.CURRENCY_LEFT || buttonEvent.keyCode == CurrencyManager.CURRENCY_RIGHT) {
                    fragment.showSelectDirectionDialog(buttonEvent, actionEvent, buttonPosition)
                } else {
                    val eventCode = CurrencyManager.getHandleKey(buttonEvent.keyCode)
                    actionEvent.eventCode = eventCode
                    fragment.buttonAdapter.notifyItemChanged(buttonPosition)
                }
            }
        }

        @JvmStatic
        fun onModeChecked(fragment: SeniorMacroMoreLandFragment, group: RadioGroup, checkedId: Int) {
            val radioButton = fragment.binding.groupSwitch.findViewById<View>(checkedId) ?: return
            val tag = radioButton.tag
            if (tag is Int) {
                fragment.viewModel.updateConfigCycle(tag)
            }
        }
    }
}
