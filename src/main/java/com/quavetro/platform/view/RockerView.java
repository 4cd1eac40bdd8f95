package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.quavetro.platform.R;

/**
 * Shows where a controller stick is: the area drawable fills the view and the rocker drawable
 * (rockerScale of the view's short side) is drawn at the stick position. setMoveRocker takes the
 * position in view pixels, around getCenterPoint; it is kept inside the area square.
 */
public class RockerView extends View {

    protected Drawable areaDrawable;
    protected Drawable rockerDrawable;
    private final float rockerScale;

    private final Point centerPoint = new Point();
    protected final Point rockerPoint = new Point();

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RockerView);
        areaDrawable = typedArray.getDrawable(R.styleable.RockerView_areaBackground);
        rockerDrawable = typedArray.getDrawable(R.styleable.RockerView_rockerBackground);
        rockerScale = typedArray.getFloat(R.styleable.RockerView_rockerScale, 0.5f);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerPoint.set(w / 2, h / 2);
        rockerPoint.set(w / 2, h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaDrawable != null) {
            areaDrawable.setBounds(0, 0, getWidth(), getHeight());
            areaDrawable.draw(canvas);
        }
        if (rockerDrawable != null) {
            int radius = getRockerRadius();
            rockerDrawable.setBounds(rockerPoint.x - radius, rockerPoint.y - radius,
                    rockerPoint.x + radius, rockerPoint.y + radius);
            rockerDrawable.draw(canvas);
        }
    }

    protected int getRockerRadius() {
        return (int) (Math.min(getWidth(), getHeight()) * rockerScale / 2);
    }

    /**
     * How far the rocker's centre may move from the view's centre.
     */
    protected int getMoveRadius() {
        return Math.min(getWidth(), getHeight()) / 2 - getRockerRadius();
    }

    /**
     * Keeps each axis within the move radius, so the rocker stays in the area square.
     */
    protected void limitPoint(int x, int y) {
        int max = Math.max(0, getMoveRadius());
        int dx = Math.max(-max, Math.min(x - centerPoint.x, max));
        int dy = Math.max(-max, Math.min(y - centerPoint.y, max));
        rockerPoint.set(centerPoint.x + dx, centerPoint.y + dy);
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    /**
     * The stick at rest: both drawables replaced and the rocker back in the centre.
     */
    public void setRockerDefault(@DrawableRes int areaRes, @DrawableRes int rockerRes) {
        areaDrawable = getContext().getDrawable(areaRes);
        rockerDrawable = getContext().getDrawable(rockerRes);
        rockerPoint.set(centerPoint.x, centerPoint.y);
        invalidate();
    }

    public void setMoveRocker(int x, int y, @DrawableRes int areaRes, @DrawableRes int rockerRes) {
        areaDrawable = getContext().getDrawable(areaRes);
        rockerDrawable = getContext().getDrawable(rockerRes);
        limitPoint(x, y);
        invalidate();
    }
}
