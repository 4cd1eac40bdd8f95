/*
 * Shows a centered tip message as a window overlay, using either caller-supplied text or the
 * setting_send string. Both constructors inflate the tip layout into a LinearLayout wrapper, and
 * that wrapper, not this view, is what show adds to the inherited windowManager with the inherited
 * layoutParams. isVisible records whether the wrapper is attached, so show and hide skip a
 * repeated add or remove, and isShown reports it.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuLoadingLayoutBinding;

public class LoadingView extends ScreenAbsoluteView {
    
    private final LinearLayout mLayout;
    
    private boolean isVisible;
    
    public LoadingView(Context context, String text) {
        super(context);
        this.mLayout = new LinearLayout(context);
        this.mLayout.setGravity(Gravity.CENTER);
        // Inflated without a parent and added to the wrapper on the next lines; mContext is the
        // context kept by ScreenAbsoluteView.
        MenuLoadingLayoutBinding binding = MenuLoadingLayoutBinding.inflate(LayoutInflater.from(mContext));
        binding.tvTip.setText(text);
        this.mLayout.addView(binding.getRoot());
    }
    
    public LoadingView(Context context) {
        super(context);
        this.mLayout = new LinearLayout(context);
        this.mLayout.setGravity(Gravity.CENTER);
        
        MenuLoadingLayoutBinding binding = MenuLoadingLayoutBinding.inflate(LayoutInflater.from(mContext));
        binding.tvTip.setText(context.getString(R.string.setting_send));
        this.mLayout.addView(binding.getRoot());
        
    }
    
    @Override
    public void hide() {
        // Only hide checks windowManager for null; show uses it directly.
        if (this.windowManager != null && isVisible) {
            this.windowManager.removeView(this.mLayout);
            this.isVisible = false;
        }
    }
    
    @Override
    public boolean isShown() {
        // Reports whether the wrapper is attached, since this view itself is never added to the
        // window.
        return this.isVisible;
    }
    
    @Override
    public void show() {
        if (isVisible) {
            return;
        }
        
        this.windowManager.addView(this.mLayout, this.layoutParams);
        this.isVisible = true;
    }
}
