package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;

/**
 * Range seek bar with two thumbs on one line, from smallValue to bigValue. The part between the
 * thumbs is drawn in inColor, the rest in outColor, and each thumb shows its value and unit above
 * it. With hasRule, a scale of equal parts is drawn below the line. Dragging either thumb reports
 * both values through onRangeListener; the low thumb can not pass the big one.
 */
public class BothSeekBarView extends View {

    private final int smallValue;
    private final int bigValue;
    private final float lineHeight;
    private final int inColor;
    private final int outColor;
    private final String unit;
    private final boolean hasRule;
    private final int equal;
    private final float ruleLineHeight;
    private final String ruleUnit;

    private final Bitmap bitmapLow;
    private final Bitmap bitmapBig;
    private final int imageWidth;
    private final int imageHeight;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ruleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private float lowValue;
    private float highValue;

    /**
     * 0 while no thumb is dragged, 1 for the low thumb and 2 for the big one.
     */
    private int touchThumb;

    private onRangeListener onRangeListener;

    public BothSeekBarView(Context context) {
        this(context, null);
    }

    public BothSeekBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.styleable.BothSeekBarView);
    }

    /**
     * Reads the attributes through the given styleable, which must declare the same attributes as
     * BothSeekBarView (so that the BothSeekBarView_* indices apply).
     */
    protected BothSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int[] styleable) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        smallValue = typedArray.getInt(R.styleable.BothSeekBarView_smallValue, 0);
        bigValue = typedArray.getInt(R.styleable.BothSeekBarView_bigValue, 100);
        lineHeight = typedArray.getDimension(R.styleable.BothSeekBarView_lineHeight, 4 * density);
        inColor = typedArray.getColor(R.styleable.BothSeekBarView_inColor, Color.WHITE);
        outColor = typedArray.getColor(R.styleable.BothSeekBarView_outColor, Color.GRAY);
        int textColor = typedArray.getColor(R.styleable.BothSeekBarView_textColor, Color.WHITE);
        float textSize = typedArray.getDimension(R.styleable.BothSeekBarView_textSize, 12 * density);
        int lowRes = typedArray.getResourceId(R.styleable.BothSeekBarView_imageLow, 0);
        int bigRes = typedArray.getResourceId(R.styleable.BothSeekBarView_imageBig, 0);
        int width = typedArray.getDimensionPixelSize(R.styleable.BothSeekBarView_image_width, (int) (20 * density));
        int height = typedArray.getDimensionPixelSize(R.styleable.BothSeekBarView_image_height, (int) (20 * density));
        hasRule = typedArray.getBoolean(R.styleable.BothSeekBarView_hasRule, false);
        int ruleColor = typedArray.getColor(R.styleable.BothSeekBarView_ruleColor, Color.GRAY);
        int ruleTextColor = typedArray.getColor(R.styleable.BothSeekBarView_ruleTextColor, Color.GRAY);
        float ruleTextSize = typedArray.getDimension(R.styleable.BothSeekBarView_ruleTextSize, 10 * density);
        ruleLineHeight = typedArray.getDimension(R.styleable.BothSeekBarView_ruleLineHeight, 6 * density);
        equal = Math.max(1, typedArray.getInt(R.styleable.BothSeekBarView_equal, 10));
        String unitText = typedArray.getString(R.styleable.BothSeekBarView_unit);
        String ruleUnitText = typedArray.getString(R.styleable.BothSeekBarView_ruleUnit);
        typedArray.recycle();

        unit = unitText == null ? "" : unitText;
        ruleUnit = ruleUnitText == null ? "" : ruleUnitText;
        imageWidth = width;
        imageHeight = height;
        bitmapLow = lowRes == 0 ? null : scale(BitmapFactory.decodeResource(getResources(), lowRes));
        bitmapBig = bigRes == 0 ? null : scale(BitmapFactory.decodeResource(getResources(), bigRes));

        lowValue = smallValue;
        highValue = bigValue;

        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        rulePaint.setColor(ruleColor);
        rulePaint.setStrokeWidth(Math.max(1f, density));
        ruleTextPaint.setColor(ruleTextColor);
        ruleTextPaint.setTextSize(ruleTextSize);
        ruleTextPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint.setColor(inColor);
    }

    private Bitmap scale(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
    }

    private float textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Value text, thumbs, and the scale with its labels when shown.
        float height = textHeight(textPaint) + imageHeight + getPaddingTop() + getPaddingBottom();
        if (hasRule) {
            height += ruleLineHeight + textHeight(ruleTextPaint);
        }
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private float lineStart() {
        return getPaddingLeft() + imageWidth / 2f;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - imageWidth / 2f;
    }

    private float lineY() {
        return getPaddingTop() + textHeight(textPaint) + imageHeight / 2f;
    }

    private float valueToX(float value) {
        int range = bigValue - smallValue;
        if (range == 0) {
            return lineStart();
        }
        return lineStart() + (lineEnd() - lineStart()) * (value - smallValue) / range;
    }

    private float xToValue(float x) {
        float length = lineEnd() - lineStart();
        if (length <= 0) {
            return smallValue;
        }
        float ratio = Math.max(0f, Math.min((x - lineStart()) / length, 1f));
        return smallValue + ratio * (bigValue - smallValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = lineY();
        float lowX = valueToX(lowValue);
        float highX = valueToX(highValue);

        linePaint.setColor(outColor);
        canvas.drawLine(lineStart(), y, lineEnd(), y, linePaint);
        linePaint.setColor(inColor);
        canvas.drawLine(lowX, y, highX, y, linePaint);

        if (hasRule) {
            float ruleTop = getPaddingTop() + textHeight(textPaint) + imageHeight;
            float step = (lineEnd() - lineStart()) / equal;
            for (int i = 0; i <= equal; i++) {
                float x = lineStart() + step * i;
                canvas.drawLine(x, ruleTop, x, ruleTop + ruleLineHeight, rulePaint);
                int value = smallValue + (bigValue - smallValue) * i / equal;
                canvas.drawText(value + ruleUnit, x, ruleTop + ruleLineHeight - ruleTextPaint.getFontMetrics().ascent, ruleTextPaint);
            }
        }

        drawThumb(canvas, bitmapLow, lowX, y);
        drawThumb(canvas, bitmapBig, highX, y);

        float textY = getPaddingTop() - textPaint.getFontMetrics().ascent;
        canvas.drawText((int) lowValue + unit, lowX, textY, textPaint);
        canvas.drawText((int) highValue + unit, highX, textY, textPaint);
    }

    private void drawThumb(Canvas canvas, Bitmap bitmap, float x, float y) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - imageWidth / 2f, y - imageHeight / 2f, null);
        } else {
            rectF.set(x - imageWidth / 2f, y - imageHeight / 2f, x + imageWidth / 2f, y + imageHeight / 2f);
            canvas.drawOval(rectF, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchThumb = pickThumb(x, event.getY());
                if (touchThumb == 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                touchThumb = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Takes the thumb nearer to the touch, if the touch is within a thumb's width of it. When both
     * thumbs sit together, a touch right of them takes the big one and any other the low one.
     */
    private int pickThumb(float x, float y) {
        float lineY = lineY();
        if (Math.abs(y - lineY) > imageHeight) {
            return 0;
        }
        float lowX = valueToX(lowValue);
        float highX = valueToX(highValue);
        float lowDistance = Math.abs(x - lowX);
        float highDistance = Math.abs(x - highX);
        if (Math.min(lowDistance, highDistance) > imageWidth) {
            return 0;
        }
        if (lowDistance == highDistance) {
            return x > lowX ? 2 : 1;
        }
        return lowDistance < highDistance ? 1 : 2;
    }

    private void moveThumb(float x) {
        if (touchThumb == 0) {
            return;
        }
        float value = xToValue(x);
        if (touchThumb == 1) {
            lowValue = Math.min(value, highValue);
        } else {
            highValue = Math.max(value, lowValue);
        }
        invalidate();
        if (onRangeListener != null) {
            onRangeListener.onRange(lowValue, highValue);
        }
    }

    /**
     * Places both thumbs without reporting them; values outside the range are pulled in.
     */
    public void setViewValue(int low, int big) {
        float min = Math.min(smallValue, bigValue);
        float max = Math.max(smallValue, bigValue);
        lowValue = Math.max(min, Math.min(low, max));
        highValue = Math.max(lowValue, Math.min(big, max));
        invalidate();
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    public interface onRangeListener {
        void onRange(float low, float big);
    }
}
