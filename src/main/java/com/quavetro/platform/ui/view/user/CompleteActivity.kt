/*
 * Sets a new password at the end of a reset flow, using the namespace, account, code and
 * countryCode intent extras. Both password fields share an input filter that rejects anything
 * other than letters and digits. A watcher enables the submit button once both fields hold at
 * least six characters. On submit, the password must pass EmailValidator.isValidPassword and match
 * its confirmation before CompleteViewModel.forgot is called. When loginInfoLiveData emits, the
 * returned user is stored locally and the activity finishes with RESULT_OK.
 */
package com.quavetro.platform.ui.view.user

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityCompleteBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.user.CompleteViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

class CompleteActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivityCompleteBinding
    private var viewModel: CompleteViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        val viewModelProvider = ViewModelProvider(this)
        viewModel = viewModelProvider[CompleteViewModel::class.java]
        viewModel?.attachView(this)
        initView()
    }

    private fun initView() {
        binding.topLine.run {
            btnBack.setOnClickListener {
                onBackPressed()
            }
            tvTitle.text = getString(R.string.mine_setting_password_new)
        }
        val intent = intent ?: return
        // Any of these extras may be null and is passed to forgot as it is.
        val namespace = intent.getStringExtra("namespace")
        val account = intent.getStringExtra("account")
        val code = intent.getStringExtra("code")
        val countryCode = intent.getStringExtra("countryCode")

        binding.userPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }
        })
        binding.userConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userConfirmPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userConfirmPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }
        })

        // passwordFilter is a property initialised while the object is constructed, so it is ready
        // when onCreate runs initView, even though it is declared further down.
        binding.userPassword.filters = passwordFilter
        binding.userConfirmPassword.filters = passwordFilter

        viewModel?.loginInfoLiveData?.observe(this) {
            // 写入用户信息
            AppUtil.setLocalUser(it)
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.tvSignIn.setOnClickListener {
            val fPassword = binding.userPassword.text.toString()
            val sPassword = binding.userConfirmPassword.text.toString()

            // The validity check comes first, so an invalid password shows its message even when
            // the two fields also differ.
            val isPasswordValid = EmailValidator.isValidPassword(fPassword)
            if (!isPasswordValid) {
                ToastUtil.showShort(this, getString(R.string.mine_password_verify))
                return@setOnClickListener
            }
            // The comparison is case-sensitive, so "Abc123" and "abc123" do not match.
            val isPasswordEqual = fPassword.equals(sPassword)
            if (!isPasswordEqual) {
                ToastUtil.showShort(this, getString(R.string.mine_password_equal))
                return@setOnClickListener
            }
            viewModel?.forgot(namespace, account, code, fPassword, countryCode)
        }
    }

    // 只允许输入字母和数字
    private val passwordFilter = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start until end) {
            // A single rejected character discards the whole inserted range; pasting "abc!"
            // inserts nothing. Character.isLetterOrDigit also accepts non-ASCII letters and
            // digits.
            if (!Character.isLetterOrDigit(source[i])) {
                ToastUtil.showShort(this, getString(R.string.mine_input_limit))
                return@InputFilter ""
            }
        }
        // Returning null keeps the inserted text unchanged.
        null
    })

    private fun verifyLogin() {
        val password = binding.userPassword.text.toString()
        val confirmPassword = binding.userConfirmPassword.text.toString()
        // Both fields need at least six characters, so "abcde" in either one keeps the button
        // disabled; whether they match is only checked on click.
        binding.tvSignIn.isEnabled = !TextUtils.isEmpty(password) && (password.length >= 6) &&
                !TextUtils.isEmpty(confirmPassword) && (confirmPassword.length >= 6)
    }

    /**
     * Loading and error callbacks do nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(e: Throwable?, msg: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            it.detachView()
            viewModel = null
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: CompleteActivity, view: View) {
            // Delegates to the activity's own back handling.
            activity.onBackPressed()
        }
    }
}
