/*
 * Shows a horizontal list of recommended macro configs and lets the user download one into local
 * storage. onBinderView sets both lateinit fields before initView runs, so every other method here
 * depends on that call having happened first. In initView, the recommendConfig observer fills the
 * adapter and then hands the first row, or null when the list is empty, to the hosting
 * OConfigActivity for focus moving right. The recommendConfigDetail observer marks the downloaded
 * entry as loading, parses its JSON content into a MacroConfig, saves it and recounts the stored
 * configs. The list loads once at setup and again on a ChangeEvent with isRefresh set while
 * connected.
 */
package com.quavetro.platform.original.landscape.view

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

class OMacroRecommendFragment : BaseFragment() {

    private lateinit var binding: FragmentMacroRecommendLandBinding
    private lateinit var viewModel: MacroViewModel
    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentMacroRecommendLandBinding.inflate(
            inflater!!, container, false
        )
        viewModel = ViewModelProvider(this)[MacroViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root

    }
    private fun initView() {
        val patch = LinearLayoutManager(requireContext())
        patch.orientation = LinearLayoutManager.HORIZONTAL
        binding.macroRecycler.layoutManager = patch
        val apply = MacroLandRecommendAdapter(requireContext(), mutableListOf())
        binding.macroRecycler.setAdapter(apply)
        // Downloads are blocked once AppUtil.getMacroMaxLength() reaches 50: at 50 or more the
        // max-count toast is shown and configDownload is not called.
        apply.addOnItemClickListener { _, configEntity ->
            if (AppUtil.getMacroMaxLength() >= 50) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_maxCount))
                return@addOnItemClickListener
            }
            viewModel.configDownload(configEntity.id)
        }
        // Every adapter entry whose id matches is updated, so duplicate ids all switch to success
        // 1 and loading; null detail values are ignored entirely.
        viewModel.recommendConfigDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                val id = it.id
                for (i in apply.dataList.indices) {
                    val item = apply.dataList[i]
                    if (item != null && id == item.id) {
                        item.success = 1
                        item.isLoading = true
                        apply.notifyItemChanged(i)
                    }
                }
                // The content string is parsed with Gson into MacroConfig after the rows are
                // redrawn, and the config count is refreshed only after the add call.
                val fromJson = Gson().fromJson(it.content, MacroConfig::class.java)
                viewModel.addMacroConfig(fromJson)
                viewModel.macroConfigCount()
            }
        }
        viewModel.recommendConfig.observe(viewLifecycleOwner) {
            apply.refreshAdapterData(it)
            binding.macroRecycler.setTotalNum(it.size)
            // Hand focus navigation to the first item once the list is laid out
            binding.macroRecycler.postDelayed({
                // The 300 ms delay gives RecyclerView time to create children, and the activity
                // check stops work after the fragment has detached in that window.
                if (activity == null) return@postDelayed
                val size = apply.dataList.size
                if (size > 0) {
                    val macroRecycler = binding.macroRecycler
                    if (macroRecycler.childCount > 0) {
                        val childAt = macroRecycler.getChildAt(0)
                        if (childAt != null && activity != null) {
                            // The host must be an OConfigActivity or this cast throws
                            // ClassCastException.
                            val configActivity = requireActivity() as OConfigActivity
                            configActivity.setNextRightView(1, childAt)
                        }
                    }
                } else {
                    val configActivity = requireActivity() as OConfigActivity
                    configActivity.setNextRightView(1, null)
                }
            }, 300)
        }
        recommendList()
    }



    private fun recommendList() {
        // With no current equipment nothing is requested; project is asserted non-null, so a null
        // project throws.
        val currentEquipment = GMacroApplication.instance.currentEquipment ?: return
        val project = currentEquipment.project
        //请求推荐列表
        viewModel.recommendConfig(project!!)
    }



    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changeEvent: ChangeEvent?) {
        // Events are dropped while disconnected, and only isRefresh true reloads the list.
        if (!GMacroApplication.getInstance().isConnect) return
        if (changeEvent?.isRefresh == true) {
            recommendList()
        }
    }



    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Posting defers setLeftView until the view hierarchy has been laid out after resume.
            binding.root.post {
                binding.macroRecycler.setLeftView(lastFocusableView)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRecommendItemClicked(fragment: OMacroRecommendFragment, position: Int, configEntity: RecommendConfig) {
            if (AppUtil.getMacroMaxLength() >= 50) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_maxCount))
                return
            }
            fragment.viewModel.configDownload(configEntity.id)
        }

        @JvmStatic
        fun restoreLeftFocus(fragment: OMacroRecommendFragment) {
            // Repeats the onResume step directly, without posting, so the binding must already
            // exist.
            fragment.binding.macroRecycler.setLeftView(fragment.lastFocusableView)
        }
    }
}
