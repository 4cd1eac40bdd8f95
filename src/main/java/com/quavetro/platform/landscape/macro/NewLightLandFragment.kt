/*
 * Hosts the light settings pages of the macro editor in a child container. When its view is built
 * it copies positionInfoList from the host MacroSeniorActivity's macro config, so the host must be
 * that activity, and opens SelectLampPositionLandFragment; child pages read the list back through
 * getPositionInfoList.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentNewLightBinding
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroLightPositionAndData

class NewLightLandFragment : BaseFragment() {
    private var positionInfoList: List<MacroLightPositionAndData>? = null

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
        positionInfoList = (requireActivity() as MacroSeniorActivity).getMacroConfig().positionInfoList
        showFragment(SelectLampPositionLandFragment())
    }

    fun getPositionInfoList(): List<MacroLightPositionAndData>? {
        return positionInfoList
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    fun showFragment(fragment: Fragment?) {

        fragment?.let {
            // A null fragment does nothing; the replace is committed allowing state loss, so it
            // still runs after state is saved, and the page shown before is removed.
            childFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.fragment_light, fragment)
            }
        }

    }

}
