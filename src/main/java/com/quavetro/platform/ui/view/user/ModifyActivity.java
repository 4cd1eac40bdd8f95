/*
 * Lets the user choose whether to change the password, phone or email, then opens the matching
 * screen. initView reads the local user, hides the email and phone rows when those values are
 * empty, and attaches touch handlers to the three rows. Each handler highlights its row on press,
 * restores it on release and calls modifyAction with 0, 1 or 2. modifyAction starts
 * ModifyPasswdActivity for 0 or ModifyUserActivity with a method extra otherwise. When the started
 * screen returns RESULT_OK, this screen sets RESULT_OK and finishes.
 */
package com.quavetro.platform.ui.view.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityModifyBinding;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.util.AppUtil;

/**
 * 修改电话/邮箱/密码的选择界面
 */
public class ModifyActivity extends BaseActivity implements BaseView, ActivityResultCallback<ActivityResult> {

    private ActivityModifyBinding binding = null;

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; this activity itself is the callback.
     */
    ActivityResultLauncher<Intent> modifyResultLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onActivityResult(ActivityResult result) {
        // 处理返回结果的逻辑
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only RESULT_OK closes this screen and passes success up; a cancelled result leaves
            // the chooser open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Static wrapper that feeds a result into the same handling the launcher callback uses.
     */
    public static void onModifyResult(ModifyActivity activity, ActivityResult result) {
        activity.onActivityResult(result);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        binding.topLine.btnBack.setOnClickListener(this::backPressed);
        binding.topLine.tvTitle.setText(getString(R.string.mine_password_modify));
        UserInfo userInfo = AppUtil.getLocalUser();
        // With no stored local user, initView returns before visibility and touch handlers are
        // set, so none of the three rows reacts and only the back button works.
        if (userInfo == null) {
            return;
        }
        String email  = userInfo.getEmail();
        String mobile = userInfo.getPhone();
        // A null or empty email or phone hides its row with GONE, so it takes no space; the
        // password row is always left visible.
        binding.layoutEmail.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        binding.layoutMobile.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        // Touch listeners let each row show a pressed look on ACTION_DOWN and act only on
        // ACTION_UP.
        binding.layoutPassword.setOnTouchListener(this::handlePasswordTouch);
        binding.layoutMobile.setOnTouchListener(this::handleMobileTouch);
        binding.layoutEmail.setOnTouchListener(this::handleEmailTouch);
    }

    public static void onBackClicked(ModifyActivity activity, View v) {
        activity.backPressed(v);
    }

    private void backPressed(View v) {
        onBackPressed();
    }

    private boolean handlePasswordTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change anything; MOVE and other actions fall through with
        // no effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.shape_password_check_background);
                binding.ivPassword.setImageResource(R.mipmap.icon_mine_checked);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.shape_password_background);
                binding.ivPassword.setImageResource(R.mipmap.icon_mine_unchecked);
                modifyAction(0);
                break;
        }
        // Returning true consumes every event, which is what keeps ACTION_UP arriving after
        // ACTION_DOWN; it also means no separate click event is delivered.
        return true;
    }

    /**
     * Same pattern as handlePasswordTouch, applied to the mobile row and its icon, with
     * modifyAction(1).
     */
    private boolean handleMobileTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.shape_password_check_background);
                binding.ivMobile.setImageResource(R.mipmap.icon_mine_checked);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.shape_password_background);
                binding.ivMobile.setImageResource(R.mipmap.icon_mine_unchecked);
                modifyAction(1);
                break;
        }
        return true;
    }

    /**
     * Same pattern again for the email row, with modifyAction(2).
     */
    private boolean handleEmailTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.shape_password_check_background);
                binding.ivEmail.setImageResource(R.mipmap.icon_mine_checked);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.drawable.shape_password_background);
                binding.ivEmail.setImageResource(R.mipmap.icon_mine_unchecked);
                modifyAction(2);
                break;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView, which uses it throughout.
        binding = ActivityModifyBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    @Override
    public void onError(Throwable e, String traceId) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 0 opens the password screen, other values open the user screen with that method
    private void modifyAction(int method) {
        // The target class is set after construction; no extras are sent to ModifyPasswdActivity.
        Intent intent = new Intent();
        if (method == 0) {
            intent.setClass(this, ModifyPasswdActivity.class);
        } else {
            intent.setClass(this, ModifyUserActivity.class);
            // From the touch handlers this is 1 for the mobile row and 2 for the email row.
            intent.putExtra("method", method);
        }
        // Started through the launcher so that its result returns to onActivityResult.
        modifyResultLauncher.launch(intent);
    }
}
