/*
 * Shows paged game search results for a name passed in through the intent, with pull-to-refresh,
 * load-more and a search box that can run the query again. initView sets up the list, the refresh
 * layout and the search box, then observes the view model. The game info live data fills or
 * extends the adapter, and the room live data starts the first page load when it emits 2. pageNo,
 * maxPage and isLoadNext are shared by onLoadMore, refreshGameList, the observer and onError to
 * track which page is in flight and whether a response replaces or extends the list. Every exit
 * returns a search name and a method code to the caller, then finishes.
 */
package com.quavetro.platform.ui.view.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivitySearchResultBinding
import com.quavetro.platform.ui.adapter.ItemGameAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.ui.viewmodel.game.SearchResultViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchResultActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivitySearchResultBinding
    private lateinit var viewModel: SearchResultViewModel

    /**
     * Kept in step with the search box by the text watcher, and a null or empty value blocks any
     * load.
     */
    private var searchName: String? = null

    /**
     * Page number starting at 1 that is requested next. maxPage comes from the last response, and
     * isLoadNext tells the observer whether to append that response.
     */
    private var pageNo = 1
    private var maxPage = 0
    private var isLoadNext = false

    companion object {
        /**
         * Number of items requested per page, passed straight to initResultList.
         */
        private const val pageSize = 2
    }

    private fun initView() {
        searchName = intent.getStringExtra("searchName")
        binding.searchView.setText(searchName)

        binding.btnBack.setOnClickListener { onBackPressed() }
        // Clear returns an empty name with method 1. Tapping the search layout returns the current
        // name with method 1. Back returns an empty name with method -1.
        binding.btnClear.setOnClickListener { onReturnFinish("", 1) }

        binding.searchView.setOnEditorActionListener { _, _, _ ->
            loadGameInfoList()
            true
        }
        //列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.resultRecycler.layoutManager = linearLayoutManager
        binding.resultRecycler.setHasFixedSize(true)
        val gameAdapter = ItemGameAdapter(this, ArrayList())
        binding.resultRecycler.adapter = gameAdapter
        gameAdapter.addOnItemClickListener(
            object : ItemGameAdapter.OnItemClickListener {
                override fun onDownClick(info: GameInfo) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(info.url))
                    if (intent.resolveActivity(packageManager) == null) {
                        ToastUtil.showShort(this@SearchResultActivity, this@SearchResultActivity.getString(R.string.game_download_error))
                    } else {
                        startActivity(intent)
                        AnalyticsManager.getInstance().logGameElementClick(AnalyticsManager.GameEntranceName.DOWN.value, info.getName())
                    }
                }

                override fun onItemClick(info: GameInfo) {
                    AnalyticsManager.getInstance().logGameElementClick(AnalyticsManager.GameEntranceName.DETAIL.value, info.getName())
                    startActivity(Intent(this@SearchResultActivity, GameActivity::class.java).putExtra("gameId", info.getId()))
                }
            }
        )

        binding.refreshLayout.setRefreshHeader(binding.headerSwap)
        binding.refreshLayout.setRefreshFooter(binding.footerSwap)
        binding.refreshLayout.resetNoMoreData()
        binding.refreshLayout.setOnRefreshListener(SearchResultListener(this))
        binding.refreshLayout.setOnLoadMoreListener(SearchResultListener(this))
        binding.searchLayout.setOnClickListener { onReturnFinish(searchName, 1) }

        //搜索框
        binding.searchView.setOnEditorActionListener { _, _, _ ->
            if (!TextUtils.isEmpty(searchName)) {
                // The editor action starts again from page 1 with the text typed so far, and only
                // when that text is not empty.
                refreshGameList()
            }
            true
        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Updating searchName on every edit means the next editor action or load-more
                // searches the current text, not the name the screen opened with.
                searchName = editable.toString()
                searchViewListener()
            }

        })

        // Null results are ignored. maxPage is updated on each response so onLoadMore can compare
        // against it.
        viewModel.getGameInfoLiveData().observe(this) { bean ->
            if (bean == null) {
                return@observe
            }
            maxPage = bean.pages
            val list = bean.list
            // For example, after page 1 of 3, load-more sets pageNo to 2 and isLoadNext to true,
            // so the page 2 items are added after the page 1 items instead of replacing them.
            if (isLoadNext) {
                // Append the next page to the items already shown
                val dataList = gameAdapter.dataList
                dataList.addAll(list)
                gameAdapter.refreshAdapterData(dataList)
                binding.refreshLayout.finishLoadMore()
            } else {
                gameAdapter.refreshAdapterData(list)
                // Closes the header after a 1000 ms delay as a success, without setting the
                // no-more-data state.
                binding.refreshLayout.finishRefresh(1000, true, false)
            }
        }
        viewModel.getSqlRoomLiveData().observe(this) { state ->
            if (2 == state) {
                loadGameInfoList()
            }
        }
        // Both observers are already registered here, and initView itself starts no page load. The
        // first request comes only from the room observer on state 2.
        viewModel.insertSearch(searchName)
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        refreshGameList()
    }

    fun onLoadMore(refreshLayout: RefreshLayout) {
        // With maxPage 3 and pageNo 3, the footer shows no more data. With pageNo 2, it moves to
        // page 3 and requests it in append mode. A maxPage of 0 before any response also stops
        // load-more.
        if (maxPage <= pageNo) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            pageNo += 1
            isLoadNext = true
            loadGameInfoList()
        }
    }

    private fun loadGameInfoList() {
        // A null or empty name sends no request.
        if (TextUtils.isEmpty(searchName)) {
            return
        }
        viewModel.initResultList(searchName, pageSize, pageNo)
    }

    private fun searchViewListener() {
        // The clear button is shown only while the box holds text.
        if (TextUtils.isEmpty(searchName)) {
            binding.btnClear.visibility = View.GONE
        } else {
            binding.btnClear.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Sets the result to an empty name with method -1 and finishes before the default back
        // handling runs.
        onReturnFinish("", -1)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and the view model must both exist before initView, which uses both.
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SearchResultViewModel::class.java]
        viewModel.attachView(this)
        initView()
    }

    private fun onReturnFinish(name: String?, method: Int) {
        val intent = Intent()
        intent.putExtra("searchName", name)
        intent.putExtra("method", method)
        setResult(RESULT_OK, intent)
        finish()
        // Zero animation ids make the finish happen with no transition.
        overridePendingTransition(0, 0)
    }

    private fun refreshGameList() {
        // Resets to page 1 in replace mode, so the observer swaps the list out instead of
        // appending to it.
        pageNo = 1
        isLoadNext = false
        loadGameInfoList()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, url: String?) {
        hideLoading()
        // Undoes the page step taken in onLoadMore, so the same page is requested again on the
        // next load-more. Both header and footer are closed because either one may be running.
        if (isLoadNext) {
            pageNo -= 1
            isLoadNext = false
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
