/*
 * Lets the user pick what each hardware button maps to in a macro. On view creation it reads the
 * key-mapping config from the application's hardware info, has the view model merge it with the
 * mappings in the host activity's macro config, and shows the result in a two-column grid. Tapping
 * a cell opens a dialog offering handle, keyboard or mouse input, filtered by the hardware's
 * supported key types. The chosen option starts an activity for a result with the cell position as
 * an extra, and the returned key code and type are written into that cell's mapping. A page-stay
 * record is started on each resume and logged on pause.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.databinding.DialogButtonLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMappingBinding
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.ui.adapter.ItemMappingAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.HandleActivity
import com.quavetro.platform.ui.view.KeyboardActivity
import com.quavetro.platform.ui.view.MouseActivity
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SeniorMappingViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.GridSpaceItemDecoration
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroMapping

class SeniorMappingFragment : BaseFragment() {

    private lateinit var binding: FragmentSeniorMappingBinding
    private lateinit var viewModel: SeniorMappingViewModel
    private lateinit var mappingAdapter: ItemMappingAdapter
    private var macroPageTime: MacroPageTime? = null

    /**
     * Supported key type codes from the hardware config; while null, the dialog's three options
     * are left as the layout defines them.
     */
    private var supportList: IntArray? = null

    /**
     * The merged list last handed to the adapter, readable from outside but set only by
     * initConfig; it stays null if hardware info or its key-mapping config is missing.
     */
    var macroMappingList: List<MacroMapping>? = null
        private set

    private fun initButtonViews() {
        // Either lookup returning null ends setup here, leaving the grid with the empty list the
        // adapter was created with and supportList null.
        val hardwareInfo = GMacroApplication.instance.getHardwareInfo() ?: return
        val mappingConfig = hardwareInfo.getKeyMapping() ?: return
        supportList = mappingConfig.getSupportKey()
        initConfig(mappingConfig.getMappingKey())
    }

    private fun initConfig(mappingKeys: List<Adaptable>?) {
        val mappingList = viewModel.initMacroMapping(mappingKeys)
        // The host must be a SeniorMacroActivity whose macroConfig is already set, otherwise the
        // cast or the non-null assertion throws.
        val seniorMappingList = (requireActivity() as SeniorMacroActivity).macroConfig!!.getMappings()
        val showMappingList = viewModel.createShowMapping(mappingList, seniorMappingList)
        macroMappingList = showMappingList
        mappingAdapter.refreshAdapterData(showMappingList)
    }

    private fun initView() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.mappingRecycler.layoutManager = gridLayoutManager
        binding.mappingRecycler.isNestedScrollingEnabled = true
        val margin = GridSpaceItemDecoration(2, 10, false)
        margin.setEndFromSize(0)
        binding.mappingRecycler.addItemDecoration(margin)
        // Created empty so the adapter exists before initButtonViews fills it through
        // refreshAdapterData.
        mappingAdapter = ItemMappingAdapter(requireContext(), arrayListOf<MacroMapping>())
        binding.mappingRecycler.adapter = mappingAdapter
        // Each cell tap passes its adapter position to the dialog, which puts it on the intent of
        // the activity it launches.
        mappingAdapter.addOnItemClickListener { position -> showButtonSweetDialog(position) }
    }

    private var buttonSweetDialog: Dialog? = null
    private fun showButtonSweetDialog(position: Int) {
        // Taps are ignored while a dialog is showing, so only one is on screen at a time; once it
        // is closed, the next tap builds a new dialog from a fresh binding.
        if (buttonSweetDialog != null && buttonSweetDialog!!.isShowing) {
            return
        }

        val dialogBinding = DialogButtonLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        buttonSweetDialog = MacroDialog(requireContext())
        if (supportList != null) {
            dialogBinding.radioSwitch1.visibility = View.GONE
            dialogBinding.radioSwitch2.visibility = View.GONE
            dialogBinding.radioSwitch3.visibility = View.GONE

            // Only the key types the hardware supports are offered
            for (keyType in supportList!!) {
                // Codes 0, 1 and 2 reveal the handle, keyboard and mouse options in that order;
                // any other code reveals nothing.
                if (keyType == 0) {
                    dialogBinding.radioSwitch1.visibility = View.VISIBLE
                }

                if (1 == keyType) {
                    dialogBinding.radioSwitch2.visibility = View.VISIBLE
                }

                if (2 == keyType) {
                    dialogBinding.radioSwitch3.visibility = View.VISIBLE
                }
            }
        }

        dialogBinding.ivClosed.setOnClickListener { view -> onCloseButtonClicked(view) }

        // One intent is shared by all three options, and setClass overwrites its target, so the
        // option that is checked decides which activity is launched.
        val returnIntent = Intent()

        dialogBinding.radioSwitch1.setOnClickListener { view -> onHandleOptionClicked(returnIntent, position, view) }

        dialogBinding.radioSwitch2.setOnClickListener { view -> onKeyboardOptionClicked(returnIntent, position, view) }

        dialogBinding.radioSwitch3.setOnClickListener { view -> onMouseOptionClicked(returnIntent, position, view) }

        // Not cancelable, so back presses and outside taps leave it open; it closes through the
        // close icon, a chosen option, or an OK result.
        buttonSweetDialog?.setCancelable(false)
        buttonSweetDialog?.setContentView(dialogBinding.root)
        buttonSweetDialog?.show()
    }

    private fun handleKeyboardResult(result: ActivityResult) {
        // Canceled results change nothing and leave the dialog as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            if (buttonSweetDialog != null) {
                buttonSweetDialog?.dismiss()
            }

            val data = result.data ?: return
            // Missing extras default to 0, so a result without a position edits the first cell;
            // the value indexes the adapter list directly and must be a valid index there.
            val position = data.getIntExtra("position", 0)
            val keyCode = data.getIntExtra("keyCode", 0)
            val type = data.getIntExtra("type", 0)

            // The mapping object is updated in place and only that cell is redrawn.
            val macroMapping = mappingAdapter.dataList[position] as MacroMapping
            macroMapping.setMapping(keyCode)
            macroMapping.setType(type)
            mappingAdapter.notifyItemChanged(position)
        }
    }

    private fun onHandleOptionClicked(returnIntent: Intent, position: Int, view: View) {
        // Acts only when the click left the radio button checked; any exception from launching or
        // dismissing, such as no matching activity, is swallowed and the dialog stays open.
        if (view is RadioButton) {
            val checked = view.isChecked
            if (checked) {
                try {
                    returnIntent.setClass(requireContext(), HandleActivity::class.java)
                    returnIntent.putExtra("position", position)
                    keyboardResultLauncher.launch(returnIntent)
                    buttonSweetDialog?.dismiss()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Same flow as the handle option, but the intent targets KeyboardActivity.
     */
    private fun onKeyboardOptionClicked(returnIntent: Intent, position: Int, view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            if (checked) {
                try {
                    returnIntent.setClass(requireContext(), KeyboardActivity::class.java)
                    returnIntent.putExtra("position", position)
                    keyboardResultLauncher.launch(returnIntent)
                    buttonSweetDialog?.dismiss()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Same flow as the handle option, but the intent targets MouseActivity.
     */
    private fun onMouseOptionClicked(returnIntent: Intent, position: Int, view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            if (checked) {
                try {
                    returnIntent.setClass(requireContext(), MouseActivity::class.java)
                    returnIntent.putExtra("position", position)
                    keyboardResultLauncher.launch(returnIntent)
                    buttonSweetDialog?.dismiss()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; all three options reuse it, so every result goes through
     * handleKeyboardResult.
     */
    private val keyboardResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleKeyboardResult(result) }


    private fun onCloseButtonClicked(view: View) {
        // Reached only from a dialog's close icon, by which time buttonSweetDialog has been
        // assigned.
        buttonSweetDialog!!.dismiss()
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorMappingBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(SeniorMappingViewModel::class.java).apply {
            attachView(this@SeniorMappingFragment)
        }
        // initView must run first, because initButtonViews ends in initConfig, which uses the
        // lateinit adapter.
        initView()
        initButtonViews()
        return binding.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still open so it does not outlive the fragment.
        if (buttonSweetDialog != null) {
            buttonSweetDialog?.dismiss()
        }
    }


    override fun onPause() {
        super.onPause()

        // Logs only when onResume has created a record, so a pause with no earlier resume logs
        // nothing.
        macroPageTime?.let {
            recordPageEndTime(
                1000,
                it
            ).logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume replaces the previous record with a new one whose start time is in whole
        // seconds.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.MAPPING.value,
            System.currentTimeMillis() / 1000
        )
    }

    companion object {
        /**
         * Static entry point, visible to Java as a static method, that forwards to the given
         * fragment's close handler.
         */
        @JvmStatic
        fun onCloseButtonClicked(fragment: SeniorMappingFragment, view: View) {
            fragment.onCloseButtonClicked(view)
        }
    }
}
