/*
 * Shows a horizontal list of recommended mapper configs and lets the user download one into local
 * storage. When the view is created, the fragment binds a MapperViewModel, observes its recommend
 * list and its config-detail LiveData, and then requests the list. Each list update refills the
 * adapter and, shortly after, hands the first visible row to the hosting ConfigActivity as a
 * right-side focus target. Clicking a row starts a download; the returned detail marks the
 * matching rows, is parsed from JSON and is saved through the view model. A ChangeEvent with
 * isRefresh set reloads the list, but only while the application reports a connection.
 */
package com.quavetro.platform.landscape.mapper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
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
import com.quavetro.platform.landscape.macro.ConfigActivity
import com.quavetro.platform.landscape.viewmodel.MapperViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.RecommendSetting
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapperRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentMapperRecommendLandBinding
    private lateinit var viewModel: MapperViewModel
    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapperRecommendLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MapperViewModel::class.java]
        // attachView runs before initView, whose final step requests the recommend list.
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    fun initView() {
        val mLayoutManager = LinearLayoutManager(requireContext())
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mapperRecycler.layoutManager = mLayoutManager
        val mapperRecommendAdapter = MapperRecommendAdapter(
            requireContext(),
            mutableListOf()
        )
        binding.mapperRecycler.adapter = mapperRecommendAdapter
        // Each emission replaces the adapter data and closes the loading dialog, including when
        // the list is empty.
        viewModel.recommend.observe(viewLifecycleOwner, Observer {
            hideLoading()
            mapperRecommendAdapter.refreshAdapterData(it)
            binding.mapperRecycler.setTotalNum(it.size)
            // The 100 ms delay gives the RecyclerView time to lay out the new rows, so that
            // getChildAt(0) can return a child.
            binding.mapperRecycler.postDelayed({
                updateNextRightView(mapperRecommendAdapter)
            }, 100)
        })

        mapperRecommendAdapter.addOnItemClickListener { _, config ->
            onRecommendItemClick(config)
        }

        viewModel.recommendConfigDetail.observe(viewLifecycleOwner, Observer {
            onRecommendConfigDetail(it, mapperRecommendAdapter)
        })
        viewModel.getRecommendList()
    }

    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // This is posted so that focus is restored after the current layout pass, not during
            // onResume itself.
            binding.root.post {
                restoreLeftFocus()
            }
        }
    }

    fun onRecommendItemClick(
        config: RecommendSetting
    ) {
        // At most 50 configs may be stored
        if (AppUtil.getMacroMaxLength() >= 50) {
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.config_maxCount)
            )
            // Once the limit is reached, the method returns without calling configDownload.
            return
        }
        viewModel.configDownload(config.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        // Events are dropped while disconnected, and a null event or one without isRefresh does
        // nothing.
        if (!GMacroApplication.getInstance().isConnect) {
            return
        }
        if (event != null) {
            if (event.isRefresh) {
                viewModel.getRecommendList()
            }
        }
    }


    private fun onRecommendConfigDetail(
        setting: RecommendSetting?,
        mAdapter: MapperRecommendAdapter
    ) {
        if (setting != null) {
            val recommendId = setting.id
            // The loop does not stop at the first match, so every row with the same id is marked
            // with success 1 and a loading state.
            for (i in 0 until mAdapter.dataList.size) {
                val listDTO = mAdapter.dataList[i] as RecommendSetting?
                if (listDTO != null && recommendId == listDTO.id) {
                    listDTO.success = 1
                    listDTO.loading = true
                    mAdapter.notifyItemChanged(i)
                }
            }
            // The setting's content is treated as a JSON form of MapperInfo and converted for the
            // database before it is saved.
            val mapperInfo: MapperInfo = Gson().fromJson(
                setting.content,
                MapperInfo::class.java
            )
            val humanConfig = DBConfigHelper.transformDB(mapperInfo)
            viewModel.addMapperConfig(humanConfig, false, true)
            // The stored count is queried again after the add so that the limit check in
            // onRecommendItemClick can see the new config.
            viewModel.mapperConfigCount()
        }
    }

    private fun restoreLeftFocus() {
        binding.mapperRecycler.setLeftView(lastFocusableView)
    }

    private fun updateNextRightView(mAdapter: MapperRecommendAdapter) {
        // The delayed runnable can run after the fragment is detached, so it exits when there is
        // no activity.
        if (activity == null) {
            return
        }
        if (mAdapter.dataList.size > 0) {
            if (binding.mapperRecycler.childCount > 0) {
                // With horizontal layout, child 0 is the leftmost row on screen, which is not
                // adapter item 0 if the list has been scrolled.
                val mRightView: View? = binding.mapperRecycler.getChildAt(0)
                if (mRightView != null) {
                    // This cast requires the host to be a ConfigActivity.
                    val configActivity: ConfigActivity = requireActivity() as ConfigActivity
                    configActivity.setNextRightView(3, mRightView)
                }
            }
        } else {
            // An empty list clears slot 3 so that focus does not move to a row that has been
            // removed.
            val configActivity: ConfigActivity = requireActivity() as ConfigActivity
            configActivity.setNextRightView(3, null)
        }
    }

    companion object {
        /**
         * This static entry gives outside code a way to trigger the private focus restore.
         */
        @JvmStatic
        fun restoreLeftFocus(fragment: MapperRecommendFragment) = fragment.restoreLeftFocus()
    }
}
