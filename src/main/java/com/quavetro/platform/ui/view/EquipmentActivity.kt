/*
 * Shows a searchable, paged list of equipment that can either be picked and returned to the caller
 * or opened to show its materials. Search, pull-to-refresh and load-more all set pageNo and
 * isLoadNext, then loadEquipmentData asks the view model for one page. The equipmentData observer
 * either replaces the adapter list or appends to it, depending on isLoadNext. onError reverses the
 * page step. The "method" intent extra decides what an item click does.
 */
package com.quavetro.platform.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityEquipmentBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.db.entity.Equipment
import com.quavetro.platform.ui.adapter.ItemEquipmentAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.EquipmentViewModel
import com.quavetro.platform.view.MacroDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class EquipmentActivity : BaseActivity(), BaseView {
    private var binding: ActivityEquipmentBinding? = null
    private var viewModel: EquipmentViewModel? = null
    /**
     * One-based page index of the most recently requested page.
     */
    private var pageNo = 1
    /**
     * Total page count taken from the last response. It stays 0 until data arrives, so a load-more
     * before then finds 0 <= 1 and reports no more data.
     */
    private var maxPage = 0
    /**
     * True while the pending request is a load-more. It selects append versus replace in the
     * observer and which finish call onError makes.
     */
    private var isLoadNext = false
    private var windowSweetDialog: MacroDialog? = null

    /**
     * 加载尺寸
     */
    companion object {
        /**
         * Number of items requested per page.
         */
        private const val pageSize = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEquipmentBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[EquipmentViewModel::class.java].apply {
            attachView(this@EquipmentActivity)
        }
        initView()
    }

    private fun initView() {
        binding?.let { view ->
            view.btnBack.setOnClickListener { onBackPressed() }
            view.tvSearch.setOnClickListener {
                refreshData()
            }
            view.searchView.setOnEditorActionListener { _, _, _ ->
                refreshData()
                true
            }
            view.recEquipment.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }
            val adapter = ItemEquipmentAdapter(this, ArrayList())
            view.recEquipment.adapter = adapter

            // 数据观察
            viewModel?.equipmentData?.observe(this) { data ->
                data?.let {
                    // 更新页数
                    maxPage = data.pages
                    // 数据列表
                    val list = data.list
                    // On load-more, the new page is added to the adapter's current list and handed
                    // back, so earlier pages stay visible.
                    if (isLoadNext) {
                        val items = adapter.dataList
                        items.addAll(list)
                        adapter.refreshAdapterData(items)
                        binding!!.refreshLayout.finishLoadMore()
                    } else {
                        // On refresh or search, the new page replaces the whole list.
                        adapter.refreshAdapterData(list)
                        binding!!.refreshLayout.finishRefresh(1000, true, false)
                    }
                }
            }

            // 刷新控件
            binding!!.refreshLayout.setRefreshHeader(binding!!.headerSwap)
            binding!!.refreshLayout.setRefreshFooter(binding!!.footerSwap)
            // Clears any earlier no-more-data state, so load-more is available when the screen
            // opens.
            binding!!.refreshLayout.resetNoMoreData()
            // 刷新绑定
            binding!!.refreshLayout.setOnRefreshListener({ refreshData() })
            binding!!.refreshLayout.setOnLoadMoreListener { event -> loadMore(event) }
            // 列表点击
            val intent = intent
            // When the caller passes "connect", a click asks for confirmation and returns the
            // item. Any other value opens the item's material list.
            intent?.let { i ->
                if ("connect" == i.getStringExtra("method")) {
                    adapter.addOnItemClickListener { position ->
                        showDialogForItem(adapter, position)
                    }
                } else {
                    adapter.addOnItemClickListener { position ->
                        openMatterList(adapter, position)
                    }
                }
            }

            // 查询数据
            loadEquipmentData()
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Any new search or refresh restarts at page 1 in replace mode.
        pageNo = 1
        isLoadNext = false
        loadEquipmentData()
    }

    /**
     * 加载数据
     */
    private fun loadMore(event: RefreshLayout) {
        // With pages = 3, pageNo 2 moves to 3 and loads it. At pageNo 3 the footer is marked as
        // having no more data.
        if (maxPage <= pageNo) {
            binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            pageNo++
            isLoadNext = true
            loadEquipmentData()
        }
    }

    /**
     * 加载设备列表数据
     */
    private fun loadEquipmentData() {
        // The current search box text is sent on every request, including load-more.
        val eqName = binding!!.searchView.text.toString()
        viewModel?.getEquipmentList(pageSize, pageNo, eqName)
    }

    /**
     * 打开物料列表
     */
    private fun openMatterList(adapter: ItemEquipmentAdapter, position: Int) {
        // Clicks give a position in the adapter's list, and that element is cast to Equipment.
        val equipment = adapter.dataList[position] as Equipment
        Intent(this, MatterListActivity::class.java).apply {
            putExtra("equipment", equipment)
        }.also {
            startActivity(it)
        }
    }

    override fun onError(msg: Throwable?, tag: String?) {
        // Stepping pageNo back means the next load-more asks for the same page again.
        if (isLoadNext) {
            pageNo--
            binding?.refreshLayout?.finishLoadMore(false)
        } else {
            binding?.refreshLayout?.finishRefresh(false)
        }
        verifyNetwork()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped and the view model is detached, so later results do not reach
        // this destroyed screen.
        binding = null
        viewModel?.detachView()
        viewModel = null
    }

    private fun showDialogForItem(adapter: ItemEquipmentAdapter, position: Int) {
        val equipment = adapter.dataList[position] as Equipment
        showWindowSweetDialog(equipment)
    }

    private fun showWindowSweetDialog(equipment: Equipment) {
        // Closes any dialog still open, so only one confirmation is shown at a time.
        windowSweetDialog?.dismiss()
        val bind = DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        val dialog = MacroDialog(this)
        windowSweetDialog = dialog
        bind.tvContent.text = getString(R.string.equipment_connect)
        bind.tvCancel.setOnClickListener { windowSweetDialog!!.dismiss() }
        bind.tvConfirm.setOnClickListener {
            windowSweetDialog!!.dismiss()
            val data = Intent()
            data.putExtra("equipment", equipment)
            // Hands the chosen equipment back to the activity that started this one, then closes
            // this screen.
            setResult(RESULT_OK, data)
            finish()
        }
        // The dialog can only be closed with its cancel or confirm buttons.
        dialog.setCancelable(false)
        dialog.setContentView(bind.root)
        dialog.show()
    }
}
