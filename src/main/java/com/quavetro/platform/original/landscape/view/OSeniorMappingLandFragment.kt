/*
 * Shows a four-column grid of button mappings for a macro and lets the user open a dialog to remap
 * one cell as a handle, keyboard or mouse mapping. The grid is filled once when the view is built,
 * from the event given to setMacroMapperEvent and the host activity's stored mappings. Confirming
 * the dialog launches the matching editor activity with the cell position, and the result writes
 * the returned key code and type back into that cell. Apply and save are handed to the host, which
 * must be an OMacroSeniorActivity. Time on the page is measured from onResume to onPause and
 * logged in seconds.
 */
package com.quavetro.platform.original.landscape.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.databinding.DialogSelectMappingButtonLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMappingLandBinding
import com.quavetro.platform.landscape.macro.KeyboardLandActivity
import com.quavetro.platform.landscape.macro.MouseLandActivity
import com.quavetro.platform.original.landscape.viewmodel.OSeniorMappingLandViewModel
import com.quavetro.platform.ui.adapter.ItemMappingLandAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroMapperEvent
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroMapping

class OSeniorMappingLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorMappingLandBinding
    private lateinit var viewModel: OSeniorMappingLandViewModel
    private lateinit var mappingAdapter: ItemMappingLandAdapter
    /**
     * Built by initConfig; it stays null when there is no event or no supported-event data.
     */
    var macroMappingList: List<MacroMapping>? = null
    private var type = 1 //1-手柄映射 2-键盘映射 3-鼠标映射
    private var macroMapperEvent: MacroMapperEvent? = null
    private var buttonSweetDialog: MacroDialog? = null
    private var macroPageTime: MacroPageTime? = null

    /**
     * Must be called before the view is created, because initConfig runs only once from
     * onBinderView and returns early while this is null.
     */
    fun setMacroMapperEvent(mapperEvent: MacroMapperEvent?) {
        macroMapperEvent = mapperEvent
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorMappingLandBinding.inflate(inflater, container, false)
        // The ViewModel is scoped to this fragment; attachView runs before initView because
        // initConfig calls into the ViewModel.
        viewModel = ViewModelProvider(this).get(OSeniorMappingLandViewModel::class.java)
        viewModel.attachView(this)

        initView()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun initView() {
        binding.mappingRecycler.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.mappingRecycler.isNestedScrollingEnabled = true
        // The adapter starts empty, so the grid shows nothing until initConfig refreshes it.
        mappingAdapter = ItemMappingLandAdapter(requireContext(), ArrayList<MacroMapping>())
        binding.mappingRecycler.adapter = mappingAdapter
        mappingAdapter.addOnItemClickListener { position ->
            showButtonSweetDialog(position)
        }
        // Both buttons cast the host activity, so any other host throws ClassCastException on
        // click.
        binding.btnApply.setOnClickListener {
            (requireActivity() as OMacroSeniorActivity).saveAndPush()
        }
        binding.btnSave.setOnClickListener {
            (requireActivity() as OMacroSeniorActivity).save()
        }
        initConfig()
    }

    private fun initConfig() {
        macroMapperEvent?:return
        val supportEvent = macroMapperEvent!!.supportEvent?:return
        val mappingList = viewModel.initMacroMapping(supportEvent)
        // Combines the defaults derived from the supported events with the mappings already saved
        // in the host's macroConfig.
        macroMappingList =
            viewModel.createShowMapping(
                mappingList,
                (requireActivity() as OMacroSeniorActivity).macroConfig.mappings
            )
        mappingAdapter.refreshAdapterData(macroMappingList)
    }

    private fun showButtonSweetDialog(position: Int) {
        // Stops repeated clicks from stacking a second dialog over one that is still open.
        if (buttonSweetDialog?.isShowing == true) {
            return
        }
        val binding = DialogSelectMappingButtonLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        buttonSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = buttonSweetDialog
        // The `!!` holds because cells, and so this dialog, only exist after initConfig found a
        // non-null event.
        macroMapperEvent!!.supportEvent.run {
            binding.radioSwitch1.visibility = if (isSupportHandle) View.VISIBLE else View.GONE
            binding.radioSwitch2.visibility = if (isSupportKeyboard) View.VISIBLE else View.GONE
            binding.radioSwitch3.visibility = if (isSupportMouse) View.VISIBLE else View.GONE
        }
        binding.btnCancel.setOnClickListener {
            buttonSweetDialog?.dismiss()
        }
        // One Intent per dialog; confirm sets its target class according to the current type.
        val intent = Intent()
        // The focus listeners ignore hasFocus, so both gaining and losing focus overwrite type;
        // clicks set it too.
        binding.radioSwitch1.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                type = 1
            }
        binding.radioSwitch2.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                type = 2
            }
        binding.radioSwitch3.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                type = 3
            }

        binding.radioSwitch1.setOnClickListener{
            type = 1
        }
        binding.radioSwitch2.setOnClickListener{
            type = 2
        }
        binding.radioSwitch3.setOnClickListener{
            type = 3
        }

        // The first visible switch sets type and takes focus, so its focus listener agrees.
        when {
            binding.radioSwitch1.visibility == View.VISIBLE -> { type = 1; binding.radioSwitch1.requestFocus() }
            binding.radioSwitch2.visibility == View.VISIBLE -> { type = 2; binding.radioSwitch2.requestFocus() }
            binding.radioSwitch3.visibility == View.VISIBLE -> { type = 3; binding.radioSwitch3.requestFocus() }
        }
        binding.btnConfirm.setOnClickListener {
            // Only type 1 forwards macroMapperEvent. For example, type 2 opens
            // KeyboardLandActivity with just the position extra.
            when (type) {
                1 -> {
                    intent.setClass(
                        requireContext(),
                        OHandleLandActivity::class.java
                    )
                    intent.putExtra("macroMapperEvent", macroMapperEvent)
                }
                2 -> intent.setClass(
                    requireContext(),
                    KeyboardLandActivity::class.java
                )
                3 -> intent.setClass(
                    requireContext(),
                    MouseLandActivity::class.java
                )
            }
            // The position is expected back in the result so the callback knows which cell to
            // update.
            intent.putExtra("position", position)
            keyboardResultLauncher.launch(intent)
            buttonSweetDialog?.dismiss()
        }

        buttonSweetDialog?.setCancelable(false)
        buttonSweetDialog?.setContentView(binding.root)
        buttonSweetDialog?.show()

    }


    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed.
     */
    private val keyboardResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                println("选择按键返回数据 === ======= 999999")
                result.data?.let {
                    println("选择按键返回数据 === ======= 88888888888888")
                    // Missing extras default to 0, so a result without a position updates the
                    // first cell.
                    val position = it.getIntExtra("position", 0)
                    val keyCode = it.getIntExtra("keyCode", 0)
                    val type = it.getIntExtra("type", 0)
                    // The cell object is changed in place and only that item is redrawn. For
                    // example, position 3 with keyCode 20 and type 2 sets dataList[3].mapping to
                    // 20 and its type to 2.
                    val macroMapping = mappingAdapter.dataList[position]
                    macroMapping.mapping = keyCode
                    macroMapping.type = type
                    println("选择按键返回数据 === ======= position=$position   keyCode= $keyCode    type=$type")
                    mappingAdapter.notifyItemChanged(position)
                }

            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still open so it does not outlive the fragment.
        buttonSweetDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A new start record is made on each resume, in whole seconds since the epoch.
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.MAPPING.value, System.currentTimeMillis() / 1000)
    }

    override fun onPause() {
        super.onPause()
        // Logs the stay for the current record. Nothing is logged if onResume never created one.
        macroPageTime?.let {
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }
}
