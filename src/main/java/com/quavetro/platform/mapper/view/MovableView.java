package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

/**
 * A key that can be dragged inside its AbsoluteLayout parent. While it is pressed it is drawn at
 * the touch size; a press that does not move past the touch slop is reported as a click. A touch
 * size below 0 makes the view display-only.
 */
public abstract class MovableView extends FrameLayout {

    protected AbsoluteLayout.LayoutParams layoutParams;

    private ViewGroup parent;

    private MovableViewListener listener;

    private int touchSize = -1;

    private final int touchSlop;

    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragged;

    public MovableView(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void init(ViewGroup parent, AbsoluteLayout.LayoutParams layoutParams, MovableViewListener listener, int touchSize) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        this.listener = listener;
        this.touchSize = touchSize;
    }

    public abstract void onActionDown(MotionEvent event);

    public abstract void onActionMove(MotionEvent event);

    public abstract void onActionUp(MotionEvent event);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The inflated icon and label never get the touch, so the key moves as a whole.
        return touchSize >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchSize < 0 || layoutParams == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                dragged = false;
                setTouchScale(true);
                onActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downRawX);
                int dy = (int) (event.getRawY() - downRawY);
                if (!dragged && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragged = true;
                moveTo(downX + dx, downY + dy);
                onActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                setTouchScale(false);
                if (!dragged && listener != null) {
                    listener.onMovableViewClicked(event);
                }
                onActionUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setTouchScale(false);
                onActionUp(event);
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps the whole key inside the parent. A parent that is not laid out yet (size 0) does not
     * limit the move.
     */
    private void moveTo(int x, int y) {
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            x = Math.max(0, Math.min(x, parent.getWidth() - layoutParams.width));
            y = Math.max(0, Math.min(y, parent.getHeight() - layoutParams.height));
        }
        layoutParams.x = x;
        layoutParams.y = y;
        if (parent != null && parent == getParent()) {
            parent.updateViewLayout(this, layoutParams);
        } else {
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Scales around the centre, so the stored position stays the top left of the normal size.
     */
    private void setTouchScale(boolean touched) {
        float scale = 1f;
        if (touched && layoutParams.width > 0) {
            scale = (float) touchSize / layoutParams.width;
        }
        setScaleX(scale);
        setScaleY(scale);
    }

    public interface MovableViewListener {
        void onMovableViewClicked(MotionEvent event);
    }
}
