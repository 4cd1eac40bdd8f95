package com.quavetro.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import com.quavetro.platform.R;

/**
 * Landscape range seek bar: a BothSeekBarView whose attributes come from its own styleable,
 * BothSeekBarLandView, which declares the same attributes as BothSeekBarView.
 */
public class BothSeekBarLandView extends BothSeekBarView {

    public BothSeekBarLandView(Context context) {
        this(context, null);
    }

    public BothSeekBarLandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BothSeekBarLandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.styleable.BothSeekBarLandView);
    }
}
