/*
 * Floating key-picker panel added to and removed from a window through the inherited
 * windowManager. The isVisible flag guards both calls, so repeated show or hide calls do nothing
 * extra. Hiding also calls hide on the linked FastenView, so the layer that opened the board
 * learns it has closed.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavetro.platform.databinding.MenuBoardLayoutBinding;

/**
 * 组合按键的按键键盘面板
 */
public class MenuBoardLayout extends ScreenAbsoluteView {

	private boolean isVisible;
	private final LinearLayout mLayout;

	private FastenView fastenView;

	public MenuBoardLayout(Context context) {
		super(context);
		//创建面板布局
		mLayout = new LinearLayout(context);
		mLayout.setGravity(Gravity.CENTER);
		MenuBoardLayoutBinding binding = MenuBoardLayoutBinding.inflate(LayoutInflater.from(mContext));
		// 关闭按钮点击事件
		binding.ivClosed.setOnClickListener(this::onCloseClick);
		mLayout.addView(binding.getRoot());
	}

	private void onCloseClick(View v) {
		hide();
	}

	public static void handleViewClick(MenuBoardLayout layout, View v) {
		layout.onCloseClick(v);
	}

	@Override
	public void hide() {
		// The linked view's hide below runs even when the board was not showing.
		if (windowManager != null && isVisible) {
			windowManager.removeView(mLayout);
			isVisible = false;
		}

		if (fastenView != null)
			fastenView.hide();
	}

	@Override
	public boolean isShown() {
		// Reports the window flag rather than view-tree visibility.
		return isVisible;
	}

	public void setLayoutView(FastenView fastenView) {
		this.fastenView = fastenView;
	}

	@Override
	public void show() {
		// Returning early avoids adding the same layout to the window twice.
		if (isVisible) {
			return;
		}

		// 显示键盘面板
		windowManager.addView(mLayout, layoutParams);
		isVisible = true;
	}
}
