/*
 * Lists the material entries for one controller and opens MatterActivity for the tapped entry. The
 * intent's equipment is either a saved Equipment or an EquipmentDetail. Its id goes to the view
 * model, whose LiveData fills the adapter. Errors reported to this view trigger verifyNetwork.
 */
package com.quavetro.platform.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityMatterListBinding
import com.quavetro.platform.db.entity.Equipment
import com.quavetro.platform.ui.adapter.ItemMatter2Adapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.viewmodel.Matter2ViewModel
import com.quavetro.platform.view.DecoratorItemDivider

/**
 * 手柄素材库列表
 */
class MatterListActivity : BaseActivity(), BaseView {

    private var binding: ActivityMatterListBinding? = null

    private var viewModel: Matter2ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatterListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[Matter2ViewModel::class.java]
        viewModel!!.attachView(this)
        initView()
    }

    private fun initView() {
        // Without an intent or an equipment extra, the method returns before any setup, leaving
        // the title, the back button and the list unset.
        val intent = intent ?: return
        val equipment = intent.getParcelableExtra<Parcelable>("equipment")
            ?: return
        binding!!.topLine.tvTitle.text = getString(R.string.matter_common)
        binding!!.topLine.btnBack.setOnClickListener { onBackPressed() }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding!!.recyclerMatter.layoutManager = linearLayoutManager
        val itemMatterAdapter = ItemMatter2Adapter(this, arrayListOf())
        // 自定义分隔线的样式
        binding!!.recyclerMatter.addItemDecoration(DecoratorItemDivider(getDrawable(R.drawable.shape_item_divider)))
        binding!!.recyclerMatter.adapter = itemMatterAdapter
        // The adapter starts empty and takes each list the view model publishes.
        viewModel!!.obtainMatterData().observe(this, itemMatterAdapter::setDataList)
        // The equipment id (a saved device's from DeviceFragment, a product's from EquipmentActivity)
        // and 3 are passed to getMatterList as they are; the result arrives through the LiveData
        // observed above.
        viewModel!!.getMatterList(if (equipment is Equipment) equipment.id else (equipment as EquipmentDetail).id, 3)
        // A tap reads the adapter's current list, so position refers to the displayed entry. A
        // null or empty list ignores the tap.
        itemMatterAdapter.addOnItemClickListener { position ->
            val dataList = itemMatterAdapter.dataList
            if (!dataList.isNullOrEmpty()) {
                val matterIntent = Intent(this, MatterActivity::class.java)
                matterIntent.putExtra("matter", dataList[position])
                startActivity(matterIntent)
            }
        }
    }

    /**
     * Every error reported to this view, from any thread name, only runs the base activity's
     * verifyNetwork.
     */
    override fun onError(throwable: Throwable?, threadName: String?) {
        verifyNetwork()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
