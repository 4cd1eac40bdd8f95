/*
 * A SurfaceView that lets an InputCallbacks object see key events before the input method does,
 * and that can size itself to a fixed width-to-height ratio. Key downs and ups go to the callbacks
 * first and reach the default handling only when not consumed. onMeasure fits the largest box of
 * that ratio inside the offered size.
 */
package com.limelight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;

import callbacks.InputCallbacks;

public class StreamView extends SurfaceView {
    public InputCallbacks inputCallbacks;
    public double aspectRatio;

    public StreamView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setInputCallbacks(InputCallbacks inputCallbacks) {
        this.inputCallbacks = inputCallbacks;
    }

    public void setDesiredAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (inputCallbacks != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (inputCallbacks.handleKeyDown(event)) {
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && inputCallbacks.handleKeyUp(event)) {
                return true;
            }
        }
        // A null inputCallbacks, an unconsumed key, or any action other than down and up reaches
        // the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    // Shrinks one dimension so the view keeps the desired aspect ratio
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0.0, the field's value until setDesiredAspectRatio is called, keeps the normal
        // measurement.
        if (this.aspectRatio == 0.0d) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        double measuredWidth = width;
        double measuredHeight = height;
        double ratio = this.aspectRatio;
        // Only the spec sizes are used, whatever the spec mode. With ratio 2.0, an offer of 2400 x
        // 1000 is wider than 1000 x 2 = 2000, so width becomes 2000; an offer of 1800 x 1000 keeps
        // the width and height becomes 900.
        if (measuredWidth > measuredHeight * ratio) {
            width = (int) (measuredHeight * ratio);
        } else {
            height = (int) (measuredWidth / ratio);
        }
        setMeasuredDimension(width, height);
    }
}
