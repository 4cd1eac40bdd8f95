/*
 * Draws one line of text and, when the text is wider than the view, scrolls it left in a loop
 * driven by a ValueAnimator. Whether to scroll comes from comparing the view width with the
 * measured text width; that comparison is redone on size change and whenever text is set. The
 * animator runs from 0 to the view width plus the text width over 5 seconds and repeats, and each
 * update shifts the canvas. Window focus, attach and detach start or cancel the animator.
 */
package com.quavetro.platform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.quavetro.platform.R;

public class MarqueeTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private String text = "";
    private float textWidth;
    /**
     * The length of one scroll cycle: the view width plus the text width, so the text fully leaves
     * before it comes back.
     */
    private float animatorWidth;
    private float offsetX = 0;
    private int color = Color.BLACK;
    private int size = 12;
    private final int viewGravity;
    private boolean isAnimator = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        color = typedArray.getColor(R.styleable.MarqueeTextView_viewColor, Color.BLACK);
        size = typedArray.getDimensionPixelSize(R.styleable.MarqueeTextView_viewSize, 12);
        // Gravity 2 centres the text horizontally; any other value, including the default 1, draws
        // it from the left edge.
        viewGravity = typedArray.getInt(R.styleable.MarqueeTextView_viewGravity, 1);
        typedArray.recycle();
        init();
    }

    private void init() {
        paint.setColor(color);
        paint.setTextSize(size);
        textWidth = paint.measureText(text);
    }

    /**
     * With width 200 and text 300, the cycle is 500. Offsets 0 to 300 slide the text left until
     * its end reaches the left edge. Just above 300, the offset becomes about -200, placing the
     * text at the right edge, and it slides back to 0 as the value reaches 500.
     */
    private void handleAnimationUpdate(ValueAnimator animator) {
        offsetX = (float) animator.getAnimatedValue();
        if (offsetX > textWidth) {
            offsetX = offsetX - animatorWidth;
        }
        invalidate();
    }

    private void startAnimation() {
        // Cancels a running animator first, so repeated calls do not leave two animators updating
        // the offset.
        stopLooper();
        this.animator = ValueAnimator.ofFloat(0, animatorWidth);
        this.animator.setInterpolator(new LinearInterpolator());
        // The cycle time is fixed, so longer text scrolls faster in pixels per second.
        this.animator.setDuration(5000);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.addUpdateListener(animation -> handleAnimationUpdate(animation));
        this.animator.start();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The shift is applied only when scrolling; otherwise the text stays at its gravity
        // position.
        if (isAnimator) {
            canvas.translate(-offsetX, 0);
        }

        if (viewGravity == 2) {
            // The baseline sits 12 px below the vertical middle of the view.
            canvas.drawText(text, (getWidth() - textWidth) / 2, ((float) getHeight() / 2) + 12, paint);
        } else {
            canvas.drawText(text, 0, ((float) getHeight() / 2) + 12, paint);
        }

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scrolling is needed only when the text is wider than the view.
        isAnimator = (getWidth() >= textWidth) ? false : true;
        animatorWidth = getWidth() + textWidth;
        if (isAnimator) {
            startAnimation();
        }
    }

    /**
     * A null text leaves the text and the colour unchanged.
     */
    public void setTextContent(String text, int color) {
        if (text == null) {
            return;
        }
        this.text = text;
        textWidth = paint.measureText(text);
        paint.setColor(color);
        startLooper();
    }

    public void setText(String textContent) {
        if (textContent == null) {
            return;
        }
        this.text = textContent;
        textWidth = paint.measureText(text);
        startLooper();
    }

    public void startLooper() {
        // Before layout getWidth() is 0, so any non-empty text sets isAnimator and starts the
        // animator; onSizeChanged recomputes this once the real width is known. Empty text has
        // width 0 and never scrolls.
        isAnimator = (getWidth() >= textWidth) ? false : true;
        animatorWidth = getWidth() + textWidth;
        if (isAnimator) {
            startAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // A running animator is restarted from the beginning; otherwise a new one is started even
        // when the text fits, and onDraw then ignores its offset because isAnimator is false.
        if (hasWindowFocus) {
            if (animator != null && animator.isRunning()) {
                animator.start();
            } else {
                startAnimation();
            }
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    public void stopLooper() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAnimator) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so that update callbacks stop invalidating a view that is off
        // the window.
        stopLooper();
        super.onDetachedFromWindow();
    }

}
