/*
 * Positions each child at fixed pixel coordinates held in its own LayoutParams instead of using
 * FrameLayout gravity. Measuring is inherited from FrameLayout, and onLayout places each child's
 * top-left corner at lp.x, lp.y with its measured size. The LayoutParams overrides make every
 * child carry the nested LayoutParams type, so the cast in onLayout holds.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AbsoluteLayout extends FrameLayout {

    public AbsoluteLayout(@NonNull Context context) {
        super(context);
    }
    
    public AbsoluteLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AbsoluteLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Returning false for any other params type makes ViewGroup.addView convert them through
        // generateLayoutParams, which keeps the cast in onLayout valid.
        return layoutParams instanceof LayoutParams;
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Converted params keep width and height, but x and y start at 0 because the
        // ViewGroup.LayoutParams constructor does not set them.
        return new LayoutParams(layoutParams);
    }
    
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Coordinates are relative to this layout, and l, t and padding are ignored; for
            // example x=40, y=10 with a measured 100x50 child gives layout(40, 10, 140, 60).
            int childLeft = lp.x;
            int childTop = lp.y;
            child.layout(childLeft, childTop, childLeft +
                            child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }
    
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public LayoutParams(int width, int height) {
            super(width, height);
        }
        
        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            this.x = x;
            this.y = y;
        }
        
        /**
         * Copies the position as well as the size, unlike the generic constructor below.
         */
        public LayoutParams(LayoutParams source) {
            super(source);
            this.x = source.x;
            this.y = source.y;
        }
        
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
