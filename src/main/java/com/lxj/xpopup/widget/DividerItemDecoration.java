/*
 * Draws the theme's list divider between RecyclerView items and reserves room for it.
 * getItemOffsets adds the divider's intrinsic size below each item, or to its right when
 * horizontal. onDraw paints the drawable into that space at each attached child's bottom or right
 * edge, following the child's translation. Both methods read the same divider field, so a theme
 * without a listDivider reserves nothing and draws nothing.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws a divider after every child except the last. The constructor fixes
 * orientation at vertical.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Looked up in the context's theme; index 0 of the resulting TypedArray is listDivider.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Null when the theme sets no listDivider; onDraw and getItemOffsets both check for that.
     */
    public Drawable divider;
    public final int orientation;
    /**
     * One Rect reused for every child in onDraw, so no Rect is allocated per draw; its contents
     * are valid only within one loop step.
     */
    public final Rect bounds = new Rect();

    public DividerItemDecoration(Context context) {
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        this.divider = array.getDrawable(0);
        array.recycle();
        this.orientation = RecyclerView.VERTICAL;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && this.divider != null) {
            int childCount;
            int i;
            View child;
            int top;
            int bottom;
            if (this.orientation == RecyclerView.VERTICAL) {
                // save and restore bracket the clip, so it does not carry over into later drawing
                // on the same canvas.
                c.save();
                int top1;
                int bottom1;
                // top1 and bottom1 hold the left and right x of each divider. With clipToPadding,
                // they stay inside the padding and the canvas is clipped to it; otherwise they
                // span the full width.
                if (parent.getClipToPadding()) {
                    top1 = parent.getPaddingStart();
                    bottom1 = parent.getWidth() - parent.getPaddingEnd();
                    c.clipRect(top1, parent.getPaddingTop(), bottom1, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    top1 = 0;
                    bottom1 = parent.getWidth();
                }

                childCount = parent.getChildCount();

                // Stops one short of childCount, so the last attached child gets no divider. With
                // 5 children, dividers go under children 0 to 3; with 0 or 1 child, nothing is
                // drawn.
                for(i = 0; i < childCount && i != childCount - 1; ++i) {
                    child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    // Adding translationY keeps the divider with its child while it animates. For
                    // example, bounds.bottom 200 plus translationY 9.6 rounds to 210, and an
                    // intrinsic height of 2 places the divider from 208 to 210.
                    int bottom2 = this.bounds.bottom + Math.round(child.getTranslationY());
                    top = bottom2 - this.divider.getIntrinsicHeight();
                    this.divider.setBounds(top1, top, bottom1, bottom2);
                    this.divider.draw(c);
                }

                c.restore();
            } else {
                // Horizontal mirror of the branch above: left and right hold the top and bottom y
                // of each divider, and each divider sits at its child's right edge, shifted by
                // translationX.
                c.save();
                int left;
                int right;
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingTop();
                    right = parent.getHeight() - parent.getPaddingBottom();
                    c.clipRect(parent.getPaddingStart(), left, parent.getWidth() - parent.getPaddingEnd(), right);
                } else {
                    left = 0;
                    right = parent.getHeight();
                }

                childCount = parent.getChildCount();

                for(i = 0; i < childCount && i != childCount - 1; ++i) {
                    child = parent.getChildAt(i);
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                    int right2 = this.bounds.right + Math.round(child.getTranslationX());
                    bottom = right2 - this.divider.getIntrinsicWidth();
                    this.divider.setBounds(bottom, left, right2, right);
                    this.divider.draw(c);
                }

                c.restore();
            }

        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets room equal to the divider's intrinsic height
        // below it, or its intrinsic width to its right.
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }
}
