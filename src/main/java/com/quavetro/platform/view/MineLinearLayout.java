/*
 * A LinearLayout whose focus target can be fixed by the caller for each of the four directions,
 * plus tag-based blocks: "end" stops downward moves and "top" stops upward ones. focusSearch
 * checks the down target, the "end" tag, left, right, the up target and the "top" tag in that
 * order, then falls back to the default search. A touch listener turns a tap into performClick
 * while the layout is not focused.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineLinearLayout extends LinearLayout {

    private View nextRightView;
    private View topView;
    private View rootView;
    private View downView;

    public MineLinearLayout(@NonNull Context context) {
        super(context);
        setListener();
    }

    public MineLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public MineLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    @Override
    public View focusSearch(int direction) {

        // A down target wins over the "end" tag because it is checked first.
        if (FOCUS_DOWN == direction && downView != null) {
            return downView;
        }

        // 命中 tag = end 时, 不再可以往下了
        if (FOCUS_DOWN == direction && "end".equals(super.getTag())) {
            return this;
        }

        if (FOCUS_LEFT == direction && rootView != null) {
            return rootView;
        }

        if (FOCUS_RIGHT == direction && nextRightView != null) {
            return nextRightView;
        }

        // The up target is checked before the "top" tag, so a layout tagged "top" that also has a
        // topView still moves up to that view.
        if (FOCUS_UP == direction && topView != null) {
            return topView;
        }

        if (FOCUS_UP == direction && "top".equals(super.getTag())) {
            // Returning itself makes MacroDialog.findNextFocusableView treat the upward move as no
            // move.
            return this;
        }
        return super.focusSearch(direction);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The view holds one tag at a time, so a layout can block down with "end" or up with "top",
     * but not both.
     */
    public void setItemTag(String tag) {
        super.setTag(tag);
    }

    public void setNextRightView(View nextRightView) {
        this.nextRightView = nextRightView;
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
