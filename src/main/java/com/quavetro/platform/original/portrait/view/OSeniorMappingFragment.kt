/*
 * Shows a macro's key mappings as a two-column grid and lets the user reassign one. Tapping an
 * item opens a dialog with handle, keyboard and mouse choices, each shown only when the matching
 * flag of the event's supportEvent is set. The chosen option starts an activity and passes it the
 * item position. An OK result then writes the returned keyCode and type into the mapping at that
 * position. The mapper event must be set through setMacroMapperEvent before the view is built,
 * because initConfig reads it then. onResume and onPause bracket an analytics record of the time
 * spent on the page.
 */
package com.quavetro.platform.original.portrait.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.databinding.DialogButtonLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMappingBinding
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.original.portrait.viewmodel.OSeniorMappingViewModel
import com.quavetro.platform.ui.adapter.ItemMappingAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroMapperEvent
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.KeyboardActivity
import com.quavetro.platform.ui.view.MouseActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.GridSpaceItemDecoration
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroMapping

class OSeniorMappingFragment : BaseFragment() {

    /**
     * Set from outside before onBinderView; when it is null, initConfig returns early and the grid
     * stays empty.
     */
    private var macroMapperEvent: MacroMapperEvent? = null

    /**
     * Readable from outside, but only initConfig assigns it; it stays null until initConfig gets
     * past its checks.
     */
    var macroMappingList: List<MacroMapping>? = null
        private set

    private var macroPageTime: MacroPageTime? = null
    private var binding: FragmentSeniorMappingBinding? = null
    private var viewModel: OSeniorMappingViewModel? = null
    private var buttonSweetDialog: Dialog? = null
    private var mappingAdapter: ItemMappingAdapter? = null

    /**
     * One launcher receives the results of all three mapping activities.
     */
    private val keyboardResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result closes the choice dialog if it is still open; any other result code
            // leaves everything unchanged.
            buttonSweetDialog?.dismiss()
            val data = result.data
            if (data != null) {
                // Missing extras default to 0, so a result without a position updates the first
                // item.
                val position = data.getIntExtra("position", 0)
                val keyCode = data.getIntExtra("keyCode", 0)
                val type = data.getIntExtra("type", 0)
                // The adapter's mapping object is changed in place, and only that row is redrawn.
                val macroMapping = mappingAdapter!!.dataList[position] as MacroMapping
                macroMapping.mapping = keyCode
                macroMapping.type = type
                mappingAdapter?.notifyItemChanged(position)
            }
        }
    }

    fun setMacroMapperEvent(macroMapperEvent: MacroMapperEvent?) {
        this.macroMapperEvent = macroMapperEvent
    }

    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeniorMappingBinding.inflate(inflater!!, container, false)
        // The view model is scoped to this fragment, and it is attached to the fragment before
        // initView uses it through initConfig.
        viewModel = ViewModelProvider(this)[OSeniorMappingViewModel::class.java]
        viewModel!!.attachView(this)
        this.initView()
        return binding!!.root
    }

    private fun initView() {
        val mContext = requireContext()
        val layoutManager = GridLayoutManager(mContext, 2)
        binding!!.mappingRecycler.layoutManager = layoutManager
        binding!!.mappingRecycler.isNestedScrollingEnabled = true
        val spaceItemDecoration = GridSpaceItemDecoration(2, 10, false)
        spaceItemDecoration.setEndFromSize(0)
        binding!!.mappingRecycler.addItemDecoration(spaceItemDecoration)
        mappingAdapter = ItemMappingAdapter(mContext, ArrayList())
        binding!!.mappingRecycler.adapter = mappingAdapter
        // The clicked adapter position goes into the launch intent and comes back in the result,
        // which ties the result to the right row.
        mappingAdapter?.addOnItemClickListener { position -> showButtonSweetDialog(position) }
        // Runs last so that the adapter already exists when the data arrives.
        this.initConfig()
    }

    private fun initConfig() {
        // Without a mapper event or its supportEvent there is nothing to show, and the adapter
        // keeps the empty list it was created with.
        val mapperEvent = this.macroMapperEvent ?: return
        val supportEvent = mapperEvent.supportEvent ?: return
        val initMacroMapping = viewModel!!.initMacroMapping(supportEvent)
        // The host activity must be OSeniorMacroActivity; its macroConfig supplies the mappings
        // already saved for this macro.
        val macroConfig = (requireActivity() as OSeniorMacroActivity).macroConfig
        val showMappings = macroConfig.mappings
        // The view model combines the defaults built from supportEvent with the saved mappings to
        // produce the displayed list.
        this.macroMappingList = viewModel!!.createShowMapping(initMacroMapping, showMappings)
        mappingAdapter?.refreshAdapterData(macroMappingList)
    }

    private fun showButtonSweetDialog(position: Int) {
        // A tap while a dialog is open is ignored, so dialogs never stack.
        if (buttonSweetDialog != null && buttonSweetDialog!!.isShowing) {
            return
        }
        val dialogButtonLayoutBinding = DialogButtonLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        // A new dialog is built on every tap and replaces the reference to the previous one.
        buttonSweetDialog = MacroDialog(requireContext())
        // Items exist only after initConfig has filled the list, and initConfig returns early when
        // either of these is null.
        val supportEvent = macroMapperEvent!!.supportEvent!!
        dialogButtonLayoutBinding.radioSwitch1.visibility =
            if (supportEvent.isSupportHandle) View.VISIBLE else View.GONE
        dialogButtonLayoutBinding.radioSwitch2.visibility =
            if (supportEvent.isSupportKeyboard) View.VISIBLE else View.GONE
        dialogButtonLayoutBinding.radioSwitch3.visibility =
            if (supportEvent.isSupportMouse) View.VISIBLE else View.GONE
        dialogButtonLayoutBinding.ivClosed.setOnClickListener {
            buttonSweetDialog?.dismiss()
        }
        // One intent is shared by the three mapping choices; each sets its own target.
        val intent = Intent()
        dialogButtonLayoutBinding.radioSwitch1.setOnClickListener {
            // Only a click that leaves the button checked starts an activity.
            if (it is RadioButton && it.isChecked) {
                intent.setClass(this.requireContext(), OHandleActivity::class.java)
                intent.putExtra("position", position)
                // Only the handle screen also receives the mapper event; the keyboard and mouse
                // screens get just the position.
                intent.putExtra("macroMapperEvent", macroMapperEvent)
                this.keyboardResultLauncher.launch(intent)
                buttonSweetDialog?.dismiss()
            }
        }
        dialogButtonLayoutBinding.radioSwitch2.setOnClickListener {
            if (it is RadioButton && it.isChecked) {
                intent.setClass(this.requireContext(), KeyboardActivity::class.java)
                intent.putExtra("position", position)
                this.keyboardResultLauncher.launch(intent)
                buttonSweetDialog?.dismiss()
            }
        }
        dialogButtonLayoutBinding.radioSwitch3.setOnClickListener {
            if (it is RadioButton && it.isChecked) {
                intent.setClass(this.requireContext(), MouseActivity::class.java)
                intent.putExtra("position", position)
                this.keyboardResultLauncher.launch(intent)
                buttonSweetDialog?.dismiss()
            }
        }
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the close icon or a choice does.
        buttonSweetDialog!!.setCancelable(false)
        buttonSweetDialog!!.setContentView(dialogButtonLayoutBinding.root)
        buttonSweetDialog!!.show()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still left open so that it does not outlive the fragment.
        if (buttonSweetDialog != null) {
            buttonSweetDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a record started by onResume is logged; the same start record is used both to build
        // the event and to log it.
        if (macroPageTime != null) {
            val event = recordPageEndTime(1000L, macroPageTime!!)
            event.logMacroPageStay(macroPageTime!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The start time is kept in whole seconds, and onPause closes the record.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MAPPING.value,
            System.currentTimeMillis() / 1000
        )
    }

    companion object {
        /**
         * Static entry point that closes the fragment's choice dialog if one exists.
         */
        @JvmStatic
        fun dismissButtonDialog(fragment: OSeniorMappingFragment, view: View) {
            fragment.buttonSweetDialog?.dismiss()
        }
    }
}
