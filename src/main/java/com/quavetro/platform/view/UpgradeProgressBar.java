/*
 * ProgressBar that draws a firmware icon near its left edge and a percentage label that follows
 * the progress end. Text colour and size come from XML attributes. init decodes the icon once, and
 * onSizeChanged places it centred vertically. onDraw paints the icon, then the label unless
 * progress is 0.
 */
package com.quavetro.platform.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.R;

/**
 * Progress bar tag
 */
public class UpgradeProgressBar extends ProgressBar {

    private final Context mContext ;

    private Paint textPaint ;
    private final int textColor ;
    private float textSize = 20 ;

    private int bitWidth, bitHeight ;  // Image size
    private Bitmap bitmap ;

    private Rect srcRect, dstRect ;
    
    public UpgradeProgressBar(Context context) {
        this(context, null) ;
    }

    public UpgradeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context ;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.UpgradeProgressBar);
        this.textColor = typedArray.getColor(R.styleable.UpgradeProgressBar_bar_text_color, 0xFFFFFFFF) ;
        this.textSize = typedArray.getDimension(R.styleable.UpgradeProgressBar_bar_text_size, textSize) ;

        typedArray.recycle();

        init();
    }

    private void init() {

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER) ;

        bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.icon_download_firmware) ;
        bitHeight = bitmap.getHeight();
        bitWidth = bitmap.getWidth();

        srcRect = new Rect(0,0, bitWidth, bitHeight) ;

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Draw the icon
        canvas.drawBitmap(bitmap, srcRect, dstRect, null) ;

        int width = getWidth();
        int height = getHeight();
        int progress = getProgress();
        // Progress is treated as a 0 to 100 percentage of the bar width, so width 400 at progress
        // 50 gives 200.
        int progressWidth = width * progress / 100 ;
        if (progress == 0) {
            return ;
        }
        String percent = progress + "%";
        float hintLenght = textPaint.measureText(percent) ;
        // eX is the text centre because the paint is centre-aligned. Normally the text sits just
        // right of the progress end, but it is clamped so it ends at the right edge. With width
        // 400 and text 40px wide, progress 50 gives 220, while progress 95 (end at 380) gives 380.
        int eX = progressWidth + hintLenght > width ? (int) (width - hintLenght / 2) : (int) (progressWidth + hintLenght / 2) ;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt() ;
        // ascent is negative, so ecY is the full text height and the baseline sits half of it
        // below the middle.
        int ecY = fontMetrics.descent - fontMetrics.ascent ;
        // Draw progress text
        canvas.drawText(percent, eX, height / 2 + ecY / 2, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Pictures adaptive
        int left = Math.min(bitWidth, bitHeight) / 2 ;
        // The icon is inset from the left by half its smaller side and centred vertically; a 40x30
        // icon in a 60px-tall bar lands at (15, 15, 55, 45).
        int bHeight = (h - bitHeight) / 2 ;

        dstRect = new Rect(left, bHeight, bitWidth + left, bitHeight + bHeight) ;
    }
}
