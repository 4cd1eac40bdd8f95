/*
 * Edits a multi-step macro for one selected trigger button. A horizontal list holds each step's
 * keep and interval times, and a vertical list holds each button row's action code per step. There
 * is also a cycle-mode radio group and a loop cycle time. onBinderView creates the binding and
 * view model, initView wires the adapters and listeners, and initButtonViews reads the hardware
 * limits and builds the radio group. initSwitchButton then asks the view model for the chosen
 * key's macro, whose LiveData results refill both lists. Edits go both to configEvent through the
 * view model and to the adapters' own lists. The dialogs share the single buttonSweetDialog slot.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.app.Dialog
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
import com.quavetro.platform.databinding.DialogSelectDirectionMoreLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroMoreBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.ViewRadioLayoutBinding
import com.quavetro.platform.databinding.WindowMacroActionMoreLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.ui.adapter.ItemButtonMoreAdapter
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.DirectionBean
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SeniorMacroMoreViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

class SeniorMacroMoreFragment : BaseFragment() {

    /**
     * Assigned in onBinderView; every method that touches views relies on that having run first.
     */
    private lateinit var binding: FragmentSeniorMacroMoreBinding
    /**
     * Created in onBinderView. Calls made through ?. do nothing while it is null, and calls made
     * through !! throw.
     */
    private var viewModel: SeniorMacroMoreViewModel? = null

    /**
     * The host activity's macro keys, handed to createOrGetMacroKey each time a trigger button is
     * chosen.
     */
    private var macroKeyList: MutableList<MacroKey>? = null
    /**
     * Trigger buttons the hardware supports; the first one is the default selection.
     * showTipPopupWindow writes a generated view id into each entry so getSupportValue can map a
     * checked radio back to its button.
     */
    private var buttonSupports: MutableList<ButtonSupport>? = null
    /**
     * Hardware ranges where index 0 is the minimum and index 1 the maximum. When a range is null,
     * the dialogs fall back to 0 to 6000.
     */
    private var loopGapTime: IntArray? = null
    private var subGapTime: IntArray? = null
    private var subRunTime: IntArray? = null

    private var macroRunTime: Int = 0
    private var version: Int = 0
    /**
     * One slot shared by the cycle, keep-time and direction dialogs. Each show method dismisses
     * the current dialog before storing its own, so this field points at no more than one open
     * dialog.
     */
    private var buttonSweetDialog: Dialog? = null
    private lateinit var macroTimeAdapter: ItemMacroTimeMoreAdapter
    private lateinit var buttonAdapter: ItemButtonMoreAdapter

    /**
     * The direction chosen in the open direction dialog. It is reset to null whenever that dialog
     * opens, so confirming without a pick shows a toast instead of setting a code.
     */
    private var checkedDirection: DirectionBean? = null
    /**
     * The image views currently showing a selected image, with their beans, so updateImageView can
     * put the default images back.
     */
    private val imageKeyboard = ArrayMap<ImageView, DirectionBean>()
    /**
     * The latest ConfigEvent from either result LiveData. While it is null, time edits change only
     * the adapter lists and never reach the view model.
     */
    private var configEvent: ConfigEvent? = null

    /**
     * Start of the current page visit in seconds, set on every resume.
     */
    private var macroPageTime: MacroPageTime? = null

    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value, System.currentTimeMillis() / 1000
        )
    }

    override fun onPause() {
        super.onPause()
        // Nothing is logged if no start time was recorded; otherwise the stored start goes to
        // recordPageEndTime, and its result logs the stay.
        macroPageTime?.let { time -> recordPageEndTime(1000L, time).logMacroPageStay(time) }
    }

    /**
     * The loading and error callbacks of BaseFragment are left empty here.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onError(t: Throwable?, msg: String?) {
    }

    override fun onBinderView(
        i: LayoutInflater,
        vg: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: initView needs the binding, and initButtonViews calls the view model, so
        // both must exist before those two run.
        binding = FragmentSeniorMacroMoreBinding.inflate(i, vg, false)
        viewModel = ViewModelProvider(this)[SeniorMacroMoreViewModel::class.java]
        viewModel?.attachView(this)
        initView()
        initButtonViews()
        return binding.root
    }

    /**
     * Returns early when there is no hardware info or macro config, which leaves the radio group
     * as laid out and both lists empty.
     */
    fun initButtonViews() {
        val hardwareInfo = GMacroApplication.instance.getHardwareInfo() ?: return
        val hardwareMacro = hardwareInfo.getMacroConfig() ?: return

        // Copies the hardware limits into fields that the time dialogs read later.
        macroRunTime = hardwareMacro.getaMacroTime()
        loopGapTime = hardwareMacro.loopGapTime
        subGapTime = hardwareMacro.subActionGapTime
        subRunTime = hardwareMacro.subActionRunTime
        version = hardwareMacro.version
        buttonSupports = AdaptableManager.viewAdaptableButtonList(hardwareMacro.triggerKey)

        // Builds the cycle-mode radios from the hardware's allowed action ways.
        actionRadioGroup(hardwareMacro.actionWay)
        viewModel?.setSupportValue(hardwareMacro.subActionKey)
        viewModel?.setMaxNum(hardwareMacro.subActionCount)

        // 第一配置 tab selected
        if (buttonSupports!!.isNotEmpty()) {
            // The first supported button is shown as the current key. Its key code goes into the
            // tag, which switchButtonDefault compares against the radio tags.
            val buttonSupport = buttonSupports!![0]
            binding.tvKey.text = buttonSupport.keyName
            binding.tvKey.tag = buttonSupport.keyCode
        }
        initConfig()
    }

    private fun initConfig() {
        // Requires the host to be SeniorMacroActivity with a non-null macroConfig; the cast or the
        // !! throws otherwise.
        val macros = (requireActivity() as SeniorMacroActivity).macroConfig!!.macros
        macroKeyList = macros
        viewModel?.initConfigEventList(macros)

        // Loads the macro of the first supported button, matching the label set in
        // initButtonViews.
        if (!buttonSupports.isNullOrEmpty()) {
            val value = buttonSupports!![0].keyCode
            initSwitchButton(value)
        }
    }

    private fun initView() {
        // The head list scrolls sideways with one entry per step; the content list below holds one
        // row per button.
        binding.headRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.headRecyclerView.setHasFixedSize(true)
        macroTimeAdapter = ItemMacroTimeMoreAdapter(requireContext(), ArrayList<KeepEvent>())
        binding.headRecyclerView.adapter = macroTimeAdapter
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentRecyclerView.setHasFixedSize(true)
        buttonAdapter = ItemButtonMoreAdapter(requireContext(), ArrayList(), binding.headRecyclerView)
        binding.contentRecyclerView.adapter = buttonAdapter

        // Tapping a step's keep time or interval opens the matching dialog, and "more" opens the
        // add/delete popup anchored on the tapped view.
        macroTimeAdapter.addOnItemClickListener(object : ItemMacroTimeMoreAdapter.OnItemClickListener {

            override fun onItemClickKeepTime(index: Int) {
                showKeepTimeDialog(index)
            }

            override fun onItemClickIntervalTime(index: Int) {
                showCycleTimeDialog(2, index)
            }

            override fun onItemClickMore(v: View?, index: Int) {
                showMacroActionPopupWindow(v!!, index)
            }
        })
        // position: row of the button, index: column of the action
        buttonAdapter.setClickListener { position, index ->
            val macroEvent = buttonAdapter.getDataList()[position]
            val actionEvent = macroEvent.getKeyEvents()[index]
            if (actionEvent.getEventCode() > -1) {
                actionEvent.setEventCode(-1)
                buttonAdapter.notifyItemChanged(position)
            } else if (macroEvent.getKeyCode() == 5 || macroEvent.getKeyCode() == 6 || macroEvent.getKeyCode() == 7) {
                showSelectDirectionDialog(macroEvent, actionEvent, position)
            } else {
                actionEvent.setEventCode(CurrencyManager.getHandleKey(macroEvent.getKeyCode()))
                buttonAdapter.notifyItemChanged(position)
            }
        }

        // Each radio's Int tag is its action way, which becomes the config cycle. The lone radio
        // built for a single way carries no tag, so checking it sends nothing.
        binding.groupSwitch.setOnCheckedChangeListener { group, checkedId ->
            val selected = binding.groupSwitch.findViewById<View>(checkedId) ?: return@setOnCheckedChangeListener
            val tag = selected.tag
            if (tag is Int) {
                viewModel?.updateConfigCycle(tag)
            }
        }
        // Fires after a step is added or deleted. It keeps the new event, inserts (type 1) or
        // removes the time column at the event's position, and refreshes the button rows from the
        // event list.
        viewModel?.resultAddLiveData?.observe(viewLifecycleOwner) { event ->
            configEvent = event
            val eventList = event.getEventList()
            changeKeepEventList(event.getPosition(), event.getType())
            val position = event.getPosition()
            buttonAdapter.refreshLastItem(eventList, position, event.getType())
        }
        viewModel?.addLiveData?.observe(viewLifecycleOwner) { state ->
            if (1 == state) {
                ToastUtil.showShort(requireContext(), getString(R.string.macro_recording_end))
            }
        }
        binding.layoutSpinner.setOnClickListener { showTipPopupWindow(buttonSupports) }
        // Type 1 selects the loop cycle range and label; the index is not read for that type.
        binding.tvCycleTime.setOnClickListener { showCycleTimeDialog(1, 0) }
    }

    /**
     * Checks the radio whose tag equals the cycle. Only radios built for two or more ways have
     * tags, and with no match the current check stays.
     */
    private fun initRadioView(cycle: Int) {
        for (index in 0 until binding.groupSwitch.childCount) {
            val childAt = binding.groupSwitch.getChildAt(index)
            if (childAt is RadioButton) {
                val tag = childAt.tag
                if (tag is Int && tag == cycle) {
                    childAt.isChecked = true
                }
            }
        }
    }

    /**
     * Way codes 0, 1 and 2 map to labels; any other code gets an empty label.
     */
    private fun getRadioText(way: Int): String {
        return when (way) {
            0 -> {
                getString(R.string.switch_click)
            }

            1 -> {
                getString(R.string.switch_off)
            }

            2 -> {
                getString(R.string.switch_pressed)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Null or empty ways hide the group but keep its space. One way gives a single centred,
     * checked radio with no tag or generated id. Two or more ways give tagged radios with begin,
     * mid and end backgrounds and a separator after every radio but the last. For example, ways
     * [0, 2, 1] add radio, line, radio, line, radio: five children.
     */
    private fun actionRadioGroup(ways: IntArray?) {
        if (ways == null || ways.isEmpty()) {
            binding.groupSwitch.visibility = View.INVISIBLE
        } else {
            binding.groupSwitch.visibility = View.VISIBLE
            binding.groupSwitch.removeAllViews()
            val size = ways.size
            if (1 == size) {
                val viewRadioLayoutBinding = ViewRadioLayoutBinding.inflate(
                    LayoutInflater.from(requireContext()), null, false
                )
                viewRadioLayoutBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val radioSwitch = viewRadioLayoutBinding.radioSwitch.apply {
                    // detach from the inflated group so it can be added to ours
                    viewRadioLayoutBinding.groupSwitch.removeAllViews()
                    this.setBackgroundResource(R.drawable.radio_button_center_active)
                    this.text = getRadioText(ways[0])
                }
                binding.groupSwitch.addView(radioSwitch)
                // Checked after being added, so the group records it as its checked child.
                radioSwitch.isChecked = true
            }

            if (2 <= size) {
                for (i in 0 until size) {
                    val viewRadioLayoutBinding = ViewRadioLayoutBinding.inflate(
                        LayoutInflater.from(requireContext()), null, false
                    )
                    viewRadioLayoutBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    // Every inflation carries the same layout id, so each radio gets a fresh id
                    // for the RadioGroup to track which one is checked.
                    val newViewId = View.generateViewId()
                    val radioSwitch = viewRadioLayoutBinding.radioSwitch.also {
                        viewRadioLayoutBinding.groupSwitch.removeAllViews()
                        it.id = newViewId
                        it.tag = ways[i]
                        it.text = getRadioText(ways[i])
                    }

                    val radioLine = viewRadioLayoutBinding.radioLine
                    // The last index is tested first, so with two ways index 1 gets the end
                    // background and index 0 the begin one.
                    if (i == size - 1) {
                        radioSwitch.setBackgroundResource(R.drawable.radio_button_end_active)
                        binding.groupSwitch.addView(radioSwitch)
                    } else if (i == 0) {
                        radioSwitch.setBackgroundResource(R.drawable.radio_button_begin_active)
                        binding.groupSwitch.addView(radioSwitch)
                        binding.groupSwitch.addView(radioLine)
                    } else {
                        radioSwitch.setBackgroundResource(R.drawable.radio_button_mid_active)
                        binding.groupSwitch.addView(radioSwitch)
                        binding.groupSwitch.addView(radioLine)
                    }
                }
            }
        }
    }

    /**
     * Type 1 uses the loop gap range; the interval between actions uses the sub-action gap range.
     * Either is 0 to 6000 when the hardware gives none.
     */
    private fun gapTimeRange(type: Int): IntArray =
        (if (type == 1) loopGapTime else subGapTime) ?: intArrayOf(0, 6000)

    /**
     * Type 1 edits the loop cycle time; any other type edits the interval after step index. The
     * maximum is enforced while typing, and the minimum only on confirm in CycleTimeClickListener.
     */
    private fun showCycleTimeDialog(type: Int, index: Int) {
        buttonSweetDialog?.dismiss()

        val dialogLayoutBinding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        dialogLayoutBinding.tvTitle.text = getString(if (type == 1) R.string.loop_cycleTime else R.string.interval_time)
        dialogLayoutBinding.tvCancel.setOnClickListener { view ->
            buttonSweetDialog!!.dismiss()
        }
        dialogLayoutBinding.inputTextEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val editable = s.toString()
                if (TextUtils.isEmpty(editable)) return
                // Parsed as Long so entries beyond Int range still reach the clamp. For example,
                // with a maximum of 6000, typing 60001 shows a toast, resets the text to "6000"
                // and moves the cursor to the end.
                val cycleTime = editable.toLong()
                val gapTime = gapTimeRange(type)
                if (cycleTime > gapTime[1]) {
                    val prefix = getString(R.string.macro_cycleTime)
                    val unit = getString(R.string.loop_unit)
                    val prompt = concatenateIntWithSuffix(gapTime[1], prefix, unit)
                    ToastUtil.showShort(requireContext(), prompt)
                    val value = "${gapTime[1]}"
                    // setText runs this watcher again, but the new text equals the maximum, so it
                    // stops there.
                    dialogLayoutBinding.inputTextEdit.setText(value)
                    dialogLayoutBinding.inputTextEdit.setSelection(value.length)
                }
            }
        })

        dialogLayoutBinding.tvConfirm.setOnClickListener(CycleTimeClickListener(type, index, dialogLayoutBinding))
        buttonSweetDialog!!.setCancelable(true)
        buttonSweetDialog!!.setContentView(dialogLayoutBinding.root)
        buttonSweetDialog!!.show()
    }

    /**
     * Same layout as the cycle dialog, but bounded by the hardware sub-action run time. The
     * maximum is clamped while typing and the minimum checked on confirm, and the result goes to
     * the view model and the step's entry in the head list.
     */
    private fun showKeepTimeDialog(index: Int) {
        buttonSweetDialog?.dismiss()

        val dialogLayoutBinding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        dialogLayoutBinding.tvTitle.text = getString(R.string.loop_keepTime)
        dialogLayoutBinding.tvCancel.setOnClickListener { buttonSweetDialog!!.dismiss() }
        dialogLayoutBinding.inputTextEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val keepTime = s.toString()
                if (TextUtils.isEmpty(keepTime)) return
                // The fallback range is stored in the field, so the confirm handler and later
                // dialogs see it too.
                if (subRunTime == null) {
                    subRunTime = intArrayOf(0, 6000)
                }
                if (keepTime.toLong() > subRunTime!![1]) {
                    val prefix = getString(R.string.macro_keepTime)
                    val unit = getString(R.string.loop_unit)
                    val prompt = concatenateIntWithSuffix(subRunTime!![1], prefix, unit)
                    ToastUtil.showShort(requireContext(), prompt)
                    val value = "${subRunTime!![1]}"
                    dialogLayoutBinding.inputTextEdit.setText(value)
                    dialogLayoutBinding.inputTextEdit.setSelection(value.length)
                }
            }
        })

        dialogLayoutBinding.tvConfirm.setOnClickListener {
            val keepTime = dialogLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(keepTime)) {
                ToastUtil.showShort(requireContext(), getString(R.string.macro_keepTime_empty))
                return@setOnClickListener
            }
            // The typing clamp keeps the text at or below the maximum, so it fits in an Int here.
            val keepTimeValue = keepTime.toInt()
            if (subRunTime == null) {
                subRunTime = intArrayOf(0, 6000)
            }
            if (keepTimeValue < subRunTime!![0]) {
                val prefix = getString(R.string.macro_min_keepTime)
                val unit = getString(R.string.loop_unit)
                val promptStr = concatenateIntWithSuffix(subRunTime!![0], prefix, unit)
                ToastUtil.showShort(requireContext(), promptStr)
                val value = "${subRunTime!![0]}"
                dialogLayoutBinding.inputTextEdit.setText(value)
                dialogLayoutBinding.inputTextEdit.setSelection(value.length)
                return@setOnClickListener
            }
            val keepEvents = macroTimeAdapter.getDataList()
            // The view model gets the change only once a ConfigEvent has arrived, while the
            // adapter entry is updated when the index is in range.
            configEvent?.let { viewModel?.updateEventTime(index, it, keepTimeValue) }
            if (keepEvents != null && keepEvents.size > index) {
                keepEvents[index].setKeepTime(keepTimeValue)
                macroTimeAdapter.notifyItemChanged(index)
            }
            buttonSweetDialog!!.dismiss()
        }
        buttonSweetDialog!!.setCancelable(true)
        buttonSweetDialog!!.setContentView(dialogLayoutBinding.root)
        buttonSweetDialog!!.show()
    }

    /**
     * The previous dialog is dismissed even when macroEvent is null and nothing new opens. The
     * title depends on key code 5, 6 or 7. Every ImageView under btnLayout becomes a choice, and
     * index is the button row to refresh after confirming.
     */
    private fun showSelectDirectionDialog(macroEvent: MacroEvent?, event: ActionEvent, index: Int) {
        buttonSweetDialog?.dismiss()
        macroEvent ?: return

        val dialogLayoutBinding = DialogSelectDirectionMoreLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        dialogLayoutBinding.ivKey.setImageResource(macroEvent.getImageInt())
        if (macroEvent.getKeyCode() == 5) {
            dialogLayoutBinding.tvTitle.text = getString(R.string.macro_cross_key)
        } else if (macroEvent.getKeyCode() == 6) {
            dialogLayoutBinding.tvTitle.text = getString(R.string.rocker_curve_left)
        } else if (macroEvent.getKeyCode() == 7) {
            dialogLayoutBinding.tvTitle.text = getString(R.string.rocker_curve_right)
        }
        // Cleared so a choice from an earlier dialog cannot be confirmed here.
        checkedDirection = null
        val imageViews = getImageViews(dialogLayoutBinding.btnLayout)
        for (iv in imageViews) {
            iv.setOnClickListener(MacroActionClickListener(macroEvent, iv))
        }
        dialogLayoutBinding.btnCancel.setOnClickListener { v ->
            buttonSweetDialog!!.dismiss()
        }
        dialogLayoutBinding.btnConfirm.setOnClickListener {
            // The dialog closes before the check, so confirming with no choice closes it and shows
            // a toast.
            buttonSweetDialog!!.dismiss()
            val direction = checkedDirection
            if (direction == null) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_chose_button))
                return@setOnClickListener
            }
            // The chosen bean's key becomes the action's event code.
            event.setEventCode(direction.key)
            buttonAdapter.notifyItemChanged(index)
        }
        buttonSweetDialog!!.setCancelable(true)
        buttonSweetDialog!!.setContentView(dialogLayoutBinding.root)
        buttonSweetDialog!!.show()
    }

    /**
     * Restores the default image of each highlighted view and forgets them, so no more than one
     * direction looks selected.
     */
    private fun updateImageView() {
        for ((iv, directionBean) in imageKeyboard) {
            iv?.setImageResource(directionBean.defaultImage)
        }
        imageKeyboard.clear()
    }

    /**
     * Type 1 inserts an empty KeepEvent after position; any other type removes the entry at
     * position. An empty list is left untouched. For example, with three columns and position 1,
     * the new entry lands at 2, and entry 3 is re-bound with the "index" payload. Position 2
     * appends at index 3.
     */
    private fun changeKeepEventList(position: Int, type: Int) {
        val keepEventList = macroTimeAdapter.getDataList() ?: return
        if (keepEventList.isEmpty()) return

        if (type == 1) {
            val keepEvent = KeepEvent()
            val index = position + 1
            if (index < keepEventList.size) {
                keepEventList.add(index, keepEvent)
            } else {
                keepEventList.add(keepEvent)
            }
            macroTimeAdapter.setDataList(keepEventList)
            macroTimeAdapter.notifyItemInserted(index)
            for (i in index + 1 until keepEventList.size) {
                macroTimeAdapter.notifyItemChanged(i, "index")
            }
        } else {
            keepEventList.removeAt(position)
            macroTimeAdapter.notifyItemRemoved(position)
            macroTimeAdapter.refreshAdapterData(keepEventList)
        }
    }

    /**
     * Gets or creates the MacroKey for the key, shows the matching button name, then requests that
     * key's macro. The observer below turns the result into the radio check, the time columns, the
     * button rows and the cycle time text.
     */
    private fun initSwitchButton(supportKey: Int) {
        val macroKey = viewModel!!.createOrGetMacroKey(supportKey, macroKeyList)
        for (button in buttonSupports!!) {
            if (button == null) continue
            // Stops at the first supported button whose key code matches the MacroKey value; with
            // no match the label stays as it was.
            if (macroKey.getValue() == button.keyCode) {
                binding.tvKey.text = button.keyName
                binding.tvKey.tag = button.keyCode
                break
            }
        }
        viewModel!!.resultLiveData.observe(viewLifecycleOwner) { event ->
            configEvent = event
            initRadioView(event.getCycle())
            val eventList = event.getEventList()
            // Time columns come from the first row's events, so every row is taken to have the
            // same number of steps.
            setKeepEventList(eventList)
            buttonAdapter.refreshAdapterData(eventList)
            binding.tvCycleTime.text = event.getCycleTime().toString()
        }
        viewModel!!.getMacroEvent(macroKey)
    }

    /**
     * Checks the spinner radio whose tag equals the current key's tag. Every child must be a
     * RadioButton with an Int tag, and tvKey must already carry an Int tag.
     */
    private fun switchButtonDefault(group: RadioGroup) {
        val childCount = group.childCount
        for (index in 0 until childCount) {
            val radioButton = group.getChildAt(index) as RadioButton
            val key = radioButton.tag as Int
            if (binding.tvKey.tag as Int == key) {
                radioButton.isChecked = true
            }
        }
    }

    /**
     * Linear search by the view id that showTipPopupWindow assigned. Returns null for an empty
     * list or an id with no match.
     */
    private fun getSupportValue(viewId: Int, buttonSupports: MutableList<ButtonSupport>?): ButtonSupport? {
        if (buttonSupports.isNullOrEmpty()) {
            return null
        }
        for (support in buttonSupports) {
            if (support == null) continue
            if (viewId == support.viewId) {
                return support
            }
        }
        return null
    }

    /**
     * Decides whether the interval after column index may be 0. The last column always may.
     * Otherwise it may only when some set code in column index equals a code in column index + 1
     * in any row. For example, code 12 in row A, column 0 and code 12 in row B, column 1 allow 0.
     */
    private fun canSetZero(index: Int): Boolean {
        if (macroTimeAdapter.getDataList().size == index + 1) {
            return true
        }
        for (datum  in buttonAdapter.getDataList()) {
            val sourceActionEvent = datum.getKeyEvents()[index] as ActionEvent
            if (sourceActionEvent.getEventCode() == -1) {
                continue
            }
            for (singleEvent in buttonAdapter.getDataList()) {
                val targetActionEvent = singleEvent.getKeyEvents()[index + 1] as ActionEvent
                if (sourceActionEvent.getEventCode() == targetActionEvent.getEventCode()) return true
            }
        }
        return false
    }

    /**
     * True only if every column has at least one row with a code other than -1. For example,
     * columns [set, empty] give false. With no columns it returns true.
     */
    private fun canAdd(): Boolean {
        val macroKeyEventSize = macroTimeAdapter.getDataList().size
        for (column in 0 until macroKeyEventSize) {
            var isCurrentOpen = false
            for (multipleEvent in buttonAdapter.getDataList()) {
                val event = multipleEvent.getKeyEvents()[column] as ActionEvent
                if (event.getEventCode() != -1) {
                    isCurrentOpen = true
                    break
                }
            }
            if (!isCurrentOpen) {
                return false
            }
        }
        return true
    }

    /**
     * Builds the head list from the first row: one entry per action, numbered from 1, with the
     * action's duration as the keep time. Null actions are skipped but still use up their number.
     * Empty input leaves the previous list in the adapter.
     */
    private fun setKeepEventList(macroEvents: MutableList<MacroEvent>?) {
        if (macroEvents.isNullOrEmpty()) return
        val keepEvents = ArrayList<KeepEvent>()
        val dataA = macroEvents[0] ?: return
        val keyEvents = dataA.getKeyEvents()
        if (keyEvents.isNullOrEmpty()) return

        for (j in keyEvents.indices) {
            val actionEvent = keyEvents[j]
            actionEvent ?: continue
            val index = j + 1
            val keepEvent = KeepEvent()
            keepEvent.setIndex(index)
            keepEvent.setKeepTime(actionEvent.getDuration())
            keepEvents.add(keepEvent)
        }
        macroTimeAdapter.refreshAdapterData(keepEvents)
    }

    /**
     * Confirm handler of the cycle dialog. It checks the minimum first, then applies the value.
     * Type 1 writes the text and configEvent.cycleTime directly. Other types go through the view
     * model and the head list entry at position.
     */
    private inner class CycleTimeClickListener (
        val type: Int, val position: Int, val dialogLayoutBinding: DialogCycleTimeLayoutBinding
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val keepTimeCycle = dialogLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(keepTimeCycle)) {
                ToastUtil.showShort(requireContext(), getString(R.string.macro_cycleTime_empty))
                return
            }
            val gapTime = gapTimeRange(type)
            // The maximum was already clamped while typing, so only the minimum is checked here,
            // resetting the text to it on failure.
            if (keepTimeCycle.toLong() < gapTime[0]) {
                val prefix = getString(R.string.macro_min_cycleTime)
                val unit = getString(R.string.loop_unit)
                val prompt = concatenateIntWithSuffix(gapTime[0], prefix, unit)
                ToastUtil.showShort(requireContext(), prompt)
                val value = "${gapTime[0]}"
                dialogLayoutBinding.inputTextEdit.setText(value)
                dialogLayoutBinding.inputTextEdit.setSelection(value.length)
                return
            }
            if (type == 1) {
                binding.tvCycleTime.text = keepTimeCycle
                configEvent?.let { it.cycleTime = keepTimeCycle.toInt() }
            } else {
                val intervalTime = keepTimeCycle.toInt()
                // A zero interval is refused unless canSetZero allows it for this column.
                if (!canSetZero(position) && intervalTime == 0) {
                    ToastUtil.showShort(requireContext(), getString(R.string.interval_time_not_zero))
                    return
                }
                val keepEvents: MutableList<KeepEvent>? = macroTimeAdapter.getDataList()
                configEvent?.let { viewModel?.updateIntervalTimeTime(position, it, intervalTime) }
                if (keepEvents != null && keepEvents.size > position) {
                    keepEvents[position].setIntervalTime(intervalTime)
                    macroTimeAdapter.notifyItemChanged(position)
                }
            }
            buttonSweetDialog!!.dismiss()
        }
    }

    /**
     * Clears any earlier highlight, then looks up the bean for the row's key code and the tapped
     * view's tag as a string. checkedDirection is assigned before the null check, so a tag with no
     * bean clears the earlier choice.
     */
    private inner class MacroActionClickListener(private val macroEvent: MacroEvent, private val iv: ImageView) : View.OnClickListener {
        override fun onClick(v: View?) {
            updateImageView()
            val viewTag = iv.tag
            viewTag?.let { tag ->
                val direction = tag.toString()
                val directionBean = CurrencyManager.getDirectionBean(macroEvent.getKeyCode(), direction)
                checkedDirection = directionBean
                if (directionBean == null) return
                imageKeyboard[iv] = directionBean
                iv.setImageResource(directionBean.selectImage)
            }
        }
    }

    /**
     * Builds one radio per supported button, giving each a generated id that is also stored in the
     * button's viewId, plus the key code as its tag. Does nothing for a null or empty list.
     */
    fun showTipPopupWindow(userImages: MutableList<ButtonSupport>?) {
        if (userImages.isNullOrEmpty()) return

        val spinnerLayoutBinding = WindowSpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // Measured while the layout still holds its template radio, which the height formula below
        // subtracts.
        spinnerLayoutBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        spinnerLayoutBinding.radioLayout.removeAllViews()
        var spinnerLayoutBinding1: SpinnerLayoutBinding? = null
        for (userImage in userImages) {
            spinnerLayoutBinding1 = SpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                .apply {
                    root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                }
            val radioSpinner = spinnerLayoutBinding1.radioSpinner
            spinnerLayoutBinding1.radioLayout.removeAllViews()
            radioSpinner.text = userImage.keyName
            val newViewId = View.generateViewId()
            radioSpinner.id = newViewId
            radioSpinner.tag = userImage.keyCode
            userImage.viewId = newViewId
            spinnerLayoutBinding.radioLayout.addView(radioSpinner)
        }

        var height = spinnerLayoutBinding.root.measuredHeight
        val width = spinnerLayoutBinding.root.measuredWidth
        if (spinnerLayoutBinding1 != null) {
            val measuredHeight = spinnerLayoutBinding1.radioSpinner.measuredHeight
            // Replaces the one template radio with one row per button. For example, a measured
            // root of 200 with 48-pixel radios and four buttons gives 200 - 48 + 4 * 48 = 344.
            height = height - measuredHeight + userImages.size * measuredHeight
        }
        val popupWindow = PopupWindow(spinnerLayoutBinding.root, width, height, false)
        // The listener is attached before switchButtonDefault checks a radio. That programmatic
        // check is not a press, so the listener ignores it and the key is not reloaded.
        spinnerLayoutBinding.radioLayout.setOnCheckedChangeListener(MacroMoreCheckedListener(spinnerLayoutBinding, userImages))
        switchButtonDefault(spinnerLayoutBinding.radioLayout)
        // A background is set along with isOutsideTouchable so that a touch outside closes the
        // window.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(binding.layoutSpinner)
    }

    fun showMacroActionPopupWindow(view: View, index: Int) {
        // This local binding shadows the fragment's field; in this method it means the popup
        // layout.
        val binding = WindowMacroActionMoreLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        val keepEventList = this.macroTimeAdapter.getDataList()
        // The delete option is hidden when only one step is left.
        binding.radioButton2.visibility = if (keepEventList.size == 1) View.GONE else View.VISIBLE
        binding.groupAction.setOnCheckedChangeListener(MacroMoreSelectionListener(index, popupWindow))
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(view, -120, 0)
    }

    /**
     * Reacts only to a radio the user pressed, maps it back to its button and reloads that key's
     * macro. The popup itself stays open.
     */
    private inner class MacroMoreCheckedListener (
        private val windowSpinnerLayoutBinding: WindowSpinnerLayoutBinding,
        private val buttonSupports: MutableList<ButtonSupport>?
    ) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            val selected = windowSpinnerLayoutBinding.root.findViewById<View>(checkedId)
            if (!selected.isPressed) {
                return
            }
            val name = getSupportValue(checkedId, buttonSupports) ?: return
            initSwitchButton(name.keyCode)
        }
    }

    private inner class MacroMoreSelectionListener (
        private val position: Int,
        private val popupWindow: PopupWindow
    ) : RadioGroup.OnCheckedChangeListener {
        /**
         * radioButton1 adds an empty step after position, but only if canAdd finds no empty
         * column. radioButton2 deletes the step at position. The popup closes either way, and the
         * list change arrives later through resultAddLiveData.
         */
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            if (checkedId == R.id.radioButton1) {
                if (canAdd()) {
                    this@SeniorMacroMoreFragment.viewModel?.addEmptyConfigEvent(position)
                } else {
                    ToastUtil.showShort(requireContext(), getString(R.string.empty_actions_not_add))
                }
            } else if (checkedId == R.id.radioButton2) {
                this@SeniorMacroMoreFragment.viewModel?.delConfigEvent(position)
            }
            popupWindow.dismiss()
        }
    }

    fun getMacroKeyList(): MutableList<MacroKey> {
        // Throws if called before onBinderView has created the view model.
        return viewModel!!.getMacroKey()
    }

    /**
     * 递归获取布局中所有的 ImageView
     */
    fun getImageViews(rootView: ViewGroup): ArrayList<ImageView> {
        // Views are collected in depth-first child order; the root itself is never added.
        val arrayList = ArrayList<ImageView>()
        for (i in 0 until rootView.childCount) {
            val childView = rootView.getChildAt(i)
            if (childView is ImageView) {
                arrayList.add(childView)
            }
            if (childView is ViewGroup) {
                arrayList.addAll(getImageViews(childView))
            }
        }
        return arrayList
    }

    /**
     * Static helpers that take the fragment explicitly and repeat its instance handlers for an
     * action cell tap, a cycle-mode check, a direction confirm and a keep-time confirm.
     */
    companion object {
        @JvmStatic
        fun onButtonMoreItemClick(fragment: SeniorMacroMoreFragment, position: Int, index: Int) {
            // Same toggle as the content list's click lambda: a set code is cleared, key codes 5,
            // 6 and 7 open the direction dialog, and other keys take the handle key.
            val macroEvent = fragment.buttonAdapter.getDataList()[position]
            val actionEvent = macroEvent.getKeyEvents()[index]
            if (actionEvent.getEventCode() > -1) {
                actionEvent.setEventCode(-1)
                fragment.buttonAdapter.notifyItemChanged(position)
            } else if (macroEvent.getKeyCode() == 5 || macroEvent.getKeyCode() == 6 || macroEvent.getKeyCode() == 7) {
                fragment.showSelectDirectionDialog(macroEvent, actionEvent, position)
            } else {
                actionEvent.setEventCode(CurrencyManager.getHandleKey(macroEvent.getKeyCode()))
                fragment.buttonAdapter.notifyItemChanged(position)
            }
        }

        @JvmStatic
        fun onModeChecked(fragment: SeniorMacroMoreFragment, group: RadioGroup, checkedId: Int) {
            // Returns when the checked id is not found in the group; only Int tags update the
            // cycle.
            val selected = fragment.binding.groupSwitch.findViewById<View>(checkedId) ?: return
            val tag = selected.tag
            if (tag is Int) {
                fragment.viewModel?.updateConfigCycle(tag)
            }
        }

        @JvmStatic
        fun confirmDirection(fragment: SeniorMacroMoreFragment, event: ActionEvent, index: Int, view: View) {
            // Requires an open dialog in buttonSweetDialog. It closes before the check, so a
            // missing choice only shows a toast.
            fragment.buttonSweetDialog!!.dismiss()
            val direction = fragment.checkedDirection
            if (direction == null) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_chose_button))
                return
            }
            event.setEventCode(direction.key)
            fragment.buttonAdapter.notifyItemChanged(index)
        }

        @JvmStatic
        fun confirmKeepTime(fragment: SeniorMacroMoreFragment, dialogLayoutBinding: DialogCycleTimeLayoutBinding, index: Int, view: View) {
            val keepTime = dialogLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(keepTime)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.macro_keepTime_empty))
                return
            }
            val keepTimeValue = keepTime.toInt()
            // The fallback range is written to the fragment, where its other keep-time paths read
            // it as well.
            if (fragment.subRunTime == null) {
                fragment.subRunTime = intArrayOf(0, 6000)
            }
            if (keepTimeValue < fragment.subRunTime!![0]) {
                val prefix = fragment.getString(R.string.macro_min_keepTime)
                val unit = fragment.getString(R.string.loop_unit)
                val promptStr = concatenateIntWithSuffix(fragment.subRunTime!![0], prefix, unit)
                ToastUtil.showShort(fragment.requireContext(), promptStr)
                val value = "${fragment.subRunTime!![0]}"
                dialogLayoutBinding.inputTextEdit.setText(value)
                dialogLayoutBinding.inputTextEdit.setSelection(value.length)
                return
            }
            val keepEvents = fragment.macroTimeAdapter.getDataList()
            // As in the instance handler, the view model sees the change only when a ConfigEvent
            // is present, and the head list entry is updated only when the index is in range.
            fragment.configEvent?.let { fragment.viewModel?.updateEventTime(index, it, keepTimeValue) }
            if (keepEvents != null && keepEvents.size > index) {
                keepEvents[index].setKeepTime(keepTimeValue)
                fragment.macroTimeAdapter.notifyItemChanged(index)
            }
            fragment.buttonSweetDialog!!.dismiss()
        }
    }
}
