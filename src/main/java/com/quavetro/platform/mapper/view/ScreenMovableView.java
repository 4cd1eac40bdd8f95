package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.quavetro.platform.R;

/**
 * Floating button window over other apps. It can be dragged anywhere on the screen; a tap that
 * does not move past the touch slop is reported through OnScreenMovableListener.onSelected.
 */
public class ScreenMovableView extends ScreenAbsoluteView {

    private final ImageView ivFloat;

    private final int touchSlop;

    private OnScreenMovableListener screenListener;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragged;

    public ScreenMovableView(Context context, int width, int height) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ivFloat = new ImageView(context);
        ivFloat.setImageResource(R.mipmap.icon_float);
        ivFloat.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivFloat, new LayoutParams(width, height, 0, 0));

        // Only the button's own square is a window, so touches beside it reach the app below.
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 2 - height / 2;
    }

    public void registerScreenListener(OnScreenMovableListener listener) {
        this.screenListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downRawX);
                int dy = (int) (event.getRawY() - downRawY);
                if (!dragged && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragged = true;
                layoutParams.x = downX + dx;
                layoutParams.y = downY + dy;
                if (isShown()) {
                    windowManager.updateViewLayout(this, layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && screenListener != null) {
                    screenListener.onSelected();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnScreenMovableListener {
        void onSelected();
    }
}
