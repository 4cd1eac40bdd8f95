/*
 * Binds a phone number or an email address to the locally stored user, picked by the integer
 * "method" extra, where 1 means phone and any other value means email. On creation it attaches
 * itself to a BindViewModel and asks it for the area-code list. When the list arrives, a default
 * entry is preselected and its abbreviation and code are shown next to the input. Text watchers on
 * the account and code fields enable the get-code and bind buttons. The view model's bindLiveData
 * then drives the flow: 1 starts a 60-second resend countdown, and 2 saves the updated user and
 * finishes with RESULT_OK.
 */
package com.quavetro.platform.ui.view.user

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityBindBinding
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.AreaBean
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.viewmodel.user.BindViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.PhoneUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

class BindActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivityBindBinding
    /**
     * Set in onCreate and cleared in onDestroy, so the later calls made through ?. do nothing once
     * the activity is destroyed.
     */
    private var viewModel: BindViewModel? = null
    private var timeDownTimer: CountDownTimer? = null
    /**
     * Area list from areaLiveData; it stays null until the first emission, and area-code clicks
     * are ignored until then.
     */
    private var list: List<AreaBean>? = null
    /**
     * Current area choice. Several helpers read it with !!, so phone-mode validation first checks
     * it for null and keeps the get-code button disabled while none is chosen.
     */
    private var selectAreaCode: AreaBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        val viewModelProvider = ViewModelProvider(this)
        viewModel = viewModelProvider[BindViewModel::class.java]
        viewModel?.attachView(this)

        initData()
        initView()
    }

    private fun initData() {
        // Every emission is stored, but the default is only picked for a non-empty list, so an
        // empty list leaves the current selection untouched.
        viewModel?.areaLiveData?.observe(this) {
            list = it
            if (!it.isNullOrEmpty()) {
                getDefaultAreaCode()
            }
        }
        viewModel?.getAreaCode()
    }

    private fun getDefaultAreaCode() {
        // If no default is found, selectAreaCode becomes null and the area label keeps its
        // previous text.
        val defaultAreaBean = findDefaultAreaBean(list!!)
        selectAreaCode = defaultAreaBean
        if (defaultAreaBean != null) {
            // Entries are matched by abbreviation rather than identity, and only the first match
            // is flagged so the dialog can highlight it.
            for (item in list!!) {
                if (item.abbr.equals(defaultAreaBean.abbr)) {
                    item.isSelected = true
                    break
                }
            }
            binding.apply {
                tvAreaCode.text = "${defaultAreaBean.abbr} ${defaultAreaBean.code}"
            }
        }
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Without an intent or a local user, only the back button gets a listener and the form
        // stays inert.
        val intent = intent ?: return
        val userBean = AppUtil.getLocalUser() ?: return
        // A missing extra defaults to 0, which takes the email branch.
        val method = intent.getIntExtra("method", 0)

        if (1 == method) {
            binding.topLine.tvTitle.text = getString(R.string.mine_bind_phone)
            binding.apply {
                tvActionName.text = getString(R.string.mine_phone_number)
                userAccount.hint = getString(R.string.mine_input_bind_phone)
                userAccount.filters = arrayOf(InputFilter.LengthFilter(13))
                userAccount.inputType = InputType.TYPE_CLASS_NUMBER
                tvAreaCode.visibility = View.VISIBLE
            }
        } else {
            binding.topLine.tvTitle.text = getString(R.string.mine_bind_email)
            binding.apply {
                tvActionName.text = getString(R.string.mine_email_number)
                userAccount.hint = getString(R.string.mine_input_bind_email)
                userAccount.filters = arrayOf(InputFilter.LengthFilter(366))
                userAccount.inputType = InputType.TYPE_CLASS_TEXT
                tvAreaCode.visibility = View.GONE
            }
        }

        binding.userAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val value = s.toString()
                // In phone mode the code cannot be requested until an area is chosen.
                if (1 == method && selectAreaCode == null) {
                    binding.tvGetCode.isEnabled = false
                } else if (1 == method) {
                    // The area code string is joined directly to the typed digits. For CHN, JPN
                    // and USA this joined value is validated, and for every other area the raw
                    // digits are validated against the abbreviation.
                    val phone = selectAreaCode!!.code + value
                    val userAccount = if (!checkAbbr()) {
                        value
                    } else {
                        phone
                    }
                    binding.tvGetCode.isEnabled = PhoneUtil.isValidPhoneNumber(
                        userAccount, selectAreaCode!!.abbr
                    )
                } else {
                    binding.tvGetCode.isEnabled = !TextUtils.isEmpty(value)
                }
                // The background only reflects whether the field is empty, not whether the value
                // is valid.
                if (TextUtils.isEmpty(value)) {
                    binding.userAccount.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyBind()
            }
        })

        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.verifyCode.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.verifyCode.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyBind()
            }
        })

        // A value of 1 means the code was sent, so focus moves to the code field and the button
        // stays disabled during the countdown. A value of 2 means the bind succeeded. Other values
        // are ignored.
        viewModel?.bindLiveData?.observe(this) {
            if (1 == it) {
                binding.verifyCode.requestFocus()
                binding.tvGetCode.isEnabled = false
                countdownTimer()
            } else if (2 == it) {
                // userBean was already updated in the bind click handler, so the stored copy
                // carries the new phone or email.
                AppUtil.setLocalUser(userBean)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        binding.tvGetCode.setOnClickListener {
            val value = binding.userAccount.text.toString()
            // True only in email mode with an address that fails validation. Phone input is not
            // rechecked here because the button's enabled state already depends on phone
            // validation.
            val isEmail = (2 == method) && !EmailValidator.isValidEmail(value)

            if (isEmail) {
                ToastUtil.showShort(this, getString(R.string.mine_user_email_verify))
                return@setOnClickListener
            }
            // Whenever an area has loaded it is sent, even in email mode; otherwise an empty
            // string is sent.
            val areaCode = selectAreaCode?.code ?: ""
            viewModel?.verifyCode(if (1 == method) "phone" else "email", value, areaCode)
        }

        binding.tvBind.setOnClickListener {
            val value = binding.userAccount.text.toString()
            val code = binding.verifyCode.text.toString()
            // The typed value is written into the in-memory user before the request, and it is
            // persisted only when bindLiveData later emits 2.
            if (1 == method) {
                userBean.phone = value
            } else {
                userBean.email = value
            }

            val areaCode = selectAreaCode?.code ?: ""
            viewModel?.bind(if (1 == method) "phone" else "email", value,code, areaCode)
        }

        binding.tvAreaCode.setOnClickListener {
            val areaList = list ?: return@setOnClickListener
            showAreaDialog()
            // The paged map is keyed by page index, and getCurrentPage picks the page holding the
            // current selection so the pager opens there.
            val questionMap = AppUtil.itemLimitView(areaList, 6.0f)
            initViewPager(questionMap, getCurrentPage(questionMap))
        }
    }

    private fun countdownTimer() {
        //重置60秒倒计时
        stopTimer()
        val millisInFuture: Long = 60000
        val countDownInterval: Long = 1000
        timeDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 42,500 ms remaining shows as 42.
                val value = (millisUntilFinished / 1000).toInt()
                setTextWithSuffix(value, "S", binding.tvGetCode)
            }

            override fun onFinish() {
                binding.tvGetCode.text = getString(R.string.mine_verify_code)
                // When the countdown ends, the button is re-enabled based only on the account
                // field being non-empty, without rerunning the phone check.
                resetVerify()
            }
        }
        timeDownTimer?.start()
    }

    /**
     * Returns the key of the first page whose entries include the selected abbreviation, or 0 if
     * none does. It needs selectAreaCode to be non-null.
     */
    private fun getCurrentPage(map: HashMap<Int, List<AreaBean>>): Int {
        val iterator = map.entries
        for (entry in iterator) {
            val key = entry.key
            val value = entry.value
            for (it in value.indices) {
                if (value[it].abbr.equals(selectAreaCode!!.abbr)) {
                    return key
                }
            }
        }
        return 0
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Errors reported by the view model are ignored here.
     */
    override fun onError(e: Throwable?, msg: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            it.detachView()
            viewModel = null
        }
        // Cancelling the timer keeps its callbacks from touching the button after the activity is
        // gone.
        stopTimer()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun verifyBind() {
        val value = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        // Enabled as soon as both fields hold any text; neither format nor code length is checked
        // here.
        binding.tvBind.isEnabled = !TextUtils.isEmpty(value) && !TextUtils.isEmpty(code)
    }

    /**
     * Called with the entry chosen in the area dialog, which must not be null. The old selection
     * flag is cleared before the new entry is flagged and the label is updated.
     */
    override fun setAreaCode(selectAreaCode: AreaBean?) {
        this.selectAreaCode = selectAreaCode!!
        resetSelect()
        for (item in list!!) {
            if (item.abbr.equals(selectAreaCode.abbr)) {
                item.isSelected = true
                break
            }
        }
        binding.tvAreaCode.text = "${selectAreaCode.abbr} ${selectAreaCode.code}"
        hideAreaCodeDialog()
    }

    private fun checkAbbr(): Boolean {
        // True only for these three abbreviations, which decides whether the area code is prefixed
        // before phone validation.
        return when (selectAreaCode!!.abbr) {
            "CHN", "JPN", "USA" -> true
            else -> false
        }
    }

    private fun resetSelect() {
        // Clears only the first flagged entry, which relies on at most one entry being selected at
        // a time.
        for (item in list!!) {
            if (item.isSelected) {
                item.isSelected = false
                break
            }
        }
    }

    private fun resetVerify() {
        val value = binding.userAccount.text.toString()
        binding.tvGetCode.isEnabled = !TextUtils.isEmpty(value)
    }

    private fun stopTimer() {
        timeDownTimer?.cancel()
        timeDownTimer = null
    }

    companion object {
        @JvmStatic
        fun onBindClick(activity: BindActivity, method: Int, userBean: UserInfo, view: View) {
            val value = activity.binding.userAccount.text.toString()
            val code = activity.binding.verifyCode.text.toString()
            if (1 == method) {
                userBean.phone = value
            } else {
                userBean.email = value
            }

            val areaCode = activity.selectAreaCode?.code ?: ""
            activity.viewModel?.bind(if (1 == method) "phone" else "email", value, code, areaCode)
        }
    }
}
