/*
 * Lets the user type feedback and submit it through FeedbackViewModel. The top-bar action icon is
 * disabled and tinted secondary_11 while the text is empty, and enabled and tinted secondary_1
 * once it has text; every edit re-runs refreshLayout. Tapping the icon sends the current text to
 * the view model, and when feedbackLiveData emits 2 the screen closes with RESULT_OK. onCreate
 * must build the binding and the view model before initView, since initView reads both.
 */
package com.quavetro.platform.ui.view.user

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityFeedbackBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.user.FeedbackViewModel
import com.quavetro.platform.util.ScreenUtil
import androidx.core.content.ContextCompat

class FeedbackActivity : BaseActivity(), BaseView {

    private lateinit var viewModel: FeedbackViewModel

    private lateinit var binding: ActivityFeedbackBinding

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener { onBackClicked(it) }
        binding.topLine.tvTitle.text = getString(R.string.mine_feedback)
        val dr = ContextCompat.getDrawable(this, R.mipmap.icon_crop_checked)
        // If the icon drawable cannot be loaded, initView returns here, so the text watcher, the
        // result observer and the submit listener are never attached.
        dr ?: return
        // The icon starts disabled, matching an empty field on open.
        refreshLayout(dr, false)
        binding.feedback.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val target = binding.feedback.text.toString()
                refreshLayout(dr, target.isNotEmpty())
            }

        })
        viewModel.feedbackLiveData.observe(this) { onFeedbackResult(it) }
        binding.topLine.actionIcon.setOnClickListener { submitFeedback(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onFeedbackResult(res: Int) {
        // Any other value is ignored and the screen stays open.
        if (2 == res) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun refreshLayout(dr: Drawable, enable: Boolean) {
        binding.topLine.actionIcon.isEnabled = enable
        // The same source drawable is tinted on every call, with the colour picked from enable.
        val newDr = ScreenUtil.tintDrawable(dr, getColor(if (enable) R.color.secondary_1 else R.color.secondary_11))
        binding.topLine.ivAction.setImageDrawable(newDr)
    }

    private fun submitFeedback(view: View) {
        val target = binding.feedback.text.toString()
        viewModel.feedback(target)
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onError(e: Throwable?, message: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        viewModel.attachView(this)
        initView()
    }
}
