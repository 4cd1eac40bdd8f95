/*
 * Lays out items in a horizontal LinearLayoutManager row and, after each layout pass, enlarges the
 * attached child views to 1.2 times their size through scaleX and scaleY.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZoomInLayoutManager extends LinearLayoutManager {
    private int mMidPosition;
    private float mShrinkDistance;
    private float mShrinkAmount = 0.9f;

    public ZoomInLayoutManager(Context context) {
        // Orientation 1 is VERTICAL in LinearLayoutManager; the next line switches it to
        // horizontal, and false keeps the layout unreversed.
        super(context, 1, false);
        setOrientation(HORIZONTAL);
    }

    private void applyTransformForView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getChildCount() > 0) {
            // mMidPosition indexes attached children, not adapter positions, and getChildAt yields
            // null when it is out of range.
            View midView = getChildAt(this.mMidPosition);
            if (midView != null) {
                applyTransformForView(midView, 1.2f);
            }
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != midView) {
                    Math.abs(i - this.mMidPosition);
                    applyTransformForView(view, 1.2f);
                }
            }
        }
    }


}
