/*
 * Drives a two-step sign-up screen where the user picks phone or email, requests a verification
 * code and then confirms it. The view model supplies the area-code list through areaLiveData and
 * reports progress through bindLiveData, where 1 starts a 60-second resend countdown and 2 opens
 * InvitationActivity. The field method holds the chosen mode and is read by the text watchers, the
 * click handlers and the extras passed on. The view model must be created and attached in onCreate
 * before initData and initView, since both dereference it with !!.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityRegisterBinding
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.AreaBean
import com.quavetro.platform.ui.viewmodel.user.RegisterViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.PhoneUtil
import com.quavetro.platform.util.ScreenUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

class RegisterActivity : BaseActivity(), BaseView {
    private val PHONE = 1
    private val EMAIL = 2

    /**
     * Current mode, either PHONE or EMAIL, set only by initRadioButtonStyle from whichever radio
     * button is checked.
     */
    private var method = PHONE

    private lateinit var binding: ActivityRegisterBinding

    private var viewModel: RegisterViewModel? = null

    private var list: List<AreaBean>? = null
    /**
     * Stays null until a non-empty area list arrives or the user picks an area; while null, phone
     * mode keeps the get-code button disabled.
     */
    private var selectAreaCode: AreaBean? = null

    /**
     * A RESULT_OK from InvitationActivity is passed back to this screen's caller and closes the
     * registration flow in one step.
     */
    private val registerResultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (RESULT_OK == result.resultCode) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initData() {
        // A null or empty list is stored but picks no default, so selectAreaCode stays null.
        viewModel!!.areaLiveData.observe(this) { list ->
            this.list = list
            if (list != null && list.isNotEmpty()) {
                getDefaultAreaCode()
            }
        }
        viewModel!!.getAreaCode()
    }

    private fun getDefaultAreaCode() {
        // Marks the isSelected flag of the entry whose abbr matches the default, so the area
        // dialog can highlight it, then shows it as "abbr code".
        selectAreaCode = findDefaultAreaBean(list)
        selectAreaCode?.apply {
            for (bean in list!!) {
                if (bean.abbr == this.abbr) {
                    bean.isSelected = true
                    break
                }
            }
            binding.tvAreaCode.text = "$abbr $code"
        }
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackPressed() }
        binding.topLine.tvTitle.text = getString(R.string.mine_sign_in)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = binding.switchMobile.textSize
        val phoneTextWidth = paint.measureText(getString(R.string.mine_by_phone))
        val emailTextWidth = paint.measureText(getString(R.string.mine_by_email))
        // Each switch is sized to its own label plus 8 dp on both sides; for example a 100 px
        // label with dp2px returning 24 gives a width of 148 px.
        val padding = ScreenUtil.dp2px(this, 8)
        val totalPadding = 2 * padding
        binding.switchMobile.layoutParams.apply {
            width = (phoneTextWidth + totalPadding).toInt()
            binding.switchMobile.layoutParams = this
        }
        binding.switchEmail.layoutParams.apply {
            width = (emailTextWidth + totalPadding).toInt()
            binding.switchEmail.layoutParams = this
        }

        // Registered before switchMobile is checked below, so that first check already runs
        // initRadioButtonStyle and sets phone mode, hint, filters and input type.
        binding.groupSwitch.setOnCheckedChangeListener { _, _ ->
            initRadioButtonStyle()
        }
        binding.switchMobile.isChecked = true

        binding.userAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val account = editable.toString().trim()
                // In phone mode the code button needs a valid number for the chosen area; in email
                // mode any non-blank text enables it, and the email format is checked only on
                // click.
                if (PHONE == method && null == selectAreaCode) {
                    binding.tvGetCode.isEnabled = false
                } else if (PHONE == method) {
                    // For CHN, USA and JPN (see checkAbbr) the validator gets the area code
                    // followed by the typed digits; for other areas it gets the digits alone.
                    val fullPhoneNumber = "${selectAreaCode!!.code}${account}"
                    binding.tvGetCode.isEnabled =
                        PhoneUtil.isValidPhoneNumber(
                            if (checkAbbr()) fullPhoneNumber else account,
                            selectAreaCode!!.abbr,
                        )
                } else {
                    binding.tvGetCode.isEnabled = !TextUtils.isEmpty(account)
                }
                if (TextUtils.isEmpty(account)) {
                    binding.userAccount.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }
        })
        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.verifyCode.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.verifyCode.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }
        })

        viewModel!!.bindLiveData.observe(this) {
            // 1 means a code was sent: the focus moves to the code field and the button stays
            // disabled until the countdown ends.
            if (1 == it) {
                binding.verifyCode.requestFocus()
                binding.tvGetCode.isEnabled = false
                countdownTimer()
            } else if (2 == it) {
                // 2 means the code was accepted; areaCode is added only in phone mode and only
                // when an area is selected.
                val intent = Intent(this, InvitationActivity::class.java).apply {
                    putExtra("namespace", if (PHONE == method) "phone" else "email")
                    putExtra("account", binding.userAccount.text.toString())
                    selectAreaCode?.run {
                        if (PHONE == method) {
                            putExtra("areaCode", code)
                        }
                    }
                }
                registerResultLauncher.launch(intent)
            }
        }

        binding.tvGetCode.setOnClickListener {
            val account = binding.userAccount.text.toString()
            if (EMAIL == method && !EmailValidator.isValidEmail(account)) {
                ToastUtil.showShort(this, getString(R.string.mine_user_email_verify))
                return@setOnClickListener
            }
            // Email mode still sends the area code when one is selected; "" is sent only when none
            // exists.
            val areaCode = if (null == selectAreaCode) "" else selectAreaCode!!.code
            viewModel!!.verifyCode(if (PHONE == method) "phone" else "email", account, areaCode)
        }
        binding.tvNext.setOnClickListener {
            val account = binding.userAccount.text.toString()
            val code = binding.verifyCode.text.toString()
            if (EMAIL == method && !EmailValidator.isValidEmail(account)) {
                ToastUtil.showShort(this, getString(R.string.mine_user_email_verify))
                return@setOnClickListener
            }
            val areaCode = if (null == selectAreaCode) "" else selectAreaCode!!.code
            viewModel!!.confirmVerify(if (PHONE == method) "phone" else "email", account, code, areaCode)
        }
        binding.tvAreaCode.setOnClickListener {
            showAreaDialog()
            // The area list is split into pages of up to 6 items, and the pager opens on the page
            // holding the current selection.
            val itemMap = AppUtil.itemLimitView(list, 6f)
            initViewPager(itemMap, getCurrentPage(itemMap))
        }
    }

    private fun getCurrentPage(itemMap: HashMap<Int, List<AreaBean>>): Int {
        // Returns the key of the first page containing an entry with the selected abbr, or 0 when
        // none matches.
        for ((key, value) in itemMap) {
            for (bean in value) {
                if (bean.abbr == selectAreaCode!!.abbr) {
                    return key
                }
            }
        }
        return 0
    }

    override fun setAreaCode(areaBean: AreaBean?) {
        // Clears the old selection flag before marking the new one, so only the picked area is
        // highlighted the next time the dialog opens.
        selectAreaCode = areaBean!!
        resetSelect()
        for (bean in list!!) {
            if (bean.abbr == areaBean.abbr) {
                bean.isSelected = true
                break
            }
        }
        binding.tvAreaCode.text = "${areaBean.abbr} ${areaBean.code}"
        hideAreaCodeDialog()
    }

    private fun resetSelect() {
        // Stops at the first selected entry, which relies on no more than one entry being flagged
        // at a time.
        for (bean in list!!) {
            if (bean.isSelected) {
                bean.isSelected = false
                break
            }
        }
    }

    private fun verifyLogin() {
        val account = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        // Next is enabled only when both the account and the code are non-empty; their format is
        // not checked here.
        binding.tvNext.isEnabled = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(code)
    }

    private fun initRadioButtonStyle() {
        for (i in 0 until binding.groupSwitch.childCount) {
            val child = binding.groupSwitch.getChildAt(i)
            if (child is RadioButton) {
                if (!child.isChecked) {
                    // Unchecked buttons drop to 14 sp normal text and the checked one grows to 16
                    // sp bold.
                    child.textSize = 14f
                    child.setTypeface(null, Typeface.NORMAL)
                } else {
                    child.textSize = 16f
                    child.setTypeface(null, Typeface.BOLD)
                    // Child index 0 is treated as the phone option, and every other checked index
                    // switches to email mode.
                    if (0 == i) {
                        method = PHONE
                        binding.userAccount.hint = getString(R.string.mine_input_number_phone)
                        binding.userAccount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
                        binding.userAccount.inputType = InputType.TYPE_CLASS_NUMBER
                        binding.tvAreaCode.visibility = View.VISIBLE
                    } else {
                        method = EMAIL
                        binding.userAccount.hint = getString(R.string.mine_input_number_email)
                        binding.userAccount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(366))
                        binding.userAccount.inputType = InputType.TYPE_CLASS_TEXT
                        binding.tvAreaCode.visibility = View.GONE
                    }
                    // Clearing the fields fires the text watchers, so both buttons are
                    // re-evaluated for the new mode, and any running countdown is ended.
                    clearEditText()
                }
            }
        }
    }

    private fun clearEditText() {
        binding.userAccount.setText("")
        binding.verifyCode.setText("")
        binding.userAccount.requestFocus()
        resetTimer()
    }

    private var timeDownTimer: CountDownTimer? = null

    private fun countdownTimer() {
        stopTimer()
        // Counts 60 s down in 1 s ticks and shows whole seconds, so 59,400 ms remaining displays
        // as 59 with an "s" suffix.
        timeDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val time = millisUntilFinished / 1000
                setTextWithSuffix(time.toInt(), "s", binding.tvGetCode)
            }

            override fun onFinish() {
                binding.tvGetCode.text = getString(R.string.mine_verify_code)
                resetVerify()
            }
        }
        timeDownTimer?.start()
    }

    private fun stopTimer() {
        // Cancels without restoring the button label; used before starting a new countdown and in
        // onDestroy.
        if (null != timeDownTimer) {
            timeDownTimer!!.cancel()
            timeDownTimer = null
        }
    }

    private fun resetTimer() {
        if (null != timeDownTimer) {
            // Calls onFinish by hand so the label and button state are restored at once, then
            // cancels so the real finish never fires.
            timeDownTimer?.onFinish()
            timeDownTimer?.cancel()
            timeDownTimer = null
        }
    }

    private fun resetVerify() {
        val account = binding.userAccount.text.toString()
        // Re-enables the button only when the account is non-empty; the next account edit runs the
        // full phone check again.
        binding.tvGetCode.isEnabled = !TextUtils.isEmpty(account)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        val modelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras,
        )
        viewModel = modelProvider[RegisterViewModel::class.java]
        viewModel!!.attachView(this)

        initData()
        initView()
    }

    // Areas whose numbers are validated with the area code prefixed
    private fun checkAbbr(): Boolean {
        // For example, an area with abbr "USA" returns true and "GBR" returns false.
        return when (selectAreaCode!!.abbr) {
            "CHN", "USA", "JPN" -> true
            else -> false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here and stopping the timer keep later view-model callbacks and countdown
        // ticks away from a destroyed screen.
        viewModel?.let {
            it.detachView()
            viewModel = null
        }
        stopTimer()
    }

    override fun showLoading() {
        super.openLoading()
    }

    override fun hideLoading() {
        super.closeLoading()
    }

    /**
     * Errors get no handling on this screen.
     */
    override fun onError(
        e: Throwable?,
        msg: String?,
    ) {
    }

    companion object {
        @JvmStatic
        fun onRegisterTypeChecked(activity: RegisterActivity, group: RadioGroup, checkedId: Int) {
            // Has the same effect as the groupSwitch listener in initView, but is applied to the
            // activity it is given.
            activity.initRadioButtonStyle()
        }

        @JvmStatic
        fun onRegisterResult(activity: RegisterActivity, result: ActivityResult) {
            // Mirrors registerResultLauncher: a RESULT_OK result finishes the given activity with
            // RESULT_OK.
            if (RESULT_OK == result.resultCode) {
                activity.setResult(RESULT_OK)
                activity.finish()
            }
        }
    }
}
