/*
 * Shows the about page with a back button and three rows that open WebViewActivity for the privacy
 * policy, the user agreement or the disclaimer. onCreate inflates the binding before initView,
 * which reads it, and all three rows share one Intent whose "step" extra each handler sets just
 * before starting the activity. Static dispatch methods give code outside the class a way to call
 * the private handlers.
 */
package com.quavetro.platform.ui.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityAboutUsBinding;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.view.WebViewActivity;
import com.quavetro.platform.ui.view.game.NavigationClickListener;

public class AboutUsActivity extends BaseActivity implements BaseView {

    private ActivityAboutUsBinding binding = null;

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(new NavigationClickListener(this,5));
        binding.topLine.tvTitle.setText(getString(R.string.mine_about));
        //隐私政策
        Intent it = new Intent(this, WebViewActivity.class);
        binding.privateLayout.setOnClickListener(new AboutUsClickListener(this,it,0));
        //用户协议
        binding.userLayout.setOnClickListener(new AboutUsClickListener(this,it,1));
        //免责声明
        binding.disclaimerLayout.setOnClickListener(new AboutUsClickListener(this,it,2));
    }

    //返回
    private void goBack(View v) {
        onBackPressed();
    }

    //点击用户协议
    private void openUserPage(Intent it, View v) {
        // step is -2 for the user agreement, while the privacy and disclaimer handlers use -1 and
        // -3.
        it.putExtra("step", -2);
        startActivity(it);
    }

    //点击隐私政策
    private void openPrivacyPage(Intent it, View v) {
        it.putExtra("step", -1);
        startActivity(it);
    }

    //点击免责声明
    private void openDisclaimerPage(Intent it, View v) {
        it.putExtra("step", -3);
        startActivity(it);
    }

    public static void dispatchPrivacyClick(AboutUsActivity activity, Intent it, View v) {
        activity.openPrivacyPage(it, v);
    }

    public static void dispatchUserClick(AboutUsActivity activity, Intent it, View v) {
        activity.openUserPage(it, v);
    }

    public static void dispatchBack(AboutUsActivity activity, View v) {
        activity.goBack(v);
    }

    public static void dispatchDisclaimerClick(AboutUsActivity activity, Intent it, View v) {
        activity.openDisclaimerPage(it, v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    /**
     * Left empty: this page shows no errors and no loading state.
     */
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
