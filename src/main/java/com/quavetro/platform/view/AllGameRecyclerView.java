package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paged list whose pages hold a grid of pageNum columns. Key moves that would leave the current
 * page (left from the first column, right from the last column or last item, up from the first
 * row) are only reported to the listener, which turns the page or moves focus itself, and focus
 * stays where it is.
 */
public class AllGameRecyclerView extends RecyclerView {

    private FocusChangeDirection focusChangeDirection;

    private int pageNum = 4;

    public AllGameRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AllGameRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AllGameRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusChangeDirection != null && leavesPage(focused, direction)) {
            focusChangeDirection.direction(direction);
            return null;
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Finds the focused item's position in the page's own list, then its column and row.
     */
    private boolean leavesPage(View focused, int direction) {
        View item = focused;
        ViewParent parent = item.getParent();
        while (parent instanceof View && parent != this) {
            if (parent instanceof RecyclerView) {
                break;
            }
            item = (View) parent;
            parent = item.getParent();
        }
        if (!(parent instanceof RecyclerView) || parent == this) {
            // Focus is on a page itself, not on an item inside one.
            return FOCUS_LEFT == direction || FOCUS_RIGHT == direction;
        }
        RecyclerView pageList = (RecyclerView) parent;
        int position = pageList.getChildAdapterPosition(item);
        if (position == NO_POSITION || pageNum <= 0) {
            return false;
        }
        int column = position % pageNum;
        Adapter<?> adapter = pageList.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        switch (direction) {
            case FOCUS_LEFT:
                return column == 0;
            case FOCUS_RIGHT:
                return column == pageNum - 1 || last;
            case FOCUS_UP:
                return position < pageNum;
            default:
                return false;
        }
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setFocusChangeDirection(FocusChangeDirection focusChangeDirection) {
        this.focusChangeDirection = focusChangeDirection;
    }

    public interface FocusChangeDirection {
        void direction(int direction);
    }
}
