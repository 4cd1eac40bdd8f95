/*
 * Lets the user pick light groups for the selected lamp position, as one step hosted by
 * ONewLightLandFragment. It takes the flagged entry from the parent's position list and shows its
 * groupList either in a line view (shape 1) or in a layout whose orientation comes from the first
 * two group values. The Next button requires at least one selected group and then asks the parent
 * to swap in OSeniorLightingNewLandFragment. If there is no parent, or no entry is flagged,
 * nothing is shown and no listener is set.
 */
package com.quavetro.platform.original.landscape.view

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

class OSelectLampGroupLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSelectLampGroupLandBinding

    private var positionInfo: MacroLightPositionAndData? = null


    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectLampGroupLandBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }


    private fun initView() {
        if (parentFragment == null) {
            return
        }
        // Throws ClassCastException if the parent is any other fragment type.
        val fragment = parentFragment as ONewLightLandFragment
        val positionInfoList = fragment.positionInfoList
        positionInfoList?.let {
            // There is no break, so when several entries are flagged the last one wins.
            for (item in positionInfoList) {
                if (item.isSelect) {
                    positionInfo = item
                }
            }
        }
        positionInfo?.let {
            // A missing positionInfo counts as -1. Any shape other than 0 or 1, such as 2, hides
            // both views, yet the else branch still fills layoutLight.
            val shape = it.positionInfo?.shape ?: -1
            binding.layoutLight.visibility = if (shape == 0) View.VISIBLE else View.GONE
            binding.lineLightView.visibility = if (shape == 1) View.VISIBLE else View.GONE
            if (shape == 1) {
                //线性灯
                binding.lineLightView.setList(it.groupList)
            } else {
                binding.layoutLight.setOrientation(orientation)
                binding.layoutLight.setList(it.groupList)
            }

            // Selections are counted at click time, so choices made in the views after setup are
            // included.
            binding.btnNext.setOnClickListener { _ ->
                var count = 0
                for (item in it.groupList) {
                    if (item.isSelect) {
                        count++
                    }
                }
                if (count == 0) {
                    ToastUtil.showShort(requireContext(), getString(R.string.select_light_group))
                    return@setOnClickListener
                }
                showGroupFragment()
            }
        }

    }

    /**
     * Returns without doing anything when the fragment has no parent.
     */
    private fun showGroupFragment() {
        if (parentFragment == null) {
            return
        }
        val fragment = parentFragment as ONewLightLandFragment
        fragment.showFragment(OSeniorLightingNewLandFragment())
    }

    //1竖 0横
    private val orientation: Int
        get() = when (positionInfo!!.groupNum) {
            // When groupNum is 2 and data is non-empty, the values of the first two DevGroup
            // entries are compared: 5 and 5 gives 0, while 5 and 8 gives 1. Any other groupNum, a
            // null positionInfo or empty data gives 0. Reading it only inside positionInfo?.let
            // keeps the !! from seeing null.
            2 -> {
                if (positionInfo!!.positionInfo == null) {
                    0
                } else if (positionInfo!!.positionInfo.data.isEmpty()) {
                    0
                } else {
                    val y1 = (positionInfo!!.positionInfo.data[0] as DevGroup).value
                    val y2 = (positionInfo!!.positionInfo.data[1] as DevGroup).value
                    if (y1 == y2) 0 else 1
                }
            }

            else -> 0
        }

    /**
     * No loading indicator is shown in this step.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    companion object {
        /**
         * Applies the same check as the Next button, using the groupList of the positionInfo
         * passed in rather than the field.
         */
        @JvmStatic
        fun onLightPositionClick(positionInfo: MacroLightPositionAndData, fragment: OSelectLampGroupLandFragment, view: View) {
            var count = 0
            for (item in positionInfo.groupList) {
                if (item.isSelect) {
                    count++
                }
            }
            if (count == 0) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.select_light_group))
                return
            }
            fragment.showGroupFragment()
        }
    }
}
