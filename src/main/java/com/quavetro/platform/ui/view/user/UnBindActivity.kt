/*
 * Removes a phone number or an email address from the locally stored user after the user confirms
 * with a password. The intent extra "method" picks the mode, where 1 means phone and any other
 * value, including a missing extra, means email. The account field is filled from the stored user,
 * and the unbind button is enabled once the password has at least 6 characters. A success value of
 * 1 from unbindLiveData clears that field on the local user, saves it and returns RESULT_OK.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityUnbindBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.viewmodel.user.UnBindViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil

class UnBindActivity : BaseActivity(), BaseView {
    /**
     * Returning "" drops the whole inserted chunk and returning null keeps it, so pasting "ab#1"
     * adds nothing and shows a toast.
     */
    private val passwordFilter: Array<InputFilter> =
        arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                for (index in start until end) {
                    val char = source[index]
                    if (!Character.isLetterOrDigit(char)) {
                        ToastUtil.showShort(this@UnBindActivity, getString(R.string.mine_input_limit))
                        return@InputFilter ""
                    }
                }
                null
            }
        )

    private lateinit var binding: ActivityUnbindBinding

    private var viewModel: UnBindViewModel? = null


    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackPressed() }

        // With no intent or no stored local user, setup stops here, and the password watcher,
        // filter and click listeners are never attached.
        val intent: Intent = getIntent() ?: return
        val user = AppUtil.getLocalUser() ?: return
        val method = intent.getIntExtra("method", 0)
        if (1 == method) {
            binding.topLine.tvTitle.text = getString(R.string.mine_unbind_phone)
            binding.userAccount.setText(user.phone)
            binding.tvActionName.text = getString(R.string.mine_phone_number)
            // Only phone mode shows the area code, built from the stored user's countryCode.
            binding.tvAreaCode.text = getAreaCodeInfo(user.countryCode)
            binding.tvAreaCode.visibility = View.VISIBLE
        } else {
            binding.topLine.tvTitle.text = getString(R.string.mine_unbind_email)
            binding.userAccount.setText(user.email)
            binding.tvActionName.text = getString(R.string.mine_email_number)
            binding.tvAreaCode.visibility = View.GONE
        }
        binding.userPassword.requestFocus()
        binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
        binding.userPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.userPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyBind()
            }
        })
        binding.userPassword.filters = passwordFilter

        viewModel!!.unbindLiveData.observe(this) {
            if (1 == it) {
                // The same method value read at setup decides which stored field is cleared after
                // success.
                if (1 == method) {
                    user.phone = ""
                } else {
                    user.email = ""
                }
                AppUtil.setLocalUser(user)
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.tvUnbind.setOnClickListener {
            val account = binding.userAccount.text.toString()
            val password = binding.userPassword.text.toString()
            // Passes the stored user's countryCode in both modes, and passes the account text
            // exactly as it appears in the field.
            viewModel!!.unbind(if (1 == method) "phone" else "email", account, password, user.countryCode)
        }
    }

    private fun verifyBind() {
        val account = binding.userAccount.text.toString()
        val password = binding.userPassword.text.toString()
        // For example "abc12" is five characters and keeps the button disabled, while "abc123"
        // enables it if the account is non-empty.
        binding.tvUnbind.isEnabled = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && password.length >= 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnbindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()

        val modelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras,
        )
        viewModel = modelProvider[UnBindViewModel::class.java]
        // Must run before initView, which dereferences viewModel with !! when it attaches the
        // observer and the click listener.
        viewModel!!.attachView(this)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            it.detachView()
            viewModel = null
        }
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
        fun onBackClick(activity: UnBindActivity, view: View) {
            activity.onBackPressed()
        }

        @JvmStatic
        fun onUnbindClick(activity: UnBindActivity, method: Int, user: UserInfo, view: View) {
            val account = activity.binding.userAccount.text.toString()
            val password = activity.binding.userPassword.text.toString()
            activity.viewModel!!.unbind(if (1 == method) "phone" else "email", account, password, user.countryCode)
        }
    }
}
