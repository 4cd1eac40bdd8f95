/*
 * An edit text whose downward focus search goes to a view set by the caller; other directions, and
 * down when no target is set, use the default search.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MineEditText extends AppCompatEditText {
    private View downView;

    public MineEditText(@NonNull Context context) {
        this(context, null);
    }

    public MineEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(int direction) {
        if (FOCUS_DOWN == direction && downView != null) {
            return downView;
        }
        return super.focusSearch(direction);
    }


    /**
     * Passing null restores the default downward search.
     */
    public void setDownView(View downView) {
        this.downView = downView;
    }
}
