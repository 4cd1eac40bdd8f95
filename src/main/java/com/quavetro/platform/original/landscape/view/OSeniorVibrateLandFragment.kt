/*
 * Lets the user set left and right vibration strength as levels 0 to 4, using two rating bars with
 * minus and plus buttons, and stores each level as 0, 25, 50, 75 or 100 in the MacroVibrate taken
 * from the host OMacroSeniorActivity's macroConfig. Button clicks change the bar's rating, and the
 * bar's listener writes the stepped value back, then asks the view model to play a test vibration
 * scaled to 0..255. The isInitView flag blocks that test vibration while initConfig loads the
 * saved levels. Apply and save are passed on to the activity, and time spent on the page is logged
 * between onResume and onPause.
 */
package com.quavetro.platform.original.landscape.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSeniorVibrateLandBinding
import com.quavetro.platform.original.landscape.viewmodel.OSeniorVibrateLandViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.MacroVibrate

class OSeniorVibrateLandFragment : BaseFragment() {

    companion object {
        /**
         * Public entry points that forward to the private handlers.
         */
        @JvmStatic
        fun onRatingChanged(target: OSeniorVibrateLandFragment, rating: RatingBar, value: Float, fromUser: Boolean) =
            onLeftRatingChanged(target, rating, value, fromUser)

        @JvmStatic
        fun onDetailRatingChanged(target: OSeniorVibrateLandFragment, detail: EquipmentDetail, rating: RatingBar, value: Float, fromUser: Boolean) =
            onRightRatingChanged(target, detail, rating, value, fromUser)


        @JvmStatic
        private fun onLeftRatingChanged(
            target: OSeniorVibrateLandFragment,
            rating: RatingBar,
            value: Float,
            fromUser: Boolean,
        ) {
            val vibrate = target.macroVibrate
            if (vibrate != null) {
                // The float rating is truncated by toInt, so a rating of 2.5 becomes level 2 and
                // is stored as 50.
                vibrate.vibrationLeft = target.vibrateValue(value.toInt())
                target.vibrateBeta()
            }
        }

        @JvmStatic
        private fun onLeftMinusClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            // Converts the stored value to a level and sets level - 1 on the bar; the bar's change
            // listener then stores the new value and plays it. The minus button is disabled at
            // level 0, so in normal use the level stays within 0..4.
            val level = target.vibrateLevel((target.macroVibrate ?: return).vibrationLeft)
            target.initLeftRating(level - 1)
        }

        @JvmStatic
        private fun onLeftPlusClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            val macroVibrate = target.macroVibrate ?: return
            val level = target.vibrateLevel(macroVibrate.vibrationLeft)
            target.initLeftRating(level + 1)
        }

        @JvmStatic
        private fun onRightRatingChanged(
            target: OSeniorVibrateLandFragment,
            detail: EquipmentDetail,
            rating: RatingBar,
            value: Float,
            fromUser: Boolean,
        ) {
            val vibrate = target.macroVibrate
            if (vibrate != null) {
                vibrate.vibrationRight = target.vibrateValue(value.toInt())
                // With one motor the left layout is hidden in initView, so the left value mirrors
                // the right one.
                if (detail.isMultiHandle == 1) {
                    vibrate.vibrationLeft = target.vibrateValue(value.toInt())
                }
                target.vibrateBeta()
            }
        }

        @JvmStatic
        private fun onRightMinusClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            val level = target.vibrateLevel((target.macroVibrate ?: return).vibrationRight)
            target.initRightRating(level - 1)
        }

        @JvmStatic
        private fun onRightPlusClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            val level = target.vibrateLevel((target.macroVibrate ?: return).vibrationRight)
            target.initRightRating(level + 1)
        }

        @JvmStatic
        private fun onApplyClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            // requireActivity is cast directly, so a host of any other type throws
            // ClassCastException.
            val activity = target.requireActivity() as OMacroSeniorActivity
            activity.saveAndPush()
        }

        @JvmStatic
        private fun onSaveClick(
            target: OSeniorVibrateLandFragment,
            view: View,
        ) {
            val activity = target.requireActivity() as OMacroSeniorActivity
            activity.save()
        }
    }

    private lateinit var binding: FragmentSeniorVibrateLandBinding
    private lateinit var viewModel: OSeniorVibrateLandViewModel
    /**
     * Stays null when the activity's config has no vibration section, and every handler then
     * returns without doing anything.
     */
    private var macroVibrate: MacroVibrate? = null
    private var macroPageTime: MacroPageTime? = null
    /**
     * True only while initConfig sets the bars, so that vibrateBeta skips playback.
     */
    private var isInitView = false

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorVibrateLandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[OSeniorVibrateLandViewModel::class.java]
        viewModel.attachView(this);
        // initView runs first, so listeners already exist when initConfig sets the ratings.
        initView()
        initConfig()
        return binding.root
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun initConfig() {
        val activity = requireActivity() as OMacroSeniorActivity
        macroVibrate = activity.macroConfig.vibration
        if (macroVibrate == null) {
            return
        }
        // Both are non-null here because of the early return above, which is what the !! below
        // relies on.
        val leftRating = macroVibrate?.let { vibrateLevel(it.vibrationLeft) }
        val rightRating = macroVibrate?.let { vibrateLevel(it.vibrationRight) }
        // Suppress test vibration while the rating bars are initialised
        isInitView = true
        // If a bar listener fires here, it stores the stepped value (30 becomes level 2 and is
        // written back as 50), but vibrateBeta returns early.
        binding.leftRatingBar.setRating(leftRating!!.toFloat())
        binding.rightRatingBar.setRating(rightRating!!.toFloat())
        // Sets the rating again and, in the same step, enables or disables the plus and minus
        // buttons for that level.
        initLeftRating(leftRating)
        initRightRating(rightRating)
        isInitView = false
    }

    private fun initLeftRating(lefRating: Int) {
        binding.leftRatingBar.setRating(lefRating.toFloat())
        // Both buttons are re-enabled first, so moving away from a bound re-enables the button
        // that was disabled. Level 0 disables minus and level 4 disables plus.
        binding.leftPlus.setEnabled(true)
        binding.leftMinus.setEnabled(true)
        if (lefRating <= 0) {
            binding.leftMinus.setEnabled(false)
        } else if (lefRating >= 4) {
            binding.leftPlus.setEnabled(false)
        }
    }

    private fun initRightRating(rightRating: Int) {
        binding.rightRatingBar.setRating(rightRating.toFloat())
        binding.rightPlus.setEnabled(true)
        binding.rightMinus.setEnabled(true)
        if (rightRating <= 0) {
            binding.rightMinus.setEnabled(false)
        } else if (rightRating >= 4) {
            binding.rightPlus.setEnabled(false)
        }
    }

    private fun initView() {
        binding.btnApply.setOnClickListener { onApplyClick(this, it) }
        binding.btnSave.setOnClickListener { onSaveClick(this, it) }
        // Read once here, and captured by the right bar's listener to decide whether left is
        // mirrored.
        val equipment = GMacroApplication.instance.currentEquipment
        // 多设备
        if (equipment.isMultiHandle == 1) {
            binding.vibrateLeftLayout.visibility = View.GONE
            binding.textVibrateRight.text = getString(R.string.macro_motor)
        }
        binding.leftRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onLeftRatingChanged(this, ratingBar, rating, fromUser)
            }
        binding.leftMinus.setOnClickListener { onLeftMinusClick(this, it) }
        binding.leftPlus.setOnClickListener { onLeftPlusClick(this, it) }
        binding.rightRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onRightRatingChanged(this, equipment, ratingBar, rating, fromUser)
            }
        binding.rightMinus.setOnClickListener { onRightMinusClick(this, it) }
        binding.rightPlus.setOnClickListener { onRightPlusClick(this, it) }
    }

    private fun vibrateBeta() {
        if (isInitView) {
            return
        }
        macroVibrate?.apply {
            // Scale 0..100 to 0..255
            val left = vibrationLeft * 255 / 100
            val right = vibrationRight * 255 / 100
            viewModel.vibrateBeta(left,right)
        }
    }

    override fun onPause() {
        super.onPause()
        macroPageTime?.let {
            // Times are in whole seconds since the epoch, matching the start time set in onResume.
            it.endTime = System.currentTimeMillis() / 1000
            AnalyticsManager.getInstance().logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new start time is taken on every resume, so each visible span is logged separately on
        // the next pause. A pause with no earlier resume logs nothing.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.VIBRATION.value,
            System.currentTimeMillis() / 1000
        )
    }

    /**
     * Buckets a stored 0..100 value into a level: 30 gives 2 and 76 gives 4. Negative values give
     * 0, and values above 100 fall back to 2.
     */
    private fun vibrateLevel(vibrateValue: Int): Int {
        return when {
            vibrateValue <= 0 -> 0
            vibrateValue <= 25 -> 1
            vibrateValue <= 50 -> 2
            vibrateValue <= 75 -> 3
            vibrateValue <= 100 -> 4
            else -> 2
        }
    }


    /**
     * This is the reverse of vibrateLevel and returns the top of each bucket, so a value of 30
     * goes to level 2 and comes back as 50. Unknown levels fall back to 50.
     */
    private fun vibrateValue(vibrateLevel: Int): Int {
        return when (vibrateLevel) {
            0 -> 0
            1 -> 25
            2 -> 50
            3 -> 75
            4 -> 100
            else -> 50
        }
    }
}
