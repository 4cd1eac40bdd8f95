package com.quavetro.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Phone battery in the landscape status bar: a lying outline with a cap on the right and a fill
 * for the level (0-100), green while charging, red at 20 or less, white otherwise.
 */
public class BarBatteryView extends View {

    private static final int LOW_POWER = 20;

    private int power = 100;
    private boolean chargeBattery;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    public BarBatteryView(Context context) {
        super(context);
        init();
    }

    public BarBatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarBatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float stroke = Math.max(1f, height / 10f);
        float cap = width / 12f;
        float half = stroke / 2;
        strokePaint.setStrokeWidth(stroke);
        rectF.set(half, half, width - cap - half, height - half);
        canvas.drawRoundRect(rectF, stroke, stroke, strokePaint);
        fillPaint.setColor(Color.WHITE);
        canvas.drawRect(width - cap, height / 3f, width, height * 2 / 3f, fillPaint);

        int level = Math.max(0, Math.min(power, 100));
        if (chargeBattery) {
            fillPaint.setColor(Color.GREEN);
        } else if (level <= LOW_POWER) {
            fillPaint.setColor(Color.RED);
        }
        float inset = stroke * 1.5f;
        float left = rectF.left + inset;
        float right = left + (rectF.right - inset - left) * level / 100f;
        if (level > 0 && right > left) {
            canvas.drawRect(left, rectF.top + inset, right, rectF.bottom - inset, fillPaint);
        }
    }

    public void setPower(int power) {
        this.power = power;
        invalidate();
    }

    public void setChargeBattery(boolean chargeBattery) {
        this.chargeBattery = chargeBattery;
        invalidate();
    }
}
