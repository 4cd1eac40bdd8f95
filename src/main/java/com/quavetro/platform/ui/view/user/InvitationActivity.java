/*
 * Screen where the user may enter a four-character invitation code before moving on to
 * PasswordActivity. initView reads namespace, account and areaCode from the launching intent and
 * wires the buttons; the code field's text watcher restyles the field and enables Next only when
 * the text is exactly four characters long. Both the Next button and the top-bar action icon start
 * PasswordActivity through one result launcher, Next with the typed code and the icon without it.
 * When that screen returns RESULT_OK, this one also sets RESULT_OK and finishes, passing success
 * back to its own caller.
 */
package com.quavetro.platform.ui.view.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityInviteBinding;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;

public class InvitationActivity extends BaseActivity implements BaseView, ActivityResultCallback<ActivityResult> {

    private ActivityInviteBinding binding  = null;
    /**
     * Overwritten from the intent in initView and becomes null if the extra is absent; the isEmpty
     * checks below treat null and empty alike.
     */
    private String                areaCode = "";

    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * activity result API requires; this activity itself is the callback.
     */
    ActivityResultLauncher<Intent> inviteResultLauncher
            = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onActivityResult(ActivityResult result) {
        // 处理返回结果的逻辑
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only RESULT_OK is passed up; any other result, such as a cancel, leaves this screen
            // open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(this::backPressed);
        binding.topLine.tvTitle.setText(getString(R.string.user_invite));
        Intent intent = getIntent();
        // With no intent the method returns before the text watcher and the Next and icon
        // listeners are set, so only the back button works.
        if (intent == null) {
            return;
        }
        // namespace and account are captured by the lambdas below, so every later click uses the
        // values read here.
        String namespace = intent.getStringExtra("namespace");
        String account   = intent.getStringExtra("account");
        areaCode = intent.getStringExtra("areaCode");
        binding.inviteAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field gets the pressed style and any text gets the focus style; the
                // Next state is then recomputed.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.inviteAccount.setBackgroundResource(R.drawable.pressed_edit_text_style);
                } else {
                    binding.inviteAccount.setBackgroundResource(R.drawable.shape_edit_focus_background);
                }
                verifyLogin();
            }
        });
        binding.tvNext.setOnClickListener(v -> {
            openPasswordWithCode(namespace, account, v);
        });
        binding.topLine.actionIcon.setOnClickListener(v -> {
            openPasswordWithoutCode(namespace, account, v);
        });
    }


    public static void onBackClicked(InvitationActivity activity, View v) {
        activity.backPressed(v);
    }

    private void backPressed(View v) {
        onBackPressed();
    }

    private void verifyLogin() {
        String code    = binding.inviteAccount.getText().toString();
        // Exactly four characters are required: "12" or "12345" leave Next disabled.
        boolean enable = !TextUtils.isEmpty(code) && code.length() == 4;
        binding.tvNext.setEnabled(enable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView, which uses it throughout.
        binding = ActivityInviteBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    /**
     * Static entry point used by InvitationClickListener for mode 0.
     */
    public static void onNextWithCode(InvitationActivity activity, String namespace, String account, View v) {
        activity.openPasswordWithCode(namespace, account, v);
    }

    public static void onNextWithoutCode(InvitationActivity activity, String namespace, String account, View v) {
        activity.openPasswordWithoutCode(namespace, account, v);
    }

    private void openPasswordWithCode(String namespace, String account, View v) {
        Intent pwdIntent = new Intent(this, PasswordActivity.class);
        pwdIntent.putExtra("namespace", namespace);
        pwdIntent.putExtra("account", account);
        // The code is read from the field at click time rather than kept from verifyLogin.
        pwdIntent.putExtra("inviteCode", binding.inviteAccount.getText().toString());
        // areaCode is added only when non-empty, so PasswordActivity gets no areaCode extra when
        // it is null or empty.
        if (!TextUtils.isEmpty(areaCode)) {
            pwdIntent.putExtra("areaCode", areaCode);
        }
        inviteResultLauncher.launch(pwdIntent);
    }

    /**
     * Same launch as openPasswordWithCode but with no inviteCode extra; the result comes back
     * through the same launcher to onActivityResult.
     */
    private void openPasswordWithoutCode(String namespace, String account, View v) {
        Intent pwdIntent = new Intent(this, PasswordActivity.class);
        pwdIntent.putExtra("namespace", namespace);
        pwdIntent.putExtra("account", account);
        if (!TextUtils.isEmpty(areaCode)) {
            pwdIntent.putExtra("areaCode", areaCode);
        }
        inviteResultLauncher.launch(pwdIntent);
    }
}
