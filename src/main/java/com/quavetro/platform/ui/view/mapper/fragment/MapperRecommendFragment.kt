/*
 * Shows a pull-to-refresh list of recommended mapper settings for the current equipment's project
 * and lets the user download one into the local mapper configs. recommendList turns on the spinner
 * and asks NativeMapperViewModel for recommendations, and the list LiveData later fills the
 * adapter and stops the spinner. A download click parses the item's JSON content into a
 * MapperInfo, converts it with DBConfigHelper.transformDB, passes it to the view model and then
 * requests the config count. A result code of 7 shows a success toast, and the count is requested
 * again on every resume once the view model exists.
 */
package com.quavetro.platform.ui.view.mapper.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentMappingBinding
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.entity.MapperInfo
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.adapter.ItemSRecommendAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.RecommendSetting
import com.quavetro.platform.ui.viewmodel.mapper.NativeMapperViewModel
import com.quavetro.platform.util.ToastUtil

class MapperRecommendFragment : BaseFragment() {

    private lateinit var binding: FragmentMappingBinding
    private lateinit var viewModel: NativeMapperViewModel

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMappingBinding.inflate(inflater, container, false)
        val checkedProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        viewModel = checkedProvider[NativeMapperViewModel::class.java]
        viewModel.attachView(this)
        // The view model must be assigned before initView, because initView observes it and
        // immediately requests the list.
        initView()
        return binding.root
    }

    private fun initView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.settingRecycler.layoutManager = manager
        val recommendSettings = ArrayList<RecommendSetting>()
        // The adapter starts empty, and rows arrive only through refreshRecommendAdapter.
        val adapter = ItemSRecommendAdapter(requireContext(), recommendSettings)
        binding.settingRecycler.adapter = adapter
        binding.swipeLayout.isRefreshing = false
        binding.swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light)
        binding.swipeLayout.setOnRefreshListener { recommendList() }
        // Observing with viewLifecycleOwner drops these observers when the fragment's view is
        // destroyed.
        viewModel.recommendSettingLiveData.observe(viewLifecycleOwner) { list -> refreshRecommendAdapter(adapter, list) }
        viewModel.resultCode.observe(viewLifecycleOwner) { resultCode -> showDownloadSuccess(resultCode) }
        adapter.addOnItemDownloadListener(object : ItemSRecommendAdapter.OnItemDownloadListener {
            override fun onItemClick(recommendSetting: RecommendSetting?) {
                // A null item, empty content or JSON that parses to null each ends the download
                // silently. Malformed JSON is not caught here, so fromJson throws.
                if (recommendSetting == null) {
                    return
                }
                val content = recommendSetting.content
                if (TextUtils.isEmpty(content)) {
                    return
                }
                val gson = Gson()
                val mapperInfo = gson.fromJson(content, MapperInfo::class.java)
                if (mapperInfo == null) {
                    return
                }
                val config: MapperConfig = DBConfigHelper.transformDB(mapperInfo)
                viewModel.addMapperConfig(config)
                viewModel.mapperConfigCount()
            }

            override fun onItemFull() {
                showFail(getString(R.string.config_maxCount))
            }
        })
        recommendList()
    }

    private fun refreshRecommendAdapter(adapter: ItemSRecommendAdapter, list: List<RecommendSetting>) {
        binding.swipeLayout.isRefreshing = false
        adapter.refreshAdapterData(list)
    }

    private fun showDownloadSuccess(resultCode: Int) {
        // Only result code 7 is reported here; other codes produce no message.
        if (7 == resultCode) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
        }
    }

    fun recommendList() {
        // The spinner is turned on before the request. If there is no current equipment, it is
        // turned off again and no request is made.
        binding.swipeLayout.isRefreshing = true
        val equipment = GMacroApplication.instance.currentEquipment ?: run {
            binding.swipeLayout.isRefreshing = false
            return
        }
        val project = equipment.project
        viewModel.recommendConfig(project)
    }

    override fun onResume() {
        super.onResume()
        // The guard avoids UninitializedPropertyAccessException if onResume runs before
        // onBinderView has assigned the view model.
        if (this::viewModel.isInitialized) {
            viewModel.mapperConfigCount()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        // Stops the spinner, the same as when list data arrives.
        binding.swipeLayout.isRefreshing = false
    }
}
