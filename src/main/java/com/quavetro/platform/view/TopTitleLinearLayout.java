/*
 * LinearLayout that turns a tap into a click while it lacks focus, and hands up and down focus
 * moves to a listener instead of moving focus itself.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopTitleLinearLayout extends LinearLayout {


    private FocusChangeListener focusChangeListener;

    public TopTitleLinearLayout(@NonNull Context context) {
        super(context);
        setListener();
    }

    public TopTitleLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public TopTitleLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    public void setListener() {
        // Every constructor installs this listener. It always returns false, so the touch still
        // reaches the normal handlers; when the layout is not focused, ACTION_UP also triggers
        // performClick.
        setOnTouchListener((v, action) -> {
            if (isFocused()) {
                return false;
            }

            if (MotionEvent.ACTION_UP == action.getAction()) {
                v.performClick();
            }
            return false;
        });
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public View focusSearch(int direction) {
        // With a listener set, up and down moves are reported to it and null is returned, so no
        // view gains focus from the search; left and right moves, and any move without a listener,
        // use the normal search.
        if (FOCUS_UP == direction) {
            if (focusChangeListener != null) {
                focusChangeListener.direction(direction);
                return null;
            }
        }
        if (FOCUS_DOWN == direction) {
            if (focusChangeListener != null) {
                focusChangeListener.direction(direction);
                return null;
            }
        }

        return super.focusSearch(direction);
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public interface FocusChangeListener {
        void direction(int direction) ;
    }

}
