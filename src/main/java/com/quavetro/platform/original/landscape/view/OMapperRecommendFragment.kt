/*
 * Shows a horizontal row of recommended configurations and lets the user download one into their
 * own list. onBinderView assigns binding and viewModel before initView, which registers LiveData
 * observers on both and then requests the list. When the list arrives, the adapter is refilled
 * and, shortly after, the first row (or null when empty) is handed to
 * OConfigActivity.setNextRightView. Tapping a row asks the view model for that configuration's
 * detail. When the detail arrives, the matching rows are marked, its JSON content is turned into a
 * MapperInfo and saved, and the config count is refreshed.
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
import com.quavetro.platform.databinding.FragmentMapperRecommendLandBinding
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.entity.MapperInfo
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.MapperRecommendAdapter
import com.quavetro.platform.landscape.viewmodel.MapperViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.RecommendSetting
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OMapperRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentMapperRecommendLandBinding
    private lateinit var viewModel: MapperViewModel
    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class passes a nullable inflater, and the !! throws NullPointerException if it
        // is null.
        binding = FragmentMapperRecommendLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MapperViewModel::class.java]
        viewModel.attachView(this)
        // initView reads both lateinit fields, so it must run after they are assigned.
        initView()
        return binding.root
    }

    fun initView() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mapperRecycler.layoutManager = layoutManager
        val adapter = MapperRecommendAdapter(requireContext(), ArrayList<RecommendSetting>())
        binding.mapperRecycler.adapter = adapter
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.recommend.observe(viewLifecycleOwner) { recommendSettings ->
            hideLoading()
            adapter.refreshAdapterData(recommendSettings)
            binding.mapperRecycler.setTotalNum(recommendSettings.size)
            // The check runs 100 ms later, when the refreshed rows may already be laid out as
            // children. If the fragment has been detached by then, it returns without touching the
            // activity.
            binding.mapperRecycler.postDelayed({
                if (activity == null) {
                    return@postDelayed
                }
                // With an empty list the host gets null. Otherwise it gets the first child, but
                // only if at least one child exists at that moment.
                if (adapter.dataList.size > 0) {
                    if (binding.mapperRecycler.childCount > 0) {
                        val leftView = binding.mapperRecycler.getChildAt(0)
                        if (leftView != null) {
                            (requireActivity() as OConfigActivity).setNextRightView(3, leftView)
                        }
                    }
                } else {
                    (requireActivity() as OConfigActivity).setNextRightView(3, null)
                }
            }, 100)
        }
        // The limit check: a getMacroMaxLength() of 50 shows the config_maxCount toast and skips
        // the download, while 49 proceeds.
        adapter.addOnItemClickListener { position, recommendSetting ->
            if (AppUtil.getMacroMaxLength() >= 50) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_maxCount))
                return@addOnItemClickListener
            }
            viewModel.configDownload(recommendSetting.id)
        }
        // Null detail values are ignored, and nothing is parsed or saved for them.
        viewModel.recommendConfigDetail.observe(viewLifecycleOwner) { recommendConfig ->
            if (recommendConfig != null) {
                val id = recommendConfig.id
                // The loop does not stop at the first match, so every row with this id is marked
                // and redrawn.
                for (i in adapter.dataList.indices) {
                    val recommendSetting = adapter.dataList[i]
                    if (recommendSetting != null && id == recommendSetting.id) {
                        recommendSetting.success = 1
                        recommendSetting.loading = true
                        adapter.notifyItemChanged(i)
                    }
                }
                // Malformed JSON in content makes Gson throw JsonSyntaxException here, before
                // anything is saved.
                val mapperConfigDB =
                    Gson().fromJson<MapperInfo>(recommendConfig.content, MapperInfo::class.java)
                val mapperConfig = DBConfigHelper.transformDB(mapperConfigDB)
                viewModel.addMapperConfig(mapperConfig, false, true)
                viewModel.mapperConfigCount()
            }
        }
        // Requested only after both observers are attached, so the result reaches the adapter.
        viewModel.getRecommendList()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    /**
     * Runs on the main thread. It skips the event while the application reports no connection, and
     * it also skips null events and events without isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changeEvent: ChangeEvent?) {
        if (!GMacroApplication.instance.isConnect) {
            return
        }
        if (changeEvent != null && changeEvent.isRefresh) {
            viewModel.getRecommendList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Posted so that the assignment happens after work already queued on the view. It
            // copies the base class's lastFocusableView into the recycler's leftView.
            binding.root.post { binding.mapperRecycler.leftView = lastFocusableView }
        }
    }

    companion object {
        /**
         * Applies the same limit check and download request as the item click listener, for
         * callers that hold a fragment reference. It reaches the private viewModel, so
         * onBinderView must already have run.
         */
        @JvmStatic
        fun onRecommendConfigClicked(fragment: OMapperRecommendFragment, position: Int, recommendSetting: RecommendSetting) {
            if (AppUtil.getMacroMaxLength() >= 50) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_maxCount))
                return
            }
            fragment.viewModel.configDownload(recommendSetting.id)
        }

        /**
         * Does the same as the posted step in onResume, but at once. It throws
         * UninitializedPropertyAccessException if binding has not been assigned yet.
         */
        @JvmStatic
        fun restoreLeftFocus(fragment: OMapperRecommendFragment) {
            fragment.binding.mapperRecycler.leftView = fragment.lastFocusableView
        }
    }
}
