package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Config list that redirects key focus at its edges: left from the first item goes to leftView,
 * up from any item goes to topView, and right from the last of totalNum items is blocked.
 */
public class ConfigRecyclerView extends RecyclerView {

    private View leftView;
    private View topView;
    private int totalNum;

    public ConfigRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ConfigRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        int childAdapterPosition = this.getChildAdapterPosition(focused);
        if (FOCUS_LEFT == direction && childAdapterPosition == 0 && leftView != null) {
            return leftView;
        }
        // Returning null keeps focus on the last item.
        if (FOCUS_RIGHT == direction && totalNum > 0 && childAdapterPosition == totalNum - 1) {
            return null;
        }
        if (FOCUS_UP == direction && topView != null) {
            return topView;
        }
        return super.focusSearch(focused, direction);
    }

    public View getLeftView() {
        return leftView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public View getTopView() {
        return topView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
