/*
 * Lists lamp positions from the parent NewLightLandFragment's shared list in a vertical
 * RecyclerView and lets the user toggle them one by one or all at once. Selections are written
 * straight onto the shared MacroLightPositionAndData objects, so the following screens read them
 * through the parent. On Next, exactly one selected position leads to SelectLampGroupLandFragment
 * for group choice. More than one marks every group of each selected position and goes straight to
 * SeniorLightingNewLandFragment. A rotate button swaps the preview image on its own.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSelectLampPositionLandBinding
import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroLightPositionAndData
import com.quavetro.platform.util.ToastUtil

class SelectLampPositionLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSelectLampPositionLandBinding
    private var positionAdapter: SelectLampPositionAdapter? = null
    /**
     * Toggles between 0 and 1: from 0 a click shows the trigger image and sets 1, and the next
     * click shows the rocker image and sets 0.
     */
    private var rotate = 0

    private fun initView() {
        // With no parent, initView returns before any listener is attached, Rotate and Next
        // included.
        val parent = parentFragment ?: return
        val positionInfoList = (parent as NewLightLandFragment).getPositionInfoList()

        onRotateClick()

        // If the parent has no list, the RecyclerView gets no adapter, but the Rotate and Next
        // listeners are still set.
        positionInfoList?.let {
            requireContext().let {
                val layoutManager = LinearLayoutManager(it)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.rvPosition.layoutManager = layoutManager
            }
            positionAdapter = requireContext().let {
                SelectLampPositionAdapter(it, positionInfoList)
            }
            binding.rvPosition.adapter = positionAdapter
            positionAdapter?.addOnItemClickListener { position, _ ->
                onItemClicked(positionInfoList, position)
            }
            // Both arguments are the same list: the first is changed and the second is handed back
            // to the adapter.
            onSelectAllClick(positionInfoList, positionInfoList)
        }
        onNextClick()
    }

    /**
     * 旋转图片
     */
    private fun onRotateClick()= binding.btnRotate.setOnClickListener {
        if (rotate == 0) {
            binding.ivImg.setImageResource(R.mipmap.pic_trigger_img)
        } else {
            binding.ivImg.setImageResource(R.mipmap.pic_rocker_img)
        }
        rotate = if (rotate == 0) 1 else 0
    }

    private fun onItemClicked(list: List<MacroLightPositionAndData>, position: Int) {
        list[position].isSelect = !list[position].isSelect
        // Only the tapped row is refreshed, with the payload "change" for a partial rebind.
        positionAdapter!!.notifyItemChanged(position, "change")
    }

    /**
     * 全选
     */
    private fun onSelectAllClick(list: List<MacroLightPositionAndData>, list2: List<MacroLightPositionAndData>) = binding.allLayout.setOnClickListener {
        // The new state comes from the checkbox, not from the items: with the box unchecked, every
        // item becomes selected even if some already were; toggling single items does not update
        // the box.
        val isSelected: Boolean = binding.cbAllCheck.isChecked()
        binding.cbAllCheck.setChecked(!isSelected)
        list.forEach { macroLightPositionAndData ->
            macroLightPositionAndData.isSelect = !isSelected
        }
        positionAdapter?.refreshAdapterData(list2)
    }


    /**
     * 下一步
     */
    private fun onNextClick() = binding.btnNext.setOnClickListener {
        // The adapter's list holds the same objects the parent shares, so the flags set here are
        // what the next screen sees.
        val lightData: MutableList<MacroLightPositionAndData> = (positionAdapter!!.dataList) as MutableList<MacroLightPositionAndData>
        var isSelected = 0
        for (positionData in lightData) {
            if (positionData.isSelect) {
                isSelected += 1
            }
        }
        if (isSelected == 0) {
            ToastUtil.showShort(requireContext(), getString(R.string.select_lighting_position))
            return@setOnClickListener
        }
        // E.g. with 3 positions selected, every group of those 3 is set selected, because the
        // group screen is skipped.
        if (isSelected > 1) {
            lightData.forEach {
                if (it.isSelect) {
                    it.groupList.forEach {
                        it.isSelect = true
                    }
                }
            }
        }

        // A single selected position goes to group selection; several skip it.
        showGroupFragment(if (isSelected > 1) SeniorLightingNewLandFragment() else SelectLampGroupLandFragment())
    }

    private fun showGroupFragment(fragment: BaseFragment) {
        val parent = parentFragment ?: return
        (parent as NewLightLandFragment).showFragment(fragment)
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before initView, which reads its views.
        binding = FragmentSelectLampPositionLandBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        /**
         * Static entry that toggles a row the same way a tap does; data is not read.
         */
        @JvmStatic
        fun onLampPositionClick(positionList: List<MacroLightPositionAndData>, fragment: SelectLampPositionLandFragment, position: Int, data: MacroLightPositionAndData) =
            fragment.onItemClicked(positionList, position)
    }
}
