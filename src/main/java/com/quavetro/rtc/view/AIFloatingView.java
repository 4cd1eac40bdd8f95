/*
 * Shows a draggable floating button as its own overlay window through the WindowManager,
 * positioned by top-left gravity so the layout x and y are screen pixel offsets. The touch
 * listener moves the window by how far the pointer has travelled since the press. A release within
 * 10 pixels of the press counts as a click. Otherwise the position is clamped to the screen, and
 * if only a left or right clamp happened, the view shrinks to a third of its size against that
 * edge. A later tap on the shrunk view restores the full size. Touch handling does nothing until
 * show has added the window.
 */
package com.quavetro.rtc.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quavetro.rtc.R;
import com.quavetro.rtc.inter.OnChangeLayoutListener;
import com.quavetro.rtc.util.ScreenUtils;

public class AIFloatingView extends ViewGroup {

    private final Context mContext;
    private boolean displayed = false;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Window position captured on ACTION_DOWN; each move adds the pointer delta to this base
     * rather than to the current position.
     */
    private float startX;
    private float startY;
    /**
     * Raw screen coordinates of the pointer on ACTION_DOWN, used for both the drag delta and the
     * click threshold.
     */
    private float rawX;
    private float rawY;
    /**
     * Current window size, which is a third of the original while shrunk; originWidth and
     * originHeight keep the full size passed to the constructor.
     */
    private int width;
    private int height;
    private int originWidth;
    private int originHeight;
    private boolean isShrinked = false;
    private OnChangeLayoutListener changeListener;
    private AnimationDrawable frameAnimation = null;
    /**
     * Set only by limitViewLine, and true only when a left or right clamp happened without a top
     * or bottom clamp.
     */
    private boolean isAtEdge = false;

    public AIFloatingView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * x and y are the window width and height in pixels, not a position; the window itself starts
     * at the top-left corner.
     */
    public AIFloatingView(Context context, int x, int y) {
        super(context);
        mContext = context;
        width = x;
        height = y;
        originWidth = x;
        originHeight = y;

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.width = x;
        mLayoutParams.height = y;
        // 默认在窗口左上角显示
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable, so key and input-method events go to the window behind, while the layout
        // flags let coordinates extend over system insets.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配Android 8.0
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        setMinimumWidth(x);
        setMinimumHeight(y);

        setBackgroundResource(R.drawable.icon_chat_float);
        setOnTouchListener(new OnTouchListener());
    }

    /**
     * Empty because there are no children to place; the view shows only its background drawable.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The listener is notified after every measure pass, not only when the size changes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (changeListener != null) changeListener.onChange();
    }

    public void setChangeListener(OnChangeLayoutListener changeListener) {
        this.changeListener = changeListener;
    }

    public void show() {
        show(mLayoutParams.x, mLayoutParams.y);
    }

    /**
     * Only reads state: it is true when the view is both shrunk and sitting at a side edge.
     */
    public boolean shrink() {
        return this.isShrinked && this.isAtEdge;
    }

    public void startAnimation() {
        setBackgroundResource(R.drawable.view_floating_animation);
        // The reference is kept so that hide can stop the animation and detach its callback.
        frameAnimation = (AnimationDrawable) this.getBackground();
        frameAnimation.start();
    }

    public void show(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;

        // The first call adds the window and later calls only move it, so show also serves to
        // reposition the view.
        if (displayed) {
            mWindowManager.updateViewLayout(this, mLayoutParams);
        } else {
            // hide clears the background, so a view shown again gets the static icon back instead
            // of the animation.
            if (getBackground() == null) setBackgroundResource(R.drawable.icon_chat_float);
            mWindowManager.addView(this, mLayoutParams);
        }
        displayed = true;
    }

    public void hide() {
        if (!displayed) return;
        cleanupAnimation();
        mWindowManager.removeView(this);
        displayed = false;
    }

    /**
     * 清理动画资源
     */
    private void cleanupAnimation() {
        if (frameAnimation != null) {
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
            frameAnimation.setCallback(null);
            frameAnimation = null;
        }
        // 清除背景资源引用
        this.setBackground(null);
    }

    private class OnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A view that is not attached has no window to update, so events are left unhandled.
            if (!displayed) return false;
            float x = event.getRawX();
            float y = event.getRawY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = mLayoutParams.x;
                startY = mLayoutParams.y;
                rawX = event.getRawX();
                rawY = event.getRawY();
                mWindowManager.updateViewLayout(AIFloatingView.this, mLayoutParams);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Example: the window is at (30,40) and the press is at raw (100,200); the pointer
                // moves to (150,260), so the window goes to (80,100).
                mLayoutParams.x = (int) (startX + (x - rawX));
                mLayoutParams.y = (int) (startY + (y - rawY));
                mWindowManager.updateViewLayout(AIFloatingView.this, mLayoutParams);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // 当view缩小时，点击后恢复原状
                if (isShrinked) {
                    // The release is consumed here, so tapping a shrunk view neither clicks nor
                    // clamps it.
                    restoreOriginalSize();
                    return true;
                }
                // 区分点击和拖动
                if (Math.abs(x - rawX) <= 10 && Math.abs(y - rawY) <= 10) {
                    v.performClick();
                    return true;
                } else {
                    limitViewLine();
                    shrinkAtEdge();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture is clamped and may shrink, but it never clicks.
                limitViewLine();
                shrinkAtEdge();
            }
            return true;
        }
    }

    /**
     * Example: the screen is 1080 wide and originWidth is 180, so x=1000 becomes 900 and sets
     * isOutR. A view clamped into a corner also trips a vertical flag and so is not treated as
     * being at the edge.
     */
    private void limitViewLine() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        boolean isOutL = false, isOutR = false, isOutT = false, isOutB = false;
        isAtEdge = false; // 重置边缘状态
        if (mLayoutParams.x < 0) {
            mLayoutParams.x = 0;
            isOutL = true;
        }
        if (mLayoutParams.x > (screenWidth - (isShrinked ? width : originWidth))) {
            mLayoutParams.x = screenWidth - (isShrinked ? width : originWidth);
            isOutR = true;
        }
        if (mLayoutParams.y < 0) {
            mLayoutParams.y = 0;
            isOutT = true;
        }
        if (mLayoutParams.y > (screenHeight - (isShrinked ? height : originHeight))) {
            mLayoutParams.y = screenHeight - (isShrinked ? height : originHeight);
            isOutB = true;
        }

        // 检测是否到达左右边缘
        if (isOutR && !isOutT && !isOutB) {
            isAtEdge = true;
        }
        if (isOutL && !isOutT && !isOutB) {
            isAtEdge = true;
        }

        mWindowManager.updateViewLayout(AIFloatingView.this, mLayoutParams);
    }

    /**
     * 恢复原始大小
     */
    private void restoreOriginalSize() {
        // The sizes are reset first because adjustPositionAfterRestore measures against the full
        // width and height.
        width = originWidth;
        height = originHeight;
        mLayoutParams.width = width;
        mLayoutParams.height = height;

        // 恢复原大小后检查是否需要调整位置
        adjustPositionAfterRestore();

        mWindowManager.updateViewLayout(AIFloatingView.this, mLayoutParams);
        isShrinked = false;
        isAtEdge = false;
    }

    /**
     * 在边缘时缩小view
     */
    private void shrinkAtEdge() {
        if (isAtEdge && !isShrinked) {
            // 将宽高缩小为原始尺寸的1/3
            width = originWidth / 3;
            height = originHeight / 3;
            mLayoutParams.width = width;
            mLayoutParams.height = height;

            // 缩小view后调整位置
            adjustPositionAfterShrink();

            mWindowManager.updateViewLayout(AIFloatingView.this, mLayoutParams);
            isShrinked = true;
        }
    }

    /**
     * 恢复原始大小后调整位置
     */
    private void adjustPositionAfterRestore() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);

        // 检查是否需要调整位置以避免超出屏幕边界
        if (mLayoutParams.x <= width / 2) {
            mLayoutParams.x = 0;
        } else if (mLayoutParams.x >= screenWidth - width / 2) {
            mLayoutParams.x = screenWidth - width;
        }

        if (mLayoutParams.y <= height / 2) {
            mLayoutParams.y = 0;
        } else if (mLayoutParams.y >= screenHeight - height / 2) {
            mLayoutParams.y = screenHeight - height;
        }
    }

    /**
     * 缩小view后调整位置
     */
    private void adjustPositionAfterShrink() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);

        // 调整x坐标到最边界
        if (mLayoutParams.x == 0) {
            mLayoutParams.x = 0;
        } else if (mLayoutParams.x >= screenWidth - originWidth) {
            mLayoutParams.x = screenWidth - width;
        }

        // 调整y坐标确保不超出屏幕
        if (mLayoutParams.y <= 0 || mLayoutParams.y < height) {
            mLayoutParams.y = height * 2; // 避免顶部边缘区域
        } else if (mLayoutParams.y >= screenHeight - originHeight) {
            mLayoutParams.y = screenHeight - height; // 避免底部边缘区域
        }
    }

}
