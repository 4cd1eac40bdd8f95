/*
 * Lets the user change their password through three fields: the current password, the new password
 * and a confirmation. All three fields share one input filter, which allows only letters or digits
 * and caps each field at 20 characters. Every edit restyles the edited field and re-enables the
 * submit button only while all three fields are non-empty. On submit, the new password must pass
 * EmailValidator.isValidPassword and match the confirmation before the old and new values go to
 * the view model's modify. The view model's LiveData reports the result, and status 2 clears the
 * local user, returns RESULT_OK and finishes.
 */
package com.quavetro.platform.ui.view.user

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityModifyPasswdBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.user.ModifyPasswdViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

/**
 * 修改密码
 */
class ModifyPasswdActivity : BaseActivity(), BaseView {

    /**
     * Nullable so that onDestroy can drop it, and every use goes through ?., so calls made after
     * destroy do nothing.
     */
    private var viewModel: ModifyPasswdViewModel? = null
    /**
     * One filter array is assigned to all three fields, and the lambda forwards to
     * filterPasswordInput so it can show toasts from this activity.
     */
    private val passwordFilter = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
        filterPasswordInput(source, start, end, dest, dstart, dend)
    })
    private lateinit var binding: ActivityModifyPasswdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyPasswdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[ModifyPasswdViewModel::class.java]
        // Attached before initView, which subscribes to this view model's LiveData.
        viewModel?.attachView(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is detached first and then the reference is nulled, so any later
        // viewModel?. call is skipped.
        viewModel?.detachView()
        viewModel = null
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(error: Throwable?, message: String?) {

    }

    private fun initView() {
        showLayoutScreen()
        binding.topLine.btnBack.setOnClickListener { goBack(it) }
        binding.topLine.tvTitle.text = getString(R.string.mine_set_password_new)
        // An empty field gets pressed_edit_text_style and a non-empty one gets the focus
        // background, then verifyLogin re-checks all three fields; the next two watchers repeat
        // this for their own field.
        binding.userOriginal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userOriginal.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userOriginal.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }

        })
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
        // An InputFilter runs before the text changes, so rejected input never reaches the
        // watchers above.
        binding.userOriginal.filters = passwordFilter
        binding.userPassword.filters = passwordFilter
        binding.userConfirmPassword.filters = passwordFilter
        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // started and the observer is removed on destroy.
        viewModel?.observerPasswdLiveData()?.observe(this) { onLogoutResult(it) }
        binding.tvSignIn.setOnClickListener { submitPasswordChange(it) }
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun onLogoutResult(status: Int?) {
        // Only status 2 acts; any other value, including null, leaves the screen open.
        if (2 == status) {
            AppUtil.setLocalUser(null)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The old password is not checked here beyond the non-empty rule that gates the button.
     */
    private fun submitPasswordChange(view: View) {
        val old = binding.userOriginal.text.toString()
        val password = binding.userPassword.text.toString()
        val confirmPasswd = binding.userConfirmPassword.text.toString()
        // The strength check runs before the match check, so a weak but matching password shows
        // mine_password_verify.
        if (!EmailValidator.isValidPassword(password)) {
            ToastUtil.showShort(this, getString(R.string.mine_password_verify))
            return
        }
        if (!password.equals(confirmPasswd)) {
            ToastUtil.showShort(this, getString(R.string.mine_password_equal))
            return
        }
        viewModel?.modify(old, password)
    }

    /**
     * Follows the InputFilter contract: null keeps the insertion as typed, "" drops it, and any
     * other sequence replaces it.
     */
    private fun filterPasswordInput(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // One disallowed character rejects the whole inserted chunk. For example, pasting "ab c"
        // inserts nothing and shows a toast.
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i])) {
                ToastUtil.showShort(this, getString(R.string.mine_input_limit))
                return ""
            }
        }
        // The room left after the replaced range is removed. For example, with 18 chars in the
        // field and 2 of them selected for replacement, keep = 20 - 16 = 4.
        val keep = 20 - (dest.length - (dend - dstart))
        if (keep <= 0) {
            return ""
        } else if (keep >= end - start) {
            // The whole insertion fits, so it is accepted unchanged.
            return null
        } else {
            // Truncates to the room left. For example, keep = 4 with 6 chars inserted from start 0
            // keeps the first 4.
            var end1 = keep + start
            // Does not cut between a high surrogate and its pair; if dropping that char leaves
            // nothing, the insertion is rejected.
            if (Character.isHighSurrogate(source[end1 - 1])) {
                end1--
                if (end1 == start) {
                    return ""
                }
            }
            return source.subSequence(start, end1)
        }
    }

    private fun showLayoutScreen() {
        // 键盘弹出时滚动布局
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // The field is treated as covered by the keyboard when the window is over 200 px
            // taller than the content. For example, with a 2000 px window and 1500 px content, the
            // gap is 500, so main scrolls down by the content height; otherwise it returns to the
            // top.
            val rootViewHeight = binding.root.rootView.height
            val mainHeight = binding.root.height
            if (rootViewHeight - mainHeight > 200) {
                binding.main.scrollTo(0, mainHeight)
            } else {
                binding.main.scrollTo(0, 0)
            }
        }
    }

    /**
     * Checks emptiness only; format and match are checked on submit.
     */
    private fun verifyLogin() {
        val old = binding.userOriginal.text.toString()
        val password = binding.userPassword.text.toString()
        val confirmPasswd = binding.userConfirmPassword.text.toString()
        binding.tvSignIn.setEnabled(
            !TextUtils.isEmpty(old) &&
                    !TextUtils.isEmpty(password) &&
                    !TextUtils.isEmpty(confirmPasswd)
        )
    }
}
