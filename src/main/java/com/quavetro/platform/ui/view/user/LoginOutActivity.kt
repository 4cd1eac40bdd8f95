/*
 * Runs the sign-out screen. Tapping the button asks the view model to sign out, and the screen
 * watches the status it reports. Only status 2 clears the locally stored user and closes the
 * screen with RESULT_OK; any other status leaves the screen open.
 */
package com.quavetro.platform.ui.view.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityLoginOutBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.user.LoginOutViewModel
import com.quavetro.platform.util.AppUtil

/**
 * @desc 注销
 */
class LoginOutActivity : BaseActivity(), BaseView {
    private var viewModel: LoginOutViewModel? = null
    private lateinit var binding: ActivityLoginOutBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginOutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        // The view model is attached here and detached and nulled in onDestroy, so later calls on
        // it do nothing.
        viewModel = ViewModelProvider(this).get(LoginOutViewModel::class.java)
        viewModel?.attachView(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            viewModel?.detachView()
            viewModel = null
        }
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { v -> onBackClick(v) }
        binding.topLine.tvTitle.text = getString(R.string.mine_loginOut_number)
        // Observing is tied to this activity's lifecycle, so status updates stop after it is
        // destroyed.
        viewModel?.loginOutStatus?.observe(this, { code: Int? -> onLoginOutStatus(code) })
        binding.tvLoginOut.setOnClickListener { viewModel?.loginOut() }
    }

    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    private fun onLoginOutStatus(code: Int?) {
        // Codes other than 2, including null, are ignored.
        if (code == 2) {
            AppUtil.setLocalUser(null)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onError(e: Throwable?, field: String?) {}
    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }
}
