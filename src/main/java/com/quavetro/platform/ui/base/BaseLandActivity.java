/*
 * Landscape, full-screen activity base that wraps subclass content in a shared frame. The frame
 * holds a background image, battery and network indicators, a back button, four function entries
 * and three text buttons. onCreate inflates the frame, wires the clicks, takes an initial battery
 * reading, then adds the view returned by the abstract setContentView() into contentLayout.
 * EventBus battery and network events then keep the indicators current. Subclasses react to the
 * function entries by overriding the empty hooks.
 */
package com.quavetro.platform.ui.base;

import app.tasks.PlatformApiHelpers;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityBaseLandBinding;
import com.quavetro.platform.event.BatteryEvent;
import com.quavetro.platform.event.NetWorkEvent;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.view.MineFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLandActivity extends BaseActivity {
    /**
     * Assigned in onCreate; every other method assumes onCreate has already run.
     */
    private ActivityBaseLandBinding baseBinding;

    /**
     * Initial battery snapshot, later replaced by BatteryEvent updates.
     */
    private void setBarInfo() {
        BatteryEvent batteryInfo = AppUtil.getBatteryInfo(this);
        this.baseBinding.bvBattery.setPower(batteryInfo.getBatteryLevel());
        this.baseBinding.bvBattery.setChargeBattery(batteryInfo.isCharging());
    }

    private void setListener() {
        MineFrameLayout mineFrameLayout = this.baseBinding.macroLayout;
        mineFrameLayout.setRightView(mineFrameLayout);
        // Action codes 0 to 4 send the back button to clickBtnBack, handleLayout to onBleConnect,
        // changeLayout to onChange, recordLayout to onRecord and macroLayout to toConfig.
        this.baseBinding.btnBack.setOnClickListener(new BaseLandClickListener(this, 0));
        this.baseBinding.handleLayout.setOnClickListener(new BaseLandClickListener(this, 1));
        this.baseBinding.changeLayout.setOnClickListener(new BaseLandClickListener(this, 2));
        this.baseBinding.recordLayout.setOnClickListener(new BaseLandClickListener(this, 3));
        this.baseBinding.macroLayout.setOnClickListener(new BaseLandClickListener(this, 4));
    }

    public void clickBtnBack() {
        onBackPressed();
    }

    public View getChangeLayout() {
        return this.baseBinding.changeLayout;
    }

    public View getHandleLayout() {
        return this.baseBinding.handleLayout;
    }

    public View getMacroLayout() {
        return this.baseBinding.macroLayout;
    }

    public View getRecordLayout() {
        return this.baseBinding.recordLayout;
    }

    public void hideFunBar() {
        // View.GONE, so the hidden entries also give up their layout space.
        this.baseBinding.changeLayout.setVisibility(View.GONE);
        this.baseBinding.handleLayout.setVisibility(View.GONE);
        this.baseBinding.recordLayout.setVisibility(View.GONE);
        this.baseBinding.macroLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        setSwitchSc(false);
        super.onCreate(bundle);
        // screenFull requests FEATURE_NO_TITLE, which must happen before any setContentView call.
        // It is therefore called ahead of inflating the frame.
        screenFull();
        switchOrientation(false);
        ActivityBaseLandBinding binding = ActivityBaseLandBinding.inflate(getLayoutInflater());
        this.baseBinding = binding;
        setContentView(binding.getRoot());
        setListener();
        setBarInfo();
        // The subclass view fills contentLayout in both directions.
        this.baseBinding.contentLayout.addView(setContentView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatteryEvent batteryEvent) {
        if (batteryEvent == null) {
            return;
        }
        // A level of 0 is ignored and the previous level kept, but the charging state is always
        // updated.
        if (batteryEvent.getBatteryLevel() != 0) {
            this.baseBinding.bvBattery.setPower(batteryEvent.getBatteryLevel());
        }
        this.baseBinding.bvBattery.setChargeBattery(batteryEvent.isCharging());
    }

    public void onBleConnect() {
    }

    public void onChange() {
    }

    public void onRecord() {
    }

    // Hides the title bar, status bar and navigation bar; extends into the display cutout on API 28+.
    public void screenFull() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(5638);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            PlatformApiHelpers.setShortEdgesCutout(attributes);
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Distinct from Activity.setContentView(View): this no-argument form supplies the subclass
     * content view for the frame.
     */
    public abstract View setContentView();

    /**
     * Glide loads the image into the frame background. The String overload does the same for an
     * image path or address.
     */
    public void setBaseLayoutBg(int resId) {
        Glide.with(this).load(resId).into(this.baseBinding.ivBg);
    }

    public void setBottomVisibility(int visibility) {
        this.baseBinding.bottomLayout.setVisibility(visibility);
    }

    /**
     * Text is set even when hiding. Buttons B and back, by contrast, keep their previous label
     * when given empty text.
     */
    public void setBtnTextA(boolean visible, String text) {
        this.baseBinding.btnTextA.setText(text);
        this.baseBinding.btnTextA.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtnTextB(boolean visible, String text) {
        if (!TextUtils.isEmpty(text)) {
            this.baseBinding.btnTextB.setText(text);
        }
        this.baseBinding.btnTextB.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtnTextY(boolean visible, String text) {
        this.baseBinding.btnTextY.setText(text);
        this.baseBinding.btnTextY.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets both focus flags so the back button is equally reachable by key navigation and by touch
     * mode.
     */
    public void setFocusBack(boolean focusable) {
        this.baseBinding.btnBack.setFocusable(focusable);
        this.baseBinding.btnBack.setFocusableInTouchMode(focusable);
    }

    public void showBtnBack(boolean visible, String text) {
        if (!TextUtils.isEmpty(text)) {
            this.baseBinding.btnBack.setText(text);
        }
        this.baseBinding.btnBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showRecordLayout(int visibility) {
        this.baseBinding.recordLayout.setVisibility(visibility);
    }

    public void toConfig() {
    }

    /**
     * The empty view and the top bar background are always shown or hidden together.
     */
    public void viewEmptyBg(boolean visible) {
        this.baseBinding.viewEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.baseBinding.topBarBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBaseLayoutBg(String image) {
        Glide.with(this).load(image).into(this.baseBinding.ivBg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetWorkEvent netWorkEvent) {
        if (netWorkEvent == null) {
            return;
        }
        if (netWorkEvent.isConnect()) {
            this.baseBinding.ivWifi.setImageResource(netWorkEvent.isWifi() ? R.drawable.icon_wifi : R.drawable.icon_network_cellular);
        } else {
            this.baseBinding.ivWifi.setImageResource(R.drawable.icon_wifi_no);
        }
    }
}
