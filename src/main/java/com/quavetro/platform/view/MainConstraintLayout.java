/*
 * A ConstraintLayout whose focus search sends left and up moves to views supplied by the caller,
 * and reports up and down searches to an optional listener. A touch listener turns a tap into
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

public class MainConstraintLayout extends ConstraintLayout {

    private View rootView;
    private View topView;
    /**
     * Single listener; a later call to setMineFocusChangeListener replaces it, and null turns
     * reporting off.
     */
    private FocusChangeListener focusChangeDirection;

    public MainConstraintLayout(@NonNull Context context) {
        super(context);
        setListener();
    }

    public MainConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public MainConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    @Override
    public View focusSearch(int direction) {

        // The listener fires before any redirect and before the default search, so it is told
        // about up and down moves even when the search then finds nothing or goes to topView.
        if (FOCUS_DOWN == direction || FOCUS_UP == direction) {
            if (focusChangeDirection != null) {
                focusChangeDirection.direction(direction);
            }
        }

        // When a target is unset, and for down and right, the default search decides.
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

    public void setItemTag(String tag) {
        setTag(tag);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setListener() {
        // Always returns false, so the normal touch handling still runs. performClick is called
        // here only on ACTION_UP and only while the layout is not focused.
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

    public interface FocusChangeListener {
        void direction(int direction);
    }

    /**
     * Listener used by focusSearch for FOCUS_UP and FOCUS_DOWN.
     */
    public void setMineFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeDirection = listener;
    }

}
