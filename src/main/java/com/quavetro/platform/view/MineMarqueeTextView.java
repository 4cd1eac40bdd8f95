/*
 * Scrolls a single line of text left by shifting the canvas 2 px every 100 ms, using a Runnable
 * that reposts itself on the main thread. setMarqueeEnabled starts or stops that loop. Each run
 * re-measures the text and view widths, moves the offset and invalidates. When the text fits or is
 * empty, the loop stops itself and resets the offset to 0. onSizeChanged stops the loop and starts
 * it again when enabled, so the widths follow the new size.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MineMarqueeTextView extends AppCompatTextView {

    private boolean isMarqueeEnabled = false;
    /**
     * Bound to the main looper so the runnable and its invalidate calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable marqueeRunnable;
    private float textOffsetX = 0;
    /**
     * Stays 0 until updateTextPosition first measures the text, so onDraw draws without a shift
     * until then.
     */
    private int textWidth;
    private int viewWidth;
    private Paint.FontMetricsInt fontMetrics;

    public MineMarqueeTextView(Context context) {
        this(context, null);
    }

    public MineMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setHorizontallyScrolling(true);

        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both conditions must hold; otherwise the text is drawn in its normal place.
        if (isMarqueeEnabled && textWidth > viewWidth) {

            canvas.save(); // 保存当前画布状态

            // 平移画布
            canvas.translate(textOffsetX, 0);

            // 绘制文字内容
            super.onDraw(canvas);

            canvas.restore(); // 恢复画布状态

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Excludes padding, matching the width updateTextPosition computes.
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        stopMarqueeScroll(); // 确保在没有滚动时停止
        if (isMarqueeEnabled) { // 如果在大小改变时已经开启，则重新开始
            startMarqueeScroll();
        }
    }

    public void setMarqueeEnabled(boolean enabled) {
        if (this.isMarqueeEnabled != enabled) {
            this.isMarqueeEnabled = enabled;
            if (enabled) {
                startMarqueeScroll();
            } else {
                stopMarqueeScroll();
            }
        }
    }

    private void startMarqueeScroll() {
        // A non-null runnable means a loop is already posted; starting a second one would double
        // the speed.
        if (marqueeRunnable != null) {
            return; // 已经开始
        }

        marqueeRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops the loop when scrolling has been turned off, the view has no width, or the
                // text is empty.
                if (isMarqueeEnabled && getWidth() != 0 && getText() != null && getText().length() > 0) {
                    updateTextPosition();
                    invalidate(); // 重绘View
                    // When updateTextPosition finds the text fits, it calls stopMarqueeScroll,
                    // which nulls the field; this check then ends the loop instead of reposting.
                    if (marqueeRunnable == this) {
                        handler.postDelayed(this, 100); // 每100ms移动一次，可以调整速度
                    }
                } else {
                    stopMarqueeScroll();
                }
            }
        };
        handler.post(marqueeRunnable);
    }

    private void stopMarqueeScroll() {
        if (marqueeRunnable != null) {
            handler.removeCallbacks(marqueeRunnable);
            marqueeRunnable = null;
            // A zero offset draws the text at its normal place again.
            textOffsetX = 0;
            invalidate(); // 重绘以恢复原始位置
        }
    }

    private void updateTextPosition() {
        if (getText() == null || getText().length() == 0) {
            return;
        }

        Paint paint = getPaint();
        // The measured width is truncated to an int.
        textWidth = (int) paint.measureText(getText().toString());
        viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        if (fontMetrics == null) {
            fontMetrics = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fontMetrics);
        }

        if (textWidth > viewWidth) {
            textOffsetX -= 2; // 每次移动2像素，可以调整速度
            // With a view 200 wide and text 500 wide, the offset falls by 2 each step until it
            // reaches -300, where the end of the text meets the right edge. That takes 150 steps,
            // about 15 s. The offset then jumps to 200, starting the text again from the right.
            if (textOffsetX <= -textWidth + viewWidth) {
                textOffsetX = viewWidth; // 移动到右侧开始滚动
            }
        } else {
            stopMarqueeScroll(); // 文本测量后不再需要滚动
        }
    }
}
