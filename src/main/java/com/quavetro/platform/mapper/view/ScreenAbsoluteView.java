package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Base of the overlay layers. Each one is its own window: show adds it to the WindowManager with
 * layoutParams and hide removes it again. Subclasses that put another view in the window override
 * show, hide and isShown together.
 */
public abstract class ScreenAbsoluteView extends android.widget.AbsoluteLayout {

    protected Context mContext;

    protected WindowManager windowManager;

    protected WindowManager.LayoutParams layoutParams;

    /**
     * Guards against adding this layer twice or removing it when it is not attached.
     */
    private boolean attached;

    public ScreenAbsoluteView(Context context) {
        super(context);
        this.mContext = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A full-screen overlay above other apps. FLAG_NOT_FOCUSABLE leaves key input to the app
        // underneath; touches on the layer still reach it.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    public void show() {
        if (attached) {
            return;
        }
        windowManager.addView(this, layoutParams);
        attached = true;
    }

    public void hide() {
        if (windowManager != null && attached) {
            windowManager.removeView(this);
            attached = false;
        }
    }

    @Override
    public boolean isShown() {
        return attached;
    }
}
