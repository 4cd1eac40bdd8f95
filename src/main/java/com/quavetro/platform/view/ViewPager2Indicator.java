/*
 * Draws a row of 48-pixel indicator slots along the bottom of a RecyclerView as an item
 * decoration. setSelectedPosition stores the current page and the selected and unselected
 * drawables, and onDraw reads them on each pass, so it has to be called before a list with more
 * than one item is drawn. Up to five items get one slot each. Longer lists get a fixed five-slot
 * window, with arrow drawables marking items hidden on either side.
 */
package com.quavetro.platform.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2Indicator extends RecyclerView.ItemDecoration {

    private final Drawable indicatorLeft;

    private final Drawable indicatorRight;

    private Drawable indicatorDrawable;

    private Drawable indicatorUncheck;

    private int selectedPosition = 0;


    public ViewPager2Indicator(Drawable indicatorLeft, Drawable indicatorRight) {
        this.indicatorLeft = indicatorLeft;
        this.indicatorRight = indicatorRight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Drawable[] drawables = new Drawable[]{indicatorUncheck, indicatorUncheck, indicatorUncheck, indicatorUncheck, indicatorUncheck};
        // Half the width minus half a slot; for a 1080-pixel-wide list this is 516.
        int center = parent.getWidth() / 2 - 24;
        int height = parent.getHeight();

        // Each slot spans from 56 to 8 pixels above the bottom, so it is 48 pixels tall.
        int markTop = height - 56;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // An empty list or a single page draws nothing.
        if (itemCount <= 1) {
            return;
        }
        if (itemCount <= 5) {
            // With 3 items and center 516, start is 444, so the slots begin at 444, 492 and 540.
            int start = (int) (center - (itemCount / 2f) * 48);
            for (int i = 0; i < itemCount; i++) {
                int left = start + i * 48;
                int right = start + 48 + i * 48;
                if (i == selectedPosition) {
                    indicatorDrawable.setBounds(left, markTop, right, height - 8);
                    indicatorDrawable.draw(c);
                } else {
                    indicatorUncheck.setBounds(left, markTop, right, height - 8);
                    indicatorUncheck.draw(c);
                }

            }
        } else {
            // More than five items: show five slots, with arrows at the ends when items are hidden on that side.
            int left = (int) (center - 48 * 2.5);
            // Only the iteration where i equals selectedPosition changes the array, so this loop
            // just decides which of the five slots shows the selection.
            for (int i = 0; i < itemCount; i++) {
                if (i == selectedPosition) {
                    if (i >= 3) {
                        drawables[0] = indicatorLeft;
                    }
                    // Shows the right arrow when at least three items follow the selection; with 8
                    // items, index 4 gets it (8-4=4) but index 5 does not.
                    if (itemCount - selectedPosition >= 4) {
                        drawables[4] = indicatorRight;
                    }
                    boolean flat = false;
                    // The first two items map to slots 0 and 1 and the last two to slots 4 and 3,
                    // overwriting any arrow set above. Any other selection sits in the middle
                    // slot. With 7 items and index 6 selected, slot 0 shows the left arrow and
                    // slot 4 the selection.
                    if (i == 0 || i == 1) {
                        flat = true;
                        drawables[i] = indicatorDrawable;
                    }
                    if ((itemCount - i) == 1) {
                        flat = true;
                        drawables[4] = indicatorDrawable;
                    }
                    if ((itemCount - i) == 2) {
                        flat = true;
                        drawables[3] = indicatorDrawable;
                    }
                    if (!flat) {
                        drawables[2] = indicatorDrawable;
                    }
                }

            }
            // Slots left unchanged keep indicatorUncheck from the array's initial fill.
            for (int k = 0; k < 5; k++) {
                int start = left + k * 48;
                int end = left + 48 + k * 48;
                drawables[k].setBounds(start, markTop, end, height - 8);
                drawables[k].draw(c);
            }


        }
    }

    public void setSelectedPosition(int position, Drawable indicatorDrawable, Drawable indicatorUncheck) {
        selectedPosition = position;
        this.indicatorDrawable = indicatorDrawable;
        this.indicatorUncheck = indicatorUncheck;
    }
}
