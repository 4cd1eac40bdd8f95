package com.quavetro.platform.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Image cropper: the image can be moved and pinch-zoomed behind a fixed frame of the set
 * proportion, which keeps verticalPadding px clear above and below and is centred. The image
 * always covers the frame. clip returns the part inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final RectF frameRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shadePath = new Path();
    private final ScaleGestureDetector scaleDetector;

    private int verticalPadding;
    private int proportionWidth = 1;
    private int proportionHeight = 1;

    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public ClipImageLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        updateFrame();
    }

    public void setProportion(int width, int height) {
        this.proportionWidth = width;
        this.proportionHeight = height;
        updateFrame();
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    /**
     * The largest rect of the proportion inside the view less the vertical padding, centred.
     */
    private void updateFrame() {
        int width = getWidth();
        int height = getHeight() - 2 * verticalPadding;
        if (width <= 0 || height <= 0 || proportionWidth <= 0 || proportionHeight <= 0) {
            return;
        }
        float frameWidth = width;
        float frameHeight = frameWidth * proportionHeight / proportionWidth;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = frameHeight * proportionWidth / proportionHeight;
        }
        float left = (width - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);
        fitImage();
        invalidate();
    }

    /**
     * Scales the image to just cover the frame and centres it on the frame.
     */
    private void fitImage() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || frameRect.isEmpty()) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max(frameRect.width() / dw, frameRect.height() / dh);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frameRect.centerX() - dw * scale / 2, frameRect.centerY() - dh * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Scales back up when zoomed out below the frame, then moves the image so no gap shows inside
     * the frame.
     */
    private void keepCovered() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || frameRect.isEmpty()) {
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(imageRect);
        float grow = Math.max(frameRect.width() / imageRect.width(), frameRect.height() / imageRect.height());
        if (grow > 1f) {
            matrix.postScale(grow, grow, frameRect.centerX(), frameRect.centerY());
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(imageRect);
        }
        float dx = 0;
        float dy = 0;
        if (imageRect.left > frameRect.left) {
            dx = frameRect.left - imageRect.left;
        } else if (imageRect.right < frameRect.right) {
            dx = frameRect.right - imageRect.right;
        }
        if (imageRect.top > frameRect.top) {
            dy = frameRect.top - imageRect.top;
        } else if (imageRect.bottom < frameRect.bottom) {
            dy = frameRect.bottom - imageRect.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The move follows the centre of all fingers; a change in their number restarts it.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepCovered();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (frameRect.isEmpty()) {
            return;
        }
        // Darkens everything outside the frame, then outlines the frame.
        shadePath.reset();
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shadePath.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawRect(frameRect, borderPaint);
    }

    /**
     * The image as shown, cut to the frame; null before the view has been laid out.
     */
    public Bitmap clip() {
        if (frameRect.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageView.draw(canvas);
        Bitmap result = Bitmap.createBitmap(bitmap, (int) frameRect.left, (int) frameRect.top,
                (int) frameRect.width(), (int) frameRect.height());
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
