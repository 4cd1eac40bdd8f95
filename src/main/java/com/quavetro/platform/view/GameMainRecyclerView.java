package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the home screen that reports every up or down key move to a listener, which switches the
 * page. The normal search still runs afterwards.
 */
public class GameMainRecyclerView extends RecyclerView {

    private FocusChangeListener focusChangeListener;

    public GameMainRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GameMainRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameMainRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (FOCUS_UP == direction || FOCUS_DOWN == direction) {
            if (focusChangeListener != null) {
                focusChangeListener.direction(direction);
            }
        }
        return super.focusSearch(focused, direction);
    }

    public void setFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public interface FocusChangeListener {
        void direction(int direction);
    }
}
