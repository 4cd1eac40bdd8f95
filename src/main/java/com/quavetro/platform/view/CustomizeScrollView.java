package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports every scroll position change to a listener, so another
 * view can follow it.
 */
public class CustomizeScrollView extends HorizontalScrollView {

    private OnScrollViewListener viewListener;

    public CustomizeScrollView(Context context) {
        super(context);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewListener != null) {
            viewListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setViewListener(OnScrollViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface OnScrollViewListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
