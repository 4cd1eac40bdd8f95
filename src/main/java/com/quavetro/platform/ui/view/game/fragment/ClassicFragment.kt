/*
 * Shows a paged vertical list of games for the category id passed in the arguments, with
 * pull-to-refresh and pull-up load-more. onBinderView inflates the binding, gets the view model
 * and reads the id before initView wires up the adapter, the refresh listeners and the LiveData
 * observer, then requests page 1. Every request goes through loadClassicInfo with the current
 * pageNo. Results reach onClassicDataLoaded, which appends when isLoadNext is set and replaces the
 * list otherwise. onError rolls back a failed next-page step so that page is asked for again.
 */
package com.quavetro.platform.ui.view.game.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentClassicBinding
import com.quavetro.platform.http.base.ListDataBean
import com.quavetro.platform.ui.adapter.ItemGameAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.view.game.GameActivity
import com.quavetro.platform.ui.viewmodel.game.ClassicViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 经典
 */
class ClassicFragment: BaseFragment() {
    private lateinit var viewModel: ClassicViewModel
    private lateinit var binding: FragmentClassicBinding
    /**
     * The last requested page, starting at 1.
     */
    private var pageNo: Int = 1
    /**
     * Page count from the latest response; it stays 0 until the first response arrives.
     */
    private var maxPage: Int = 0
    /**
     * Tells onClassicDataLoaded whether the incoming page is appended or replaces the list;
     * loadMore sets it and a refresh clears it.
     */
    private var isLoadNext: Boolean = false

    private var classicId: Int = -1
    /**
     * Five games per request, sent together with pageNo.
     */
    private val pageSize: Int = 5

    private fun initView() {
        binding.classicRecycler.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val itemGameAdapter = ItemGameAdapter(context, arrayListOf())
        binding.classicRecycler.adapter = itemGameAdapter

        binding.refreshLayout.setRefreshHeader(binding.headerSwap)
        binding.refreshLayout.setRefreshFooter(binding.footerSwap)
        binding.refreshLayout.resetNoMoreData()

        // Pull-down goes to handleRefresh and starts over at page 1; pull-up goes to loadMore.
        binding.refreshLayout.setOnRefreshListener(DefaultRefreshHandler(::handleRefresh))
        binding.refreshLayout.setOnLoadMoreListener(::loadMore)

        // The observer lives with the view lifecycle and fills the same adapter instance created
        // above.
        viewModel.classicLiveData.observe(viewLifecycleOwner) { onClassicDataLoaded(itemGameAdapter, it) }
        itemGameAdapter.addOnItemClickListener(object : ItemGameAdapter.OnItemClickListener {
            override fun onDownClick(info: GameInfo?) {
                // 使用隐式 Intent 打开外部浏览器
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(info?.url))
                // A null result means no app can open the url, so a toast is shown and the click
                // is not logged.
                if (browserIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(browserIntent)
                    // 埋点
                    AnalyticsManager.getInstance().logGameElementClick(AnalyticsManager.GameEntranceName.DOWN.value, info?.name ?: "")
                } else {
                    ToastUtil.showShort(requireContext(), getString(R.string.game_download_error))
                }
            }

            override fun onItemClick(info: GameInfo?) {
                // 埋点
                AnalyticsManager.getInstance().logGameElementClick(AnalyticsManager.GameEntranceName.DETAIL.value, info?.name ?: "")
                val intent = Intent(requireContext(), GameActivity::class.java)
                intent.putExtra("gameId", info?.id)
                startActivity(intent)
            }
        })

        loadClassicInfo()
    }

    private fun onClassicDataLoaded(adapter: ItemGameAdapter, data: ListDataBean<GameInfo>?) {
        if (data == null) {
            return
        }
        maxPage = data.pages
        val details: List<GameInfo> = data.list
        // Example: page 1 put 5 games in the adapter; loadMore asks for page 2, whose 5 games are
        // added to adapter.dataList, so the adapter shows 10. A refresh would instead leave only
        // page 1.
        if (isLoadNext) {
            val oldAdvertDetails = adapter.dataList
            oldAdvertDetails.addAll(details)
            adapter.refreshAdapterData(oldAdvertDetails)
            binding.refreshLayout.finishLoadMore()
        } else {
            adapter.refreshAdapterData(details)
            // Closes the header after a 1000 ms delay, marked as successful and without setting
            // the no-more-data state.
            binding.refreshLayout.finishRefresh(1000, true, false)
        }
    }

    private fun loadClassicInfo() {
        viewModel.getGameInfoList(classicId, pageSize, pageNo)
    }

    private fun loadMore(event: RefreshLayout) {
        // Example: pages is 3 and pageNo is 3, so the footer shows no more data and nothing is
        // requested. Before any response maxPage is 0, so load-more stops at once.
        if (maxPage <= pageNo) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        pageNo += 1
        isLoadNext = true
        loadClassicInfo()
    }

    private fun handleRefresh(event: RefreshLayout) {
        refreshGameList()
    }

    private fun refreshGameList() {
        // maxPage is left as it is until the new response overwrites it.
        pageNo = 1
        isLoadNext = false
        loadClassicInfo()
    }

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClassicBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[ClassicViewModel::class.java]
        viewModel.attachView(this)
        // 获取传递过来的参数
        val bundle = arguments
        if (bundle != null) {
            // With arguments present but no such key, getInt gives 0; -1 stays only when there are
            // no arguments at all.
            classicId = bundle.getInt("classicId")
        }
        initView()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onError(e: Throwable?, errorMsg: String?) {
        super.onError(e, errorMsg)
        // Example: loadMore moved pageNo from 1 to 2 and that request failed; pageNo goes back to
        // 1, so the next pull-up asks for page 2 again.
        if (isLoadNext && pageNo > 1) {
            pageNo -= 1
            isLoadNext = false
        }
        // Both calls are made, so whichever indicator is running stops.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
