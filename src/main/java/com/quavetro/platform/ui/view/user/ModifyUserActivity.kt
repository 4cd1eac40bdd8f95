/*
 * Verifies the user's current phone or email with a code before handing off to
 * ModifyClearActivity. The "method" extra picks the mode: 1, which is also the default, means
 * phone with a visible area code, and any other value means email. The account field is prefilled
 * from AppUtil.getLocalUser. The get-code button calls modifyVerify and the Next button calls
 * verifyCode, and both report through one LiveData. Status 1 starts a 60-second countdown on the
 * get-code button, while status 2 launches ModifyClearActivity with the entered values. A
 * RESULT_OK from that screen is passed back to this screen's caller and this screen finishes.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityModifyUserBinding
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.viewmodel.user.ModifyUserViewModel
import com.quavetro.platform.util.AppUtil

/**
 * 修改邮箱和修改手机
 */
class ModifyUserActivity : BaseActivity(), BaseView {

    /**
     * Non-null only while a countdown runs; kept so it can be cancelled on restart or destroy.
     */
    private var timeDownTimer: CountDownTimer? = null
    private var viewModel: ModifyUserViewModel? = null
    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started.
     */
    private val modifyResultLauncher =
        registerForActivityResult(StartActivityForResult(), ::onModifyResult)
    private lateinit var binding: ActivityModifyUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[ModifyUserViewModel::class.java]
        viewModel?.attachView(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.detachView()
        viewModel = null
        // Cancelling stops onTick and onFinish from touching the views after destroy.
        stopTimer()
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
        binding.topLine.btnBack.setOnClickListener { goBack(it) }
        // If there is no intent or no local user, only the back button is wired, and the title,
        // fields and other listeners stay unset.
        val intent = intent ?: return
        val info = AppUtil.getLocalUser() ?: return
        binding.topLine.tvTitle.setText(R.string.mine_password_modify)
        val method = intent.getIntExtra("method", 1)
        if (1 == method) {
            binding.tvActionName.text = getString(R.string.mine_phone_number)
            binding.userAccount.setText(info.phone)
            binding.tvAreaCode.text = getAreaCodeInfo(info.countryCode)
            binding.tvAreaCode.visibility = View.VISIBLE
        } else {
            binding.tvActionName.text = getString(R.string.mine_email_number)
            binding.userAccount.setText(info.email)
            binding.tvAreaCode.visibility = View.GONE
        }
        binding.verifyCode.requestFocus()
        // The account field is prefilled, so it gets the filled style up front rather than through
        // a watcher.
        binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
        // Only the code field is watched, so Next's enabled state changes only when the code is
        // edited.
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
                verifyLogin()
            }

        })
        // The method and info read at setup are captured by each listener and used for every later
        // request.
        binding.tvGetCode.setOnClickListener { sendVerifyCode(method, info, it) }
        // Both requests share this observer, so the status value alone decides which step just
        // finished.
        viewModel?.observerPasswdLiveData()?.observe(this) { onVerifyStatus(method, info, it) }
        binding.tvNext.setOnClickListener {
            submitVerifyCode(
                method, info, it
            )
        }
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun sendVerifyCode(method: Int, info: UserInfo, view: View) {
        val account = binding.userAccount.text.toString()
        // The country code is sent in email mode as well.
        viewModel?.modifyVerify(
            if (1 == method) "phone" else "email",
            account,
            info.countryCode
        )
    }

    private fun onVerifyStatus(method: Int, info: UserInfo, status: Int?) {
        // Any status other than 1 or 2, including null, is ignored.
        if (1 == status) {
            binding.verifyCode.requestFocus()
            // The button stays disabled until the countdown ends and resetVerify runs.
            binding.tvGetCode.setEnabled(false)
            countdownTimer()
        } else if (2 == status) {
            val intent = Intent(this, ModifyClearActivity::class.java)
            intent.putExtra(
                "namespace", if (1 == method) "phone" else "email"
            )
            // Sends the field values as they are when the status arrives, not as they were when
            // Next was tapped.
            intent.putExtra("account", binding.userAccount.text.toString())
            intent.putExtra("code", binding.verifyCode.text.toString())
            intent.putExtra("countryCode", info.countryCode)
            modifyResultLauncher.launch(intent)
        }
    }

    private fun submitVerifyCode(method: Int, info: UserInfo, view: View) {
        val account = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        viewModel?.verifyCode(
            if (1 == method) "phone" else "email",
            account,
            code,
            info.countryCode
        )
    }

    private fun onModifyResult(result: ActivityResult) {
        // A cancelled result leaves this screen open so the user can retry.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun resetVerify() {
        val account = binding.userAccount.text.toString()
        // The get-code button is re-enabled only if the account field still has text.
        binding.tvGetCode.setEnabled(!TextUtils.isEmpty(account))
    }

    private fun countdownTimer() {
        // Any running countdown is cancelled first, so a repeated status 1 never leaves two timers
        // writing to the button.
        stopTimer()
        timeDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left. For example, 59500 ms remaining shows 59 followed by
                // "S".
                setTextWithSuffix((millisUntilFinished / 1000L).toInt(), "S", binding.tvGetCode)
            }

            override fun onFinish() {
                binding.tvGetCode.setText(getString(R.string.mine_verify_code))
                resetVerify()
            }
        }.start()
    }

    private fun stopTimer() {
        // Calling it with no timer running does nothing, so both countdownTimer and onDestroy can
        // call it freely.
        if (timeDownTimer != null) {
            timeDownTimer?.cancel()
            timeDownTimer = null
        }
    }

    private fun verifyLogin() {
        val account = binding.userAccount.text.toString()
        val code = binding.verifyCode.text.toString()
        binding.tvNext.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(code))
    }

    /**
     * Static wrappers that forward to the private onModifyResult and goBack of the given instance.
     */
    companion object {
        @JvmStatic
        fun onModifyResult(activity: ModifyUserActivity, result: ActivityResult) {
            activity.onModifyResult(result)
        }

        @JvmStatic
        fun goBack(activity: ModifyUserActivity, view: View) {
            activity.goBack(view)
        }
    }
}
