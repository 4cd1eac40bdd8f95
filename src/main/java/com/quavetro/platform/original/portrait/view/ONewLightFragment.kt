/*
 * Inflates the light page, attaches its view model and reads the light position list from the
 * hosting OSeniorMacroActivity's macroConfig. It then places an OSelectLampPositionFragment as the
 * only child in the fragment_light container. Loading callbacks go to the base class's openLoading
 * and closeLoading.
 */
package com.quavetro.platform.original.portrait.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentNewLightBinding
import com.quavetro.platform.original.portrait.viewmodel.ONewLightViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroLightPositionAndData

class ONewLightFragment :BaseFragment(){
    private lateinit var viewModel:ONewLightViewModel

    /**
     * Null until initView runs. Reading it requires the host to be OSeniorMacroActivity, or the
     * cast throws ClassCastException.
     */
    var positionInfoList:List<MacroLightPositionAndData>? = null
        private set

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNewLightBinding.inflate(inflater, container, false)


        viewModel = viewModels<ONewLightViewModel> { defaultViewModelProviderFactory }.value
        viewModel!!.attachView(this)

        initView()


        return binding.root
    }

    private fun initView() {
        positionInfoList = (requireActivity() as OSeniorMacroActivity).macroConfig.positionInfoList

        showFragment(OSelectLampPositionFragment())
    }

    /**
     * Null is ignored. replace keeps one child at a time, and allowStateLoss lets the commit go
     * through after state is saved, though it may be lost on restore.
     */
    fun showFragment(childFragment: Fragment?) {
        if (childFragment == null) return

        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fragment_light, childFragment!!)
        }
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }
}
