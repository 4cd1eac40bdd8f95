package com.quavetro.platform.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns, in px. With includeEdge the outer edges get the
 * spacing too; without it only the gaps between items do. The first startFrom items (headers) and
 * the last endFromSize items (a footer, one by default) get no spacing and are left out of the
 * column count.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    private int startFrom = 0;
    private int endFromSize = 1;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
    }

    public void setNoShowSpace(int startFrom, int endFromSize) {
        this.startFrom = startFrom;
        this.endFromSize = endFromSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < startFrom || position >= itemCount - endFromSize) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - startFrom;
        int column = index % spanCount;
        // Each item gives up part of the gap on each side, so every column keeps the same width.
        // For example, 4 columns and 10 px without edges: column 1 gets left 2 and right 5.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (index < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (index >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
