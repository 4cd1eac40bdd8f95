package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavetro.platform.R;

/**
 * Row of page marks for a ViewPager2: one mark per page, centred, the current page drawn with
 * selectedIcon and the others with unselectedIcon, each mark at its intrinsic size with half a
 * mark's width between them.
 */
public class IndicatorView extends View {

    private final Drawable selectedIcon;
    private final Drawable unselectedIcon;

    private int count;
    private int current;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        Drawable selected = typedArray.getDrawable(R.styleable.IndicatorView_selectedIcon);
        Drawable unselected = typedArray.getDrawable(R.styleable.IndicatorView_unselectedIcon);
        typedArray.recycle();
        selectedIcon = selected != null ? selected : context.getDrawable(R.drawable.icon_indicator_selected);
        unselectedIcon = unselected != null ? unselected : context.getDrawable(R.drawable.icon_indicator_unselected);
    }

    /**
     * Follows the pager's page changes and its adapter's page count from now on.
     */
    public void attachToViewPager(@NonNull ViewPager2 viewPager) {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getItemCount();
        current = viewPager.getCurrentItem();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    count = adapter.getItemCount();
                    requestLayout();
                    invalidate();
                }
            });
        }
        requestLayout();
        invalidate();
    }

    private int markWidth() {
        return Math.max(selectedIcon.getIntrinsicWidth(), unselectedIcon.getIntrinsicWidth());
    }

    private int markHeight() {
        return Math.max(selectedIcon.getIntrinsicHeight(), unselectedIcon.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : count * markWidth() + (count - 1) * markWidth() / 2;
        width += getPaddingLeft() + getPaddingRight();
        int height = markHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        int markWidth = markWidth();
        int gap = markWidth / 2;
        int total = count * markWidth + (count - 1) * gap;
        int left = (getWidth() - total) / 2;
        int top = (getHeight() - markHeight()) / 2;
        for (int i = 0; i < count; i++) {
            Drawable mark = i == current ? selectedIcon : unselectedIcon;
            int x = left + i * (markWidth + gap) + (markWidth - mark.getIntrinsicWidth()) / 2;
            mark.setBounds(x, top, x + mark.getIntrinsicWidth(), top + mark.getIntrinsicHeight());
            mark.draw(canvas);
        }
    }
}
