/*
 * Draws device groups as equal sectors of a circle and toggles a group's selection when its sector
 * is tapped. onSizeChanged fixes the centre and radius, setList supplies the groups and picks the
 * starting angle, and onDraw paints each group as a coloured disc with a bulb icon plus a
 * selection dot on the rim. onTouchEvent maps a touch to a sector index using the same angle
 * convention as onDraw, notifies the OnSectorClickListener, flips the group's select flag and
 * redraws. setOrientation must come before setList to affect the starting angle.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.DevGroup;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;

import java.util.List;

public class SectorView extends View {

    private Paint linePaint;
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Radius in pixels of the selection dot drawn on the rim at each sector's middle angle.
     */
    private float smallRadius = 50;
    private RectF rectF = new RectF();
    private Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint smallPaint;
    private List<DevGroup> list;
    private OnSectorClickListener listener;
    // Start Angle
    private float startAnglePy = -90f;
    /**
     * 0 means horizontal and anything else vertical; it only matters with two or fewer groups, for
     * the starting angle in setList and the split line chosen in onDraw.
     */
    private int orientation = 0;

    private Context mContext;
    private int lineColor;
    private int textColor;
    private float textSize = 24;
    private Path hPath, vPath;

    private int bitWidth, bitHeight;
    private int bgWidth, bgHeight;

    private Bitmap bitmap;
    private Bitmap bgBitmap;
    private Rect bgRect;

    public SectorView(Context context) {
        this(context, null);
        init();
    }

    /**
     * Colour stops for the sweep gradient of groups in big mode 2 or 3; both arrays must keep the
     * same length.
     */
    private int[] colors = {0xFFFF0001, 0xFFFF7C24, 0xFFFFF624, 0xFF06FF24, 0xFF00FFFC, 0xFF0001FF, 0xFFB700FF};
    private float[] pos = {0.15f, 0.3f, 0.45f, 0.6f, 0.75f, 0.9f, 1.0f};


    /**
     * Draws the bulb icon at its native size, centred on (x, y).
     */
    private void drawBitmap(Canvas canvas, float x, float y) {
        Rect src = new Rect(0,0, bitWidth, bitHeight);
        Rect dst = new Rect((int) (x- (float) bitWidth / 2), (int) (y - (float) bitHeight / 2)
                , (int) (x + (float) bitWidth / 2), (int) (y + (float) bitHeight / 2));
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    private float getTextOffset() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
    }


    public interface OnSectorClickListener {
        void onSectorClick(int position);
    }

    public SectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SectorView);
        lineColor = typedArray.getColor(R.styleable.SectorView_line_color, 0xFFFFFFFF);
        textColor = typedArray.getColor(R.styleable.SectorView_l_text_color, 0xFFFFFFFF);
        textSize = typedArray.getDimension(R.styleable.SectorView_l_text_size, textSize);

        typedArray.recycle();
        init();
    }

    private void init() {
        sectorPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The split line style
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(this.lineColor);

        smallPaint = new Paint();
        smallPaint.setAntiAlias(true);
        smallPaint.setStyle(Paint.Style.FILL);

        hPath = new Path();
        vPath = new Path();

        // Get the image to display
        bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.icon_light_bulb);
        bitHeight = bitmap.getHeight();
        bitWidth = bitmap.getWidth();

        // Background map
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_bg_ovel);
        bgHeight = bgBitmap.getHeight();
        bgWidth = bgBitmap.getWidth();
        bgRect = new Rect(0, 0, bgWidth, bgHeight);
    }

    /** Lateral lines */
    public void drawHLine(Canvas canvas) {
        // Lateral mid split line
        hPath.reset();
        hPath.moveTo(centerX - radius, centerY);
        hPath.lineTo(centerX + radius, centerY);
        canvas.drawPath(hPath, linePaint);
    }

    /** Vertical line */
    public void drawVLine(Canvas canvas) {
        // Vertical midline
        vPath.reset();
        vPath.moveTo(centerX, centerY - radius);
        vPath.lineTo(centerX, centerY + radius);
        canvas.drawPath(vPath, linePaint);
    }

    /** Draw group view area */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (list.isEmpty()) {
            return;
        }

        // Angles of each sector
        float sweepAngle = 360f / list.size();

        // 1、draw Circles
        canvas.drawCircle(centerX, centerY, radius, linePaint);

        // 2. Draw background images
        canvas.drawBitmap(bgBitmap, bgRect, rectF, null);

        // 3、draw the sector
        for (int i = 0; i < list.size(); i++) {
            // Angles run clockwise in screen terms from the positive x axis; with startAnglePy -90
            // and four groups, group 0 starts at -90 (top) and group 1 at 0 (right).
            DevGroup group = list.get(i);
            float startAngle = i * sweepAngle - Math.abs(startAnglePy);
            // Colour of the sector
            MacroLight macroLight = group.getMacroLight();
            // A group with no macroLight, or with an empty colour list, is drawn black.
            sectorPaint.setShader(null);
            // The paint is shared by all groups, so shader and colour are reset on each pass, or a
            // previous group's gradient would carry over.
            sectorPaint.setColor(Color.BLACK);
            if (macroLight != null) {
                // The gradient is centred on the view, so a disc shows whichever colours lie at
                // its position around the circle; other modes use only the first colour in the
                // list.
                if (macroLight.getBigMode() == 2 || macroLight.getBigMode() == 3) {
                    SweepGradient sweep = new SweepGradient(centerX, centerY, colors, pos);
                    sectorPaint.setShader(sweep);
                } else {
                    List<MacroColor> colorModels = macroLight.getColorList();
                    if (colorModels != null && !colorModels.isEmpty()) {
                        MacroColor macroColor = colorModels.get(0);
                        int color = Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB());
                        sectorPaint.setColor(color);
                    }
                }
            }

            // Internal Small Arc
            double endAngle = Math.toRadians(360 - (startAngle + sweepAngle / 2));
            // endAngle is the sector's middle angle turned back into the counter-clockwise maths
            // convention, and y is subtracted because screen y grows downwards; for group 0 of
            // four the middle is -45 and endAngle is 405 degrees, so the disc sits up and to the
            // right of the centre.
            float x = centerX + (float) (radius * 0.5f * Math.cos(endAngle));
            float y = centerY - (float) (radius * 0.5f * Math.sin(endAngle));

            // The disc sits at half the radius with a quarter-radius size, so it spans from a
            // quarter to three quarters of the radius along the middle line.
            canvas.drawCircle(x, y, radius * 0.5f / 2, sectorPaint);
            canvas.drawCircle(x, y, radius * 0.5f / 2 + 1, linePaint); // 绘制边框线

            // Draw near bitmap
            drawBitmap(canvas, x, y);


            // Small Circle
            float smallX = centerX + (float) (radius * Math.cos(endAngle));
            float smallY = centerY - (float) (radius * Math.sin(endAngle));
            if (group.isSelect()) {
                smallPaint.setColor(mContext.getColor(R.color.main_color22));
            } else {
                smallPaint.setColor(mContext.getColor(R.color.main_color21));
            }
            canvas.drawCircle(smallX, smallY, smallRadius, smallPaint);
        }

        // Split lines
        if (list.size() == 2) {
            // Horizontal levels
            if (this.orientation == 0) {
                // Vertical midline
                drawVLine(canvas);
            } else {
                // Lateral mid split line
                drawHLine(canvas);
            }
        } else {
            // Any count other than two, one included, gets both crossing lines whatever the
            // orientation.
            drawVLine(canvas);
            // Lateral mid split line
            drawHLine(canvas);
        }
    }

    // 计算中心点和半径
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Diameter fits the padded area, leaving a 50px margin on each side
        int contentWidth = w - getPaddingLeft() - getPaddingRight() - 100;
        int contentHeight = h - getPaddingTop() - getPaddingBottom() - 100;
        // With no padding, w 600 and h 500 give content 500x400, diameter 400, radius 200 and
        // centre (300, 250); the 50px margins are added back to place the centre.
        int diameter = Math.min(contentWidth, contentHeight);
        radius = diameter / 2f;

        centerX = contentWidth / 2f + getPaddingLeft() + 50;
        centerY = contentHeight / 2f + getPaddingTop() + 50;

        // Bounds of the circle
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    // Touch events
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            float touchY = event.getY();

            // Calculating Cartesian coordinates relative to the centre point
            float relativeX = touchX - centerX;
            float relativeY = centerY - touchY;

            // Determine if the touch point is within the circumference range
            double distance = Math.sqrt(relativeX * relativeX + relativeY * relativeY);
            if (distance > radius) {
                return false;
            }

            // Calculate touch angle, clockwise from the positive x axis
            double angle = Math.atan2(relativeY, relativeX);
            // atan2 is counter-clockwise with y up; subtracting from 360 gives onDraw's clockwise
            // angle, so a touch straight above the centre gives 90 and then 270.
            angle = 360.0 - Math.toDegrees(angle);
            angle = (angle + 360.0 ) % 360.0 ;

            // Inside the circle, an empty list still consumes the touch and does nothing.
            if (list.isEmpty()) {
                return true;
            }

            // Calculate the sector area of the point of contact
            float sweepAngle = 360f / list.size();
            // For startAnglePy -90, subtracting it adds 90 and moves the first sector's start to
            // 0: with four groups, a touch at 270 gives (270 + 90 + 360) % 360 / 90 = 0, which is
            // position 0.
            int position = (int) ((angle - startAnglePy + 360) % 360 / sweepAngle) % list.size();

            // The listener runs before the flag flips, so it sees the group's previous selection
            // state.
            if (listener != null) {
                listener.onSectorClick(position);
            }

            // Sets the selection status of the arc group
            // Each tap toggles only the tapped group, so several groups can be selected at
            // once.
            list.get(position).setSelect(!list.get(position).isSelect());
            invalidate();

            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the caller's list by reference, so selection changes made on touch show up in it; with
     * one or two groups, orientation 0 starts at the top and any other value at the left,
     * splitting two groups left/right or top/bottom.
     */
    public void setList(List<DevGroup> list) {
        this.list = list;
        // Default set start angle
        if (list.size() > 2) {
            this.startAnglePy = -90; // Start at the top
        } else {
            if (this.orientation == 0) {
                this.startAnglePy = -90; // Start at the top
            } else {
                this.startAnglePy = -180;   // Start at the left
            }
        }
        invalidate();
    }

    public void setOnSectorClickListener(OnSectorClickListener listener) {
        this.listener = listener;
    }

    // 0 : Horizontal Level 1： Vertical Level
    public void setOrientation(int orientation) {
        // Only stores the value; nothing is redrawn until setList is called or the next draw
        // happens.
        this.orientation = orientation;
    }
}
