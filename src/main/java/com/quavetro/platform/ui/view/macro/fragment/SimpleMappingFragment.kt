/*
 * Shows the macro's button mappings in a two-column grid and lets the user reassign one through a
 * bottom dialog. The caller hands in a MacroMapperEvent through setMacroMapperEvent, and
 * initConfig builds the list through the view model from that event's supported event and the
 * activity's macroConfig.mappings. Tapping a row opens a dialog whose ViewPager2 holds one
 * MapperHandleFragment built from the same event. Confirming copies the chosen ButtonSupport
 * keyCode into that row's MacroMapping and closes the dialog. The companion functions forward to
 * the private click handlers.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogKeyboradLayoutBinding
import com.quavetro.platform.databinding.FragmentSimpleMappingBinding
import com.quavetro.platform.ui.adapter.ItemMappingAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.MacroMapperEvent
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SimpleMappingViewModel
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.GridSpaceItemDecoration
import com.talneno.platform.kr.model.MacroMapping
import kotlin.math.min

class SimpleMappingFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleMappingBinding
    private lateinit var viewModel: SimpleMappingViewModel
    private lateinit var mappingAdapter: ItemMappingAdapter
    private var buttonSweetDialog: Dialog? = null
    /**
     * Holds the pages of the dialog's ViewPager2. initFragment rebuilds it on every dialog open,
     * and isSupportFragment and getButtonSupport read it by the pager's current index.
     */
    private val fragmentList = mutableListOf<BaseFragment>()
    private var macroMapperEvent: MacroMapperEvent? = null
    /**
     * Stays null until initConfig builds the list, and is returned as it is by
     * getMacroMappingList.
     */
    private var macroMappingList: List<MacroMapping>? = null

    override fun showLoading() { }
    override fun hideLoading() { }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleMappingBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SimpleMappingViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.mappingRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.mappingRecycler.isNestedScrollingEnabled = true
        val spaceItemDecoration = GridSpaceItemDecoration(2, 10, false)
        spaceItemDecoration.setEndFromSize(0)
        binding.mappingRecycler.addItemDecoration(spaceItemDecoration)
        //初始化Adapter
        mappingAdapter = ItemMappingAdapter(requireContext(), mutableListOf())
        binding.mappingRecycler.adapter = mappingAdapter
        mappingAdapter.addOnItemClickListener { position ->
            showButtonSweetDialog(position)
        }
        // Runs once per view creation, so setMacroMapperEvent has to be called before the view is
        // built, or the grid stays empty.
        initConfig()
    }

    private fun initConfig() {
        // Returns early, leaving the grid empty, when no event was set or the event has no
        // supported event.
        val event = macroMapperEvent ?: return
        val supportEvent = event.getSupportEvent() ?: return
        val macroMapping = viewModel.initMacroMapping(supportEvent)
        val config = (requireActivity() as SimpleMacroActivity).macroConfig!!
        // The view model builds the shown list from the event's mapping and the mappings already
        // stored in the activity config; this list is both displayed and kept for
        // getMacroMappingList.
        val mappingList = viewModel.createShowMapping(macroMapping, config.mappings)
        macroMappingList = mappingList
        mappingAdapter.refreshAdapterData(mappingList)
    }

    /**
     * Only a MapperHandleFragment page can supply a button; with one page and swiping off, the
     * current page is the first one.
     */
    private fun isSupportFragment(pager: ViewPager2): Boolean {
        return fragmentList[pager.currentItem] is MapperHandleFragment
    }

    /**
     * Returns null for any other page type. onConfirmClicked treats a null result as no button
     * chosen.
     */
    private fun getButtonSupport(pager: ViewPager2): ButtonSupport? {
        val handleFragment = fragmentList[pager.currentItem]
        return if (handleFragment is MapperHandleFragment) {
            handleFragment.getButtonSupport()
        } else {
            null
        }
    }

    /**
     * Rebuilds the single page, passing the current macroMapperEvent as the "macroMapperEvent"
     * parcelable argument. Clearing the list first makes a reopened dialog hold one fresh page.
     */
    private fun initFragment() {
        fragmentList.clear()
        val data = Bundle()
        data.putParcelable("macroMapperEvent", macroMapperEvent)
        val fragment = MapperHandleFragment()
        fragment.arguments = data
        fragmentList.add(fragment)
    }

    /**
     * 打开按键设置框
     *
     * @param position
     */
    fun showButtonSweetDialog(position: Int) {
        // A tap while the dialog is showing is ignored, so only one dialog and one page set exist
        // at a time.
        if (buttonSweetDialog != null && buttonSweetDialog!!.isShowing) return
        buttonSweetDialog = Dialog(context!!, R.style.BottomWindowView)
        val dialogBinder = DialogKeyboradLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // Must run before the adapter is attached, since getItemCount and createFragment read
        // fragmentList.
        initFragment()
        dialogBinder.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        dialogBinder.viewPager.isUserInputEnabled = false
        // The pager keeps no saved state; its page is rebuilt on each open instead.
        dialogBinder.viewPager.isSaveEnabled = false
        dialogBinder.viewPager.currentItem = 0
        dialogBinder.ivClose.setOnClickListener {
            onDismissClicked(it)
        }
        dialogBinder.ivChecked.setOnClickListener {
            onConfirmClicked(dialogBinder, position, it)
        }
        buttonSweetDialog!!.setContentView(dialogBinder.root)
        val window = buttonSweetDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val attributes = window.attributes
        attributes.x = 0
        attributes.y = 0
        // Full screen width. The height is the smaller of this fragment's measured height and the
        // dialog content's unconstrained measure, so 600 px against 900 px gives 600.
        attributes.width = resources.displayMetrics.widthPixels
        dialogBinder.root.measure(0, 0)
        attributes.height = min(
            binding.root.measuredHeight.toDouble(),
            dialogBinder.root.measuredHeight.toDouble()
        ).toInt()
        attributes.alpha = 8.0f
        window.attributes = attributes
        buttonSweetDialog!!.show()
    }

    private fun onDismissClicked(view: View) {
        buttonSweetDialog!!.dismiss()
    }

    /**
     * Checks the page type first, then that a button was chosen; if either check fails, a short
     * toast appears and the dialog stays open. Otherwise the row at position gets the button's
     * keyCode, is redrawn and the dialog closes. A row that is not a MacroMapping is only redrawn.
     */
    private fun onConfirmClicked(dialogBinder: DialogKeyboradLayoutBinding, position: Int, view: View) {
        if (!isSupportFragment(dialogBinder.viewPager)) {
            ToastUtil.showShort(requireContext(), "暂时不支持")
            return
        }
        val buttonSupport = getButtonSupport(dialogBinder.viewPager)
        if (buttonSupport == null) {
            ToastUtil.showShort(requireContext(), "请你选择按钮")
            return
        }
        val item = mappingAdapter.dataList[position]
        if (item is MacroMapping) {
            item.mapping = buttonSupport.keyCode
        }
        mappingAdapter.notifyItemChanged(position)
        buttonSweetDialog!!.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still open so it does not stay up after this fragment is
        // destroyed.
        buttonSweetDialog?.dismiss()
    }


    fun getMacroMappingList(): List<MacroMapping>? { return macroMappingList }

    fun setMacroMapperEvent(macroMapperEvent: MacroMapperEvent?) {
        this.macroMapperEvent = macroMapperEvent
    }

    companion object {
        @JvmStatic
        fun onDismissClicked(fragment: SimpleMappingFragment, view: View) {
            fragment.onDismissClicked(view)
        }

        @JvmStatic
        fun onConfirmClicked(fragment: SimpleMappingFragment, dialogBinder: DialogKeyboradLayoutBinding, position: Int, view: View) {
            fragment.onConfirmClicked(dialogBinder, position, view)
        }
    }
}
