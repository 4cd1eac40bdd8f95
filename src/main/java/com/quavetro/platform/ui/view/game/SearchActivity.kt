/*
 * Runs a search screen that switches between search history and live suggestions as the user
 * types, and opens SearchResultActivity for a chosen term. searchName holds the current query; the
 * TextWatcher updates it and searchViewListener uses it to pick which list is shown and which view
 * model query runs. History comes from searchInfoList and suggestions from searchModelList, each
 * observed into its own adapter. A result activity can hand back a new term, which is written into
 * the search field so the same flow runs again.
 */
package com.quavetro.platform.ui.view.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivitySearchBinding
import com.quavetro.platform.db.entity.SearchInfo
import com.quavetro.platform.ui.adapter.ItemSearchAdapter
import com.quavetro.platform.ui.adapter.ItemSearchRealAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.SearchModel
import com.quavetro.platform.ui.viewmodel.game.SearchViewModel
import com.quavetro.platform.util.ToastUtil

class SearchActivity : BaseActivity(), BaseView {

    private lateinit var viewModel: SearchViewModel
    private lateinit var binding: ActivitySearchBinding

    /**
     * Current query text, kept up to date by the TextWatcher and read by the editor action and
     * searchViewListener.
     */
    private var searchName: String? = null
    private lateinit var searchAdapter: ItemSearchAdapter
    private lateinit var searchRealAdapter: ItemSearchRealAdapter

    /**
     * With method 1 the returned searchName replaces the query; otherwise the current one is shown
     * again. setText also fires afterTextChanged, and the cursor is then moved to the end of the
     * text.
     */
    private val searchResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            if (1 == data.getIntExtra("method", 0)) {
                searchName = data.getStringExtra("searchName")
            }
            binding.searchView.setText(searchName)
            binding.searchView.setSelection(searchName!!.length)
            binding.searchView.requestFocus()
            searchViewListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        viewModel.attachView(this)
        initView()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(e: Throwable?, errorMsg: String?) {

    }

    private fun initView() {
        // 搜索记录信息
        binding.btnBack.setOnClickListener(returnListener)
        binding.keyRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.keyRecycler.setHasFixedSize(true)
        searchAdapter = ItemSearchAdapter(this, ArrayList<SearchInfo>())
        binding.keyRecycler.adapter = searchAdapter
        searchAdapter.addOnItemClickListener(object : ItemSearchAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens results for the stored history term at the tapped position.
                val searchInfo = searchAdapter.getDataList()[position]
                if (searchInfo == null) {
                    return
                }
                showResultList(searchInfo.getSearch())
            }

            override fun onItemDelete(searchInfo: SearchInfo) {
                viewModel.deleteSearch(searchInfo.getSearch())
            }
        })
        viewModel.resultCode.observe(this) {
            // Result codes 3 and 4 trigger a history reload, so the list shows deletions.
            if (3 == it || 4 == it) {
                viewModel.searchInfoList()
            }
        }
        binding.searchRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.searchRecycler.setHasFixedSize(true)
        searchRealAdapter = ItemSearchRealAdapter(this, ArrayList())
        binding.searchRecycler.adapter = searchRealAdapter
        searchRealAdapter.addOnItemClickListener { position ->
            val searchModel = searchRealAdapter.getDataList()[position] as SearchModel?
                ?: return@addOnItemClickListener
            showResultList(searchModel.getName())
        }
        // 执行搜索
        binding.searchView.setOnEditorActionListener { _, _, _ ->
            if (!TextUtils.isEmpty(searchName)) {
                showResultList(searchName)
            } else {
                ToastUtil.showShort(this, getString(R.string.device_beta))
            }
            true
        }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit goes through here, so searchName and the visible list stay in sync
                // with the field.
                searchName = s.toString()
                searchViewListener()
            }

        })
        // 清除全部历史记录
        binding.tvClearAll.setOnClickListener {
            viewModel.deleteAllSearch()
        }
        // 获取搜索记录
        viewModel.searchInfoList.observe(this) {
            searchAdapter.refreshAdapterData(it)
        }
        viewModel.searchInfoList()
        viewModel.searchModelList.observe(this) {
            // The key is set before the data, so the adapter gets the query that matches these
            // results.
            searchRealAdapter.setSearchKey(searchName)
            searchRealAdapter.refreshAdapterData(it)
        }
        searchViewListener()
    }

    private val returnListener = View.OnClickListener {
        onBackPressed()
    }

    private fun searchViewListener() {
        // An empty query shows the history panel and reloads history; a non-empty one hides it,
        // shows the clear button and fetches live suggestions.
        if (TextUtils.isEmpty(searchName)) {
            binding.btnClear.visibility = View.GONE
            binding.searchRecycler.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            viewModel.searchInfoList()
        } else {
            binding.btnClear.visibility = View.VISIBLE
            binding.searchRecycler.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            viewModel.searchRealList(searchName!!)
        }
    }

    private fun showResultList(searchName: String?) {
        // The term is passed as the "searchName" extra, and any reply comes back through
        // searchResultLauncher.
        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra("searchName", searchName)
        searchResultLauncher.launch(intent)
    }

    private fun showKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchView, 1)
    }

}
