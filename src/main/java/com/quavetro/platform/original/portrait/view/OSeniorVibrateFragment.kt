/*
 * Edits the left and right vibration strengths of the host activity's macro config through two
 * rating bars with five levels. Levels 0 to 4 correspond to stored values 0, 25, 50, 75 and 100.
 * Minus and plus buttons step a level and are disabled at the ends of the range. Each rating
 * change stores the new value and plays a test vibration through the view model. The isInitView
 * flag stops that test vibration while initConfig sets the starting ratings. Single-motor
 * equipment hides the right side and lets the left bar drive both motors.
 */
package com.quavetro.platform.original.portrait.view

import android.widget.RatingBar
import com.quavetro.platform.ui.model.EquipmentDetail
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorVibrateBinding
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.original.portrait.viewmodel.OSeniorVibrateViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.MacroVibrate

class OSeniorVibrateFragment : BaseFragment() {

    private var macroPageTime: MacroPageTime? = null
    private var viewModel: OSeniorVibrateViewModel? = null
    private var binding: FragmentSeniorVibrateBinding? = null
    /**
     * This is the vibration object taken from the activity's config, and every listener edits it
     * in place. While it is null, all the controls do nothing.
     */
    private var macroVibrate: MacroVibrate? = null
    /**
     * True only while initConfig sets the bars, so the rating listeners that this setup fires
     * store values without playing a test vibration.
     */
    private var isInitView: Boolean = false

    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeniorVibrateBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[OSeniorVibrateViewModel::class.java]
        viewModel!!.attachView(this)
        this.initView()
        this.initConfig()
        return binding!!.root
    }

    private fun initView() {
        // The equipment is read once here and captured by the left listener below.
        val equipment = GMacroApplication.instance.currentEquipment
        // When this is 1, only the left controls remain and their label is replaced with the
        // macro_motor string.
        if (equipment.isMultiHandle == 1) {
            binding!!.textRight.visibility = View.GONE
            binding!!.rightLayout.visibility = View.GONE
            binding!!.textLeft.setText(R.string.macro_motor)
        }
        binding!!.leftRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            macroVibrate?.let {
                // toInt drops any fractional part of the rating; vibrateValue then turns any level
                // outside 0..4 into 50.
                val level = rating.toInt()
                it.vibrationLeft = vibrateValue(level)
                // A single-motor device drives both sides from the left rating.
                if (equipment.isMultiHandle == 1) {
                    it.vibrationRight = vibrateValue(level)
                }
                vibrateBeta()
            }
        }
        binding!!.leftMinus.setOnClickListener {
            // Steps from the level of the stored value, not from the bar. Setting the bar then
            // fires the listener above, which stores the new value and plays the test vibration.
            // For example, a stored 60 is level 3; minus sets the bar to 2, so the value becomes
            // 50.
            val vibrateLevel = vibrateLevel(macroVibrate?.vibrationLeft ?: return@setOnClickListener)
            initLeftRating(vibrateLevel - 1)
        }
        binding!!.leftPlus.setOnClickListener {
            val vibrateLevel = vibrateLevel(macroVibrate?.vibrationLeft ?: return@setOnClickListener)
            initLeftRating(vibrateLevel + 1)
        }
        binding!!.rightRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            macroVibrate?.let {
                it.vibrationRight = vibrateValue(rating.toInt())
                vibrateBeta()
            }
        }
        // The right motor steps the same way; its controls are hidden on single-motor equipment.
        binding!!.rightMinus.setOnClickListener {
            val vibrateLevel = vibrateLevel(macroVibrate?.vibrationRight ?: return@setOnClickListener)
            initRightRating(vibrateLevel - 1)
        }
        binding!!.rightPlus.setOnClickListener {
            val vibrateLevel = vibrateLevel(macroVibrate?.vibrationRight ?: return@setOnClickListener)
            initRightRating(vibrateLevel + 1)
        }
    }

    private fun initConfig() {
        // The host must be OSeniorMacroActivity. If its config has no vibration setting, the bars
        // keep their layout values and the listeners do nothing.
        val macroVibrate = (requireActivity() as OSeniorMacroActivity).macroConfig.vibration
        this.macroVibrate = macroVibrate
        if (macroVibrate == null) {
            return
        }
        val leftLevel = vibrateLevel(macroVibrate.vibrationLeft)
        val rightLevel = vibrateLevel(macroVibrate.vibrationRight)
        // Set around the bar updates so that the rating listeners they fire skip the test
        // vibration.
        isInitView = true
        binding!!.leftRatingBar.rating = leftLevel.toFloat()
        binding!!.rightRatingBar.rating = rightLevel.toFloat()
        // These calls also set the enabled state of the plus and minus buttons for the starting
        // levels.
        initLeftRating(leftLevel)
        initRightRating(rightLevel)
        isInitView = false
    }

    /**
     * Sets the bar, enables both buttons, then disables minus at 0 or below and plus at 4 or
     * above, so stepping cannot leave 0..4.
     */
    private fun initLeftRating(position: Int) {
        binding!!.leftRatingBar.rating = position.toFloat()
        binding!!.leftPlus.isEnabled = true
        binding!!.leftMinus.isEnabled = true
        if (position <= 0) {
            binding!!.leftMinus.isEnabled = false
        } else if (position >= 4) {
            binding!!.leftPlus.isEnabled = false
        }
    }

    /**
     * Right-side counterpart of initLeftRating, with the same limits.
     */
    private fun initRightRating(position: Int) {
        binding!!.rightRatingBar.rating = position.toFloat()
        binding!!.rightPlus.isEnabled = true
        binding!!.rightMinus.isEnabled = true
        if (position <= 0) {
            binding!!.rightMinus.isEnabled = false
        } else if (position >= 4) {
            binding!!.rightPlus.isEnabled = false
        }
    }

    /**
     * Values of 0 or less give 0, and each further band of 25 raises the level by one, up to 4;
     * for example, 60 gives 3. Anything above 100 falls back to 2.
     */
    private fun vibrateLevel(vibrateValue: Int): Int {
        return if (vibrateValue <= 0) {
            0
        } else if (vibrateValue <= 25) {
            1
        } else if (vibrateValue <= 50) {
            2
        } else if (vibrateValue <= 75) {
            3
        } else if (vibrateValue <= 100) {
            4
        } else 2
    }

    /**
     * Reverses vibrateLevel for levels 0..4 by giving multiples of 25; any other level gives 50. A
     * stored 60 read as level 3 is written back as 75.
     */
    private fun vibrateValue(vibrateLevel: Int): Int {
        return if (vibrateLevel == 0) {
            0
        } else if (vibrateLevel == 1) {
            25
        } else if (vibrateLevel == 2) {
            50
        } else if (vibrateLevel == 3) {
            75
        } else if (vibrateLevel == 4) {
            100
        } else 50
    }

    override fun onPause() {
        super.onPause()
        // The stay is logged only after onResume has started a record.
        if (macroPageTime != null) {
            val eventRecorder = recordPageEndTime(1000L, macroPageTime!!)
            eventRecorder.logMacroPageStay(macroPageTime!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The start time is kept in seconds, and onPause closes the record.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.VIBRATION.value,
            System.currentTimeMillis() / 1000
        )
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Sends both strengths to the view model as a test vibration unless isInitView is set.
     */
    private fun vibrateBeta() {
        macroVibrate?.let {
            if (isInitView) {
                return
            }
            // Scale the 0..100 values to 0..255 for the test vibration.
            val start = it.vibrationLeft * 255 / 100
            // For example, 75 × 255 / 100 = 191.25 truncates to 191, and 100 gives 255.
            val end = it.vibrationRight * 255 / 100
            viewModel?.vibrateBeta(start, end)
        }
    }

    companion object {
        /**
         * Static counterpart of the left listener in initView; it takes the equipment as a
         * parameter instead of reading it from the application.
         */
        @JvmStatic
        fun onDetailRatingChanged(fragment: OSeniorVibrateFragment, equipment: EquipmentDetail, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            fragment.macroVibrate?.let {
                val level = rating.toInt()
                it.vibrationLeft = fragment.vibrateValue(level)
                if (equipment.isMultiHandle == 1) {
                    it.vibrationRight = fragment.vibrateValue(level)
                }
                fragment.vibrateBeta()
            }
        }

        /**
         * Static counterpart of the right listener; it writes only vibrationRight before playing
         * the test vibration.
         */
        @JvmStatic
        fun onRatingChanged(fragment: OSeniorVibrateFragment, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            fragment.macroVibrate?.let {
                it.vibrationRight = fragment.vibrateValue(rating.toInt())
                fragment.vibrateBeta()
            }
        }
    }
}
