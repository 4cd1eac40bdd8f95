/*
 * Lists community news with pull-to-refresh and load-more. onCreate gets LatestNewsViewModel and
 * attaches this view. initView sets up the RecyclerView and the refresh layout, observes
 * bannerLiveData and makes the first request. onRefresh and onLoadMore adjust pageNo and
 * isLoadNext before loadNewsInfo asks the view model again. initNews and onError both end the
 * refresh and load-more indicators. Tapping an item logs analytics and opens HtmlViewActivity on
 * the news page for that item.
 */
package com.quavetro.platform.ui.view.game

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityLatestNewsBinding
import com.quavetro.platform.js.createViewModelProviderWithExtras
import com.quavetro.platform.js.toKotlinClass
import com.quavetro.platform.ui.adapter.LatestNewsAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.ui.view.user.HtmlViewActivity
import com.quavetro.platform.ui.viewmodel.game.LatestNewsViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

class LatestNewsActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivityLatestNewsBinding
    private lateinit var viewModel: LatestNewsViewModel

    private lateinit var latestNewsAdapter: LatestNewsAdapter

    /**
     * Paging state: pageNo starts at 1 and refreshNewsList sets it back to 1.
     */
    private var pageNo: Int = 1
    private var maxPage: Int = 0
    private var isLoadNext = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLatestNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        // 按默认key从ViewModelStore中获取ViewModel
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        val provider = createViewModelProviderWithExtras(extras, "defaultCreationExtras", store, factory, extras)
        val modelClass = toKotlinClass(
            LatestNewsViewModel::class.java, "modelClass", LatestNewsViewModel::class.java,
            "modelClass", "modelClass"
        )
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className", LatestNewsViewModel::class.java
        ) as LatestNewsViewModel
        viewModel.attachView(this)

        initView()
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener(this::onBackClick)
        binding.topLine.tvTitle.text = getString(R.string.games_news_title)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.newsRecycler.layoutManager = layoutManager
        // Fixed size tells RecyclerView that adapter changes never alter its own size.
        binding.newsRecycler.setHasFixedSize(true)
        binding.newsRecycler.isNestedScrollingEnabled = false

        // 初始状态设置空列表
        latestNewsAdapter = LatestNewsAdapter(this, ArrayList())
        binding.newsRecycler.adapter = latestNewsAdapter
        latestNewsAdapter.addOnItemClickListener(this::onNewsClick)

        binding.refreshLayout.setRefreshHeader(binding.headerSwap)
        binding.refreshLayout.setRefreshFooter(binding.footerSwap)
        // Clears any no-more-data state so the footer can trigger load-more again.
        binding.refreshLayout.resetNoMoreData()

        binding.refreshLayout.setOnRefreshListener(this::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)

        // Each emission goes to initNews.
        viewModel.bannerLiveData.observe(this, this::initNews)
        loadNewsInfo()
    }

    private fun initNews(newsList: List<CommunityNews>) {
        // Both are finished because initNews does not track whether a pull-down or a load-more
        // started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // An empty list stops the indicators but keeps the items already shown.
        if (newsList.isEmpty()) return
        latestNewsAdapter.refreshAdapterData(newsList)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onNewsClick(item: CommunityNews) {
        // Logged before the config check, so the click is counted even when no page opens.
        AnalyticsManager.getInstance().logGameElementClick(
            AnalyticsManager.GameEntranceName.NEWS.value, item.content
        )
        val androidConfig = AppUtil.getAndroidConfig()
        val intent = Intent(this, HtmlViewActivity::class.java)
        androidConfig ?: return
        // For item id 42 this gives news + "?id=42&pushType=1", which adds a new query string to
        // the configured base.
        intent.putExtra("html", androidConfig.news + "?id=${item.id}&pushType=1")
        this.startActivity(intent)
    }

    private fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshNewsList()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout?) {
        // With maxPage 3, pageNo 3 ends paging and the footer stays in the no-more state until
        // resetNoMoreData. pageNo 2 becomes 3 and a request is made.
        if (maxPage <= pageNo) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            pageNo++
            isLoadNext = true
            loadNewsInfo()
        }
    }

    private fun loadNewsInfo() {
        viewModel.getLatestNews()
    }

    private fun refreshNewsList() {
        pageNo = 1
        isLoadNext = false
        loadNewsInfo()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun onError(e: Throwable?, message: String?) {
        // A failed request also stops both indicators, so neither keeps spinning.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun hideLoading() {
        closeLoading()
    }

    companion object {
        @JvmStatic
        fun invokeOnBackClick(activity: LatestNewsActivity, view: View) {
            activity.onBackClick(view)
        }

        private const val pageSize = 5
    }
}
