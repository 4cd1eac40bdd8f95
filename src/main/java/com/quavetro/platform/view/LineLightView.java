/*
 * Draws one row per DevGroup down the view: a filled circle showing the group's light color with a
 * bulb icon on it, and at the right a badge with the group's value that changes color when the
 * group is selected. onSizeChanged holds back selectRadius pixels on the right for the badges and
 * sizes the stretched background. onDraw shares the height evenly among the list entries, and a
 * press flips the selection of the row under the finger and redraws. The list given to setList is
 * held by reference, and selection changes are written into its DevGroup objects.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.DevGroup;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;

import java.util.List;

public class LineLightView extends View {
    private Bitmap bitmap, bgBitmap;
    private Rect bgRect;
    private Context mContext;
    private List<DevGroup> list;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint, linePaint, setPaint;
    private float textSize = 24;
    /**
     * Gap taken off half the row size to get the circle radius.
     */
    private float smallMargin = 20;
    int rectangleWidth;
    /**
     * Radius of the value badge, which is also the width held back at the right edge.
     */
    private float selectRadius = 50;
    private int textColor;
    private int bitHeight, bitWidth;
    private RectF rectF;
    private float centerX, centerY;
    /**
     * Seven colors and stops for the rainbow sweep used in modes 2 and 3; because the first stop
     * is at 0.15, the start of the sweep shows the first color flat.
     */
    private int[] colors = new int[]{0xFFFF0001, 0xFFFF7C24, 0xFFFFF624, 0xFF06FF24, 0xFF00FFFC, 0xFF0001FF, 0xFFB700FF};
    private float[] positions = new float[]{0.15f, 0.3f, 0.45f, 0.6f, 0.75f, 0.9f, 1};

    public LineLightView(Context context) {
        this(context, null);
    }

    public LineLightView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LineLightView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LineLightView);
        textColor = typedArray.getColor(R.styleable.LineLightView_num_text_color, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.LineLightView_num_text_size, textSize);
        smallMargin = typedArray.getDimension(R.styleable.LineLightView_small_margin, smallMargin);
        selectRadius = typedArray.getDimension(R.styleable.LineLightView_select_radius, selectRadius);
        typedArray.recycle();
        init();
    }

    private void drawBitmap(Canvas canvas, float mx, float my) {
        Rect src = new Rect(0, 0, bitWidth, bitHeight);
        // Draws the bulb at its own size, centered on (mx, my); the int casts truncate the
        // half-size offsets.
        Rect dst = new Rect((int) (mx - bitWidth / 2f), (int) (my - bitHeight / 2f), (int) (mx + bitWidth / 2f), (int) (my + bitHeight / 2f));
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    private void init() {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(mContext.getColor(R.color.main_color21));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(mContext.getColor(R.color.main_color2));

        setPaint = new Paint();
        setPaint.setAntiAlias(true);
        setPaint.setStyle(Paint.Style.FILL);

        // The bulb size is read once here and reused for every row.
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_light_bulb);
        bitHeight = bitmap.getHeight();
        bitWidth = bitmap.getWidth();

        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_bg_rectangle);
        int imgHeight = bgBitmap.getHeight();
        int imgWidth = bgBitmap.getWidth();
        // The source rect covers the whole background image, which onDraw stretches to rectF.
        bgRect = new Rect(0, 0, imgWidth, imgHeight);
    }


    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        canvas.drawBitmap(bgBitmap, bgRect, rectF, null);
        // Each row gets an equal integer share, e.g. 500 px for 3 groups gives 166 px rows with 2
        // px left over at the bottom.
        int canvasHeight = viewHeight / list.size();
        int canvasWidth = rectangleWidth;
        // The circle fits the smaller of row height and reserved width, less the margin, e.g. 166
        // px rows and a 300 px width give 166 / 2 - 20 = 63.
        float radius = Math.min(canvasWidth, canvasHeight) / 2f - smallMargin;
        centerX = canvasWidth / 2f;
        for (int i = 0; i < list.size(); i++) {
            centerY = (canvasHeight * (i + 1) - canvasHeight / 2f);
            DevGroup devGroup = list.get(i);
            MacroLight macroLight = devGroup.getMacroLight();
            // The shared paint is reset for each row so the previous row's gradient or color
            // doesn't carry over; black is the fill when there is no light or no color.
            setPaint.setShader(null);
            setPaint.setColor(Color.BLACK);
            if (macroLight != null) {
                // Modes 2 and 3 show the rainbow sweep centered on this row's circle; other modes
                // use the first entry of the color list.
                if (macroLight.getBigMode() == 2 || macroLight.getBigMode() == 3) {
                    SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, positions);
                    setPaint.setShader(sweepGradient);
                } else {
                    List<MacroColor> colorList = macroLight.getColorList();
                    if (colorList != null && !colorList.isEmpty()) {
                        MacroColor macroColor = colorList.get(0);
                        int color = Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB());
                        setPaint.setColor(color);
                    }
                }
            }
            canvas.drawCircle(centerX, centerY, radius, setPaint);
            // Outline drawn one pixel outside the fill.
            canvas.drawCircle(centerX, centerY, radius + 1, linePaint);
            drawBitmap(canvas, centerX, centerY);
            if (devGroup.isSelect()) {
                circlePaint.setColor(mContext.getColor(R.color.main_color22));
            } else {
                circlePaint.setColor(mContext.getColor(R.color.main_color21));
            }
            // The badge is centered on the left edge of the held-back strip, so it reaches
            // selectRadius into the strip.
            canvas.drawCircle(canvasWidth, centerY, selectRadius, circlePaint);
            String text = devGroup.getValue() + "";
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Rough vertical centering: the baseline sits a third of the text height below center,
            // e.g. ascent -22 and descent 6 give 28 / 3, about 9 px.
            int baseLineY = (int) (centerY + (fontMetrics.descent - fontMetrics.ascent) / 3f);
            canvas.drawText(text, canvasWidth, baseLineY, textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width left for the circles once the badge strip is held back; onDraw uses this and
        // rectF, so both are set here.
        rectangleWidth = (int) (w - selectRadius);
        rectF = new RectF(0, 0, rectangleWidth, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int height = getHeight();
                int dismissHeight = height / list.size();
                float y = event.getY();
                // 行高向下取整，底部余下的像素归到最后一行
                int index = Math.min((int) (y / dismissHeight), list.size() - 1);
                DevGroup devGroup = list.get(index);
                // Each press flips the selection of the row under the finger.
                devGroup.setSelect(!devGroup.isSelect());
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setList(List<DevGroup> list) {
        // Held by reference, so later changes to the list show on the next redraw.
        this.list = list;
        invalidate();
    }
}
