package com.quavetro.platform.landscape.macro

import androidx.fragment.app.Fragment
import com.quavetro.platform.landscape.mapper.MapperNativeFragment
import com.quavetro.platform.landscape.mapper.MapperRecommendFragment
import com.quavetro.platform.original.landscape.view.OConfigActivity
import com.quavetro.platform.util.LogUtils

/**
 * Landscape profile screen for new firmware; OConfigActivity is its twin for old firmware, and this
 * screen is that one with the new-firmware pages. The tab column on the left drives the pager:
 * macro configs, recommended macros, mapping configs, recommended mappings, calibration and test,
 * general.
 */
class ConfigActivity : OConfigActivity() {

    private val TAG = "ConfigActivity"

    override fun logEnter() = LogUtils.getInstance().i(TAG, "进入新版本 ConfigActivity")

    override fun fragments(): List<Fragment> = listOf(
        MacroNativeFragment().apply {
            setFocusableView(binding.macroConfigLayout)
        },
        MacroRecommendFragment().apply {
            setFocusableView(binding.macroRecommendLayout)
        },
        MapperNativeFragment().apply {
            setFocusableView(binding.mappingConfigLayout)
        },
        MapperRecommendFragment().apply {
            setFocusableView(binding.mappingRecommendLayout)
        },
        CalibrateAndTestFragment().apply {
            setFocusableView(binding.calibrateLayout)
        },
        GeneralFragment().apply {
            setFocusableView(binding.generalLayout)
        }
    )
}
