/*
 * Lists recommended macro configurations for the current device in a horizontal row and lets the
 * user download one into their own macros. MacroViewModel loads the list when the view is built,
 * and again on each refresh ChangeEvent while a device is connected; its LiveData then refills the
 * adapter. Tapping an item requests a download by id, unless the stored macro count has reached
 * 50. The downloaded detail comes back through a second LiveData, where matching rows are marked
 * and the JSON content is parsed and stored.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentMacroRecommendLandBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.MacroLandRecommendAdapter
import com.quavetro.platform.landscape.viewmodel.MacroViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.RecommendConfig
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MacroRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentMacroRecommendLandBinding
    private lateinit var viewModel: MacroViewModel

    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMacroRecommendLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MacroViewModel::class.java]
        // attachView lets the view model call showLoading and hideLoading below.
        viewModel.attachView(this)

        initView()

        return binding.root
    }

    private fun initView() {
        binding.macroRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            val macroAdapter = MacroLandRecommendAdapter(requireContext(), mutableListOf())
            adapter = macroAdapter.apply {
                // At 50 or more stored macros a toast is shown and no download is requested.
                addOnItemClickListener { position, item ->
                    if (AppUtil.getMacroMaxLength() >= 50){
                        ToastUtil.showShort(requireContext(),getString(R.string.config_maxCount))
                        return@addOnItemClickListener
                    }
                    viewModel.configDownload(item.id)
                }

            }
            viewModel.recommendConfigDetail.observe(viewLifecycleOwner, {
                if (it != null) {
                    val id = it.id
                    // Every row with the same id is updated, not only the first; success 1 and
                    // isLoading true are set before the row is redrawn.
                    for (index in 0 until macroAdapter.dataList.size) {
                        val item = macroAdapter.dataList[index]
                        if (item != null && id == item.id) {
                            item.success = 1
                            item.isLoading = true
                            macroAdapter.notifyItemChanged(index)
                        }
                    }
                    // The detail's content field holds a MacroConfig as JSON; after storing it the
                    // macro count is requested again.
                    val macroConfig = Gson().fromJson(it.content, MacroConfig::class.java)
                    viewModel.addMacroConfig(macroConfig)
                    viewModel.macroConfigCount()
                }

            })
            viewModel.recommendConfig.observe(viewLifecycleOwner, { list ->
                macroAdapter.refreshAdapterData(list)
                binding.macroRecycler.setTotalNum(list.size)
                // The 300 ms delay gives the recycler time to lay out the new rows, since
                // updateNextRightView reads its first child.
                binding.macroRecycler.postDelayed({
                    updateNextRightView(macroAdapter)
                }, 300)

            })

        }
        recommendList()

    }

    /**
     * Passes the first laid-out row to the host ConfigActivity as next right view for slot 1, or
     * null when the list is empty; a non-empty list with no children yet leaves the link
     * unchanged.
     */
    private fun updateNextRightView(macroLandGuideAdapter: MacroLandRecommendAdapter) {
        if (activity == null) return
        if (macroLandGuideAdapter.dataList.size > 0) {
            if (binding.macroRecycler.childCount > 0) {
                val view = binding.macroRecycler.getChildAt(0)
                if (view != null && activity != null) {
                    val nextRightView = view
                    (requireActivity() as ConfigActivity).setNextRightView(1, nextRightView)
                }
            }
        } else {
            (requireActivity() as ConfigActivity).setNextRightView(1, null)
        }

    }

    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }

    private fun recommendList() {
        // Without a current equipment nothing is requested; its project is assumed to be set.
        GMacroApplication.instance.getCurrentEquipment()?.let {
            viewModel.recommendConfig(it.project!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        // Events are dropped while no device is connected, refresh ones included.
        if (!GMacroApplication.getInstance().isConnect()) {
            return
        }
        if (event != null && event.isRefresh) {
            recommendList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Posting defers the call until after the pending layout pass, so the recycler gets
            // lastFocusableView once it is attached.
            binding.root.post {
                binding.macroRecycler.setLeftView(lastFocusableView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRecommendItemClicked(fragment: MacroRecommendFragment, position: Int, item: RecommendConfig) {
            if (AppUtil.getMacroMaxLength() >= 50){
                ToastUtil.showShort(fragment.requireContext(),fragment.getString(R.string.config_maxCount))
                return
            }
            fragment.viewModel.configDownload(item.id)
        }
    }
}
