// Stand-in for com.lxj.xpopup.widget.LoadingView of XPopup (JitPack only, no registry serves it); field names are XPopup's own.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.tasks.DispatchRunnable;

/**
 * A spinner of twelve spokes. time counts the animation steps; increaseTask advances time, redraws and posts itself
 * again, every 80 ms while the view is attached.
 */
public class LoadingView extends View {
    private static final int SPOKES = 12;

    public int time;
    public final Runnable increaseTask = new DispatchRunnable(this, 18);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(increaseTask);
        post(increaseTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(increaseTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 6f);
        // The spoke at step time is opaque and the ones behind it fade out.
        for (int i = 0; i < SPOKES; i++) {
            int age = ((time - i) % SPOKES + SPOKES) % SPOKES;
            paint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - radius / 2f, cx, cy - radius, paint);
            canvas.restore();
        }
    }
}
