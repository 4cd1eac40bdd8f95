/*
 * A ConstraintLayout whose focus search sends left and up moves to views supplied by the caller,
 * and can stop downward movement when its tag is "end". A touch listener turns a tap into
 * performClick while the layout is not focused.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MineConstraintLayout extends ConstraintLayout {

    private View rootView;
    private View topView;

    public MineConstraintLayout(@NonNull Context context) {
        super(context);
        setListener();
    }

    public MineConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public MineConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    @Override
    public View focusSearch(int direction) {

        // 命中 tag = end 时, 不再可以往下了
        if (FOCUS_DOWN == direction && "end".equals(super.getTag())) {
            // Returning itself makes MacroDialog.findNextFocusableView treat the move as no move.
            return this;
        }

        // Checked after the "end" test, so an end-tagged layout still follows its left and up
        // targets.
        if (FOCUS_LEFT == direction && rootView != null) {
            return rootView;
        } else if (FOCUS_UP == direction && topView != null) {
            return topView;
        }
        return super.focusSearch(direction);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Sets the View tag that focusSearch compares with "end".
     */
    public void setItemTag(String tag) {
        super.setTag(tag);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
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
