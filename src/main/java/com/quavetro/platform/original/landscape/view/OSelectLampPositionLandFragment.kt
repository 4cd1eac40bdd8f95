/*
 * Lets the user pick one or more lamp positions from the list held by the parent
 * ONewLightLandFragment, then moves to the next step inside that parent. Tapping a row flips that
 * position's isSelect flag. The select-all row flips the checkbox and sets every position to match
 * it. Both refresh the adapter so the list redraws. Next counts the selected positions: none shows
 * a toast, exactly one opens OSelectLampGroupLandFragment, and more than one first selects every
 * group of those positions. The companion methods take the fragment as a parameter and reach its
 * private fields directly.
 */
package com.quavetro.platform.original.landscape.view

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

class OSelectLampPositionLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSelectLampPositionLandBinding

    /**
     * Created in initView only when the parent supplies a non-null position list; every click
     * handler reaches the list through this field.
     */
    private var positionAdapter: SelectLampPositionAdapter? = null
    /**
     * Tells which of two images the rotate button shows next; it only ever holds 0 or 1.
     */
    private var rotate = 0

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initView runs, because initView reads its views.
        binding = FragmentSelectLampPositionLandBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun initView() {
        // Without a parent there is no position list, so no listener is set at all, not even the
        // one on the Next button.
        if (parentFragment == null) return
        // The cast requires the parent to be an ONewLightLandFragment. Selections flip flags on
        // the objects in this list, so the parent's positionInfoList sees every change.
        var positionList = (parentFragment as ONewLightLandFragment).positionInfoList
        binding.btnRotate.setOnClickListener { onRotateClick(this, it) }
        if (positionList != null) {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.rvPosition.layoutManager = layoutManager
            positionAdapter = SelectLampPositionAdapter(requireContext(), positionList)
            binding.rvPosition.adapter = positionAdapter
            positionAdapter?.addOnItemClickListener { position, data ->
                onPositionItemClick(positionList, this, position, data)
            }
            binding.allLayout.setOnClickListener {
                onSelectAllClick(this, positionList, positionList, it)
            }
        }
        binding.btnNext.setOnClickListener { onNextClick(this, it) }
    }

    private fun showGroupFragment(fragment: BaseFragment) {
        if (parentFragment == null) return
        (parentFragment as ONewLightLandFragment).showFragment(fragment)
    }

    companion object {
        @JvmStatic
        fun onLampPositionClick(positionList: MutableList<MacroLightPositionAndData>, fragment: OSelectLampPositionLandFragment, position: Int, data: MacroLightPositionAndData) =
            onPositionItemClick(positionList, fragment, position, data)

        @JvmStatic
        fun onSelectionConfirmClick(fragment: OSelectLampPositionLandFragment, positionList: MutableList<MacroLightPositionAndData>, list: MutableList<MacroLightPositionAndData>, view: View) =
            onSelectAllClick(fragment, positionList, list, view)


        @JvmStatic
        fun onNextClick(fragment: OSelectLampPositionLandFragment, view: View) {
            // Selection is counted from the adapter's dataList, so it reflects the rows the
            // adapter currently holds.
            val checkCount = fragment.positionAdapter!!.dataList.count { it.isSelect }
            if (checkCount == 0) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.select_lighting_position)
                )
                return
            }
            // With several positions selected, every group of those positions is selected too
            if (checkCount > 1) {
                for (position in fragment.positionAdapter!!.dataList) {
                    if (position.isSelect) {
                        position.groupList.forEach { it.isSelect = true }
                    }
                }
            }
            // For example, two selected positions lead to OSeniorLightingNewLandFragment with all
            // their groups preselected. One selected position leads to
            // OSelectLampGroupLandFragment with its groups left as they were.
            fragment.showGroupFragment(if (checkCount > 1) OSeniorLightingNewLandFragment() else OSelectLampGroupLandFragment())
        }

        @JvmStatic
        private fun onPositionItemClick(
            positionList: List<MacroLightPositionAndData>,
            fragment: OSelectLampPositionLandFragment,
            position: Int,
            data: MacroLightPositionAndData
        ) {
            // Flips only the tapped item, then passes "change" as the payload for that single
            // row's rebind.
            positionList[position].isSelect = !positionList[position].isSelect
            fragment.positionAdapter!!.notifyItemChanged(position, "change")
        }

        @JvmStatic
        fun onRotateClick(fragment: OSelectLampPositionLandFragment, view: View) {
            // Trace: with rotate 0 the button shows pic_trigger_img and rotate becomes 1; the next
            // tap shows pic_rocker_img and sets it back to 0.
            when (fragment.rotate) {
                0 -> fragment.binding.ivImg.setImageResource(R.mipmap.pic_trigger_img)
                else -> fragment.binding.ivImg.setImageResource(R.mipmap.pic_rocker_img)
            }
            fragment.rotate = if (fragment.rotate == 0) 1 else 0
        }

        @JvmStatic
        private fun onSelectAllClick(
            fragment: OSelectLampPositionLandFragment,
            positionList: List<MacroLightPositionAndData>,
            list: List<MacroLightPositionAndData>,
            view: View
        ) {
            // The checkbox decides the outcome, so earlier single selections are overwritten. If
            // the box is unchecked, it becomes checked and every position is selected. If it is
            // checked, it becomes unchecked and every position is cleared.
            val isAllCheck: Boolean = fragment.binding.cbAllCheck.isChecked
            fragment.binding.cbAllCheck.isChecked = !isAllCheck
            positionList.forEach {
                it.isSelect = !isAllCheck
            }
            // Refreshes the whole list, since every row may have changed.
            fragment.positionAdapter?.refreshAdapterData(list)
        }
    }

}
