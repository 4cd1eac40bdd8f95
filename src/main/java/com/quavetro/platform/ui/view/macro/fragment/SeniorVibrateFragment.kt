/*
 * Edits the left and right vibration strengths of a macro. A shock-level table from the hardware
 * config links level indices to stored values; vibrateLevel turns a stored value into a level and
 * vibrateValue turns a level back into a value. On view creation the listeners are wired, the
 * table sets the star count, and the host activity's vibration config sets the ratings. Any rating
 * change, whether from a drag or from the plus and minus buttons, writes the mapped value into
 * that config and asks the view model for a test vibration. When getIsMultiHandle() returns 1, the
 * right side is hidden and the left bar sets both values.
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
import com.quavetro.platform.databinding.FragmentSeniorVibrateBinding
import com.quavetro.platform.js.recordPageEndTime
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.SeniorVibrateViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.talneno.platform.kr.model.MacroVibrate

class SeniorVibrateFragment : BaseFragment() {

    private var macroPageTime: MacroPageTime? = null
    private lateinit var binding: FragmentSeniorVibrateBinding
    private lateinit var viewModel: SeniorVibrateViewModel
    private var isInitView: Boolean = false
    /**
     * Level table in which the index is the level shown in stars and the entry is the stored
     * vibration value; null when hardware info or its shock config is missing.
     */
    private var shockLevel: IntArray? = null
    private var macroVibrate: MacroVibrate? = null
    private fun initButtonViews() {
        val hardwareInfo = GMacroApplication.instance.getHardwareInfo() ?: return
        val vibrateConfig = hardwareInfo.getShockConfig() ?: return
        this.shockLevel = vibrateConfig.getShockLevel()
        val levelArray = shockLevel
        if (levelArray != null && levelArray.size > 0) {
            // Levels run from 0 to the last index, so a five-entry table gives four stars; a null
            // or empty table leaves the layout's star count.
            val maxLevel = levelArray.size - 1
            binding.leftRatingBar.numStars = maxLevel
            binding.rightRatingBar.numStars = maxLevel
        }
    }

    private fun initConfig() {
        val vibrate =
            (requireActivity() as SeniorMacroActivity).macroConfig!!.getVibration()
        this.macroVibrate = vibrate
        // Without a vibration config, all four buttons are disabled and the rating listeners
        // ignore changes.
        if (vibrate == null) {
            binding.leftPlus.isEnabled = false
            binding.leftMinus.isEnabled = false
            binding.rightPlus.isEnabled = false
            binding.rightMinus.isEnabled = false
            return
        }
        val left = vibrateLevel(vibrate.getVibrationLeft())
        val right = vibrateLevel(vibrate.getVibrationRight())

        // Suppresses the vibration test while the initial ratings are applied
        isInitView = true
        // The listeners still run here because macroVibrate is already set, so a changed rating
        // rewrites the stored value to its table entry: with table [0, 25, 50, 75, 100], 60
        // becomes 75. Only the test vibration is suppressed.
        binding.leftRatingBar.rating = left * 1.0f
        binding.rightRatingBar.rating = right * 1.0f
        initLeftRating(left)
        initRightRating(right)
        isInitView = false
    }

    /**
     * Setting the rating fires the bar's change listener when the value differs, and that
     * listener, not this method, writes the new level into macroVibrate; this method only moves
     * the bar and sets which buttons are enabled.
     */
    private fun initLeftRating(level: Int) {
        binding.leftRatingBar.rating = level * 1.0f
        binding.leftPlus.isEnabled = true
        binding.leftMinus.isEnabled = true

        // The button limits are 0 and the last index of the shock table.
        if (level <= 0) {
            binding.leftMinus.isEnabled = false
        }
        if (level >= maxShockLevel()) {
            binding.leftPlus.isEnabled = false
        }
    }

    private fun initRightRating(level: Int) {
        binding.rightRatingBar.rating = level * 1.0f
        binding.rightPlus.isEnabled = true
        binding.rightMinus.isEnabled = true

        if (level <= 0) {
            binding.rightMinus.isEnabled = false
        }
        if (level >= maxShockLevel()) {
            binding.rightPlus.isEnabled = false
        }
    }

    private fun maxShockLevel(): Int {
        // With no table, the upper limit falls back to 4.
        return shockLevel?.let { it.size - 1 } ?: 4
    }

    private fun initView() {
        val equipmentDetail = GMacroApplication.instance.getCurrentEquipment()
        if (equipmentDetail.getIsMultiHandle() == 1) {
            binding.textRight.visibility = View.GONE
            binding.rightLayout.visibility = View.GONE
            binding.textLeft.setText(R.string.macro_motor)
        }

        binding.leftRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onLeftRatingChanged(equipmentDetail, ratingBar, rating, fromUser)
            }

        binding.leftMinus.setOnClickListener { view -> onLeftMinusClicked(view) }
        binding.leftPlus.setOnClickListener { view -> onLeftPlusClicked(view) }

        binding.rightRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onRightRatingChanged(ratingBar, rating, fromUser)
            }

        binding.rightMinus.setOnClickListener { view -> onRightMinusClicked(view) }
        binding.rightPlus.setOnClickListener { view -> onRightPlusClicked(view) }
    }

    /**
     * fromUser is not checked, so rating changes made by the buttons and by initConfig also write
     * values; the rating is truncated to a whole level.
     */
    private fun onLeftRatingChanged(equipmentDetail: EquipmentDetail, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (macroVibrate != null) {
            val level = rating.toInt()
            macroVibrate!!.setVibrationLeft(vibrateValue(level))
            // Here the left bar drives both values, because the right controls are hidden.
            if (equipmentDetail.getIsMultiHandle() == 1) {
                macroVibrate!!.setVibrationRight(vibrateValue(level))
            }
            vibrateBeta()
        }
    }

    private fun onLeftMinusClicked(view: View) {
        // Steps from the level of the stored value, not the bar. With table [0, 25, 50, 75, 100],
        // a stored 50 is level 2, so minus sets rating 1 and the listener stores 25. The buttons
        // are disabled when there is no config, so macroVibrate is set whenever this runs.
        initLeftRating(vibrateLevel(macroVibrate!!.getVibrationLeft()) - 1)
    }

    private fun onLeftPlusClicked(view: View) {
        initLeftRating(vibrateLevel(macroVibrate!!.getVibrationLeft()) + 1)
    }

    private fun onRightRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (macroVibrate != null) {
            val level = rating.toInt()
            macroVibrate!!.setVibrationRight(vibrateValue(level))
            vibrateBeta()
        }
    }

    private fun onRightMinusClicked(view: View) {
        initRightRating(vibrateLevel(macroVibrate!!.getVibrationRight()) - 1)
    }

    private fun onRightPlusClicked(view: View) {
        initRightRating(vibrateLevel(macroVibrate!!.getVibrationRight()) + 1)
    }


    private fun vibrateBeta() {
        if (null != macroVibrate && !isInitView) {
            // Each stored value is multiplied by 255 and divided by 100 with integer truncation
            // before the view model sends the test, so 50 becomes 127.
            val left: Int = macroVibrate!!.getVibrationLeft() * 255 / 100
            val right: Int = macroVibrate!!.getVibrationRight() * 255 / 100

            viewModel.vibrateBeta(left, right)
        }
    }

    // Index of the first shock level that is not below the given value
    private fun vibrateLevel(vibrate: Int): Int {
        // With table [0, 25, 50, 75, 100], 60 gives index 3 and anything above 100 gives the last
        // index, 4; with no table, every value is level 0.
        shockLevel?.let {
            for (i in it.indices) {
                if (vibrate <= it[i]) {
                    return i
                }
            }
            return it.size - 1
        }
        return 0
    }

    private fun vibrateValue(level: Int): Int {
        shockLevel?.let {
            // A level past the table's end, or no table at all, yields 50.
            if (it.size > level) {
                return it[level]
            }
        }
        return 50
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeniorVibrateBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(SeniorVibrateViewModel::class.java).apply {
            attachView(this@SeniorVibrateFragment)
        }
        // Order matters: the listeners must exist before the ratings are set, and the table must
        // be loaded before initConfig converts stored values to levels.
        initView()
        initButtonViews()
        initConfig()
        return binding.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onPause() {
        super.onPause()

        // Logs only after onResume has created a record.
        macroPageTime?.let {
            recordPageEndTime(
                1000,
                it
            ).logMacroPageStay(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts a fresh record on every resume, with the start time in whole seconds.
        macroPageTime = MacroPageTime(
            AnalyticsManager.MacroPageName.VIBRATION.value,
            System.currentTimeMillis() / 1000
        )
    }
}
