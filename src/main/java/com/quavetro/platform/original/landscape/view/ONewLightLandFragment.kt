/*
 * Hosts the light-setup steps inside OMacroSeniorActivity. It copies that activity's position list
 * for child fragments to read through parentFragment and swaps each step into R.id.fragment_light,
 * beginning with OSelectLampPositionLandFragment.
 */
package com.quavetro.platform.original.landscape.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentNewLightBinding
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroLightPositionAndData

class ONewLightLandFragment : BaseFragment() {

    /**
     * Readable by child fragments but set only here. It stays null until initView runs.
     */
    var positionInfoList: List<MacroLightPositionAndData>? = null
        private set

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNewLightBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = requireActivity() as OMacroSeniorActivity
        positionInfoList = activity.macroConfig.positionInfoList

        val fragment = OSelectLampPositionLandFragment()
        showFragment(fragment)
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }


    /**
     * A null fragment is ignored. replace removes whatever child is currently shown.
     * commitAllowingStateLoss lets the swap commit even after state is saved, though the swap may
     * then not survive a restore.
     */
    fun showFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_light, fragment)
        transaction.commitAllowingStateLoss()
    }
}
