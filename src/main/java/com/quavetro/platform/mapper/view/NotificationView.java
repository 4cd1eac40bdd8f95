package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quavetro.platform.databinding.MenuNotificationLayoutBinding;

/**
 * Short message over the overlay, like a toast: setText shows it and it hides itself after
 * SHOW_TIME. It takes no touches, so the layers below stay usable while it is up.
 */
public class NotificationView extends ScreenAbsoluteView {

    private static final long SHOW_TIME = 2000L;

    private final LinearLayout mLayout;

    private final MenuNotificationLayoutBinding binding;

    private boolean isVisible;

    private final Runnable hideTask = this::hide;

    public NotificationView(Context context) {
        super(context);
        this.mLayout = new LinearLayout(context);
        this.mLayout.setGravity(Gravity.CENTER);
        this.binding = MenuNotificationLayoutBinding.inflate(LayoutInflater.from(mContext));
        this.mLayout.addView(binding.getRoot());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * Each call restarts the timer, so a new message stays up for the full time.
     */
    public void setText(String text) {
        binding.tvContent.setText(text);
        show();
        mLayout.removeCallbacks(hideTask);
        mLayout.postDelayed(hideTask, SHOW_TIME);
    }

    @Override
    public void show() {
        if (isVisible) {
            return;
        }
        windowManager.addView(mLayout, layoutParams);
        isVisible = true;
    }

    @Override
    public void hide() {
        mLayout.removeCallbacks(hideTask);
        if (windowManager != null && isVisible) {
            windowManager.removeView(mLayout);
            isVisible = false;
        }
    }

    @Override
    public boolean isShown() {
        return isVisible;
    }
}
