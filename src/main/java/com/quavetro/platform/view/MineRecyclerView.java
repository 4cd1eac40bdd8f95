/*
 * A horizontal RecyclerView that snaps one item at a time and enlarges the first fully visible
 * item while every other shown item stays at normal size. Each constructor calls init, which
 * installs EnlargeLinearLayoutManager and then attaches a PagerSnapHelper. The scaling is done
 * inside scrollHorizontallyBy before the scroll step is applied, so it is refreshed on every
 * horizontal scroll.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MineRecyclerView extends RecyclerView {

    public OnScrollListener onScrollListener;
    private int lastPosition = 0;

    public MineRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Layout manager first, then the snap helper, which makes a fling settle with a single item
     * snapped into place.
     */
    private void init() {
        setLayoutManager(new EnlargeLinearLayoutManager(getContext()));
        PagerSnapHelper pag = new PagerSnapHelper();
        pag.attachToRecyclerView(this);
    }

    public void setOnScrollListeners(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    public interface OnScrollListener {
        void change(RecyclerView.State state, int direction, int offset);
    }

    public MineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public class EnlargeLinearLayoutManager extends LinearLayoutManager {
        public EnlargeLinearLayoutManager(Context context) {
            // The final orientation is horizontal because setOrientation runs after the super
            // call, so this manager receives scrollHorizontallyBy calls.
            super(context, VERTICAL, false);
            setOrientation(HORIZONTAL);
            setReverseLayout(false);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When no item is fully visible, the position is RecyclerView.NO_POSITION, no view is
            // found, and nothing gets enlarged on this step.
            View scrap = findViewByPosition(findFirstCompletelyVisibleItemPosition());

            // Every other shown item goes back to its own size, so an item enlarged before, or a
            // recycled view that was, does not stay enlarged.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != scrap) {
                    child.setScaleX(1f);
                    child.setScaleY(1f);
                }
            }

            // 放大第一个完全可见的条目
            if (scrap != null) {
                System.out.println("view.getWidth() = " + scrap.getWidth() + " view.getHeight() =" + scrap.getHeight());
                // Scales about the view's pivot, which defaults to its centre, so a 100 px wide
                // item is drawn about 166 px wide without changing its layout size or the space it
                // takes.
                scrap.setScaleX(1.66f);
                scrap.setScaleY(1.66f);
            }

            // The scroll is applied after scaling, so the enlarged item is the one fully visible
            // before this step's dx; the return value is the distance actually scrolled.
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            return scrolled;
        }
    }

}
