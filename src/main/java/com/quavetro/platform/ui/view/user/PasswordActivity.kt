/*
 * Lets a user set and confirm a password, then registers the account whose namespace, account,
 * invite code and area code arrive as intent extras. onCreate builds the binding and the view
 * model before calling initView, which wires the text watchers, the shared input filter and the
 * sign-in click. Each edit reruns verifyLogin, which enables the button once both fields hold six
 * or more characters. The click handler then checks the password rule, the match and the
 * disclaimer checkbox before calling register. When the observed login info arrives, the user is
 * saved, RESULT_OK is reported and the activity finishes.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityPasswordBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.view.WebViewActivity
import com.quavetro.platform.ui.viewmodel.user.PasswordViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

import java.util.regex.Pattern

class PasswordActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivityPasswordBinding
    /**
     * One filter array is shared by both password fields, so both get the same character and
     * length limits through filterPasswordInput.
     */
    private val passwordFilter = arrayOf<InputFilter>(
        InputFilter { source, start, end, dest, dstart, dend ->
            filterPasswordInput(source, start, end, dest, dstart, dend)
        }
    )
    /**
     * Nullable so onDestroy can drop it after detaching; every use goes through a safe call and
     * does nothing while it is null.
     */
    private var viewModel: PasswordViewModel? = null

    /**
     * Shows a toast and returns false when the disclaimer checkbox is unchecked; onSignInClicked
     * calls it last, after both password checks pass.
     */
    private fun checkAgreement(): Boolean {
        if (!this.binding.cbDisclaimer.isChecked) {
            ToastUtil.showShort(this, getString(R.string.mine_sign_disclaimer))
            return false
        }
        return true
    }

    private fun hrefToDisclaimer() {
        Intent(this, WebViewActivity::class.java)
            .putExtra("step", -3)
            .also { startActivity(it) }
    }

    /**
     * Colours the whole agreement text with white_60, then turns every occurrence of the
     * disclaimer string into a clickable span that opens the disclaimer page.
     */
    private fun initSpannableText(tvDisclaimer: TextView) {
        val disclaimer = getString(R.string.app_disclaimer)
        val content = getString(R.string.mine_sign_in_agreement)
        val spannableString = SpannableString(content)
        val color = getColor(R.color.white_60)
        spannableString.setSpan(ForegroundColorSpan(color), 0, content.length, 33)
        // The disclaimer text is compiled as a regex, so each match found in the agreement text
        // gets its own span; if it never appears, the text has no link.
        Pattern.compile(disclaimer).matcher(content).apply {
            while (this.find()) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        this@PasswordActivity.hrefToDisclaimer()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Sets the link colour after the default draw state is applied, and
                        // removes the underline.
                        ds.color = this@PasswordActivity.getColor(R.color.secondary_1)
                        ds.isUnderlineText = false
                    }
                }, this.start(), this.end(), 33)
            }
        }
        tvDisclaimer.text = spannableString
        // A highlight colour of 0 is transparent, so tapping the link leaves no coloured
        // background; LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvDisclaimer.highlightColor = 0
        tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initView() {
        this.binding.topLine.btnBack.setOnClickListener { view ->
            onBackClicked(view)
        }
        this.binding.topLine.tvTitle.text = getString(R.string.mine_setting_password)
        // Returns early if there is no launching intent, which also skips the disclaimer text,
        // watchers, filters, observer and sign-in listener below.
        val intent = intent ?: return
        val namespace = intent.getStringExtra("namespace")
        val account = intent.getStringExtra("account")
        val inviteCode = intent.getStringExtra("inviteCode")
        val areaCode = intent.getStringExtra("areaCode")
        this.initSpannableText(this.binding.tvDisclaimer)
        this.binding.userPassword.addTextChangedListener(object : TextWatcher {
            // Swaps the background between the empty and filled styles, then rechecks whether
            // sign-in can be enabled.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    this@PasswordActivity.binding.userPassword.setBackgroundResource(
                        R.drawable.pressed_edit_text_style
                    )
                } else {
                    this@PasswordActivity.binding.userPassword.setBackgroundResource(
                        R.drawable.shape_edit_focus_background
                    )
                }
                this@PasswordActivity.verifyLogin()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        this.binding.userConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    this@PasswordActivity.binding.userConfirmPassword.setBackgroundResource(
                        R.drawable.pressed_edit_text_style
                    )
                } else {
                    this@PasswordActivity.binding.userConfirmPassword.setBackgroundResource(
                        R.drawable.shape_edit_focus_background
                    )
                }
                this@PasswordActivity.verifyLogin()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        this.binding.userPassword.filters = this.passwordFilter
        this.binding.userConfirmPassword.filters = this.passwordFilter
        // Only observes once onCreate has set the view model, which it does before calling
        // initView.
        this.viewModel?.getLoginInfoLiveData()?.observe(this) { userInfo ->
            onUserInfoReceived(userInfo)
        }
        // The extras read above are captured at setup time and passed unchanged to every click.
        this.binding.tvSignIn.setOnClickListener { view ->
            onSignInClicked(
                namespace,
                account,
                inviteCode,
                areaCode,
                view
            )
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onUserInfoReceived(userInfo: UserInfo) {
        AppUtil.setLocalUser(userInfo)
        AnalyticsManager.getInstance().logUserInfo()
        // -1 is Activity.RESULT_OK, so the caller learns that registration succeeded.
        setResult(-1)
        finish()
    }

    private fun onSignInClicked(
        namespace: String?,
        account: String?,
        inviteCode: String?,
        areaCode: String?,
        view: View
    ) {
        val password: String = this.binding.userPassword.text.toString()
        val confirmPassword: String = this.binding.userConfirmPassword.text.toString()
        // Checks run in order: password rule, match with the confirmation, then the disclaimer;
        // the first failure shows its toast and nothing is sent.
        if (!EmailValidator.isValidPassword(password)) {
            ToastUtil.showShort(this, getString(R.string.mine_password_verify))
            return
        } else if (password != confirmPassword) {
            ToastUtil.showShort(this, getString(R.string.mine_password_equal))
            return
        } else if (checkAgreement()) {
            this.viewModel?.register(
                namespace,
                account,
                password,
                inviteCode,
                areaCode
            )
            return
        } else {
            return
        }
    }

    // Allows only letters and digits and caps the total length at 20 characters
    private fun filterPasswordInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A single disallowed character rejects the whole insertion, so a pasted string with one
        // symbol adds nothing.
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i])) {
                ToastUtil.showShort(this, getString(R.string.mine_input_limit))
                return ""
            }
        }
        // This is the room left after the replaced range is removed. With 18 existing characters,
        // nothing replaced and a 5-character paste, remaining is 2, so only the first 2 pasted
        // characters are kept.
        val remaining = 20 - (dest.length - (dend - dstart))
        if (remaining <= 0) {
            return ""
        }
        if (remaining >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null
        }
        var keep = start + remaining
        // Steps back one character so a cut never ends in the middle of a surrogate pair; if that
        // leaves nothing, the insertion is dropped.
        if (Character.isHighSurrogate(source[keep - 1])) {
            val i = keep - 1
            keep = i
            if (i == start) {
                return ""
            }
        }
        return source.subSequence(start, keep)
    }

    private fun verifyLogin() {
        val password: String = this.binding.userPassword.text.toString()
        val confirmPassword: String = this.binding.userConfirmPassword.text.toString()
        // Only length is checked here; the full password rule and the match between the fields are
        // checked on click.
        this.binding.tvSignIn.isEnabled = (TextUtils.isEmpty(password).not() && password.length >= 6) && (TextUtils.isEmpty(confirmPassword).not() && confirmPassword.length >= 6)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding: ActivityPasswordBinding = ActivityPasswordBinding.inflate(this.layoutInflater)
        this.binding = binding
        this.setContentView(binding.root)
        this.setApplyWindowInsets()
        val viewModel: PasswordViewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        ).get(PasswordViewModel::class.java)
        // Stored before initView, whose safe calls would otherwise skip both the observer and the
        // register call.
        this.viewModel = viewModel
        viewModel.attachView(this)
        this.initView()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, error: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view and clears the reference, so any later safe calls on it do nothing.
        this.viewModel?.detachView()
        this.viewModel = null
    }

    companion object {
        /**
         * Static entry point that forwards to the private back handler, which calls onBackPressed.
         */
        @JvmStatic
        fun onBackClicked(activity: PasswordActivity, view: View) {
            activity.onBackClicked(view)
        }
    }
}
