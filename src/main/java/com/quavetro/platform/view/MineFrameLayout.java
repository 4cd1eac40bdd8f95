/*
 * A FrameLayout whose focus target can be fixed by the caller for each of the four directions,
 * with an "end" tag that blocks downward movement. focusSearch checks the down target, then the
 * "end" tag, then left, up and right, and falls back to the default search. A touch listener turns
 * a tap into performClick while the layout is not focused.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineFrameLayout extends FrameLayout {

    private View rightView;
    private View topView;
    private View rootView;
    private View downView;

    public MineFrameLayout(@NonNull Context context) {
        super(context);
        setListener();
    }

    public MineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public MineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    @Override
    public View focusSearch(int direction) {
        // Checked before the tag, so when both a down target and the "end" tag are set, focus goes
        // to downView.
        if (FOCUS_DOWN == direction && downView != null) {
            return downView;
        }

        // Returning itself makes MacroDialog.findNextFocusableView treat the move as no move.
        if (FOCUS_DOWN == direction && "end".equals(super.getTag())) {
            return this;
        }

        if (FOCUS_LEFT == direction && rootView != null) {
            return rootView;
        }

        if (FOCUS_UP == direction && topView != null) {
            return topView;
        }

        if (FOCUS_RIGHT == direction && rightView != null) {
            return rightView;
        }
        return super.focusSearch(direction);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Sets the tag that focusSearch compares with "end".
     */
    public void setItemTag(String tag) {
        super.setTag(tag);
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setDownView(View downView) {
        this.downView = downView;
    }

    public void setListener() {
        // Always returns false so the normal touch handling continues. performClick is called only
        // on ACTION_UP while the layout is not focused.
        setOnTouchListener((v, event) -> {
            if (isFocused()) {
                return false;
            }
            if (MotionEvent.ACTION_UP == event.getAction()) {
                v.performClick();
            }
            return false;
        });
    }

}
