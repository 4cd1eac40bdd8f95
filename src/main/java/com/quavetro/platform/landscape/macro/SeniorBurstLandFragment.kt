/*
 * Shows a vertical list of burst settings, one row per button that the hardware's auto-fire config
 * reports, inside MacroSeniorActivity. onBinderView inflates the layout, builds the adapter in
 * initView, and then calls initButtonViews. That method reads the config from the application's
 * hardwareInfo, passes the rate range and action modes to the adapter, and fills the list by
 * matching each supported key code to a burst from the activity's macro config. Save and apply
 * clicks are handed to the activity, and onResume and onPause time how long the page stays open
 * for analytics.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.databinding.FragmentSeniorBurstLandBinding
import com.quavetro.platform.landscape.adapter.ItemSeniorBurstAdapter
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.MacroBurst
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager

class SeniorBurstLandFragment : BaseFragment() {
    private var supportList: List<ButtonSupport>? = null
    private var version: Int = 0
    private var rateRange: IntArray? = null
    private var actionWay: IntArray? = null
    private lateinit var binding: FragmentSeniorBurstLandBinding
    private var itemSeniorCaromAdapter: ItemSeniorBurstAdapter? = null

    private var macroPageTime: MacroPageTime? = null


    /**
     * Scans the list for the first burst whose value equals keyCode and returns that existing
     * object. For example, keyCode 5 against values [3, 5] returns the second entry. A null list
     * or no match yields a new burst instead.
     */
    private fun createOrGetBurst(keyCode: Int, macroBursts: List<MacroBurst>?): MacroBurst {
        macroBursts?.let {
            for (macroBurst in it) {
                if (keyCode == macroBurst.value) {
                    return macroBurst
                }
            }
        }
        return createBurst(keyCode)
    }


    /**
     * A new burst takes the key code as its value, with auto set to 2.
     */
    private fun createBurst(keyCode: Int): MacroBurst {
        return MacroBurst().also {
            it.value = keyCode
            it.auto = 2
        }
    }

    private fun initButtonViews() {
        // If hardwareInfo or its autoFireConfig is null, nothing is set and the list stays empty.
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        hardwareInfo.autoFireConfig?.let {
            this.version = it.version
            this.rateRange = it.rateRange
            this.actionWay = it.actionWay
            this.supportList = AdaptableManager.viewAdaptableButtonList(it.triggerKey)
            // The adapter calls here need initView to have run first, which onBinderView
            // guarantees by its call order.
            this.actionWay?.let { itemSeniorCaromAdapter?.setActionWay(it) }
            // The array needs at least two entries. For example, [1, 20] becomes setMaxProgress(1,
            // 20), while a one-element array is ignored.
            this.rateRange?.let { rate ->
                if (rate.size > 1) {
                    itemSeniorCaromAdapter?.setMaxProgress(rate[0], rate[1])
                }
            }
            initConfig()
        }
    }

    private fun initConfig() {
        // A detached fragment loads nothing, and the cast throws if the host is not
        // MacroSeniorActivity.
        if (activity != null) {
            val activity = requireActivity() as MacroSeniorActivity
            val macroConfig = activity.getMacroConfig()
            val macroBursts = macroConfig.turbos
            // Rows follow the order of supportList, and a null supportList gives an empty adapter.
            val buttons = (this.supportList ?: emptyList()).map { createOrGetBurst(it.keyCode, macroBursts) }.toList()
            itemSeniorCaromAdapter!!.refreshAdapterData(buttons)
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.recyclerCarom.layoutManager = layoutManager
        binding.recyclerCarom.setHasFixedSize(true)
        itemSeniorCaromAdapter = ItemSeniorBurstAdapter(requireContext(), mutableListOf())
        binding.recyclerCarom.setNestedScrollingEnabled(false)
        binding.recyclerCarom.adapter = itemSeniorCaromAdapter

        binding.btnApply.setOnClickListener { view: View -> onSaveAndPushClick(this, view) }
        binding.btnSave.setOnClickListener { view: View -> onSaveClick(this, view) }
    }

    /**
     * This is null until initView creates the adapter; after that it reflects the adapter's
     * current rows.
     */
    val macroBurstList: List<MacroBurst>? get() {
        return itemSeniorCaromAdapter?.dataList
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorBurstLandBinding.inflate(inflater, container, false)
        initView()
        initButtonViews()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            // Times are in whole seconds, and nothing is logged unless onResume has created
            // macroPageTime.
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.TRUBO.value, System.currentTimeMillis() / 1000)
    }


    companion object {
        /**
         * Requires the fragment to be attached to a MacroSeniorActivity, otherwise requireActivity
         * or the cast throws.
         */
        fun onSaveAndPushClick(fragment: SeniorBurstLandFragment, view: View?) {
            val activity = fragment.requireActivity() as MacroSeniorActivity
            activity.saveAndPush()
        }

        fun onSaveClick(fragment: SeniorBurstLandFragment, view: View?) {
            val activity = fragment.requireActivity() as MacroSeniorActivity
            activity.save()
        }
    }
}
