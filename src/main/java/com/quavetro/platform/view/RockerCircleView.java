package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * RockerView whose rocker is kept inside the round area: a position beyond the move radius is
 * pulled back onto the circle along the same direction.
 */
public class RockerCircleView extends RockerView {

    public RockerCircleView(Context context) {
        super(context);
    }

    public RockerCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RockerCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void limitPoint(int x, int y) {
        int cx = getCenterPoint().x;
        int cy = getCenterPoint().y;
        int max = Math.max(0, getMoveRadius());
        double dx = x - cx;
        double dy = y - cy;
        double distance = Math.hypot(dx, dy);
        // For example, max 60 and an offset of (80, 60), distance 100, give (48, 36).
        if (distance > max) {
            dx = dx * max / distance;
            dy = dy * max / distance;
        }
        rockerPoint.set(cx + (int) Math.round(dx), cy + (int) Math.round(dy));
    }
}
