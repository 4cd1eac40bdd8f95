/*
 * Sets a new password after an account has been verified. The namespace, account, code and country
 * code arrive as intent extras and are forwarded unchanged to the view model's modify call. Both
 * password fields accept only letters and digits, and Sign In is enabled once both are non-empty.
 * On click, the password must pass EmailValidator.isValidPassword and match its confirmation
 * before modify is called. When modifyInfoLiveData emits 2, the stored user is cleared, RESULT_OK
 * is returned and the activity finishes.
 */
package com.quavetro.platform.ui.view.user

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityModifyClearBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.user.ModifyClearViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

class ModifyClearActivity : BaseActivity(), BaseView {

    /**
     * Assigned in onCreate and read with !!, so any access before onCreate throws.
     */
    private var binding: ActivityModifyClearBinding? = null

    private var viewModel: ModifyClearViewModel? = null

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, code: String?) {

    }

    override fun showLoading() {
        openLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyClearBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        )[ModifyClearViewModel::class.java]
        if (viewModel != null) {
            viewModel?.attachView(this)
        }
        initView()
    }


    private fun initView() {
        val viewBinding = binding!!
        viewBinding.topLine.btnBack.setOnClickListener {
            onBackPressed()
        }
        // The title is set before the intent check, so it shows even when initView returns early.
        viewBinding.topLine.tvTitle.text = getString(R.string.mine_setting_password_new)

        val intent = getIntent()
        if (intent == null) {
            return
        }
        // Any of these extras may be null, and they are passed to modify as they are.
        val namespace = intent.getStringExtra("namespace")
        val account = intent.getStringExtra("account")
        val code = intent.getStringExtra("code")
        val countryCode = intent.getStringExtra("countryCode")


        viewBinding.userPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    viewBinding.userPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    viewBinding.userPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }

        })

        // Both watchers call verifyLogin, so the button state always reflects both fields.
        viewBinding.userConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    viewBinding.userConfirmPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    viewBinding.userConfirmPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }

        })
        // The filter keeps no per-field state, so one array serves both fields.
        viewBinding.userPassword.filters = passwordFilter
        viewBinding.userConfirmPassword.filters = passwordFilter

        viewModel?.modifyInfoLiveData?.observe(this, Observer {
            onModifyResult(it)
        })

        viewBinding.tvSignIn.setOnClickListener {
            val password = viewBinding.userPassword.text.toString()
            val confirmPassword = viewBinding.userConfirmPassword.text.toString()
            // Validity is checked before the match. An invalid password shows only the
            // mine_password_verify toast, and a valid "abc123" against "abc124" shows the mismatch
            // toast. In both cases modify is not called.
            if (!EmailValidator.isValidPassword(password)) {
                ToastUtil.showShort(this, getString(R.string.mine_password_verify))
                return@setOnClickListener
            }

            if (password != confirmPassword) {
                ToastUtil.showShort(this, getString(R.string.mine_password_equal))
                return@setOnClickListener
            }
            viewModel?.modify(namespace, account, code, password, countryCode)

        }
    }

    // Only letters and digits may be typed into the password fields
    private val passwordFilter = arrayOf(
        InputFilter { source, start, end, dest, dstart, dend ->
            filterInput(source, start, end, dest, dstart, dend)
        }
    )

    /**
     * Only 2 acts. The stored user is cleared before RESULT_OK is returned. Null and other values
     * leave the screen as it is.
     */
    private fun onModifyResult(it: Int?) {
        when (it) {
            2 -> {
                AppUtil.setLocalUser(null)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Rejects the whole inserted range as soon as one character is neither a letter nor a digit,
     * and shows a toast. Returning null keeps the input unchanged.
     */
    private fun filterInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i])) {
                ToastUtil.showShort(this, getString(R.string.mine_input_limit))
                return ""
            }
        }
        return null
    }


    /**
     * No length rule applies here, unlike the account screen. Strength is judged only at click
     * time, by the validator.
     */
    private fun verifyLogin() {
        val password = binding!!.userPassword.text.toString()
        val confirmPassword = binding!!.userConfirmPassword.text.toString()
        //是否可以登录 判断
        val passwordNotEmpty = !TextUtils.isEmpty(password)
        val confirmPasswordNotEmpty = !TextUtils.isEmpty(confirmPassword)
        binding!!.tvSignIn.isEnabled = (passwordNotEmpty && confirmPasswordNotEmpty)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is detached and cleared so it stops referring to this destroyed activity.
        if (null != viewModel) {
            viewModel?.detachView()
            viewModel = null
        }
    }

    /**
     * A static back helper that takes the activity explicitly and matches the top bar's back
     * button.
     */
    companion object {
        @JvmStatic
        fun onBackClick(activity: ModifyClearActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
