/*
 * A dialog using the MacroDialog style that lets callers move focus among its views, click the
 * focused view, or close the dialog by passing integer codes. focusEvent reads the current focus,
 * maps the code to a focus direction, and moves focus only when the search finds a different view.
 */
package com.quavetro.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavetro.platform.R;

public class MacroDialog extends Dialog {

    public MacroDialog(@NonNull Context context) {
        super(context, R.style.MacroDialog);
    }

    /**
     * Returns null both when the search finds nothing and when it returns the same view. Layouts
     * that return themselves from focusSearch therefore block that direction here.
     */
    public static View findNextFocusableView(View view, int direction) {
        View nextView = view.focusSearch(direction);
        return (nextView != null && nextView != view) ? nextView : null;
    }

    // Navigation codes: 3 up, 5 down, 7 left, 9 right, 16 click, 32 dismiss
    public void focusEvent(int keyCode) {
        // With nothing focused, every code is ignored, including the click and dismiss codes.
        View currentFocus = this.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }

        // Codes outside the listed set do nothing.
        if (3 == keyCode) {
            View nextFocus = findNextFocusableView(currentFocus, View.FOCUS_UP);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }
        } else if (5 == keyCode) {
            View nextFocus = findNextFocusableView(currentFocus, View.FOCUS_DOWN);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }
        } else if (7 == keyCode) {
            View nextFocus = findNextFocusableView(currentFocus, View.FOCUS_LEFT);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }
        } else if (9 == keyCode) {
            View nextFocus = findNextFocusableView(currentFocus, View.FOCUS_RIGHT);
            if (nextFocus != null) {
                nextFocus.requestFocus();
            }
        } else if (16 == keyCode) {
            // Clicks whatever view currently holds focus, not a view chosen by the code.
            currentFocus.performClick();
        } else if (32 == keyCode) {
            this.dismiss();
        }
    }

}
