/*
 * RecyclerView that overrides focus moves for key navigation. Down goes to a listener, left from
 * the first item goes to a given view, right from the item at adapter position 2 is blocked, and
 * up jumps to a given top view.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TypeRecyclerView extends RecyclerView {

    private FocusChangeDirection focusChangeDirection ;

    private View leftView ;
    private View topView ;

    public TypeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TypeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {

        // With a listener set, down never moves focus here; the listener decides, and null tells
        // the framework that no view was found.
        if (FOCUS_DOWN == direction) {
            if (focusChangeDirection != null) {
                focusChangeDirection.direction(direction);
                return null ;
            }
        }

        // The position tests use the focused child's adapter position, so they follow the data
        // rather than the on-screen order.
        int childAdapterPosition = this.getChildAdapterPosition(focused);
        if (childAdapterPosition == 0) {
            if (FOCUS_LEFT == direction) {
                if (leftView != null) {
                    return leftView ;
                }
            }
        }
        // Returning null keeps focus on item 2 for a right move; other positions fall through.
        if (childAdapterPosition == 2) {
            if (FOCUS_RIGHT == direction) {
                return null ;
            }
        }

        // Up is checked after the position rules, so from any item it goes to topView when one is
        // set.
        if (FOCUS_UP == direction) {
            if (topView != null) {
                return topView ;
            }
        }

        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {

        super.requestChildFocus(child, focused);
    }

    public void setFocusChangeDirection(FocusChangeDirection focusChangeDirection) {
        this.focusChangeDirection = focusChangeDirection;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public interface FocusChangeDirection {
        void direction(int direction) ;
    }
}
