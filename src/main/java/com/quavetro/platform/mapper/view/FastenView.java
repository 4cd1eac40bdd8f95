/*
 * Abstract base on the platform absolute layout whose hide() does nothing unless overridden.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;

public abstract class FastenView extends android.widget.AbsoluteLayout {
    
    public FastenView(Context context) {
        super(context);
    }
    
    public void hide() {
    }
    
}
