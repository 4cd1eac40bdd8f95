/*
 * Shows cloud platforms in a two-column grid with pull-to-refresh only. Tapping an item asks the
 * view model for that platform's detail, and the url it returns is opened in an external browser.
 * onBinderView reads isAbroad from the arguments before initView subscribes to both LiveData
 * streams and makes the first list request with that value. List results go to applyCloudList and
 * detail results go to openDetailUrl. onError closes the refresh indicators.
 */
package com.quavetro.platform.ui.view.game.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentCloudLayoutBinding
import com.quavetro.platform.ui.adapter.ItemCloudAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.CloudPlatformData
import com.quavetro.platform.ui.model.CloudPlatformDetail
import com.quavetro.platform.ui.viewmodel.game.CloudViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.view.GridSpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 云
 */
class CloudFragment: BaseFragment() {
    private lateinit var viewModel: CloudViewModel
    private lateinit var binding: FragmentCloudLayoutBinding
    private lateinit var itemCloudAdapter: ItemCloudAdapter
    /**
     * Sent with every list request; it is 0 unless the arguments carry isAbroad.
     */
    private var isAbroad: Int = 0

    private fun initView() {
        viewModel.cloudLiveData.observe(viewLifecycleOwner) { applyCloudList(it) }
        viewModel.cloudUrlLiveData.observe(viewLifecycleOwner) { openDetailUrl(it) }

        itemCloudAdapter = ItemCloudAdapter(context, arrayListOf())
        binding.classicRecycler.adapter = itemCloudAdapter
        itemCloudAdapter.addOnItemClickListener(object : ItemCloudAdapter.OnItemClickListener {
            override fun onItemClick(data: CloudPlatformData?) {
                handleCloudPlatformClick(data)
            }
        })

        binding.refreshLayout.setRefreshHeader(binding.headerSwap)
        binding.refreshLayout.setRefreshFooter(binding.footerSwap)
        binding.refreshLayout.resetNoMoreData();
        // The list request takes no page number, so only pull-down refresh is offered.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(DefaultRefreshHandler(::handleRefresh));

        loadClassicInfo()
    }

    private fun handleCloudPlatformClick(data: CloudPlatformData?) {
        if (data == null) {
            return
        }
        // 埋点
        AnalyticsManager.getInstance().logGameElementClick(AnalyticsManager.GameEntranceName.CLOUD.value, data.name ?: "")
        // The result is not returned here; it arrives through cloudUrlLiveData in openDetailUrl.
        viewModel.getCloudDetail(data.id)
    }

    private fun applyCloudList(list: List<CloudPlatformData>?) {
        if (list == null) {
            return
        }
        // The layout manager is chosen again on every result: an empty list gets a linear layout,
        // and any items get a two-column grid.
        if (list.isEmpty()) {
            // 空列表时使用列表样式
            binding.classicRecycler.layoutManager = LinearLayoutManager(requireContext())
        } else {
            // 创建 GridLayoutManager
            binding.classicRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
            val margin = requireContext().resources.getDimension(R.dimen.dp_8).toInt()
            // 间距装饰只添加一次，避免刷新后间距累加
            if (binding.classicRecycler.itemDecorationCount == 0) {
                binding.classicRecycler.addItemDecoration(GridSpaceItemDecoration(2, margin, false).also { gridSpace ->
                    gridSpace.setEndFromSize(0)
                })
            }
        }
        itemCloudAdapter.refreshAdapterData(list)
        binding.refreshLayout.finishRefresh(1000, true, false)
    }

    private fun openDetailUrl(data: CloudPlatformDetail?) {
        if (data == null) {
            return
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
        // When no app can handle the url, nothing happens and no message is shown.
        if (browserIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(browserIntent)
        }
    }

    private fun loadClassicInfo() {
        // The first load and every refresh make this same call with no other state to reset.
        viewModel.CloudPlatformData(isAbroad)
    }

    private fun handleRefresh(event: RefreshLayout) {
        refreshGameList()
    }

    private fun refreshGameList() {
        loadClassicInfo()
    }

    override fun onError(e: Throwable?, errorMsg: String?) {
        super.onError(e, errorMsg)
        // Load-more is switched off, so finishRefresh is the call that ends a visible indicator
        // here.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCloudLayoutBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[CloudViewModel::class.java]
        viewModel.attachView(this)
        // 获取传递过来的参数
        val bundle = arguments
        if (bundle != null) {
            isAbroad = bundle.getInt("isAbroad")
        }
        initView()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
