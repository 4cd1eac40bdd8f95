/*
 * Drives the screen for editing an advanced macro: a horizontal time axis of per-step durations
 * sits above rows of button actions, and every row's horizontal scroll view is kept at the
 * header's scroll offset. onBinderView sets things up in a fixed order: it gets the view model,
 * then initView builds both adapters and listeners, then initButtonViews reads the hardware limits
 * and trigger keys, resets both lists to defaults and loads the saved macros, and only then
 * observeViewModel subscribes. While recording, emissions of the view model's macro events grow
 * the time axis and refresh the last button row. One shared dialog field holds whichever modal is
 * open, and the companion functions forward to private handlers for callers outside the class.
 */
package com.quavetro.platform.ui.view.macro.fragment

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
import com.quavetro.platform.databinding.DialogDirectionLayoutBinding
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMacroBinding
import com.quavetro.platform.databinding.SpinnerLayoutBinding
import com.quavetro.platform.databinding.ViewRadioLayoutBinding
import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding
import com.quavetro.platform.event.ActionEvent
import com.quavetro.platform.event.ConfigEvent
import com.quavetro.platform.event.KeepEvent
import com.quavetro.platform.event.MacroEvent
import com.quavetro.platform.js.concatenateIntWithSuffix
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.manager.CurrencyManager
import com.quavetro.platform.ui.adapter.ItemButtonAdapter
import com.quavetro.platform.ui.adapter.ItemTimeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.MacroKey
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SeniorMacroViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

/**
 *  高级宏Fragment
 */
class SeniorMacroFragment : BaseFragment(), ItemButtonAdapter.OnButtonScrollListener {
    
    /**
     * Assigned in onBinderView before initView runs, so every listener wired there can use it
     * without a null check.
     */
    private lateinit var viewModel: SeniorMacroViewModel
    /**
     * Several private methods take a parameter also named binding, which shadows this field inside
     * them; confirmCycleTimeInner therefore reaches the fragment layout through this.binding.
     */
    private lateinit var binding: FragmentSeniorMacroBinding
    /**
     * Both adapters are created in initView, and most methods dereference them with !!, so they
     * must not be called before initView has run.
     */
    private var buttonAdapter: ItemButtonAdapter? = null
    private var itemTimeAdapter: ItemTimeAdapter? = null

    /**
     * Created in onResume with the resume time in seconds and read in onPause to report how long
     * the page was shown.
     */
    private var macroPageTime: MacroPageTime? = null //宏界面，时间统计
    /**
     * Single slot for the open modal; each show*Dialog method dismisses the current one before
     * replacing it, and the delayed auto-dismiss closes whatever dialog is in the slot when its
     * timer fires.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Configuration of the trigger key shown in tvKey; initSwitchButton replaces it, and the
     * cycle-time dialog writes its confirmed value straight into it.
     */
    private var configEvent: ConfigEvent? = null
    /**
     * Saved macros read from the activity's macro config in initConfig and handed to the view
     * model when a key is selected.
     */
    private var macroKeyList: MutableList<MacroKey>? = null
    /**
     * Trigger keys the hardware supports; showTipPopupWindow overwrites each entry's viewId with a
     * freshly generated view id every time the popup is built.
     */
    private var buttonSupports: MutableList<ButtonSupport>? = null //高级宏按钮配置
    
    //循环时间下限、循环时间上限
    private var loopGapTime: IntArray? = null
    /**
     * Index 0 is the lower bound and index 1 the upper bound; while null, the keep-time dialog
     * fills in 0 and 6000 on first use.
     */
    private var subRunTime: IntArray? = null  //动作持续时间下限、动作持续时间上限
    private var subGapTime: IntArray? = null

    private var version = 0
    //宏最长录制时间
    private var macroRunTime = 0

    //是否录制中
    var recording = false
        /**
         * Only recordListener and stopRecording change the flag; other code may read it but not
         * set it.
         */
        private set

    //选中的方向key
    private var selectedEventCode = 0

    //滚动offset
    private var scrollXAxis = 0

    //滚动最大
    private var screenXAxisMax = 0

    //条目长度
    private var itemLength = 0

    /**
     * 设置动作参数
     */
    private fun actionRadioGroup(actionWay: IntArray?) {
        // INVISIBLE rather than GONE, so the empty group still takes up its layout space.
        if (actionWay == null || actionWay.isEmpty()) {
            binding.groupSwitch.visibility = View.INVISIBLE
            return
        }
        binding.groupSwitch.visibility = View.VISIBLE
        // Clears buttons from any earlier call so repeated configuration does not stack
        // duplicates.
        binding.groupSwitch.removeAllViews()
        val length = actionWay.size
        // With a single action, one centred button is added and checked without a tag, so
        // onSwitchCheckedInner ignores it and initRadioView never matches it.
        if (1 == length) {
            // measure(0, 0) measures the inflated row with unspecified size, and clearing the
            // inflated group detaches its children so they can be added to the fragment's group,
            // because addView rejects a child that still has a parent.
            val bind = ViewRadioLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                .also { bind ->
                    bind.root.measure(0, 0)
                }
            val radioSwitch = bind.radioSwitch.also { radioSwitch ->
                bind.groupSwitch.removeAllViews()
                radioSwitch.setBackgroundResource(R.drawable.radio_button_center_active)
                radioSwitch.text = getRadioText(actionWay[0])
            }
            binding.groupSwitch.addView(radioSwitch)
            radioSwitch.isChecked = true
        }
        // Each button is tagged with its action code and styled by position, and a divider follows
        // every button except the last; for three actions the group reads begin, line, mid, line,
        // end.
        if (2 <= length) {
            for (i in 0 until length) {
                val bind = ViewRadioLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                    .also { bind ->
                        bind.root.measure(0, 0)
                    }
                // A generated id lets the RadioGroup track which button is checked and lets
                // onSwitchCheckedInner find the button again by that id.
                val id = View.generateViewId()
                val radioSwitch = bind.radioSwitch
                val radioLine: View = bind.radioLine
                bind.groupSwitch.removeAllViews()
                radioSwitch.setId(id)
                radioSwitch.tag = actionWay[i]
                radioSwitch.text = getRadioText(actionWay[i])
                if (i == length - 1) {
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

    /**
     * Action codes 0, 1 and 2 map to their switch labels; any other code gets an empty label.
     */
    private fun getRadioText(radioType: Int): String {
        val radioText: String
        radioText = when (radioType) {
            0 -> getString(R.string.switch_click)
            1 -> getString(R.string.switch_off)
            2 -> getString(R.string.switch_pressed)
            else -> ""
        }
        return radioText
    }

    /**
     * 获取单个支持按键参数
     */
    private fun getSupportValue(index: Int, mSupports: List<ButtonSupport?>?): ButtonSupport? {
        // Linear search matching the generated view id assigned in showTipPopupWindow; the first
        // match wins, and null entries or no match give null.
        if (null == mSupports || mSupports.isEmpty()) return null
        for (support in mSupports) {
            if (null == support || index != support.viewId) continue
            return support
        }
        return null
    }

    /**
     * Each of the eight arrows gets a click handler that resets all arrows to unselected,
     * highlights the tapped one and stores its tag in selectedEventCode; the arrow whose tag
     * equals viewTag starts highlighted. It depends on initDirection having given every arrow an
     * Int tag.
     */
    private fun imageViewClickListener(binding: DialogDirectionLayoutBinding, viewTag: Int) {
        val imageViews = initDirectionEvent(binding)
        // Each entry is [image view, unselected icon, selected icon], as built by
        // initDirectionEvent.
        for (kxArr in imageViews) {
            val iv = kxArr[0] as ImageView
            iv.setOnClickListener {
                initDirectionView(binding)
                iv.setImageResource(kxArr[2] as Int)
                selectedEventCode = iv.tag as Int
            }
            if (iv.tag as Int == viewTag) {
                val imageId = kxArr[2] as Int
                iv.setImageResource(imageId)
            }
        }
    }

    /**
     * 初始化本地配置
     */
    private fun initConfig() {
        // Needs the host to be a SeniorMacroActivity whose macroConfig is already set.
        macroKeyList = (requireActivity() as SeniorMacroActivity).macroConfig!!.getMacros()
        viewModel.initConfigEventList(macroKeyList)

        // With no supported keys the method stops here, so no key is selected and the lists keep
        // the defaults from macroDefault.
        val listener = buttonSupports
        if(listener.isNullOrEmpty()){
            return
        }
        
        // Selects the first supported key, which fills tvKey, the action mode, the button rows and
        // the time axis.
        initSwitchButton(listener[0].keyCode)
    }

    /**
     * 方向事件
     */
    private fun initDirection(
        eventCode: Int,
        actionCode: Int,
        dialogLayoutBinding: DialogDirectionLayoutBinding
    ) {

        // The map from the key manager is keyed by direction name; if it is empty, no arrow gets a
        // tag and no click handler is wired, so confirming keeps the code seeded by
        // showDirectionDialog.
        val direction = CurrencyManager.getKeyValue(eventCode)
        if (direction.isEmpty()) return
        dialogLayoutBinding.centerView.ivLeft.setTag(direction["Left"])
        dialogLayoutBinding.centerView.ivRight.setTag(direction["Right"])
        dialogLayoutBinding.centerView.ivUp.setTag(direction["Up"])
        dialogLayoutBinding.centerView.ivDown.setTag(direction["Down"])
        dialogLayoutBinding.centerView.ivLeftUp.setTag(direction["Left_Up"])
        dialogLayoutBinding.centerView.ivLeftDown.setTag(direction["Left_Down"])
        dialogLayoutBinding.centerView.ivRightUp.setTag(direction["Right_Up"])
        dialogLayoutBinding.centerView.ivRightDown.setTag(direction["Right_Down"])

        //方向监听
        imageViewClickListener(dialogLayoutBinding, actionCode)
    }

    /**
     * 设置初始化方向数据
     */
    private fun initDirectionEvent(binding: DialogDirectionLayoutBinding): MutableList<Array<Any>> {
        // Rebuilt on every call in the same order of eight directions; callers only use it to pair
        // each arrow with its two icon resources.
        val imageViews = ArrayList<Array<Any>>()
        imageViews.add(arrayOf<Any>(binding.centerView.ivLeft, R.mipmap.icon_left_unselected, R.mipmap.icon_left_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivRight, R.mipmap.icon_right_unselected, R.mipmap.icon_right_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivUp, R.mipmap.icon_up_unselected, R.mipmap.icon_up_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivDown, R.mipmap.icon_down_unselected, R.mipmap.icon_down_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivLeftUp, R.mipmap.icon_left_up_unselected, R.mipmap.icon_left_up_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivLeftDown, R.mipmap.icon_left_down_unselected, R.mipmap.icon_left_down_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivRightUp, R.mipmap.icon_right_up_unselected, R.mipmap.icon_right_up_selected))
        imageViews.add(arrayOf<Any>(binding.centerView.ivRightDown, R.mipmap.icon_right_down_unselected, R.mipmap.icon_right_down_selected))
        return imageViews
    }

    /**
     * 初始化方向界面
     */
    private fun initDirectionView(binding: DialogDirectionLayoutBinding) {
        val imageViews = initDirectionEvent(binding)
        for (kxArr in imageViews) {
            val iv = kxArr[0] as ImageView
            iv.setImageResource(kxArr[1] as Int)
        }
    }

    /**
     * Exposes the view model's current macro key list to the host activity.
     */
    fun getMacroKeyList(): MutableList<MacroKey>? = viewModel.getMacroKey()

    /**
     * 初始化布局滚动
     */
    private fun initLayoutScroll() {
        binding.prevLayout.setOnClickListener { scrollHeadBack(it) }
        binding.nextLayout.setOnClickListener { scrollHeadForward(it) }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Header scrolling drives the rows and the prev/next arrows through onHeadScrolledInner.
        binding.headScrollView.setViewListener { l, t, oldl, oldt -> onHeadScrolledInner(l, t, oldl, oldt) }
        // Vertical scrolling brings new rows into view; applying the adapter's horizontal offset
        // to each holder it reports keeps those rows aligned with the header.
        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mViews = buttonAdapter!!.getRecyclerViewHolder()
                for (holder in mViews) {
                    holder.mStockScrollView.scrollTo(buttonAdapter!!.getOffsetX(), 0)
                }
            }
        })
    }

    /**
     * Width comes from the first time-axis holder. Prev is enabled once scrollX passes 15 px, and
     * next is disabled within 15 px of the end: with 10 items of 120 px in a 600 px header the
     * maximum is 1200 - 600 = 600, so at 590 (> 585) next is disabled, and at 10 prev is disabled.
     */
    private fun initNextPrevious(scrollX: Int) {

        //每条item宽度
        val mTimeView = itemTimeAdapter!!.getTimeViewHolders()
        // No bound holders yet means no width to measure, so the arrows, itemLength and
        // scrollXAxis keep their previous values.
        if (null == mTimeView || mTimeView.isEmpty()) return
        val viewHolder = mTimeView[0]
        scrollXAxis = scrollX
        itemLength = viewHolder.itemView.measuredWidth

        //前一个是否使能
        if (scrollX > 15) {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left_enable)
            binding.prevLayout.isEnabled = true
        } else {
            binding.ivIconPrev.setImageResource(R.mipmap.icon_left)
            binding.prevLayout.isEnabled = false
        }

        //后一个是否使能
        screenXAxisMax = itemTimeAdapter!!.itemCount * itemLength - binding.headScrollView.measuredWidth
        if (scrollX > screenXAxisMax - 15) {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right)
            binding.nextLayout.isEnabled = false
        } else {
            binding.ivIconNext.setImageResource(R.mipmap.icon_right_enable)
            binding.nextLayout.isEnabled = true
        }
    }

    /**
     * 设置RadioView触发
     */
    private fun initRadioView(cycle: Int) {
        // Checks the radio button whose Int tag equals the cycle and skips divider views; if
        // nothing matches, the previous check stays. Checking a button also fires the group
        // listener, which writes the same cycle back through onSwitchCheckedInner.
        val count = binding.groupSwitch.childCount
        for (i in 0 until count) {
            val childView = binding.groupSwitch.getChildAt(i)
            if (childView is RadioButton) {
                val tagValue = childView.tag
                if (tagValue is Int && tagValue == cycle) {
                    childView.isChecked = true
                }
            }
        }
    }

    /**
     * 初始化按钮 1 判断存不存在 2 切换显示
     */
    private fun initSwitchButton(viewTag: Int) {
        // Switching keys is refused with a toast while recording, so the rows being recorded are
        // not replaced.
        if (recording) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_recording))
            return
        }
        // Finds the supported key whose keyCode equals the macro key's value and shows its name in
        // tvKey; the tag stored on tvKey is what switchButtonDefault later compares against.
        val macroKey = viewModel.createOrGetMacroKey(viewTag, macroKeyList)
        for (i in buttonSupports!!.indices) {
            val o = buttonSupports!![i]
            if (null == o) continue
            if (macroKey!!.value == o.keyCode) {
                val model = buttonSupports!![i]
                binding.tvKey.text = model.keyName
                binding.tvKey.tag = model.keyCode
                break
            }
        }
        configEvent = viewModel.getMacroEvent(macroKey)

        //设置周期
        initRadioView(configEvent!!.cycle)
        val macroEvents = configEvent!!.getEventList()
        // The key's events go through the view model's macroDefault with the same count of 5 used
        // for the empty defaults.
        val defaultEventList = viewModel.macroDefault(macroEvents, 5)
        buttonAdapter!!.refreshAdapterData(defaultEventList)
        // The time axis is rebuilt from the durations of the first row's actions.
        setKeepEventList(defaultEventList)

        //循环时间
        binding.tvCycleTime.text = configEvent!!.cycleTime.toString()
        //滚动设置
        initNextPrevious(0)
    }

    /**
     * 初始化View
     */
    private fun initView() {

        // 宏组合
        val mLayoutManager = LinearLayoutManager(requireContext())
        // The time axis is horizontal, and nested scrolling is turned off so the surrounding
        // headScrollView handles the scrolling.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.headRecyclerView.setLayoutManager(mLayoutManager)
        itemTimeAdapter = ItemTimeAdapter(ArrayList<KeepEvent>(), requireContext())
        binding.headRecyclerView.setNestedScrollingEnabled(false)
        binding.headRecyclerView.setAdapter(itemTimeAdapter)

        // 按钮内容
        binding.contentRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.contentRecyclerView.setHasFixedSize(true)
        buttonAdapter = ItemButtonAdapter(ArrayList<MacroEvent>(), requireContext())
        // Local copy of the adapter just created; after the !! on the next lines the compiler
        // smart-casts it to non-null, which the click lambda further down relies on.
        val buttonAdapter = buttonAdapter
        binding.contentRecyclerView.setAdapter(buttonAdapter)
        // The fragment is the row scroll listener, so its scrollTo override receives offsets
        // reported by the rows.
        buttonAdapter!!.setOnScrollListener(this)

        //初始化监听
        initListener()

        //初始化布局
        initLayoutScroll()

        //item点击事件
        itemTimeAdapter!!.addOnItemClickListener(object : ItemTimeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                //可触发修改时长
                showKeepTimeSweetDialog(position)
            }

            // Durations under 10 are raised to 10 before being stored; for example, 4 becomes 10.
            // The header then scrolls toward its end.
            override fun updateEvent(position: Int, runTime: Int) {
                //修改持续时长
                var keepTime = runTime
                if (keepTime < 10) keepTime = 10
                viewModel.setKeepEventTime(position, keepTime)
                scrollToLast()
            }

            // When the time adapter reports completion, the activity's recording state is toggled
            // and the time-out dialog is shown.
            override fun complete() {
                (requireActivity() as SeniorMacroActivity).changeRecording()
                showTimeOutDialog()
            }
        })

        // Tapping a sub-action passes the row position and the action index to the direction
        // dialog.
        buttonAdapter.addOnClickItemListener { position, index -> showDirectionDialog(position, index) }

        //点击初始化按钮
        binding.layoutSpinner.setOnClickListener { onTipButtonClickInner(it) }
        // Changing the action mode writes the checked button's tag to the view model as the cycle.
        binding.groupSwitch.setOnCheckedChangeListener { group, checkedId -> onSwitchCheckedInner(group, checkedId) }
        binding.tvCycleTime.setOnClickListener { onCycleTimeClickInner(it) }
    }

    /**
     * 向前移动
     */
    private fun scrollHeadBack(view: View?) {
        // Moves back one item width, clamped at 0: with 120 px items, 100 goes to 0 and 300 goes
        // to 180. scrollXAxis is updated afterwards by the header scroll callback, not here.
        val currentX = scrollXAxis
        var targetX = 0
        if (currentX <= itemLength) {
            targetX = 0
        } else {
            targetX = currentX - itemLength
        }
        binding.headScrollView.scrollTo(targetX, 0)
    }

    /**
     * 向后移动
     */
    private fun scrollHeadForward(view: View?) {
        // Moves forward one item width, clamped at screenXAxisMax: with a maximum of 600, 120 px
        // items and a current offset of 520, the gap of 80 is less than 120, so the target is 600.
        val total = screenXAxisMax
        val currentX = scrollXAxis
        var targetX = 0
        if (total - currentX < itemLength) {
            targetX = total
        } else {
            targetX = currentX + itemLength
        }
        binding.headScrollView.scrollTo(targetX, 0)
    }

    /**
     * 头部滚动
     */
    private fun onHeadScrolledInner(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Copies the header's horizontal offset onto each row holder and then refreshes the arrows
        // for that offset.
        val mViews = buttonAdapter!!.getRecyclerViewHolder()
        for (holder in mViews) {
            holder.mStockScrollView.scrollTo(l, 0)
        }
        initNextPrevious(l)
    }

    /**
     * Spinner点击
     */
    private fun onTipButtonClickInner(v: View?) {
        showTipPopupWindow(buttonSupports)
    }

    /**
     * 动作-开关组
     */
    private fun onSwitchCheckedInner(group: RadioGroup?, checkedId: Int) {
        // An id that is not among the group's children, such as NO_ID when the check is cleared,
        // finds nothing and returns. A tag that is not an Int, as on the untagged single-action
        // button, is ignored.
        val checkedView = binding.groupSwitch.findViewById<View>(checkedId) ?: return
        val cycle = checkedView.tag
        if (cycle is Int) viewModel.updateConfigCycle(cycle)
    }

    /**
     * 循环时间
     */
    private fun onCycleTimeClickInner(v: View?) {
        showCycleTimeSweetDialog()
    }

    /**
     * 个数变化
     */
    private fun onMacroEventsChangedInner(newList: MutableList<MacroEvent>?) {
        // Emissions are ignored unless recording, which includes the value delivered right after
        // observe() subscribes.
        if (!recording) return
        updateTimeItem(newList)
        val macroEvents = viewModel.macroDefault(newList, 5)
        buttonAdapter!!.refreshLastItem(macroEvents)
    }

    /**
     * 录制状态
     */
    private fun onRecordingStoppedInner(listener: Boolean?) {
        // Any emission of the view model's recording state while this fragment is still recording
        // stops recording in the activity, shows the end prompt and stops the time axis; the
        // emitted value itself is not read.
        if (recording) {
            (requireActivity() as SeniorMacroActivity).stopRecording()
            showCompleteDialog()
            itemTimeAdapter!!.stopTimeDispose()
        }
    }

    /**
     * 滚动头部
     */
    private fun scrollToOffsetInner(offsetX: Int) {
        // Scrolls one item past the requested offset; the header scroll view keeps any overshoot
        // within its content.
        scrollTo(offsetX + itemLength, 0)
    }

    /**
     * 对话框
     */
    private fun dismissCompleteDialogInner() {
        // Runs 3 s after the prompt opens and closes whatever dialog is in the shared slot at that
        // moment.
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
    }

    /**
     * 循环时间
     */
    private fun dismissCycleTimeInner(v: View?) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Only emptiness and the lower bound are checked on confirm; the upper bound is enforced while
     * typing. With a lower bound of 100, entering 50 shows a toast, resets the field to 100 and
     * leaves the dialog open. A valid value updates tvCycleTime and configEvent's cycleTime.
     */
    private fun confirmCycleTimeInner(binding: DialogCycleTimeLayoutBinding, v: View?) {
        val cycleTimeStr = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(cycleTimeStr)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_cycleTime_empty))
            return
        }
        // Missing hardware limits fall back to a range of 0 to 6000.
        if (loopGapTime == null) {
            loopGapTime = intArrayOf(0, 6000)
        }
        val cycleTimeInt = cycleTimeStr.toLong()
        if (cycleTimeInt < loopGapTime!![0]) {
            val label = getString(R.string.macro_min_cycleTime)
            val maxTipText = concatenateIntWithSuffix(loopGapTime!![0], label, getString(R.string.loop_unit))
            ToastUtil.showShort(requireContext(), maxTipText)
            val text = loopGapTime!![0].toString() + ""
            binding.inputTextEdit.setText(text)
            binding.inputTextEdit.setSelection(text.length)
            return
        }
        this.binding.tvCycleTime.text = cycleTimeStr
        if (null != configEvent) {
            configEvent!!.cycleTime = cycleTimeStr.toInt()
        }
        windowSweetDialog!!.dismiss()
    }

    /**
     * 方向对话框
     */
    private fun dismissDirectionInner(v: View?) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Writes the tapped arrow's code, or the code seeded when the dialog opened, into the action
     * and redraws that row.
     */
    private fun confirmDirectionInner(event: ActionEvent, position: Int, v: View?) {

        //更新自定义事件
        event.setEventCode(selectedEventCode)
        buttonAdapter!!.notifyItemChanged(position)
        windowSweetDialog!!.dismiss()
    }

    /**
     * 按键的对话框
     */
    private fun dismissKeepTimeInner(v: View?) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Same flow as the cycle-time confirm: an empty entry or one below the lower bound keeps the
     * dialog open. A valid value goes to the view model for the current key and to the matching
     * time-axis item.
     */
    private fun confirmKeepTimeInner(v: DialogCycleTimeLayoutBinding, position: Int, view: View?) {
        val keepTimeStr = v.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(keepTimeStr)) {
            ToastUtil.showShort(requireContext(), getString(R.string.macro_keepTime_empty))
            return
        }

        //自定义时间范围
        val keepTimeInt = keepTimeStr.toInt()
        if (subRunTime == null) {
            subRunTime = intArrayOf(0, 6000)
        }
        if (keepTimeInt < subRunTime!![0]) {
            val label = getString(R.string.macro_min_keepTime)
            val maxTipText = concatenateIntWithSuffix(subRunTime!![0], label, getString(R.string.loop_unit))
            ToastUtil.showShort(requireContext(), maxTipText)
            val text = subRunTime!![0].toString() + ""
            v.inputTextEdit.setText(text)
            v.inputTextEdit.setSelection(text.length)
            return
        }

        //设置持续时间
        val list = itemTimeAdapter!!.getDataList()
        if (null != configEvent) {
            viewModel.updateEventTime(position, configEvent!!, keepTimeInt)
        }

        // The time-axis item is updated only if the position exists in the adapter's list.
        if (null != list && list.size > position) {
            list[position].keepTime = keepTimeInt
            itemTimeAdapter!!.notifyItemChanged(position)
        }
        windowSweetDialog!!.dismiss()
    }

    /**
     * 成功对话框
     */
    private fun dismissSuccessfulInner() {
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
    }

    /**
     * 超时对话框
     */
    private fun dismissTimeOutInner() {
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
    }

    /**
     * 补充按键点击
     */
    private fun onTipSpinnerCheckedInner(
        bindingPop: WindowSpinnerLayoutBinding,
        mSupports: List<ButtonSupport?>?,  groupView: RadioGroup?, checkedId: Int
    ) {
        // isPressed filters out programmatic checks: switchButtonDefault checks a button while the
        // popup is being built, which fires this listener without any touch.
        val item = bindingPop.root.findViewById<View>(checkedId)
        if (!item.isPressed) return
        val support = getSupportValue(checkedId, mSupports) ?: return
        initSwitchButton(support.keyCode)
    }

    /**
     * 默认
     */
    private fun macroDefault() {
        // Both lists reset to the view model's defaults built from empty lists with a count of 5,
        // and the time adapter's update mode is switched off before its data is replaced.
        val emptyKeepEvent = ArrayList<KeepEvent>()
        val defaultEvent = viewModel.keepDefault(emptyKeepEvent, 5)
        itemTimeAdapter!!.setUpdateTime(false)
        itemTimeAdapter!!.refreshAdapterData(defaultEvent)
        val emptyMacroEvent = ArrayList<MacroEvent>()
        val defaultMacro = viewModel.macroDefault(emptyMacroEvent, 5)
        buttonAdapter!!.refreshAdapterData(defaultMacro)
    }

    /**
     * 数据监听
     */
    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // though the fragment may live on.
        viewModel.getMacroEvents().observe(viewLifecycleOwner) { onMacroEventsChangedInner(it) }
        viewModel.getRecording().observe(viewLifecycleOwner) { onRecordingStoppedInner(it) }
    }

    /**
     * 滚动到最近
     */
    private fun scrollToLast() {
        // Total width is item count times the first holder's width, and the scroll runs 100 ms
        // later on the header's queue: with 8 items of 120 px, scrollToOffsetInner receives 960
        // and scrolls to 1080.
        val mTimeView = itemTimeAdapter!!.getTimeViewHolders()
        if (null == mTimeView || mTimeView.isEmpty()) return
        itemLength = mTimeView[0].itemView.measuredWidth
        val totalLength = itemTimeAdapter!!.itemCount * itemLength
        binding.headScrollView.postDelayed({ scrollToOffsetInner(totalLength) }, 100)
    }

    /**
     * 设置按键容器的持续时间
     */
    private fun setKeepEventList(macroEvents: MutableList<MacroEvent>?) {
        // Only the first row's actions define the time axis. Indexes are 1-based by position, and
        // null actions are skipped without renumbering, so actions [a, null, b] give indexes 1 and
        // 3.
        if (macroEvents == null || macroEvents.isEmpty()) {
            return
        }
        val keepEventList = ArrayList<KeepEvent>()
        val macroEvent = macroEvents[0] ?: return
        val events: MutableList<ActionEvent>? = macroEvent.getKeyEvents()
        if (events == null || events.isEmpty()) {
            return
        }
        for (k in 0 until events.size) {
            val item = events[k] ?: continue
            val keepEvent = KeepEvent()
            keepEvent.setIndex(k + 1)
            keepEvent.setKeepTime(item.getDuration())
            keepEventList.add(keepEvent)
        }
        itemTimeAdapter!!.setUpdateTime(false)
        itemTimeAdapter!!.refreshAdapterData(keepEventList)
    }

    /**
     * Dialog
     */
    private fun showCompleteDialog() {
        // Every dialog here is non-cancelable; this one closes itself after 3 s through
        // dismissCompleteDialogInner.
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvContent.text = getString(R.string.macro_recording_end)
        binding.root.postDelayed({ dismissCompleteDialogInner() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 循环时间
     */
    private fun showCycleTimeSweetDialog() {
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.loop_cycleTime)
        // The upper bound is enforced on every edit: with a maximum of 6000, typing 7000 shows a
        // toast and replaces the text with 6000 and the cursor at the end. The nested
        // afterTextChanged then sees 6000, which is not above the maximum, so it does not repeat.
        binding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val cycleTimeStr = editable.toString()
                if (TextUtils.isEmpty(cycleTimeStr)) {
                    return
                }
                val cycleTimeInt = cycleTimeStr.toLong()
                if (loopGapTime == null) loopGapTime = intArrayOf(0, 6000)
                if (cycleTimeInt > loopGapTime!![1]) {
                    val label = getString(R.string.macro_cycleTime)
                    val maxTipText = concatenateIntWithSuffix(loopGapTime!![1], label, getString(R.string.loop_unit))
                    ToastUtil.showShort(requireContext(), maxTipText)
                    val text = loopGapTime!![1].toString() + ""
                    binding.inputTextEdit.setText(text)
                    binding.inputTextEdit.setSelection(text.length)
                }
            }
        })
        binding.tvCancel.setOnClickListener { dismissCycleTimeInner(it) }
        binding.tvConfirm.setOnClickListener { confirmCycleTimeInner(binding, it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 选择方向
     */
    private fun showDirectionDialog(position: Int, index: Int) {

        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogDirectionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())

        // The row at the clicked position is cast to MacroEvent, and index selects one of its
        // actions.
        val bean = buttonAdapter!!.getDataList()[position] as MacroEvent

        // The action index is shown 1-based.
        binding.tvIndex.text = "" + (index + 1)
        val s2KeyCode = bean.keyCode
        // The key code is converted and looked up for an icon; only a positive resource id
        // replaces the default image.
        val imageId = CurrencyManager.getImageInt(CurrencyManager.lastToCode(s2KeyCode))
        if (imageId > 0) {
            binding.ivKeyView.setImageResource(imageId)
        }

        //设置子动作方向
        val actionEvent :ActionEvent = bean.keyEvents[index]
        // Seeding selectedEventCode with the current code means confirming without tapping an
        // arrow leaves the action unchanged.
        selectedEventCode = actionEvent.eventCode
        initDirection(s2KeyCode, actionEvent.eventCode, binding)
        binding.tvCancel.setOnClickListener { dismissDirectionInner(it) }
        binding.tvYes.setOnClickListener { confirmDirectionInner(actionEvent, position, it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 持续时间
     */
    private fun showKeepTimeSweetDialog(position: Int) {

        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogCycleTimeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.loop_keepTime)
        binding.inputTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            //限制范围
            override fun afterTextChanged(editable: Editable) {
                val keepTimeStr = editable.toString()
                if (TextUtils.isEmpty(keepTimeStr)) {
                    return
                }
                val keepTimeInt = keepTimeStr.toLong()
                if (subRunTime == null) {
                    subRunTime = intArrayOf(0, 6000)
                }
                if (keepTimeInt > subRunTime!![1]) {
                    val label = getString(R.string.macro_keepTime)
                    val maxTipText = concatenateIntWithSuffix(subRunTime!![1], label, getString(R.string.loop_unit))
                    ToastUtil.showShort(requireContext(), maxTipText)
                    val text = subRunTime!![1].toString() + ""
                    binding.inputTextEdit.setText(text)
                    binding.inputTextEdit.setSelection(text.length)
                }
            }
        })
        binding.tvCancel.setOnClickListener { dismissKeepTimeInner(it) }
        binding.tvConfirm.setOnClickListener { confirmKeepTimeInner(binding, position, it) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 成功对话框
     */
    private fun showSuccessfulDialog() {
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogSuccessfulLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())

        //录制是否成功
        if (viewModel.isEmptyActionEvent) {
            binding.tvContent.text = getString(R.string.macro_recording_fail)
        } else {
            binding.tvContent.text = getString(R.string.macro_recording_success)
        }
        binding.root.postDelayed({ dismissSuccessfulInner() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 录制超时
     */
    private fun showTimeOutDialog() {
        if (null != windowSweetDialog) windowSweetDialog!!.dismiss()
        val binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        val content = getString(R.string.macro_recording_timeOut)
        // The run time from the config is divided by 1000 with integer division, so 15500 shows as
        // 15; until initButtonViews loads a config the value is 0.
        val timeInt = macroRunTime
        binding.tvContent.text = String.format(content, "" + timeInt / 1000)
        binding.root.postDelayed({ dismissTimeOutInner() }, 3000)
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * 切换按键，选中对应按键
     */
    private fun switchButtonDefault(group: RadioGroup) {
        // Each child is cast to RadioButton with an Int tag, which holds for the popup group built
        // in showTipPopupWindow. The button matching tvKey's tag, set by initSwitchButton, is
        // checked.
        val count = group.childCount
        for (i in 0 until count) {
            val view = group.getChildAt(i) as RadioButton
            val tagStr = view.tag as Int
            if (binding.tvKey.tag as Int == tagStr) {
                view.isChecked = true
            }
        }
    }

    /**
     * 第一次获取宏配置
     */
    fun initButtonViews() {
        // Without hardware info or a macro config, the method returns before anything is loaded:
        // the limits stay null, so the dialogs fall back to 0 to 6000, and the lists keep whatever
        // they already hold.
        val app = GMacroApplication.instance
        val mHardwareInfo = app.hardwareInfo ?: return
        val macroConfig = mHardwareInfo.getMacroConfig()
        macroConfig ?: return
        macroRunTime = macroConfig.getaMacroTime()
        loopGapTime = macroConfig.getLoopGapTime()
        subGapTime = macroConfig.getSubActionGapTime()
        subRunTime = macroConfig.getSubActionRunTime()
        version = macroConfig.getVersion()
        // Supported trigger keys are built from the config's trigger keys through the adaptable
        // manager; the popup and initConfig read this list.
        buttonSupports = AdaptableManager.viewAdaptableButtonList(macroConfig.getTriggerKey())
        actionRadioGroup(macroConfig.getActionWay())
        viewModel.setSupportValue(macroConfig.getSubActionKey())
        viewModel.setMaxNum(macroConfig.getSubActionCount())
        // The lists are reset first, so initConfig's key selection fills them from a clean state.
        macroDefault()
        initConfig()
    }

    /**
     * View绑定
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: the view model must exist before initView, the adapters from initView
        // must exist before initButtonViews fills them, and observing comes last.
        binding = FragmentSeniorMacroBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[SeniorMacroViewModel::class.java]
        viewModel.attachView(this)
        initView()
        initButtonViews()
        observeViewModel()
        return binding.root
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    /**
     * Closes any open dialog and clears the slot so the destroyed fragment no longer holds a
     * reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭对话框
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }

    /**
     * 上报埋点
     */
    override fun onPause() {
        super.onPause()
        if (null != macroPageTime) {
            // Measures the stay from the start recorded in onResume and logs it; with no resume
            // recorded, nothing is reported.
            val consumeTime1 = recordPageEndTime(1000L, macroPageTime!!)
            consumeTime1.logMacroPageStay(macroPageTime!!)
        }
    }

    /**
     * 宏界面，时间统计
     */
    override fun onResume() {
        super.onResume()
        // The start time is in whole seconds since the epoch.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MACRO.value,
            System.currentTimeMillis() / 1000
        )
    }

    /**
     *  录制按钮状态监听器
     */
    fun recordListener(mCircleIvRecord: ImageView) {
        // Toggles recording. Stopping swaps the icon, stops the time axis and the view model and
        // shows the result dialog; starting swaps the icon, starts the view model and resets both
        // lists. The flag flips last, so macroDefault runs while recording is still false.
        if (recording) {
            mCircleIvRecord.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter!!.stopTimeDispose()
            viewModel.stopRecording()
            showSuccessfulDialog()
        } else {
            mCircleIvRecord.setImageResource(R.drawable.pressed_button_style_iv_stop)
            viewModel.recordingEvent()
            //清除
            macroDefault()
        }
        recording = !recording
    }

    /**
     * 视图滚动到指定位置
     */
    override fun scrollTo(x: Int, y: Int) {
        // Overrides the row scroll listener callback: only x is used, and moving the header
        // triggers its own listener, which then aligns every row.
        binding.headScrollView.scrollTo(x, 0)
    }

    /**
     * 按钮按键配置按钮
     */
    fun showTipPopupWindow(mList: MutableList<ButtonSupport>?) {
        // Builds a fresh popup on every call. Each key gets a new generated id, stored in its
        // viewId for getSupportValue, and its keyCode as tag. The height replaces one item's
        // height with n items: a 200 px root, 40 px items and 5 keys give 200 - 40 + 200 = 360.
        if (null == mList || mList.isEmpty()) return
        val bindingPop = WindowSpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        bindingPop.root.measure(0, 0)
        bindingPop.radioLayout.removeAllViews()
        var spinnerBinding: SpinnerLayoutBinding? = null
        for (support in mList) {
            spinnerBinding = SpinnerLayoutBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            spinnerBinding.root.measure(0, 0)
            val radioButton = spinnerBinding.radioSpinner
            // Detaches the button from its inflated parent so it can be added to the popup's
            // group.
            spinnerBinding.radioLayout.removeAllViews()
            radioButton.text = support.keyName
            val id = View.generateViewId()
            radioButton.id = id
            radioButton.tag = support.keyCode
            support.viewId = id
            bindingPop.radioLayout.addView(radioButton)
        }
        var popViewHeight: Int = bindingPop.root.measuredHeight
        val popViewWidth: Int = bindingPop.root.measuredWidth
        if (spinnerBinding != null) {
            val height = spinnerBinding.radioSpinner.measuredHeight
            popViewHeight = popViewHeight - height + mList.size * height
        }
        val window = PopupWindow(bindingPop.root, popViewWidth, popViewHeight, false)
        bindingPop.radioLayout.setOnCheckedChangeListener { group, checkedId ->
            onTipSpinnerCheckedInner(bindingPop, mList, group, checkedId)
        }
        // Pre-checks the current key; onTipSpinnerCheckedInner ignores this check because the
        // button is not pressed.
        switchButtonDefault(bindingPop.radioLayout)
        // A background drawable together with outside touchability lets taps outside close the
        // popup, and a non-focusable popup leaves input focus on the screen behind it.
        window.setBackgroundDrawable(ColorDrawable())
        window.isOutsideTouchable = true
        window.isTouchable = true
        window.isClippingEnabled = false
        window.isFocusable = false
        window.showAsDropDown(binding.layoutSpinner)
    }

    /**
     * 停止录制
     */
    fun stopRecording(mCircleIvRecord: ImageView) {
        // Unlike recordListener, this shows no dialog, and it leaves recording false whether or
        // not recording was active.
        if (recording) {
            mCircleIvRecord.setImageResource(R.drawable.pressed_button_style_iv)
            itemTimeAdapter!!.stopTimeDispose()
            viewModel.stopRecording()
        }
        recording = false
    }

    /**
     * item更新-时间轴
     */
    fun updateTimeItem(mActList: MutableList<MacroEvent>?) {
        // The first row's action count decides growth: if it has 6 actions and the axis has 5
        // items, a KeepEvent with index 6 is appended and position 5 is redrawn; with 5 or fewer
        // actions, only the existing slot is redrawn.
        if (null == mActList || mActList.isEmpty()) return
        val eventCount = mActList[0].getKeyEvents().size
        var timeList: MutableList<KeepEvent>? = itemTimeAdapter!!.getDataList()
        if (null == timeList) timeList = ArrayList()
        itemTimeAdapter!!.setUpdateTime(true)
        if (eventCount > 5) {
            val kx = KeepEvent()
            kx.setIndex(timeList.size + 1)
            timeList.add(kx)
        }
        itemTimeAdapter!!.notifyItemChanged(eventCount - 1)
    }

    /**
     * Static forwarders so callers outside the class can reach the private confirm and check
     * handlers with an explicit fragment instance.
     */
    companion object {
        @JvmStatic
        fun onModeChecked(fragment: SeniorMacroFragment, group: RadioGroup, checkedId: Int) {
            fragment.onSwitchCheckedInner(group, checkedId)
        }

        @JvmStatic
        fun onCycleTimeConfirm(fragment: SeniorMacroFragment, binding: DialogCycleTimeLayoutBinding, v: View?) {
            fragment.confirmCycleTimeInner(binding, v)
        }

        @JvmStatic
        fun onDirectionConfirm(fragment: SeniorMacroFragment, event: ActionEvent, position: Int, v: View?) {
            fragment.confirmDirectionInner(event, position, v)
        }

        @JvmStatic
        fun onKeepTimeConfirm(fragment: SeniorMacroFragment, binding: DialogCycleTimeLayoutBinding, position: Int, v: View?) {
            fragment.confirmKeepTimeInner(binding, position, v)
        }
    }
}
