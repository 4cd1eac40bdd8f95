/*
 * Draws a pill-shaped progress bar: a black rounded track, a coloured rounded fill whose width is
 * the progress percentage of the view width, and a row of slanted stripes across the bar.
 * onSizeChanged fills in the track rectangle and the corner radius that onDraw reuses, so the bar
 * only draws correctly once the view has a size. setProgress clamps the value and asks for a
 * redraw. The RectF and Path objects are fields that are reset on each draw rather than created
 * per frame.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavetro.platform.R;

public class LoadProgressBar extends View {

    /**
     * Percentage from 0 to 100, kept in range by setProgress.
     */
    private int progress = 0;

    /**
     * Kept as a float so that w / TOTAL_PARTS is float division; the stripes are laid out on these
     * equal parts.
     */
    private static final float TOTAL_PARTS = 20;

    private Paint paintBackground;
    private Paint paintProgress;
    private Paint paintParallelogram;
    private float cornerRadius;

    private final RectF backRectF = new RectF();
    private final RectF progressRectF = new RectF();
    private final Path backPath = new Path();
    private final Path progressPath = new Path();
    private final Path parallelogramPath = new Path();

    public LoadProgressBar(Context context) {
        super(context);
        init();
    }

    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBackground.setColor(getContext().getColor(R.color.black));
        paintBackground.setStyle(Paint.Style.FILL);

        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setColor(getContext().getColor(R.color.secondary_1));
        paintProgress.setStyle(Paint.Style.FILL);

        paintParallelogram = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintParallelogram.setColor(getContext().getColor(R.color.secondary_24));
        paintParallelogram.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // For example, a width of 400 gives parts 20 px wide.
        float partWidth = w / TOTAL_PARTS;

        backPath.reset();
        backPath.addRoundRect(backRectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(backPath, paintBackground);

        // For example, progress 35 on a 400 px view gives a 140 px fill; progress 0 gives a
        // zero-width rectangle.
        float progressWidth = (progress / 100f) * w;
        progressRectF.set(0, 0, progressWidth, h);

        progressPath.reset();
        progressPath.addRoundRect(progressRectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(progressPath, paintProgress);

        parallelogramPath.reset();
        // i runs from 1 to 18 and only odd values draw, which gives 9 stripes. Each stripe runs
        // from i*partWidth at the bottom to (i+2)*partWidth at the top, so it leans right and is
        // one part wide. The last stripe (i=17) ends at 19 parts, inside the view.
        for (int i = 1; i <= TOTAL_PARTS - 2; i++) {
            if (i % 2 == 1) {
                parallelogramPath.moveTo(i * partWidth, h);
                parallelogramPath.lineTo((i + 1) * partWidth, 0);
                parallelogramPath.lineTo((i + 2) * partWidth, 0);
                parallelogramPath.lineTo((i + 1) * partWidth, h);
                parallelogramPath.close();
                canvas.drawPath(parallelogramPath, paintParallelogram);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track covers the whole view; onDraw uses this rectangle without recomputing it.
        backRectF.set(0, 0, w, h);
        // A radius of half the height makes both ends fully round.
        cornerRadius = h / 2f;
    }

    public void setProgress(int target) {
        // The check uses the raw target, so a target of 150 while at 100 still passes, clamps back
        // to 100 and invalidates.
        if (target == progress) return;
        progress = Math.max(0, Math.min(100, target));
        invalidate();
    }
}
