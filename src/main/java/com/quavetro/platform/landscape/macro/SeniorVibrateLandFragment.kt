/*
 * Edits the left and right vibration strengths of the macro config held by MacroSeniorActivity,
 * shown as two rating bars whose star counts index the hardware's shock level table. onBinderView
 * wires the listeners in initView, sizes the bars from the table in initButtonViews, and then
 * loads the current values in initConfig. The table must be read before initConfig, because both
 * the star counts and the value-to-level mapping depend on it. A rating change writes the table
 * value back into macroVibrate and, unless loading is in progress, sends a test vibration through
 * the view model. onResume and onPause time the page stay for analytics.
 */
package com.quavetro.platform.landscape.macro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorVibrateLandBinding
import com.quavetro.platform.landscape.viewmodel.SeniorVibrateLandViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.MacroVibrate

class SeniorVibrateLandFragment : BaseFragment() {
    private lateinit var viewModel: SeniorVibrateLandViewModel
    private lateinit var binding: FragmentSeniorVibrateLandBinding
    /**
     * Taken from the activity's macro config in initConfig; the plus and minus handlers assume it
     * is non-null.
     */
    private var macroVibrate: MacroVibrate? = null
    /**
     * Vibration value per rating: entry i is the value stored when a bar shows i stars.
     */
    private var shockLevel: IntArray? = null
    private var macroPageTime: MacroPageTime? = null
    /**
     * True only while initConfig sets the bars, so their listeners update macroVibrate without
     * sending a test vibration.
     */
    private var isInitView = false

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorVibrateLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(SeniorVibrateLandViewModel::class.java)
        viewModel.attachView(this)
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }

    private fun initButtonViews() {
        val hardwareInfo = GMacroApplication.instance.hardwareInfo ?: return
        val shockConfig = hardwareInfo.shockConfig ?: return
        shockLevel = shockConfig.shockLevel
        shockLevel?.let {
            if (it.isNotEmpty()) {
                // Zero stars is index 0, so a table of n levels needs n - 1 stars; five levels
                // give four stars, and a one-entry table gives none.
                binding.leftRatingBar.numStars = it.size - 1
                binding.rightRatingBar.numStars = it.size - 1
            }
        }
    }
    private fun initConfig() {
        // Throws if the fragment is hosted by any other activity type.
        val macroConfig = (requireActivity() as MacroSeniorActivity).getMacroConfig()
        macroVibrate = macroConfig.vibration
        macroVibrate ?: return
        macroVibrate?.let {
            val leftVibrateLevel = vibrateLevel(it.vibrationLeft)
            val rightVibrateLevel = vibrateLevel(it.vibrationRight)
            isInitView = true
            binding.leftRatingBar.rating = leftVibrateLevel.toFloat()
            binding.rightRatingBar.rating = rightVibrateLevel.toFloat()
            initLeftRating(leftVibrateLevel)
            initRightRating(rightVibrateLevel)
            isInitView = false
        }
    }

    /**
     * Setting rating fires the bar's change listener, which writes the matching value into
     * macroVibrate. The plus and minus buttons save through this path. Minus is disabled at 0 and
     * plus at the highest shock level or above, which is 4 when no shock levels are known.
     */
    private fun initLeftRating(lefRating: Int) {
        binding.apply {
            leftRatingBar.rating = lefRating.toFloat()
            leftPlus.isEnabled = true
            leftMinus.isEnabled = true
            // Both buttons are first re-enabled, so a button disabled at one limit comes back once
            // the rating moves away from it.
            if (lefRating <= 0) {
                leftMinus.isEnabled = false
            } else if (lefRating >= maxShockLevel()) {
                leftPlus.isEnabled = false
            }
        }
    }

    private fun initRightRating(rightRating: Int) {
        binding.apply {
            rightRatingBar.rating = rightRating.toFloat()
            rightPlus.isEnabled = true
            rightMinus.isEnabled = true
            if (rightRating <= 0) {
                rightMinus.isEnabled = false
            } else if (rightRating >= maxShockLevel()) {
                rightPlus.isEnabled = false
            }
        }
    }

    /**
     * The highest rating, the last index of the shock table, or 4 when no shock levels are known.
     */
    private fun maxShockLevel(): Int {
        return shockLevel?.size?.minus(1) ?: 4
    }

    private fun initView() {
        val equipmentDetail = GMacroApplication.instance.currentEquipment
        binding.apply {
            btnApply.setOnClickListener {
                val activity = requireActivity() as MacroSeniorActivity
                activity.saveAndPush()
            }
            btnSave.setOnClickListener {
                val activity = requireActivity() as MacroSeniorActivity
                activity.save()
            }
            // For multi-handle equipment only the right bar is shown, labelled as the motor.
            if (equipmentDetail.isMultiHandle == 1) {
               vibrateLeftLayout.visibility = View.GONE
               textVibrateRight.text = getString(R.string.macro_motor)
            }
            leftRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                macroVibrate?.let {
                    it.vibrationLeft = vibrateValue(rating.toInt())
                    vibrateBeta()
                }
            }
            leftMinus.setOnClickListener {
                val macroVibrate = macroVibrate!!
                // The level is derived from the stored value, not read from the bar. If the stored
                // value maps to level 2, the bar is set to 1, and the listener stores
                // shockLevel[1].
                initLeftRating(vibrateLevel(macroVibrate.vibrationLeft) - 1)
            }
            leftPlus.setOnClickListener {
                val macroVibrate = macroVibrate!!
                initLeftRating(vibrateLevel(macroVibrate.vibrationLeft) + 1)
            }
            rightRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                val macroVibrate = macroVibrate ?: return@setOnRatingBarChangeListener
                macroVibrate.vibrationRight = vibrateValue(rating.toInt())
                // The single visible bar drives both motors, so the left value follows the right
                // one.
                if (equipmentDetail.isMultiHandle == 1) {
                    macroVibrate.vibrationLeft = vibrateValue(rating.toInt())
                }
                vibrateBeta()
            }
            rightMinus.setOnClickListener {
                val macroVibrate = macroVibrate!!
                initRightRating(vibrateLevel(macroVibrate.vibrationRight) - 1)
            }
            rightPlus.setOnClickListener {
                val macroVibrate = macroVibrate!!
                initRightRating(vibrateLevel(macroVibrate.vibrationRight) + 1)
            }
        }
    }

    private fun vibrateBeta() {
        // Skipped during initConfig so that opening the page does not vibrate the device.
        if (isInitView) return
        macroVibrate?.let {
            // Convert percentages to a 0-255 scale
            val vibrateLeft = it.vibrationLeft * 255 / 100
            // For example, a value of 50 becomes 12750 / 100 = 127, and 100 becomes 255.
            val vibrateRight = it.vibrationRight * 255 / 100
            // The division truncates toward zero instead of rounding.
            viewModel.vibrateBeta(vibrateLeft, vibrateRight)
        }
    }

    // Index of the first shock level that covers the value, else the highest level
    private fun vibrateLevel(vibrateValue: Int): Int {
        // Example table [0, 25, 50, 75, 100]: a value of 30 maps to index 2, the first entry that
        // is at least 30, and 120 maps to index 4. With no table, every value maps to 0.
        shockLevel?.let {
            val index = it.indexOfFirst { level -> vibrateValue <= level }
            return if (index >= 0) index else it.size - 1
        }
        return 0
    }

    private fun vibrateValue(vibrateLevel: Int): Int {
        shockLevel?.let {
            // An index outside 0 to size - 1 throws; the disabled plus and minus buttons keep
            // clicks inside that range. With no table, every level stores 50.
            return it[vibrateLevel]
        }
        return 50
    }
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            // Times are in seconds. A new MacroPageTime is created on each resume, so each
            // resume-to-pause stretch is logged as one stay.
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }

    }

    override fun onResume() {
        super.onResume()
        macroPageTime = MacroPageTime(AnalyticsManager.MacroPageName.VIBRATION.value,System.currentTimeMillis() / 1000)
    }
}
