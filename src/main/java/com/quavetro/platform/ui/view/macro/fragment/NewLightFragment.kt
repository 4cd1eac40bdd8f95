/*
 * Hosts the light setup inside SeniorMacroActivity: on view creation it copies the activity's
 * macroConfig position list into a public read-only property and places a
 * SelectLampPositionFragment in the fragment_light container. Child fragments are added through
 * showFragment, and the loading hooks forward to BaseFragment's openLoading and closeLoading.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentNewLightBinding
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.model.MacroLightPositionAndData
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.NewLightViewModel

class NewLightFragment : BaseFragment() {

    private lateinit var viewModel: NewLightViewModel

    /**
     * Assigned only in initView, so reading it before the view has been created throws.
     */
    lateinit var positionInfoList : List<MacroLightPositionAndData>
        private set

    override fun onBinderView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNewLightBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[NewLightViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }


    private fun initView(){
        // The cast and the !! require the host to be a SeniorMacroActivity whose macroConfig is
        // already set; otherwise this throws.
        val activity = requireActivity() as SeniorMacroActivity
        val macroConfig: MacroConfig = activity.macroConfig!!
        positionInfoList = macroConfig.positionInfoList

        showFragment(SelectLampPositionFragment())
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * A null fragment is ignored; add stacks the new child over any existing ones in the
     * container, and commitAllowingStateLoss still commits after state has been saved.
     */
    fun showFragment(fragment: Fragment?) {
        if (fragment != null) {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_light, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
