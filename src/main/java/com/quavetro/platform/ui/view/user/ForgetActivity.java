/*
 * Offers two ways to recover a password, by phone or by email, and launches FindActivity for the
 * chosen one through an activity-result launcher. Each row's touch listener swaps the background
 * and check icon while it is pressed and starts the flow on release, passing method 1 for phone or
 * 2 for email. When FindActivity returns RESULT_OK, this activity reports RESULT_OK to its own
 * caller and finishes; any other result leaves the user on the page. Static dispatch methods
 * expose the private handlers to listener classes.
 */
package com.quavetro.platform.ui.view.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityForgetBinding;
import com.quavetro.platform.original.landscape.viewmodel.ViewDispatchListener;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.view.game.NavigationClickListener;

public class ForgetActivity extends BaseActivity implements BaseView {

    private ActivityForgetBinding binding = null;

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, which registerForActivityResult requires.
     */
    ActivityResultLauncher forgetResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ViewDispatchListener(this, 27));

    private void action(int method) {
        Intent intent = new Intent(this, FindActivity.class);
        // Both rows use this single launcher, so both return through onForgetResult.
        intent.putExtra("method", method);
        forgetResultLauncher.launch(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        //关闭
        binding.topLine.btnBack.setOnClickListener(new NavigationClickListener(this,7));
        binding.topLine.tvTitle.setText(getString(R.string.mine_password_find));
        //通过手机找回
        binding.layoutMobile.setOnTouchListener(new ForgetTouchListener(this,0));
        //通过邮箱找回
        binding.layoutEmail.setOnTouchListener(new ForgetTouchListener(this,1));
    }

    //返回
    private void goBack(View v){
        onBackPressed();
    }

    //touch 手机找回密码
    private boolean onMobileTouch( View v, MotionEvent event) {
        // Only DOWN and UP are handled; MOVE and every other action fall through without changing
        // the look.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.shape_password_check_background);
                binding.ivMobile.setImageResource(R.mipmap.icon_mine_checked);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.shape_password_background);
                binding.ivMobile.setImageResource(R.mipmap.icon_mine_unchecked);
                // The flow starts on release rather than on press, after the row is restored to
                // its unchecked look.
                action(1);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the row receives the UP that follows a DOWN, and
        // no click listener on it fires.
        return true;
    }

    //touch 邮箱找回密码
    private boolean onEmailTouch( View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.shape_password_check_background);
                binding.ivEmail.setImageResource(R.mipmap.icon_mine_checked);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.shape_password_background);
                binding.ivEmail.setImageResource(R.mipmap.icon_mine_unchecked);
                // Same pattern as the phone row, but with method 2.
                action(2);
                break;
            default:
                break;
        }
        return true;
    }

    //找回密码回调
    private void onForgetResult(ActivityResult result) {
        // Only RESULT_OK is passed up; a cancel keeps this page open so the user can pick again.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static boolean dispatchMobileTouch(ForgetActivity activity, View v, MotionEvent event) {
        return activity.onMobileTouch(v, event);
    }

    public static void handleActivityResult(ForgetActivity activity, ActivityResult result) {
        activity.onForgetResult(result);
    }

    /**
     * Does the same as handleActivityResult; both call onForgetResult.
     */
    public static void dispatchForgetResult(ForgetActivity activity, ActivityResult result) {
        activity.onForgetResult(result);
    }

    public static void dispatchBack(ForgetActivity activity, View v) {
        activity.goBack(v);
    }

    public static boolean dispatchEmailTouch(ForgetActivity activity, View v, MotionEvent event) {
        return activity.onEmailTouch(v, event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    @Override
    public void onError(Throwable throwable, String Error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
