/*
 * Shows the available languages in a vertical list and applies the one the user taps. initView
 * builds the list from LanguageManager using the current language read from AppUtil, binds it to
 * the RecyclerView and registers selectLanguage as the item click callback. Selecting a language
 * saves its value through AppUtil and then calls updateAllActivity on the ActivityManager
 * singleton.
 */
package com.quavetro.platform.ui.view.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityLanguageBinding;
import com.quavetro.platform.manager.ActivityManager;
import com.quavetro.platform.manager.LanguageManager;
import com.quavetro.platform.ui.adapter.ItemLanguageAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.LanguageMode;
import com.quavetro.platform.util.AppUtil;

/**
 * 多语言界面
 */
public class LanguageActivity extends BaseActivity implements BaseView {
    private ActivityLanguageBinding binding = null;

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(this::backPressed);
        binding.topLine.tvTitle.setText(getString(R.string.mine_language));
        //初始化线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.langRecycler.setLayoutManager(linearLayoutManager);
        // current is read once when the screen opens; the list is not rebuilt here after a
        // selection.
        String             current = AppUtil.getLanAtr();
        ItemLanguageAdapter adapter
                = new ItemLanguageAdapter(this,
                                          LanguageManager.initLanguageList(current));
        // Nested scrolling is off, so the RecyclerView does not take part in nested scrolling with
        // an enclosing scrolling parent.
        binding.langRecycler.setNestedScrollingEnabled(false);
        binding.langRecycler.setAdapter(adapter);
        // A static method reference is used, so the listener holds no reference to this activity.
        adapter.addOnItemClickListener(LanguageActivity::selectLanguage);
    }

    public static void onLanguageSelected(LanguageMode mode) {
        selectLanguage(mode);
    }

    /**
     * The value is saved before updateAllActivity runs, so any activity that reads the language
     * from AppUtil during that update sees the new value.
     */
    private static void selectLanguage(LanguageMode mode) {
        System.out.println("点击语言== " + mode.getValue());
        AppUtil.setLanAtr(mode.getValue());
        ActivityManager.getInstance().updateAllActivity();
    }

    public static void onBackClicked(LanguageActivity activity, View v) {
        activity.backPressed(v);
    }

    private void backPressed(View v) {
        onBackPressed();
    }

    /**
     * Left empty: errors reported to this view show nothing.
     */
    @Override
    public void onError(Throwable e, String traceId) {

    }

    @Override
    public void showLoading() {
        openLoading();
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }
}
