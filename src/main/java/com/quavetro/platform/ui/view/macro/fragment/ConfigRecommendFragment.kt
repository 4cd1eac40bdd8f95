/*
 * Shows a pull-to-refresh list of recommended configurations for the current equipment's project
 * and lets the user download one into the local set. recommendList asks NativeConfigViewModel for
 * the list, and recommendConfigLiveData delivers it to the adapter and stops the spinner. A
 * download click parses the item's JSON content into a MacroConfig with Gson and hands it to the
 * view model. A resultCode of 7 then triggers a toast and a ConfigRefreshEvent on EventBus.
 * onBinderView must set binding and viewModel before initView runs, because the observers and
 * recommendList read both.
 */
package com.quavetro.platform.ui.view.macro.fragment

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
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.FragmentConfigurationBinding
import com.quavetro.platform.event.ConfigRefreshEvent
import com.quavetro.platform.ui.adapter.ItemMRecommendAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.RecommendConfig
import com.quavetro.platform.ui.viewmodel.macro.NativeConfigViewModel
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import org.greenrobot.eventbus.EventBus

class ConfigRecommendFragment : BaseFragment() {
    private lateinit var binding: FragmentConfigurationBinding
    private lateinit var viewModel: NativeConfigViewModel

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfigurationBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so it is recreated along with the fragment
        // rather than shared with the host activity.
        viewModel = ViewModelProvider(this)[NativeConfigViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    private fun initView(){
        val userLayoutLinearManager = LinearLayoutManager(context)
        userLayoutLinearManager.orientation = LinearLayoutManager.VERTICAL
        binding.configRecycler.layoutManager = userLayoutLinearManager
        val adapter = ItemMRecommendAdapter(requireContext(), arrayListOf())
        binding.configRecycler.adapter = adapter
        binding.swipeLayout.isRefreshing = false
        binding.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Pulling down re-fetches through recommendList, which turns the spinner back on until the
        // observer below receives data.
        binding.swipeLayout.setOnRefreshListener { recommendList() }
        viewModel.recommendConfigLiveData.observe(
            viewLifecycleOwner
        ) {
            // Every delivered list, including an empty one, ends the refresh spinner and replaces
            // the adapter's whole content.
            binding.swipeLayout.isRefreshing = false
            adapter.refreshAdapterData(it)
        }

        viewModel.resultCode.observe(viewLifecycleOwner) {
            // Only a code equal to 7 reacts; every other value is ignored here.
            if (7 == it!!) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
                // Other screens listening on the default bus can reload their configuration lists
                // on this event.
                EventBus.getDefault().post(ConfigRefreshEvent(true))
            }
        }

        adapter.addOnItemDownloadListener(object : ItemMRecommendAdapter.OnItemDownloadListener {
            override fun onItemClick(config: RecommendConfig?) {
                // Each guard returns silently, so a null item, empty content, or JSON that Gson
                // parses to null (such as the text "null") adds nothing and shows no message.
                if (config == null) {
                    return
                }
                val content = config.content
                if (TextUtils.isEmpty(content)) {
                    return
                }
                val macroConfig: MacroConfig? = Gson().fromJson(content, MacroConfig::class.java)
                if (macroConfig == null) {
                    return
                }
                viewModel.addMacroConfig(macroConfig)
                // The count is requested again right after the add, the same call onResume makes.
                viewModel.macroConfigCount()
            }

            override fun onItemFull() {
                // The limit message goes through showFail, so it appears in the timed,
                // non-cancelable dialog.
                showFail(getString(R.string.config_maxCount))
            }
        })
        recommendList()
    }

    fun recommendList(){
        // The spinner is switched on first; without a current equipment it is switched off again
        // and no request is made.
        binding.swipeLayout.isRefreshing = true
        val equipment = GMacroApplication.instance
                .currentEquipment ?: run {
            binding.swipeLayout.isRefreshing = false
            return
        }
        val project = equipment.project
        // No result is returned here; the answer arrives through the recommendConfigLiveData
        // observer set up in initView.
        viewModel.recommendConfig(project)

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        binding.swipeLayout.isRefreshing = false
    }

    /**
     * One dialog instance is reused while it exists, but fresh content is inflated on each call;
     * the dialog cannot be cancelled, so the 3000 ms timer or onDestroy closes it.
     */
    override fun showFail(msg: String?) {
        closeLoading()
        if (macroDialog == null) {
            macroDialog = MacroDialog(requireContext())
        }
        val binding = DialogPromptLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        binding.tvContent.text = msg
        binding.root.postDelayed({
            macroDialog?.dismiss()
            macroDialog = null
        }, 3000)
        macroDialog!!.setCancelable(false)
        macroDialog!!.setContentView(binding.root)
        macroDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(macroDialog != null) {
            macroDialog!!.dismiss()
            macroDialog = null
        }
    }
    override fun onResume() {
        super.onResume()
        // viewModel is lateinit and assigned only in onBinderView, so this check keeps onResume
        // from touching it before that has run.
        if (this::viewModel.isInitialized) {
            viewModel.macroConfigCount()
        }
    }
}
