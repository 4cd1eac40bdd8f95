/*
 * Shows the groups of the one selected lamp position and lets the user move on once at least one
 * group is picked. initView asks the parent NewLightLandFragment for the shared position list and
 * keeps the selected entry. Shape 1 fills the line view with its groups, shape 0 fills the layout
 * view, and any other shape hides both views but still hands the groups to the layout view. Both
 * the Next button and the static onLightPositionClick count the selected groups, then either show
 * a toast or have the parent switch to SeniorLightingNewLandFragment.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSelectLampGroupLandBinding
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.DevGroup
import com.quavetro.platform.ui.model.MacroLightPositionAndData
import com.quavetro.platform.util.ToastUtil

/**
* 选择灯的分组布局
 */
class SelectLampGroupLandFragment: BaseFragment() {
    private lateinit var binding: FragmentSelectLampGroupLandBinding
    /**
     * Filled by initView with the selected entry from the parent's list; if none is selected it
     * stays null, nothing is shown and Next gets no listener.
     */
    private var positionInfo: MacroLightPositionAndData?=null

    private fun initView() {
        val parent = parentFragment ?: return
        val positionInfoList = (parent as NewLightLandFragment).getPositionInfoList()
        positionInfoList?.let {
            for (macroLightPositionAndData in it) {
                // The loop does not break, so if several entries are selected, the last one wins.
                if (macroLightPositionAndData.isSelect) {
                    positionInfo = macroLightPositionAndData
                }
            }
        }


        positionInfo?.let {
            // A missing position info maps to -1, which hides both views.
            val shape = it.positionInfo?.shape ?: -1
            binding.layoutLight.visibility = if (shape == 0) View.VISIBLE else View.GONE
            binding.lineLightView.visibility = if (shape == 1) View.VISIBLE else View.GONE
            if (shape == 1) {
                binding.lineLightView.setList(it.groupList)
            } else {
                binding.layoutLight.setOrientation(getOrientation())
                binding.layoutLight.setList(it.groupList)
            }

            onNextClick(it)
        }


    }

    private fun onNextClick(data: MacroLightPositionAndData) = binding.btnNext.setOnClickListener {
        checkGroupSelectedAndNext(data)
    }

    /**
     * 检测是否选中了分组
     */
    private fun checkGroupSelectedAndNext(data: MacroLightPositionAndData) {
        val groupListData = data.groupList
        // A count rather than a flag, but only zero versus non-zero matters.
        var isGroupSelected = 0
        for (groupData in groupListData) {
            if (groupData.isSelect) isGroupSelected += 1
        }
        if (isGroupSelected == 0) {
            ToastUtil.showShort(requireContext(), getString(R.string.select_light_group))
            return
        }
        showGroupFragment()
    }

    /**
     * 获取布局方向：只有两个分组且两组取值不同时返回 1，否则返回 0。
     */
    private fun getOrientation(): Int {
        // Only two groups can give 1: it compares the value of the first two DevGroup entries,
        // e.g. values 3 and 5 give 1 and 3 and 3 give 0; empty data gives 0.
        if (positionInfo!!.groupNum == 2) {
            val positionData = positionInfo!!.positionInfo
            positionData?.let {
                if (it.data.isEmpty()) return 0
                val oneGroupValue = (it.data[0] as DevGroup).value
                val twoGroupValue = (it.data[1] as DevGroup).value
                if (oneGroupValue != twoGroupValue) return 1
            }
        }
        return 0
    }

    private fun showGroupFragment() {
        // The parent must be a NewLightLandFragment; with no parent the click does nothing.
        val parent = parentFragment ?: return
        (parent as NewLightLandFragment).showFragment(SeniorLightingNewLandFragment())
    }
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before initView, which reads its views.
        binding = FragmentSelectLampGroupLandBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    companion object {
        /**
         * Static entry that runs the same group check as Next for the given fragment; the view
         * argument is not read.
         */
        @JvmStatic
        fun onLightPositionClick(positionInfo: MacroLightPositionAndData, fragment: SelectLampGroupLandFragment, view: View) =
            fragment.checkGroupSelectedAndNext(positionInfo)
    }
}
