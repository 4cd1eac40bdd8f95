/*
 * Lets the user edit a macro as a grid: each row is a MacroEvent for one button, each column is a
 * step whose ActionEvent per row holds an eventCode (-1 meaning no action), and the header row
 * holds one KeepEvent per column with its keep and interval times. The host calls initButtonViews
 * after the view exists; that stores the supported buttons and time limits, primes the view model,
 * and through initConfig and initSwitchButton asks for the selected key's ConfigEvent, which
 * arrives in onConfigLoaded and fills both adapters. Column inserts and deletes go through the
 * view model and come back as ConfigEvents to onConfigEventChanged. Cell toggles, direction picks
 * and time edits change the adapters' data in place, and time edits also pass through the view
 * model. All dialogs share one dialog slot, and handleTime supplies the upper limits for the time
 * inputs.
 */
package com.quavetro.platform.original.portrait.view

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding
import com.quavetro.platform.databinding.DialogSelectDirectionMoreLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroMoreBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.WindowMacroActionMoreLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.original.portrait.adapter.OItemButtonMoreAdapter
import com.quavetro.platform.original.portrait.viewmodel.OSeniorMacroMoreViewModel
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreAdapter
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
 * Expects its host to be an OSeniorMacroActivity, because initConfig casts requireActivity.
 * Expects initButtonViews to run only after onBinderView, because it dereferences binding and
 * viewModel.
 */
class OSeniorMacroMoreFragment : BaseFragment() {
    /**
     * Set in onBinderView; every later access uses !!, so any method touching the view must run
     * after it.
     */
    private var binding: FragmentSeniorMacroMoreBinding? = null
    private lateinit var viewModel: OSeniorMacroMoreViewModel
    /**
     * Start-of-visit record made in onResume and handed to recordPageEndTime in onPause; null
     * before the first resume.
     */
    private var macroPageTime: MacroPageTime? = null
    /**
     * Direction images now showing their selected picture, each mapped to the bean whose default
     * picture restores it in updateImageView.
     */
    private val imageKeyboard = ArrayMap<ImageView, DirectionBean>()
    /**
     * Direction chosen in the open direction dialog; reset to null whenever that dialog opens and
     * read by onDirectionConfirm.
     */
    private var checkedDirection: DirectionBean? = null
    /**
     * One slot shared by the cycle-time, keep-time and direction dialogs; each show method
     * dismisses whatever it holds before replacing it.
     */
    private var buttonSweetDialog: Dialog? = null
    /**
     * Buttons the macro supports, from initButtonViews; showTipPopupWindow writes a fresh viewId
     * into each entry so getSupportValue can map a checked radio id back to it.
     */
    private var buttonSupports: List<ButtonSupport>? = null
    /**
     * Row adapter: one MacroEvent per button, whose keyEvents hold one ActionEvent per column.
     */
    private lateinit var buttonAdapter: OItemButtonMoreAdapter
    /**
     * Header adapter: one KeepEvent per step, index-aligned with every MacroEvent's keyEvents
     * list.
     */
    private lateinit var macroTimeAdapter: ItemMacroTimeMoreAdapter
    private var macroKeyList: List<MacroKey>? = null
    /**
     * Latest ConfigEvent from the view model; the time dialogs pass it back to the view model, and
     * onCycleTimeConfirm writes cycleTime into it directly.
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Upper limits for the cycle and keep time inputs, taken from initButtonViews.
     */
    private var handleTime: HandleTime? = null
    /**
     * Returns false as soon as some column has eventCode -1 in every row, and true otherwise,
     * including when there are no columns. Example: rows [3, -1] and [-1, -1] fail at column 1.
     * Each row's keyEvents must be at least as long as the header list, or the index lookup
     * throws.
     */
    private fun canAdd(): Boolean {
        val adapterDataList = macroTimeAdapter.dataList
        val buttonAdapterDataList = buttonAdapter.dataList

        for (index in adapterDataList.indices) {
            var hasAction = false
            for (i in buttonAdapterDataList.indices) {
                val macroEvent = buttonAdapterDataList[i] as MacroEvent
                val event = macroEvent.keyEvents[index] as ActionEvent
                if (event.eventCode != -1) {
                    hasAction = true
                    break
                }
            }
            // a column without any action blocks adding
            if (!hasAction) {
                return false
            }
        }
        return true
    }

    /**
     * Decides whether a column's interval may be 0. The last column always may. Otherwise the
     * result is true only if some row's set action in this column has the same eventCode as some
     * row's action in the next column. Cells holding -1 in this column are skipped, so an empty
     * next cell never matches. Example: row A has 7 at column 2 and row B has 7 at column 3, so
     * canSetZero(2) is true.
     */
    private fun canSetZero(position: Int): Boolean {
        val adapterDataList = macroTimeAdapter.dataList

        if (adapterDataList.size == position + 1) {
            return true
        }

        val buttonAdapterDataList = buttonAdapter.dataList

        for (event in buttonAdapterDataList) {
            val actionEvent: ActionEvent = event.keyEvents[position] as ActionEvent
            if (actionEvent.eventCode == -1) {
                continue
            }
            for (macroEvent in buttonAdapterDataList) {
                val nextActionEvent: ActionEvent = macroEvent.keyEvents[position + 1] as ActionEvent
                if (actionEvent.eventCode != nextActionEvent.eventCode) {
                    continue
                } else {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Mirrors a column insert (type 1) or delete (any other type) onto the header list in place.
     * An insert puts a fresh KeepEvent right after position: with 3 columns and position 2, index
     * 3 equals size, so the event is appended.
     */
    private fun changeKeepEventList(position: Int, type: Int) {
        val keepEventList = macroTimeAdapter.dataList
        // An empty header list is left unchanged, for inserts and deletes alike.
        if (keepEventList == null || keepEventList.isEmpty()) {
            return
        }
        if (type == 1) {
            val event = KeepEvent()
            val index: Int = position + 1
            if (index < keepEventList.size) {
                keepEventList.add(index, event)
            } else {
                keepEventList.add(event)
            }
            macroTimeAdapter.dataList = keepEventList
            macroTimeAdapter.notifyItemInserted(index)
            // Headers after the new one have shifted by one, so each gets the "index" payload,
            // which lets the adapter do a partial rebind.
            for (i in index + 1 until keepEventList.size) {
                macroTimeAdapter.notifyItemChanged(i, "index")
            }
        } else {
            // The row side of a delete arrives separately, through refreshLastItem in
            // onConfigEventChanged.
            keepEventList.removeAt(position)
            macroTimeAdapter.notifyItemRemoved(position)
            macroTimeAdapter.refreshAdapterData(keepEventList)
        }
    }

    /**
     * Linear search matching a radio id from showTipPopupWindow against each entry's viewId.
     * Returns null for a null or empty list, or when nothing matches.
     */
    private fun getSupportValue(checkedId: Int, buttons: List<ButtonSupport>?): ButtonSupport? {
        if (buttons == null || buttons.isEmpty()) return null
        for (button in buttons) {
            if (button == null) {
                continue
            }
            if (checkedId == button.viewId) {
                return button
            }
        }
        return null
    }

    /**
     * Reads the macro list held by the host activity and hands it to the view model, then selects
     * the first supported button. It stops after the view model call when buttonSupports is null
     * or empty.
     */
    private fun initConfig() {
        val macroConfig = (requireActivity() as OSeniorMacroActivity).macroConfig
        macroKeyList = macroConfig.macros
        viewModel.initConfigEventList(macroKeyList)

        val buttons: List<ButtonSupport>? = buttonSupports
        if (buttons == null || buttons.isEmpty()) return
        val supports: ButtonSupport = buttons[0]
        initSwitchButton(supports.keyCode)
    }

    /**
     * Makes keyCode the current button. The view model creates or finds its MacroKey, tvKey shows
     * the matching support's name and stores its keyCode as tag, and getMacroEvent requests the
     * config that onConfigLoaded receives.
     */
    private fun initSwitchButton(keyCode: Int) {
        val macroKey = viewModel.createOrGetMacroKey(keyCode, macroKeyList)
        for (button in buttonSupports!!) {
            if (button == null) continue
            // The match uses macroKey.value, which the view model may return different from the
            // keyCode passed in. If no support matches, tvKey keeps its previous text and tag.
            val key = macroKey.value
            if (key == button.keyCode) {
                binding!!.tvKey.text = button.keyName
                binding!!.tvKey.tag = button.keyCode
                break
            }
        }
        // Tied to viewLifecycleOwner, so delivery stops once the fragment's view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onConfigLoaded(it) }
        viewModel.getMacroEvent(macroKey)
    }

    /**
     * Builds a horizontal header list of step columns and a vertical list of button rows; the row
     * adapter also receives the header RecyclerView. initView observes view-model LiveData, so
     * viewModel must already exist, which onBinderView ensures.
     */
    private fun initView() {
        binding!!.headRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        binding!!.headRecyclerView.setHasFixedSize(true)
        macroTimeAdapter = ItemMacroTimeMoreAdapter(requireContext(), ArrayList())
        binding!!.headRecyclerView.adapter = macroTimeAdapter

        binding!!.contentRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
        binding!!.contentRecyclerView.setHasFixedSize(true)
        buttonAdapter = OItemButtonMoreAdapter(requireContext(), ArrayList<MacroEvent>(), binding!!.headRecyclerView)
        binding!!.contentRecyclerView.adapter = buttonAdapter
        // A header click opens the keep-time dialog, the interval dialog (type 2) or the
        // add/delete popup for that column.
        macroTimeAdapter.addOnItemClickListener(object : ItemMacroTimeMoreAdapter.OnItemClickListener {
            override fun onItemClickKeepTime(position: Int) {
                showKeepTimeDialog(position)
            }

            override fun onItemClickIntervalTime(position: Int) {
                showCycleTimeDialog(2, position)
            }

            override fun onItemClickMore(view: View, position: Int) {
                showMacroActionPopupWindow(view, position)
            }
        })
        // A cell click reports its row and column to onButtonItemClick.
        buttonAdapter.setClickListener { position, buttonPosition -> onButtonItemClick(position, buttonPosition) }
        binding!!.groupSwitch.setOnCheckedChangeListener { group, checkedId -> onCycleSwitchChecked(group, checkedId) }
        // resultAddLiveData feeds onConfigEventChanged, which applies an insert or delete by its
        // type; addLiveData only drives a toast.
        viewModel.resultAddLiveData.observe(viewLifecycleOwner) { onConfigEventChanged(it) }
        viewModel.addLiveData.observe(viewLifecycleOwner) { onRecordingEnd(it) }
        binding!!.layoutSpinner.setOnClickListener { v -> onTipClick(v) }
        binding!!.tvCycleTime.setOnClickListener { v -> onCycleTimeClick(v) }
    }

    /**
     * Toggles one cell, and only that row is redrawn. A set cell (code 0 or more) is cleared to
     * -1. An empty cell on the cross key or either stick gets its code from the direction dialog.
     * Any other key gets CurrencyManager.getHandleKey of the row's keyCode.
     */
    private fun onButtonItemClick(position: Int, buttonPosition: Int) {
        val macroEvent: MacroEvent = buttonAdapter.dataList[position] as MacroEvent
        val actionEvent: ActionEvent = macroEvent.keyEvents[buttonPosition] as ActionEvent
        if (actionEvent.eventCode > -1) {
            actionEvent.eventCode = -1
            buttonAdapter.notifyItemChanged(position)
            return
        }

        if (macroEvent.keyCode == CurrencyManager.CURRENCY_CROSS || macroEvent.keyCode == CurrencyManager.CURRENCY_LEFT || macroEvent.keyCode == CurrencyManager.CURRENCY_RIGHT) {
            showSelectDirectionDialog(macroEvent, actionEvent, position)
        } else {
            val eventCode: Int = CurrencyManager.getHandleKey(macroEvent.keyCode)
            actionEvent.eventCode = eventCode
            buttonAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Public accessor that delegates to the view model; valid only after onBinderView, since
     * viewModel is lateinit.
     */
    fun getMacroKeyList() = viewModel.getMacroKey()

    /**
     * Maps radio 1 to cycle 1, radio 2 to 0 and radio 3 to 2, and ignores any other id.
     * onConfigLoaded uses the reverse mapping and sends every value other than 1 or 0 to radio 3.
     */
    private fun onCycleSwitchChecked(group: RadioGroup?, checkedId: Int) {
        if (R.id.radio_switch_1 == checkedId) {
            viewModel.updateConfigCycle(1)
        } else if (R.id.radio_switch_2 == checkedId) {
            viewModel.updateConfigCycle(0)
        } else if (R.id.radio_switch_3 == checkedId) {
            viewModel.updateConfigCycle(2)
        }
    }

    /**
     * Applies a column insert or delete: headers first through changeKeepEventList, then rows
     * through refreshLastItem with the same position and type.
     */
    private fun onConfigEventChanged(configEvent: ConfigEvent) {
        this.configEvent = configEvent
        val macroEvents = configEvent.eventList
        changeKeepEventList(configEvent.position, configEvent.type)

        val position = configEvent.position
        buttonAdapter.refreshLastItem(macroEvents, position, configEvent.type)
    }

    /**
     * Only a keep type of 1 shows a toast; null and other values do nothing.
     */
    private fun onRecordingEnd(keepType: Int?) {
        if (1 == keepType) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_recording_end))
        }
    }

    /**
     * Opens the button picker below layoutSpinner.
     */
    private fun onTipClick(v: View?) {
        showTipPopupWindow(buttonSupports)
    }

    /**
     * Type 1 edits the loop cycle time, so the position argument of 0 goes unused.
     */
    private fun onCycleTimeClick(v: View?) {
        showCycleTimeDialog(1, 0)
    }

    private fun onCycleTimeCancel(v: View?) {
        buttonSweetDialog!!.dismiss()
    }

    /**
     * Validates the dialog text and closes the dialog only on success. Empty text, or a value
     * above handleTime.cycleTime, shows a toast and keeps the dialog open; that limit applies to
     * both types. With cycleTime 500, an entry of 600 is refused and 500 is accepted. Type 1
     * writes the loop time to tvCycleTime and configEvent; any other type sets the interval of
     * column position.
     */
    private fun onCycleTimeConfirm(
        dialogBinding: DialogCycleTimeLayoutBinding,
        type: Int,
        position: Int,
        v: View,
    ) {
        val text: String = dialogBinding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_cycleTime_empty))
            return
        }
        val value: Long = text.toLong()
        val cycleTime: Long =  handleTime!!.cycleTime
        if (handleTime != null &&
            value > cycleTime
        ) {
            val tips: String = getString(R.string.macro_cycleTime) + cycleTime +
                    getString(R.string.loop_unit)
            ToastUtil.showShort(requireContext(), tips)
            return
        }
        if (type == 1) {
            binding!!.tvCycleTime.text = (text)
            if (configEvent != null) {
                configEvent!!.cycleTime = text.toInt()
            }
        } else {
            val intervalTime: Int = text.toInt()
            // Zero is refused unless canSetZero allows it for this column; nonzero values skip the
            // check.
            if (!canSetZero(position) && intervalTime == 0) {
                ToastUtil.showShort(requireContext(), getString(R.string.interval_time_not_zero))
                return
            }
            val timeList = macroTimeAdapter.dataList
            if (configEvent != null) {
                // The view model gets the change for the stored config, and the header item is
                // updated in place so the column redraws without a reload.
                viewModel.updateIntervalTimeTime(
                    position, configEvent!!,
                    intervalTime
                )
            }
            if (timeList != null && timeList.size > position) {
                timeList[position]!!.intervalTime =(intervalTime)
                macroTimeAdapter.notifyItemChanged(position)
            }
        }
        buttonSweetDialog!!.dismiss()
    }

    private fun onKeepTimeCancel(v: View?) {
        buttonSweetDialog!!.dismiss()
    }

    /**
     * Follows the interval branch of onCycleTimeConfirm, but for the keep time of column position.
     * It is bounded by handleTime.keepTime and has no zero check. The dialog closes only on
     * success.
     */
    private fun onKeepTimeConfirm(
        dialogBinding: DialogCycleTimeLayoutBinding,
        position: Int,
        v: View,
    ) {
        val text: String = dialogBinding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_keepTime_empty))
            return
        }
        val value: Int = text.toInt()
        val keepTime = handleTime!!.keepTime
        if (handleTime != null &&
            value > keepTime
        ) {
            val tips: String = concatenateIntWithSuffix(
                keepTime, getString(R.string.macro_keepTime),
                getString(R.string.loop_unit)
            )
            ToastUtil.showShort(requireContext(), tips)
            return
        }
        val eventTime: Int = text.toInt()
        val keepTimeList = macroTimeAdapter.dataList
        if (configEvent != null) {
            viewModel.updateEventTime(position, configEvent!!, eventTime)
        }
        if (keepTimeList != null && keepTimeList.size > position) {
            keepTimeList[position]!!.keepTime =(eventTime)
            macroTimeAdapter.notifyItemChanged(position)
        }
        buttonSweetDialog!!.dismiss()
    }

    /**
     * radioButton1 asks the view model for an empty column at position; the request is refused
     * with a toast while canAdd finds a column with no actions. radioButton2 deletes the column.
     * Any change closes the popup.
     */
    private fun onMacroActionChecked(
        position: Int,
        popupWindow: PopupWindow,
        group: RadioGroup?,
        checkedId: Int,
    ) {
        if (checkedId == R.id.radioButton1) {
            if (canAdd()) {
                viewModel.addEmptyConfigEvent(position)
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.empty_actions_not_add))
            }
        } else if (checkedId == R.id.radioButton2) { //删除
            viewModel.delConfigEvent(position)
        }
        popupWindow.dismiss()
    }

    /**
     * The dialog closes before the check, so confirming without a pick shows a toast and leaves
     * the cell empty. A pick stores the bean's key, parsed with toInt, as the cell's eventCode.
     */
    private fun onDirectionConfirm(actionEvent: ActionEvent, position: Int, v: View) {
        buttonSweetDialog!!.dismiss()
        if (checkedDirection == null) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_chose_button))
            return
        }
        val key: Int = checkedDirection!!.key.toInt()
        actionEvent.eventCode = key
        buttonAdapter.notifyItemChanged(position)
    }

    /**
     * Keeps at most one image highlighted, because updateImageView resets the earlier one first.
     * The image's tag is looked up with the row's keyCode. An unknown tag sets checkedDirection to
     * null, so a later confirm shows the choose-a-button toast.
     */
    private fun onDirectionImageClick(
        imageView: ImageView,
        macroEvent: MacroEvent,
        v: View,
    ) {
        updateImageView()
        val tag: Any? = imageView.tag
        if (tag != null) {
            val data: String = tag.toString()
            val bean: DirectionBean? = CurrencyManager.getDirectionBean(macroEvent.keyCode, data)
            checkedDirection = bean
            if (null == bean) return
            imageKeyboard[imageView] = bean
            imageView.setImageResource((checkedDirection!!.selectImage))
        }
    }

    private fun onDirectionCancel(v: View?) {
        buttonSweetDialog!!.dismiss()
    }

    /**
     * Passes only while the checked radio is pressed, so a programmatic check such as
     * switchButtonDefault's does not reload the config. A matched support becomes the current
     * button through initSwitchButton.
     */
    private fun onTipChecked(
        binding: WindowSpinnerLayoutBinding,
        buttons: List<ButtonSupport>?,
        group: RadioGroup?,
        checkedId: Int,
    ) {
        if (!binding.root.findViewById<View>(checkedId).isPressed) return
        val button = getSupportValue(checkedId, buttons)
        if (button == null) return
        initSwitchButton(button.keyCode)
    }

    /**
     * Fills the screen from a loaded config: the cycle radio, the header row derived from the
     * events, the rows themselves and the cycle time text. When checking a radio here changes the
     * group's selection, onCycleSwitchChecked fires and sends the same cycle value back to the
     * view model.
     */
    private fun onConfigLoaded(it: ConfigEvent) {
        this.configEvent = it
        when (configEvent!!.cycle) {
            1 -> binding!!.radioSwitch1.isChecked = true
            0 -> binding!!.radioSwitch2.isChecked = true
            else -> binding!!.radioSwitch3.isChecked = true
        }
        val macroEvents = configEvent!!.eventList
        setKeepEventList(macroEvents)
        buttonAdapter.refreshAdapterData(macroEvents)

        binding!!.tvCycleTime.text = (configEvent!!.cycleTime.toString())
    }

    /**
     * Derives the header row from the first row only: column i becomes a KeepEvent with index i +
     * 1 and that event's duration and interval. A null event is skipped but keeps its number, so
     * headers can read 1, 3. Null or empty input leaves the header list unchanged.
     */
    private fun setKeepEventList(buttonList: List<MacroEvent>?) {
        if (buttonList == null || buttonList.isEmpty()) return
        val macroEvent = buttonList[0] ?: return

        val timeList: MutableList<KeepEvent?> = ArrayList<KeepEvent?>()
        val childList = macroEvent.keyEvents

        if (childList == null || childList.isEmpty()) return

        for (index in childList.indices) {
            val actionEvent = childList[index]
            if (actionEvent == null) continue
            val value = KeepEvent()
            value.index = index + 1
            value.keepTime = actionEvent.duration
            value.intervalTime = actionEvent.interval
            timeList.add(value)
        }
        macroTimeAdapter.refreshAdapterData(timeList)
    }

    /**
     * Opens the numeric dialog for the loop cycle time (type 1) or for the interval of column
     * position (other types). The watcher clamps typing to handleTime.cycleTime: typing 900 with a
     * limit of 500 shows a toast, replaces the text with 500 and puts the caret at its end.
     * setText re-enters afterTextChanged, which stops because 500 is not above the limit.
     */
    private fun showCycleTimeDialog(type: Int, position: Int) {
        if (buttonSweetDialog != null) {
            buttonSweetDialog!!.dismiss()
        }
        System.out.println("handleTime == " + Gson().toJson(handleTime))
        val cycleTimeBinding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        cycleTimeBinding.run {
            tvTitle.text = getString(if (type == 1) R.string.loop_cycleTime else R.string.interval_time)
            tvCancel.setOnClickListener { v -> onCycleTimeCancel(v) }
            inputTextEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    if (TextUtils.isEmpty(text)) return
                    val currentNum = text.toLong()
                    val maxNum  = handleTime!!.cycleTime
                    if (currentNum > maxNum) {
                        val tips = getString(R.string.macro_cycleTime) + maxNum +
                                getString(R.string.loop_unit)
                        ToastUtil.showShort(requireContext(),tips)
                        val maxNumStr = "${maxNum}"
                        inputTextEdit.run {
                            setText(maxNumStr)
                            setSelection(maxNumStr.length)
                        }
                        return
                    }
                }
            })
            // Confirm repeats the limit check and adds the empty-text and zero-interval checks
            // that the watcher lacks.
            val listener = View.OnClickListener { v ->
                onCycleTimeConfirm(cycleTimeBinding, type, position, v)
            }
            tvConfirm.setOnClickListener(listener)
            buttonSweetDialog!!.run {
                setCancelable(true)
                setContentView(root)
                show()
            }
        }
    }

    /**
     * Reuses the cycle-time layout, titled for keep time and clamped by handleTime.keepTime
     * through addKeepTextWatcher; confirm updates column position.
     */
    private fun showKeepTimeDialog(position: Int) {
        if (buttonSweetDialog != null) {
            buttonSweetDialog!!.dismiss()
        }
        val binding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        binding.run {
            tvTitle.text = getString(R.string.loop_keepTime)
            tvCancel.setOnClickListener { v -> onKeepTimeCancel(v) }
            addKeepTextWatcher(this)
            tvConfirm.setOnClickListener { v -> onKeepTimeConfirm(this, position, v) }
            buttonSweetDialog!!.run {
                setCancelable(true)
                setContentView(root)
                show()
            }
        }
    }

    /**
     * Clamps like the watcher in showCycleTimeDialog but against handleTime.keepTime, building the
     * tip with concatenateIntWithSuffix.
     */
    private fun addKeepTextWatcher(binding: DialogCycleTimeLayoutBinding) {
        binding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (TextUtils.isEmpty(text)) return
                val currentNum = text.toLong()
                val maxNum = handleTime!!.keepTime

                if (currentNum > maxNum) {
                    val tips: String = concatenateIntWithSuffix(
                        maxNum, getString(R.string.macro_keepTime),
                        getString(R.string.loop_unit)
                    )
                    ToastUtil.showShort(requireContext(), tips)
                    binding.inputTextEdit.run {
                        val maxNumStr = "${maxNum}"
                        setText(maxNumStr)
                        setSelection(maxNumStr.length)
                    }
                    return
                }
            }
        })
    }

    /**
     * Direction dialog for the cross key and the two sticks. It shows the row's image and a title
     * per key, and hooks every ImageView found anywhere under btnLayout to onDirectionImageClick.
     * A null macroEvent returns after any open dialog is dismissed, before anything is built.
     */
    private fun showSelectDirectionDialog(
        macroEvent: MacroEvent?, actionEvent: ActionEvent,
        position: Int,
    ) {
        if (buttonSweetDialog != null) {
            buttonSweetDialog!!.dismiss()
        }
        if (macroEvent == null) return
        var binding: DialogSelectDirectionMoreLayoutBinding =
            DialogSelectDirectionMoreLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        binding.run {
            ivKey.setImageResource(macroEvent.imageInt)
            if (macroEvent.keyCode == CurrencyManager.CURRENCY_CROSS) {
                val content: String = getString(R.string.macro_cross_key)
                tvTitle.text = (content)
            } else if (macroEvent.keyCode == CurrencyManager.CURRENCY_LEFT) {
                tvTitle.text = (getString(R.string.rocker_curve_left))
            } else if (macroEvent.keyCode == CurrencyManager.CURRENCY_RIGHT) {
                tvTitle.text = (getString(R.string.rocker_curve_right))
            }
            // Clearing here means a pick made in an earlier dialog cannot be confirmed in this
            // one.
            checkedDirection = null
            val list: ArrayList<ImageView> = getImageViews(btnLayout)
            for (view in list) {
                if (view == null) continue
                view.setOnClickListener { v -> onDirectionImageClick(view, macroEvent, v) }
            }
            btnCancel.setOnClickListener { v -> onDirectionCancel(v) }
            btnConfirm.setOnClickListener { v -> onDirectionConfirm(actionEvent, position, v) }
            // 显示弹窗
            buttonSweetDialog!!.run {
                setCancelable(true)
                setContentView(root)
                show()
            }
        }
    }

    /**
     * Checks the row whose tag, a keyCode, equals tvKey.tag. tvKey.tag holds an Int once
     * initButtonViews or initSwitchButton sets it; while it is unset, no row is checked.
     */
    private fun switchButtonDefault(radioGroup: RadioGroup) {
        val childCount = radioGroup.childCount
        for (i in 0 until childCount) {
            val radioButton: RadioButton = radioGroup.getChildAt(i) as RadioButton
            // Each row's tag is the keyCode set in showTipPopupWindow.
            val tag = radioButton.tag as Int
            if (binding!!.tvKey.tag as? Int == tag) {
                radioButton.isChecked = true
            }
        }
    }

    /**
     * Restores each highlighted image to its default picture and empties the map, so only the next
     * image clicked is highlighted.
     */
    private fun updateImageView() {
        for ((imageView, directionBean) in imageKeyboard) {
            if (imageView == null) continue
            imageView.setImageResource((directionBean.defaultImage))
        }
        imageKeyboard.clear()
    }

    /**
     * Depth-first collection of ImageViews in child order that recurses into nested ViewGroups; a
     * container with no ImageViews yields an empty list.
     */
    fun getImageViews(container: ViewGroup): ArrayList<ImageView> {
        val imageViews = ArrayList<ImageView>()
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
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
     * Takes the button's setup, storing the supports and time limits, and stops if either is null,
     * which leaves the grid empty. Otherwise it primes the view model, shows the first support in
     * tvKey, and initConfig loads that support's config. Needs onBinderView to have run.
     */
    fun initButtonViews(button: MacroButton) {
        buttonSupports = button.supportMacroList
        handleTime = button.handleTime
        if (buttonSupports == null || handleTime == null) return
        viewModel.setMacroSupport(buttonSupports!!)
        viewModel.setSupportValue(button.supportMacroKeys)
        if (!buttonSupports!!.isEmpty()) {
            val support = buttonSupports!![0]
            binding!!.tvKey.text = support.keyName
            binding!!.tvKey.tag = support.keyCode
        }
        viewModel.getMaxNum()
        initConfig()
    }

    /**
     * The view model comes from this fragment's own store, so it lives as long as the fragment.
     * attachView and initView run after it is obtained, because initView observes its LiveData.
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSeniorMacroMoreBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[OSeniorMacroMoreViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding!!.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(e: Throwable, flag: String) {

    }

    /**
     * Closes the visit started in onResume by handing the record to recordPageEndTime and logging
     * the stay; nothing is logged before a resume.
     */
    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            recordPageEndTime(1000L, it).logMacroPageStay(it)
        }
    }

    /**
     * Starts a visit record for the macro page with the current time in whole seconds.
     */
    override fun onResume() {
        super.onResume()
        var enum = AnalyticsManager.MacroPageName.MACRO
        macroPageTime = MacroPageTime(
            enum.value, (System.currentTimeMillis() / 1000)
        )
    }

    /**
     * Popup with add and delete choices for one column, shown below the clicked view and shifted
     * 120 pixels left.
     */
    fun showMacroActionPopupWindow(view: View, position: Int) {
        val popupBinding = WindowMacroActionMoreLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        val popupWindow = PopupWindow(
            popupBinding.root,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, false
        )

        val keepEventList = macroTimeAdapter.dataList
        val checkType = RadioButton.GONE
        // Delete is hidden while only one column exists, so this popup cannot remove the last
        // column.
        popupBinding.radioButton2.visibility = if (keepEventList.size == 1) {
            checkType
        } else {
            RadioButton.VISIBLE
        }

        popupBinding.groupAction.setOnCheckedChangeListener { group, checkedId ->
            onMacroActionChecked(position, popupWindow, group, checkedId)
        }

        // 设置弹窗的属性
        popupWindow.setBackgroundDrawable(ColorDrawable())
        // Outside touches reach the popup so it can close, and with clipping off the window may
        // extend past the screen edge.
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(view, -120, 0)
    }

    /**
     * Builds a radio list with one row per supported button. Each row gets a new view id, also
     * written to the support's viewId, and its keyCode as tag. The list opens below layoutSpinner
     * with the current button pre-checked; nothing opens for a null or empty list.
     */
    fun showTipPopupWindow(buttons: List<ButtonSupport>?) {
        if (buttons == null || buttons.isEmpty()) return

        val binding = WindowSpinnerLayoutBinding
            .inflate(LayoutInflater.from(requireContext()))
        //通过测量获取宽高
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.radioLayout.removeAllViews()
        var lastAddRadioBinding: SpinnerLayoutBinding? = null
        for (data in buttons) {
            //设置一行单选
            val radioBinding = SpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)

            radioBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val radioButton = radioBinding.radioSpinner
            // Empties the inflated row's own layout, leaving its children without a parent, as
            // addView below requires for the view it adds.
            radioBinding.radioLayout.removeAllViews()
            radioButton.text = data.keyName
            val viewId = View.generateViewId()
            radioButton.run {
                id = viewId
                tag = data.keyCode
            }
            data.viewId = viewId
            binding.radioLayout.addView(radioButton)
            lastAddRadioBinding = radioBinding
        }
        // Window height is the template height minus one row plus one row per button: with a 200
        // px template, 50 px rows and 4 buttons, 200 - 50 + 200 = 350.
        var height = binding.root.measuredHeight
        val width = binding.root.measuredWidth
        lastAddRadioBinding?.let {
            val childHeight = it.radioSpinner.measuredHeight
            height = height - childHeight + (childHeight * buttons.size)
        }
        // 创建一个弹窗，传入 view 的宽度和高度
        val popupWindow = PopupWindow(binding.root, width, height, false)
        val listener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
            onTipChecked(binding, buttons, group, checkedId)
        }
        // The listener is set before switchButtonDefault checks a row, so that check reaches
        // onTipChecked, where the isPressed guard stops it.
        binding.radioLayout.setOnCheckedChangeListener(listener)
        switchButtonDefault(binding.radioLayout)

        // 设置弹窗的属性
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        // 显示弹窗
        popupWindow.showAsDropDown(this.binding!!.layoutSpinner)
    }

    /**
     * Static forwarders that take the fragment as their first argument and call one of its private
     * handlers, so Java callers can reach them as static methods. onCycleTimeClick forwards to
     * onCycleTimeConfirm, not to the handler that opens the dialog.
     */
    companion object {
        @JvmStatic
        fun onButtonMoreItemClick(fragment: OSeniorMacroMoreFragment, position: Int, buttonPosition: Int) = fragment.onButtonItemClick(position, buttonPosition)

        @JvmStatic
        fun onModeChecked(fragment: OSeniorMacroMoreFragment, group: RadioGroup?, checkedId: Int) = fragment.onCycleSwitchChecked(group, checkedId)

        @JvmStatic
        fun onSelectionCheckedChanged(fragment: OSeniorMacroMoreFragment, position: Int, popupWindow: PopupWindow, group: RadioGroup?, checkedId: Int) =
            fragment.onMacroActionChecked(position, popupWindow, group, checkedId)

        @JvmStatic
        fun onSpinnerCheckedChanged(fragment: OSeniorMacroMoreFragment, binding: WindowSpinnerLayoutBinding, buttons: List<ButtonSupport>?, group: RadioGroup?, checkedId: Int) =
            fragment.onTipChecked(binding, buttons, group, checkedId)

        @JvmStatic
        fun onCycleTimeClick(fragment: OSeniorMacroMoreFragment, dialogBinding: DialogCycleTimeLayoutBinding, type: Int, position: Int, v: View) =
            fragment.onCycleTimeConfirm(dialogBinding, type, position, v)

        @JvmStatic
        fun onKeepTimeConfirm(fragment: OSeniorMacroMoreFragment, dialogBinding: DialogCycleTimeLayoutBinding, position: Int, v: View) =
            fragment.onKeepTimeConfirm(dialogBinding, position, v)

        @JvmStatic
        fun onDirectionConfirm(fragment: OSeniorMacroMoreFragment, actionEvent: ActionEvent, position: Int, v: View) = fragment.onDirectionConfirm(actionEvent, position, v)

        @JvmStatic
        fun onDirectionImageClick(fragment: OSeniorMacroMoreFragment, imageView: ImageView, macroEvent: MacroEvent, v: View) =
            fragment.onDirectionImageClick(imageView, macroEvent, v)
    }
}
