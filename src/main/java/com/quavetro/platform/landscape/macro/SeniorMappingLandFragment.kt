/*
 * Shows the device's mappable keys as a four-column grid and lets the user bind each one to a
 * gamepad, keyboard or mouse input. On view creation the list is built from the application's
 * hardware key mapping combined with the host MacroSeniorActivity's current config, then handed to
 * the adapter. Tapping an item opens a dialog whose radio switches set type. Confirming launches
 * the matching picker activity with the item's position, and its result writes keyCode and type
 * back into that item. Save and apply are passed to the host activity, and time spent on the page
 * is logged between onResume and onPause.
 */
package com.quavetro.platform.landscape.macro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.databinding.DialogSelectMappingButtonLayoutBinding
import com.quavetro.platform.databinding.FragmentSeniorMappingLandBinding
import com.quavetro.platform.landscape.viewmodel.SeniorMappingLandViewModel
import com.quavetro.platform.ui.adapter.ItemMappingLandAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroMapping

class SeniorMappingLandFragment : BaseFragment() {
    private lateinit var viewModel: SeniorMappingLandViewModel
    /**
     * Stays null when the application has no hardware info or key mapping, since initButtonViews
     * returns before initConfig runs.
     */
    var macroMappingList: List<MacroMapping>? = null
    private lateinit var binding: FragmentSeniorMappingLandBinding
    private lateinit var mappingAdapter: ItemMappingLandAdapter
    private var buttonSweetDialog: MacroDialog? = null
    //1代表手柄 2代表键盘  3代表鼠标
    private var type: Int = 1

    /**
     * Codes read from the hardware mapping: 0, 1 and 2 reveal radioSwitch1, radioSwitch2 and
     * radioSwitch3 in the dialog; null leaves all three visible.
     */
    private var supportList: IntArray? = null

    /**
     * Created on each resume and logged on pause, so every visible stretch is recorded separately.
     */
    private var macroPageTime: MacroPageTime? = null
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorMappingLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[SeniorMappingLandViewModel::class.java]
        viewModel.attachView(this)
        // initView must run first, because initConfig refreshes mappingAdapter, a lateinit field
        // that only initView assigns.
        initView()
        initButtonViews()
        return binding.root
    }

    private fun initButtonViews() {
        // Either missing value leaves the grid with the empty list from initView and supportList
        // null.
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val hardwareMapping = hardwareInfo.keyMapping ?: return
        supportList = hardwareMapping.supportKey
        val mappingKey = hardwareMapping.mappingKey
        initConfig(mappingKey)
    }


    private fun initConfig(mappings: MutableList<Adaptable>) {
        // Mapping keys are converted by the view model, then combined with the mappings of the
        // host activity's macro config to build what the grid shows.
        val macroMappings = viewModel.initMacroMapping(mappings)
        macroMappingList =
            viewModel.createShowMapping(macroMappings, (requireActivity() as MacroSeniorActivity).getMacroConfig().mappings)
        mappingAdapter.refreshAdapterData(macroMappingList)
    }

    /**
     * 初始化ui相关
     */
    private fun initView() {
        // Four columns, so items fill rows of four in adapter order.
        val mLayoutManager = GridLayoutManager(requireContext(), 4)
        binding.mappingRecycler.layoutManager = mLayoutManager
        binding.mappingRecycler.isNestedScrollingEnabled = true
        mappingAdapter = ItemMappingLandAdapter(requireContext(), ArrayList())
        binding.mappingRecycler.adapter = mappingAdapter
        mappingAdapter.addOnItemClickListener { position ->
            showButtonSweetDialog(position)
        }
        binding.btnApply.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).saveAndPush()
        }

        binding.btnSave.setOnClickListener {
            (requireActivity() as MacroSeniorActivity).save()
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    private val keyboardResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            println("选择按键返回数据 === ======= " + 999999)
            val data = result.data
            if (data != null) {
                println("选择按键返回数据 === ======= " + 88888888888888)
                // position is the value that showButtonSweetDialog put into the launch intent,
                // naming the grid item that opened the dialog.
                val position = data.getIntExtra("position", 0)
                val keyCode = data.getIntExtra("keyCode", 0)
                val keyType = data.getIntExtra("type", 0)
                // The item is changed in place and only that row is rebound; dataList must hold a
                // MacroMapping at this index, or the cast throws.
                val item = mappingAdapter.dataList[position]
                (item as MacroMapping).mapping = keyCode
                item.type = keyType
                println("选择按键返回数据 === ======= position=$position   keyCode= $keyCode    type=$keyType")
                mappingAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun showButtonSweetDialog(position: Int) {
        // Keeps taps on other items from stacking a second dialog while one is open.
        if (buttonSweetDialog != null && buttonSweetDialog!!.isShowing) return
        val viewBinding = DialogSelectMappingButtonLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        buttonSweetDialog = MacroDialog(requireContext())
        (getActivity() as BaseActivity).macroDialog = buttonSweetDialog
        buttonSweetDialog?.apply {
            viewBinding.btnCancel.setOnClickListener {
                buttonSweetDialog?.dismiss()
            }
            // Shared by the confirm handler, which sets its target class from type just before
            // launching.
            var intent = Intent()
            viewBinding.radioSwitch1.setOnClickListener(View.OnClickListener { v: View? ->
                type = 1
            })
            viewBinding.radioSwitch2.setOnClickListener(View.OnClickListener { v: View? ->
                type = 2
            })
            viewBinding.radioSwitch3.setOnClickListener(View.OnClickListener { v: View? ->
                type = 3
            })
            // Focus changes also set type, so moving focus with a remote or gamepad picks an
            // option without a click.
            viewBinding.radioSwitch1.setOnFocusChangeListener { v, hasFocus ->
                type = 1
            }
            viewBinding.radioSwitch2.setOnFocusChangeListener { v, hasFocus ->
                type = 2
            }
            viewBinding.radioSwitch3.setOnFocusChangeListener { v, hasFocus ->
                type = 3
            }
            // All switches are hidden first, so only codes present in the list show one; codes
            // other than 0, 1 and 2 are ignored.
            if (supportList != null) {
                viewBinding.radioSwitch1.visibility = View.GONE
                viewBinding.radioSwitch2.visibility = View.GONE
                viewBinding.radioSwitch3.visibility = View.GONE
                for (support in supportList!!) {
                    when (support) {
                        0 -> {
                            viewBinding.radioSwitch1.visibility = View.VISIBLE
                        }

                        1 -> {
                            viewBinding.radioSwitch2.visibility = View.VISIBLE
                        }

                        2 -> {
                            viewBinding.radioSwitch3.visibility = View.VISIBLE
                        }
                    }
                }
            }
            setFocusView(viewBinding)
            viewBinding.btnConfirm.setOnClickListener {
                // type is a field that keeps its value from an earlier dialog, so confirming
                // without touching a switch reuses that choice.
                when (type) {
                    1 -> {//手柄
                        intent.setClass(requireContext(), HandleLandActivity::class.java)
                    }

                    2 -> {//键盘
                        intent.setClass(requireContext(), KeyboardLandActivity::class.java)
                    }

                    3 -> {//鼠标
                        intent.setClass(requireContext(), MouseLandActivity::class.java)
                    }
                }
                try {
                    // The position rides along so the result handler knows which item to update.
                    intent.putExtra("position", position)
                    keyboardResultLauncher.launch(intent)
                    buttonSweetDialog?.dismiss()
                } catch (e: Exception) {
                }
            }
            setCancelable(false)
            setContentView(viewBinding.getRoot())
            show()
        }
    }

    fun setFocusView(viewBinding: DialogSelectMappingButtonLayoutBinding){
        // Gives focus to the first visible child of windowLayout in layout order and stops there;
        // if no child is visible, nothing gets focus.
        val childCount = viewBinding.windowLayout.getChildCount()
        for (i in 0 until childCount) {
            val child = viewBinding.windowLayout.getChildAt(i) ?: throw IndexOutOfBoundsException("Index: $i, Size: ${viewBinding.windowLayout.getChildCount()}")
            if (child.visibility == View.VISIBLE) {
                child.requestFocus()
                return
            }
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            // Seconds by integer division, for example 5,999 ms becomes 5.
            it.endTime = System.currentTimeMillis() /1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.MAPPING.value, System.currentTimeMillis() /1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the fragment.
        buttonSweetDialog?.dismiss()
    }
}
