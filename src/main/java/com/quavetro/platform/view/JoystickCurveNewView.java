/*
 * Draws a square chart with a 10-by-10 dashed grid whose origin sits paddingXY pixels in from the
 * left and bottom edges, and lets the user drag two thumbs, a low and a high point, whose values
 * run from 0 to 100 on each axis. onLayout derives the geometry, converts each point's values to
 * pixels and paints the axes and grid once into an offscreen bitmap. onDraw then layers the
 * gradient background, that bitmap, the three-segment curve and the thumbs. Touches move the
 * thumbs in pixels, convert them back to values and report them through JoystickCurveListener,
 * while focus and changeFocus choose which thumb gets a highlight frame.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.JoystickPoint;

import java.util.Objects;

public class JoystickCurveNewView extends View {

    private static final int LINE_BACK_GROUND_COLOR = 0xFF333333;
    private static final String LINE_LOW_COLOR = "#0A84FF";
    private static final String LINE_MIDDLE_COLOR = "#930AFF";
    private static final String LINE_HIGH_COLOR = "#F43C61";
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    /**
     * Margin in pixels to the left of the y axis and below the x axis; the grid fills the rest of
     * the width.
     */
    private final int paddingXY = 100;
    private float textSize = 24;
    private float pointSize = 24;
    private int mHeight;
    private int mWidth;
    private int originX, originY;
    /**
     * Pixel length of one grid step, a tenth of the plotting span, so value 100 on either axis
     * lies intervalXY * 10 from the origin.
     */
    private int intervalXY;
    private Path path;

    private final Drawable areaBackGroundColor;
    private final int lineBackGroundColor;
    private final String xLineText;
    private final String yLineText;
    private final int textColor;

    private JoystickCurveListener curveListener;

    private Paint paintWhite;
    private Paint paintBlue;
    private Paint paintPurple;
    private Paint paintRed;
    private Paint paintPoint;

    private Paint scalePoint;
    /**
     * Line height of scalePoint (descent minus ascent), used to drop the captions below the x axis
     * and to shift the y labels down by half a line.
     */
    private float textHeight;
    private Paint paintText;
    private LinearGradient gradient;
    private Paint focusPaint;
    private RectF bitmapRect;
    /**
     * Offscreen layer holding the axes and grid; it is rebuilt in onLayout and copied to the
     * screen on every onDraw.
     */
    private Bitmap bitmap = null;
    private Canvas curveCanvas = null;
    /**
     * 0 means the low thumb and 1 the high thumb; drawPoint frames the matching thumb only while
     * hasFocus is true.
     */
    private int selectedThumbIndex = 0; // 默认选中低点
    private boolean hasFocus; // 是否有焦点
    private float cornerRadius = 5f; // 圆角半径
    private int focusPadding = 3; // 焦点框的内边距
    /**
     * Each point holds values from 0 to 100 plus the pixel position derived from them; the curve
     * and both drag paths need both points set.
     */
    private JoystickPoint lowPoint;
    private JoystickPoint highPoint;
    /**
     * Last position stored by loadHighPoint, used to tell which way a drag of two overlapping
     * thumbs is heading; both start at zero.
     */
    private float move_x;
    private float move_y;
    private Bitmap bitmapLowPoint;
    private Bitmap bitmapHighPoint;
    private int iconLowLength;
    private int iconHighLength;
    /**
     * Set on ACTION_DOWN when the touch lands in a thumb's hit box and cleared on ACTION_UP; both
     * can be true when the boxes overlap.
     */
    boolean lowChecked = false;
    boolean highChecked = false;

    public JoystickCurveNewView(Context context) {
        this(context, null);
    }

    public JoystickCurveNewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoystickCurveNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing strings become empty, and colors and sizes fall back to the constants and field
        // defaults above; the paints are built afterwards so they pick up these values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoystickCurveNewView);
        areaBackGroundColor = typedArray.getDrawable(R.styleable.JoystickCurveNewView_legendBackground_land);
        lineBackGroundColor = typedArray.getColor(R.styleable.JoystickCurveNewView_lineBackground_land, LINE_BACK_GROUND_COLOR);
        xLineText = Objects.toString(typedArray.getString(R.styleable.JoystickCurveNewView_xLineText_land), "");
        yLineText = Objects.toString(typedArray.getString(R.styleable.JoystickCurveNewView_yLineText_land), "");
        textColor = typedArray.getColor(R.styleable.JoystickCurveNewView_textColor_land, TEXT_COLOR);
        textSize = typedArray.getDimension(R.styleable.JoystickCurveNewView_lineTextSize_land, textSize);
        pointSize = typedArray.getDimension(R.styleable.JoystickCurveNewView_pointTextSize_land, pointSize);
        typedArray.recycle();
        initPaint();
    }


    /**
     * The bitmap is sized from mWidth and mHeight, so this must run after onLayout has set them.
     */
    private void initViewLine() {
        initBitmap();
        drawX(curveCanvas);
        drawY(curveCanvas);

    }

    /**
     * Fills the plotting area above the x axis with the gradient built in onLayout; the rectangle
     * starts 10 pixels below the top edge.
     */
    private void drawBg(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        // 这里的坐标可以根据实际需求进行调整，采用原点的x y 轴的坐标包含了Shader的逐渐变大
        canvas.drawRect(originX, 10, mWidth, originY, paint);
    }

    /**
     * Draws the x axis, its two captions and the vertical dashed grid lines.
     */
    private void drawX(Canvas canvas) {
        Path pathX = new Path();
        // 画x 轴的线
        pathX.moveTo(originX, originY);
        pathX.lineTo(mWidth, originY);
        canvas.drawPath(pathX, paintWhite);
        // 画x 轴文字
        canvas.drawText(xLineText, mWidth, originY + 20 + textHeight, scalePoint);
        // 画x中文字位移到y轴的y位置
        float lowTextWidth = scalePoint.measureText(yLineText);
        // scalePoint aligns text to the right, so adding the text's own width makes yLineText
        // start at the y axis, while xLineText ends at the right edge; both sit 20 pixels plus one
        // line height below the axis.
        canvas.drawText(yLineText, originX + lowTextWidth, originY + 20 + textHeight, scalePoint);
        // 轴线
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineBackGroundColor);
        Path gridLines = new Path();
        // Dash pattern: 8 pixels drawn, then 10 skipped, repeated.
        float[] values = {8, 10, 8, 10};
        float offset = 0;
        PathEffect effect = new DashPathEffect(values, offset);
        paint.setPathEffect(effect);
        // Ten lines at steps 1 to 10, each as tall as the grid; with originX 100 and intervalXY
        // 100 they stand at x = 200, 300 and so on up to 1100.
        for (int i = 1; i <= 10; i++) {
            gridLines.moveTo(originX + intervalXY * i, originY);
            gridLines.lineTo(originX + intervalXY * i, originY - (intervalXY * 10));

        }
        canvas.drawPath(gridLines, paint);
    }

    /**
     * Draws the y axis up to the top edge, the horizontal dashed grid lines and the scale labels.
     */
    private void drawY(Canvas canvas) {
        Path pathY = new Path();
        // 画y 轴
        pathY.moveTo(originX, originY);
        pathY.lineTo(originX, 0);
        canvas.drawPath(pathY, paintWhite);

        // 画轴线
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineBackGroundColor);
        Path gridLines = new Path();
        float[] values = {8, 10, 8, 10};
        float offset = 0;
        PathEffect effect = new DashPathEffect(values, offset);
        paint.setPathEffect(effect);
        for (int i = 1; i <= 10; i++) {
            gridLines.moveTo(originX, originY - intervalXY * i);
            gridLines.lineTo(originX + intervalXY * 10, originY - intervalXY * i);
            // Only even steps get a label, so the scale reads 20, 40, 60, 80 and 100, each
            // right-aligned 20 pixels left of the axis and lowered half a line toward its grid
            // line.
            if (i % 2 == 0) {
                canvas.drawText(String.valueOf(i * 10), originX - 20, originY - intervalXY * i + textHeight / 2, scalePoint);
            }
        }
        // Step 0 has no grid line of its own, so the origin label is drawn separately.
        canvas.drawText("0", originX - 20, originY + textHeight / 2, scalePoint);

        canvas.drawPath(gridLines, paint);
    }

    private void initBitmap() {
        // An ARGB_8888 bitmap starts fully transparent, so only the axes and grid cover the
        // gradient when onDraw copies it over.
        bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        curveCanvas = new Canvas(bitmap);
    }

    /**
     * Runs from the constructor after the attributes are read; the three curve paints use fixed
     * colors, and paintText, paintPoint and scalePoint take textColor.
     */
    private void initPaint() {
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(lineBackGroundColor);
        paintWhite.setStyle(Paint.Style.STROKE);

        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(Color.parseColor(LINE_LOW_COLOR));
        paintBlue.setStrokeWidth(3);
        paintBlue.setStyle(Paint.Style.STROKE);

        paintPurple = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPurple.setColor(Color.parseColor(LINE_MIDDLE_COLOR));
        paintPurple.setStrokeWidth(3);
        paintPurple.setStyle(Paint.Style.STROKE);

        paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRed.setColor(Color.parseColor(LINE_HIGH_COLOR));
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
        // Right alignment makes each scale label end at the x it is drawn at.
        scalePoint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DITHER_FLAG | TextPaint.LINEAR_TEXT_FLAG);
        scalePoint.setTextAlign(Paint.Align.RIGHT);
        scalePoint.setColor(textColor);
        scalePoint.setTextSize(pointSize);
        scalePoint.setStrokeWidth(1);
        Paint.FontMetrics fontMetrics = scalePoint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;

        // 初始化低点和高点图标
        bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);
        // Both thumbs use the same icon, and its width sets the thumb size used for drawing, the
        // focus frame and hit testing.
        bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);

        iconLowLength = bitmapLowPoint.getWidth();
        iconHighLength = bitmapHighPoint.getWidth();

        // 焦点绘制
        focusPaint = new Paint();
        // Its color is set on each drawPoint call.
        focusPaint.setStrokeWidth(2);
        focusPaint.setStyle(Paint.Style.STROKE);
        path = new Path();

    }

    private void drawLine(Canvas canvas) {
        // Nothing is drawn until both points exist; the curve runs from the origin to the low
        // point, on to the high point, and ends at the grid's top-right corner, value (100,100).
        if (lowPoint != null && highPoint != null) {
            Path pathLowAxe = new Path();
            pathLowAxe.moveTo(originX, originY);
            pathLowAxe.lineTo(lowPoint.getX(), lowPoint.getY());
            canvas.drawPath(pathLowAxe, paintBlue);
            Path pathLow = new Path();
            pathLow.moveTo(lowPoint.getX(), lowPoint.getY());
            pathLow.lineTo(highPoint.getX(), highPoint.getY());
            canvas.drawPath(pathLow, paintPurple);
            Path pathLowHigh = new Path();
            pathLowHigh.moveTo(highPoint.getX(), highPoint.getY());
            pathLowHigh.lineTo(originX + intervalXY * 10, originY - intervalXY * 10);
            canvas.drawPath(pathLowHigh, paintRed);
        }
    }

    /**
     * Each icon is centered on its point's pixel position, and the frame is drawn first so the
     * icon covers its inside; the label shows the values, starting 50 pixels right of the icon's
     * left edge with its baseline at the icon's top.
     */
    private void drawPoint(Canvas canvas) {
        // The frame uses the low color for both thumbs.
        focusPaint.setColor(Color.parseColor(LINE_LOW_COLOR));
        if (lowPoint != null) {
            float left = lowPoint.getX() - iconLowLength / 2f; // 左侧位置
            float top = lowPoint.getY() - iconLowLength / 2f; // 顶部位置
            float right = lowPoint.getX() + iconLowLength / 2f; // 右侧位置
            float bottom = lowPoint.getY() + iconLowLength / 2f; // 底部位置
            if (hasFocus && selectedThumbIndex == 0) {
                drawFocus(canvas, left, top, right, bottom);
            }
            Paint paintIcon = new Paint();
            canvas.drawBitmap(bitmapLowPoint, left, top, paintIcon);
            String text = "( " + lowPoint.getxValue() + "," + lowPoint.getyValue() + " )";
            canvas.drawText(text, left + 50, top, paintPoint);
        }
        if (highPoint != null) {
            float left = highPoint.getX() - iconHighLength / 2f; // 左侧位置
            float top = highPoint.getY() - iconHighLength / 2f; // 顶部位置
            float right = highPoint.getX() + iconHighLength / 2f; // 右侧位置
            float bottom = highPoint.getY() + iconHighLength / 2f; // 底部位置
            if (hasFocus && selectedThumbIndex == 1) {
                drawFocus(canvas, left, top, right, bottom);
            }
            Paint paintIcon = new Paint();
            canvas.drawBitmap(bitmapHighPoint, left, top, paintIcon);
            String text = "( " + highPoint.getxValue() + "," + highPoint.getyValue() + " )";
            canvas.drawText(text, left + 50, top, paintPoint);
        }
    }

    private void drawLegend(Canvas canvas) {
        canvas.drawText("0", originX - 50, originY + 50, paintText);
    }

    /**
     * Grows the icon bounds by focusPadding on each side, truncates them to whole pixels, and
     * strokes a rounded rectangle while reusing the shared path.
     */
    private void drawFocus(Canvas canvas, float left, float top, float right, float bottom) {
        // 绘制带有内边距的矩形
        bitmapRect = new RectF((int) (left - focusPadding), (int) (top - focusPadding), (int) (right + focusPadding), (int) (bottom + focusPadding));
        path.reset(); // 重置路径
        path.addRoundRect(bitmapRect, cornerRadius, cornerRadius, Path.Direction.CW); // 添加圆角矩形
        canvas.drawPath(path, focusPaint); // 绘制圆角矩形
    }


    /**
     * Turns each point's values into pixels with the geometry just set in onLayout; xValue *
     * intervalXY / 10 is xValue percent of the ten-step span, so with origin (100, 1000) and
     * intervalXY 100, values (30, 60) give pixel (400, 400).
     */
    private void initPoint() {
        if (lowPoint != null) {
            float bottomX = lowPoint.getxValue() * intervalXY / 10f + originX;
            float bottomY = originY - (lowPoint.getyValue() * intervalXY / 10f);
            lowPoint.setX(bottomX);
            lowPoint.setY(bottomY);
        }
        if (highPoint != null) {
            float bottomX = highPoint.getxValue() * intervalXY / 10f + originX;
            float bottomY = originY - (highPoint.getyValue() * intervalXY / 10f);
            highPoint.setX(bottomX);
            highPoint.setY(bottomY);
        }
    }


    /**
     * Passing one chosen spec for both dimensions makes the view square; for example, an exact
     * width of 1200 and an at-most height of 900 both become the height spec, giving 900 by 900.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算最小边长度，保证View是正方形
        // The sizes are compared without the mode bits; an unspecified side sets no limit, so
        // the other side's spec is taken then.
        int measureSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec))
                ? widthMeasureSpec : heightMeasureSpec;
        super.onMeasure(measureSize, measureSize);
    }


    /**
     * Any gain or loss of focus reselects the low thumb, and the redraw shows or hides its frame.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        hasFocus = gainFocus; // 更新焦点状态
        selectedThumbIndex = 0;
        System.out.println("JoystickCurveView 获取的 焦点 gainFocus == " + gainFocus);
        postInvalidate();
    }

    /**
     * Geometry is recomputed only when the bounds change, and the height is taken from the width
     * to match the square from onMeasure; width 1100 gives origin (100, 1000) and intervalXY 100,
     * while width 1105 also gives 100 through integer division, leaving 5 spare pixels.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            mWidth = getWidth();
            mHeight = getWidth();
            originX = paddingXY;
            originY = mHeight - paddingXY;
            intervalXY = (mWidth - paddingXY) / 10;
            // 创建线性渐变: it runs down the lower half of the view, so it is built once the width is known.
            gradient = new LinearGradient(0, mWidth * 0.5f, 0, mWidth, getContext().getColor(R.color.main_color32), getContext().getColor(R.color.main_color33), Shader.TileMode.CLAMP);
            // initPoint needs the new origin and interval, so it runs after them; initViewLine
            // then recreates the bitmap at the new size.
            initPoint();
            initViewLine();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The call order sets the layering: gradient, cached grid bitmap, curve, then thumbs on top;
     * the bitmap comes from onLayout, so a layout must have happened first.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawBg(canvas);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawLine(canvas);
        drawPoint(canvas);
    }

    // 处理低点和高点的拖动
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are handled here, not in onTouchEvent, and every action returns true, so the
        // view consumes the whole gesture; coordinates are view-relative pixels.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each thumb is hit-tested independently, so overlapping boxes can select both; a
                // hit stops the parent from intercepting the rest of the gesture and reloads the
                // same icon, refreshing its width.
                lowChecked = isLowPoint(x, y);
                if (lowChecked) {
                    // 开启点击事件再松手前都在当前控件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);
                    iconLowLength = bitmapLowPoint.getWidth();
                }
                highChecked = isHighPoint(x, y);
                if (highChecked) {
                    // 开启点击事件再松手前都在当前控件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);
                    iconHighLength = bitmapHighPoint.getWidth();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // When both thumbs were hit, loadHighPoint picks one from the direction of travel:
                // right and up moves the high thumb, and anything else moves the low thumb.
                if (lowChecked && highChecked) {
                    if (loadHighPoint(x, y)) {
                        drawHighPoint(x, y);
                    } else {
                        drawLowPoint(x, y);
                    }
                    postInvalidate();
                    return true;
                } else {
                    // With one thumb hit, only that thumb follows the finger.
                    if (lowChecked) {
                        drawLowPoint(x, y);
                        postInvalidate();
                    }
                    if (highChecked) {
                        drawHighPoint(x, y);
                        postInvalidate();
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing clears the selection flags, reloads the icons and redraws.
                if (lowChecked) {
                    lowChecked = false;
                    bitmapLowPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);
                    iconLowLength = bitmapLowPoint.getWidth();
                    postInvalidate();
                }
                if (highChecked) {
                    highChecked = false;
                    bitmapHighPoint = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_thumb);
                    iconHighLength = bitmapHighPoint.getWidth();
                    postInvalidate();
                }

                break;
            case MotionEvent.ACTION_CANCEL: //view接受父view中断
                // Only a cancel hands interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);

                break;
        }
        return true;
    }


    // 设置高点
    private void drawHighPoint(float x, float y) {
        // Clamps the high thumb to the grid's right and top edges, keeps it no further left or
        // lower than the low thumb, converts the pixel position back to values and notifies the
        // listener.
        if (lowPoint == null || highPoint == null) {
            return;
        }
        // x,y 轴 东西北南  原点在左下角
        float eastX = originX + intervalXY * 10;
        highPoint.setX(x >= eastX ? eastX : x);
        float northY = originY - intervalXY * 10;
        highPoint.setY(y <= northY ? northY : y);

        // Smaller y is higher on screen, so these two lines keep the high point right of and above
        // the low point.
        highPoint.setX(Math.max(highPoint.getX(), lowPoint.getX()));
        highPoint.setY(Math.min(highPoint.getY(), lowPoint.getY()));

        // Values are truncated percentages of the grid span: with originX 100 and intervalXY 100,
        // pixel x 655 gives 555 / 1000 * 100 = 55.5, stored as 55.
        float xLength = (float) (highPoint.getX() - originX) / (intervalXY * 10);
        xLength = xLength * 100;
        highPoint.setxValue((int) xLength);
        float yLength = (float) (originY - highPoint.getY()) / (intervalXY * 10);
        yLength = yLength * 100;
        highPoint.setyValue((int) yLength);
        setJoystickHigh();
    }

    /**
     * Compares with the stored position, not with the previous event: while the finger keeps
     * moving right and up from it, the stored position stays fixed and the high thumb moves, and
     * any other move replaces it and moves the low thumb; with the fields starting at zero, the
     * first such move takes the low branch unless y is negative.
     */
    private boolean loadHighPoint(float move_x, float move_y) {
        if (move_x > this.move_x && move_y < this.move_y) {
            return true;
        } else {
            this.move_x = move_x;
            this.move_y = move_y;
            return false;
        }
    }

    /**
     * The hit box is a square reaching two icon widths past the point on every side, so a 40-pixel
     * icon gives a box 160 pixels across.
     */
    private boolean isLowPoint(float x, float y) {
        boolean ifYes = false;
        if (lowPoint != null) {
            float left = lowPoint.getX() - iconLowLength * 2f;
            float right = lowPoint.getX() + iconLowLength * 2f;
            float top = lowPoint.getY() - iconLowLength * 2f;
            float bottom = lowPoint.getY() + iconLowLength * 2f;
            ifYes = left <= x && right >= x && top <= y && bottom >= y;
        }
        return ifYes;
    }

    /**
     * Same test for the high thumb, using its own icon width.
     */
    private boolean isHighPoint(float x, float y) {
        boolean ifYes = false;
        if (highPoint != null) {
            float left = highPoint.getX() - iconHighLength * 2f;
            float right = highPoint.getX() + iconHighLength * 2f;
            float top = highPoint.getY() - iconHighLength * 2f;
            float bottom = highPoint.getY() + iconHighLength * 2f;
            ifYes = left <= x && right >= x && top <= y && bottom >= y;
        }
        return ifYes;
    }

    // 该方法用于验证从新设置的X 是否大于右地址，Y 是否小于底地址
    private boolean verifyHighMin(float x, float y) {
        return lowPoint == null || x > lowPoint.getX() && y < lowPoint.getY();
    }

    // 低点的最大坐标位置
    private boolean verifyLowMax(float x, float y) {
        return highPoint == null || x < highPoint.getX() && y > highPoint.getY();
    }

    /**
     * Mirrors drawHighPoint: the low thumb is clamped at the origin, kept no further right or
     * higher than the high thumb, and truncated the same way; with origin (100, 1000), a finger at
     * (50, 1020) pins it at the origin with values (0, 0).
     */
    private void drawLowPoint(float x, float y) {
        if (lowPoint == null || highPoint == null) {
            return;
        }
        // x,y 轴 东西北南  原点在左下角
        lowPoint.setX(x <= originX ? originX : x);
        lowPoint.setY(y >= originY ? originY : y);
        lowPoint.setX(Math.min(lowPoint.getX(), highPoint.getX()));
        lowPoint.setY(Math.max(lowPoint.getY(), highPoint.getY()));

        float xLength = (float) (lowPoint.getX() - originX) / (intervalXY * 10);
        xLength = xLength * 100;
        lowPoint.setxValue((int) xLength);
        float yLength = (float) (originY - lowPoint.getY()) / (intervalXY * 10);
        yLength = yLength * 100;
        lowPoint.setyValue((int) yLength);
        setJoystickLow();
    }

    /**
     * Passes lowPoint itself, the same object the view draws, rather than a copy.
     */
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

    /**
     * Holds a single listener, so a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void addJoystickCureListener(JoystickCurveListener curveListener) {
        this.curveListener = curveListener;
    }

    /**
     * Converts values to pixels with the current geometry and stores the caller's object,
     * overwriting its x and y; before the first layout the geometry is zero, so the pixels are set
     * again by initPoint when onLayout sees changed bounds. The listener is told at once.
     */
    public void setHighPoint(JoystickPoint point) {
        if (point == null) {
            return;
        }
        // Example: value 30 with intervalXY 100 and originX 100 gives 0.3 * 1000 + 100 = 400
        // pixels.
        float x = point.getxValue() / 100f * intervalXY * 10 + originX;
        float y = originY - point.getyValue() / 100f * intervalXY * 10;
        point.setX(x);
        point.setY(y);
        this.highPoint = point;
        if (curveListener != null) {
            curveListener.joystickHighValue(highPoint);
        }
        postInvalidate();
    }

    /**
     * Same conversion, storage and notification as setHighPoint, for the low point.
     */
    public void setLowPoint(JoystickPoint point) {
        if (point == null) {
            return;
        }
        float x = point.getxValue() / 100f * intervalXY * 10 + originX;
        float y = originY - point.getyValue() / 100f * intervalXY * 10;
        point.setX(x);
        point.setY(y);
        this.lowPoint = point;

        if (curveListener != null) {
            curveListener.joystickLowValue(lowPoint);
        }
        postInvalidate();
    }

    // 切换选中的焦点
    public void changeFocus() {
        // 循环切换选中的点
        selectedThumbIndex = (selectedThumbIndex == 0) ? 1 : 0; // 在 0 和 1 之间切换
        // Only changes which thumb is framed; the frame shows only while the view has focus, and
        // any focus change resets the choice to the low thumb.
        postInvalidate(); // 重新绘制
    }

    /**
     * 0 is the low thumb and 1 the high thumb.
     */
    public int getSelectedThumbIndex() {
        return selectedThumbIndex;
    }

    /**
     * Returns the object the view draws and drags, not a copy.
     */
    public JoystickPoint getLowPoint() {
        return lowPoint;
    }

    public JoystickPoint getHighPoint() {
        return highPoint;
    }

    /**
     * Each callback fires after every drag step of its thumb and after each setLowPoint or
     * setHighPoint call; during drags, the values are whole-number percentages.
     */
    public interface JoystickCurveListener {
        void joystickLowValue(JoystickPoint lowPoint);

        void joystickHighValue(JoystickPoint highPoint);
    }
}
