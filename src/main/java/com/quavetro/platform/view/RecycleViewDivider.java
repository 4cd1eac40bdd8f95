/*
 * Reserves space next to each RecyclerView item and paints a divider strip into it. The divider is
 * the theme's listDivider drawable by default or a given drawable resource, and the colour
 * constructor adds a Paint on top of that default drawable. onDraw sends the work to drawVertical
 * or drawHorizontal depending on the orientation chosen at construction, and getItemOffsets
 * reserves mDividerHeight pixels in the matching direction. The orientation constants are private,
 * so callers pass 0 or 1.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration. VERTICAL draws a line to the right of every child. HORIZONTAL draws a line
 * below every child except the last. Offsets reserve mDividerHeight to the right of each item
 * for VERTICAL and below each item for HORIZONTAL.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    //水平与垂直
    private final static int HORIZONTAL = 0;
    /**
     * VERTICAL gives vertical lines, which suit items laid out side by side.
     */
    private final static int VERTICAL = 1;
    //分割线的size(也就是y或者x)
    private int mDividerHeight = 2;
    //默认分割线  ,可以是图片和color
    private Drawable mDivider;
    //方向
    private final int mOrientation;
    //画笔
    private Paint mPaint;
    /**
     * Applies only to horizontal lines, where it insets both ends; drawVertical ignores it.
     */
    private int mDividerPadding = 0;//分割线两端的内边距
    //使用系统的listdivider
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public RecycleViewDivider(Context context, int orientation) {
        // Any value other than 0 or 1 throws, so mOrientation is always one of the two constants.
        if (orientation != VERTICAL && orientation != HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        // Reads listDivider from the context's theme. If the theme has none, mDivider is null and
        // only mPaint, when set, draws anything.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 使用图片资源作为分割线, 高度取图片的固有高度
     */
    public RecycleViewDivider(Context context, int orientation, @DrawableRes int dividerDrawable) {
        this(context, orientation);
        mDivider = context.getDrawable(dividerDrawable);
        // The drawable's intrinsic height becomes the strip thickness in both orientations, so for
        // VERTICAL it is also used as the line width.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 使用纯色作为分割线
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, @ColorInt int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // The theme divider set by this(...) is kept, so both draw and the paint, drawn second,
        // covers it with the solid colour.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制垂直Divider
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Every vertical line spans the parent's padded height, whatever the height of the child
        // it follows.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's right margin. For example, right 100, rightMargin
            // 4 and size 2 give a strip from x 104 to 106.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                // Drawn after mDivider, so a colour divider shows over the drawable.
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制横向的Divider
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + mDividerPadding;//加上间距就是最左边的点
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPadding;
        final int childCount = parent.getChildCount();
        // Stops one short of the attached child count, so the last attached child gets no line,
        // and a list with 0 or 1 children draws none, although getItemOffsets still reserves the
        // space.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, bottom 300, bottomMargin 0 and size 2 give a strip from y 300 to 302,
            // inset by mDividerPadding on both sides.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // super leaves outRect empty and set replaces it, so every item, the last one included,
        // gets exactly mDividerHeight on one side.
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    /**
     * 设置分割线的间隔大小
     */
    public void setDividerPadding(int padding){
        this.mDividerPadding = padding;
    }
}
