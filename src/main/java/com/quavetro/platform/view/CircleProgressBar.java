package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;

/**
 * Ring progress with a label in the middle. update takes the progress as a sweep in degrees
 * (0-360), drawn clockwise from the top in inColor over an outColor ring.
 */
public class CircleProgressBar extends View {

    private final Paint outPaint;
    private final Paint inPaint;
    private final Paint textPaint;
    private final RectF oval = new RectF();
    private final float strokeWidth;

    private int sweep;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        int outColor = typedArray.getColor(R.styleable.CircleProgressBar_outColor, Color.GRAY);
        int inColor = typedArray.getColor(R.styleable.CircleProgressBar_inColor, Color.WHITE);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_stroke_width, 8f);
        int textColor = typedArray.getColor(R.styleable.CircleProgressBar_text_color, Color.WHITE);
        float textSize = typedArray.getDimension(R.styleable.CircleProgressBar_text_size, 36f);
        typedArray.recycle();

        outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setStrokeWidth(strokeWidth);
        outPaint.setColor(outColor);

        inPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inPaint.setStyle(Paint.Style.STROKE);
        inPaint.setStrokeWidth(strokeWidth);
        inPaint.setStrokeCap(Paint.Cap.ROUND);
        inPaint.setColor(inColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokeWidth / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, outPaint);
        canvas.drawArc(oval, -90, sweep, false, inPaint);
        // Baseline half the text height below the centre.
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = cy - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, cx, baseline, textPaint);
    }

    public void update(int progress, String text) {
        this.sweep = Math.max(0, Math.min(progress, 360));
        this.text = text == null ? "" : text;
        invalidate();
    }
}
