/*
 * Draws a square chart with a dashed 10-by-10 grid and lets the user drag two thumbs, a low point
 * and a high point, whose values run from 0 to 100 on each axis. The axes, grid and origin label
 * are painted into an offscreen bitmap in onLayout, and onDraw copies that bitmap before drawing
 * three colored segments and the thumbs on top. setLowPoint and setHighPoint turn values into
 * pixel positions. dispatchTouchEvent grabs a thumb on press and drags it, and each drag turns the
 * pixel position back into values and passes the same point object to the listener. During a drag
 * the low point never passes right of or above the high point.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.JoystickPoint;

import java.util.Objects;

/**
 * 操纵杆控制
 */
public class JoystickCurveView extends View {

    //上下左右padding
    private final int paddingXY = 100;
    //x轴y轴刻度间隔
    private final int intervalXY = 70;
    /**
     * Solid stroke in the grid color, used for both axis lines.
     */
    private Paint paintWhite;
    //背景
    private Drawable areaBackGroundColor;
    //虚线格子颜色
    private int lineBackGroundColor;
    //x轴y轴单位
    private String xLineText;
    private String yLineText;
    //画低点到中间点
    private Paint paintBlue;
    //画中间点到高点
    private Paint paintPurple;
    //画高点到点（100,100）
    private Paint paintRed;
    //x轴y轴字体颜色和画点的字体颜色
    private int textColor;
    private Paint paintText;
    //字体大小
    private float textSize = 24;
    //点的字体大小
    private float pointSize = 24;
    private Paint paintPoint;
    /**
     * Each thumb image is swapped between the unpressed and pressed image on touch; the icon
     * length fields follow the current image's width.
     */
    private Bitmap bitmapHighPoint;
    private Bitmap bitmapLowPoint;
    /**
     * Offscreen layer holding the axes, grid and labels; it is rebuilt in onLayout and copied to
     * the screen in each onDraw.
     */
    private Bitmap bitmap = null;
    private Canvas curveCanvas = null;
    private int mWidth;
    private int mHeight;
    /**
     * Pixel position of value (0,0), the lower-left corner of the grid; set in onLayout from the
     * measured size.
     */
    private int originX;
    private int originY;
    /**
     * Point objects handed in by the caller; the view writes their pixel x/y and, while dragging,
     * their values, so the caller sees the changes in place.
     */
    private JoystickPoint lowPoint;
    private JoystickPoint highPoint;

    /**
     * Thumb image widths, used both to center each image on its point and to size the touch area
     * around it.
     */
    private int iconLowLength;
    private int iconHighLength;

    private JoystickCurveListener curveListener;
    /**
     * Set on press when the touch lands near a thumb and cleared on release; both can be true when
     * the two touch areas overlap.
     */
    boolean lowChecked = false;
    boolean highChecked = false;
    /**
     * Last touch position, used only when both thumbs are grabbed, to decide which one a move
     * drags; it starts at 0,0.
     */
    private float move_x;
    private float move_y;

    public JoystickCurveView(Context context) {
        this(context, null);
    }

    public JoystickCurveView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public JoystickCurveView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Missing labels become empty strings, and missing sizes keep the 24 px defaults set on
        // the fields.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JoystickCurveView);
        areaBackGroundColor = typedArray.getDrawable(R.styleable.JoystickCurveView_legendBackground);
        lineBackGroundColor = typedArray.getColor(R.styleable.JoystickCurveView_lineBackground, Color.WHITE);
        xLineText = Objects.toString(typedArray.getString(R.styleable.JoystickCurveView_xLineText), "");
        yLineText = Objects.toString(typedArray.getString(R.styleable.JoystickCurveView_yLineText), "");

        textColor = typedArray.getColor(R.styleable.JoystickCurveView_textColor, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.JoystickCurveView_lineTextSize, textSize);
        pointSize = typedArray.getDimension(R.styleable.JoystickCurveView_pointTextSize, pointSize);
        typedArray.recycle();

        // The paints read the colors and sizes loaded above, so this call must come after the
        // attributes are read.
        initPaint();
    }

    private void initPaint() {
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(lineBackGroundColor);
        paintWhite.setStyle(Paint.Style.STROKE);

        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(Color.parseColor("#0A84FF"));
        paintBlue.setStrokeWidth(3);
        paintBlue.setStyle(Paint.Style.STROKE);

        paintPurple = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPurple.setColor(Color.parseColor("#930AFF"));
        paintPurple.setStrokeWidth(3);
        paintPurple.setStyle(Paint.Style.STROKE);

        paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRed.setColor(Color.parseColor("#F43C61"));
        paintRed.setStrokeWidth(3);
        paintRed.setStyle(Paint.Style.STROKE);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(textColor);
        paintText.setTextSize(textSize);
        paintText.setStrokeWidth(1.5f);

        paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPoint.setColor(textColor);
        paintPoint.setTextSize(pointSize);
        paintPoint.setStrokeWidth(1);

        // Both thumbs start with the unpressed image.
        bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_un_pressed_thumb);
        bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_un_pressed_thumb);

        iconLowLength = bitmapLowPoint.getWidth();
        iconHighLength = bitmapHighPoint.getWidth();
    }

    /**
     * The spec with the smaller size is passed for both dimensions, so the view comes out square.
     * An unspecified side sets no limit, so the other side's spec is taken then. onLayout relies
     * on this by using the width as the height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec))
                ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(minWidth, minWidth);
    }

    public void addJoystickCureListener(JoystickCurveListener joystickCureListener) {
        curveListener = joystickCureListener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rebuilds only when the bounds change. The origin depends on the size, and points set
        // before the first layout were placed against a zero origin, so initPoint moves them to
        // their real pixels.
        if (changed) {
            mWidth = getWidth();
            mHeight = getWidth();
            originX = paddingXY;
            originY = mHeight - paddingXY;
            setBackground(areaBackGroundColor);
            initPoint();
            initViewLine();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initPoint() {

        if (lowPoint != null) {
            // Value to pixel: every 10 units is one grid step, e.g. xValue 50 gives 100 + 70 * 50
            // / 10 = 450. Screen y grows downward, so the y offset is subtracted from originY.
            float x = originX + intervalXY * lowPoint.getxValue() / 10f;
            float y = originY - intervalXY * lowPoint.getyValue() / 10f;
            lowPoint.setX(x);
            lowPoint.setY(y);
        }
        if (highPoint != null) {
            float x = originX + intervalXY * highPoint.getxValue() / 10f;
            float y = originY - intervalXY * highPoint.getyValue() / 10f;
            highPoint.setX(x);
            highPoint.setY(y);
        }

    }

    private void initViewLine() {
        // A new bitmap is made on each size change, so the static layer matches the new size
        // before the axes and grid are drawn into it.
        initBitmap();
        drawX(curveCanvas);
        drawY(curveCanvas);
        drawLegend(curveCanvas);
    }

    //画图例
    private void drawLegend(Canvas curveCanvas) {
        // Origin label, placed 50 px left of and 50 px below the corner.
        curveCanvas.drawText("0", originX - 50, originY + 50, paintText);
    }

    //初始化bitmap
    private void initBitmap() {
        bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        curveCanvas = new Canvas(bitmap);
    }

    //画x轴
    private void drawX(Canvas curveCanvas) {
        Path p = new Path();
        p.moveTo(originX, originY);
        // The axis runs to the right padding, while the dashed grid below always spans ten 70 px
        // steps from the origin, whatever the view width.
        p.lineTo(mWidth - paddingXY, originY);
        curveCanvas.drawPath(p, paintWhite);

        // The x label sits at 5/9 of the width, 50 px below the axis.
        curveCanvas.drawText(xLineText, mWidth * 5f / 9f, originY + 50, paintText);

        Paint vertialLine = new Paint();
        vertialLine.setStyle(Paint.Style.STROKE);
        vertialLine.setColor(lineBackGroundColor);
        Path vertical = new Path();
        // Dashes are 8 px on and 10 px off.
        vertialLine.setPathEffect(new DashPathEffect(new float[]{8, 10, 8, 10}, 0));

        // Ten dashed verticals, one at each grid step, each reaching ten steps up to the top of
        // the grid.
        for (int i = 1; i <= 10; i++) {
            vertical.moveTo(originX + (i * intervalXY), originY);
            vertical.lineTo(originX + (i * intervalXY), originY - 10 * intervalXY);
        }
        curveCanvas.drawPath(vertical, vertialLine);
    }

    //画y轴
    private void drawY(Canvas curveCanvas) {
        Path p = new Path();
        p.moveTo(originX, originY);
        // mHeight - originY equals paddingXY, so the y axis ends 100 px below the top edge, where
        // the y label is drawn as well.
        p.lineTo(originX, mHeight - originY);
        curveCanvas.drawPath(p, paintWhite);
        curveCanvas.drawText(yLineText, originX - 50, mHeight - originY, paintText);

        Paint verticalLine = new Paint();
        verticalLine.setStyle(Paint.Style.STROKE);
        verticalLine.setColor(lineBackGroundColor);
        Path vertical = new Path();

        verticalLine.setPathEffect(new DashPathEffect(new float[]{8, 10, 8, 10}, 0));

        // Ten dashed horizontals, one at each grid step, each ten steps long.
        for (int i = 1; i <= 10; i++) {
            vertical.moveTo(originX, originY - (i * intervalXY));
            vertical.lineTo(originX + 10 * intervalXY, originY - (i * intervalXY));
        }
        curveCanvas.drawPath(vertical, verticalLine);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The static layer goes first, then the segments, then the thumbs, so the thumbs cover the
        // line ends.
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawLine(canvas);
        drawPoint(canvas);
    }

    private void drawPoint(Canvas canvas) {

        if (lowPoint != null) {
            // The image is centered on the point; its coordinate label starts 50 px right of the
            // image's left edge, with its baseline at the image's top.
            float left = lowPoint.getX() - iconLowLength / 2f;
            float top = lowPoint.getY() - iconLowLength / 2f;
            canvas.drawBitmap(bitmapLowPoint, left, top, new Paint());
            canvas.drawText("( " + lowPoint.getxValue() + "," + lowPoint.getyValue() + " )", left + 50, top, paintPoint);
        }

        if (highPoint != null) {
            float left = highPoint.getX() - iconHighLength / 2f;
            float top = highPoint.getY() - iconHighLength / 2f;
            canvas.drawBitmap(bitmapHighPoint, left, top, new Paint());
            canvas.drawText("( " + highPoint.getxValue() + "," + highPoint.getyValue() + " )", left + 50, top, paintPoint);
        }
    }


    private void drawLine(Canvas canvas) {
        // The segments need both points; until both are set, only the thumbs and the static layer
        // appear.
        if (lowPoint == null || highPoint == null) {
            return;
        }

        Path line1 = new Path();
        line1.moveTo(originX, originY);
        line1.lineTo(lowPoint.getX(), lowPoint.getY());
        canvas.drawPath(line1, paintBlue);

        Path line2 = new Path();
        line2.moveTo(lowPoint.getX(), lowPoint.getY());
        line2.lineTo(highPoint.getX(), highPoint.getY());
        canvas.drawPath(line2, paintPurple);

        Path line3 = new Path();
        line3.moveTo(highPoint.getX(), highPoint.getY());
        // The last segment ends at the top-right grid corner, value (100,100).
        line3.lineTo(originX + intervalXY * 10f, originY - intervalXY * 10f);
        canvas.drawPath(line3, paintRed);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 触摸坐标
        float x = event.getX();
        float y = event.getY();

        // Every event returns true, so the view keeps the whole gesture, and grabbing a thumb asks
        // the parent not to intercept, so a scrolling container can't take the drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both thumbs are tested on their own, so a press inside both touch areas grabs
                // both.
                lowChecked = isLowPoint(x, y);
                if (lowChecked) {
                    // 表示低点被触摸了
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The pressed image can have a different width, and that changes the hit area
                    // and the centering offset too.
                    bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pressed_thumb);
                    iconLowLength = bitmapLowPoint.getWidth();
                }
                highChecked = isHighPoint(x, y);
                if (highChecked) {
                    // 表示高点被触摸了
                    getParent().requestDisallowInterceptTouchEvent(true);
                    bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pressed_thumb);
                    iconHighLength = bitmapHighPoint.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With both thumbs held, loadHighPoint picks one: a move right and up from the
                // last recorded position drags the high point, and any other move records the
                // position and drags the low point.
                if (lowChecked && highChecked) {
                    if (loadHighPoint(x, y)) {
                        drawHighPoint(x, y);
                    } else {
                        drawLowPoint(x, y);
                    }
                    postInvalidate();
                    return true;
                }
                if (lowChecked) {
                    drawLowPoint(x, y);
                    postInvalidate();
                }
                if (highChecked) {
                    drawHighPoint(x, y);
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release restores the unpressed image and clears the grab state.
                if (lowChecked) {
                    lowChecked = false;
                    bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_un_pressed_thumb);
                    iconLowLength = bitmapLowPoint.getWidth();
                    postInvalidate();
                }
                if (highChecked) {
                    highChecked = false;
                    bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_un_pressed_thumb);
                    iconHighLength = bitmapHighPoint.getWidth();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
            default:
                break;
        }

        return true;
    }

    private boolean loadHighPoint(float move_x, float move_y) {
        // The stored position changes only on the false branch, so a run of right-and-up moves
        // keeps comparing against the same earlier position.
        if (move_x > this.move_x && move_y < this.move_y) {
            return true;
        } else {
            this.move_x = move_x;
            this.move_y = move_y;
            return false;
        }
    }

    //移动低点
    private void drawLowPoint(float x, float y) {
        if (lowPoint == null || highPoint == null) {
            return;
        }

        // Clamp to the axes: no further left than originX and no lower than originY.
        x = x <= originX ? originX : x;
        lowPoint.setX(x);

        y = y >= originY ? originY : y;
        lowPoint.setY(y);

        // Then keep the low point at or left of, and at or below, the high point, so dragging past
        // it stops at its coordinates.
        lowPoint.setX(Math.min(lowPoint.getX(), highPoint.getX()));
        lowPoint.setY(Math.max(lowPoint.getY(), highPoint.getY()));
        //换算成百分比值
        float xprice = (lowPoint.getX() - originX) / (intervalXY * 10f) * 100f;
        lowPoint.setxValue((int) xprice);
        float yprice = (originY - lowPoint.getY()) / (intervalXY * 10f) * 100f;
        lowPoint.setyValue((int) yprice);

        // The listener receives the same object the view holds.
        setJoystickLow();
    }

    //移动高点
    private void drawHighPoint(float x, float y) {
        if (lowPoint == null || highPoint == null) {
            return;
        }
        // Clamp to the top-right grid corner, value (100,100).
        float maxPoint = originX + intervalXY * 10;
        x = x >= maxPoint ? maxPoint : x;
        highPoint.setX(x);

        maxPoint = originY - intervalXY * 10;
        y = y <= maxPoint ? maxPoint : y;
        highPoint.setY(y);

        // Keep the high point at or right of, and at or above, the low point.
        highPoint.setX(Math.max(highPoint.getX(), lowPoint.getX()));
        highPoint.setY(Math.min(highPoint.getY(), lowPoint.getY()));
        //换算成百分比值
        float xprice = (highPoint.getX() - originX) / (intervalXY * 10f) * 100f;
        highPoint.setxValue((int) xprice);
        float yprice = (originY - highPoint.getY()) / (intervalXY * 10f) * 100f;
        highPoint.setyValue((int) yprice);

        setJoystickHigh();
    }

    private void setJoystickLow() {
        if (curveListener != null) {
            curveListener.joystickLowValue(lowPoint);
        }
    }

    private void setJoystickHigh() {
        if (curveListener != null) {
            curveListener.joystickHighValue(highPoint);
        }
    }

    //低点
    private boolean isLowPoint(float x, float y) {
        if (lowPoint == null) {
            return false;
        }
        // The hit area is a square reaching twice the image width each way from the point, e.g. a
        // 40 px image gives a 160 px square.
        float leftPoint = lowPoint.getX() - iconLowLength * 2;
        float rightPoint = lowPoint.getX() + iconLowLength * 2;

        float topPoint = lowPoint.getY() - iconLowLength * 2;
        float bottomPoint = lowPoint.getY() + iconLowLength * 2;

        return leftPoint <= x && rightPoint >= x && topPoint <= y && bottomPoint >= y;
    }

    //高点
    private boolean isHighPoint(float x, float y) {
        if (highPoint == null) {
            return false;
        }
        float leftPoint = highPoint.getX() - iconHighLength * 2;
        float rightPoint = highPoint.getX() + iconHighLength * 2;

        float topPoint = highPoint.getY() - iconHighLength * 2;
        float bottomPoint = highPoint.getY() + iconHighLength * 2;

        return leftPoint <= x && rightPoint >= x && topPoint <= y && bottomPoint >= y;
    }

    public void setLowPoint(JoystickPoint lowPoint) {
        if (lowPoint == null) {
            return;
        }
        // Same mapping as initPoint, since / 100 * 10 equals / 10. Before the first layout originX
        // and originY are 0, so onLayout recomputes these pixels.
        float x = originX + intervalXY * lowPoint.getxValue() / 100f * 10f;
        float y = originY - intervalXY * lowPoint.getyValue() / 100f * 10f;

        lowPoint.setX(x);
        lowPoint.setY(y);
        // The caller's object is kept as is and written to in place.
        this.lowPoint = lowPoint;
        postInvalidate();
    }

    private boolean verifyLowMax(float x, float y) {
        if (highPoint == null) {
            return true;
        }
        return x < highPoint.getX() && y > highPoint.getY();
    }

    private boolean verifyHighMin(float x, float y) {
        if (lowPoint == null) {
            return true;
        }
        return x > lowPoint.getX() && y < lowPoint.getY();
    }

    public void setHighPoint(JoystickPoint highPoint) {
        if (highPoint == null) {
            return;
        }
        float x = originX + intervalXY * highPoint.getxValue() / 100f * 10f;
        float y = originY - intervalXY * highPoint.getyValue() / 100f * 10f;

        highPoint.setX(x);
        highPoint.setY(y);
        this.highPoint = highPoint;
        postInvalidate();
    }

    /**
     * Called during drags with the moved point, after its values have been updated.
     */
    public interface JoystickCurveListener {
        void joystickLowValue(JoystickPoint jsLow);

        void joystickHighValue(JoystickPoint jsHigh);
    }


}
