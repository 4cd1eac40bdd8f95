// Stand-in for com.lxj.xpopup.core.BasePopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup drawn over the whole window of its activity: show() adds it to the activity's decor
 * view, with the layout of getImplLayoutId() inflated into popupContentView, and dismiss() removes
 * it again. The layout is inflated on the first show, and onCreate() runs right after that.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** Container of the inflated layout, placed by getContentGravity(). */
    public View popupContentView;
    /** The view inflated from getImplLayoutId(). */
    public View popupImplView;

    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    /** Runs once the layout of getImplLayoutId() sits in popupContentView. */
    protected abstract void onCreate();

    public View getPopupContentView() {
        return popupContentView;
    }

    /** Gravity of popupContentView inside the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Width of popupContentView inside the window. */
    protected int getContentWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        if (showing) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (popupContentView == null) {
            FrameLayout container = new FrameLayout(getContext());
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(popupImplView);
            popupContentView = container;
            addView(container, new LayoutParams(getContentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity()));
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        // Half-transparent black behind the content, as a shadow over the activity.
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        if (callback != null) {
            callback.onShow(this);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        XPopupCallback callback = popupInfo == null ? null : popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDestroy();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    /**
     * Drops the inflated content, so a later show() inflates it again and runs onCreate() anew.
     */
    protected void onDestroy() {
        removeAllViews();
        popupContentView = null;
        popupImplView = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                boolean consumed = callback != null && callback.onBackPressed(this);
                if (!consumed && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this view missed the content (or a clickable child of it).
        if (event.getAction() == MotionEvent.ACTION_UP && showing) {
            Rect contentRect = new Rect();
            if (popupContentView != null) {
                popupContentView.getHitRect(contentRect);
            }
            if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                if (callback != null) {
                    callback.onClickOutside(this);
                }
                if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
