/*
 * Verifies a phone number or email with a code sent by FindViewModel, then hands the account, code
 * and area code to CompleteActivity. The "method" extra picks the mode once in initView, and every
 * click handler receives it as a parameter. Area codes load through initData; the default is
 * selected when they arrive, and setAreaCode can change it later, keeping selectAreaCode and the
 * isSelected flags in list in step. bindLiveData drives the flow: 1 starts a 60-second resend
 * countdown and 2 opens the completion screen, whose RESULT_OK this screen passes back to its own
 * caller.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityFindBinding
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.AreaBean
import com.quavetro.platform.ui.viewmodel.user.FindViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.PhoneUtil

class FindActivity : BaseActivity(), BaseView {

    private val PHONE = 1
    private val EMAIL = 2

    private var viewModel: FindViewModel? = null
    private lateinit var binding: ActivityFindBinding

    private var selectAreaCode: AreaBean? = null
    private var list: List<AreaBean>? = null

    private var timeDownTimer: CountDownTimer? = null

    /**
     * When CompleteActivity returns RESULT_OK this screen also finishes with RESULT_OK, so success
     * reaches whatever started it.
     */
    private val forgetResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackClicked(it) }
        val intent = intent ?: return
        // A missing extra means phone mode, and any value other than PHONE is treated as email.
        val method = intent.getIntExtra("method", PHONE)
        if (PHONE == method) {
            binding.tvName.text = getString(R.string.mine_phone_number)
            binding.userAccount.hint = getString(R.string.mine_input_number_phone)
            // Phone mode accepts digits only, at most 13 characters; email mode accepts free text
            // up to 366 characters.
            binding.userAccount.filters = arrayOf(InputFilter.LengthFilter(13))
            binding.userAccount.inputType = InputType.TYPE_CLASS_NUMBER
            binding.tvAreaCode.visibility = View.VISIBLE
        } else {
            binding.tvName.text = getString(R.string.mine_email_number)
            binding.userAccount.hint= getString(R.string.mine_input_number_email)
            binding.userAccount.filters = arrayOf(InputFilter.LengthFilter(366))
            binding.userAccount.inputType = InputType.TYPE_CLASS_TEXT
            binding.tvAreaCode.visibility = View.GONE
        }
        binding.topLine.tvTitle.text = getString(R.string.mine_set_password_new)
        binding.userAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                if (PHONE == method) {
                    // In phone mode the send button stays disabled until an area is selected. For CHN, USA and JPN
                    // the area code is prefixed before validation; for example, code "X" and input
                    // "123" give "X123". Other regions validate the bare input.
                    val area = selectAreaCode
                    val contact = if (area == null || !isAbbrAllowed()) content else "${area.code}$content"
                    binding.tvGetCode.isEnabled = area != null && PhoneUtil.isValidPhoneNumber(contact, area.abbr)
                } else {
                    // Email mode only checks that something was typed; the format is not validated
                    // here.
                    binding.tvGetCode.isEnabled = !TextUtils.isEmpty(content)
                }
                if (TextUtils.isEmpty(content)) {
                    binding.userAccount.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                updateNextButton()
            }

        })

        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.verifyCode.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.verifyCode.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                updateNextButton()
            }

        })

        // The mode is captured here, so onCodeSent and the click handlers always use the mode read
        // at start-up.
        viewModel!!.bindLiveData.observe(this) { onCodeSent(method, it) }
        binding.tvGetCode.setOnClickListener { onForgetVerifyClicked(method, it) }
        binding.tvNext.setOnClickListener { onVerifyClicked(method, it) }
        binding.tvAreaCode.setOnClickListener { onAreaCodeClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onCodeSent(method: Int, res: Int) {
        if (1 == res) {
            binding.verifyCode.requestFocus()
            // The send button stays disabled until the countdown finishes and resetVerifyButton
            // runs.
            binding.tvGetCode.isEnabled = false
            countdownTimer()
        } else if (2 == res) {
            // initData loads areas in both modes, so email mode also sends the default area's code
            // when one was found; with no area the country code is an empty string.
            val code = if (selectAreaCode == null) "" else selectAreaCode!!.code
            val intent = Intent(this, CompleteActivity::class.java)
            intent.apply {
                putExtra("namespace", if (PHONE == method) "phone" else "email")
                // Account and code are read from the fields when the result arrives, not when the
                // request was made.
                putExtra("account", binding.userAccount.text.toString())
                putExtra("code", binding.verifyCode.text.toString())
                putExtra("countryCode", code)
            }
            forgetResultLauncher.launch(intent)
        }
    }

    private fun onForgetVerifyClicked(method: Int, view: View) {
        val account = binding.userAccount.text.toString()
        val code = if (selectAreaCode == null) "" else selectAreaCode!!.code
        viewModel!!.forgetVerify(if (PHONE == method) "phone" else "email", account, code)
    }

    private fun onVerifyClicked(method: Int, view: View) {
        val account = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        val areaCode = if (selectAreaCode == null) "" else selectAreaCode!!.code
        viewModel!!.verify(if (PHONE == method) "phone" else "email", account, code, areaCode)
    }

    private fun onAreaCodeClicked(view: View) {
        showAreaDialog()
        // Builds a map of page keys to area lists and opens the pager at the page holding the
        // current selection.
        val map = AppUtil.itemLimitView(list, 6f)
        initViewPager(map, getCurrentPage(map))
    }

    private fun onAreaListLoaded(list: List<AreaBean>?) {
        this.list = list
        if (this.list.isNullOrEmpty().not()) {
            getDefaultAreaCode()
        }
    }

    /**
     * Returns the first key, in the map's iteration order, whose page holds a bean with the
     * selected abbr, or 0 if none matches; selectAreaCode must already be set.
     */
    private fun getCurrentPage(map: HashMap<Int, List<AreaBean>>): Int {
        for ((key, value) in map) {
            for (bean in value) {
                if (bean.abbr == selectAreaCode!!.abbr) return key
            }
        }
        return 0
    }

    /**
     * Clears only the first selected bean, relying on getDefaultAreaCode and setAreaCode to keep
     * at most one selected.
     */
    private fun resetSelect() {
        for (bean in list!!) {
            if (bean.isSelected) {
                bean.isSelected = false
                break
            }
        }
    }

    /**
     * If findDefaultAreaBean returns null nothing is selected, and in phone mode the send button
     * stays disabled because the account watcher requires an area.
     */
    private fun getDefaultAreaCode() {
        selectAreaCode = findDefaultAreaBean(list)
        if (selectAreaCode == null) return
        for (bean in list!!) {
            if (bean.abbr == selectAreaCode!!.abbr) {
                bean.isSelected = true
                break
            }
        }
        // The label is abbr then code separated by a space; abbr X and code Y show "X Y".
        binding.tvAreaCode.text = "${selectAreaCode!!.abbr} ${selectAreaCode!!.code}"
    }

    override fun setAreaCode(bean: AreaBean?) {
        // Replaces the selection, clears the old isSelected flag and marks the matching bean, so
        // list keeps a single selected bean.
        selectAreaCode = bean!!
        resetSelect()
        for (cell in list!!) {
            if (cell.abbr == bean.abbr) {
                cell.isSelected = true
                break
            }
        }
        binding.tvAreaCode.text = "${bean.abbr} ${bean.code}"
        hideAreaCodeDialog()
    }

    // Regions whose numbers are validated with the area code prefixed
    private fun isAbbrAllowed(): Boolean {
        return when(selectAreaCode!!.abbr) {
            "CHN", "USA", "JPN" -> true
            else -> false
        }
    }

    private fun countdownTimer() {
        // Cancels any running countdown first, so a repeated send does not leave two timers
        // writing to the button.
        stopTimer()
        // 60,000 ms in total with a tick every 1,000 ms; a tick with 59,400 ms left shows 59 with
        // the suffix S, because the division truncates.
        timeDownTimer = object : CountDownTimer(6 * 10 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setTextWithSuffix((millisUntilFinished / 1000).toInt(), "S", binding.tvGetCode)
            }

            override fun onFinish() {
                binding.tvGetCode.text = getString(R.string.mine_verify_code)
                // This only checks that the account is non-empty, in both modes.
                resetVerifyButton()
            }
        }.also {
            it.start()
        }
    }

    private fun stopTimer() {
        timeDownTimer?.also {
            it.cancel()
            timeDownTimer = null
        }
    }

    private fun resetVerifyButton() {
        val account = binding.userAccount.text.toString()
        binding.tvGetCode.isEnabled = !TextUtils.isEmpty(account)
    }

    private fun updateNextButton() {
        val account = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        // Next needs both fields non-empty; it does not wait for a code to have been sent.
        binding.tvNext.isEnabled = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)
    }

    private fun initData() {
        // Area loading starts before initView sets up the fields; onAreaListLoaded stores the list
        // and selects the default when it is non-empty.
        viewModel!!.areaLiveData.observe(this) { onAreaListLoaded(it) }
        viewModel!!.getAreaCode()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[FindViewModel::class.java].also {
            it.attachView(this)
        }
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches and drops the view model, then cancels the countdown so no tick or finish
        // touches the views after destroy.
        viewModel?.also {
            it.detachView()
            viewModel = null
        }
        stopTimer()
    }

    companion object {
        @JvmStatic
        fun handleActivityResult(activity: FindActivity, result: androidx.activity.result.ActivityResult) {
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                activity.setResult(android.app.Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
