/*
 * Edits the left and right vibration strengths of the macro config held by SimpleMacroActivity,
 * showing each as a rating step from 0 to 4 and storing it as a value from 0 to 100. Loading the
 * config sets the rating bars while isInitView is true, so the rating listeners store the values
 * without playing a vibration. After loading, each rating change updates the MacroVibrate object
 * and asks the view model to play both strengths scaled to 0 to 255. When isMultiHandle is 1, the
 * right controls are hidden and the left rating sets both sides.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentSimpleVibrateBinding
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SimpleVibrateViewModel
import com.talneno.platform.kr.model.MacroVibrate

class SimpleVibrateFragment : BaseFragment() {

    private lateinit var viewModel: SimpleVibrateViewModel
    private lateinit var binding: FragmentSimpleVibrateBinding
    /**
     * True only while initConfig pushes stored values into the rating bars, so the rating
     * callbacks this triggers update the model without playing a vibration.
     */
    private var isInitView = false
    /**
     * Taken from the activity's config in initConfig. It is null when the config has no vibration,
     * and then every handler below does nothing.
     */
    private var macroVibrate: MacroVibrate? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleVibrateBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SimpleVibrateViewModel::class.java]
        viewModel.attachView(this)
        initView()
        initConfig()
        return binding.root
    }

    private fun initConfig() {
        // Requires the host activity to be SimpleMacroActivity with a non-null macroConfig;
        // otherwise the cast or the !! throws.
        val activity = requireActivity() as SimpleMacroActivity
        val simpleConfig = activity.macroConfig!!
        macroVibrate = simpleConfig.getVibration()
        if (macroVibrate == null) {
            return
        }
        val vibrateLeft = vibrateLevel(macroVibrate!!.getVibrationLeft())
        val vibrateRight = vibrateLevel(macroVibrate!!.getVibrationRight())
        isInitView = true
        // Setting the ratings fires the rating listeners installed by initView, which ran first,
        // so a stored value is rewritten as its step value. For example, 60 becomes step 3 and is
        // stored back as 75.
        binding.leftRatingBar.rating = vibrateLeft.toFloat()
        binding.rightRatingBar.rating = vibrateRight.toFloat()
        initLeftRating(vibrateLeft)
        initRightRating(vibrateRight)
        isInitView = false
    }

    /**
     * Maps a strength from 0 to 100 to a rating step: 30 gives 2, 0 or a negative value gives 0,
     * and anything above 100 falls through to the default of 2.
     */
    private fun vibrateLevel(vibrate: Int): Int {
        if (vibrate <= 0) {
            return 0
        } else if (vibrate <= 25) {
            return 1
        } else if (vibrate <= 50) {
            return 2
        } else if (vibrate <= 75) {
            return 3
        } else if (vibrate <= 100) {
            return 4
        }
        return 2
    }

    /**
     * Inverse of vibrateLevel for steps 0 to 4, giving 0, 25, 50, 75 or 100; any other step yields
     * 50.
     */
    private fun vibrateValue(vibrate: Int): Int {
        if (vibrate == 0) {
            return 0
        } else if (vibrate == 1) {
            return 25
        } else if (vibrate == 2) {
            return 50
        } else if (vibrate == 3) {
            return 75
        } else if (vibrate == 4) {
            return 100
        }
        return 50
    }

    /**
     * Sets the left bar and enables both buttons, then disables the one at a limit, so minus is
     * off at step 0 and plus is off at step 4.
     */
    private fun initLeftRating(progress: Int) {
        binding.leftRatingBar.rating = progress.toFloat()
        binding.leftPlus.isEnabled = true
        binding.leftMinus.isEnabled = true
        if (progress <= 0) {
            binding.leftMinus.isEnabled = false
        } else if (progress >= 4) {
            binding.leftPlus.isEnabled = false
        }
    }

    private fun initRightRating(progress: Int) {
        binding.rightRatingBar.rating = progress.toFloat()
        binding.rightPlus.isEnabled = true
        binding.rightMinus.isEnabled = true
        if (progress <= 0) {
            binding.rightMinus.isEnabled = false
        } else if (progress >= 4) {
            binding.rightPlus.isEnabled = false
        }
    }

    private fun initView() {
        val equipment = GMacroApplication.instance.currentEquipment
        if (equipment.isMultiHandle == 1) {
            binding.textRight.visibility = View.GONE
            binding.rightLayout.visibility = View.GONE
            binding.textLeft.setText(R.string.macro_motor)
        }
        binding.leftRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                applyLeftRating(equipment, ratingBar, rating, fromUser)
            }
        binding.leftMinus.setOnClickListener { view -> decreaseLeft(view) }
        binding.leftPlus.setOnClickListener { view -> increaseLeft(view) }
        binding.rightRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                applyRightRating(ratingBar, rating, fromUser)
            }
        binding.rightMinus.setOnClickListener { view -> decreaseRight(view) }
        binding.rightPlus.setOnClickListener { view -> increaseRight(view) }
    }

    private fun applyLeftRating(equipment: EquipmentDetail, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (macroVibrate != null) {
            // toInt truncates the rating to a whole step before it is converted to a value from 0
            // to 100.
            val vibrate = rating.toInt()
            macroVibrate!!.setVibrationLeft(vibrateValue(vibrate))
            if (equipment.isMultiHandle == 1) {
                macroVibrate!!.setVibrationRight(vibrateValue(vibrate))
            }
            vibrateBeta()
        }
    }

    private fun decreaseLeft(view: View) {
        // Steps from the stored value rather than from the bar. Moving the bar then lets the
        // rating listener store the new strength.
        val vibrate = vibrateLevel(macroVibrate?.getVibrationLeft() ?: return)
        initLeftRating(vibrate - 1)
    }

    private fun increaseLeft(view: View) {
        val vibrate = vibrateLevel(macroVibrate?.getVibrationLeft() ?: return)
        initLeftRating(vibrate + 1)
    }

    private fun applyRightRating(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (macroVibrate != null) {
            val vibrate = rating.toInt()
            macroVibrate!!.setVibrationRight(vibrateValue(vibrate))
            vibrateBeta()
        }
    }

    private fun decreaseRight(view: View) {
        val vibrate = vibrateLevel(macroVibrate?.getVibrationRight() ?: return)
        initRightRating(vibrate - 1)
    }

    private fun increaseRight(view: View) {
        val vibrate = vibrateLevel(macroVibrate?.getVibrationRight() ?: return)
        initRightRating(vibrate + 1)
    }

    private fun vibrateBeta() {
        if (macroVibrate == null || isInitView) {
            return
        }
        // Scale the 0..100 values to 0..255
        val vibrateLeft = macroVibrate!!.getVibrationLeft() * 255 / 100
        val vibrateRight = macroVibrate!!.getVibrationRight() * 255 / 100
        viewModel.vibrateBeta(vibrateLeft, vibrateRight)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
