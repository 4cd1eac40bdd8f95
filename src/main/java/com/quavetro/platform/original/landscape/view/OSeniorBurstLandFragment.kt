/*
 * Shows one burst setting row per supported key and lets the user apply or save them through the
 * host OMacroSeniorActivity. initConfig builds the rows from a BurstSupportEvent, which may arrive
 * through setSupportEvent before or after the view exists. Each key reuses the activity's stored
 * MacroBurst with the same value, or gets a new default entry. getMacroBurstList exposes the
 * adapter's list for saving. Between onResume and onPause the fragment keeps a MacroPageTime with
 * second-resolution timestamps and logs it on pause.
 */
package com.quavetro.platform.original.landscape.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.databinding.FragmentSeniorBurstLandBinding
import com.quavetro.platform.manager.LatestManager
import com.quavetro.platform.original.landscape.adapter.ItemOSeniorBurstAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroBurst
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.BurstSupportEvent

class OSeniorBurstLandFragment : BaseFragment() {
    private lateinit var binding: FragmentSeniorBurstLandBinding
    private var itemSeniorCaromAdapter: ItemOSeniorBurstAdapter? = null
    /**
     * A new one is created on every resume and logged on pause, so each visible stretch is
     * reported as its own record.
     */
    private var macroPageTime: MacroPageTime? = null

    /**
     * Supplies the key list and the rate bounds; it stays null until setSupportEvent is called.
     */
    private var burstSupportEvent: BurstSupportEvent? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorBurstLandBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            // Recorded in seconds, to match the start time set in onResume.
            it.endTime = (System.currentTimeMillis() / 1000)
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.TRUBO.value,
            (System.currentTimeMillis() / 1000)
        )
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun setSupportEvent(event: BurstSupportEvent?) {
        this.burstSupportEvent = event
        // Rebuilds at once when the fragment is attached, so a later event replaces the current
        // rows.
        initConfig()
    }

    private fun initConfig() {
        // Both initView and setSupportEvent call this. It does nothing until the fragment is
        // attached and has an event, so whichever of the two happens last fills the list.
        if (activity == null || burstSupportEvent == null) return
        val permissions = (requireActivity() as OMacroSeniorActivity).macroConfig.turbos
        val list: MutableList<MacroBurst> = mutableListOf()
        // Builds one row per key returned by LatestManager.getLastSupport, in that order. Stored
        // entries for keys missing from that result get no row.
        for (support in LatestManager.getLastSupport(burstSupportEvent!!.values)) {
            list.add(createOrGetBurst(support.keyCode, permissions))
        }
        itemSeniorCaromAdapter!!.run {
            // The event's minRate and maxRate set the adapter's progress range before the rows are
            // loaded.
            setMaxProgress(burstSupportEvent!!.minRate, burstSupportEvent!!.maxRate)
            refreshAdapterData(list)
        }
    }

    private fun createOrGetBurst(keyCode: Int, macroBursts: List<MacroBurst>?): MacroBurst {
        // Returns the activity's own object rather than a copy, so any change made to it is also
        // seen through macroConfig.turbos. With a null list or no matching value, a new default
        // entry is built instead.
        macroBursts?.forEach { if (keyCode == it.value) return it }
        return createBurst(keyCode)
    }

    private fun createBurst(keyCode: Int): MacroBurst {
        return MacroBurst().run {
            value = keyCode
            // A new entry carries only the key value, with auto set to 2.
            auto = 2
            return@run this
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerCarom.layoutManager = layoutManager
        binding.recyclerCarom.setHasFixedSize(true)
        itemSeniorCaromAdapter = ItemOSeniorBurstAdapter(requireContext(), mutableListOf())
        binding.recyclerCarom.isNestedScrollingEnabled = false
        binding.recyclerCarom.adapter = itemSeniorCaromAdapter
        binding.btnApply.setOnClickListener { onApplyClick(this, it) }
        binding.btnSave.setOnClickListener { onSaveClick(this, it) }
        // Handles an event that was set while the fragment was attached but before the adapter
        // existed.
        initConfig()
    }

    fun getMacroBurstList(): MutableList<MacroBurst>? {
        // Null before initView runs; otherwise this is the adapter's own dataList, not a copy.
        return itemSeniorCaromAdapter?.dataList
    }

    companion object {
        /**
         * Apply asks the activity to save and push, while Save only calls save; neither reads the
         * view argument.
         */
        @JvmStatic
        private fun onApplyClick(fragment: OSeniorBurstLandFragment, view: View) {
            (fragment.requireActivity() as OMacroSeniorActivity).saveAndPush()
        }

        @JvmStatic
        private fun onSaveClick(fragment: OSeniorBurstLandFragment, view: View) {
            (fragment.requireActivity() as OMacroSeniorActivity).save()
        }
    }
}
