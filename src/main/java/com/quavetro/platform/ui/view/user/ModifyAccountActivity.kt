/*
 * Lets the user change the phone number or email of the locally stored account. The "method" extra
 * picks the mode: 1 means phone, any other value means email. The account field is prefilled from
 * the stored user, and Next is enabled only when the account and password are both non-empty and
 * the password has at least six characters. Tapping Next sends the account, password and country
 * code to the view model. When accountLiveData emits 2, BindActivity is launched, and its
 * RESULT_OK is passed back to this screen's caller before this activity finishes.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityModifyAccountBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.viewmodel.user.ModifyAccountViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil

class ModifyAccountActivity : BaseActivity(), BaseView {

    private lateinit var binding: ActivityModifyAccountBinding

    private var viewModel: ModifyAccountViewModel? = null

    /**
     * Registered as a property initializer, so it exists before the activity reaches STARTED,
     * which the result API requires. Any result other than RESULT_OK leaves this screen open.
     */
    var userInfoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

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
        binding = ActivityModifyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        )[ModifyAccountViewModel::class.java]
        // The view must be attached before initView, whose observer and Next click rely on the
        // view model.
        if (viewModel != null) {
            viewModel?.attachView(this)
        }
        initView()
    }


    private fun initView() {
        val view = binding.topLine

        view.btnBack.setOnClickListener {
            onBackPressed()
        }

        val intent = getIntent()
        if (intent == null) {
            return
        }
        // With no stored user, initView returns here, so the password watcher, filter, observer
        // and Next listener are never installed.
        val user = AppUtil.getLocalUser() ?: return
        // A missing extra defaults to 1, so it opens in phone mode.
        val method = intent.getIntExtra("method", 1)
        if (1 == method) {
            view.tvTitle.text = getString(R.string.mine_modify_phone)
            binding.tvActionName.text = getString(R.string.mine_phone_number)
            binding.userAccount.setText(user.phone)
            // The area code is shown only in phone mode, but the country code is sent in both
            // modes.
            binding.tvAreaCode.text = getAreaCodeInfo(user.countryCode)
            binding.tvAreaCode.visibility = View.VISIBLE
        } else {
            view.tvTitle.text = getString(R.string.mine_modify_email)
            binding.tvActionName.text = getString(R.string.mine_email_number)
            binding.tvAreaCode.visibility = View.GONE
            binding.userAccount.setText(user.email)
        }

        binding.userPassword.requestFocus()
        binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)

        binding.userPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Every edit refreshes the field's background and rechecks whether Next may be
            // enabled.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                verifyLogin()
            }

        })


        // Assigning the array replaces any filters the layout set on the field. passwordFilter is
        // already built because property initializers run before onCreate.
        binding.userPassword.filters = passwordFilter

        // The observer is bound to this activity's lifecycle and keeps the method chosen above.
        viewModel?.accountLiveData?.observe(this) {
            onAccountResult(method, it)
        }


        binding.tvNext.setOnClickListener {
            val account = binding.userAccount.text.toString()
            val password = binding.userPassword.text.toString()
            val namespace = if (1 == method) "phone" else "email"
            viewModel?.verifyModify(namespace, account, password, user.countryCode)

        }
    }

    // Only letters and digits may be typed into the password field
    private val passwordFilter = arrayOf(
        InputFilter { source, start, end, dest, dstart, dend ->
            filterInput(source, start, end, dest, dstart, dend)
        }
    )

    /**
     * Only the value 2 acts. Null and every other value are ignored.
     */
    private fun onAccountResult(method: Int, it: Int?) {
        when (it) {
            2 -> {
                val intent = Intent(this, BindActivity::class.java)
                intent.putExtra("method", method)
                userInfoResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Returning null keeps the typed text, and returning "" drops the whole inserted range. For
     * example, pasting "ab#1" hits '#', so all four characters are rejected and one toast is
     * shown. dest, dstart and dend are not read.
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
     * For example, the password "abc12" (5 characters) keeps Next disabled, while "abc123" enables
     * it if the account field is non-empty.
     */
    private fun verifyLogin() {
        val account = binding.userAccount.text.toString()
        val password = binding.userPassword.text.toString()
        //是否可以登录 判断
        val accountNotEmpty = !TextUtils.isEmpty(account)
        val passwordNotEmpty = !TextUtils.isEmpty(password)
        binding.tvNext.isEnabled = (accountNotEmpty && passwordNotEmpty) && (password.length >= 6)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached and the reference cleared so the view model no longer holds this
        // activity.
        if (null != viewModel) {
            viewModel?.detachView()
            viewModel = null
        }
    }

    /**
     * Static helpers that take the activity explicitly. They repeat the logic of the launcher
     * callback, the back button and the Next click.
     */
    companion object {
        @JvmStatic
        fun onModifyResult(activity: ModifyAccountActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                activity.setResult(RESULT_OK)
                activity.finish()
            }
        }

        @JvmStatic
        fun onBackClick(activity: ModifyAccountActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * The country code comes from the passed user rather than from the stored user read in
         * initView.
         */
        @JvmStatic
        fun onVerifyClick(activity: ModifyAccountActivity, method: Int, user: UserInfo, view: View) {
            val account = activity.binding.userAccount.text.toString()
            val password = activity.binding.userPassword.text.toString()
            val namespace = if (1 == method) "phone" else "email"
            activity.viewModel?.verifyModify(namespace, account, password, user.countryCode)
        }
    }
}
