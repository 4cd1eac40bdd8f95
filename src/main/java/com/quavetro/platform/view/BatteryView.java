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
 * Battery icon of the controller: an outline with a cap and a fill for the level (0-100). The
 * fill is red while the battery is low and green while it charges, otherwise batteryColor.
 * batteryOrientation 0 draws it lying (cap on the right), 1 standing (cap on top).
 */
public class BatteryView extends View {

    private static final int HORIZONTAL = 0;

    private final int batteryColor;
    private final int orientation;
    private int power;
    private boolean lowBattery;
    private boolean chargeBattery;

    private final Paint strokePaint;
    private final Paint fillPaint;
    private final RectF rectF = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        this.batteryColor = typedArray.getColor(R.styleable.BatteryView_batteryColor, Color.WHITE);
        this.orientation = typedArray.getInt(R.styleable.BatteryView_batteryOrientation, HORIZONTAL);
        this.power = typedArray.getInt(R.styleable.BatteryView_batteryPower, 100);
        typedArray.recycle();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        boolean horizontal = orientation == HORIZONTAL;
        // The outline is a tenth of the short side; the cap takes a tenth of the long side.
        float stroke = Math.max(1f, Math.min(width, height) / 10f);
        float cap = (horizontal ? width : height) / 10f;
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setColor(batteryColor);
        fillPaint.setColor(batteryColor);

        float half = stroke / 2;
        if (horizontal) {
            rectF.set(half, half, width - cap - half, height - half);
        } else {
            rectF.set(half, cap + half, width - half, height - half);
        }
        canvas.drawRoundRect(rectF, stroke, stroke, strokePaint);
        // Cap: a third of the body's short side, centred on the end.
        if (horizontal) {
            canvas.drawRect(width - cap, height / 3f, width, height * 2 / 3f, fillPaint);
        } else {
            canvas.drawRect(width / 3f, 0, width * 2 / 3f, cap, fillPaint);
        }

        if (chargeBattery) {
            fillPaint.setColor(Color.GREEN);
        } else if (lowBattery) {
            fillPaint.setColor(Color.RED);
        }
        int level = Math.max(0, Math.min(power, 100));
        float inset = stroke * 1.5f;
        float left = rectF.left + inset;
        float top = rectF.top + inset;
        float right = rectF.right - inset;
        float bottom = rectF.bottom - inset;
        // The fill grows from the end opposite the cap; at 50 it covers half the inner length.
        if (horizontal) {
            right = left + (right - left) * level / 100f;
        } else {
            top = bottom - (bottom - top) * level / 100f;
        }
        if (level > 0 && right > left && bottom > top) {
            canvas.drawRect(left, top, right, bottom, fillPaint);
        }
    }

    public void setPower(int power) {
        this.power = power;
        invalidate();
    }

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
        invalidate();
    }

    public void setChargeBattery(boolean chargeBattery) {
        this.chargeBattery = chargeBattery;
        invalidate();
    }
}
